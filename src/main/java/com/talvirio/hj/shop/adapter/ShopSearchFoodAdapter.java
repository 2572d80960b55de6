/*
 * Renders each dish found by a shop search as a list row showing name, picture, monthly sales, a
 * price, and badges for discounts, purchase limits, remaining stock and sold-out state. Discounts
 * are compared on a ten-point scale, where 10 means full price: the dish's own rate and the
 * festival rate set through setShopCityFestivalEntity are both multiplied by 10, and the lower one
 * is used while a festival is active and the shop has joined it. Dishes with specifications get a
 * spec-picker area and a count badge summed from the shopping cart of the shop given to setSellId.
 * Dishes without specifications get an add/subtract widget whose presses go to the
 * OnButtonClickCallback. None of the setters refreshes rows that are already bound; they affect
 * only rows bound afterwards.
 */
package com.talvirio.hj.shop.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.callback.OnButtonClickCallback;
import com.talvirio.hj.shop.callback.OnButtonClickListener;
import com.talvirio.hj.shop.custom.AddSubWidget;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.utils.TernaryExpressionUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

public class ShopSearchFoodAdapter extends BaseQuickAdapter<FoodDetailBean, BaseViewHolder> {

    private OnButtonClickCallback onButtonClickCallback;
    /**
     * Shop id used to look up the cart; it stays -1 until setSellId is called, so it should be set
     * before rows with specifications are bound.
     */
    private int sellId = -1;

    /**
     * Festival discount already scaled to the ten-point scale by setActiveProportion; the default
     * 0.0 takes effect only if no setter has run.
     */
    private Double activeProportion = 0.0;
    private Boolean isActiveTime = false;
    private Boolean joinActive = false;

