/*
 * Builds the greenDAO session for Twister entities. The constructor clones the shared TwisterDao
 * config, gives the clone an identity scope of the requested type, builds the one TwisterDao on it
 * and registers it for Twister. clear() empties that DAO's entity cache.
 */
package com.braranix.twister.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final TwisterDao twisterDao;

	private final DaoConfig twisterDaoConfig;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The clone keeps this session's identity scope apart from the config map, which other
		// sessions may share.
		twisterDaoConfig = daoConfigMap.get(TwisterDao.class).clone();
		twisterDaoConfig.initIdentityScope(type);

		twisterDao = new TwisterDao(twisterDaoConfig, this);

		registerDao(Twister.class, twisterDao);
	}

	public void clear() {
		twisterDaoConfig.getIdentityScope().clear();
	}

	public TwisterDao getTwisterDao() {
		return twisterDao;
	}

}
