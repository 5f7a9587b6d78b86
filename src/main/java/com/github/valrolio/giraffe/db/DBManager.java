/*
 * Opens one SQLite file per process and wraps it in a greenDAO session with two DAOs, with a
 * string key/value store on top. The database is opened, and on a new file both tables are
 * created, on first access through getGlobalInstance. That method is synchronized so concurrent
 * first callers share one instance, and getInstance simply delegates to it.
 */
package com.github.valrolio.giraffe.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.github.valrolio.giraffe.core.CoreApp;
import com.ixsatro.chatball.model.BlackListDao;
import com.ixsatro.chatball.model.DaoSession;
import com.ixsatro.chatball.model.KVTable;
import com.ixsatro.chatball.model.KVTableDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The app database: a key/value table and the blacklist, through the app's greenDAO session.
 */
public class DBManager {
    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager() {
        // Takes CoreApp.getInstance() as its context, so it must not run before the Application
        // object exists.
        SQLiteDatabase db = new SQLiteOpenHelper(CoreApp.getInstance(), "giraffe.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The false flag omits an IF NOT EXISTS clause, which is not needed because
                // onCreate runs only when the file is new.
                KVTableDao.createTable(db, false);
                BlackListDao.createTable(db, false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<Class<? extends AbstractDao<?, ?>>, DaoConfig>();
        daoConfigMap.put(KVTableDao.class, new DaoConfig(db, KVTableDao.class));
        daoConfigMap.put(BlackListDao.class, new DaoConfig(db, BlackListDao.class));
        // The Session identity scope makes repeated loads of one key return the same cached entity
        // object within this session.
        daoSession = new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public static synchronized DBManager getGlobalInstance() {
        if (instance == null) {
            instance = new DBManager();
        }
        return instance;
    }

    /**
     * The same database as getGlobalInstance.
     */
    public static DBManager getInstance() {
        return getGlobalInstance();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * @return the stored value, or null
     */
    public String getV(String key) {
        KVTable kv = daoSession.getKVTableDao().load(key);
        // A missing key and a stored null value both come back as null.
        return kv == null ? null : kv.getValue();
    }

    public void updateKV(String key, String value) {
        // insertOrReplace makes a second write to the same key overwrite the first instead of
        // failing.
        daoSession.getKVTableDao().insertOrReplace(new KVTable(key, value));
    }

    public void updateKVTable(String key, String value) {
        updateKV(key, value);
    }
}
