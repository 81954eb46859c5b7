/*
 * Passes error and info messages to Android's Log under the caller's tag.
 */
package cn.norrovia.base;

import android.util.Log;

public class ULLog {
    public static void e(String tag, String msg){
        Log.e(tag, msg);
    }
    public static void i(String tag, String msg){
        Log.i(tag, msg);
    }
}
