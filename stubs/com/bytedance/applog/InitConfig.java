/* Part of the stand-in for ByteDance's AppLog analytics SDK (see AppLog): the settings given to AppLog.init. */
package com.bytedance.applog;

public class InitConfig {
    private final String aid;
    private final String channel;
    private ILogger logger;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public String getAid() {
        return aid;
    }

    public String getChannel() {
        return channel;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    // The settings below change nothing in this stand-in, which sends nothing.
    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }

    public void setAbEnable(boolean abEnable) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
