/*
 * View contract for the web presenter: it only needs a way to load a finished URL.
 */
package com.talvirio.hj.webview;

import com.alvilia.library.base.BaseView;

/**
 * WEB页面
 */

public interface WebMvpView extends BaseView {
    void loadUrl(String url);
}
