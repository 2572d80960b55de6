/*
 * Callbacks a page host implements to toggle its error view and push values into page JavaScript.
 */
package com.talvirio.hj.webview;

public interface OnPageListener {

    void setErrorPage(boolean show);

    void interactiveJs();
}
