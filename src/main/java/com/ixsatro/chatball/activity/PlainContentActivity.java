/*
 * Shows the activity_plain_content layout and adds no other behaviour.
 */
package com.ixsatro.chatball.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.ixsatro.chatball.R;

public class PlainContentActivity extends ActivityStack {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_content);
    }

    /**
     * This overload runs in place of the one-argument form when the activity persists across
     * reboots, so it sets the same layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_plain_content);
    }
}
