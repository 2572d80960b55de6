/*
 * Binds shop search results. Each row shows the name, rating, activity chips, price, fee and sales
 * texts, distance, a set of status tags and a horizontal list of matching dishes. State for each
 * row is cached in maps keyed by that row's own FlowLayout or RecyclerView, so when a row view is
 * reused, the tag views, layout manager and dish adapter created for it are updated rather than
 * rebuilt. bindMerchantItem drives each bind, calling initTags partway through and initRecycler
 * last.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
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

public class SearchMerchantAdapter extends BaseQuickAdapter {
    /**
     * One pool shared by every row's dish RecyclerView; initRecycler sets it on each bind.
     */
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * Keyed by view instance. Entries are added the first time a row view is bound and are not
     * removed here, so these maps grow with the number of row views created, not with the data
     * size.
     */
    private Map<RecyclerView, LinearLayoutManager> layoutManagerMap = new HashMap<>();
    private Map<RecyclerView, CategoryRecyclerAdapter> adapterMap = new HashMap<>();
    /**
     * For each tag container, holds the five tag TextViews under the KEY_TAG_* keys below. Each
     * tag is inflated and added once; after that only its text and visibility change.
     */
    private Map<FlowLayout, Map<String, TextView>> shopTagMap = new HashMap<>();
    /**
     * Used only as map keys; these strings are never displayed.
     */
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    private static final String KEY_TAG_OUT_OF_DELIVERY = "key_tag_out_of_delivery";

    public SearchMerchantAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMerchantItem(helper, (ShopSearchItemBean) item);
    }

    /**
     * 绑定商家
     *
     * @param helper
     * @param searchShopsBean 商家信息
     */
    protected void bindMerchantItem(BaseViewHolder helper, ShopSearchItemBean searchShopsBean) {
        TextView storeName = helper.getView(R.id.category_store_name);
        TextView tvScore = helper.getView(R.id.tv_score);
        RecyclerView categoryRecycler = helper.getView(R.id.category_recycler);
        TagFlowLayout tflActivities = helper.getView(R.id.tfl_activities);
        ImageView ivScore = helper.getView(R.id.iv_score);

        TextView tvSendTipPrice = helper.getView(R.id.tv_send_tip_price);
        View senderTipGap = helper.getView(R.id.view_send_tip_gap);


        //店铺名称
        String sellName = searchShopsBean.getSellName();

        //起送价格
        double sellSendPrice = searchShopsBean.getSellSendPrice();

        //商家人均价
        double perCapita = searchShopsBean.getPerCapita();

        //外卖配送费
        double sellTakeOutSendPrice = searchShopsBean.getSellDistributionPrice();

        //距离
        double sellDistance = searchShopsBean.getMeters();

        //月销量
        int dishOrderNumber = searchShopsBean.getDishOrderNumber();

        //到店标志
        boolean isShopTypeDine = ShopStateCheckUtil.isDishType(searchShopsBean.getDishType());

        //显示标签
        String showLabel = searchShopsBean.getShowLabel();
        TextView tvShowLabel = helper.getView(R.id.tv_show_label);

        // The label is formatted even when empty, but visibility is decided from the raw label, so
        // an empty label's formatted text is never seen.
        tvShowLabel.setText(StrUtils.filterEmpty(StrUtils.filterEmpty(ResUtils.getString(mContext, R.string.str_comment_content, showLabel))));
        tvShowLabel.setVisibility(StrUtils.isEmpty(showLabel) ? View.GONE : View.VISIBLE);
        initTags(helper, searchShopsBean, isShopTypeDine);

        //配送标识
        tvSendTipPrice.setVisibility(View.GONE);
        // The send-fee line and its gap are hidden on every bind, whatever the shop's data.
        senderTipGap.setVisibility(View.GONE);

        //评分
        if (null != searchShopsBean.getSellGrade()) {
            // The selected state of both views follows whether a grade exists. It is set in both
            // branches so a reused row does not keep the previous shop's state.
            ivScore.setSelected(true);
            tvScore.setSelected(true);
            String sellShow = BigDecimalUtils.showOneFloorStr(searchShopsBean.getSellGrade());
            tvScore.setText(sellShow);
        } else {
            ivScore.setSelected(false);
            tvScore.setSelected(false);
            tvScore.setText("暂无评分");
        }

        //活动
        List<ShopActivityBean> activeDishList = searchShopsBean.getActives();
        // A new TagAdapter is built on every bind. discountAppendUtil turns each activity into one
        // string, which is shown in an inflated chip.
        tflActivities.setAdapter(new com.alvilia.library.widgets.flowlayout.TagAdapter<ShopActivityBean>(activeDishList) {
            @Override
            public View getView(FlowLayout parent, int position, ShopActivityBean shopActivityBean) {
                String str = StringAppendUtils.discountAppendUtil(shopActivityBean);
                TextView view;
                // Texts containing the new-customer reduction phrase use the separate "new" chip
                // layout; all others use the standard chip.
                if (str.contains("新人立减")) {
                    // With attachToRoot set to false, tflActivities only supplies the layout
                    // params; the view is returned unattached.
                    view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_new_tab_textview_layout, tflActivities, false);
                } else {
                    view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_tab_textview_layout, tflActivities, false);
                }
                view.setText(str);
                return view;
            }
        });
        storeName.setText(sellName);

        //人均价格
        String avgPriceStr = String.format(mContext.getResources().getString(R.string.shop_average_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(perCapita));
        //配送费
        String sendPrice = String.format(mContext.getResources().getString(R.string.shop_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(sellTakeOutSendPrice));
        //起送价
        String startSendtPrice = String.format(mContext.getResources().getString(R.string.shop_start_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(sellSendPrice));

        //月售
        String orderNumber = String.format(mContext.getResources().getString(R.string.shop_shop_mouth_sales_count_format),
                String.valueOf(dishOrderNumber));

        // Amounts pass through showNoZeroTwoFloorStr before going into their format strings;
        // monthly sales are inserted as a plain integer.
        helper.setText(R.id.tv_average_price, avgPriceStr);
        helper.setText(R.id.tv_send_tip_price, sendPrice);
        helper.setText(R.id.tv_starting_price, startSendtPrice);
        helper.setText(R.id.tv_shop_all_sale_count, orderNumber);
        // Passes 1 as the second argument to formatDistance, unlike SearchShopsAdapter, which uses
        // the one-argument form.
        helper.setText(R.id.tv_distance, DistanceFormatUtils.formatDistance(sellDistance, 1));

        // Dishes are bound last, after all text fields are set.
        initRecycler(categoryRecycler, searchShopsBean);
    }

    /**
     * Ensures the row's FlowLayout holds the five status tags, then sets each tag's visibility for
     * this shop. Each tag is created once per container, in the order activity, VIP, dine-in, not
     * open, out of delivery. Because views are added only on creation, their order in the
     * container follows the order of the blocks below.
     */
    private void initTags(BaseViewHolder helper, ShopSearchItemBean searchShopsBean, boolean isShopTypeDine) {
        FlowLayout flowLayout = helper.getView(R.id.ll_shop_title_container);
        int ifVip = searchShopsBean.getIsVip();
        //营业状态
        String sellStatus = searchShopsBean.getSellStatus();
        // 标签间距
        int padding = (int) mContext.getResources().getDimension(R.dimen.dp_4);
        // A missing activity proportion defaults to 1.0, which the activity tag shows as 1.0 × 10
        // = 10. A proportion of 0.85, for example, becomes 8.5 before formatting.
        Double activeProportion = EmptyUtils.isEmpty(searchShopsBean.getActiveProportion()) ? 1.0f : searchShopsBean.getActiveProportion();

        //是否支持营销活动
        Boolean hasActive = EmptyUtils.isEmpty(searchShopsBean.getActiveTime()) ? false : searchShopsBean.getActiveTime();
        boolean isActivate = ShopStateCheckUtil.isJoinActive(searchShopsBean.getJoinActive());

        // 获取缓存
        Map<String, TextView> textViewMap = shopTagMap.get(flowLayout);
        // 没有 构建，key,value
        if (EmptyUtils.isEmpty(textViewMap)) {
            textViewMap = new HashMap<>();
            shopTagMap.put(flowLayout, textViewMap);
        }
        // 活动标签
        TextView tagActive = textViewMap.get(KEY_TAG_IS_ACTIVATE);
        if (EmptyUtils.isEmpty(tagActive)) {
            // Inflated with a null parent, so the margins come from the MarginLayoutParams set
            // next, not from the layout file's root.
            tagActive = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_active, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, padding, 0);
            tagActive.setLayoutParams(layoutParams);
            // Added to the container only when first created; later binds reuse the same view.
            flowLayout.addView(tagActive);
            textViewMap.put(KEY_TAG_IS_ACTIVATE, tagActive);
        }
        // Shown only when the shop has an active time and has joined the activity. The discount
        // text is refreshed only in that branch; otherwise the tag is hidden and keeps its old
        // text.
        if (hasActive) {
            String discount = EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion, 10)));
            tagActive.setText(String.format(mContext.getString(R.string.shop_tag_123_activate_str_format), discount));
            tagActive.setVisibility(isActivate ? View.VISIBLE : View.GONE);
        } else {
            tagActive.setVisibility(View.GONE);
        }

        // 会员标签
        TextView tagVip = textViewMap.get(KEY_TAG_IS_VIP);
        if (EmptyUtils.isEmpty(tagVip)) {
            tagVip = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_vip, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, padding, 0);
            tagVip.setLayoutParams(layoutParams);
            tagVip.setText(R.string.shop_tag_is_vip);
            flowLayout.addView(tagVip);
            textViewMap.put(KEY_TAG_IS_VIP, tagVip);
        }

        // The VIP text is fixed at creation; only visibility changes per shop.
        tagVip.setVisibility(ShopStateCheckUtil.isVipShop(ifVip) ? View.VISIBLE : View.GONE);

        // 堂食标签
        TextView tagDine = textViewMap.get(KEY_TAG_TYPE_DINE);
        if (EmptyUtils.isEmpty(tagDine)) {
            tagDine = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_dish_type_shop_list, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, padding, 0);
            tagDine.setLayoutParams(layoutParams);
            tagDine.setText(R.string.shop_tag_type_dine);
            flowLayout.addView(tagDine);
            textViewMap.put(KEY_TAG_TYPE_DINE, tagDine);
        }
        tagDine.setVisibility(isShopTypeDine ? View.VISIBLE : View.GONE);

        // 未营业
        TextView tagOpen = textViewMap.get(KEY_TAG_IS_OPEN);
        if (EmptyUtils.isEmpty(tagOpen)) {
            tagOpen = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_close, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, padding, 0);
            tagOpen.setLayoutParams(layoutParams);
            tagOpen.setText(R.string.shop_tag_is_not_open);
            flowLayout.addView(tagOpen);
            textViewMap.put(KEY_TAG_IS_OPEN, tagOpen);
        }

        // Shown when ShopStateCheckUtil reports the sell status as not open.
        tagOpen.setVisibility(!ShopStateCheckUtil.isShopOpen(sellStatus) ? View.VISIBLE : View.GONE);
        // 超出配送时间
        TextView tagNotSend = textViewMap.get(KEY_TAG_OUT_OF_DELIVERY);
        if (EmptyUtils.isEmpty(tagNotSend)) {
            tagNotSend = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_over_delivery, null);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, padding, 0);
            tagNotSend.setLayoutParams(layoutParams);
            tagNotSend.setText(R.string.shop_tag_is_over_delivery);
            flowLayout.addView(tagNotSend);
            textViewMap.put(KEY_TAG_OUT_OF_DELIVERY, tagNotSend);
        }
        // 仅类型 3、4 时显示
        if (searchShopsBean.getType() != 3 && searchShopsBean.getType() != 4) {
            tagNotSend.setVisibility(View.GONE);
        } else {
            tagNotSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives this row's RecyclerView a cached horizontal layout manager and dish adapter. Both are
     * created the first time the view is seen; on later binds the cached adapter gets the new list
     * through setNewData.
     */
    private void initRecycler(RecyclerView categoryRecycler, ShopSearchItemBean searchShopsBean) {
        LinearLayoutManager linearLayoutManager = layoutManagerMap.get(categoryRecycler);
        if (EmptyUtils.isEmpty(linearLayoutManager)) {
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            layoutManagerMap.put(categoryRecycler, linearLayoutManager);
        }
        // A LayoutManager can belong to only one RecyclerView, so one is cached per view instead
        // of being shared.
        categoryRecycler.setLayoutManager(linearLayoutManager);

        //菜品
        List<SearchDishesBean> searchDishesBeanList = searchShopsBean.getDishes();
        // A null or empty list becomes an empty list, which the next check then hides.
        if (EmptyUtils.isEmpty(searchDishesBeanList)) {
            searchDishesBeanList = new ArrayList<>();
        }

        if (EmptyUtils.isEmpty(searchDishesBeanList)) {
            categoryRecycler.setVisibility(View.GONE);
        } else {
            categoryRecycler.setVisibility(View.VISIBLE);
            CategoryRecyclerAdapter categoryRecyclerAdapter = adapterMap.get(categoryRecycler);
            if (EmptyUtils.isEmpty(categoryRecyclerAdapter)) {
                categoryRecyclerAdapter = new CategoryRecyclerAdapter(searchDishesBeanList, mContext);
                adapterMap.put(categoryRecycler, categoryRecyclerAdapter);
            } else {
                categoryRecyclerAdapter.setNewData(searchDishesBeanList);
            }
            // setAdapter is called even when the adapter is reused, so it is always attached
            // before the pool is set.
            categoryRecycler.setAdapter(categoryRecyclerAdapter);
        }

        // 禁止嵌套滑动的子View的滑动
        categoryRecycler.setNestedScrollingEnabled(false);
        // With a shared pool, dish item views created for one row can be reused in another.
        categoryRecycler.setRecycledViewPool(recycledViewPool);
    }
}
