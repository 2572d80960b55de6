/*
 * Holds the trolley's current state and forwards confirm and price-refresh calls to it.
 * refreshTrolleyState picks one of three state objects from whether there are goods and how the
 * total compares with the start price. The other two methods act on whichever state that last call
 * chose. Call it with current values before confirming or refreshing the label.
 */
package com.talvirio.hj.shop.statepattern.shoptrolley;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.hj.shop.callback.OnConfirmOrderListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:  购物车的状态管理
 */
public class ShopTrolleyStateContext {
  /**
   * 购物车中没有任何商品数据
   */
  private final static String KEY_TROLLEY_EMPTY = "KEY_TROLLEY_EMPTY";
  /**
   * 购物车中的商品数据总和没有达到商家起配价，无法配送
   */
  private final static String KEY_TROLLEY_NOT_ENOUGH = "KEY_TROLLEY_NOT_ENOUGH";
  /**
   * 购物车中的商品数据已经达到商家起配价，可以配送
   * */
  private final static String KEY_TROLLEY_ENOUGH = "KEY_TROLLEY_ENOUGH";

  /**
   * Starts as the empty state and changes only in refreshTrolleyState.
   */
  private ShopTrolleyState shopTrolleyState;

  /**
   * Each of the three keys maps to one state instance made once per context and reused on every
   * switch.
   */
  private Map<String, ShopTrolleyState> stateMap;

  public ShopTrolleyStateContext() {
    // The map must be filled before the lookup below, or stateMap would still be null.
    initTrolleyState();
    shopTrolleyState = stateMap.get(KEY_TROLLEY_EMPTY);
  }

  private void initTrolleyState() {
    //初始化Map存储ShopTrolleyState
    stateMap = new HashMap<>();
    stateMap.put(KEY_TROLLEY_EMPTY, new ShopGoodsEmptyState());
    stateMap.put(KEY_TROLLEY_NOT_ENOUGH, new ShopGoodsNotEnoughState());
    stateMap.put(KEY_TROLLEY_ENOUGH, new ShopGoodsEnoughState());
  }

  /**
   * 刷新购物车的状态
   */
  public void refreshTrolleyState(boolean hasGoods,double totalPrice,double startSendPrice){
    // Goods are checked first, so the prices are ignored when the trolley is empty.
    if (!hasGoods){
      shopTrolleyState=stateMap.get(KEY_TROLLEY_EMPTY);
    }else if (totalPrice<startSendPrice){
      // Example: a total of 15 against a start price of 20 gives not-enough; a total of exactly 20
      // falls through to enough.
      shopTrolleyState=stateMap.get(KEY_TROLLEY_NOT_ENOUGH);
    }else {
      shopTrolleyState=stateMap.get(KEY_TROLLEY_ENOUGH);
    }
  }

  /**
   * 确认订单
   * */
  public void confirmOrder(OnConfirmOrderListener listener, double totalPrice, double startSendPrice,
      Context context){
    // Uses the state from the last refreshTrolleyState call, not the prices passed here.
    shopTrolleyState.confirmOrder(listener,totalPrice,startSendPrice,context);
  }

  /**
   * 刷新购物车中的数据
   * */
  public void refreshTrolleyPrice(TextView trolleyPriceTxv, RelativeLayout debtLlt,
      double totalPrice, double startSendPrice, Context context){
    // Label text and selection come from the current state, which may be stale if
    // refreshTrolleyState was skipped.
    shopTrolleyState.refreshTrolleyPrice(trolleyPriceTxv,debtLlt,totalPrice,startSendPrice,context);
  }
}
