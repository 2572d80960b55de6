/*
 * Centered confirmation dialog for a group refund whose width is 80% of the display. The confirm
 * button does nothing unless a callback was set through setOnReportClickListener. When a callback
 * is set, the click dismisses the dialog first and then runs the callback. The dismiss button only
 * closes the dialog.
 */
package com.talvirio.hj.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.talvirio.hj.R;

public class GroupRefundDialog extends Dialog {
    private final View mDialogView;
    onReportCallBack reportCallBack;
    /**
     * Kept so onCreate can cast it to Activity to read the display size, so the context passed to
     * the constructor must be an Activity or onCreate throws ClassCastException.
     */
    private Context mContext;

    public GroupRefundDialog(@NonNull Context context) {
        super(context, R.style.MessageDialogStyle);
        this.mContext = context;
        this.mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_group_refund, null);
        this.mDialogView.findViewById(R.id.dialog_refund_dismiss).setOnClickListener((view) -> {
            this.dismiss();
        });
        this.mDialogView.findViewById(R.id.dialog_refund_ok).setOnClickListener((view) -> {
            // Without a callback the confirm click leaves the dialog open.
            if (reportCallBack != null) {
                dismiss();
                reportCallBack.onReportClick();
            }
        });
    }

    public GroupRefundDialog setOnReportClickListener(onReportCallBack reportCallBack) {
        this.reportCallBack = reportCallBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(this.mDialogView);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Width is 80% of the display width, truncated by the int cast; for example, 1080 px
        // becomes 864 px.
        layoutParams.width = (int) ((double) display.getWidth() * 0.8D);
        this.getWindow().setAttributes(layoutParams);

    }

    public interface onReportCallBack {
        void onReportClick();
    }
}
