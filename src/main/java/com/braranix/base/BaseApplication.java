package com.braranix.base;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * 应用基类：启动时依次初始化声音、数据库会话和各应用自己的环境
 */
public abstract class BaseApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// If the package info is missing, the error is only logged and VERSIONNAME keeps its
		// previous value. Startup goes on.
		try {
			BaseContancts.VERSIONNAME = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Fixed order: initSubEnv runs last, after sound and the database session are set up.
		initSound();
		initDaoSession();
		initSubEnv();
	}

	public abstract void initSound();

	public abstract void initDaoSession();

	public abstract void initSubEnv();
}
