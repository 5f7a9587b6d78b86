package com.ixsatro.chatball.activity;

import android.os.Bundle;

import com.github.valrolio.giraffe.core.CoreApp;

/**
 * Launcher: opens the main screen, or restarts the app when asked to (extra "restart", for X5).
 */
public class LoadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreApp.getInstance().runOnUiTread(new RestartAppRunnable2(this, getIntent().getBooleanExtra("restart", false)));
    }
}
