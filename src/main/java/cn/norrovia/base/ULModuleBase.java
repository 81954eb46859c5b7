package cn.norrovia.base;

import com.eclipsesource.json.JsonObject;

/** A module that NorroViaManager creates from the settings' module list. */
public abstract class ULModuleBase {
    /**
     * Called once, right after creation and before the module's listeners are added.
     */
    public abstract void onInitModule();
    /**
     * Called after every module's lifecycle onDestroy.
     */
    public abstract void onDisposeModule();
    public abstract String onJsonAPI(String sName);
    public abstract String onJsonRpcCall(String json);
    /** Fills the answer to /c/getChannelInfo. */
    public abstract JsonObject onResultChannelInfo(JsonObject chanelInfo);
}
