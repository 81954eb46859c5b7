/*
 * Implements a payment and exit module that reports every pay request as a success at once and
 * asks for exit confirmation in its own dialog. onInitModule sets the pay and exit priorities and
 * registers event listeners. onOpenPay copies the price and product name for the requested payId
 * from the base pay info into static fields, then calls payResult. onExitGame posts to the main
 * looper, shows a two-button dialog through showDialog, and reports the choice over the
 * "/c/exitGame" JSON-RPC call. The static alertDialog is shared by showDialog and onDestroy, which
 * dismisses and clears it.
 */
package cn.norrovia.module.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.ULModuleBaseSdk;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.myinterface.ULILifeCycle;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

public class ULFree extends ULModuleBaseSdk implements ULILifeCycle{
    private static final String TAG = "ULFree";
    /**
     * payId, price and proName hold the values from the latest onOpenPay call; being static, they
     * are shared by all instances and overwritten by each call.
     */
    public static String payId = "";
    public static String price = "";
    public static String proName = "";
    /**
     * Holds the dialog most recently created by showDialog so that onDestroy can dismiss it; each
     * showDialog call replaces the reference.
     */
    private static AlertDialog alertDialog;
    @Override
    public sortLoopLevel getSortLevel(){
        return null;
    }
    @Override
    public void onInitModule(){
        ULLog.e(TAG,"onInitModule");
        ulPriority.setPayPriority(-1);
        ulPriority.setExitPriority(-1);
        addListener();
    }

    @Override
    public void onCreate(){
    }
    @Override
    public void onStart(){
    }
    @Override
    public void onResume(){
    }
    @Override
    public void onAttachedToWindow() {
    }
    @Override
    public void onPause(){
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
        ULLog.i(TAG,"onDestroy");
        // The null check lets onDestroy run when no dialog was ever shown, and clearing the field
        // stops a later onDestroy from dismissing the same dialog again.
        if(alertDialog!=null){
            alertDialog.dismiss();
            alertDialog=null;
        }
    }

    @Override
    public void onDisposeModule(){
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
    public JsonObject getPayInfoObj(){
        return null;
    }
    @Override
    public String getChannelPayInfoObjKey(){
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject chanelInfo){
        // The caller's object is changed in place, with isThirdExit here and payInfo below, even
        // though the method returns null.
        chanelInfo.set("isThirdExit",true);
        StringBuffer str = new StringBuffer();
        str.append("{");
        // Writes keys "1" to "99", each followed by a comma; i=0 gives key "1" and i=98 gives
        // "99". Entry "100" is appended afterwards without a comma so the text closes as valid
        // JSON.
        for(int i=0;i<99;i++){
            str.append(String.format("\"%d\":{\"payCode\":\"001\",\"price\":\"10\",\"proName\":\"新手特惠礼包\"}",i+1));
            str.append(",");
        }
        str.append(String.format("\"%d\":{\"payCode\":\"001\",\"price\":\"10\",\"proName\":\"新手特惠礼包\"}",100));
        str.append("}");

        // The parsed result is not used
        JsonValue.readFrom(str.toString());

        JsonObject payData = getBasePayInfo();
        // When getBasePayInfo returns null, an empty object is stored instead, so the channel info
        // always gets a payInfo entry.
        if(payData==null){
            payData = new JsonObject();
        }
        chanelInfo.set("payInfo",payData);
        return null;
    }
    public static JsonObject payData;
    private static JsonObject freePayInfoObj;
    /**
     * Reads "free_pay_info" from the config on first use and caches it in a static field; while
     * the lookup yields null, each call reads the config again.
     */
    public static  JsonObject getFreePayInfoObj(){
        if(freePayInfoObj==null){
            freePayInfoObj = ULTool.GetJsonValObject(ULConfig.getConfigJsonObject(), "free_pay_info", null);
        }
        return freePayInfoObj;
    }
    @Override
    public void onOpenPay(JsonValue config){
        // config must be a JSON object holding a string "payId"; if it is not, this line throws
        // before any pay result is sent.
        payId = config.asObject().get("payId").asString();
        JsonObject obj = ULTool.GetJsonValObject(getBasePayInfo(),payId,null);
        // price and proName fall back to empty strings when the entry lacks those keys.
        price = ULTool.GetJsonVal(obj,"price","");
        proName = ULTool.GetJsonVal(obj,"proName","");
        // isStopDispatch defaults to false and is passed to payResult unchanged.
        boolean isStopDispatch = ULTool.GetJsonValBoolean(config.asObject(),"isStopDispatch",false);
        ULLog.i(TAG,"price:"+price);
        // Success is reported right away with the original config, and no user step or charge
        // comes in between.
        payResult(payState.paySuccess,config.asObject(),isStopDispatch);
    }

    @Override
    public void onExitGame(JsonValue config){
        // Posting to the main looper keeps dialog creation on the UI thread, whatever thread calls
        // onExitGame.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showDialog(NorroViaManager.getGameActivity(), "提示", "是否退出", "退出", "返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出后游戏处理
                        dialog.dismiss();
                        // The exit choice is sent before finish(), so it goes out while the game
                        // activity still exists.
                        gameExit(true);
                        NorroViaManager.getGameActivity().finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 不退出后游戏处理
                        dialog.dismiss();
                        gameExit(false);
                        // The cancel path reports isGameExit false and shows the toast "返回游戏 :
                        // 0.0", built from showToast's tag and message.
                        showToast("返回游戏","0.0");
                    }
                });
            }
        });
    }
    /**
     * Sends {"isGameExit": true or false} to "/c/exitGame" through NorroViaManager.JsonRpcCall.
     */
    private static void gameExit(boolean isGameExit){
        JsonObject json = new JsonObject();
        json.add("isGameExit",isGameExit);
        NorroViaManager.JsonRpcCall("/c/exitGame",json);
    }

    @Override
    public void onExitGameResult(exitState state){
    }

    /**
     * Runs on the main looper and silently skips the toast if there is no game activity at that
     * moment; the text is tag, " : " and msg joined, shown centred for the short duration.
     */
    public static void showToast(final String tag,final String msg){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(NorroViaManager.getGameActivity()!=null){
                    Toast toast = Toast.makeText(NorroViaManager.getGameActivity(), tag+" : " + msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
    /**
     * pos with listener1 becomes the positive button and neg with listener2 the negative one; the
     * dialog is stored in alertDialog before show() so that onDestroy can reach it.
     */
    protected static void showDialog(Activity activity, String title, String msg,
                                     String pos, String neg, DialogInterface.OnClickListener listener1, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setPositiveButton(pos, listener1);
        builder.setNegativeButton(neg, listener2);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onOpenMoreGame(JsonValue config){
        showToast("打开更多游戏界面","成功");
    }

    @Override
    public void onPayResult(payState state){
    }
    /**
     * Both listeners are registered with priority -1. The "/c/openMoreGame" callback forwards the
     * event data to onOpenMoreGame, and the "eventHasThirdExit" callback does nothing.
     */
    private void addListener(){
        ULEventDispatcher.getInstance()
                .addEventListener("/c/openMoreGame", -1, new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(ULEvent _event) {
                        // The cast requires the event data to be a JsonValue; any other type
                        // throws ClassCastException.
                        onOpenMoreGame((JsonValue)_event.data);
                    }
                });
        ULEventDispatcher.getInstance()
                .addEventListener("eventHasThirdExit", -1, new ULEvent.EventCallBack() {
                    @Override
                    public void callEvent(ULEvent event) {

                    }
                });
    }

}
