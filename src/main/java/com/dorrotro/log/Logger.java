/*
 * Writes debug and error lines to logcat. String.format runs only when arguments are given, so a
 * message without arguments may hold a literal % sign.
 */
package com.dorrotro.log;

import android.util.Log;

public class Logger {
    public static void log(String tag, String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        log(tag, format, args);
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args.length == 0 ? format : String.format(format, args));
    }
}
