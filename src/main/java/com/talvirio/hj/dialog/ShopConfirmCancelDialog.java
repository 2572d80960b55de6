/*
 * Modal message dialog with one confirm button that reports the press to a registered
 * onReportCallBack. It is 250dp wide and cannot be cancelled by back or an outside touch.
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
import android.widget.TextView;

import com.uuzuche.lib_zxing.DisplayUtil;
import com.talvirio.hj.R;

public class ShopConfirmCancelDialog extends Dialog {
    /**
     * When null, the confirm button does nothing.
     */
    onReportCallBack reportCallBack;
    private final View mDialogView;
    private Context mContext;

    public ShopConfirmCancelDialog(@NonNull Context context, String msg) {
        super(context, R.style.MessageDialogStyle);
        mContext = context;
        // Inflated in the constructor so the message and click listener are set before onCreate
        // installs the view.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_cancel, null);
        ((TextView) mDialogView.findViewById(R.id.dialog_shop_cancel_body)).setText(msg);
        // The button does not dismiss the dialog; since cancelling is disabled, the callback is
        // the only path out.
        mDialogView.findViewById(R.id.dialog_shop_cancel_ok).setOnClickListener(v -> {
            if (reportCallBack != null) {
                reportCallBack.onReportClick();
            }
        });
    }

    public void setOnReportClickListener(onReportCallBack reportCallBack) {
        this.reportCallBack = reportCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context must be an Activity for this cast.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Fixed width of 250dp converted to pixels; the height comes from the window attributes
        // unchanged.
        p.width = DisplayUtil.dip2px(mContext,250);
        getWindow().setAttributes(p);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 按钮点击事件回调
     */
    public interface onReportCallBack {
        void onReportClick();
    }
}
