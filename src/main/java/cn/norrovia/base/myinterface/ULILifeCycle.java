package cn.norrovia.base.myinterface;

import android.content.Intent;
import android.content.res.Configuration;

/** The game activity's lifecycle, which NorroViaManager hands on to each module that implements it. */
public interface ULILifeCycle {
    /**
     * NorroViaManager forwards only onCreate, onResume, onPause and onDestroy. It never calls the
     * other methods.
     */
    void onCreate();
    void onStart();
    void onResume();
    void onAttachedToWindow();
    void onPause();
    void onWindowFocusChanged(boolean hasFocus);
    void onStop();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onBackPressed();
    void onRestart();
    void onConfigurationChanged(Configuration newConfig);
    /**
     * Comes before onDisposeModule.
     */
    void onDestroy();
}
