/*
 * Binds one hot-selling dish per row from a HotSellEntity: image, name, sell price, a
 * struck-through market price, monthly sales and merchant. convert casts each item and passes it
 * to bindHotSell. The market price's visibility depends only on whether a discount applies. The
 * tag strip is always hidden.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SsbUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.HotSellEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSellAdapter extends BaseQuickAdapter {

    private Context mContext;
    private static final String KEY_TAG_IS_DISCOUNT = "key_tag_is_discount";
    private static final String KEY_TAG_IS_DISH_NOW_LIMIT = "key_tag_is_dish_now_limit";
    private Map<FlowLayout, Map<String, TextView>> GoodPriceTagMap;


    public HotSellAdapter(int layoutResId, @Nullable List<HotSellEntity> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        GoodPriceTagMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be HotSellEntity; any other type throws ClassCastException here.
        HotSellEntity entity = (HotSellEntity) item;
        bindHotSell(helper, entity);
    }

    protected void bindHotSell(BaseViewHolder helper, HotSellEntity entity) {
        ImageView dishImg = helper.getView(R.id.dish_name_img);
        GlideUtil.into(mContext, StrUtils.filterEmpty(entity.getDishPic()), dishImg, R.drawable.icon_good_price_dishes);
        helper.setText(R.id.dish_name, StrUtils.filterEmpty(entity.getDishName()));
        double sellPrice = entity.getDishSellPrice();
        helper.setText(R.id.tv_dish_sell_price,  StrUtils.filterEmpty(String.format( mContext.getString(R.string.str_money), BigDecimalUtils.showNoZeroTwoFloorStr(sellPrice))));
        // Same scaling as the discount check elsewhere: 0.8 becomes 8, which counts as a discount;
        // 1.0 becomes 10, which does not.
        double discount = entity.getDiscount() * 10;
        boolean isDiscount = discount > 0 && discount < 10;

        double marketPrice = entity.getDishMarketPrice();
        String marketPriceStr = String.format(mContext.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(marketPrice));
        TextView dishMarketPrice = helper.getView(R.id.tv_dish_market_price);
        marketPriceStr = StrUtils.filterEmpty(marketPriceStr);
        dishMarketPrice.setText(marketPriceStr);
        SsbUtils.getInstance().setSSB(marketPriceStr).setDeleteSpan(dishMarketPrice);
        // Unlike the price comparison used for discounted dishes, this shows the struck-through
        // market price only when a discount applies, whatever the market price value.
        dishMarketPrice.setVisibility(!isDiscount ? View.GONE : View.VISIBLE);

        helper.setText(R.id.tv_home_sale_num, StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.on_sale_num,entity.getMonthSell())));
        helper.setText(R.id.tv_home_merchant, StrUtils.filterEmpty(entity.getSellName()));

        FlowLayout dishCountTag = helper.getView(R.id.fl_dish_count_tag);
        // Hidden on every bind, so the row never shows tags even if the layout contains them.
        dishCountTag.setVisibility(View.GONE);
    }


}
