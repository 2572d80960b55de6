/*
 * Binds WebViewDriveFragment's six view fields by id under a root view and clears them on unbind.
 * errorPage is bound as a plain View, while the others are cast to their declared classes. A
 * missing or mistyped view throws during the constructor, and a second unbind throws because the
 * stored target is already null.
 */
package com.talvirio.hj.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talvirio.hj.R;

public class WebViewDriveFragment_ViewBinding implements Unbinder {
  private WebViewDriveFragment target;

  @UiThread
  public WebViewDriveFragment_ViewBinding(WebViewDriveFragment target, View source) {
    this.target = target;

    // Lookups run against source, so it must contain every one of these ids.
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.custom_webView, "field 'mWeb'", WebView.class);
    target.mErrPage = Utils.findRequiredView(source, R.id.errorPage, "field 'mErrPage'");
    target.mBridgeWeb = Utils.findRequiredViewAsType(source, R.id.bridge_webView, "field 'mBridgeWeb'", BridgeWebView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWeb = null;
    // This only drops the field reference; the WebView itself is destroyed in the fragment's
    // onDetach when mWeb is still set there.
    target.mWeb = null;
    target.mErrPage = null;
    target.mBridgeWeb = null;
    target.tvRetry = null;
    target.flWeb = null;
  }
}
