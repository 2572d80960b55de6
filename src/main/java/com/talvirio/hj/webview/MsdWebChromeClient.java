/*
 * Chrome client that drives a progress bar from load progress and reports page state to an
 * OnPageListener. A received title containing "Error" marks the page as an error page. Progress
 * below 100 shows and updates the bar; reaching 100 hides it and asks the listener to run its
 * JavaScript step. JS alert, prompt and confirm go to the default handling.
 */
package com.talvirio.hj.webview;

import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alvilia.library.utils.LogUtil;

/**
 * 自定义WebChromeClient
 */
public class MsdWebChromeClient extends WebChromeClient {

    /**
     * 进度条
     */
    private ProgressBar mProgressBar;

    /**
     * Receives the error-page flag and the load-complete callback; it must be non-null, because
     * both are called without a check.
     */
    private OnPageListener listener;
    /**
     * 自定义WebChromeClient构造方法
     * @param progressBar 进度条
     */
    public MsdWebChromeClient(ProgressBar progressBar, OnPageListener listener) {
        //设置进度条
        mProgressBar = progressBar;
        this.listener = listener;
    }
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        LogUtil.e("网页标题==>>"+title);
        // The match is case-sensitive: "Error 404" sets the flag, "error 404" does not.
        if(title.contains("Error")){
            listener.setErrorPage(true);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only the value 100 counts as finished; any lower value keeps the bar showing.
        if (newProgress == 100) {
            // 隐藏进度条
            mProgressBar.setVisibility(View.GONE);

            //跳转到相应页需要JS解析
            listener.interactiveJs();
        } else {
            // Shows the bar again when a new load starts after an earlier one hid it.
            if (View.GONE == mProgressBar.getVisibility()) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            //设置进度值
            mProgressBar.setProgress(newProgress);
        }
    }
}
