package com.braranix.base.wp.c;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class FileUtil {
    private static FileChannel channel = null;
    private static FileLock lock = null;

    /**
     * 读文件
     */
    public static String readUtf(String path) {
        String buffer = "";
        try (RandomAccessFile fis = new RandomAccessFile(path, "rw")) {
            lockFile(fis);
            buffer = fis.readUTF();
            fis.close();
            unlockFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return buffer;
    }

    /**
     * 文件锁
     */
    public static FileLock lockFile(RandomAccessFile randomFile) {
        try {
            lock = randomFile.getChannel().tryLock();
            if (lock.isValid()) {
                return lock;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 递归删除文件夹内的文件
     */
    public static void deleteRecursively(final File file) {
        try {
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    final File files[] = file.listFiles();
                    for (final File f : files) {
                        deleteRecursively(f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 写文件
     */
    public static void writeUtf(String path, String buffer) {
        try {
            RandomAccessFile fis = new RandomAccessFile(path, "rw");
            lockFile(fis);
            fis.writeUTF(buffer);
            fis.close();
            unlockFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * sd卡是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 释放文件锁
     */
    public static void unlockFile() {
        if (lock != null && lock.isValid()) {
            try {
                lock.release();
                lock = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
