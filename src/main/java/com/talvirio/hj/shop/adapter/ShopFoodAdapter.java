/*
 * Binds one dish row of a shop menu list: price, weight, monthly sales, stock, discount and
 * purchase-limit tags, sold-out state, the quantity stepper or spec badge, a category sticky
 * header and a highlight for a preselected dish. convert hands each item to bindFood, which sets
 * every view's text and visibility on each bind, because rows are recycled. The setters store
 * shop-wide state that bindFood reads: shop id, preselected dish, activity rate, whether the shop
 * joins the activity and whether it is running. They must be called before rows are bound, or be
 * followed by a refresh. Add and subtract taps go to the OnButtonClickCallback given to
 * setOnAddClick.
 */
package com.talvirio.hj.shop.adapter;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.EntityTranslateUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.utils.TernaryExpressionUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

public class ShopFoodAdapter extends BaseQuickAdapter<FoodDetailBean, BaseViewHolder> {


    /**
     * Same list reference as handed to the superclass; bindFood reads the previous entry from it
     * to decide whether a row starts a new category.
     */
    private List<FoodDetailBean> flist;
    /**
     * Tag values put on R.id.food_main: FIRST_STICKY_VIEW for position 0, HAS_STICKY_VIEW where
     * the category changes from the row above, NONE_STICKY_VIEW where it continues.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Key for the shopping-cart lookup that totals spec quantities; stays -1 until setSellId is
     * called.
     */
    private int sellId = -1;//店铺Id
    /**
     * Stays -1 until set; bindFood highlights only when it is above zero and equals the dish id,
     * so -1 or 0 highlights nothing.
     */
    private int preSelectGoods = -1;//预选商品Id

    /**
     * Kept on the same ten-point scale as discountRate: setActiveProportion stores the proportion
     * put through mul with 10, taking 1.00 (so 10) for an empty value.
     */
    private Double activeProportion = 0.0;
    /**
     * joinActive and isActiveTime must both be true for the activity rate to replace a dish's rate
     * and for the activity tag to appear.
     */
    private Boolean joinActive = false;
    private Boolean isActiveTime = false;

    public ShopFoodAdapter(@Nullable List<FoodDetailBean> data) {
        super(R.layout.item_shop_food_item, data);
        flist = data;
    }


    @Override
    protected void convert(BaseViewHolder holder, FoodDetailBean item) {
        bindFood(holder, item);
    }

    protected void bindFood(final BaseViewHolder holder, final FoodDetailBean item) {

        ImageView imageView = holder.getView(R.id.shop_food_picture);
        //AddSubWidget數量加减器
        AddSubWidget addSubWidget = holder.getView(R.id.asw_add_sub);
        //规格数量
        final RelativeLayout rlSelectSpecContainer = holder.getView(R.id.rl_select_spec_container);
        TextView tvSelectSpecCount = holder.getView(R.id.tv_goods_count_badge);
        TextView tvOriginalPrice = holder.getView(R.id.tv_shop_food_original_price);
        TextView tvPriceSuffix = holder.getView(R.id.tv_shop_food_price_suffix);

        //菜品容器
        RelativeLayout rlGoodsContainer = holder.getView(R.id.rl_goods_container);
        TextView tvGoodsLimitCount = holder.getView(R.id.tv_goods_limit_count);
        final TextView tvGoodsLimitTitle = holder.getView(R.id.tv_goods_limit_title);
        TextView tvGoodsLimitCountPer = holder.getView(R.id.tv_goods_limit_count_per);
        TextView tvSoldOut = holder.getView(R.id.tv_sold_out);
        LinearLayout llGoodsSpecialActivity = holder.getView(R.id.ll_goods_special_activity);
        TextView tvTagActivate = holder.getView(R.id.tv_tag_activate);

        double foodSellPrice = item.getDishSellPrice();
        double foodShowPrice = item.getDishMarketPrice();

        //重量
        TextView tvFoodWeight = holder.getView(R.id.tv_food_weight);
        double weight = item.getDishWeight();
        // A weight of zero or less clears the text, so a recycled row does not keep the previous
        // dish's weight.
        if (weight > 0.00) {
            tvFoodWeight.setText(BigDecimalUtils.showNoZeroTwoFloorStr(weight) + "kg");
        } else {
            tvFoodWeight.setText("");
        }

        String url = EmptyUtils.checkStringNull(item.getDishImgUrl());
        String name = EmptyUtils.checkStringNull(item.getDishName());
        String originalPrice = BigDecimalUtils.showNoZeroTwoFloorStr(foodShowPrice);
        originalPrice = String.format(mContext.getString(R.string.shop_price_format), originalPrice);
        String type = EmptyUtils.checkStringNull(item.getDishCategory());

        // The proportion becomes a ten-point rate: an empty proportion counts as 1.00, giving 10,
        // which reads as no discount; 0.85 gives 8.5.
        Double discountRate = BigDecimalUtils.mul(EmptyUtils.isEmpty(item.getProportion()) ?
                1.00 : item.getProportion(), 10);

        int foodCount = item.getDishNowNumber();
        int limitCount = item.getDishLimit();

        item.getDishLimitCount();
        int totalSales = item.getNum();
        int dishId = item.getId();
        int overLimitNum = item.getDishOverLimit();
        //销量
        String totalSalesFormat = mContext.getResources()
                .getString(R.string.shop_month_sales_count_format);
        String monthSales = String.format(totalSalesFormat, String.valueOf(totalSales));

        // The stock label hides for any count of zero or below, while isSoldOut below treats only
        // exactly zero as sold out, so a negative count still shows the stepper instead of the
        // sold-out label.
        boolean flagNotCount = foodCount <= 0;
        tvGoodsLimitCount.setText(String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(foodCount)));
        tvGoodsLimitCount.setVisibility(flagNotCount ? View.GONE : View.VISIBLE);

