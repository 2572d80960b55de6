/*
 * Renders each cart entry as a row showing name, spec text, total price and a market price for the
 * quantity, plus an add/subtract widget. Button presses go to the OnButtonClickCallback with a
 * null widget and, for adds, a position of -1, because cart rows are identified by the
 * DishInfoBean alone.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnButtonClickCallback;
import com.talvirio.hj.shop.callback.OnButtonClickListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

/**
 * 购物车列表adapter
 */
public class ShopShoppingCartAdapter extends BaseQuickAdapter<DishInfoBean, BaseViewHolder> {


    private OnButtonClickCallback onButtonClickCallback;

    public ShopShoppingCartAdapter(@Nullable List<DishInfoBean> data) {
        super(R.layout.item_shopping_cart_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DishInfoBean item) {
        bindDish(holder, item);
    }

    /**
     * Binds one cart entry; conditionInfo is split without a null check, so every entry is
     * expected to carry a spec string, even if it is empty.
     */
    protected void bindDish(BaseViewHolder holder, final DishInfoBean dishInfo) {
        TextView originGoodsPrice = holder.getView(R.id.tv_original_goods_price);

        String dishName = EmptyUtils.checkStringNull(dishInfo.getDishName());
        String conditionInfo = dishInfo.getConditionInfo();
        // Price is the entry's total as computed by GoodsPriceUtils, while the market price is the
        // unit market price times the quantity, for example 12.5 × 2 giving 25.
        String price = BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodTotalPrice(dishInfo));
        String marketPrice = BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(dishInfo.getDishMarketPrice(), dishInfo.getDishNumber()));

        String priceStr = String.format(mContext.getString(R.string.shop_price_format), price);
        String marketPriceStr = String.format(mContext.getString(R.string.shop_price_format), marketPrice);
        //did add line
        TextViewUtils.addAbadonLine(originGoodsPrice);
        // The comma-separated spec values are joined with slashes and the trailing slash is
        // removed: "large,spicy" becomes "large/spicy/" and then "large/spicy"; an empty string
        // ends as "".
        String[] split = conditionInfo.split(",");

        StringBuilder sb = new StringBuilder();

        for (String s : split) {
            sb.append(EmptyUtils.checkStringNull(s));
            sb.append("/");
        }
        //check for '/'
        String etValue = sb.toString();
        if (etValue.length() > 0) {
            etValue = etValue.trim();
            char c = etValue.charAt(etValue.length() - 1);
            if (c == '/')
                etValue = etValue.substring(0, etValue.length() - 1);
        }

        holder.setText(R.id.tv_goods_name, dishName)
                .setText(R.id.tv_good_spec, etValue)
                .setText(R.id.tv_goods_price, priceStr)
                .setText(R.id.tv_original_goods_price, marketPriceStr)
                .setGone(R.id.tv_good_spec, !EmptyUtils.isEmpty(conditionInfo))
                .setVisible(R.id.tv_original_goods_price, checkOriginalPrice(dishInfo));

        AddSubWidget addSubWidget = holder.getView(R.id.asw_add_sub);


        // The widget shows the quantity held in the cart entry itself.
        addSubWidget.setCount(dishInfo.getDishNumber());


        addSubWidget.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.add(null, dishInfo, -1);
                }
            }

            @Override
            public void sub(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(null, dishInfo);
                }
            }
        });

    }

    /**
     * The struck market price is shown only for entries with no spec text whose unit price is
     * below the unit market price; entries that have spec text never show it.
     */
    private boolean checkOriginalPrice(DishInfoBean food) {
        String condition = food.getConditionInfo();
        boolean isPerSpec = EmptyUtils.isEmpty(condition);
        if (!isPerSpec) return false;
        double memuPrice = food.getDishMarketPrice();
        double price = food.getPrice();
        return price < memuPrice;
    }

    public void setOnButtonClickListener(OnButtonClickCallback callback) {
        onButtonClickCallback = callback;
    }
}
