package com.github.valrolio.giraffe.core;

/**
 * Log with {} placeholders: each {} takes the next argument. A last argument that is a Throwable
 * and has no {} of its own is logged with its stack trace.
 */
public final class Log {
    private static final String TAG = "giraffe";

    public static void d(String format, Object... args) {
        android.util.Log.d(TAG, format(format, args), throwable(format, args));
    }

    public static void e(String format, Object... args) {
        android.util.Log.e(TAG, format(format, args), throwable(format, args));
    }

    private static String format(String format, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int at;
        for (int i = 0; args != null && i < args.length && (at = format.indexOf("{}", from)) >= 0; i++) {
            sb.append(format, from, at).append(args[i]);
            from = at + 2;
        }
        return sb.append(format.substring(from)).toString();
    }

    private static Throwable throwable(String format, Object[] args) {
        if (args == null || args.length == 0 || !(args[args.length - 1] instanceof Throwable)) {
            return null;
        }
        int placeholders = 0;
        for (int at = format.indexOf("{}"); at >= 0; at = format.indexOf("{}", at + 2)) {
            placeholders++;
        }
        return placeholders < args.length ? (Throwable) args[args.length - 1] : null;
    }
}
