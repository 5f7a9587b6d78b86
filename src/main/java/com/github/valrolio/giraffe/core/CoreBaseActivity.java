package com.github.valrolio.giraffe.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.androidquery.AQuery;
import com.github.valrolio.giraffe.manager.CoreSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in creation order. A screen that sets access control before
 * super.onCreate is closed for a user without a certificate, after onAccessDenied.
 */
public class CoreBaseActivity extends AppCompatActivity {
    protected static List<CoreBaseActivity> activitys = new ArrayList<CoreBaseActivity>();
    public AQuery aq;
    private boolean accessControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitys.add(this);
        aq = new AQuery(this);
        if (accessControl && !CoreSessionManager.isCertificated()) {
            onAccessDenied(getClass());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        activitys.remove(this);
        super.onDestroy();
    }

    protected void setAccessControl(boolean accessControl) {
        this.accessControl = accessControl;
    }

    protected void onAccessDenied(Class<? extends CoreBaseActivity> topActivity) {
    }

    /**
     * The most recently created activity that is not finishing, or null.
     */
    public static CoreBaseActivity getTopActivity() {
        for (int i = activitys.size() - 1; i >= 0; i--) {
            if (!activitys.get(i).isFinishing()) {
                return activitys.get(i);
            }
        }
        return null;
    }

    public static void finishAll() {
        for (CoreBaseActivity activity : new ArrayList<CoreBaseActivity>(activitys)) {
            activity.finish();
        }
    }
}
