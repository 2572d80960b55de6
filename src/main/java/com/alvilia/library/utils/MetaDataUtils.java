/*
 * Reads values from the app's manifest meta-data. getObject fetches the raw Bundle entry, and
 * getString turns it into text and strips a leading "string:" prefix. The typed getters parse that
 * text and return 0 or false when the key is absent.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class MetaDataUtils {

    private static final String STRING_PRE = "string:";

    public static String getString(Context context,String key) throws PackageManager.NameNotFoundException {
        Object value = getObject(context,key);
        if(value==null){
            return null;
        }
        String str = String.valueOf(value);
        // The prefix is seven characters long, which matches the substring offset: "string:abc"
        // becomes "abc".
        if(str.startsWith(STRING_PRE)){
            str = str.substring(7,str.length());
        }
        return str;
    }

    public static long getLong(Context context,String key) throws PackageManager.NameNotFoundException {
        String value = getString(context,key);
        if (value == null) {
            return 0;
        }
        // Non-numeric text, including float meta-data such as "1.5", makes Long.valueOf throw
        // NumberFormatException.
        return Long.valueOf(value);
    }

    public static int getInt(Context context,String key) throws PackageManager.NameNotFoundException {
        String value = getString(context,key);
        if (value == null) {
            return 0;
        }
        return Integer.valueOf(value);
    }

    public static boolean getBoolean(Context context,String key) throws PackageManager.NameNotFoundException {
        String value = getString(context,key);
        if (value == null) {
            return false;
        }
        // Boolean.valueOf returns true only for "true" in any letter case; any other text gives
        // false.
        return Boolean.valueOf(value);
    }

    public static Object getObject(Context context,String key) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
        // An app with no meta-data in its manifest has a null bundle, which is handled the same as
        // a missing key.
        if (appInfo.metaData == null) {
            return null;
        }
        return appInfo.metaData.get(key);
    }
}
