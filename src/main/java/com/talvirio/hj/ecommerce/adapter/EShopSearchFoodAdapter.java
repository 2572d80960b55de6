/*
 * Turns each GoodsListBean of a shop's goods list into one row. The row shows the sell price, a
 * struck-through market price, monthly sales and the purchase-limit count. It then shows either a
 * sold-out label, an add/subtract widget for plain goods, or a spec-selection container with a
 * badge counting that goods id in the shopping cart. The seller id and the festival fields come
 * from the setters, and bindFoodItem reads them on every bind. The setters do not refresh the
 * list, so the caller must call them before the data is shown or notify afterwards. Add and
 * subtract clicks go to the OnButtonClickCallback, if one is set.
 */
package com.talvirio.hj.ecommerce.adapter;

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
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.data.entity.ShopCityFestivalEntity;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * <br>
 * 商家菜品列表
 *
 */
public class EShopSearchFoodAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Cart key passed to EShoppingCartManager when counting spec goods; stays -1 until setSellId
     * is called.
     */
    private int sellId = -1;
    private OnButtonClickCallback onButtonClickCallback;
    /**
     * Festival discount kept on the same 0–10 scale as the per-item discount, because
     * setActiveProportion multiplies by 10.
     */
    private Double activeProportion = 0d;
    /**
     * Both this flag and isActiveTime must be true before the festival rate can replace an item's
     * own discount.
     */
    private Boolean joinActive = false;
    private Boolean isActiveTime = false;

    public EShopSearchFoodAdapter(@Nullable List<GoodsListBean> data) {
        // Every row inflates the same layout, and bindFoodItem looks up all of its views by id.
        super(R.layout.item_eshop_search_food_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        // Binding is delegated so subclasses can override bindFoodItem and still go through
        // convert.
        bindFoodItem(helper, item);
    }

    /**
     * Views are rebound unconditionally on every call, including ones a recycled row might still
     * have hidden, because the holder is reused across different goods.
     */
    protected void bindFoodItem(final BaseViewHolder holder, final GoodsListBean goods) {

        ImageView dishPictureIV = holder.getView(R.id.shop_food_picture);
        AddSubWidget dishASW = holder.getView(R.id.asw_add_sub);
        RelativeLayout rlSelectSpec = holder.getView(R.id.rl_select_spec_container);
        TextView tvGoodsCountBadge = holder.getView(R.id.tv_goods_count_badge);
        final TextView tvOriginalPrice = holder.getView(R.id.tv_shop_food_original_price);
        TextView tvPriceSuffix = holder.getView(R.id.tv_shop_food_price_suffix);
        RelativeLayout rlGoodsLayout = holder.getView(R.id.rl_goods_container);
        TextView tvGoodLimitCount = holder.getView(R.id.tv_goods_limit_count);
        TextView tvGoodsLimitTitle = holder.getView(R.id.tv_goods_limit_title);
        TextView tvGoodLimitCountPer = holder.getView(R.id.tv_goods_limit_count_per);
        TextView tvSoldOut = holder.getView(R.id.tv_sold_out);
        LinearLayout llActivity = holder.getView(R.id.ll_goods_special_activity);
        TextView tv_tag_activate = holder.getView(R.id.tv_tag_activate);


        double goodPrice = goods.getGoodsSellPrice();
        double subPrice = goods.getGoodsMarketPrice();
        //键值判空
        String dishPictureUrl = EmptyUtils.checkStringNull(goods.getGoodsImgUrlOne());
        final String dishName = EmptyUtils.checkStringNull(goods.getGoodsName());

        // Formats the market price for the optional strike-through view, whether or not it ends up
        // visible.
        String originalPrice = String.format(mContext.getString(R.string.shop_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(subPrice));

        String foodCategory = EmptyUtils.checkStringNull(goods.getGoodsCategoryName());

        // A missing discount falls back to "1", so after multiplying by 10 it reads 10, meaning
        // full price; 0.85 becomes 8.5.
        String dishDiscount = EmptyUtils.isEmpty(goods.getGoodsDiscount()) ? "1" : String.valueOf(goods.getGoodsDiscount());
        Double dishDiscountDouble = BigDecimalUtils.mul(Double.valueOf(dishDiscount), 10);
        // This count drives both the limit text and the sold-out branch below, where 0 means sold
        // out.
        int dishesAmount = goods.getGoodsNowNumber();

        final int dishCount = goods.getMonthGoodsAmount();
        int goodId = goods.getGoodsId();

        String monthSaleCount = mContext.getResources().getString(R.string.shop_month_sales_count_format);
        monthSaleCount = String.format(monthSaleCount, String.valueOf(dishCount));

        //商品限购单数
        tvGoodLimitCount.setText(String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(dishesAmount)));
        // The limit text is set before the visibility check, so a count of 0 leaves the text
        // filled but hidden.
        tvGoodLimitCount.setVisibility(dishesAmount > 0 ? View.VISIBLE : View.GONE);

        //商品是否多规格 0 - 否 ， 1 -是
        boolean isSpec = goods.getHasSpec() == 1;


        String goodPriceFormat = BigDecimalUtils.showNoZeroTwoFloorStr(goodPrice);


        SpannableString goodPriceString = SpannableUtils.formatFoodPrice(String.format(mContext.getString(R.string.shop_price_format), goodPriceFormat));


        //判断商品折扣
        Double proportion = dishDiscountDouble;
        if (isActiveTime && joinActive) {
            // Keeps the lower of the two rates: an item at 8.5 against a festival rate of 9.0
            // stays 8.5, while an item at 9.5 is replaced by 9.0.
            if (!(dishDiscountDouble < activeProportion)) {
                proportion = activeProportion;
            }
        }
        // Below 10 on this scale counts as discounted, for example 8.5, which is 85% of the price.
        boolean isDiscount = proportion < 10;
        //如果卖完了就不显示折扣了
        if (dishesAmount == 0) {
            isDiscount = false;
        }

        //是否有折扣，如果有显示需要加删除线
        boolean showOriginPrice = goodPrice < subPrice;
        if (showOriginPrice) {
            // The strike-through line is applied to the view itself, so it stays set on a recycled
            // row.
            TextViewUtils.addAbadonLine(tvOriginalPrice);
            tvOriginalPrice.setText(originalPrice);
        } else {
            tvOriginalPrice.setVisibility(GONE);
        }

        // Visibility here depends on isSpec and showOriginPrice and overrides the block above. Non-spec
        // goods show this view only when its text was set above and spec goods never do.
        if (isSpec == false && showOriginPrice) {
            tvOriginalPrice.setVisibility(VISIBLE);
        } else {
            tvOriginalPrice.setVisibility(GONE);
        }


        // Spec goods show a price suffix next to the price, because their shown price comes from
        // the goods rather than a chosen spec.
        tvPriceSuffix.setVisibility(isSpec ? VISIBLE : GONE);
        tvGoodsLimitTitle.setVisibility(GONE);

        // Sold-out rows hide both the add/subtract widget and the spec selector, so nothing can be
        // added.
        if (dishesAmount == 0) {
            //商品卖完了
            dishASW.setVisibility(GONE);
            rlSelectSpec.setVisibility(GONE);
            tvSoldOut.setVisibility(VISIBLE);
        } else {
            tvSoldOut.setVisibility(GONE);
            // Exactly one of the two controls is visible for goods in stock: the widget for plain
            // goods, the spec container for spec goods.
            dishASW.setVisibility(isSpec == true ? GONE : VISIBLE);

            rlSelectSpec.setVisibility(isSpec == true ? VISIBLE : GONE);
        }


        //是否有规格标签
        if (isSpec) {
            int dishCounts = 0;
            // The cart list is looked up per bind with the current sellId, so a sellId set after
            // binding only shows up on a rebind.
            List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
            // The cart can hold several entries with the same goods id, and their counts are
            // summed; entries of 2 and 3 give a badge of 5.
            for (GoodsListBean bean : shoppingCartList) {
                if (bean.getGoodsId() != goodId) {
                    continue;
                }
                dishCounts += bean.getGoodsCount();
            }
            tvGoodsCountBadge.setText(String.valueOf(dishCounts));
            // A zero total hides the badge rather than showing "0".
            tvGoodsCountBadge.setVisibility(dishCounts == 0 ? View.GONE : View.VISIBLE);
        } else {
            tvGoodsCountBadge.setVisibility(GONE);
        }


        // Clicks on the row body and on the spec container go through the adapter's child-click
        // listener, not through the widget callback below.
        holder.setText(R.id.shop_food_name, dishName)
                .setText(R.id.shop_food_price, goodPriceString)
                .setText(R.id.food_sale_number, monthSaleCount)
                .addOnClickListener(R.id.food_main)
                .addOnClickListener(R.id.rl_select_spec_container);
        // The image loads asynchronously into this row's view, with the dish image options from
        // GlideOptionsUtil.
        Glide.with(mContext).load(dishPictureUrl).apply(GlideOptionsUtil.getDishImageOptions()).into(dishPictureIV);

        // The category name is stored on the row view itself as its content description.
        holder.getConvertView().setContentDescription(foodCategory);
        //更新数量
        goods.setGoodsCount(goods.getSelectCount());
        dishASW.setCount(goods.getSelectCount());
        // A new listener is set on every bind, capturing this row's goods, so a recycled widget
        // never reports the previous goods.
        dishASW.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget aasw) {
                // With no callback registered, taps on the widget do nothing.
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    // Only add passes the current layout position, read at click time, so the
                    // callback can locate the row.
                    onButtonClickCallback.add(aasw, goods, holder.getLayoutPosition());
                }
            }

            @Override
            public void sub(AddSubWidget aasw) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(aasw, goods);
                }
            }
        });

    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }


    /**
     * A null rate becomes "1" and then 10, which means no festival discount; 0.9 becomes 9.0.
     */
    public void setActiveProportion(Double activeProportion) {
        String dishDiscount = EmptyUtils.isEmpty(activeProportion) ? "1" : String.valueOf(activeProportion);
        this.activeProportion = BigDecimalUtils.mul(Double.valueOf(dishDiscount), 10);
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = ShopStateCheckUtil.isJoinActive(joinActive);
    }

    /**
     * A null flag is treated as false, so the festival rate is never applied while the active time
     * is unknown.
     */
    public void setActiveTime(Boolean activeTime) {
        this.isActiveTime = EmptyUtils.isEmpty(activeTime) ? false : activeTime;
    }

    /**
     * The entity must be non-null; its three fields are routed through the individual setters so
     * the same null handling and scaling apply.
     */
    public void setShopCityFestivalEntity(ShopCityFestivalEntity entity) {
        setActiveProportion(entity.getActiveProportion());
        setJoinActive(entity.getJoinActive());
        setActiveTime(entity.getActiveTime());
    }


    /**
     * 给商家列表菜品添加点击回调
     *
     * @param onButtonClickCallback
     */
    public void setOnButtonClickListener(OnButtonClickCallback onButtonClickCallback) {
        // Replaces any earlier callback; the listeners read this field at click time, so rows
        // already bound pick up the new one.
        this.onButtonClickCallback = onButtonClickCallback;
    }
}
