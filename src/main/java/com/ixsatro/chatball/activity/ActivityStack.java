package com.ixsatro.chatball.activity;

import android.text.TextUtils;

import com.github.valrolio.giraffe.helper.WebHelper;

/**
 * Base of the screens opened by a route: reads the route's query parameters and tracks whether any
 * app screen is in the foreground.
 */
public class ActivityStack extends BaseActivity {

    private static int resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed--;
    }

    /**
     * True while an app screen is in the foreground.
     */
    public static boolean isVisible() {
        return resumed > 0;
    }

    /**
     * A query parameter of the route url this screen was opened with, or defaultValue when it is empty.
     */
    public String getParam(String key, String defaultValue) {
        String value = WebHelper.getParameter(getIntent().getStringExtra("url"), key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
