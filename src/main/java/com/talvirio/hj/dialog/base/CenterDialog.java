/*
 * Adds nothing to BaseDialog; its one constructor uses the default theme.
 */
package com.talvirio.hj.dialog.base;

import android.content.Context;

/**
 * 居中dialog基类
 */
public abstract class CenterDialog extends BaseDialog {

    public CenterDialog(Context context) {
        super(context);
    }

}