        boolean hasSpec = item.isHasSpec();
        String foodPrice = BigDecimalUtils.showNoZeroTwoFloorStr(foodSellPrice);
        foodPrice = String.format(mContext.getString(R.string.shop_price_format), foodPrice);
        SpannableString foodPriceText = SpannableUtils.formatFoodPrice(foodPrice);

        // During a running activity the shop's rate wins whenever it is not higher than the dish's
        // own: dish 9 and activity 8 gives 8, while dish 7 and activity 8 keeps 7.
        if (isActiveTime && joinActive && !(discountRate < activeProportion))
            discountRate = activeProportion;
        boolean hasDiscount = discountRate < 10;//是否有折扣【普通】
        boolean hasLimit = limitCount > 0;//是否有限购【特惠】
        boolean isSoldOut = foodCount == 0;
        // The overlimit offer only counts when the sell price is below the market price and a
        // positive overlimit number is set.
        boolean hasOverLimit = foodSellPrice < foodShowPrice && overLimitNum > 0;
        TextViewUtils.addAbadonLine(tvOriginalPrice);//价格划线
        tvOriginalPrice.setText(originalPrice);
        // Spec dishes never show the struck-through original price; other dishes show it only when
        // discounted.
        if (!hasSpec) {
            tvOriginalPrice.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
        }

        tvPriceSuffix.setVisibility(hasSpec ? View.VISIBLE : View.GONE);

        TextView tvFullDiscountTag = holder.getView(R.id.tv_full_discount_tag);
        //如果无折扣、无限购且无特惠
        if (!hasDiscount && !hasLimit && !hasOverLimit) {
            tvGoodsLimitTitle.setVisibility(View.GONE);
            tvGoodsLimitCountPer.setVisibility(View.GONE);
            tvTagActivate.setVisibility(View.GONE);
            if (item.getSharePreferential() == 1) {
                llGoodsSpecialActivity.setVisibility(View.VISIBLE);
            } else {
                llGoodsSpecialActivity.setVisibility(View.GONE);
            }
        } else {
            llGoodsSpecialActivity.setVisibility(View.VISIBLE);
            // 如果有折扣,显示生效的最低折扣
            tvGoodsLimitTitle.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
            // 如果有限购,显示限购的数量，或者是分享购的数量(特惠)
            tvGoodsLimitCountPer.setVisibility(hasLimit || (hasOverLimit && !hasSpec) ? View.VISIBLE : View.GONE);

            tvGoodsLimitTitle.setText(TernaryExpressionUtils.foodDiscountRateStr(mContext, hasDiscount, discountRate));
            //如果有限购，显示限购的数量
            if (hasLimit)
                tvGoodsLimitCountPer.setText(TernaryExpressionUtils
                        .perlimitBuyStr(mContext, hasLimit, limitCount));
            else if (hasOverLimit)
                tvGoodsLimitCountPer.setText(TernaryExpressionUtils
                        .discountBuyStr(mContext, hasOverLimit, overLimitNum));

            // Selected states follow the mix of offers: the discount tag when a limit or overlimit
            // offer also applies, the count tag when a discount or overlimit offer applies.
            tvGoodsLimitTitle.setSelected((hasLimit || hasOverLimit));
            tvGoodsLimitCountPer.setSelected(hasDiscount || hasOverLimit);
            //活动时间且参与活动时，非限购和非特惠菜品才显示活动标签
            if (isActiveTime && joinActive) {
                tvTagActivate.setVisibility(!hasLimit && !hasOverLimit ? View.VISIBLE : View.GONE);
                // During a running activity the discount tag is selected regardless of the offers
                // computed above.
                tvGoodsLimitTitle.setSelected(true);
            } else {
                tvTagActivate.setVisibility(View.GONE);
                // Outside a running activity, spec dishes hide the discount tag and unselect the
                // count tag, overriding the values set above.
                if (hasSpec) {
                    tvGoodsLimitTitle.setVisibility(View.GONE);
                    tvGoodsLimitCountPer.setSelected(false);
                }
            }
        }
        if (item.getSharePreferential() == 1)
            tvFullDiscountTag.setVisibility(View.VISIBLE);
        else
            tvFullDiscountTag.setVisibility(View.GONE);

