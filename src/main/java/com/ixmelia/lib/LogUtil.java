/*
 * Static wrappers that log error and debug messages under one fixed Android log tag.
 */
package com.ixmelia.lib;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "ixmelia";

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }
}
