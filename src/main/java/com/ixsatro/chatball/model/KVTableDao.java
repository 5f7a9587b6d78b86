/*
 * greenDAO data access object that stores KVTable pairs in table KVTABLE, with the key as the TEXT
 * primary key and a nullable value. Writing binds the key and value to parameters 1 and 2; reading
 * takes columns offset and offset+1. The Properties ordinals follow the same order as the CREATE
 * TABLE columns.
 */
package com.ixsatro.chatball.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "KVTABLE".
*/
public class KVTableDao extends AbstractDao<KVTable, String> {

    public static final String TABLENAME = "KVTABLE";

    /**
     * Properties of entity KVTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    };

    public KVTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both columns are TEXT, so every value is stored as a string; the key may not be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"KVTABLE\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, KVTable entity) {
        // Clearing first means a null value stores NULL instead of the previous row's value.
        stmt.clearBindings();
        // A null key makes bindString throw, in line with the NOT NULL key column.
        stmt.bindString(1, entity.getKey());
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }

    @Override
    public KVTable readEntity(Cursor cursor, int offset) {
        // Built through the two-argument constructor; a NULL value column becomes a null value.
        return new KVTable(cursor.getString(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, KVTable entity, int offset) {
        entity.setKey(cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected String updateKeyAfterInsert(KVTable entity, long rowId) {
        // The key string is the identity, so the rowid from the insert is not used.
        return entity.getKey();
    }

    @Override
    public String getKey(KVTable entity) {
        return entity == null ? null : entity.getKey();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
