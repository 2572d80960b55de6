/*
 * Below-start-price behaviour. Checkout builds a message from the start-send-price format and
 * hands it to the listener's cantConfirmOrder instead of confirming. The price refresh writes the
 * same format into the tip view and leaves the checkout button unselected.
 */
package com.talvirio.hj.ecommerce.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;

/**
 * 商品金额 < 起送价格 的状态实现
 */

public class EShopGoodsNotEnoughState implements EShopTrolleyState {

    /**
     * A negative total is clamped to 0 before sub: a total of -3 with a start price of 20 passes
     * 20 and 0. The result goes through showNoZeroTwoFloorStr before filling the format.
     */
    @Override
    public void confirmOrder(OnConfirmOrderListener listener, double startSendPrice,
                             double totalPrice, Context context) {
        //计算还差多少元起送
        double surplus = BigDecimalUtils.sub(startSendPrice,
                (totalPrice < 0 ? 0 : totalPrice));
        String txt = String.format(context.getString(R.string.shop_trolley_start_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(surplus));
        //点击结算提示不能下单
        listener.cantConfirmOrder(EmptyUtils.checkStringNull(txt));
    }

    /**
     * Unlike confirmOrder, this passes totalPrice first and startSendPrice second to sub, with no
     * clamp on a negative total.
     */
    @Override
    public void refreshTrolleyPrice(TextView tvSendTip, RelativeLayout rlConfirm, double startSendPrice, double totalPrice, Context context) {
        //计算还差多少元起送
        double surplus = BigDecimalUtils.sub(totalPrice, startSendPrice);
        String txt = String.format(
                context.getString(R.string.shop_trolley_start_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(surplus));
        tvSendTip.setText(txt);
        rlConfirm.setSelected(false);//去结算背景
    }
}
