/*
 * Small centered notice dialog of 194 by 124 dp with no buttons; tapping anywhere on its content
 * closes it. onCreate converts the size to pixels with DisplayUtil.dip2px.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.uuzuche.lib_zxing.DisplayUtil;
import com.talvirio.hj.R;

public class RepeatDialog extends Dialog {

    private final View mDialogView;
    private Context mContext;

    public RepeatDialog(@NonNull Context context) {
        super(context, R.style.MessageDialogStyle);
        this.mContext=context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_repeat_post, null);
        // The listener sits on the root view, so any tap inside the dialog's content dismisses it.
        this.mDialogView.setOnClickListener(view -> this.dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(this.mDialogView);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The fixed dp sizes are converted to pixels for the current screen density, so the box
        // keeps the same physical size across screens.
        layoutParams.width = DisplayUtil.dip2px(mContext,194);
        layoutParams.height = DisplayUtil.dip2px(mContext,124);
        this.getWindow().setAttributes(layoutParams);

    }

    public interface onReportCallBack {
        void onReportClick();
    }
}
