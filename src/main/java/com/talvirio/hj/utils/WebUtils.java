/*
 * Configures WebViews and opens WebViewActivity with its page data packed into Intent extras.
 * initWebviewSettings sets script, storage, cache, zoom and user-agent options on one WebView and
 * must run before content loads for the settings to apply to it. The public startWebByUrl
 * overloads fill in defaults and forward to private startWeb overloads, each of which builds the
 * Intent, skips empty URL or title and null bundle, and starts the activity. map2Str turns a
 * parameter map into the "&k=v" string carried as the "queryBundle" extra.
 */
package com.talvirio.hj.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.webview.WebViewActivity;

import java.util.Map;

/**
 * Web 相关的工具类
 */
public class WebUtils {

    /**
     * 应用缓存的根目录路径
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * 初始化 WebView 的属性设置
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void initWebviewSettings(WebView webView, Context context) {
        //获取WebView的Setting对象
        WebSettings settings = webView.getSettings();
        //启用支持Javascript
        settings.setJavaScriptEnabled(true);
        //设置WebView是否可以由两指缩放，默认值 false
        settings.setSupportZoom(true);
        //设置WebView是否可以访问文件系统，默认true
        settings.setAllowFileAccess(true);
        // File access stays on, but scripts in file: pages may not read other files or reach any
        // other origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // With overview mode below, the page is laid out at its viewport width and then zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        //设置WebView的是否可以不加载图片资源
        settings.setBlockNetworkImage(false);
        // DOM storage gives pages localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        //关闭密码保存提醒功能
        settings.setSavePassword(false);
        //设置WebView中字体的大小，默认是100
        settings.setTextZoom(100);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content API only exists from Lollipop (API 21) on; compatibility mode lets
            // a secure page load some insecure subresources, such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultTextEncodingName("UTF-8");
        // LOAD_DEFAULT uses the cache as the HTTP cache headers allow.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Media can start playing without a user tap.
        settings.setMediaPlaybackRequiresUserGesture(false);

        // The token is appended straight after the stock user agent with no separating space,
        // giving "<stock UA>LifePlusUser/<versionName>".
        String userAgent = settings.getUserAgentString();
        StringBuilder userAgentBuilder = new StringBuilder();
        userAgentBuilder.append(userAgent);
        String version = AppUtil.getVersionName(context);
        userAgentBuilder.append("LifePlusUser/" + version);

        //设置自定义的UserAgent
        settings.setUserAgentString(userAgentBuilder.toString());

        settings.setTextZoom(100);
        /*
         * 设置是否开启 APP 缓存
         */
        settings.setAppCacheEnabled(true);
        // Database and app-cache storage share one directory, "<filesDir>/webcache", inside the
        // app's private files folder.
        settings.setDatabaseEnabled(true);
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        // 设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);
        // 设置  Application Caches 缓存目录
        settings.setAppCachePath(cacheDirPath);

