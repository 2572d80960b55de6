/*
 * Tells the user their order changed and offers two outcomes. The cancel-styled button posts an
 * event to clear the cart, dismisses, and finishes the host Activity. The other button dismisses
 * and calls the registered callback. Back and outside touches are disabled.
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
import com.talvirio.hj.ecommerce.data.event.EShoppingClearCartEvent;
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp;

import org.greenrobot.eventbus.EventBus;

public class ShopConfirmOrderChangeDialog extends Dialog {
    onReportCallBack reportCallBack;
    private final View mDialogView;
    private Context mContext;

    /**
     * Requires an Activity because the first button finishes it; cartId is only carried into the
     * clear-cart event.
     */
    public ShopConfirmOrderChangeDialog(@NonNull Activity context, ShopCreateOrderResp shopCreateOrderResp, int cartId) {
        super(context, R.style.MessageDialogStyle);
        mContext = context;
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_orderchange, null);
        ((TextView) mDialogView.findViewById(R.id.dialog_shop_cancel_body)).setText(shopCreateOrderResp.getMsg() + "");
        // The event is posted before the Activity finishes, so subscribers receive the cart id
        // while the screen is still open.
        mDialogView.findViewById(R.id.dialog_shop_cancel_ok).setOnClickListener(v -> {
            EventBus.getDefault().post(new EShoppingClearCartEvent(cartId));
            dismiss();
            context.finish();
        });
        // Dismisses even when no callback is registered; the callback, if any, runs after the
        // dialog closes.
        mDialogView.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            dismiss();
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
        getWindow().setGravity(Gravity.CENTER);
        setContentView(mDialogView);
        ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Fixed 250dp width, matching the other confirm dialogs.
        p.width = DisplayUtil.dip2px(mContext,250);
        getWindow().setAttributes(p);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 确认按钮点击事件回调
     */
    public interface onReportCallBack {
        void onReportClick();
    }
}
