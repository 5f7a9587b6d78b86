/*
 * Builds GET-style URLs: constructUrl appends a query string, and parameters2String renders a
 * parameter manager's entries, in index order, as such a string.
 */
package com.galrario.struts.util;

import android.text.TextUtils;

import com.galrario.struts.http.HttpRequestParamManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL拼接
 */
public class UrlUtil {

	/**
	 * url后接查询串：url已有查询时用&，否则用?；查询串为空时url不变
	 */
	public static String constructUrl(String url, String query) {
		if (TextUtils.isEmpty(query)) {
			return url;
		}
		// For example, "a/b" with "x=1" gives "a/b?x=1", and "a/b?y=2" gives "a/b?y=2&x=1".
		return url + (url.indexOf('?') < 0 ? "?" : "&") + query;
	}

	/**
	 * 参数转为k1=v1&k2=v2，值按UTF-8编码，空值为k=
	 */
	public static String parameters2String(HttpRequestParamManager mgr) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < mgr.size(); i++) {
			String value = mgr.getParam(i).getValue();
			if (i > 0) {
				sb.append('&');
			}
			try {
				sb.append(mgr.getKey(i)).append('=').append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// Every Java platform supports UTF-8, so this only wraps a checked exception that
				// cannot be thrown.
				throw new RuntimeException(e);
			}
		}
		return sb.toString();
	}
}
