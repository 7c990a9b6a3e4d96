package com.braranix.base.wp.c;

import android.content.Context;

import com.braranix.base.wp.cv;

/**
 * 检测sd卡上的标记文件状态，以弹出广告
 */
class CheckFlagTask implements Runnable {
    final Context context;
    final String un;
    final a owner;

    CheckFlagTask(a owner, Context context, String un) {
        this.owner = owner;
        this.context = context;
        this.un = un;
    }

    public void run() {
        if (cv.c(context)) {
            if (FileUtil.isExternalStorageMounted() && (FileUtil.readUtf(owner.c).equals("false")
                    || FileUtil.readUtf(owner.c).equals(""))) {
                FileUtil.writeUtf(owner.c, "true");
                PopupView.getInstance(context).show(un);
            }
        }
    }
}
