/*
 * Connects WebViewTicketsFragment to its layout. The constructor looks up four views in the source
 * view by id and assigns them to the fragment's fields, and each lookup fails if the view is
 * missing or, for the typed ones, of the wrong class. unbind sets those fields and its own target
 * to null, so a second call throws IllegalStateException.
 */
package com.talvirio.hj.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talvirio.hj.R;

public class WebViewTicketsFragment_ViewBinding implements Unbinder {
  private WebViewTicketsFragment target;

  @UiThread
  public WebViewTicketsFragment_ViewBinding(WebViewTicketsFragment target, View source) {
    this.target = target;

    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.custom_webView, "field 'mWeb'", WebView.class);
    // mErrPage is declared as a plain View, so no type check is applied to it.
    target.mErrPage = Utils.findRequiredView(source, R.id.errorPage, "field 'mErrPage'");
    target.mBridgeWeb = Utils.findRequiredViewAsType(source, R.id.bridge_webView, "field 'mBridgeWeb'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewTicketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbWeb = null;
    target.mWeb = null;
    target.mErrPage = null;
    target.mBridgeWeb = null;
  }
}
