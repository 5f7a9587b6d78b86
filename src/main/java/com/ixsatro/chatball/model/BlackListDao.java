/*
 * greenDAO data access object that maps BlackList entities to the BLACK_LIST table, with uid as
 * the string primary key. createTable defines the six columns, bindValues writes an entity into a
 * statement's parameters, and the readEntity methods rebuild one from a cursor row. All three use
 * the same column order, and the Properties ordinals follow it too. Nullable fields are left
 * unbound on write and come back as null on read.
 */
package com.ixsatro.chatball.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BLACK_LIST".
*/
public class BlackListDao extends AbstractDao<BlackList, String> {

    public static final String TABLENAME = "BLACK_LIST";

    /**
     * Properties of entity BlackList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set; each ordinal equals the column offset that
         * readEntity uses.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Sex = new Property(2, String.class, "sex", false, "SEX");
        public final static Property CreateTime = new Property(3, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property TeamAvatar = new Property(4, String.class, "teamAvatar", false, "TEAM_AVATAR");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
    };

    public BlackListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_LIST\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NAME\" TEXT," + // 1: name
                "\"SEX\" TEXT," + // 2: sex
                "\"CREATE_TIME\" INTEGER," + // 3: createTime
                "\"TEAM_AVATAR\" TEXT," + // 4: teamAvatar
                "\"AVATAR\" TEXT);"); // 5: avatar
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BlackList entity) {
        // The statement is reused, so without clearing, a null field skipped below would keep the
        // previous entity's value.
        stmt.clearBindings();
        // Bound without a null check because UID is NOT NULL; a null uid makes bindString throw.
        stmt.bindString(1, entity.getUid());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getSex());
        // createTime goes into parameter 4 as an INTEGER; when it is null the parameter is left
        // unbound and stores NULL.
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(4, createTime);
        }
        bindString(stmt, 5, entity.getTeamAvatar());
        bindString(stmt, 6, entity.getAvatar());
    }

    /**
     * Skipping null leaves the parameter NULL after clearBindings, because
     * SQLiteStatement.bindString rejects a null value.
     */
    private static void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row; cursor columns start at 0, while
        // bind parameters start at 1.
        return cursor.getString(offset + 0);
    }

    @Override
    public BlackList readEntity(Cursor cursor, int offset) {
        BlackList entity = new BlackList();
        // Delegates to the filling overload so both read paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlackList entity, int offset) {
        // No isNull check here, because the primary key column is never NULL.
        entity.setUid(cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSex(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // isNull is checked first so that a NULL column becomes a null Long instead of a number.
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTeamAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected String updateKeyAfterInsert(BlackList entity, long rowId) {
        // The key is the uid itself, so the SQLite rowid from the insert is ignored.
        return entity.getUid();
    }

    @Override
    public String getKey(BlackList entity) {
        // A null entity gives a null key instead of throwing.
        return entity == null ? null : entity.getUid();
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
