/*
 * Forwards info and debug messages unchanged to android.util.Log under the caller's tag.
 */
package com.galrario.struts.util;

import android.util.Log;

/**
 * 调试日志
 */
public final class MyDebug {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
