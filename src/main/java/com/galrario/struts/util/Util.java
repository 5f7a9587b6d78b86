/*
 * Static helpers for an Android app: launching activities with optional string extras and slide
 * animations, dp/px conversion, reworking date strings, network, screen-size, memory and metadata
 * queries, and string checks and filters. The launch and close helpers pair startActivity with
 * overridePendingTransition, so the animation applies to that transition, and each ends with a
 * System.gc() request. The string helpers are pure functions of their input; the rest read state
 * from the Context passed in.
 */
package com.galrario.struts.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixsatro.chatball.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

public class Util {
	public static final int HOMETEAM = 289;
	public static final int GUESTTEAM = 530;
	// Mobile phone number prefixes
	static final String[] PHONENUMBER_PREFIX = { "130", "131", "132", "133",
			"134", "135", "136", "137", "138", "139", "147", "150", "151",
			"152", "153", "155", "156", "157", "158", "159", "177", "180",
			"181", "182", "183", "185", "186", "187", "188", "189" };

	/**
	 * Only sets the exit animation; overridePendingTransition affects the transition already
	 * requested, so call this right after finish().
	 */
	public static void closeActivityL2R(Activity activity) {
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		System.gc();
	}

	/**
	 * Adds 0.5 before the int cast to round to nearest for positive values, e.g. 10dp at density
	 * 1.5 gives 15 + 0.5 = 15.5, truncated to 15.
	 */
	public static int dip2px(Activity activity, float dpValue) {
		return (int) (dpValue
				* activity.getResources().getDisplayMetrics().density + 0.5F);
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue
				* context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/**
	 * Expects "yyyy-MM-dd" with at least two dashes, e.g. "2015-03-08" becomes "03月08日"; fewer
	 * parts throw ArrayIndexOutOfBoundsException.
	 */
	public static String formatDate(String date) {
		String[] parts = date.split("-");
		return parts[1]+"月"+parts[2]+"日";
	}

	/**
	 * Inverse shape of formatDate: "03月08日" becomes "0308", the month and day digits joined with
	 * nothing between them; input without "月" throws.
	 */
	public static String formatDate1(String date) {
		String result = "";
		String[] monthParts = date.split("月");
		result = result + monthParts[0];
		String[] dayParts = monthParts[1].split("日");
		result = result + dayParts[0];
		return result;
	}

	/**
	 * Takes the part after the first space and keeps hours and minutes, e.g. "2015-03-08 14:25:00"
	 * gives "14:25"; input with no space or no colon throws.
	 */
	public static String formatDate2(String dateTime) {
		return dateTime.split(" ")[1].split(":")[0] + ":"
				+ dateTime.split(" ")[1].split(":")[1];
	}

	/**
	 * getMemoryClass is the per-app heap limit in megabytes.
	 */
	public static int getMemory(Context context) {
		return ((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	/**
	 * Returns null for a null context or key, an unknown package, absent metadata, a missing key,
	 * or a value that is not a String.
	 */
	public static String getMetaValue(Context context, String key) {
		String value = null;
		if ((context != null) && (key != null))
			try {
				ApplicationInfo applicationInfo = context
						.getPackageManager().getApplicationInfo(
								context.getPackageName(), 128);
				Bundle metaData = null;
				if (applicationInfo != null)
					metaData = applicationInfo.metaData;
				if (metaData != null)
					value = metaData.getString(key);
			} catch (PackageManager.NameNotFoundException e) {
			}
		return value;
	}

	/**
	 * Reads a classpath resource one byte at a time and decodes it with the platform default
	 * charset; on IOException it returns "".
	 */
	public static String getPicPath(Activity activity,
			String path) {
		InputStream inputStream = null;
		try {
			inputStream = activity.getClass()
					.getResourceAsStream(path);
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			while (true) {
				int read = inputStream.read();
				if (read == -1)
					break;
				outputStream.write(read);
			}
			byte[] bytes = outputStream.toByteArray();
			outputStream.close();
			String content = new String(bytes);
			return content;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException e) {
				}
		}
		return "";
	}

	public static boolean hasBind(Context context) {
		// A missing key reads as "", so this is true only after "ok" (any case) has been stored
		// under "bind_flag".
		return "ok".equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences(context).getString("bind_flag", ""));
	}

	public static boolean isChinese(char c) {
		Character.UnicodeBlock block = Character.UnicodeBlock
				.of(c);
		// Punctuation blocks count too, so full-width commas and general punctuation return true,
		// not just ideographs.
		return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
				|| (block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
				|| (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
				|| (block == Character.UnicodeBlock.GENERAL_PUNCTUATION)
				|| (block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
				|| (block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
	}

	public static boolean isNetActive(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() != null) {
			String wifiState = null;
			String mobileState = null;
			if (connectivityManager != null) {
				// Tablets are not asked for the mobile network
				if (!isTablet(context))
					mobileState = connectivityManager.getNetworkInfo(0)
							.getState().toString();
				wifiState = connectivityManager.getNetworkInfo(1)
						.getState().toString();
				// Prefixing "" turns a null state into "null", so the comparison fails instead of
				// throwing.
				if (("" + mobileState).equals("CONNECTED"))
					return true;
				if (("" + wifiState).equals("CONNECTED"))
					return true;
			}
		}
		return false;
	}

	public static String isNull(String text) {
		// Null or whitespace-only input becomes ""; any other text is returned untrimmed.
		if ((text == null) || (text.trim().equals("")))
			text = "";
		return text;
	}

	public static boolean isNullOfString(String text) {
		// Unlike isNull, a whitespace-only string counts as non-empty here.
		return (text == null) || (text.equals(""));
	}

	// Screen size class large or above
	public static boolean isTablet(Context context) {
		// The low four bits hold the size class, so xlarge (4) also passes.
		return (0xF & context.getResources().getConfiguration().screenLayout) >= 3;
	}

	public static void openActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
		System.gc();
	}

	public static void openActivity(Context context,
			Class<?> cls, String key, String value) {
		Intent intent = new Intent(context, cls);
		intent.putExtra(key, value);
		context.startActivity(intent);
		System.gc();
	}

	public static void openActivity(Context context,
			Class<?> cls, String[] keys,
			String[] values) {
		Intent intent = new Intent(context, cls);
		// Pairs keys[i] with values[i]; values must be at least as long as keys, and extra values
		// are ignored. An empty keys array launches with no extras.
		for (int i = 0;; i++) {
			if (i >= keys.length) {
				context.startActivity(intent);
				System.gc();
				return;
			}
			intent.putExtra(keys[i],
					values[i]);
		}
	}

	public static void openActivityD2U(Activity activity,
			Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		// The animation call follows startActivity so it applies to this launch.
		activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
		System.gc();
	}

	public static void openActivityL2R(Activity activity,
			Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		System.gc();
	}

	public static void openActivityR2L(Activity activity,
			Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		System.gc();
	}

	public static void openActivityR2L(Activity activity,
			Class<?> cls, String key, String value) {
		Intent intent = new Intent(activity, cls);
		intent.putExtra(key, value);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		System.gc();
	}

	public static void openActivityR2L(Activity activity,
			Class<?> cls, String[] keys,
			String[] values) {
		Intent intent = new Intent(activity, cls);
		for (int i = 0;; i++) {
			if (i >= keys.length) {
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				System.gc();
				return;
			}
			intent.putExtra(keys[i], values[i]);
		}
	}

	public static void openActivityU2D(Activity activity,
			Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
		activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
		System.gc();
	}

	public static boolean patterString(String text) {
		// find() succeeds if any single character of the class occurs anywhere, including a space;
		// null returns false.
		if ((text != null)
				&& (Pattern
						.compile(
								"[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？]")
						.matcher(text).find()))
			return true;
		return false;
	}

	/**
	 * matches() needs the whole string to be 11 digits starting with 1, e.g. "13812345678" passes
	 * but "+8613812345678" fails.
	 */
	public static boolean patternPhoneNumber(String text) {
		if ((text == null)
				|| (!Pattern.compile("1[0-9]{10}").matcher(text)
						.matches()))
			return false;
		return true;
	}

	public static int px2dip(Context context, float pxValue) {
		// E.g. 30px at density 2 gives 30 / 2 + 0.5 = 15.5, truncated to 15.
		return (int) (pxValue / context.getResources()
				.getDisplayMetrics().density + 0.5F);
	}

	public static String setTextLenght(String text) {
		// Text longer than 30 characters is cut to its first 30 plus "...", giving 33; exactly 30
		// is kept as is.
		if (text.length() > 30)
			text = text.substring(0, 30) + "...";
		return text;
	}

	public static String setTextLenght(String text, int maxLength) {
		if (text.length() > maxLength)
			text = text.substring(0, maxLength) + "...";
		return text;
	}

	/**
	 * Deletes every character the patterString class matches, then trims; text must not be null,
	 * unlike patterString.
	 */
	public static String stringFilter(String text) {
		return Pattern
				.compile(
						"[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& ;*（）——+|{}【】‘；：”“’。，、？]")
				.matcher(text).replaceAll("").trim();
	}
}
