/*
 * Hosts a WebView that shows a tickets web page and exchanges data with it through JavaScript. The
 * URL and query string given to newInstance are read back in onCreateView, which also sets up the
 * WebView's settings, a JavaScript interface, and its chrome and page clients. initViews then
 * passes both strings to the WebPresenter, and loadUrl is the WebMvpView entry that puts a URL
 * into the WebView. interactiveJs sends signing parameters (app version, token, user id) to the
 * page's setSignatureParams, and a payment-success event from EventBus is passed on to the page's
 * paySuccess. The WebView's timers follow the fragment's pause and resume, and onDetach tears the
 * WebView down and sets the field to null.
 */
package com.talvirio.hj.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alvilia.library.base.AppState;
import com.alvilia.library.base.BaseApplication;
import com.alvilia.library.base.BaseFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.Req.TicketsReq;
import com.talvirio.hj.pay.event.TicketsPaySuccessEvent;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.WebUtils;
import com.talvirio.hj.webview.MsdWebChromeClient;
import com.talvirio.hj.webview.MsdWebViewClient;
import com.talvirio.hj.webview.MyJavaScriptInterface;
import com.talvirio.hj.webview.OnPageListener;
import com.talvirio.hj.webview.WebMvpView;
import com.talvirio.hj.webview.WebPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewTicketsFragment extends BaseFragment implements OnPageListener, WebMvpView {
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.custom_webView)
    WebView mWeb;
    @BindView(R.id.errorPage)
    View mErrPage;
    @BindView(R.id.bridge_webView)
    BridgeWebView mBridgeWeb;
    /**
     * Given to MyJavaScriptInterface; because it is bound to the main looper, anything posted
     * through it runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private WebPresenter webPresenter;
    /**
     * Both stay null when the fragment was created without arguments, and they reach the presenter
     * unchanged in that case.
     */
    private String mUrl;
    private String mQueries;

    private FragmentActivity activity;

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }


    /**
     * The two keys written here must match the ones read in onCreateView; arguments set this way
     * are restored when the system recreates the fragment.
     */
    public static WebViewTicketsFragment newInstance(String htmlUrl,String queryBundle){
        WebViewTicketsFragment newFragment = new WebViewTicketsFragment();
        Bundle arg = new Bundle();
        arg.putString("htmlUrl",htmlUrl);
        arg.putString("queryBundle",queryBundle);
        newFragment.setArguments(arg);
        return newFragment;
    }

    /**
     * Keeps the presenter in webPresenter so initViews can use it, and passes the activity field
     * as it stands when this runs.
     */
    protected WebPresenter createWebPresenter() {
        webPresenter = new WebPresenter(this,activity);
        return webPresenter;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initViews(View view, Bundle savedInstanceState) {
        // Downloads are not handled inside the WebView: each download URL becomes an ACTION_VIEW
        // intent in the BROWSABLE category, so another app opens the file.
        mWeb.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        });

        webPresenter.queryUrlByUrl(mUrl,mQueries);
    }

    @Override
    @Nullable
    @SuppressLint("JavascriptInterface")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mWeb and pbWeb are used right after this call, so the base class's view creation must
        // have filled them by now.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        activity = getActivity();
        Bundle arg = getArguments();
        if (arg != null) {
            mUrl = arg.getString("htmlUrl");
            mQueries = arg.getString("queryBundle");
        }
        WebUtils.initWebviewSettings(mWeb,activity);
        // Page scripts reach this object as window.android.
        mWeb.addJavascriptInterface(new MyJavaScriptInterface(activity, handler), "android");

        // Both clients get this fragment as their OnPageListener; the chrome client also drives
        // the progress bar.
        mWeb.setWebChromeClient(new MsdWebChromeClient(pbWeb, this));
        MsdWebViewClient webViewClient = new MsdWebViewClient(activity, this);
        mWeb.setWebViewClient(webViewClient);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    /**
     * If the WebView has history and forceLogicBack is false, it steps back one page and, when
     * clearCache is set, returns the cache mode to LOAD_DEFAULT. Otherwise the whole activity
     * finishes, not just this fragment.
     */
    public void back(boolean clearCache, boolean forceLogicBack) {
        if (mWeb.canGoBack() && !forceLogicBack) {
            mWeb.goBack();
            if (clearCache) {
                mWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void setErrorPage(boolean show) {
        mErrPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void interactiveJs() {
        String versionName = AppUtil.getVersionName(BaseApplication.getInstance().getContext());
        // An empty token is sent as "" so the JSON always carries the field.
        String token = EmptyUtils.isEmpty(AppState.getInstance().getToken()) ? "" : AppState.getInstance().getToken();
        Integer userId = UserInfoUtils.userId();

        //配置所需要传递给H5的参数
        TicketsReq webTicketsBean = new TicketsReq(versionName,
                "YOUR_APP_KEY",
                "json", "3.5.0", token, "md5", userId);

        // Gson turns the request into a JSON object literal, which is spliced straight into the
        // script, so the page receives an object rather than a quoted string.
        Gson gson = new Gson();
        String toJson = gson.toJson(webTicketsBean);

        if (mWeb != null) {
            // evaluateJavascript needs API 19, which is why this method is marked KITKAT; the
            // value the script returns is only logged.
            mWeb.evaluateJavascript("javascript:setSignatureParams(" + toJson + ")", value -> {
                LogUtil.e("JS返回的字符串");
            });
        }
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onDetach() {
        // The WebView is removed from its parent, then its history and cache are cleared and it is
        // pointed at about:blank before destroy(). destroy() still runs when the WebView has no
        // parent.
        if (mWeb != null) {
            if (mWeb.getParent() != null) {
                ((ViewGroup) mWeb.getParent()).removeView(mWeb);
                mWeb.clearHistory();
                mWeb.clearCache(true);
                mWeb.loadUrl("about:blank");
            }
            mWeb.destroy();
        }
        // The field is null from here on; of the methods below, only interactiveJs checks for
        // that.
        mWeb = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not only this one, and resumeTimers undoes that.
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
    public void loadUrl(String newUrl) {
        mWeb.loadUrl(newUrl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onPaySuccess(TicketsPaySuccessEvent pay) {
        // The result is only forwarded when the application holds a user; the event's JSON is
        // inserted as the argument of the page's paySuccess, and its return value is ignored.
        if (LifePlusApplication.getInstance().user != null) {
            mWeb.evaluateJavascript("javascript:paySuccess(" + pay.getToJson() + ")", value -> {
            });
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
