/*
 * Message dialog with cancel and confirm buttons, 271 by 120dp and centred. Cancel always closes
 * it, and confirm closes it and calls the registered callback. Its cancel settings are left at the
 * Dialog defaults.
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

public class ShopOrderListDialog extends Dialog  {
    private final View mDialogView;
    private Context mContext;
    /**
     * Set through setOnReportClickListener; confirm acts only when it is non-null.
     */
    ShopOrderListDialog.OnDialogClickCallBack clickCallBack;
    /**
     * The context must be an Activity, because onCreate casts it.
     */
    public ShopOrderListDialog(@NonNull Context context, String msg) {
        super(context, R.style.MessageDialogStyle);
        mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shoporder_list, null);
        ((TextView) mDialogView.findViewById(R.id.dialog_shoporder_body)).setText(msg);
        // Closes the dialog without notifying the callback.
        mDialogView.findViewById(R.id.dialog_shoporder_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopOrderListDialog.this.dismiss();
            }
        });
        // With no callback registered, pressing confirm neither dismisses nor does anything else.
        mDialogView.findViewById(R.id.dialog_shoporder_ok).setOnClickListener(view -> {
            if (clickCallBack != null) {
                ShopOrderListDialog.this.dismiss();
                clickCallBack.onClickCallBack();
            }
        });
    }
    /**
     * Registers the confirm callback; a later call replaces the earlier one.
     */
    public void setOnReportClickListener(OnDialogClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Both width and height are fixed in dp, so a long message is limited to the 120dp height.
        p.width = DisplayUtil.dip2px(mContext,271);
        p.height = DisplayUtil.dip2px(mContext,120);
        getWindow().setAttributes(p);
    }
    public interface OnDialogClickCallBack{
        void onClickCallBack();
    }
}
