/*
 * Writes debug and info lines to logcat under the fixed tag when none is given; String.valueOf
 * turns a null message into "null".
 */
package com.prilator.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "prilator";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
