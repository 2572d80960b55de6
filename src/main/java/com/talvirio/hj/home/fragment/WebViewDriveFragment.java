/*
 * Shows a web page inside a fragment, reading a url and a query string from its arguments and
 * handing them to a WebPresenter. onCreateView configures the WebView with settings, a JavaScript
 * interface, chrome and page clients, and a retry button. initViews adds a download handler and
 * passes the url and query to the presenter. The fragment implements the WebMvpView callbacks
 * loadUrl, setErrorPage and interactiveJs, which switch between the error page and the web frame.
 * back steps through web history or finishes the activity, and the lifecycle overrides pause,
 * resume and finally destroy the WebView.
 */
package com.talvirio.hj.home.fragment;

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
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseFragment;
import com.alvilia.library.base.BasePresenter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talvirio.hj.R;
import com.talvirio.hj.utils.WebUtils;
import com.talvirio.hj.webview.MsdWebChromeClient;
import com.talvirio.hj.webview.MsdWebViewClient;
import com.talvirio.hj.webview.MyJavaScriptInterface;
import com.talvirio.hj.webview.OnPageListener;
import com.talvirio.hj.webview.WebMvpView;
import com.talvirio.hj.webview.WebPresenter;

public class WebViewDriveFragment extends BaseFragment implements OnPageListener,WebMvpView {
    private WebPresenter webPresenter;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.custom_webView)
    WebView mWeb;
    @BindView(R.id.errorPage)
    View mErrPage;
    @BindView(R.id.bridge_webView)
    BridgeWebView mBridgeWeb;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;

    /**
     * Both come from the arguments set in newInstance and stay null when the fragment has no
     * arguments.
     */
    private String mUrl;
    private String mQueries;
    /**
     * Captured in onCreateView; back, the JavaScript interface and the page client use it, and it
     * is null before that point.
     */
    private FragmentActivity activity;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread; it is shared
     * with the JavaScript interface.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }

    /**
     * The keys htmlUrl and queryBundle must match the ones read in onCreateView; either value may
     * be null.
     */
    public static WebViewDriveFragment newInstance(String htmlUrl, String queryBundle){
        WebViewDriveFragment fragment = new WebViewDriveFragment();
        Bundle args = new Bundle();
        args.putString("htmlUrl", htmlUrl);
        args.putString("queryBundle", queryBundle);
        fragment.setArguments(args);
        return fragment;
    }

    protected WebPresenter createWebPresenter() {
        // The presenter is kept in webPresenter as well as returned, because initViews calls
        // queryUrlByUrl on that field.
        webPresenter = new WebPresenter(this, activity);
        return webPresenter;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // downloads are handed to an external browser
        mWeb.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        });

        // Passes the url and query string read from the arguments; both are null if the fragment
        // was built without newInstance.
        webPresenter.queryUrlByUrl(mUrl, mQueries);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mUrl = arguments.getString("htmlUrl");
            mQueries = arguments.getString("queryBundle");
        }

        // The interface object is exposed to page scripts under the name android, so page
        // JavaScript reaches it as window.android.
        WebUtils.initWebviewSettings(mWeb, activity);
        mWeb.addJavascriptInterface(new MyJavaScriptInterface(activity, handler), "android");
        // The chrome client receives the progress bar, plus this fragment as its OnPageListener.
        mWeb.setWebChromeClient(new MsdWebChromeClient(pbWeb,this));
        MsdWebViewClient webViewClient = new MsdWebViewClient(activity, this);
        mWeb.setWebViewClient(webViewClient);

        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads the current page. The error page is hidden only by interactiveJs
                // or setErrorPage(false).
                mWeb.reload();
            }
        });

        return view;
    }

    /**
     * Goes back in the web history, or finishes the activity when there is no
     * history or a logic back is forced.
     *
     * @param clearCache     resets the cache mode to the default after going back
     * @param forceLogicBack finishes the activity even if the web view can go back
     */
    public void back(boolean clearCache, boolean forceLogicBack){
        if (mWeb.canGoBack() && !forceLogicBack){
            mWeb.goBack();
            if (clearCache){
                // LOAD_DEFAULT replaces whatever cache mode these settings held before the step
                // back.
                mWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        }else{
            // Finishing the activity closes the whole screen that hosts this fragment, not just
            // the fragment itself.
            activity.finish();
        }
    }

    @Override
    public void loadUrl(String url){
        mWeb.loadUrl(url);
    }

    @Override
    public void setErrorPage(boolean isShown) {
        // flWeb is hidden in both cases, and interactiveJs is what makes it visible again.
        int visibility = isShown ? View.VISIBLE : View.GONE;
        mErrPage.setVisibility(visibility);
        flWeb.setVisibility(View.GONE);
    }

    @Override
    public void interactiveJs() {
        flWeb.setVisibility(View.VISIBLE);
        mErrPage.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        if (mWeb != null) {
            // When attached, the view is first removed from its parent, then has its history and
            // cache cleared and is pointed at about:blank. Without a parent, only destroy is
            // called.
            if (mWeb.getParent() != null) {
                ((ViewGroup) mWeb.getParent()).removeView(mWeb);
                mWeb.clearHistory();
                mWeb.clearCache(true);
                mWeb.loadUrl("about:blank");
            }
            mWeb.destroy();
        }
        // Nulled after destroy so the destroyed WebView is not used again through this field.
        mWeb = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the
        // process, not just this one; onResume reverses it with resumeTimers.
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
}
