/*
 * Each call passes tag and message unchanged to android.util.Log, with no filtering or formatting.
 */
package com.belbevo.hpsc.utils;

import android.util.Log;

/**
 * Log helpers: log and debug write at debug level, info at info level.
 */
public class LogUtils {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
