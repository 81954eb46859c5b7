package cn.norrovia.base;

import android.app.Application;

/** The start: loads the settings and brings up the modules they name. */
public class ULApplication extends Application {
    private static ULApplication mApplication;

    public static ULApplication getMApplication(){
        return mApplication;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // mApplication is set and the settings are read before any module is created, because
        // initModules needs them.
        mApplication = this;
        ULConfig.init(this);
        NorroViaManager.initModules();
    }
}
