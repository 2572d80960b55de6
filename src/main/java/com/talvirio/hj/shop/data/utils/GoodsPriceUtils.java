/*
 * Computes line totals and box fees for cart and order items and writes a formatted fee into a
 * TextView. The DishInfoBean and ShopOrderListBean totals apply the same tiered rule, where the
 * first dishOverLimit items cost the sale price and the rest cost the market price, while the
 * GoodsListBean methods choose between a plain price and a per-spec price. All arithmetic goes
 * through BigDecimalUtils mul and add.
 */
package com.talvirio.hj.shop.data.utils;

import android.content.Context;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.shop.data.bean.ShopOrderListBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

public class GoodsPriceUtils {


    /**
     *  商品计算总价
     */
    public static double dealFoodTotalPrice(DishInfoBean dishInfoBean) {
        double totalPrice;
        int selectCount = dishInfoBean.getDishNumber();
        int limitCount = dishInfoBean.getDishOverLimit();
        double price = dishInfoBean.getPrice();
        double marketPrice = dishInfoBean.getDishMarketPrice();
        // Example: price 10, market price 15, dishOverLimit 2 and 5 selected give 10 x 2 + 15 x 3
        // = 65; with dishOverLimit 0, or with 2 or fewer selected, the result is simply price x
        // count.
        if (limitCount > 0) {// 如果有限购数量
            if (selectCount > limitCount) {// 如果超出限购部分
                int overLimitCount = selectCount - limitCount;
                double inLimitPrice = BigDecimalUtils.mul(price, limitCount);
                double overLimitPrice = BigDecimalUtils.mul(marketPrice, overLimitCount);
                totalPrice = BigDecimalUtils.add(inLimitPrice, overLimitPrice);
            } else {// 没有超出限购部分
                totalPrice = BigDecimalUtils.mul(dishInfoBean.getPrice(), dishInfoBean.getDishNumber());
            }
        } else {// 没有限购数量
            totalPrice = BigDecimalUtils.mul(dishInfoBean.getPrice(), dishInfoBean.getDishNumber());
        }
        return totalPrice;
    }

    public static double dealFoodTotalPrice(GoodsListBean goodsListBean) {
        double totalPrice;
        int selectCount = goodsListBean.getGoodsCount();
        // hasSpec is true only for the value 1; any other value uses the plain sell price.
        boolean hasSpec = goodsListBean.getHasSpec() == 1 ? true : false;
        if (!hasSpec) {// 不是多规格商品
            totalPrice = BigDecimalUtils.mul(goodsListBean.getGoodsSellPrice(), selectCount);
        } else {// 多规格商品
            // Side effect: a spec price of 0 is overwritten on the bean itself with the sell
            // price, so later reads of getSpecPrice, including in dealFoodMarketPrice, see that
            // value.
            if (goodsListBean.getSpecPrice() == 0) {
                goodsListBean.setSpecPrice(goodsListBean.getGoodsSellPrice());
            }
            totalPrice = BigDecimalUtils.mul(goodsListBean.getSpecPrice(), selectCount);
        }
        return totalPrice;
    }

    public static double dealFoodMarketPrice(GoodsListBean goodsListBean) {
        double totalMarketPrice;
        int selectCount = goodsListBean.getGoodsCount();
        boolean hasSpec = goodsListBean.getHasSpec() == 1 ? true : false;
        if (!hasSpec) {// 不是多规格商品
            totalMarketPrice = BigDecimalUtils.mul(goodsListBean.getGoodsMarketPrice(), selectCount);
        } else {// 多规格商品
            totalMarketPrice = BigDecimalUtils.mul(goodsListBean.getSpecPrice(), selectCount);
        }
        return totalMarketPrice;
    }


    /**
     *  商品计算总价
     */
    public static double dealFoodTotalPrice(ShopOrderListBean dishInfoBean) {
        double totalPrice;
        int selectCount = dishInfoBean.getDishNumber();
        int limitCount = dishInfoBean.getDishOverLimit();
        // The price arrives as a string; text that EmptyUtils reports as empty counts as "0", and
        // any other non-numeric text makes Double.parseDouble throw NumberFormatException.
        double price = Double.parseDouble(EmptyUtils.isEmpty(dishInfoBean.getPrice()) ? "0" : dishInfoBean.getPrice());
        double marketPrice = dishInfoBean.getDishMarketPrice();
        // Same tiered rule as the DishInfoBean overload, applied to the parsed price.
        if (limitCount > 0) {// 如果有限购数量
            if (selectCount > limitCount) {// 如果超出限购部分
                int overLimitCount = selectCount - limitCount;
                double inLimitPrice = BigDecimalUtils.mul(price, limitCount);
                double overLimitPrice = BigDecimalUtils.mul(marketPrice, overLimitCount);
                totalPrice = BigDecimalUtils.add(inLimitPrice, overLimitPrice);
            } else {// 没有超出限购部分
                totalPrice = BigDecimalUtils.mul(price, dishInfoBean.getDishNumber());
            }
        } else {// 没有限购数量
            totalPrice = BigDecimalUtils.mul(price, dishInfoBean.getDishNumber());
        }
        return totalPrice;
    }


    // 计算餐盒费
    public static double caculateBoxFee(DishInfoBean data) {
        double boxFee = data.getBoxFee();
        int count = data.getDishNumber();
        // A zero or negative fee yields 0; otherwise the result is fee x count, e.g. 1.5 x 4 = 6.
        if (boxFee > 0) {
            return BigDecimalUtils.mul(boxFee, count);
        }
        return 0;
    }

    public static void setBoxFee(double totalBoxFee, TextView tv, Context context) {
        // The string resource is used as a String.format pattern with the formatted fee as its
        // only argument.
        String priceShow = String.format(context.getString(R.string.shop_trolley_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(totalBoxFee));
        tv.setText(priceShow);
    }
}
