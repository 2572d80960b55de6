/*
 * Fills a ListView-style list of nearby shop rows from ShopSearchItemBean items, reusing row views
 * through a ViewHolder stored in each view's tag. For each row, getView sets the text fields, then
 * initTags shows or hides five status tags. initRecycler then fills a horizontal dish list, and a
 * click opens the shop details, or the login screen when no user is set. The adapter keeps state
 * across binds in maps keyed by the row's own container views. Each recycled row therefore
 * inflates its tag views, layout manager and dish adapter once, and later binds only update them.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.adapter.CategoryRecyclerAdapter;
import com.talvirio.hj.shop.data.bean.SearchDishesBean;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.utils.StringAppendUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近商家adapter
 */

public class NearbyShopsAdapter extends BaseListAdapter<ShopSearchItemBean> {

    // 商家标签 - 是否活动
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";
    // 商家标签 - 是否VIP
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    // 商家标签 - 是否到店吃
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";
    // 商家标签 - 是否营业
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    // 商家标签 - 是否超出配送范围
    private static final String KEY_TAG_OUT_OF_DELIVERY = "key_tag_out_of_delivery";


    /**
     * One view pool shared by every row's dish RecyclerView, so dish item views can move between
     * rows instead of being created again for each row.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Per-RecyclerView caches, so a reused row keeps its layout manager and dish adapter. Entries
     * are added but never removed, so the maps grow with the number of distinct row views created.
     */
    private Map<RecyclerView, LinearLayoutManager> layoutManagerMap = new HashMap<>();
    private Map<RecyclerView, CategoryRecyclerAdapter> adapterMap = new HashMap<>();

    /**
     * For each row's title FlowLayout, the five tag TextViews already added to it, keyed by the
     * KEY_TAG_* constants.
     */
    private Map<FlowLayout, Map<String, TextView>> shopTagMap = new HashMap<>();

    public NearbyShopsAdapter(Context context, List<ShopSearchItemBean> categories) {
        super(context, categories);
    }

    /**
     * 绑定商家标签列表
     */
    private void initTags(ViewHolder viewHolder, ShopSearchItemBean itemBean, boolean isDishType) {

        // Shows or hides each tag view for this item. A tag is inflated and appended to the title
        // container only the first time a given container is seen. After that, binds only change
        // its text and visibility. Because of this, the container always holds the tags in the
        // order activity, VIP, dine-in, closed, out of delivery.
        int isVip = itemBean.getIsVip();
        String sellStatus = itemBean.getSellStatus();
        int tagRightMargin = (int) context.getResources().getDimension(R.dimen.dp_8);

        // A missing proportion counts as 1.0, which formats as 10 after the multiply below.
        Double activeProportion = EmptyUtils.isEmpty(itemBean.getActiveProportion()) ? 1.0 : itemBean.getActiveProportion();
        // A missing activity-time flag counts as false, which hides the activity tag.
        Boolean isActiveTime = EmptyUtils.isEmpty(itemBean.getActiveTime()) ? false : itemBean.getActiveTime();
        boolean isJoinActive = ShopStateCheckUtil.isJoinActive(itemBean.getJoinActive());//判断是否参加活动

        //获取缓存的tagView
        Map<String, TextView> cacheRecord = this.shopTagMap.get(viewHolder.llShopTitleContainer);
        // The first bind of a row view creates its tag record. Later binds of the same view find
        // it here and add no duplicate tags.
        if (EmptyUtils.isEmpty(cacheRecord)) {
            cacheRecord = new HashMap<>();
            this.shopTagMap.put(viewHolder.llShopTitleContainer, cacheRecord);
        }

        //商家是否活动标签
        TextView tagShopIsActivate = cacheRecord.get(KEY_TAG_IS_ACTIVATE);
        // Tags are inflated without a parent, so no layout params come from the XML root. Margin
        // params with a dp_8 right gap are set by hand before the tag is added.
        if (EmptyUtils.isEmpty(tagShopIsActivate)) {
            //inflate
            tagShopIsActivate = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_shop_is_active, null);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, 0, tagRightMargin, 0);
            tagShopIsActivate.setLayoutParams(mlp);

