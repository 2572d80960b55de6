/*
 * Checkout-allowed behaviour for the trolley. Clicking checkout calls the listener's confirmOrder,
 * and the price refresh shows a fixed buy-now label and marks the checkout button selected.
 * Neither method reads the prices or the context.
 */
package com.talvirio.hj.ecommerce.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;

/**
 * 商品金额 >= 起送价格 的状态实现
 */

public class EShopGoodsEnoughState implements EShopTrolleyState {

    @Override
    public void confirmOrder(OnConfirmOrderListener listener, double startSendPrice,
                             double totalPrice, Context context) {
        //点击结算，去支付
        listener.confirmOrder();
    }

    @Override
    public void refreshTrolleyPrice(TextView tvSendTip, RelativeLayout rlConfirm, double startSendPrice,
                                    double totalPrice, Context context) {
        tvSendTip.setText("     立即购买     ");
        rlConfirm.setSelected(true);//去结算背景
    }
}
