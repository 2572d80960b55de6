/*
 * Static helpers about the running app: its debug flag, version name, whether another package is
 * installed, and whether this is the main process.
 */
package com.alvilia.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

public class AppUtil {

    /**
     * Boxed so that null means not yet read; after the first syncIsDebug the value is fixed.
     */
    private static Boolean isDebug;

    /**
     * Reads the debuggable flag of the running app once, at start.
     */
    public static void syncIsDebug(Context context) {
        if (isDebug == null) {
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when this package cannot be found.
            return "";
        }
    }

    /**
     * Whether the app with the given package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether this process is the app's main process (named after its package).
     */
    public static boolean isUIProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            // When the process list is unavailable, the process is assumed to be the main one.
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The main process carries the package name, while secondary processes usually
                // carry a ":suffix", so they fail this match.
                return context.getPackageName().equals(info.processName);
            }
        }
        // Also assumes the main process when this pid is missing from the list.
        return true;
    }
}
