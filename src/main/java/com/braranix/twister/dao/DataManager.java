/*
 * Keeps one process-wide greenDAO stack over the TWISTER database behind a singleton, and runs
 * every Twister query and write through it. getInstance must be called first. It opens the
 * DaoMaster, then a session, then caches the TwisterDao that each instance method uses.
 */
package com.braranix.twister.dao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 处理每个DAO的基本操作
 */
public class DataManager {
	private static final String TAG = "DataManager";
	private static DataManager instance = null;
	private static Context mContext = null;
	private static TwisterDao mDao = null;

	private static DaoMaster mDaoMaster;
	private static DaoSession mDaoSession;

	private DataManager() {
	}

	private static DaoMaster getDaoMaster(Context context) {
		if (mDaoMaster == null) {
			// greenDAO's DevOpenHelper drops and recreates all tables when the schema version
			// rises, so stored rows do not survive such an upgrade.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "TWISTER", null);
			mDaoMaster = new DaoMaster(helper.getWritableDatabase());
		}
		return mDaoMaster;
	}

	private static DaoSession getDaoSession(Context context) {
		if (mDaoSession == null) {
			if (mDaoMaster == null) {
				mDaoMaster = DataManager.getDaoMaster(context);
			}
			mDaoSession = mDaoMaster.newSession();
		}
		return mDaoSession;
	}

	/**
	 * Only the first caller's application context is kept; later calls ignore their argument. Not
	 * synchronized, so the first call should happen on one thread.
	 */
	public static DataManager getInstance(Context context) {
		if (instance == null) {
			instance = new DataManager();
			mContext = context.getApplicationContext();

			DaoSession daoSession = DataManager.getDaoSession(mContext);
			mDao = daoSession.getTwisterDao();
		}
		return instance;
	}

	/**
	 * @return 所有
	 */
	public List<Twister> getAllFromDB() {
		QueryBuilder<Twister> qb = mDao.queryBuilder();
		return qb.list();
	}

	/**
	 * Returns every row whose type column equals the argument; LearnActivity and MenuActivity use
	 * types 0, 1 and 2.
	 */
	public List<Twister> getListByType(int type) {
		QueryBuilder<Twister> qb = mDao.queryBuilder();
		qb.where(TwisterDao.Properties.Type.eq(type));
		return qb.list();
	}

	public List<Twister> getListByFavor() {
		QueryBuilder<Twister> qb = mDao.queryBuilder();
		// Favor holds the strings "true" or "false", not a boolean, so the match is on the text
		// "true".
		qb.where(TwisterDao.Properties.Favor.eq("true"));
		return qb.list();
	}

	public void updateAll(final List<Twister> entities) {
		// Runs as one transaction: rows whose key already exists are overwritten and the others
		// are inserted.
		mDao.insertOrReplaceInTx(entities);
	}

	public void updateOne(Twister entity) {
		mDao.insertOrReplace(entity);
	}
}
