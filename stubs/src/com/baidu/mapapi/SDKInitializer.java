// Stand-in for the Baidu Map SDK (com.baidu.mapapi): initialising only records the context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }

    public static boolean isInitialized() {
        return context != null;
    }
}
