/*
 * Keeps one application-wide instance that reports connectivity and screen metrics from the
 * Context given to onAppStart. onAppStart must run before any query, since every network and
 * display method reads that context. It also registers a receiver that turns each connectivity
 * broadcast into a DeviceNetworkChangeEvent on the default EventBus.
 */
package com.github.valrolio.giraffe.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.github.valrolio.giraffe.event.DeviceNetworkChangeEvent;

import de.greenrobot.event.EventBus;

/**
 * Network state and screen size. Posts DeviceNetworkChangeEvent on each connectivity change.
 */
public class DeviceManager extends BaseManager {
    private static DeviceManager instance;
    private Context context;

    public DeviceManager() {
        // A second construction throws, and getInstance returns null until the first one has run.
        if (instance != null) {
            throw new RuntimeException("using getInstance");
        }
        instance = this;
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    @Override
    public void onAppStart(Context context) {
        super.onAppStart(context);
        // Stored before the receiver is registered, so a subscriber that calls back into this
        // manager finds the context set.
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(new DeviceNetworkChangeEvent(DeviceManager.this));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private NetworkInfo getActiveNetwork() {
        // getActiveNetworkInfo returns null when there is no default network, and the checks below
        // treat that as offline.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public boolean hasNetwork() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    public boolean hasMobileNetwork() {
        NetworkInfo info = getActiveNetwork();
        // True only for a connected network of mobile type; a connected Wi-Fi network gives false
        // here and true in hasWifi.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean hasWifi() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public DisplayMetrics getDisplayMetrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidthInPx() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeightInPx() {
        return getDisplayMetrics().heightPixels;
    }

    public int dp2px(float dp) {
        // Adds 0.5 before truncating, which rounds positive values to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 is 5.0, so 5 px.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }
}
