package com.valdano.intent.sdk.g;

import android.util.Log;

/**
 * Logger of the card-transaction bridge: writes a caught error to the Android log.
 */
public class ErrorLogger {

    private static final String TAG = "CardTransaction";

    /**
     * Logs throwable with its stack trace at error level.
     */
    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
