/*
 * Builds display strings for a shop's menu categories and promotions. appendAllType joins a
 * first-level name with its second-level names, and the two discountAppendUtil overloads share one
 * rule keyed on activeType, one for ShopActivityBean and one for ActiveInfoBean.
 */
package com.talvirio.hj.shop.data.utils;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.ActiveInfoBean;

import java.util.List;

/**
 * 字符串组装类
 */
public class StringAppendUtils {
    /**
     * 拼接“商家类型的”两级分类的显示
     *
     * @param type 菜品类型
     */
    public static String appendAllType(ShopMenuBean type) {
        StringBuilder typeStr = new StringBuilder();
        // Each child name is preceded by a comma, so "Drinks" with children "Tea" and "Juice"
        // gives "Drinks,Tea,Juice", while an empty first-level name gives ",Tea,Juice".
        if (!EmptyUtils.isEmpty(type.getName())) {
            typeStr.append(type.getName());
        }
        List<ShopSecondMenuBean> nextLevel = type.getDetails();
        if (!EmptyUtils.isEmpty(nextLevel)) {
            for (ShopSecondMenuBean child : nextLevel) {
                String next = EmptyUtils.checkStringNull(child.getName());
                typeStr.append(",");
                typeStr.append(next);
            }
        } else {
            return typeStr.toString();
        }
        return typeStr.toString();
    }

    /***
     * 字符串拼接-优惠
     */
    public static String discountAppendUtil(ShopActivityBean activeInfo) {
        // Type "1" yields the new-customer label followed by fullAmount; type "2" yields 满,
        // arrivalAmount, 减, fullAmount, so a threshold of 30 and an amount of 5 appear in that
        // order once formatted; any other type falls back to activeName unchanged.
        String shopDiscountActivity;
        //新人立减
        if (activeInfo.getActiveType().equalsIgnoreCase("1")) {
            shopDiscountActivity = "新人立减" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getFullAmount());
        } else if (activeInfo.getActiveType().equalsIgnoreCase("2")) {
            //满减
            shopDiscountActivity = "满" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getArrivalAmount()) +
                    "减" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getFullAmount());
        } else {
            shopDiscountActivity = activeInfo.getActiveName();
        }
        return shopDiscountActivity;
    }


    /***
     * 字符串拼接
     */
    public static String discountAppendUtil(ActiveInfoBean activeInfo) {
        // Same rule as the ShopActivityBean overload, except that type "1" also appends 元 after
        // the amount.
        String shopDiscountActivity;
        //新人立减
        if (activeInfo.getActiveType().equalsIgnoreCase("1")) {
            shopDiscountActivity = "新人立减" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getFullAmount()) + "元";
        } else if (activeInfo.getActiveType().equalsIgnoreCase("2")) {
            //满减
            shopDiscountActivity = "满" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getArrivalAmount()) +
                    "减" + BigDecimalUtils.showNoZeroDiscountStr(activeInfo.getFullAmount());
        } else {
            shopDiscountActivity = activeInfo.getActiveName();
        }
        return shopDiscountActivity;
    }
}
