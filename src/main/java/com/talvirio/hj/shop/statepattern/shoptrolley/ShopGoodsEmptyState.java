/*
 * Shop trolley state used when the trolley holds no goods. Ordering is refused with a prompt to
 * pick goods, and the price label shows the shop's starting delivery price.
 */
package com.talvirio.hj.shop.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;

public class ShopGoodsEmptyState implements ShopTrolleyState {
  /**
   * The listener is never called, so no confirm or refusal callback fires while the trolley is
   * empty.
   */
  @Override public void confirmOrder(OnConfirmOrderListener listener, double totalPrice,
      double startSendPrice, Context context) {
    //请选择商品
    ToastUtil.showToast("请选择商品!");
  }

  @Override public void refreshTrolleyPrice(TextView trolleyPriceTxv, RelativeLayout debtLlt,
      double totalPrice, double startSendPrice, Context context) {
    // The start-send price is formatted into the string resource through BigDecimalUtils before it
    // is shown.
    trolleyPriceTxv.setText(String.format(context.getString(R.string.shop_trolley_init_start_send_price_format),BigDecimalUtils.showNoZeroTwoFloorStr(startSendPrice)));
    // Deselected, the same as the not-enough state; only the enough state selects it.
    debtLlt.setSelected(false);
  }
}
