/*
 * Base for the app's activities. Every setContentView creates an AQuery helper and sets up the
 * toolbar, and setTitle runs the toolbar setup again so the title follows. Up navigation finishes
 * the activity except in AppTabBarActivity, access denial routes to login, and onPause hides the
 * keyboard.
 */
package com.ixsatro.chatball.activity;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.helper.Router;
import com.github.valrolio.giraffe.helper.UIHelper;
import com.ixsatro.chatball.R;

public class BaseActivity extends CoreBaseActivity {
    /**
     * Null until setContentView runs; after that it is rebuilt on every call.
     */
    protected AQuery $;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        $ = new AQuery(this);
        setupToolbar();
    }

    public Toolbar setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Checks the top activity rather than this one; the back icon is skipped while
            // AppTabBarActivity is on top.
            if (!(getTopActivity() instanceof AppTabBarActivity)) {
                toolbar.setNavigationIcon(R.drawable.icon_nav_back);
            }
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setElevation(0);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // When a centred title view exists, the title goes there and the toolbar and action
            // bar titles are blanked so it is not shown twice.
            TextView titleText = (TextView) this.findViewById(R.id.toolbar_title_center);
            if (null != titleText) {
                titleText.setText(getTitle());
                toolbar.setTitle("");
                actionBar.setTitle("");

            } else {
                toolbar.setTitle(getTitle());
            }

        }
        return toolbar;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // setupToolbar returns null and does nothing when the layout has no toolbar.
        setupToolbar();
    }

    public void setDisplayHomeAsUpEnabled(boolean enable) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                // In AppTabBarActivity the home click is consumed without finishing.
                if (!(this instanceof AppTabBarActivity)) {
                    finish();
                }
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }


    @Override
    protected void onAccessDenied(Class<? extends CoreBaseActivity> topActivity) {
        // Passes this activity's "url" extra as "next" to the login route.
        Router.go("ixsatro://login", "next", getIntent().getStringExtra("url"));
    }

    @Override
    protected void onPause() {
        UIHelper.hideInputMethod(this);
        super.onPause();
    }
    /**
     * 是否存在主页面
     */
    public static boolean isMainExists() {
        boolean retValue = false;

        // Scans the activitys list inherited from CoreBaseActivity and stops at the first
        // AppTabBarActivity it finds.
        for (int i = 0; i < activitys.size(); i++) {
            if (activitys.get(i) instanceof AppTabBarActivity) {
                retValue = true;
                break;
            }
        }

        return retValue;
    }
}
