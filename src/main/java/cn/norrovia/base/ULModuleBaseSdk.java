package cn.norrovia.base;

import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/** A channel module: NorroViaManager sends it /c/openPay and /c/exitGame at the priorities it sets. */
public abstract class ULModuleBaseSdk extends ULModuleBase {
    public enum sortLoopLevel {}
    public enum payState { paySuccess }
    public enum exitState {}

    /** The priorities of the module's /c/openPay and /c/exitGame listeners. */
    public static class ULPriority {
        /**
         * Read by NorroViaManager when it registers the listeners. Both are 0 unless set.
         */
        int payPriority;
        int exitPriority;
        public void setPayPriority(int priority){
            payPriority = priority;
        }
        public void setExitPriority(int priority){
            exitPriority = priority;
        }
    }

    /**
     * Priorities must be set in the constructor or in onInitModule. Later changes are never read.
     */
    protected final ULPriority ulPriority = new ULPriority();

    public abstract sortLoopLevel getSortLevel();
    public abstract JsonObject getPayInfoObj();
    public abstract String getChannelPayInfoObjKey();
    public abstract void onOpenPay(JsonValue config);
    public abstract void onExitGame(JsonValue config);
    public abstract void onExitGameResult(exitState state);
    public abstract void onOpenMoreGame(JsonValue config);
    public abstract void onPayResult(payState state);

    public JsonObject getBasePayInfo(){
        // Gives null when the settings lack pay_info or it is not an object.
        return ULTool.GetJsonValObject(ULConfig.getConfigJsonObject(), "pay_info", null);
    }

    /** Tells the module, then the game on /c/openPay unless isStopDispatch. */
    protected void payResult(payState state, JsonObject data, boolean isStopDispatch){
        // The module hears the result before the game does.
        onPayResult(state);
        if(!isStopDispatch){
            // Answers with the request's data plus payState as the enum name, e.g.
            // {"payId":"2","payState":"paySuccess"}.
            NorroViaManager.JsonRpcCall("/c/openPay", new JsonObject(data).set("payState", state.name()));
        }
    }
}