        //判断售罄
        if (isSoldOut) {
            // INVISIBLE keeps the stepper's space in the layout; spec dishes likewise keep an
            // invisible stepper beside the visible spec container.
            addSubWidget.setVisibility(View.INVISIBLE);
            rlSelectSpecContainer.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
            addSubWidget.setVisibility(hasSpec ? View.INVISIBLE : View.VISIBLE);
            rlSelectSpecContainer.setVisibility(hasSpec ? View.VISIBLE : View.GONE);
        }
        //选中的规格菜品统计
        if (hasSpec) {
            // The badge counts every cart entry of this dish in this shop, so two spec variants
            // with 2 and 1 portions show 3; with no entries the badge is hidden.
            List<DishInfoBean> cartFoodList = ShoppingCartManager.getInstance().getShoppingCartList(sellId);
            //当Id相等时累加数量
            int addAll = 0;
            for (DishInfoBean foodBean : cartFoodList) {
                if (foodBean.getDishId() == dishId) {
                    addAll = addAll + foodBean.getDishNumber();
                }
            }
            tvSelectSpecCount.setText(String.valueOf(addAll));
            tvSelectSpecCount.setVisibility(addAll == 0 ? View.GONE : View.VISIBLE);
        } else {
            tvSelectSpecCount.setVisibility(View.GONE);
        }

        // Taps on the row and on the spec container are registered as adapter child clicks, while
        // the stepper reports through its own listener below.
        holder.setText(R.id.shop_food_name, name)
                .setText(R.id.shop_food_price, foodPriceText)
                .setText(R.id.food_sale_number, monthSales)
                .addOnClickListener(R.id.food_main)
                .addOnClickListener(R.id.rl_select_spec_container);
        //图片的加载
        Glide.with(mContext)
                .load(url)
                .apply(GlideOptionsUtil.getDishImageOptions())
                .into(imageView);

        // A new listener is set on every bind so a recycled stepper reports the current dish;
        // dishInfo is built once here and captured by both handlers.
        addSubWidget.setCount(item.getSelectCount());
        final DishInfoBean dishInfo = EntityTranslateUtils.transFoodDetail(item);
        addSubWidget.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget buttonView) {
                // Add passes the row's layout position along with the dish, subtract does not;
                // with no callback set, nothing is forwarded.
                if (!EmptyUtils.isEmpty(onButtonClickCallback))
                    onButtonClickCallback.add(buttonView, dishInfo, holder.getLayoutPosition());
            }

            @Override
            public void sub(AddSubWidget buttonView) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback))
                    onButtonClickCallback.sub(buttonView, dishInfo);
            }
        });

        // The header shows for row 0 and wherever the category differs from the row above;
        // categories of earlier rows are read from flist, so it must hold the same items in the
        // same order as the displayed data.
        if (holder.getAdapterPosition() == 0) {//第一个肯定是顶部
            holder.setGone(R.id.stick_header, true)
                    .setText(R.id.tv_header, type)
                    .setTag(R.id.food_main, FIRST_STICKY_VIEW);
        } else if (!TextUtils.equals(type, flist.get(holder.getAdapterPosition() - 1).getDishCategory())) {
            holder.setGone(R.id.stick_header, true)
                    .setText(R.id.tv_header, type)
                    .setTag(R.id.food_main, HAS_STICKY_VIEW);
        } else {
            holder.setGone(R.id.stick_header, false)
                    .setTag(R.id.food_main, NONE_STICKY_VIEW);
        }

        holder.getConvertView().setContentDescription(type);

        //预选商品高亮
        if (preSelectGoods > 0 && dishId == preSelectGoods) {
            holder.setBackgroundColor(R.id.rl_goods_container,
                    mContext.getResources().getColor(R.color.color_fffff6e0));
        } else {
            //设置点击背景色
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int[] attribute = new int[]{android.R.attr.selectableItemBackground};
            // The theme's drawable for the attribute is read out of a TypedArray, which is
            // recycled once the drawable has been taken.
            TypedArray array = mContext.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
            Drawable foreground = array.getDrawable(0);
            rlGoodsContainer.setBackground(foreground);
            array.recycle();
        }

    }

    /**
     * Stays null until setOnAddClick; the stepper handlers check it before forwarding.
     */
    private OnButtonClickCallback onButtonClickCallback;

    public void setOnAddClick(OnButtonClickCallback onButtonClickCallback) {
        this.onButtonClickCallback = onButtonClickCallback;
    }

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public void setPreSelectGoods(int preSelectGoods) {
        this.preSelectGoods = preSelectGoods;
    }

    public void setActiveProportion(Double activeProportion) {
        // An empty proportion becomes 1.00, so the stored rate is 10 and the activity never lowers
        // a dish's rate below its own.
        this.activeProportion = BigDecimalUtils.mul(EmptyUtils.isEmpty(activeProportion) ?
                1.00 : activeProportion, 10);
    }

    public void setJoinActive(String status) {
        this.joinActive = ShopStateCheckUtil.isJoinActive(status);
    }

    public void setActiveTime(Boolean activeTime) {
        // A null value counts as outside activity time.
        isActiveTime = EmptyUtils.isEmpty(activeTime) ? false : activeTime;
    }
}
