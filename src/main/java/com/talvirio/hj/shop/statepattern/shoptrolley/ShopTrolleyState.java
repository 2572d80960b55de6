package com.talvirio.hj.shop.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.shop.callback.OnConfirmOrderListener;

/**
 * Description:  购物车的状态
 */
public interface ShopTrolleyState {
  /**
   * 确认订单
   */
  void confirmOrder(OnConfirmOrderListener listener, double totalPrice, double startSendPrice,
      Context context);

  /**
   * 刷新购物车的价格变化
   */
  void refreshTrolleyPrice(TextView trolleyPriceTxv, RelativeLayout debtLlt, double totalPrice,
      double startSendPrice, Context context);
}
