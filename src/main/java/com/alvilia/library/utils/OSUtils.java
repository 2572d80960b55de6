/*
 * Tells whether the device maker's name contains "oppo", ignoring case.
 */
package com.alvilia.library.utils;

import android.os.Build;

public class OSUtils {

    public static boolean isOppo() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("oppo");
    }
}
