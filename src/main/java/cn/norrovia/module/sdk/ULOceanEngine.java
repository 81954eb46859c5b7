/*
 * Starts the AppLog analytics SDK from app config when the module initialises and forwards the
 * game activity's resume and pause to it. onInitModule reads the app id from
 * "s_sdk_ocean_engine_appid" and the channel from "channel_name", both defaulting to empty
 * strings. It then builds an InitConfig and calls AppLog.init with the Application instance. The
 * remaining lifecycle and JSON callbacks do nothing or return null.
 */
package cn.norrovia.module.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBase;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.utils.ULTool;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.eclipsesource.json.JsonObject;

public class ULOceanEngine extends ULModuleBase implements ULILifeCycle {
    private static final String TAG = ULOceanEngine.class.getSimpleName();

    @Override
    public void onInitModule() {
        ULLog.i(TAG, "onInitModule");

        String appId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"s_sdk_ocean_engine_appid","");
        String channel = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"channel_name","");
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);
        // Sends the SDK's log messages and throwables to Logcat at debug level under this class's
        // tag.
        config.setLogger((msg, throwable) -> Log.d(TAG, msg, throwable));

        config.setEnablePlay(true);
        config.setAbEnable(true); // 是否开启AB测试
        config.setAutoStart(true);
        // Init receives the Application from ULApplication rather than the game activity, which is
        // only passed later in onResume and onPause.
        AppLog.init(ULApplication.getMApplication(), config);
    }

    @Override
    public void onDisposeModule() {
        ULLog.i(TAG, "onDisposeModule");
    }

    @Override
    public void onCreate(){
    }
    @Override
    public void onStart(){
    }
    @Override
    public void onResume(){
        // onResume and onPause pass the current game activity to AppLog as a matched pair, so each
        // resume has a corresponding pause call.
        AppLog.onResume(NorroViaManager.getGameActivity());
    }
    @Override
    public void onAttachedToWindow() {
    }
    @Override
    public void onPause(){
        AppLog.onPause(NorroViaManager.getGameActivity());
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
    @Override
    public void onStop(){
    }
    @Override
    public void onNewIntent(Intent intent) {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
    }
    @Override
    public void onRestart(){
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
    @Override
    public void onDestroy(){
    }
    @Override
    public String onJsonAPI(String sName){
        return null;
    }
    @Override
    public String onJsonRpcCall(String json){
        return null;
    }
    @Override
    public JsonObject onResultChannelInfo(JsonObject chanelInfo){
        return null;
    }
}
