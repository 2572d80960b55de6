/*
 * Shop trolley state used when the trolley has goods whose total is below the starting delivery
 * price. Both methods work out the shortfall, startSendPrice minus totalPrice. Confirming passes
 * the formatted shortfall to the listener's refusal callback, and refreshing shows it on the
 * label.
 */
package com.talvirio.hj.shop.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;

public class ShopGoodsNotEnoughState implements ShopTrolleyState {
  @Override public void confirmOrder(OnConfirmOrderListener listener, double totalPrice,
      double startSendPrice, Context context) {
    // A negative start price is raised to 0 so the shortfall is worked from a floor of zero.
    if (startSendPrice<0){
      startSendPrice=0;
    }
    // Example: startSendPrice 20 and totalPrice 12.5 give a shortfall of 7.5, which is formatted
    // into the message.
    double debtPrice=BigDecimalUtils.sub(startSendPrice,totalPrice);
    listener.cantConfirmOrder(EmptyUtils.checkStringNull(String.format(context.getString(R.string.shop_trolley_start_send_price_format),BigDecimalUtils.showNoZeroTwoFloorStr(debtPrice))));
  }

  @Override public void refreshTrolleyPrice(TextView trolleyPriceTxv, RelativeLayout debtLlt,
      double totalPrice, double startSendPrice, Context context) {
    // This is the same shortfall as in confirmOrder, but it is written to the label instead of
    // sent to the listener.
    double debtPrice=BigDecimalUtils.sub(startSendPrice,totalPrice);
    trolleyPriceTxv.setText(String.format(context.getString(R.string.shop_trolley_start_send_price_format),BigDecimalUtils.showNoZeroTwoFloorStr(debtPrice)));
    debtLlt.setSelected(false);
  }
}
