/*
 * Warns the user when a discounted dish is added beyond its discount limit, so it will be charged
 * at full price.
 */
package com.talvirio.hj.shop.utils;

import android.support.v4.app.FragmentActivity;

import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

public class ShopDishStatusCheckUtils {

  /**
   * 优惠菜品使用超过设定范围限制 提示按原价购买
   * */
  public static void checkOverLimit(DishInfoBean infoBean, FragmentActivity activity){
    //dishOverLimit  次数
    int overLimit=infoBean.getDishOverLimit();
    // True once the count exceeds the limit; with a limit of 2, a count of 3 shows the toast.
    if (infoBean.getDishNumber()>=overLimit+1){
      ToastUtil.showToast(activity,"已超出优惠数量，按原价购买。");
    }
  }

}
