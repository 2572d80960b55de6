/*
 * Renders shopping-cart entries, each showing its name, spec text with commas shown as slashes, a
 * total sell price and a market price from GoodsPriceUtils. The struck-through original price is
 * shown only when checkOriginalPrice finds an entry without spec info whose sell price is below
 * its market or spec market price. Add and subtract taps go to the OnButtonClickCallback with a
 * null widget and position -1, so the callback works from the goods bean alone.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

/**
 * <br>
 * 购物车商品列表
 *
 */
public class EShopShoppingCartAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Null until setOnButtonClickListener is called; the listeners check it on every tap.
     */
    private OnButtonClickCallback onButtonClickCallback;

    public EShopShoppingCartAdapter(@Nullable List<GoodsListBean> data) {
        super(R.layout.item_eshopping_cart_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        // Delegates so subclasses can change binding by overriding bindCartItem.
        bindCartItem(helper,item);
    }

    protected void bindCartItem(final BaseViewHolder holder, final GoodsListBean goods){

        TextView tvGoodsOriginalPrice = holder.getView(R.id.tv_original_goods_price);
        String goodsName = EmptyUtils.checkStringNull(goods.getGoodsName());
        // The condition info serves as the spec label; an empty value hides the spec view below.
        String goodsSpecName = EmptyUtils.checkStringNull(goods.getConditionInfo());

        // Both prices are totals computed per entry by GoodsPriceUtils, not the raw unit prices on
        // the bean.
        String goodsSellPrice = BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodTotalPrice(goods));
        String goodsMarketPrice = BigDecimalUtils.showNoZeroTwoFloorStr(GoodsPriceUtils.dealFoodMarketPrice(goods));

        String realPrice = String.format(mContext.getString(R.string.shop_price_format), goodsSellPrice);
        String originalPriceFormat = String.format(mContext.getString(R.string.shop_price_format), goodsMarketPrice);

        // The strike-through line is always added; whether the view shows is decided by
        // checkOriginalPrice.
        TextViewUtils.addAbadonLine(tvGoodsOriginalPrice);

        //规格以斜杠分隔展示
        if (goodsSpecName.contains(",")){
            // Every comma is replaced, so "large,spicy" is shown as "large/spicy".
            goodsSpecName = goodsSpecName.replaceAll(",","/");
        }

        // setGone shows the spec view only when the spec text is non-empty, while setVisible hides
        // the original price as invisible, keeping its space.
        holder.setText(R.id.tv_goods_name,goodsName)
                .setText(R.id.tv_good_spec,goodsSpecName)
                .setText(R.id.tv_goods_price,realPrice)
                .setText(R.id.tv_original_goods_price,originalPriceFormat)
                .setGone(R.id.tv_good_spec,!EmptyUtils.isEmpty(goodsSpecName))
                .setVisible(R.id.tv_original_goods_price,checkOriginalPrice(goods));

        AddSubWidget dishASW = holder.getView(R.id.asw_add_sub);

        //更新数量
        dishASW.setCount(goods.getGoodsCount());
        dishASW.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget aasw) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)){
                    // No widget and a position of -1 are passed, so the callback must not rely on
                    // either for cart rows.
                    onButtonClickCallback.add(null,goods,-1);
                }
            }

            @Override
            public void sub(AddSubWidget aasw) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)){
                    onButtonClickCallback.sub(null,goods);
                }
            }
        });

    }


    /**
     * 判断是否显示原价
     * 满足条件：
     * 1.规格信息为空
     * 2.售价小于原价
     * goodsSellPrice-商品售价 GoodsMarketPrice/GoodsSpecMarketPrice-商品原价
     * */
    private boolean checkOriginalPrice(GoodsListBean goodsListBean) {

        // Any non-empty spec info ends the check at once, so no spec entry ever shows an original
        // price.
        boolean isSpecNameEmpty = EmptyUtils.isEmpty(goodsListBean.getConditionInfo());
        if (!isSpecNameEmpty) {
            return false;
        }

        double goodsSellPrice = goodsListBean.getGoodsSellPrice();
        //规格 0-没有规格 , 1-有规格
        int hasSpec = goodsListBean.getHasSpec();
        double goodsPrice = 0;
        // A hasSpec of 0 compares against the market price and anything else against the spec
        // market price; a sell price of 8 against 10 returns true, against 8 false.
        if (hasSpec == 0){
            goodsPrice = goodsListBean.getGoodsMarketPrice();
        }else {
            goodsPrice = goodsListBean.getGoodsSpecMarketPrice();

        }
        if (goodsSellPrice < goodsPrice){
            return true;
        }else {
            return false;
        }
    }


    /**
     * 给商家列表菜品添加点击回调
     *
     * @param onButtonClickCallback
     */
    public void setOnButtonClickListener(OnButtonClickCallback onButtonClickCallback) {
        this.onButtonClickCallback = onButtonClickCallback;
    }
}
