/*
 * Creates MatchListTable the first time the database is opened; upgrades change nothing.
 */
package com.ixsatro.chatball.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Only pk has a declared type; the other columns have none, so SQLite stores each value with
     * whatever type it was inserted as.
     */
    final String CREATE_TABLE_SQL =
            " create table MatchListTable (pk integer primary key autoincrement,id,name,image,price,number,isSelected,phone) ";

    public MyDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Empty, so raising the version number leaves the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
