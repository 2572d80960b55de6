/*
 * Static checks that turn shop and dish status codes into booleans, plus helpers that toast or
 * read the trolley.
 */
package com.talvirio.hj.shop.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.constant.NewComer;
import com.talvirio.hj.shop.data.constant.ShopIsVip;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;

public class ShopStateCheckUtil {
  public static boolean isShopOpen(String shopStatus) {
    // Here "0" means open; the int overload below treats 1 as open instead.
    return "0".equalsIgnoreCase(EmptyUtils.checkStringNull(shopStatus));
  }

  public static boolean isOutOfDelivery(String outOfDelivery) {
    // True when the code is "0"; all string checks compare case-insensitively with a single digit.
    return "0".equalsIgnoreCase(EmptyUtils.checkStringNull(outOfDelivery));
  }

  public static boolean isScopeOfDelivery(String scope) {
    return "1".equalsIgnoreCase(EmptyUtils.checkStringNull(scope));
  }

  public static boolean isDishType(String dishStatus) {
    // Uses StrUtils.filterEmpty instead of EmptyUtils.checkStringNull on the input.
    return "0".equalsIgnoreCase(StrUtils.filterEmpty(dishStatus));
  }

  public static boolean checkShopStatus(boolean shopStatus){
    // Toasts when closed but still returns the flag, so a call can sit inside a condition.
    if (!shopStatus)
      ToastUtil.showToastCenter("商店已打烊");
    return shopStatus;
  }

  public static boolean isJoinActive(String joinActive) {
    return "1".equalsIgnoreCase(EmptyUtils.checkStringNull(joinActive));
  }

  /**
   * 购物车中是否有状态为0的商品
   * */
  public static boolean checkShoppingCartHasGoods(int sellerId){
    ShoppingCartManager shoppingCartManager=ShoppingCartManager.getInstance();
    // The list comes from the shared ShoppingCartManager instance for this seller.
    List<DishInfoBean> dishInfoBeanList=shoppingCartManager.getShoppingCartList(sellerId);
    for (DishInfoBean infoBean : dishInfoBeanList) {
      // The first item with status 0 ends the search; an empty list gives false.
      if (infoBean.getStatus()==0){
        return true;
      }
    }
    return false;
  }

  public static boolean isNewComer(int sellerIsNew){
    // Compares with the NewComer constant, not a literal.
    return sellerIsNew==NewComer.IS_NEW_CUSTOMER;
  }
  /**
   * true - 营业状态 ｜false - 休息状态
   */
  public static boolean isShopOpen(int openStatus) {
    // Any value other than 1 counts as resting.
    return 1 == openStatus;
  }

  /**
   * 不是商家，而是vip商家
   */
  public static boolean isVipShop(int isVip) {
    // Compares with the ShopIsVip constant.
    return isVip == ShopIsVip.IS_VIP;
  }
}
