/*
 * Wraps one Dialog whose only content is a ProgressBar. The dialog is built once in the
 * constructor and then shown or dismissed on request.
 */
package com.talvirio.hj.mine.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a login request is on its way.
 */
public class LoadingLoginDialogManager {
    private final Dialog dialog;

    public LoadingLoginDialogManager(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so Back or a tap outside cannot close it. dismissLoadingDialog must be
        // called on every outcome, or the dialog stays on screen.
        dialog.setCancelable(false);
    }

    public void showLoadingDialog() {
        dialog.show();
    }

    public void dismissLoadingDialog() {
        dialog.dismiss();
    }
}
