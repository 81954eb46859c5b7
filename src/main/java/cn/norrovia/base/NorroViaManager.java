/*
 * Builds every module named in the settings' "modules" array and registers listeners on the shared
 * dispatcher: pay and exit listeners for channel modules, plus one channel-info listener. It
 * passes the activity lifecycle to modules that implement ULILifeCycle and sends answers to a
 * single game listener. All state is static. ULConfig.init must run before initModules. After
 * onDestroy, requests go unanswered until initModules runs again.
 */
package cn.norrovia.base;

import android.app.Activity;

import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Creates the modules, hands them the game activity's lifecycle and sends their answers to the game. */
public class NorroViaManager {
    /**
     * Kept in settings order, which is the order modules get lifecycle calls and fill the channel
     * info.
     */
    private static final List<ULModuleBase> modules = new ArrayList<>();
    private static Activity gameActivity;
    private static ULEvent.EventCallBack jsonRpcListener;

    static void initModules(){
        for (JsonValue name : ULConfig.getConfigJsonObject().get("modules").asArray()) {
            ULModuleBase module;
            try {
                // Needs a no-argument constructor. A missing class or constructor stops startup,
                // and a class that is not a ULModuleBase fails the cast uncaught.
                module = (ULModuleBase) Class.forName(name.asString()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create module " + name, e);
            }
            module.onInitModule();
            modules.add(module);
            if (module instanceof ULModuleBaseSdk) {
                addSdkListeners((ULModuleBaseSdk) module);
            }
        }
        // Each module adds members to one shared object in list order, so a later module
        // overwrites an earlier module's key. The value onResultChannelInfo returns is ignored.
        ULEventDispatcher.getInstance().addEventListener("/c/getChannelInfo", 0, event -> {
            JsonObject channelInfo = new JsonObject();
            for (ULModuleBase module : modules) {
                module.onResultChannelInfo(channelInfo);
            }
            JsonRpcCall("/c/getChannelInfo", channelInfo);
        });
    }

    /**
     * Priorities are read once here, after onInitModule, so a module must set ulPriority there.
     */
    private static void addSdkListeners(ULModuleBaseSdk sdk){
        ULEventDispatcher.getInstance().addEventListener("/c/openPay", sdk.ulPriority.payPriority,
                event -> sdk.onOpenPay((JsonValue) event.data));
        ULEventDispatcher.getInstance().addEventListener("/c/exitGame", sdk.ulPriority.exitPriority,
                event -> sdk.onExitGame((JsonValue) event.data));
    }

    private static void forEachLifeCycle(Consumer<ULILifeCycle> call){
        for (ULModuleBase module : modules) {
            if (module instanceof ULILifeCycle) {
                call.accept((ULILifeCycle) module);
            }
        }
    }

    public static Activity getGameActivity(){
        return gameActivity;
    }

    public static void onCreate(Activity activity){
        // Set before the lifecycle calls so modules can already read it in their onCreate.
        gameActivity = activity;
        forEachLifeCycle(ULILifeCycle::onCreate);
    }

    public static void onResume(){
        forEachLifeCycle(ULILifeCycle::onResume);
    }

    public static void onPause(){
        forEachLifeCycle(ULILifeCycle::onPause);
    }

    /** Ends the SDK with the game activity: the modules are disposed and get no more requests. */
    public static void onDestroy(){
        forEachLifeCycle(ULILifeCycle::onDestroy);
        for (ULModuleBase module : modules) {
            module.onDisposeModule();
        }
        modules.clear();
        // Clears every listener on the shared dispatcher, not only the ones added here.
        ULEventDispatcher.getInstance().removeAllEventListeners();
        gameActivity = null;
    }

    public static void setJsonRpcListener(ULEvent.EventCallBack listener){
        jsonRpcListener = listener;
    }

    /** Sends an answer or a message to the game's listener. */
    public static void JsonRpcCall(String path, JsonObject data){
        // With no listener set, the answer is dropped.
        if (jsonRpcListener != null) {
            jsonRpcListener.callEvent(new ULEvent(path, data));
        }
    }
}
