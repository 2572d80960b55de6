/*
 * Fills the fragment's view fields from its inflated layout. Each required view is found by id,
 * and every view except the error page is checked against the field's type. unbind sets the same
 * fields to null and throws if called twice.
 */
package com.talvirio.hj.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talvirio.hj.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.mCustWeb = Utils.findRequiredViewAsType(source, R.id.custom_webView, "field 'mCustWeb'", WebView.class);
    // The error page is looked up without a type check because its field is a plain View.
    target.mErrPage = Utils.findRequiredView(source, R.id.errorPage, "field 'mErrPage'");
    target.mBridgeWeb = Utils.findRequiredViewAsType(source, R.id.bridge_webView, "field 'mBridgeWeb'", BridgeWebView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWeb = null;
    target.mCustWeb = null;
    target.mErrPage = null;
    target.mBridgeWeb = null;
    target.tvRetry = null;
  }
}
