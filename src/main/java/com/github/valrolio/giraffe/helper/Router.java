package com.github.valrolio.giraffe.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.github.valrolio.giraffe.core.CoreApp;
import com.github.valrolio.giraffe.core.CoreBaseActivity;
import com.github.valrolio.giraffe.core.Log;

/**
 * Opens the app's screen for a url such as ixsatro://host?query: an ACTION_VIEW intent that the
 * manifest's intent filters resolve. The whole url goes in extra "url", each key/value pair in an
 * extra of the value's type (int, boolean, else string). Where the screen's manifest entry has
 * meta-data named after the host, its value goes in extra "class".
 */
public final class Router {
    private static final String SCHEME = "ixsatro://";

    public static void go(String url, Object... keyValues) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("url", url);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else {
                intent.putExtra(key, value == null ? null : value.toString());
            }
        }
        Context context = CoreBaseActivity.getTopActivity();
        if (context == null) {
            context = CoreApp.getInstance();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        ActivityInfo info = intent.resolveActivityInfo(context.getPackageManager(), PackageManager.GET_META_DATA);
        if (info != null && info.metaData != null && info.metaData.getString(uri.getHost()) != null) {
            intent.putExtra("class", info.metaData.getString(uri.getHost()));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("Router.go no screen for {}", url, e);
        }
    }

    public static void goComponent(String component, Object... keyValues) {
        go(SCHEME + component, keyValues);
    }
}
