/*
 * Shows a Toast, either from a string resource id or from literal text, in long or short duration.
 */
package com.galrario.struts.util;

import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: ToastUtils
 * @Description: 自定义Toast
 * 
 */
public class ToastUtils {

	public static void showToastLong(Context context, int res) {
		// The id is resolved through the context's resources before the Toast is built.
		Toast.makeText(context, context.getResources().getText(res),
				Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, int res) {
		Toast.makeText(context, context.getResources().getText(res),
				Toast.LENGTH_SHORT).show();
	}

	public static void showToastLong(Context context, String res) {
		Toast.makeText(context, res, Toast.LENGTH_LONG).show();
	}

	public static void showToastShort(Context context, String res) {
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
	}

}
