/*
 * Shows one web page in either a plain WebView or a BridgeWebView, chosen by an argument, and
 * keeps that choice in mWeb for all later calls. onCreateView reads the arguments, picks the view
 * and applies shared settings. It also registers MyJavaScriptInterface as android and attaches the
 * Msd chrome and view clients, which report back through OnPageListener. initViews asks
 * WebPresenter to build the URL, and the presenter loads it through loadUrl. back, pause/resume
 * and onDetach handle history, timers and teardown of the same view.
 */
package com.talvirio.hj.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talvirio.hj.R;
import com.talvirio.hj.utils.WebUtils;

public class WebViewFragment extends BaseFragment implements OnPageListener, WebMvpView {

    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.custom_webView)
    WebView mCustWeb;
    @BindView(R.id.errorPage)
    View mErrPage;
    @BindView(R.id.bridge_webView)
    BridgeWebView mBridgeWeb;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    private WebPresenter webPresenter;
    private String mUrl;
    private String mQueries;
    private Bundle mFlags;
    private String mPageTitle;
    /**
     * Points at whichever of the two bound web views is active; every load, navigation and
     * lifecycle call goes through it.
     */
    private WebView mWeb;
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean isNewJsBridge;
    /**
     * Location values taken from the flags Bundle and sent to the page by interactiveJs.
     */
    private String lat;
    private String lng;
    private String regionId;
    private int isWelcomeJump;//欢迎页跳转标识（默认-1，表示没有传）
    private TextView tvLoad;
    private FragmentActivity activity;

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }

    /**
     * Packs every option under the WebConst keys so onCreateView can read them back, including
     * when the system recreates the fragment from its arguments.
     */
    public static WebViewFragment newInstance(String url, String queries, Bundle flags, String pageTitle, boolean isNewJsBridge, int isWelcomeJump) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WebConst.KEY_URL, url);
        bundle.putString(WebConst.KEY_QUERY, queries);
        bundle.putBundle(WebConst.KEY_FLAG, flags);
        bundle.putString(WebConst.KEY_PAGE_TITLE, pageTitle);
        bundle.putBoolean(WebConst.IS_NEW_JS_BRIDGE, isNewJsBridge);
        bundle.putInt(WebConst.IS_WELCOME_JUMP, isWelcomeJump);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    protected WebPresenter createWebPresenter() {
        // Kept in a field so initViews can ask it for the first load.
        webPresenter = new WebPresenter(this, activity);
        return webPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Downloads are not handled inside the WebView; the link is handed to an app that can view
        // it, such as a browser.
        mWeb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        // mWeb and webPresenter must already be set here, because the load ends in loadUrl on
        // mWeb.
        webPresenter.queryUrlByUrl(mUrl, mQueries);
    }

    @SuppressLint("JavascriptInterface")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString(WebConst.KEY_URL);
            mQueries = arguments.getString(WebConst.KEY_QUERY);
            mPageTitle = arguments.getString(WebConst.KEY_PAGE_TITLE);
            mFlags = arguments.getBundle(WebConst.KEY_FLAG);
            isNewJsBridge = arguments.getBoolean(WebConst.IS_NEW_JS_BRIDGE, false);
            isWelcomeJump = arguments.getInt(WebConst.IS_WELCOME_JUMP, -1);
        }
        // Only the chosen view is visible. The other stays hidden in the layout and gets no
        // settings or clients.
        if (isNewJsBridge) {
            mWeb = mBridgeWeb;
            mCustWeb.setVisibility(View.GONE);
            mBridgeWeb.setVisibility(View.VISIBLE);
        } else {
            mWeb = mCustWeb;
            mCustWeb.setVisibility(View.VISIBLE);
            mBridgeWeb.setVisibility(View.GONE);
        }
        if (mFlags != null) {
            lat = mFlags.getString("lat");
            lng = mFlags.getString("lng");
            regionId = mFlags.getString("regionId");
        }
        WebUtils.initWebviewSettings(mWeb, activity);
        // Page scripts reach the native methods as window.android; the interface is added before
        // any URL is loaded.
        mWeb.addJavascriptInterface(new MyJavaScriptInterface(activity, handler), "android");
        mWeb.setWebChromeClient(new MsdWebChromeClient(pbWeb, this));

        MsdWebViewClient webViewClient = new MsdWebViewClient(activity, this);
        mWeb.setWebViewClient(webViewClient);
        return view;
    }

    public void back(boolean isVoice, boolean isBackWorker) {
        // When there is history and isBackWorker is false, the page goes back one step; otherwise
        // the activity closes. isVoice resets the cache mode to LOAD_DEFAULT after going back.
        if (mWeb.canGoBack() && !isBackWorker) {
            mWeb.goBack();
            if (isVoice) {
                WebSettings webSettings = mWeb.getSettings();
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void setErrorPage(boolean show) {
        mErrPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void interactiveJs() {
        if (isWelcomeJump == 4) {
            LogUtil.e("传参给js！！！！");
            // Values are inserted unquoted: lat 30.2, lng 120.1 and regionId 5 give
            // javascript:collectParams(30.2,120.1,5). Without a flags Bundle each value is null
            // and the call receives the word null.
            mWeb.loadUrl("javascript:collectParams(" + lat + "," + lng + "," + regionId + ")");

        } else if (StrUtils.isEquals("爱心购买", mPageTitle)) {
            LogUtil.e("传参给js！！！！");
            mWeb.loadUrl("javascript:collectParams(" + lat + "," + lng + "," + regionId + ")");
        } else if (StrUtils.isEquals("活动", mPageTitle)) {
            LogUtil.e("传参给js！！！！");
            mWeb.loadUrl("javascript:collectParams(" + lat + "," + lng + "," + regionId + ")");
        }

    }

    @Override
    public void onDetach() {
        if (mWeb != null) {
            // The view is detached from its parent, and its history, cache and content are cleared
            // before destroy, so nothing of the page remains.
            if (mWeb.getParent() != null) {
                ((ViewGroup) mWeb.getParent()).removeView(mWeb);
                mWeb.clearHistory();
                mWeb.clearCache(true);
                mWeb.loadUrl("about:blank");
            }
            mWeb.destroy();
        }
        mWeb = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses JavaScript timers and layout for every WebView in the process, not
        // only this one; resumeTimers below undoes it.
        mWeb.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWeb.resumeTimers();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void loadUrl(String mUrl) {
        mWeb.loadUrl(mUrl);
    }
}
