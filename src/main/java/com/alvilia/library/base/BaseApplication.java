/*
 * Application entry that, when debugging is enabled, installs LeakCanary and the pretty Logger,
 * then initialises ARouter, syncs the debug flag into AppUtil and initialises SPUtil. The static
 * instance is set first, so getApp and getInstance return the running application during the rest
 * of start-up. SPUtil is initialised last, so persisted state such as AppState can be used only
 * after onCreate returns.
 */
package com.alvilia.library.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.logger.CustomLogCatStrategy;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * app入口
 *
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    private static final boolean DEBUG = true;
    private RefWatcher refWatcher;

    public static BaseApplication getInstance() {
        // Returns the instance set in onCreate; if called before that, it constructs a new object
        // instead.
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initLeakCanary();
        initLogger();
        ARouter.init(this);
        AppUtil.syncIsDebug(getApplicationContext());
        SPUtil.getInstance().init(this);
    }

    private void initLogger() {
        if (getDebugEnable()) {
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(1)
                    .methodOffset(7)
                    .logStrategy(new CustomLogCatStrategy())
                    .tag("lifeplus")
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        }
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public Context getContext() {
        return instance.getApplicationContext();
    }

    private void initLeakCanary() {
        if (!getDebugEnable()) return;
        // LeakCanary's analyzer runs in its own process, which must not install a watcher;
        // refWatcher then stays null.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        // install may run only once per process; a host that creates the app again reuses it.
        RefWatcher installed = LeakCanary.installedRefWatcher();
        refWatcher = installed != RefWatcher.DISABLED ? installed : LeakCanary.install(this);
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Assumes the application context is a BaseApplication, and returns null when
        // initLeakCanary returned early.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    public boolean getDebugEnable() {
        return DEBUG;
    }
}