        // Removes three JavaScript bridge names that older system WebViews can register on their
        // own, so page script cannot reach them; removing a name that was never added has no
        // effect.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is a static, process-wide switch; it is turned on only when the
            // app's debug flag is set, and only on KitKat (API 19) and later, where the call
            // exists.
            if (LifePlusApplication.getInstance().getDebugEnable()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }
    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, boolean isVisibleShare) {
        // No query and no bundle: the extras carry URL, title and share flag, and "queryBundle"
        // becomes "" because map2Str(null) returns an empty string.
        startWeb(activity, htmlUrl, pageTitle, null, null, isVisibleShare);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, boolean isVisibleShare,String titleBgColor) {
        // Same as the overload above, plus a title background colour that is only added when it is
        // not empty.
        startWeb(activity, htmlUrl, pageTitle, null, null, isVisibleShare,titleBgColor);
    }


    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, boolean isVisibleShare,String titleBgColor,Bundle flagBundle) {
        // Like the colour overload, but it also forwards flagBundle.
        startWeb(activity, htmlUrl, pageTitle, null, flagBundle, isVisibleShare,titleBgColor);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, boolean isVisibleShare,int isWelcomeJump,Bundle flagBundle) {
        // Goes to the int overload, which puts isWelcomeJump as an int extra and adds no
        // "queryBundle" extra.
        startWeb(activity, htmlUrl, pageTitle, null, flagBundle, isVisibleShare,isWelcomeJump);
    }

    /**
     * Share button is always hidden and isNewJsBridge is always false here.
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isBackVisible) {
        startWeb(activity, htmlUrl, pageTitle, query, flagBundle, false, isBackVisible,false);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param isBackVisible 是否显示返回按钮
     * @param isVisibleShare 是否显示分享按钮
     */
    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isBackVisible, boolean isVisibleShare,boolean isNewJsBridge) {
        // The public order is (isBackVisible, isVisibleShare), but startWeb takes (isVisibleShare,
        // isBackVisible), so the two values are swapped into place here.
        startWeb(activity, htmlUrl, pageTitle, query, flagBundle, isVisibleShare, isBackVisible,isNewJsBridge);
    }

    public static void startWebByUrl(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isBackVisible,boolean isNewJsBridge) {
        // Share button is hidden; the back-button and bridge flags are passed through.
        startWeb(activity, htmlUrl, pageTitle, query, flagBundle, false, isBackVisible,isNewJsBridge);
    }


    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param query 拼接地址的参数
     * @param flagBundle 传递参数
     * @param isVisibleShare 是否显示分享按钮
     */
    private static void startWeb(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isVisibleShare) {
        // Empty URL or title is left out of the Intent rather than stored as "", so the receiving
        // activity sees the extra as absent.
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            intent.putExtra("htmlUrl", htmlUrl);
        }
        if (!EmptyUtils.isEmpty(pageTitle)) {
            intent.putExtra("pageTitle", pageTitle);
        }
        if (flagBundle != null) {
            intent.putExtra("flagBundle", flagBundle);
        }
        intent.putExtra("isVisible", isVisibleShare);

        // Always puts a string: "" for a null or empty map, otherwise "&k=v..." text.
        String htmlParam = map2Str(query);
        LogUtil.e("query ==>>" + htmlParam);
        intent.putExtra("queryBundle", htmlParam);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param query 拼接地址的参数
     * @param flagBundle 传递参数
     * @param isVisibleShare 是否显示分享按钮
     * @param titleBgColor 标题的背景颜色
     */
    private static void startWeb(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isVisibleShare,String titleBgColor) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            intent.putExtra("htmlUrl", htmlUrl);
        }
        if (!EmptyUtils.isEmpty(pageTitle)) {
            intent.putExtra("pageTitle", pageTitle);
        }
        if (flagBundle != null) {
            intent.putExtra("flagBundle", flagBundle);
        }
        if (!StrUtils.isEmpty(titleBgColor)){
            intent.putExtra("titleBgColor",titleBgColor);
        }
        intent.putExtra("isVisible", isVisibleShare);

        String htmlParam = map2Str(query);
        LogUtil.e("query ==>>" + htmlParam);
        intent.putExtra("queryBundle", htmlParam);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param query 拼接地址的参数
     * @param flagBundle 传递参数
     * @param isVisibleShare 是否显示分享按钮
     * @param isWelcomeJump 是不是欢迎页跳转过来的
     */
    private static void startWeb(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isVisibleShare, int isWelcomeJump) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            intent.putExtra("htmlUrl", htmlUrl);
        }
        if (!EmptyUtils.isEmpty(pageTitle)) {
            intent.putExtra("pageTitle", pageTitle);
        }
        if (flagBundle != null) {
            intent.putExtra("flagBundle", flagBundle);
        }
        intent.putExtra("isVisible", isVisibleShare);
        // Stored as an int extra here, while the eight-argument int overload stores the same key
        // as a String, so a reader must use the getter that matches the overload that was called.
        intent.putExtra("isWelcomeJump", isWelcomeJump);

        // The query is only logged in this overload; it is not written to the Intent.
        LogUtil.e("query ==>>" + query);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param query 拼接地址的参数
     * @param flagBundle 传递参数
     * @param isVisibleShare 是否显示分享按钮
     * @param isBackVisible 是否显示返回按钮
     */
    private static void startWeb(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isVisibleShare, boolean isBackVisible,boolean isNewJsBridge) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            intent.putExtra("htmlUrl", htmlUrl);
        }
        if (!EmptyUtils.isEmpty(pageTitle)) {
            intent.putExtra("pageTitle", pageTitle);
        }
        if (flagBundle != null) {
            intent.putExtra("flagBundle", flagBundle);
        }
        intent.putExtra("isVisible", isVisibleShare);
        intent.putExtra("isBackVisible", isBackVisible);

        String htmlParam = map2Str(query);
        LogUtil.e("query ==>>" + htmlParam);
        intent.putExtra("queryBundle", htmlParam);
        // Passed alongside the page flags so WebViewActivity can choose which JavaScript bridge to
        // use.
        intent.putExtra("isNewJsBridge", isNewJsBridge);
        activity.startActivity(intent);
    }

    /**
     * 页面跳转
     * @param activity 上下文实例
     * @param htmlUrl 下一页的地址
     * @param pageTitle 下一页的标题
     * @param isVisibleShare 是否显示分享按钮
     * @param isBackVisible 是否显示返回按钮
     * @param isWelcomeJump 是不是欢迎页跳转过来的
     */
    private static void startWeb(Activity activity, String htmlUrl, String pageTitle, Map<String, String> query, Bundle flagBundle, boolean isVisibleShare, boolean isBackVisible, int isWelcomeJump) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        if (!EmptyUtils.isEmpty(htmlUrl)) {
            intent.putExtra("htmlUrl", htmlUrl);
        }
        if (!EmptyUtils.isEmpty(pageTitle)) {
            intent.putExtra("pageTitle", pageTitle);
        }
        if (flagBundle != null) {
            intent.putExtra("flagBundle", flagBundle);
        }
        intent.putExtra("isVisible", isVisibleShare);
        intent.putExtra("isBackVisible", isBackVisible);
        // The int is turned into a String extra, for example 1 becomes "1".
        intent.putExtra("isWelcomeJump", isWelcomeJump + "");

        String htmlParam = map2Str(query);
        LogUtil.e("query ==>>" + htmlParam);
        intent.putExtra("queryBundle", htmlParam);
        activity.startActivity(intent);
    }

    /**
     * Map 转换 String
     * @param parameter Urlb拼接参数集合
     * @return String
     */
    public static String map2Str(Map<String, String> parameter) {
        // Returns "" for a null or empty map, so callers can always concatenate the result.
        String params = "";
        if (parameter != null && parameter.keySet().size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("&");
            for (String k : parameter.keySet()) {
                // A null value becomes the text "null". Neither keys nor values are URL-encoded.
                String v = parameter.get(k) + "";
                sb.append(k).append("=").append(v).append("&");
            }
            // Each pair is followed by "&", so the last one is removed. For example, {a=1, b=2}
            // becomes "&a=1&b=2", in the map's iteration order.
            params = sb.deleteCharAt(sb.length() - 1).toString();
        }
        return params;
    }
}
