/*
 * Writes two cookies (the app's version name and a fixed platform value) into the shared WebView
 * cookie store for one URL, and wipes every WebView cookie on request. Cookies set here only go
 * out with requests the WebView makes after the call.
 */
package com.talvirio.hj.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alvilia.library.utils.AppUtil;

public class WebCookieUtils {
    public static boolean syncCookie(String url, Context context){

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Drops session cookies before setting new ones; the two cookies below carry no expiry, so
        // they are session cookies too and a later call removes them before setting them again.
        cookieManager.removeSessionCookie();
        String versionCookie = "version="+ AppUtil.getVersionName(context) +";";
        String platformCookie = "platform=qjs_android" +";";

        cookieManager.setCookie(url, versionCookie);
        cookieManager.setCookie(url, platformCookie);
        // The result is true only when the store returns a non-empty cookie string for url after
        // the writes; a null string gives false.
        String newCookie = cookieManager.getCookie(url);
        if(newCookie != null){
            Log.e("syncCookie.newCookie",newCookie);
            return !TextUtils.isEmpty(newCookie);
        } else {
            return false;
        }
    }

    /**
     * 清除WebView缓存
     */
    public static void clearWebViewCache(Context mContext){
        CookieSyncManager.createInstance(mContext);
        CookieManager.getInstance().removeAllCookie();
    }
}
