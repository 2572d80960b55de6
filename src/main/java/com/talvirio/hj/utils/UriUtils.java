/*
 * Thin helpers over android.net.Uri that parse a string and return its scheme, its path or named
 * query values.
 */
package com.talvirio.hj.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriUtils {

    public static String getScheme(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme();
    }

    public static String getPath(String path) {
        Uri uri = Uri.parse(path);
        return uri.getPath();
    }

    /**
     * Values go under the fixed keys "oneValue" and "twoValue", and a value is null when its
     * parameter is absent; for a query holding id=5 and type=2, asking for "id" and "type" gives
     * "5" and "2".
     */
    public static Map getParams(String path,String param1,String param2) {
        Uri uri = Uri.parse(path);
        Map map = new HashMap();
        String one = uri.getQueryParameter(param1);
        String two = uri.getQueryParameter(param2);
        map.put("oneValue", one);
        map.put("twoValue", two);
        return map;
    }
    
    public static String getParams(String path,String param) {
        Uri uri = Uri.parse(path);
        return uri.getQueryParameter(param);
    }
}
