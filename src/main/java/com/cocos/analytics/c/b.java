/*
 * Writes a Throwable's message and stack trace to Android's error log.
 */
package com.cocos.analytics.c;

import android.util.Log;

/** The analytics log. */
public final class b {
    private static final String TAG = "analytics";

    public static void a(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
