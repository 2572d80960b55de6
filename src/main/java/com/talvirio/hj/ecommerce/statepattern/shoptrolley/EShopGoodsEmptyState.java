/*
 * Empty-cart behaviour for the trolley. Checkout shows a toast asking the user to pick goods and
 * never calls the listener. The price refresh fills the start-send-price format with the total and
 * leaves the checkout button unselected.
 */
package com.talvirio.hj.ecommerce.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;

/**
 * 商品为空的状态实现
 */

public class EShopGoodsEmptyState implements EShopTrolleyState {

    @Override
    public void confirmOrder(OnConfirmOrderListener listener, double startSendPrice,
                             double totalPrice, Context context) {
        //点击结算提示不能下单
        ToastUtil.showToast("请选择商品!");
    }

    @Override
    public void refreshTrolleyPrice(TextView tvSendTip, RelativeLayout rlConfirm, double startSendPrice,
                                    double totalPrice, Context context) {
        // The total, not startSendPrice, fills the format; startSendPrice is not read anywhere in
        // this class.
        String txt = String.format(
                context.getString(R.string.shop_etrolley_init_start_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(totalPrice));
        tvSendTip.setText(txt);
        rlConfirm.setSelected(false);//去结算背景
    }
}
