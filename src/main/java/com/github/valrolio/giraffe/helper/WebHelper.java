/*
 * Builds and reads URL query strings. Both appendParameter overloads copy the url into a
 * StringBuilder and hand each pair to append. append UTF-8 encodes the key and the value through
 * URLEncode and picks the separator by whether a '?' is already there. getParameter reads a value
 * back through Uri.
 */
package com.github.valrolio.giraffe.helper;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Query strings: encoding values, reading and appending parameters.
 */
public final class WebHelper {

    /**
     * UTF-8 encoding; null gives "".
     */
    public static String URLEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this only wraps a checked exception that
            // does not occur.
            throw new RuntimeException(e);
        }
    }

    /**
     * The decoded value of the query parameter, or null when the url or the parameter is missing.
     */
    public static String getParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }

    public static String appendParameter(String url, String... keyValues) {
        // url must not be null, because the StringBuilder constructor throws NullPointerException
        // for it.
        StringBuilder sb = new StringBuilder(url);
        // Reads the varargs as key, value pairs; with an odd count the last key has no partner and
        // is skipped, so (a, 1, b) appends only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            append(sb, keyValues[i], keyValues[i + 1]);
        }
        return sb.toString();
    }

    public static String appendParameter(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            append(sb, entry.getKey(), entry.getValue());
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String key, String value) {
        sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncode(key)).append('=').append(URLEncode(value));
    }
}