            //add,and record
            viewHolder.llShopTitleContainer.addView(tagShopIsActivate);
            cacheRecord.put(KEY_TAG_IS_ACTIVATE, tagShopIsActivate);
        }
        //同时满活动财务时间 + 且参加了活动
        if (isActiveTime) {
            // The proportion is multiplied by 10 before it goes into the tag text; for example
            // 0.85 becomes 8.5. That value is formatted by showNoZeroTwoFloorStr, and
            // checkStringNull guards against a null result.
            String zkStr = EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion, 10)));
            tagShopIsActivate.setText(String.format(context.getString(R.string.shop_tag_123_activate_str_format), zkStr));
            // The tag is shown only when the item is both in activity time and joined, as judged
            // by isJoinActive. In all other cases it is GONE.
            tagShopIsActivate.setVisibility(isJoinActive ? View.VISIBLE : View.GONE);
        } else {
            tagShopIsActivate.setVisibility(View.GONE);
        }


        //商家是VIP标签
        TextView tagShopIsVip = cacheRecord.get(KEY_TAG_IS_VIP);
        if (EmptyUtils.isEmpty(tagShopIsVip)) {
            //inflate
            tagShopIsVip = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_shop_is_vip, null);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, 0, tagRightMargin, 0);
            tagShopIsVip.setLayoutParams(mlp);
            tagShopIsVip.setText(R.string.shop_tag_is_vip);

            //add,and record
            viewHolder.llShopTitleContainer.addView(tagShopIsVip);
            cacheRecord.put(KEY_TAG_IS_VIP, tagShopIsVip);
        }

        // The VIP text is set once at inflation. Each bind only toggles visibility from isVipShop.
        tagShopIsVip.setVisibility(ShopStateCheckUtil.isVipShop(isVip) ? View.VISIBLE : View.GONE);


        //商家到店吃标签
        TextView tagShopDishCanDine = cacheRecord.get(KEY_TAG_TYPE_DINE);
        if (EmptyUtils.isEmpty(tagShopDishCanDine)) {
            //inflate
            tagShopDishCanDine = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_shop_is_dish_type_shop_list, null);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, 0, tagRightMargin, 0);
            tagShopDishCanDine.setLayoutParams(mlp);
            tagShopDishCanDine.setText(R.string.shop_tag_type_dine);

            //add,and record
            viewHolder.llShopTitleContainer.addView(tagShopDishCanDine);
            cacheRecord.put(KEY_TAG_TYPE_DINE, tagShopDishCanDine);
        }
        // Shown only when the caller's dish-type check is true.
        tagShopDishCanDine.setVisibility(isDishType ? View.VISIBLE : View.GONE);


        //商家是否营业
        TextView tagIsRest = cacheRecord.get(KEY_TAG_IS_OPEN);
        if (EmptyUtils.isEmpty(tagIsRest)) {
            //inflate
            tagIsRest = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_shop_is_close, null);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, 0, tagRightMargin, 0);
            tagIsRest.setLayoutParams(mlp);
            tagIsRest.setText(R.string.shop_tag_is_not_open);

            //add,and record
            viewHolder.llShopTitleContainer.addView(tagIsRest);
            cacheRecord.put(KEY_TAG_IS_OPEN, tagIsRest);
        }
        // Inverted logic: the closed tag is visible when isShopOpen is false.
        tagIsRest.setVisibility(ShopStateCheckUtil.isShopOpen(sellStatus) ? View.GONE : View.VISIBLE);


        //商家超出配送范围
        TextView tagIsOutDeliver = cacheRecord.get(KEY_TAG_OUT_OF_DELIVERY);
        if (EmptyUtils.isEmpty(tagIsOutDeliver)) {
            //inflate
            tagIsOutDeliver = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_shop_is_over_delivery, null);
            ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mlp.setMargins(0, 0, tagRightMargin, 0);
            tagIsOutDeliver.setLayoutParams(mlp);
            tagIsOutDeliver.setText(R.string.shop_tag_is_over_delivery);

            //add,and record
            viewHolder.llShopTitleContainer.addView(tagIsOutDeliver);
            cacheRecord.put(KEY_TAG_OUT_OF_DELIVERY, tagIsOutDeliver);
        }
        int outOfSendTipDis = 3;
        int outOfSendTipStore = 4;
        // The out-of-delivery tag is visible only for item type 3 or 4. Any other type hides it.
        tagIsOutDeliver.setVisibility((itemBean.getType() == outOfSendTipDis || itemBean.getType() == outOfSendTipStore) ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses the layout manager and dish adapter cached for this RecyclerView. A second bind of
     * the same row therefore calls setNewData on the existing adapter instead of creating a new
     * one.
     */
    private void initRecycler(RecyclerView categoryRecycler, ShopSearchItemBean item) {
        //linearLayoutManager
        LinearLayoutManager layoutManager = layoutManagerMap.get(categoryRecycler);
        if (EmptyUtils.isEmpty(layoutManager)) {
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            layoutManagerMap.put(categoryRecycler, layoutManager);
        }

        categoryRecycler.setLayoutManager(layoutManager);

        List<SearchDishesBean> dishesBeans = item.getDishes();

        // A null dish list is turned into an empty list. The check below then sends both null and
        // empty lists to the GONE branch.
        if (EmptyUtils.isEmpty(dishesBeans)) {
            dishesBeans = new ArrayList<>();
        }

        if (!EmptyUtils.isEmpty(dishesBeans)) {
            categoryRecycler.setVisibility(View.VISIBLE);

            CategoryRecyclerAdapter categoryRecyclerAdapter = adapterMap.get(categoryRecycler);
            // The first bind of this RecyclerView creates its adapter with the dishes. Later binds
            // swap in the new item's dishes.
            if (EmptyUtils.isEmpty(categoryRecyclerAdapter)) {
                categoryRecyclerAdapter = new CategoryRecyclerAdapter(dishesBeans, context);
                adapterMap.put(categoryRecycler, categoryRecyclerAdapter);
            } else {
                categoryRecyclerAdapter.setNewData(dishesBeans);
            }

            categoryRecycler.setAdapter(categoryRecyclerAdapter);
        } else {
            categoryRecycler.setVisibility(View.GONE);
        }

        // Nested scrolling is turned off so the horizontal dish list does not take part in
        // scrolling with the outer list.
        categoryRecycler.setNestedScrollingEnabled(false);
        // Attaches the shared pool from the field above on every bind, including binds where the
        // list is hidden.
        categoryRecycler.setRecycledViewPool(recycledViewPool);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder viewHolder;
        this.inflater.inflate(R.layout.category_list_item, null);

        // A recycled row is reused only when it is a LinearLayout. That is expected to be the root
        // type of category_list_item, whose tag holds the ViewHolder. Any other view, or null,
        // gets a fresh inflate and a new holder.
        if (convertView != null && convertView instanceof LinearLayout) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            view = this.inflater.inflate(R.layout.category_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        final ShopSearchItemBean item = getItem(position);


        String categoryStoreNameStr = item.getSellName();
        double startPrice = item.getSellSendPrice();
        double sendPrice = item.getSellDistributionPrice();
        double averagePrice = item.getPerCapita();
        double distance = item.getMeters();
        int sellSaleNum = item.getDishOrderNumber();
        String showLabel = item.getShowLabel();
        // The label is formatted into str_comment_content, but the view is hidden whenever the raw
        // label is empty.
        viewHolder.tvShowLabel.setText(StrUtils.filterEmpty(ResUtils.getString(context, R.string.str_comment_content, showLabel)));
        viewHolder.tvShowLabel.setVisibility(StrUtils.isEmpty(showLabel) ? View.GONE : View.VISIBLE);

        // The dish-type result decides only whether the dine-in tag is shown in initTags.
        boolean isDishType = ShopStateCheckUtil.isDishType(item.getDishType());
        initTags(viewHolder, item, isDishType);

        // Both views are hidden on every bind. The send price text set further down is therefore
        // never visible in this list.
        viewHolder.tvSendTipPrice.setVisibility(View.GONE);
        viewHolder.viewSendTipGap.setVisibility(View.GONE);


        List<ShopActivityBean> activities = item.getActives();
        // An effectively final copy of the holder, so the anonymous TagAdapter below can reach
        // tflActivities.
        ViewHolder holder = viewHolder;
        // A new TagAdapter is created on each bind, so a recycled row always shows only the
        // current item's activities.
        viewHolder.tflActivities.setAdapter(new TagAdapter<ShopActivityBean>(activities) {
            @Override
            public View getView(FlowLayout parent, int position, ShopActivityBean shopActivityBean) {
                String activityName = StringAppendUtils.discountAppendUtil(shopActivityBean);
                TextView tabActive;
                // Activity texts containing 新人立减 use a separate tag layout. Every other activity
                // uses the default layout.
                if (activityName.contains("新人立减")) {
                    tabActive = (TextView) LayoutInflater.from(context).inflate(R.layout.item_shop_active_new_tab_textview_layout, holder.tflActivities, false);
                } else {
                    tabActive = (TextView) LayoutInflater.from(context).inflate(R.layout.item_shop_active_tab_textview_layout, holder.tflActivities, false);
                }
                tabActive.setText(activityName);
                return tabActive;
            }
        });

        // A null grade shows the fallback text 暂无评分 and deselects both rating views. Any grade
        // value, including zero, selects them and shows the value through showOneFloorStr.
        if (item.getSellGrade() != null) {
            viewHolder.ivScore.setSelected(true);
            viewHolder.tvScore.setSelected(true);
            viewHolder.tvScore.setText(BigDecimalUtils.showOneFloorStr(item.getSellGrade()));
        } else {
            viewHolder.ivScore.setSelected(false);
            viewHolder.tvScore.setSelected(false);
            viewHolder.tvScore.setText("暂无评分");
        }
        // Each price string is built from a resource format with showNoZeroTwoFloorStr applied to
        // the number. The sales count uses String.valueOf.
        String averagePriceStr = String.format(this.context.getResources().getString(R.string.shop_average_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(averagePrice));
        String sendPriceStr = String.format(this.context.getResources().getString(R.string.shop_send_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(sendPrice));
        String startSendPriceStr = String.format(this.context.getResources().getString(R.string.shop_start_send_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(startPrice));
        String sellSaleNumStr = String.format(this.context.getResources().getString(R.string.shop_shop_mouth_sales_count_format), String.valueOf(sellSaleNum));
        String distanceStr = DistanceFormatUtils.formatDistance(distance);
        viewHolder.categoryStoreName.setText(categoryStoreNameStr);
        viewHolder.tvDistance.setText(distanceStr);
        viewHolder.tvAveragePrice.setText(averagePriceStr);
        viewHolder.tvSendTipPrice.setText(sendPriceStr);
        viewHolder.tvStartPrice.setText(startSendPriceStr);
        viewHolder.tvShopAllSaleCount.setText(sellSaleNumStr);

        initRecycler(viewHolder.categoryRecycler, item);

        // A new listener is set on every bind. It captures this position's item, so a reused row
        // never opens the previous shop.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShopIfLoggedIn(item.getId());
            }
        });

        return view;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the shop id is null or not numeric.
     */
    private void openShopIfLoggedIn(String sellId) {
        if (LifePlusApplication.getInstance().user != null) {
            ShopDetailsActivity.goToPage(context, Integer.parseInt(sellId));
        } else {
            Intent intent = new Intent(context, LoginCodeActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Holds the row's child views. The binding class fills every field when ButterKnife.bind runs
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.category_store_name)
        TextView categoryStoreName;
        @BindView(R.id.category_recycler)
        RecyclerView categoryRecycler;
        @BindView(R.id.tv_shop_all_sale_count)
        TextView tvShopAllSaleCount;
        @BindView(R.id.tv_average_price)
        TextView tvAveragePrice;
        @BindView(R.id.tv_starting_price)
        TextView tvStartPrice;
        @BindView(R.id.iv_score)
        ImageView ivScore;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tfl_activities)
        TagFlowLayout tflActivities;
        @BindView(R.id.ll_shop_title_container)
        FlowLayout llShopTitleContainer;
        @BindView(R.id.tv_send_tip_price)
        TextView tvSendTipPrice;
        @BindView(R.id.view_send_tip_gap)
        View viewSendTipGap;
        @BindView(R.id.tv_show_label)
        TextView tvShowLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
