// Replacement for AndroidUtilCode (com.blankj.utilcode): the app's version.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {
    /** "" when the package can't be read */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
