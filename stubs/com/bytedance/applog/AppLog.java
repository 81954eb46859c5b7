/*
 * Stand-in for ByteDance's AppLog analytics SDK, which no package registry here serves.
 * It sends nothing: it keeps the InitConfig it was given and reports init and each
 * onResume and onPause through the logger set on that config.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public final class AppLog {
    private static InitConfig config;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        log("init appId=" + config.getAid() + " channel=" + config.getChannel());
    }

    public static void onResume(Activity activity) {
        log("onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("onPause " + activity.getClass().getName());
    }

    private static void log(String msg) {
        config.getLogger().log("AppLog " + msg, null);
    }
}
