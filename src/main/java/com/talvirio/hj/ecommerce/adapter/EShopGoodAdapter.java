/*
 * Binds one goods row of a shop menu list. It reads price, stock, discount, spec and category data
 * from the bean, sets the row's texts and visibility, and loads the picture with Glide. It wires
 * the add/sub widget to the callback given through setOnAddClick. Spec rows show a selector and a
 * badge summed from the cart of the seller set by setSellId. Each row compares its category with
 * the previous row's to decide whether its sticky header shows. The setters only store values, so
 * the list must be redrawn for them to take effect.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.content.res.TypedArray;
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
import com.talvirio.hj.ecommerce.callback.OnButtonClickCallback;
import com.talvirio.hj.ecommerce.callback.OnButtonClickListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.utils.EShopStateCheckUtil;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

/**
 * @description: 店铺-菜单项item适配器
 */
public class EShopGoodAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    /**
     * Tag values stored on R.id.food_main. They mark the first row, a row that starts a new
     * category, and a row that continues the previous category.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    private List<GoodsListBean> flist;
    private OnButtonClickCallback onButtonClickCallback;
    /**
     * Stays -1 until setSellId is called. The cart is read with this id, so spec badges bound
     * before then read the cart for -1.
     */
    private int sellId = -1;
    /**
     * Id of the goods to highlight. Values of 0 or below never highlight anything, because bind
     * checks preSelectGoods > 0.
     */
    private int preSelectGoods = -1;
    /**
     * Holds the proportion multiplied by 10, so 0.8 is stored as 8.0.
     */
    private Double activeProportion = 0d;
    private Boolean joinActive = false;
    private Boolean isActiveTime = false;

    public EShopGoodAdapter(@Nullable List<GoodsListBean> data) {
        super(R.layout.item_eshop_food_item, data);
        // This is the list passed at construction. Row categories are compared against the
        // adapter's current data, read by adapter position.
        this.flist = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        bindGoodsItem(helper, item);
    }

    protected void bindGoodsItem(BaseViewHolder helper, GoodsListBean goods) {
        ImageView shopFoodPicture = helper.getView(R.id.shop_food_picture);
        AddSubWidget addSubWidget = helper.getView(R.id.asw_add_sub);
        RelativeLayout rlSelectSpecContainer = helper.getView(R.id.rl_select_spec_container);
        TextView tvGoodsCountBadge = helper.getView(R.id.tv_goods_count_badge);
        TextView tvShopFoodOriginalPrice = helper.getView(R.id.tv_shop_food_original_price);
        TextView tvShopFoodPriceSuffix = helper.getView(R.id.tv_shop_food_price_suffix);
        RelativeLayout rlGoodsContainer = helper.getView(R.id.rl_goods_container);
        TextView tvGoodsLimitCount = helper.getView(R.id.tv_goods_limit_count);
        TextView tvGoodsLimitTitle = helper.getView(R.id.tv_goods_limit_title);
        TextView tvGoodsLimitCountPer = helper.getView(R.id.tv_goods_limit_count_per);
        TextView tvSoldOut = helper.getView(R.id.tv_sold_out);
        LinearLayout llGoodsSpecialActivity = helper.getView(R.id.ll_goods_special_activity);
        TextView tvTagActivate = helper.getView(R.id.tv_tag_activate);

        //商品售价,商品原价,商品名称,市场价,分类名称
        double goodsSellPrice = goods.getGoodsSellPrice();
        double goodsOriginalPrice = goods.getGoodsMarketPrice();
        String goodsPicture = EmptyUtils.checkStringNull(goods.getGoodsImgUrlOne());
        String goodsName = EmptyUtils.checkStringNull(goods.getGoodsName());
        String marketPrice = BigDecimalUtils.showNoZeroTwoFloorStr(goodsOriginalPrice);
        String goodsOriginalPriceFormat = String.format(mContext.getString(R.string.shop_price_format), marketPrice);
        String goodsCategory = EmptyUtils.checkStringNull(goods.getGoodsCategoryName());
        // A null discount counts as 1. Multiplying by 10 puts it on a tenths scale: 0.85 becomes
        // 8.5, and a missing discount becomes 10.
        double discount = EmptyUtils.isEmpty(goods.getGoodsDiscount()) ? 1 : goods.getGoodsDiscount();
        Double goodsDiscount = BigDecimalUtils.mul(discount, 10);
        int goodsNowNumber = goods.getGoodsNowNumber();
        int monthGoodsAmount = goods.getMonthGoodsAmount();
        int goodsId = goods.getGoodsId();

        //设置月销量
        String monthlySale = String.format(mContext.getResources().getString(R.string.shop_month_sales_count_format), String.valueOf(monthGoodsAmount));
        // A stock of 0 shows the sold-out text, and a positive stock fills the limit format (5
        // gives "5"). The next line hides the text for any negative stock.
        tvGoodsLimitCount.setText(goodsNowNumber == 0 ? mContext.getString(R.string.shop_goods_tv_sold_out) : String.format(mContext.getString(R.string.shop_goods_limit_count_format), String.valueOf(goodsNowNumber)));
        tvGoodsLimitCount.setVisibility(goodsNowNumber < 0 ? View.GONE : View.VISIBLE);
        // Only a hasSpec value of exactly 1 marks goods with specs. Any other value is treated as
        // plain goods.
        final boolean isSpecialFlag = goods.getHasSpec() == 1;

        //设置售价
        String sellPriceStr = BigDecimalUtils.showNoZeroTwoFloorStr(goodsSellPrice);
        String sellPrice = String.format(mContext.getString(R.string.shop_price_format), sellPriceStr);
        SpannableString goodsSellPriceFormat;
        goodsSellPriceFormat = SpannableUtils.formatFoodPrice(sellPrice);
        // Maps the tenths-scale discount to -1, 0 or 1. For example, 8.5 gives -1 and a missing
        // discount (10) gives 0.
        int compare = goodsDiscount < 10 ? -1 : goodsDiscount == 10 ? 0 : 1;
        final boolean soldOutFlag = goodsNowNumber == 0;
        final boolean markPrice = goodsSellPrice < goodsOriginalPrice;

        //售价低于原价显示原价
        if (markPrice && !isSpecialFlag) {
            TextViewUtils.addAbadonLine(tvShopFoodOriginalPrice);
            tvShopFoodOriginalPrice.setText(goodsOriginalPriceFormat);
            tvShopFoodOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            tvShopFoodOriginalPrice.setVisibility(View.GONE);
        }
        tvShopFoodPriceSuffix.setVisibility(isSpecialFlag ? View.VISIBLE : View.GONE);
        tvGoodsLimitTitle.setVisibility(View.GONE);
        // Sold-out takes precedence over the spec state and hides both purchase controls. The
        // add/sub widget uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (soldOutFlag) {
            addSubWidget.setVisibility(View.INVISIBLE);
            rlSelectSpecContainer.setVisibility(View.GONE);
            tvSoldOut.setVisibility(View.VISIBLE);
        } else {
            tvSoldOut.setVisibility(View.GONE);
            addSubWidget.setVisibility(isSpecialFlag ? View.INVISIBLE : View.VISIBLE);
            rlSelectSpecContainer.setVisibility(isSpecialFlag ? View.VISIBLE : View.GONE);
        }
        if (isSpecialFlag) {
            // One goods item with specs can sit in the cart as several entries, so counts are
            // summed across every entry with this goods id. Entries of 2 and 1 give a badge of 3,
            // and a total of 0 hides the badge.
            List<GoodsListBean> shoppingCartList = EShoppingCartManager.getInstance().getShoppingCartList(sellId);
            int totalGoodsCount = 0;
            for (GoodsListBean goodsListBean : shoppingCartList) {
                if (goodsListBean.getGoodsId() != goodsId) {
                    continue;
                }
                totalGoodsCount += goodsListBean.getGoodsCount();
            }
            tvGoodsCountBadge.setText(String.valueOf(totalGoodsCount));
            tvGoodsCountBadge.setVisibility(totalGoodsCount == 0 ? View.GONE : View.VISIBLE);
        } else {
            tvGoodsCountBadge.setVisibility(View.GONE);
        }
        helper.setText(R.id.shop_food_name, goodsName)
                .setText(R.id.shop_food_price, goodsSellPriceFormat)
                .setText(R.id.food_sale_number, monthlySale)
                .addOnClickListener(R.id.food_main)
                .addOnClickListener(R.id.rl_select_spec_container);
        Glide.with(mContext).load(goodsPicture)
                .apply(GlideOptionsUtil.getDishImageOptions())
                .into(shopFoodPicture);
        GoodsListBean food = goods;
        // Copies the selected count into the bean's goods count on every bind. The bean passed to
        // the callbacks then carries the count shown on the widget.
        food.setGoodsCount(food.getSelectCount());
        addSubWidget.setCount(food.getSelectCount());
        // A new listener is set on each bind because the widget is reused across rows, and it
        // captures this row's bean. The null check ignores clicks made before setOnAddClick. add
        // also passes the current layout position, but sub does not.
        addSubWidget.setOnButtonClickListener(new OnButtonClickListener() {
            @Override
            public void add(AddSubWidget view) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.add(view, food, helper.getLayoutPosition());
                }
            }
            @Override
            public void sub(AddSubWidget view) {
                if (!EmptyUtils.isEmpty(onButtonClickCallback)) {
                    onButtonClickCallback.sub(view, food);
                }
            }
        });
        // sticky header
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.stick_header, true)
                    .setText(R.id.tv_header, goodsCategory)
                    .setTag(R.id.food_main, FIRST_STICKY_VIEW);
        } else {
            String preCategory = getData().get(helper.getAdapterPosition() - 1).getGoodsCategoryName();
            if (!TextUtils.equals(goodsCategory, preCategory)) {
                helper.setGone(R.id.stick_header, true)
                        .setText(R.id.tv_header, goodsCategory)
                        .setTag(R.id.food_main, HAS_STICKY_VIEW);
            } else {
                helper.setGone(R.id.stick_header, false)
                        .setTag(R.id.food_main, NONE_STICKY_VIEW);
            }
        }
        // Stores the category name as the row view's content description.
        helper.getConvertView().setContentDescription(goodsCategory);
        //如果该商品为预选商品 展示黄色背景色
        if (preSelectGoods > 0 && goodsId == preSelectGoods)
            helper.setBackgroundColor(R.id.rl_goods_container, mContext.getResources().getColor(R.color.color_fffff6e0));
        else {
            //设置根布局背景
            TypedValue typedValue = new TypedValue();
            // Resolves the theme's selectableItemBackground to its resource and reads the drawable
            // from it. This gives plain rows the standard touch feedback.
            mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int[] attribute = new int[]{android.R.attr.selectableItemBackground};
            TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
            rlGoodsContainer.setBackground(typedArray.getDrawable(0));
            // A TypedArray must be recycled after use; the drawable has already been taken from
            // it.
            typedArray.recycle();
        }
    }

    /**
     * 添加点击加号监听
     */
    public void setOnAddClick(OnButtonClickCallback onButtonClickCallback) {
        this.onButtonClickCallback = onButtonClickCallback;
    }

    /**
     * 设置卖家ID
     */
    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    /**
     * 设置预选商品 用来匹配对应商品做黄色背景色处理
     */
    public void setPreSelectGoods(int preSelectGoods) {
        this.preSelectGoods = preSelectGoods;
    }

    public void setActiveProportion(Double proportion) {
        // A null proportion counts as 1, so the stored value is 10. A proportion of 0.75 is stored
        // as 7.5.
        Double d = EmptyUtils.isEmpty(proportion) ? 1 : proportion;
        int baseNum = 10;
        this.activeProportion = BigDecimalUtils.mul(d.doubleValue(), baseNum);
    }

    public void setJoinActive(String joinActive) {
        this.joinActive = EShopStateCheckUtil.isJoinActive(joinActive);
    }

    public void setActiveTime(Boolean activeTime) {
        // A null value is stored as false.
        this.isActiveTime = EmptyUtils.isEmpty(activeTime) ? false : activeTime;
    }

}
