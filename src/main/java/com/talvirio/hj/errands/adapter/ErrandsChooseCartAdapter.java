/*
 * Shows the cart lines on the errand ordering page. Each line has the dish name, its spec parts
 * joined with slashes, a total price and a count widget. Taps on the widget's add and subtract
 * buttons are sent to an optional callback together with the bound dish. If no callback is set,
 * those taps do nothing. convert casts each item to DishInfoBean.
 */
package com.talvirio.hj.errands.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.callback.OnErrandsFoodClickCallback;
import com.talvirio.hj.errands.custom.ErrandsAddSubWidget;
import com.talvirio.hj.errands.custom.OnErrandsClickListener;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;

import java.util.List;

/**
 * 跑腿点单页面购物车数据适配器
 */

public class ErrandsChooseCartAdapter extends BaseQuickAdapter {

    /**
     * Optional; set through setOnButtonClickListener. Every tap checks it before forwarding.
     */
    private OnErrandsFoodClickCallback onButtonClickCallback;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCartItem(helper, (DishInfoBean) item);
    }

    public ErrandsChooseCartAdapter(@Nullable List data) {
        super(R.layout.item_errands_cart_layout, data);
    }

    protected void bindCartItem(final BaseViewHolder holder, final DishInfoBean dish) {
        //设置商品名称
        String dishName = EmptyUtils.checkStringNull(dish.getDishName());
        //规格
        String dishCoudition = EmptyUtils.checkStringNull(dish.getConditionInfo());
        //价格
        String price = BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodTotalPrice(dish));
        // The price comes from GoodsPriceUtils.dealFoodTotalPrice for the whole line. It is shown
        // with at most two decimals and no trailing zeros, then placed into the shared price
        // format string.
        String priceInfo = String.format(mContext.getString(R.string.shop_price_format), price);

        String marketPriceInfo = String.format(mContext.getString(R.string.shop_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(dish.getDishMarketPrice(),
                        dish.getDishNumber())));
        // conditionInfo is converted to a non-null string above, because split runs before the empty check that decides
        // visibility.
        String[] goodsCoudition = dishCoudition.split(",");
        // Each comma-separated part is followed by a slash, and the final slash is removed below.
        // For example "Large,Spicy" becomes "Large/Spicy/" and then "Large/Spicy". An empty spec
        // splits to one empty part, so it yields "/" and then "".
        StringBuilder builder = new StringBuilder();
        //拼接商品规格
        for (String good : goodsCoudition) {
            builder.append(EmptyUtils.checkStringNull(good));
            builder.append("/");
        }
        String goodsInfo = builder.toString();
        // Because of this length check, charAt is never called on an empty string.
        if (goodsInfo.length() > 0) {
            goodsInfo = goodsInfo.trim();
            if (goodsInfo.charAt(goodsInfo.length() - 1) == '/') {
                goodsInfo = goodsInfo.substring(0, goodsInfo.length() - 1);
            }
        }
        // setGone with a true value shows the view, so the spec line is shown only when
        // conditionInfo is not empty.
        holder.setText(R.id.tv_goods_name, dishName)
                .setText(R.id.tv_good_spec, goodsInfo)
                .setText(R.id.tv_goods_price, priceInfo)
                .setGone(R.id.tv_good_spec,!EmptyUtils.isEmpty(dishCoudition));
        ErrandsAddSubWidget addSubWidget = holder.getView(R.id.asw_add_sub);
        // The widget shows this single cart line's quantity, not a total across all lines of the
        // same dish.
        addSubWidget.setCount(dish.getDishNumber());
        // A new listener is attached on every bind, so a recycled widget always forwards the dish
        // it currently shows.
        addSubWidget.setOnButtonClickListener(new OnErrandsClickListener() {
            @Override
            public void add(ErrandsAddSubWidget view) {
                if (EmptyUtils.isEmpty(onButtonClickCallback) == false) {
                    // Passes a null view and -1 as the position. The menu adapter, by contrast,
                    // passes its widget and layout position to the same callback type.
                    onButtonClickCallback.add(null, dish, -1);
                }
            }

            @Override
            public void sub(ErrandsAddSubWidget view) {
                if (EmptyUtils.isEmpty(onButtonClickCallback) == false) {
                    onButtonClickCallback.sub(null, dish);
                }
            }
        });
    }

    /**
     * May be called before or after rows are bound; taps read the field only when they happen.
     */
    public void setOnButtonClickListener(OnErrandsFoodClickCallback onButtonClickCallback) {
        this.onButtonClickCallback = onButtonClickCallback;
    }

}
