/*
 * Sets global constants for the base library and, on first launch, copies the bundled twister
 * database from raw resources, recording that in shared preferences.
 */
package com.braranix.twister;

import com.braranix.base.BaseApplication;
import com.braranix.base.BaseContancts;
import com.braranix.base.tools.FileUtils;
import com.braranix.base.tools.SPUtils;

public class TwisterApp extends BaseApplication {

	@Override
	public void initSound() {
	}

	@Override
	public void initDaoSession() {
	}

	@Override
	public void initSubEnv() {
		BaseContancts.PACKAGENAME = "com.braranix.twister";
		// DB_FILE_PATH is treated as a format pattern and filled in with this app's package name.
		BaseContancts.DB_FILE_PATH = String.format(BaseContancts.DB_FILE_PATH, this.getPackageName());
		BaseContancts.DAO_TABLENAME = "TWISTER"; // 这个必须和你的DAO生成文件里的相同．
		// The flag is set to false only after copyDbFile returns, so a copy that throws is tried
		// again on the next launch.
		if ((Boolean)SPUtils.get(this, "isFirst", true)) {
			FileUtils.copyDbFile(this,R.raw.twister);
			SPUtils.put(this, "isFirst", false);
		}
	}
}