    public ShopSearchFoodAdapter(@Nullable List<FoodDetailBean> data) {
        super(R.layout.item_shop_search_food_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FoodDetailBean item) {
        bindFood(holder, item);
    }

    /**
     * Reads every child view once per bind and sets each visibility explicitly in both branches,
     * because recycled rows keep whatever state the previous dish left on them.
     */
    protected void bindFood(BaseViewHolder holder, final FoodDetailBean bean) {
        ImageView foodPicture = holder.getView(R.id.shop_food_picture);
        AddSubWidget addSubWidget = holder.getView(R.id.asw_add_sub);
        RelativeLayout specLayout = holder.getView(R.id.rl_select_spec_container);
        TextView goodsCountTv = holder.getView(R.id.tv_goods_count_badge);
        TextView foodPrice = holder.getView(R.id.tv_shop_food_original_price);
        TextView shopFoodPriceSuffix = holder.getView(R.id.tv_shop_food_price_suffix);
        RelativeLayout rlContainer = holder.getView(R.id.rl_goods_container);
        TextView limitCountTv = holder.getView(R.id.tv_goods_limit_count);
        TextView limitTitleTv = holder.getView(R.id.tv_goods_limit_title);
        TextView limitCountPerTv = holder.getView(R.id.tv_goods_limit_count_per);
        TextView tvSoldOut = holder.getView(R.id.tv_sold_out);
        LinearLayout llGoodsSpecialActivity = holder.getView(R.id.ll_goods_special_activity);
        TextView tvTagActivate = holder.getView(R.id.tv_tag_activate);


        double sell_price = bean.getDishSellPrice();
        double market_price = bean.getDishMarketPrice();
        String imgUrl = EmptyUtils.checkStringNull(bean.getDishImgUrl());
        String foodName = EmptyUtils.checkStringNull(bean.getDishName());
        String marketPriceStr = String.format(mContext.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(market_price));
        String category = EmptyUtils.checkStringNull(bean.getDishCategory());
        int monSales = bean.getSalesCount();
        String monthSales = String.format(mContext.getResources().getString(R.string.shop_month_sales_count_format), String.valueOf(monSales));

        // A missing proportion counts as 1.0, so the dish scales to 10 and shows no discount
        // badge.
        Double rate = EmptyUtils.isEmpty(bean.getProportion()) ? 1.0 : bean.getProportion();

        // discount on a 10-point scale, 10 meaning no discount
        Double proportion = BigDecimalUtils.mul(rate, 10);

        int dishId = bean.getId();
        int dishNowNumber = bean.getDishNowNumber();
        int dishLimit = bean.getDishLimit();
        int dishLimitCount = bean.getDishLimitCount();

        limitCountTv.setText(String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(dishNowNumber)));
        // Stock of zero or below hides the remaining-count text, but only exactly zero marks the
        // dish sold out further down.
        limitCountTv.setVisibility(dishNowNumber <= 0 ? View.GONE : View.VISIBLE);
        boolean foodHasSpec = bean.isHasSpec();

        String price = BigDecimalUtils.showNoZeroTwoFloorStr(sell_price);

        price = String.format(mContext.getString(R.string.shop_price_format), price);

        SpannableString spannablePrice = SpannableUtils.formatFoodPrice(price);
        // during an active festival the lower of the two discounts applies
        if (isActiveTime && joinActive) {
            // Example: a dish rate of 0.8 gives 8 and a festival rate of 0.7 gives 7; 8 is not
            // below 7, so proportion becomes 7 and the badge shows the festival figure.
            if (!(proportion < activeProportion)) {
                proportion = activeProportion;
            }
        }
        // Any value under 10 counts as a discount; a rate of 1.0 with no active festival gives
        // exactly 10 and hides the struck market price and the discount title.
        boolean showLimit = proportion < 10;
        boolean showPerLimit = dishLimit > 0;
        boolean showSoldOut = dishNowNumber == 0;
        TextViewUtils.addAbadonLine(foodPrice);
        foodPrice.setText(marketPriceStr);
        if (!foodHasSpec) {
            // Dishes with specifications always hide the market price, because their price depends
            // on the chosen spec.
            foodPrice.setVisibility(showLimit ? View.VISIBLE : View.GONE);
        } else {
            foodPrice.setVisibility(View.GONE);
        }
        shopFoodPriceSuffix.setVisibility(foodHasSpec ? View.VISIBLE : View.GONE);
        if (!showLimit && !showPerLimit) {
            llGoodsSpecialActivity.setVisibility(View.GONE);
        } else {
            llGoodsSpecialActivity.setVisibility(View.VISIBLE);
            limitTitleTv.setVisibility(showLimit ? View.VISIBLE : View.GONE);
            limitCountPerTv.setVisibility(showPerLimit ? View.VISIBLE : View.GONE);

            limitTitleTv.setText(TernaryExpressionUtils.foodDiscountRateStr(mContext, showLimit, proportion));
            limitCountPerTv.setText(TernaryExpressionUtils.perlimitBuyStr(mContext, showPerLimit, dishLimit));
            // Each label is marked selected when the other badge is also shown, so both badges can
            // be styled differently when they appear side by side.
            limitTitleTv.setSelected(showPerLimit);
            limitCountPerTv.setSelected(showLimit);
            if (isActiveTime && joinActive) {
                // During the festival the festival tag appears only when no per-order limit badge
                // takes its place, and the discount title is always selected.
                tvTagActivate.setVisibility(showPerLimit ? View.GONE : View.VISIBLE);
                limitTitleTv.setSelected(true);
            } else {
                tvTagActivate.setVisibility(View.GONE);
                // Outside the festival, spec dishes drop the discount title and keep only an
                // unselected per-order limit badge.
                if (foodHasSpec) {
                    limitTitleTv.setVisibility(View.GONE);
                    limitCountPerTv.setSelected(false);
                }
            }


        }


        if (showSoldOut) {
            addSubWidget.setVisibility(View.GONE);
            specLayout.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
            // When the dish is not sold out, exactly one of the add/subtract widget and the spec
            // picker is shown, depending on whether the dish has specifications.
            addSubWidget.setVisibility(foodHasSpec ? View.GONE:View.VISIBLE);
            specLayout.setVisibility(foodHasSpec? View.VISIBLE:View.GONE);
        }

        if (foodHasSpec) {
            // Adds up the quantities of all cart entries for this shop that carry this dish's id,
            // so the badge shows the dish's total across its cart entries; a total of 0 hides the
            // badge.
            List<DishInfoBean> list = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
            int countTotal = 0;
            for (DishInfoBean dish : list) {
                if (dish.getDishId() == dishId) {
                    countTotal += dish.getDishNumber();
                }
            }
            goodsCountTv.setText(String.valueOf(countTotal));
            goodsCountTv.setVisibility(countTotal == 0 ? View.GONE : View.VISIBLE);
        } else {
            goodsCountTv.setVisibility(View.GONE);
        }

        // Clicks on the row body and on the spec picker are reported as child clicks through the
        // base adapter's listener, not through onButtonClickCallback.
        holder.setText(R.id.shop_food_name, foodName)
                .setText(R.id.shop_food_price, spannablePrice)
                .setText(R.id.food_sale_number, monthSales)
                .addOnClickListener(R.id.food_main)
                .addOnClickListener(R.id.rl_select_spec_container);


        Glide.with(mContext).load(imgUrl).apply(GlideOptionsUtil.getDishImageOptions()).into(foodPicture);
        holder.getConvertView().setContentDescription(category);


        // The widget starts from the count stored on the bean; the adapter does not change the
        // bean when the buttons are pressed.
        addSubWidget.setCount(bean.getSelectCount());

        // Converts the bean once per bind, so both button handlers send the same cart entry for
        // this row.
        final DishInfoBean dishInfo = EntityTranslateUtils.transFoodDetail(bean);

        // Replaces the listener on every bind so that a recycled widget reports the dish now
        // shown; the callback is looked up at press time, so it may be set after binding.
        addSubWidget.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    // Adds report the row's current layout position while subtracts do not, so the
                    // callback can locate the row at the moment of the press.
                    onButtonClickCallback.add(addSubWidget, dishInfo, holder.getLayoutPosition());
                }
            }

            @Override
            public void sub(AddSubWidget addSubWidget) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(addSubWidget, dishInfo);
                }
            }
        });
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setActiveProportion(Double activeProportion) {
        // A null rate becomes 1, which scales to 10, meaning no festival discount; for example
        // 0.85 is stored as 8.5 so that it can be compared directly with the dish proportion.
        this.activeProportion = BigDecimalUtils.mul(EmptyUtils.isEmpty(activeProportion) ? 1 : activeProportion, 10);
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = ShopStateCheckUtil.isJoinActive(joinActive);
    }

    public void setActiveTime(Boolean activeTime) {
        this.isActiveTime = EmptyUtils.isEmpty(activeTime) ? false : activeTime;
    }

    /**
     * Applies all three festival settings from one entity, which must be non-null; only rows bound
     * afterwards use the new values.
     */
    public void setShopCityFestivalEntity(ShopCityFestivalEntity shopCityFestivalEntity) {
        setActiveProportion(shopCityFestivalEntity.getActiveProportion());
        setJoinActive(shopCityFestivalEntity.getJoinActive());
        setActiveTime(shopCityFestivalEntity.getActiveTime());
    }

    public void setOnButtonClickListener(OnButtonClickCallback onButtonClickListener) {
        onButtonClickCallback = onButtonClickListener;
    }

}
