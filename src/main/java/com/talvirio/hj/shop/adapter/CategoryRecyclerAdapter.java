/*
 * Binds one dish card inside a shop row's horizontal strip: image, name, selling price with a
 * smaller first character, a struck-through market price shown only when it is higher, and monthly
 * sales. Tapping the card opens the shop details page for that dish when a user is logged in, and
 * the login screen otherwise.
 */
package com.talvirio.hj.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.bean.SearchDishesBean;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.List;

/**
 * desc : 首页 - 商家拉取信息 pager adapter
 */
public class CategoryRecyclerAdapter extends BaseQuickAdapter<SearchDishesBean, BaseViewHolder> {
    /**
     * Context passed in by the owning shop adapter; it drives resource lookups, Glide loading and
     * page navigation.
     */
    private Context mContext;

    @Override
    protected void convert(BaseViewHolder helper, SearchDishesBean item) {
        {
            // All binding is done in bindDishItem.
            bindDishItem(helper,item);
        }
    }

    public CategoryRecyclerAdapter(@Nullable List<SearchDishesBean> data, Context context) {
        // The item layout is fixed here, so callers pass only the dishes and a context.
        super(R.layout.pager_view_item, data);
        this.mContext = context;
    }

    /**
     * desc : 店铺下的商品布局
     *
     * @param helper
     * @param item
     */
    protected void bindDishItem(final BaseViewHolder helper, final SearchDishesBean item) {
        ImageView goods_name_img = (ImageView) helper.getView(R.id.food_name_img);
        TextView goods_name_tv = (TextView) helper.getView(R.id.food_name);
        RelativeLayout rl_goods_container = (RelativeLayout) helper.getView(R.id.rl_goods_container);
        TextView tv_cost_price = (TextView) helper.getView(R.id.tv_cost_price);
        //原价（划线）
        TextViewUtils.addAbadonLine(tv_cost_price);

        String imgUrl = EmptyUtils.checkStringNull(item.getDishImgUrl());
        String dishName = EmptyUtils.checkStringNull(item.getDishName());
        int salesCount = item.getSalesCount();
        String sellingPriceStr = String.format(mContext.getResources().getString(R.string.shop_space_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(item.getDishSellPrice()));
        String costPriceStr = String.format(mContext.getResources().getString(R.string.shop_space_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(item.getDishMarketPrice()));
        // The market price is shown only when the selling price is lower, e.g. selling 12 with
        // market 15 shows it; equal or higher prices hide it.
        if (item.getDishSellPrice() < item.getDishMarketPrice()) {
            //划掉
            tv_cost_price.setVisibility(View.VISIBLE);
        } else {
            tv_cost_price.setVisibility(View.GONE);
        }

        String sales = mContext.getResources().getString(R.string.shop_month_sales_count_format_new);
        // The monthly sales count is inserted as a string into the format resource.
        sales = String.format(sales, String.valueOf(salesCount));

        // The image is loaded with the shared dish options so placeholder and sizing match other
        // dish images; a missing URL becomes the checkStringNull value first.
        Glide.with(mContext)
                .load(imgUrl)
                .apply(GlideOptionsUtil.getDishImageOptions())
                .into(goods_name_img);
        goods_name_tv.setText(dishName);

        SpannableString sellingPricespan = new SpannableString(sellingPriceStr);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
        // Only the first character of the formatted selling price is shrunk to 60 percent of the
        // text size.
        sellingPricespan.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_cost_price, costPriceStr)
                .setText(R.id.tv_dish_selling_price, sellingPricespan)
                .setText(R.id.food_sale_num, sales);
        // A new listener is set on each bind so the click always uses the item currently shown in
        // this holder.
        rl_goods_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LifePlusApplication.getInstance().user!=null){
                    // The dish's parent id and its own id are turned into Integers to open the
                    // shop details page.
                    ShopDetailsActivity.goToPage(mContext,Integer.valueOf(item.getParentId()),Integer.valueOf(item.getId()));
                }else {
                    RouterManager.startLoginActivity(mContext);
                }
            }
        });
    }
}
