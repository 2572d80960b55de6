package com.talvirio.hj.ecommerce.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;

/**
 * One implementation per cart state. Prices are passed on every call, so implementations keep no
 * data and the context can share single instances.
 */
public interface EShopTrolleyState {

    /**
     * 点击结算按钮
     * @param listener
     * @param startSendPrice
     * @param totalPrice
     * @param context
     */
    void confirmOrder(OnConfirmOrderListener listener,
                      double startSendPrice,
                      double totalPrice,
                      Context context);

    /**
     * 刷新购物车金额
     * @param tvSendTip
     * @param rlConfirm
     * @param startSendPrice
     * @param totalPrice
     * @param context
     */
    void refreshTrolleyPrice(TextView tvSendTip,
                             RelativeLayout rlConfirm,
                             double startSendPrice,
                             double totalPrice,
                             Context context);
}
