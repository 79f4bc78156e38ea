/*
 * Writes messages to the Android log at error or debug level, or to standard output.
 */
package com.syrodex.leocoffee.helpers;

import android.util.Log;

public class AppLog {
    /**
     * Logging happens in the constructor, so new AppLog(msg) writes one error-level line under
     * Constants.TAG. The object holds no state.
     */
    public AppLog(String msg) {
        Log.e(Constants.TAG, msg);
    }

    public AppLog(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void exception(String tag, String msg, boolean isDebug) {
        if (isDebug)
            Log.d(tag, msg);
        else
            Log.e(tag, msg);
    }

    /**
     * Uses the same level choice as the overload above, then prints e's stack trace to standard
     * error. e must not be null.
     */
    public static void exception(String tag, String msg, boolean isDebug, Exception e) {
        if (isDebug)
            Log.d(tag, msg);
        else
            Log.e(tag, msg);
        e.printStackTrace();
    }

    public static void exception(Exception e) {
        e.printStackTrace();
    }

    /**
     * Goes to System.out with no tag, not to the Android log.
     */
    public static void exception(String msg) {
        System.out.println(msg);
    }
}
