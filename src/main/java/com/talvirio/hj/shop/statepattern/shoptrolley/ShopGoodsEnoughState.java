/*
 * Shop trolley state used once the goods total reaches the starting delivery price. Confirming
 * goes straight through to the listener, and the label switches to a checkout prompt.
 */
package com.talvirio.hj.shop.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.shop.callback.OnConfirmOrderListener;

public class ShopGoodsEnoughState implements ShopTrolleyState {
  @Override public void confirmOrder(OnConfirmOrderListener listener, double totalPrice,
      double startSendPrice, Context context) {
    // No price check is made here; the context picks this state only when totalPrice is not below
    // startSendPrice.
    listener.confirmOrder();
  }

  @Override public void refreshTrolleyPrice(TextView trolleyPriceTxv, RelativeLayout debtLlt,
      double totalPrice, double startSendPrice, Context context) {
    trolleyPriceTxv.setText("     去结算     ");
    // Selected only in this state.
    debtLlt.setSelected(true);
  }
}
