/*
 * Shortens counters for display with a k, w or W suffix, and wraps Android Base64 around strings
 * using the platform default charset.
 */
package com.ixsatro.chatball.utils;

import android.util.Base64;

public class StringUtil {
	
	/**
	 * Values below threshold print as plain digits. Larger values are divided by 1000, cut (not
	 * rounded) to one decimal by string slicing, and lose a trailing ".0": 1299 gives "1.2k" and
	 * 2000 gives "2k".
	 */
	public static String formatReadableCounter(int input, int threshold) {
		String s = null;
		if (input < threshold) {
			s = "" + input;
			return s;
		}
		String in = "" + input * 1.0d / 1000.0d;
		in = in.substring(0, in.indexOf(".") + 2);
		if (in.endsWith("0"))
			in = in.substring(0, in.length() - 2);
		s = in + "k";
		return s;
	}
	
	public static String formatWangReadableCounter(int input) {
		String s = null;
		if (input < 10000) {
			s = "" + input;
			return s;
		}
		// Uses the same cutting in units of 10,000: 15600 gives "1.5w".
		String in = "" + input * 1.0d / 10000.0d;
		in = in.substring(0, in.indexOf(".") + 2);
		if (in.endsWith("0"))
			in = in.substring(0, in.length() - 2);
		s = in + "w";
		return s;
	}
	
	public static String format10WanReadableCounter(int input) {
		String s = null;
		if (input < 100000) {
			s = "" + input;
			return s;
		}
		// Divides by 10,000 but only from 100,000 up: 123456 gives "12.3W".
		String in = "" + input * 1.0d / 10000.0d;
		in = in.substring(0, in.indexOf(".") + 2);
		if (in.endsWith("0"))
			in = in.substring(0, in.length() - 2);
		s = in + "W";
		return s;
	}
	
	public static String base64Encode (String input){
		// The DEFAULT flag puts line breaks into the encoded text.
		return new String(Base64.encode(input.getBytes(), Base64.DEFAULT));
	}
	
	public static String base64Decode (String input){
		return new String(Base64.decode(input.getBytes(), Base64.DEFAULT));
	}
}
