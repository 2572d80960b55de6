// Replacement for AndroidUtilCode (com.blankj.utilcode): the running Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application app;

    public static void init(Application application) {
        // Only stores it; the library also registers activity lifecycle callbacks.
        app = application;
    }

    public static Application getApp() {
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no Application", e);
            }
        }
        return app;
    }
}
