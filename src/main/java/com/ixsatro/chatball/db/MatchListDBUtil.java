/*
 * Gives access to the chatball.db SQLite database at schema version 1 by building a
 * MyDatabaseHelper and exposing it.
 */
package com.ixsatro.chatball.db;

import android.content.Context;

public class MatchListDBUtil {

    private Context context;

    private MyDatabaseHelper myDatabaseHelper;

    public MatchListDBUtil(Context context) {
        this.context=context;

        // In a new instance the field is always null, so every construction creates its own
        // helper.
        if (myDatabaseHelper == null) {
            myDatabaseHelper = new MyDatabaseHelper(context, "chatball.db", 1);
        }
    }

    public MyDatabaseHelper getMyDatabaseHelper() {
        return myDatabaseHelper;
    }


}
