package com.talvirio.hj.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.CodeSecurity;
import com.alvilia.library.utils.JsonUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.AdBlocker;
import com.talvirio.hj.utils.ShareUtil;
import com.talvirio.hj.utils.WebUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义WebViewClient
 */
public class MsdWebViewClient extends WebViewClient {

    Bitmap placeholderBitmap = null;
    /**
     * 上下文实例
     */
    private FragmentActivity context;

    /**
     * 网页 H5和 Android 交互监听 H5->Java
     */
    private OnPageListener listener;

    /**
     * One-shot flag: it is set by setNeedClearHistory and reset on the next history update.
     */
    private boolean needClearHistory;

    /**
     * Share link built by parseData; the dialog callback reads it when a platform is picked.
     */
    private String webUrl;
    /**
     * 自定义WebViewClient 构造方法
     * @param context 上下文实例
     * @param listener 网页加载监听器
     */
    public MsdWebViewClient(FragmentActivity context, OnPageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Passing true makes the next doUpdateVisitedHistory call clear the WebView's back list.
     */
    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    /**
     * 当页面加载开始调用该函数，这里可以做<strong>页面加载过程图标更新</strong>的操作<br>
     * <li>当前如果页面重定向，只会调用最后跳转的URL，而中间跳转的URL是不会调用该函数的
     * @param view 当前 WebView视图
     * @param url 页面 URL
     * @param favicon 页面 LOGO图，有些页面没有 LOGO图时系统自带一个，为默认的地球，可以使用其他 Bitmap替换
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtil.e("onPageStarted==>>"+url);
    }

    /**
     * 页面加载完成
     * @param view 当前 WebView视图
     * @param url 页面 URL
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtil.e("onPageFinished==>>"+url);
    }

    /**
     * 当页面发生错误时，会回调此函数，其中，failingUrl 表示页面发生错误的时候的 URL
     * @param view
     *         当前 WebView视图
     * @param errorCode
     *         错误值
     * @param description
     *         错误描述
     * @param failingUrl
     *         页面发生错误的时候的 URL
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.e("errorCode",errorCode+"");
        // Only DNS-lookup, connect and timeout failures mark the error page; other error codes are
        // only logged.
        if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT ||errorCode == WebViewClient.ERROR_TIMEOUT ) {
            if (listener != null) {
                listener.setErrorPage(true);
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        LogUtil.e("errorResponse",errorResponse+"");
    }

    /**
     * 更新访问历史，需要时清空历史记录
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The flag is reset before clearing, so the history is cleared just once for each request.
        if (needClearHistory) {
            setNeedClearHistory(false);
            view.clearHistory();
        }
    }

    /**
     * 拦截系统协议
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.e("shouldOverrideUrlLoading==>>"+ CodeSecurity.urlDecode(url));
        // Only the first matching branch runs. For "…?type=shopDetails&EKY_SELLID=123", the text
        // after "EKY_SELLID=" is "123", which opens shop 123. The id must come last: any text
        // after it makes parseInt throw, and the id is then only logged. With no logged-in user,
        // the login screen opens instead.
        if (url.contains("lifeplus://android/open?type=shopDetails")){//H5 -> 商户详情
            if (LifePlusApplication.getInstance().user != null) {
                if (url.contains("?")) {
                    String param = url.split("\\?")[1];
                    String[] paramArray = param.split("&");
                    String[] sellidArray = param.split("EKY_SELLID=");
                    if (paramArray.length > 1 && !StrUtils.isEmpty(paramArray[1]) && sellidArray.length > 1){
                        if (LifePlusApplication.getInstance().user != null) {
                            try {
                                ShopDetailsActivity.goToPage(context, Integer.parseInt(sellidArray[1]));
                            } catch (NumberFormatException e) {
                                LogUtil.e("sellid==>>" + sellidArray[1]);
                            }
                        } else {
                            RouterManager.startLoginActivity(context);
                        }
                    }
                }
            } else {
                RouterManager.startLoginActivity(context);
            }
        } else if(url.contains("lifeplus://android/open?type=rankList")){//H5 -> 义捐排行
            // The rank-list link just closes the current activity.
            context.finish();
        }else if (url.contains("lifeplus_active/#/dishDetails")){//H5 -> 外卖商品详情
            // Hash routes keep their query inside the fragment. For
            // ".../lifeplus_active/#/dishDetails?shopId=5", the URI query is null, the fragment
            // "/dishDetails?shopId=5" is parsed again to find 5, and a missing id becomes 0.
            Uri uri = Uri.parse(url);
            String shopId = uri.getQueryParameter("shopId");
            if (shopId == null && uri.getFragment() != null) {
                shopId = Uri.parse(uri.getFragment()).getQueryParameter("shopId");
            }
            DiningShopInfoActivity.Companion.goToPage(context,shopId != null ? Integer.valueOf(shopId) : 0);
            context.finish();
        } else if (url.startsWith("js:/webview?back")) { //H5 的 返回 点击事件
            context.finish();
        } else if (url.contains("js:/webview?share")) { //H5 的 动态分享
            // The expected form is "js:/webview?share&&action=<URL-encoded JSON>": the text after
            // "action=" in the piece following "&&" is decoded and parsed as the share data.
            if (url.contains("&&")) {
                String parseData = url.split("&&")[1];
                if (!StrUtils.isEmpty(parseData)) {
                    String[] actionArray = parseData.split("action=");
                    if (actionArray.length > 1) {
                        String parseUrl = CodeSecurity.urlDecode(actionArray[1]);
                        return parseData(parseUrl);
                    }
                }
            }
        } else if (url.contains("js:/webview?businessapplication")) { //商家入驻电话
            if (url.contains("&&")) {
                String parseData = url.split("&&")[1];
                if (!StrUtils.isEmpty(parseData)) {
                    String[] actionArray = parseData.split("action=");
                    if (actionArray.length > 1) {
                        // The raw text after "action=" becomes the phone number, without decoding.
                        call(actionArray[1]);
                    }
                }
            }
        } else if (url.contains("lifeplus://android/open?type=loveList")) { //H5 -> 爱心捐赠 支付
            // For "...?type=loveList&publicGoodId=7", the second "&" piece is "publicGoodId=7",
            // and 7 is put into the love-list page URL, which opens with sharing hidden.
            if (url.contains("&")) {
                String param = url.split("&")[1];
                if (!StrUtils.isEmpty(param)){
                    String[] publicGoodIdArray = param.split("publicGoodId=");
                    if (publicGoodIdArray.length > 1) {
                        WebUtils.startWebByUrl(context, "https://app.example/lifeplus_active/#/loveList?publicGoodId="+publicGoodIdArray[1], "爱心支持", false);
                    }
                }
            }
        } else {//加载页面
            // A URL with no scheme, such as a relative link, is also loaded.
            String scheme = Uri.parse(url).getScheme();
            if (scheme == null || (!"file".equalsIgnoreCase(scheme) && !"javascript".equalsIgnoreCase(scheme))) {
                view.loadUrl(url);
            }
        }
        // Returning true for every URL means the WebView never navigates on its own; each load
        // happens in a branch above.
        return true;
    }

    /**
     * This overload runs off the UI thread, which is why the per-URL cache below is a
     * ConcurrentHashMap; an ad URL gets an empty response instead of a network fetch.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        boolean ad;
        if (!loadedUrls.containsKey(url)) {
            ad = AdBlocker.isAd(url);
            loadedUrls.put(url, ad);
        } else {
            ad = loadedUrls.get(url);
        }
        return ad ? AdBlocker.createEmptyResource() :
                super.shouldInterceptRequest(view, url);
    }

    /**
     * Holds each requested URL with its ad verdict for the life of this client, so AdBlocker.isAd
     * runs once for each URL.
     */
    private Map<String, Boolean> loadedUrls = new ConcurrentHashMap<String, Boolean>();

    /**
     * H5 -> 商家电话
     */
    @SuppressLint("MissingPermission")
    private void call(String action) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        Uri data = Uri.parse("tel:" + action);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * H5 的 动态分享 数据解析
     * @param parseUrl 需要解析的 url
     * @return 是否停留在原页面
     */
    private boolean parseData(String parseUrl) {
        LogUtil.e("parseUrl==>>"+parseUrl);
        // optString gives "" for a missing field, so absent keys come through as empty strings.
        JSONObject jsonObject = JsonUtils.parseJO(parseUrl);
        String type = jsonObject.optString("type");
        String title = jsonObject.optString("title");
        String content = jsonObject.optString("content");
        String icon = jsonObject.optString("icon");
        String url = jsonObject.optString("url");
        String badgeType = jsonObject.optString("badgeType");
        if (url.isEmpty() || url.contains("annual")) {
            webUrl = url;
        } else {
            webUrl = url + "&lat=" + LifePlusApplication.getInstance().lat + "&lng=" + LifePlusApplication.getInstance().log + "&regionId=" + UserInfoUtils.regionId();

        }

        ShareDialog shareDialog = new ShareDialog().newInstance(0, webUrl);

        // The callback reads the webUrl field when it runs, so a later parseData call before the
        // user picks a platform changes the link that is shared.
        shareDialog.setOnBackShareListener((SHARE_MEDIA share_media) -> {
            share(shareDialog, share_media, webUrl, icon, title, content,badgeType);
        });
        LogUtil.e("ABC==>>url=" + webUrl + "type="+ type + "title="+title+"content="+content+"icon="+icon);
        // The cast requires this client to be created with a WebViewActivity; any other
        // FragmentActivity throws ClassCastException here.
        shareDialog.show(((WebViewActivity)context).getSupportFragmentManager(), "12345");
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default implementation passes the request's URL to the String overload above, so
        // both entry points share the same routing.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * 缩放比例变化
     * @param view 当前 WebView视图
     * @param oldScale 旧缩放比例
     * @param newScale 新缩放比例
     */
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    /**
     * 重新提交表单
     * @param view 当前 WebView视图
     * @param dontResend 不处理Message
     * @param resend 重新发送Message
     */
    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    /**
     * SSL 证书校验失败时取消加载
     * @param view 当前 WebView视图
     * @param handler SSL 错误处理器
     * @param error SSL 错误
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is always aborted on a certificate error; it never proceeds.
        handler.cancel();
    }

    /**
     * 分享
     * @param shareDialog 弹框 控件
     * @param share_media 微信平台
     * @param url 链接
     * @param icon 图片
     * @param title 标题
     * @param content 文案
     */
    private void share(ShareDialog shareDialog, SHARE_MEDIA share_media, String url, String icon, String title, String content,String badgeType) {
        shareDialog.dismiss();

        // The icon is loaded on a worker thread because the Glide bitmap call blocks. A non-empty
        // badgeType shares only the image; otherwise a non-empty URL shares a link with title and
        // text, and with no URL a fixed download page is shared with an empty title and text. Any
        // exception is printed and the share is dropped.
        new Thread(() -> {
            try {
                Bitmap bitmap = GlideUtil.resBitmapImageMethod(context, icon);
                ShareUtil shareUtil = new ShareUtil(context);
                if (!TextUtils.isEmpty(badgeType)) {
                    shareUtil.getInstance(context).shareWechat(share_media, bitmap, 3, 0);
                } else if (url != null && !url.isEmpty()) {
                    shareUtil.getInstance(context).shareWechat(share_media, url, bitmap, title, content, 4, 0);
                } else {
                    shareUtil.getInstance(context).shareWechat(share_media, "https://app.example/downH5/download.html", bitmap, "", "", 4, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
