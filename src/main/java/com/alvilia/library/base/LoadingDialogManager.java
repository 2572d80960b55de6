/*
 * Shows and hides a single reusable spinner dialog tied to one context. The dialog is built on the
 * first show and reused afterward, and repeated show or dismiss calls are harmless.
 */
package com.alvilia.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * One loading dialog per screen: a spinner on a transparent window that the back key can't close.
 */
public class LoadingDialogManager {

    private final Context context;
    private Dialog dialog;

    public LoadingDialogManager(Context context) {
        this.context = context;
    }

    public void showLoadingDialog() {
        // No dialog is shown for an activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            // Built lazily on the first show and kept, so later calls reuse the same dialog.
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                // The transparent window background leaves only the spinner visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Prevents a second show while the dialog is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoadingDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
