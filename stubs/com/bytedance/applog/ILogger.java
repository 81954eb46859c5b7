/* Part of the stand-in for ByteDance's AppLog analytics SDK (see AppLog): where AppLog reports. */
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
