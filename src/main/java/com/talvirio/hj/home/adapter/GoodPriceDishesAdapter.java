/*
 * Fills each row of a list of discounted dishes from a GoodPriceDishesEntity: image, name, sell
 * price, a struck-through market price, merchant and monthly sales. convert casts the item and
 * hands it to bindDish, which ends by calling initTags to build the tag strip. The strip shows a
 * discount tag and a purchase-limit tag, each inside a FlowLayout. The two tag TextViews for each
 * FlowLayout are created once and cached in GoodPriceTagMap. Each later bind only rewrites their
 * text and visibility.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SsbUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.GoodPriceDishesEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodPriceDishesAdapter extends BaseQuickAdapter {

    private Context mContext;
    private static final String KEY_TAG_IS_DISCOUNT = "key_tag_is_discount";
    private static final String KEY_TAG_IS_DISH_NOW_LIMIT = "key_tag_is_dish_now_limit";
    /**
     * Keyed by FlowLayout instance, so each row's container keeps its own pair of tag views. A
     * recycled row finds its tags here instead of adding new ones on every bind.
     */
    private Map<FlowLayout, Map<String, TextView>> GoodPriceTagMap;


    public GoodPriceDishesAdapter(int layoutResId, @Nullable List<GoodPriceDishesEntity> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        GoodPriceTagMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in this adapter must be a GoodPriceDishesEntity; any other type fails this
        // cast with ClassCastException.
        GoodPriceDishesEntity entity = (GoodPriceDishesEntity) item;
        bindDish(helper, entity);
    }

    protected void bindDish(BaseViewHolder helper, GoodPriceDishesEntity entity) {
        ImageView dishImg = helper.getView(R.id.dish_name_img);
        GlideUtil.into(mContext, StrUtils.filterEmpty(entity.getDishImgUrl()), dishImg, R.drawable.icon_good_price_dishes);
        helper.setText(R.id.dish_name, StrUtils.filterEmpty(entity.getDishName()));
        double sellPrice = entity.getDishSellPrice();
        helper.setText(R.id.tv_dish_sell_price, StrUtils.filterEmpty(String.format(mContext.getString(R.string.str_money), BigDecimalUtils.showNoZeroTwoFloorStr(sellPrice))));

        // The discount is scaled by ten for display, e.g. 0.85 becomes 8.5. It only counts as a
        // discount strictly between 0 and 10, so 0 and 1.0 (which gives 10) show no discount tag.
        double discount = entity.getDiscount() * 10;
        boolean isDiscount = discount > 0 && discount < 10;

        double marketPrice = entity.getDishMarketPrice();
        String marketPriceStr = String.format(mContext.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(marketPrice));
        TextView dishMarketPrice = helper.getView(R.id.tv_dish_market_price);
        marketPriceStr = StrUtils.filterEmpty(marketPriceStr);
        dishMarketPrice.setText(marketPriceStr);
        // Strikes through the market price text.
        SsbUtils.getInstance().setSSB(marketPriceStr).setDeleteSpan(dishMarketPrice);
        // The market price appears only when it is set and differs from the sell price. For
        // example, market 20 with sell 15 shows it, while market 15 with sell 15 hides it.
        if (marketPrice != 0 && marketPrice != sellPrice) {
            dishMarketPrice.setVisibility(View.VISIBLE);
        } else {
            dishMarketPrice.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_home_merchant, StrUtils.filterEmpty(entity.getSellName()));
        helper.setText(R.id.tv_home_sale_num, StrUtils.filterEmpty(ResUtils.getString(mContext, R.string.on_sale_num, entity.getMonthSell())));

        initTags(helper, entity, discount, isDiscount);
    }

    private void initTags(BaseViewHolder holder, GoodPriceDishesEntity entity, double discount, boolean isDiscount) {
        FlowLayout dishCountTag = holder.getView(R.id.fl_dish_count_tag);
        int dishNowLimit = entity.getDishNowLimit();
        // -999 means the dish has no purchase limit
        boolean isDishNowLimit = dishNowLimit != -999;
        // The whole tag strip is hidden only when neither the discount nor the limit tag applies.
        if (!isDiscount && !isDishNowLimit) {
            dishCountTag.setVisibility(View.GONE);
        } else {
            dishCountTag.setVisibility(View.VISIBLE);
        }
        // getDimension returns pixels; the cast truncates any fraction.
        int margin = (int) mContext.getResources().getDimension(R.dimen.dp_8);
        Map<String, TextView> map = GoodPriceTagMap.get(dishCountTag);
        if (EmptyUtils.isEmpty(map)) {
            map = new HashMap<>();
            GoodPriceTagMap.put(dishCountTag, map);
        }
        TextView isDiscountTv = map.get(KEY_TAG_IS_DISCOUNT);
        if (EmptyUtils.isEmpty(isDiscountTv)) {
            // Inflated without a parent, so the view has no layout params until they are set
            // below. -2 is WRAP_CONTENT for both width and height.
            isDiscountTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_is_discount, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
            params.setMargins(0, 0, margin, 0);
            isDiscountTv.setLayoutParams(params);
            // Added only when first created, so the strip never holds more than one view of each
            // tag.
            dishCountTag.addView(isDiscountTv);
            map.put(KEY_TAG_IS_DISCOUNT, isDiscountTv);
        }
        // Text and visibility are reset on every bind so a recycled row matches the current item.
        isDiscountTv.setText(EmptyUtils.checkStringNull(ResUtils.getString(mContext, R.string.dish_count, BigDecimalUtils.showNoZeroTwoFloorStr(discount))));
        isDiscountTv.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        TextView isDishNowLimitTv = map.get(KEY_TAG_IS_DISH_NOW_LIMIT);
        if (EmptyUtils.isEmpty(isDishNowLimitTv)) {
            isDishNowLimitTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_is_dish_now_limit, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
            params.setMargins(0, 0, margin, 0);
            isDishNowLimitTv.setLayoutParams(params);
            dishCountTag.addView(isDishNowLimitTv);
            map.put(KEY_TAG_IS_DISH_NOW_LIMIT, isDishNowLimitTv);
        }

        //判断商品是否限购且库存充足
        if (dishNowLimit > 0) {
            isDishNowLimitTv.setText(String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(dishNowLimit)));
        }
        //判断商品是否是售空
        else if (dishNowLimit == 0) {
            isDishNowLimitTv.setText(StrUtils.filterEmpty(String.format(mContext.getString(R.string.shop_goods_tv_sold_out))));
        }
        // Visible for every value except -999, including 0, which shows the sold-out text.
        isDishNowLimitTv.setVisibility(isDishNowLimit ? View.VISIBLE : View.GONE);
    }


}
