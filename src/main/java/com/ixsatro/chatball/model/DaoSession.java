/*
 * Builds a greenDAO session for two entities, KVTable and BlackList. For each, it copies the DAO's
 * shared config, gives the copy an identity scope of the requested type, creates the DAO over that
 * copy, and registers it under its entity class. clear empties both identity caches, and the
 * getters hand out the DAOs.
 */
package com.ixsatro.chatball.model;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig kVTableDaoConfig;
    private final DaoConfig blackListDaoConfig;

    private final KVTableDao kVTableDao;
    private final BlackListDao blackListDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning sets up the identity scope on this session's own copy rather than on the config
        // held in the shared map.
        kVTableDaoConfig = daoConfigMap.get(KVTableDao.class).clone();
        kVTableDaoConfig.initIdentityScope(type);

        blackListDaoConfig = daoConfigMap.get(BlackListDao.class).clone();
        blackListDaoConfig.initIdentityScope(type);

        kVTableDao = new KVTableDao(kVTableDaoConfig, this);
        blackListDao = new BlackListDao(blackListDaoConfig, this);

        registerDao(KVTable.class, kVTableDao);
        registerDao(BlackList.class, blackListDao);
    }
    
    /**
     * Drops cached entity instances only; rows in the database are untouched.
     */
    public void clear() {
        kVTableDaoConfig.getIdentityScope().clear();
        blackListDaoConfig.getIdentityScope().clear();
    }

    public BlackListDao getBlackListDao() {
        return blackListDao;
    }

    public KVTableDao getKVTableDao() {
        return kVTableDao;
    }

}
