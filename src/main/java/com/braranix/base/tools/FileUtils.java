package com.braranix.base.tools;

import android.content.Context;

import com.braranix.base.BaseContancts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * 把打包的数据库（raw 资源）复制到应用打开的数据库文件 BaseContancts.DAO_TABLENAME
	 */
	public static void copyDbFile(Context context, int rawId) {
		// Any existing file with this name is overwritten, so whatever was written into it before
		// is replaced.
		File dbFile = context.getDatabasePath(BaseContancts.DAO_TABLENAME);
		// Creates the databases folder, which may not exist yet on a fresh install.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = context.getResources().openRawResource(rawId);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			// Errors are only logged. The caller gets no signal that the copy failed.
			e.printStackTrace();
		}
	}
}
