/*
 * Static helpers that turn raw server flags into booleans and check shop and cart conditions. The
 * value that means true differs per field, so each helper hard-codes its own.
 */
package com.talvirio.hj.ecommerce.utils;

import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;

import java.util.List;

/**
 * 超市状态判断工具类
 * 1.营业状态
 * 2.是否为菜品
 * 3.是否为配送范围内
 * 4.是否超出配送范围
 */

public class EShopStateCheckUtil {
    /**
     * 营业状态
     *
     * @param status
     * @return
     */
    public static boolean isShopOpen(String status) {
        // A String status counts as open only for "0" (case-insensitive), whereas the int overload
        // below treats 1 as open.
        return "0".equalsIgnoreCase(EmptyUtils.checkStringNull(status));
    }

    public static boolean isShopOpen(int status) {
        return 1 == status;
    }

    /**
     * 用户距离与配送范围
     *
     * @param difference
     * @return
     */
    public static boolean isOutOfDelivery(String difference) {
        // "0" means out of range and "1" means in range; any other value makes both helpers return
        // false.
        return "0".equalsIgnoreCase(EmptyUtils.checkStringNull(difference));
    }

    public static boolean isScopeOfDelivery(String difference) {
        return "1".equalsIgnoreCase(EmptyUtils.checkStringNull(difference));
    }

    //商品类型
    public static boolean isDishType(String ty) {
        return "0".equalsIgnoreCase(StrUtils.filterEmpty(ty));
    }

    /**
     * 是否新人
     *
     * @param isNew
     * @return
     */
    public static boolean isNewComer(int isNew) {
        // 0 marks a newcomer; any other value, including 1, returns false.
        return isNew == 0 ? true : false;
    }

    /**
     * 是否会员
     *
     * @param isVip
     * @return
     */
    public static boolean isVipShop(int isVip) {
        return isVip == 1 ? true : false;
    }

    /**
     * 参加活动
     *
     * @param isActive
     * @return
     */
    public static boolean isJoinActive(String isActive) {
        return "1".equalsIgnoreCase(EmptyUtils.checkStringNull(isActive));
    }

    /**
     * 检查店铺营业状态
     */
    public static boolean checkShopStatus(boolean isOpen) {
        if (!isOpen) {
            // Shows a centred toast when closed and passes the flag through, so callers can write
            // if (checkShopStatus(open)).
            ToastUtil.showToastCenter("商店已打烊");
        }
        return isOpen;
    }

    /**
     * 检查购物车是否有商品
     *
     * @return
     */
    public static boolean checkShoppingCartHasGoods(int sellId) {
        List<GoodsListBean> goodsListBeanList = EShoppingCartManager.getInstance().
                getShoppingCartList(sellId);
        // Returns true at the first cart item whose goodsStatus is 0, the same test
        // transCheckDishes uses; an empty list returns false.
        for (GoodsListBean goodsListBean : goodsListBeanList) {
            if (goodsListBean.getGoodsStatus() == 0) {
                return true;
            }
        }
        return false;
    }
}
