/*
 * Key names shared by the Intent extras WebViewActivity reads and the argument Bundle
 * WebViewFragment builds; both sides must use these constants to find the same values.
 */
package com.talvirio.hj.webview;

public class WebConst {

    public static final String IS_VISIBLE = "isVisible";

    public static final String IS_BACK_VISIBLE = "isBackVisible";

    public static final String IS_NEW_JS_BRIDGE = "isNewJsBridge";

    /**
     * 欢迎页跳转标识（默认-1，表示没有传）
     */
    public static final String IS_WELCOME_JUMP = "isWelcomeJump";
    public static final String KEY_URL = "htmlUrl";
    public static final String KEY_QUERY = "queryBundle";
    public static final String KEY_TITLE_BG_COLOR = "titleBgColor";
    public static final String KEY_FLAG = "flagBundle";
    public static final String KEY_PAGE_TITLE = "pageTitle";
}
