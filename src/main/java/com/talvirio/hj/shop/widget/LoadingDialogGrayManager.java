package com.talvirio.hj.shop.widget;

import android.content.Context;

import com.alvilia.library.base.LoadingDialogManager;

/**
 * The loading dialog of the order confirmation page.
 */
public class LoadingDialogGrayManager extends LoadingDialogManager {

    public LoadingDialogGrayManager(Context context) {
        super(context);
    }
}
