/*
 * Lazily created process-wide singleton that queries ConnectivityManager for the active network on
 * every call, so each result reflects the state at call time, not at creation.
 */
package com.galrario.struts.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络状态，无活动网络时均为false
 */
public class NetInfoParams {
	private static NetInfoParams instance;
	private Context context;

	private NetInfoParams(Context context) {
		// Keeping the application context stops the singleton from holding the first caller's
		// activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used; the argument of every later call is ignored.
	 */
	public static synchronized NetInfoParams getInstacne(Context context) {
		if (instance == null) {
			instance = new NetInfoParams(context);
		}
		return instance;
	}

	private NetworkInfo getActiveNetworkInfo() {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	public boolean isConnected() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean isAvailable() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isAvailable();
	}
}
