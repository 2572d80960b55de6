/*
 * Binds each shop row of a list: name, distance, rating, prices, monthly sales, promotion tags, a
 * row of status tags and a horizontal strip of that shop's dishes. convert hands every row to
 * bindShopItem, which fills the plain fields and then calls initTags for the status tags and
 * initRecycler for the dish strip. Rows are recycled, so views and helpers built for a row are
 * kept in maps keyed by that row's container view and reused on later binds. One RecycledViewPool
 * is shared by every dish strip, so dish item views can move between shop rows.
 */
package com.talvirio.hj.shop.adapter;

import android.content.Context;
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
 * <pre>
 *     desc   : 首页-商家信息列表 adpater
 * </pre>
 */

public class CategoryListAdapter extends BaseQuickAdapter<ShopSearchItemBean,BaseViewHolder> {
    /**分页适配器公用对象**/
    private RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**缓存RecyclerView下的Manager对象**/
    private Map<RecyclerView,LinearLayoutManager> layoutManagerMap = new HashMap<>();
    /**缓存RecyclerView下的adapter**/
    private Map<RecyclerView,CategoryRecyclerAdapter>adapterMap = new HashMap<>();

    /**商家tag对象缓存map**/
    private Map<FlowLayout,Map<String,TextView>>shopTagMap = new HashMap<>();
    /**
     * Keys into each title container's tag map; each key holds exactly one status TextView per
     * container.
     */
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    private static final String KEY_TAG_OUT_OF_DELIVERY = "key_tag_out_of_delivery";
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";


    /**
     * Only the data list and the row layout reach the base class; the context argument is not
     * stored, and binding uses the base adapter's mContext.
     */
    public CategoryListAdapter(@Nullable List<ShopSearchItemBean> data,Context context) {
        super(R.layout.category_shop_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSearchItemBean item) {
        // All row binding lives in bindShopItem so the list and grid callers share one path.
        bindShopItem(helper,item);
    }

    /**
     * desc : 商家item的信息
     *
     * @param helper
     * @param item
     */
    protected void bindShopItem(final BaseViewHolder helper, ShopSearchItemBean item) {
        // Every view is looked up fresh from the holder, because the holder may have shown a
        // different shop before this bind.
        RecyclerView recyclerList = (RecyclerView) helper.getView(R.id.category_recycler);
        final TagFlowLayout tfl_activities = (TagFlowLayout)helper.getView(R.id.tfl_activities);
        FlowLayout ll_shop_title_container = (FlowLayout)helper.getView(R.id.ll_shop_title_container);
        //配送提示间隔，隐藏
        View gap =  helper.getView(R.id.view_send_tip_gap);
        TextView send_tip = (TextView)helper.getView(R.id.tv_send_tip_price);
        TextView score = (TextView)helper.getView(R.id.tv_score);
        ImageView iv_score_ic = (ImageView)helper.getView(R.id.iv_score);

        // checkStringNull is applied before setting text so a missing name does not leave the
        // previous row's name on a recycled view.
        String sellName = EmptyUtils.checkStringNull(item.getSellName());
        double meters = item.getMeters();
        int dishOrderNumber = item.getDishOrderNumber();
        List<ShopActivityBean> list = item.getActives();
        //是否是正餐
        boolean dishTypeDine = ShopStateCheckUtil.isDishType(EmptyUtils.checkStringNull(item.getDishType()));
        /**商家评论标签**/
        String showLabel = item.getShowLabel();
        TextView tv_show_label = (TextView)helper.getView(R.id.tv_show_label);
        // The comment label is formatted into a resource string; when showLabel is empty the view
        // is hidden on the next line, so whatever text that produces is never seen.
        tv_show_label.setText(StrUtils.filterEmpty(StrUtils.filterEmpty(ResUtils.getString(mContext, R.string.str_comment_content,showLabel))));
        tv_show_label.setVisibility(StrUtils.isEmpty(showLabel) ? View.GONE : View.VISIBLE);

        //商家标签（配置横向布局中）
        initTags(helper, item, dishTypeDine);

        //隐藏配送提示
        send_tip.setVisibility(View.GONE);
        // The delivery-fee view and its gap are always hidden here, even though tv_send_tip_price
        // still gets its text set further down.
        gap.setVisibility(View.GONE);
        //评分处理
        if (item.getSellGrade() != null){
            //保留一位
            iv_score_ic.setSelected(true);
            // A non-null grade marks both the icon and the text as selected and shows the grade
            // with one decimal place.
            score.setSelected(true);
            score.setText(BigDecimalUtils.showOneFloorStr(item.getSellGrade().doubleValue()));
        }else {
            // Both branches set the selected flag and the text, so a recycled row never keeps the
            // previous shop's rating styling.
            iv_score_ic.setSelected(false);
            score.setSelected(false);
            score.setText("暂无评分");
        }
        //商品item活动信息
        tfl_activities.setAdapter(new TagAdapter<ShopActivityBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, ShopActivityBean bean) {
                // The tag text is built first because its content picks the layout: a tag
                // containing the new-customer discount phrase gets its own styled layout, any
                // other tag the plain one.
                String tag = StringAppendUtils.discountAppendUtil(bean);
                TextView tv = null;
                if (tag.contains("新人立减")){
                    // Inflating with the flow layout as parent but attachToRoot false gives the
                    // TextView the parent's layout params without adding it; the TagAdapter adds
                    // it itself.
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_new_tab_textview_layout, tfl_activities, false);
                }else {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_tab_textview_layout, tfl_activities, false);
                }
                tv.setText(tag);
                return tv;
            }
        });
        // Each price line reads a format resource and fills its single placeholder with the amount
        // from showNoZeroTwoFloorStr.
        String average_price = mContext.getResources().getString(R.string.shop_average_price_format);
        average_price = String.format(average_price, BigDecimalUtils.showNoZeroTwoFloorStr(item.getPerCapita()));
        String distribution_price = mContext.getResources().getString(R.string.shop_send_price_format);
        distribution_price = String.format(distribution_price, BigDecimalUtils.showNoZeroTwoFloorStr(item.getSellDistributionPrice()));
        String starting_price = mContext.getResources().getString(R.string.shop_start_send_price_format);
        starting_price = String.format(starting_price, BigDecimalUtils.showNoZeroTwoFloorStr(item.getSellSendPrice()));
        String sales_count = mContext.getResources().getString(R.string.shop_shop_mouth_sales_count_format);
        // The monthly order count is inserted as a string, so the format resource must use a
        // string placeholder.
        sales_count = String.format(sales_count, String.valueOf(dishOrderNumber));

        // The distance in meters is turned into display text by the library formatter before it
        // goes into the chained setText calls.
        String distance = DistanceFormatUtils.formatDistance(meters);
        helper.setText(R.id.category_store_name, sellName)
                .setText(R.id.tv_distance, distance)
                .setText(R.id.tv_average_price, average_price)
                .setText(R.id.tv_send_tip_price,distribution_price)
                .setText(R.id.tv_starting_price, starting_price)
                .setText(R.id.tv_shop_all_sale_count,sales_count);


        // The dish strip is bound last, after all text fields of the row are set.
        initRecycler(recyclerList,item);
    }

    /**
     * desc : 商家标签（配置横向布局中）
     *
     * @param helper
     */
    private void initTags(BaseViewHolder helper, ShopSearchItemBean item, boolean isDishType) {
        // Status tags are inflated only once per title container and cached in shopTagMap; on
        // every later bind only their text and visibility change, so the container never gains
        // duplicate tags. The add order fixes the on-screen order: discount, VIP, dine-in, closed,
        // out of delivery range.
        FlowLayout ll_shop_title_container = (FlowLayout)helper.getView(R.id.ll_shop_title_container);
        int isVip = item.getIsVip();
        String sellStatus = item.getSellStatus();
        int rightPadding = (int)mContext.getResources().getDimension(R.dimen.dp_8);
        // A missing proportion counts as 1, so an active shop without one shows a value of 10
        // after the multiplication below.
        Double activeProportion = EmptyUtils.isEmpty(item.getActiveProportion()) ? 1D:item.getActiveProportion().doubleValue();
        //是否在商家123活动时间段
        Boolean activeTime = EmptyUtils.isEmpty(item.getActiveTime()) ? false:item.getActiveTime();
        // An empty activeTime counts as false, which keeps the discount tag hidden.
        boolean joinActive = ShopStateCheckUtil.isJoinActive(item.getJoinActive());

        // The map is keyed by the container view, so each recycled row keeps its own set of tag
        // views.
        Map<String, TextView> map = shopTagMap.get(ll_shop_title_container);
        if (EmptyUtils.isEmpty(map)){
            map = new HashMap<>();
            shopTagMap.put(ll_shop_title_container,map);
        }

        ViewGroup.MarginLayoutParams maParams = null;
        /**商家123-折扣热卖**/
        TextView tv_is_active_shop =  map.get(KEY_TAG_IS_ACTIVATE);
        if (EmptyUtils.isEmpty(tv_is_active_shop)){
            // Inflated with a null parent, so the view has no layout params; they are built by
            // hand with WRAP_CONTENT and a right margin of dp_8 to space the tags.
            tv_is_active_shop = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_active, null);
            maParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            maParams.setMargins(0,0,rightPadding,0);
            tv_is_active_shop.setLayoutParams(maParams);
            // Adding to the container and storing in the map happen together so the next bind
            // finds the view and skips this block.
            ll_shop_title_container.addView(tv_is_active_shop);
            map.put(KEY_TAG_IS_ACTIVATE,tv_is_active_shop);
        }
        //商家123-折扣热卖处理
        if (activeTime) {
            // The proportion is multiplied by 10 before formatting, e.g. 0.85 becomes 8.5 and the
            // tag reads that value through the format resource.
            String activeStr = EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion.doubleValue(),10)));
            tv_is_active_shop.setText(String.format(mContext.getString(R.string.shop_tag_123_activate_str_format),activeStr));

            // Even inside the active time the tag shows only when the shop has joined the
            // activity; outside it the tag is always hidden.
            tv_is_active_shop.setVisibility(joinActive ? View.VISIBLE :View.GONE);
        } else {
            tv_is_active_shop.setVisibility(View.GONE);
        }

        /**vip商家**/
        TextView tv_is_Vip_shop =  map.get(KEY_TAG_IS_VIP);
        if (EmptyUtils.isEmpty(tv_is_Vip_shop)){
            tv_is_Vip_shop = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_vip, null);
            maParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            maParams.setMargins(0,0,rightPadding,0);
            tv_is_Vip_shop.setLayoutParams(maParams);
            tv_is_Vip_shop.setText(R.string.shop_tag_is_vip);
            ll_shop_title_container.addView(tv_is_Vip_shop);
            map.put(KEY_TAG_IS_VIP,tv_is_Vip_shop);
        }
        // The VIP text is set once at creation, so later binds only toggle visibility from the
        // isVip flag.
        tv_is_Vip_shop.setVisibility(ShopStateCheckUtil.isVipShop(isVip) ? View.VISIBLE : View.GONE);

        /**正餐**/
        TextView tv_type_dine =  map.get(KEY_TAG_TYPE_DINE);
        if (EmptyUtils.isEmpty(tv_type_dine)){
            tv_type_dine = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_dish_type_shop_list, null);
            maParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            maParams.setMargins(0,0,rightPadding,0);
            tv_type_dine.setLayoutParams(maParams);
            tv_type_dine.setText(R.string.shop_tag_type_dine);
            ll_shop_title_container.addView(tv_type_dine);
            map.put(KEY_TAG_TYPE_DINE,tv_type_dine);
        }
        // The dine-in flag comes from bindShopItem, which already worked it out from the dish
        // type.
        tv_type_dine.setVisibility(isDishType ? View.VISIBLE : View.GONE);

        /**营业与否**/
        TextView tv_is_Open_shop =  map.get(KEY_TAG_IS_OPEN);
        if (EmptyUtils.isEmpty(tv_is_Open_shop)){
            tv_is_Open_shop = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_close, null);
            maParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            maParams.setMargins(0,0,rightPadding,0);
            tv_is_Open_shop.setLayoutParams(maParams);
            tv_is_Open_shop.setText(R.string.shop_tag_is_not_open);
            ll_shop_title_container.addView(tv_is_Open_shop);
            map.put(KEY_TAG_IS_OPEN,tv_is_Open_shop);
        }
        // This tag is shown when isShopOpen returns false for sellStatus and hidden otherwise.
        tv_is_Open_shop.setVisibility(!ShopStateCheckUtil.isShopOpen(sellStatus) ? View.VISIBLE : View.GONE);

        /**超出配送范围**/
        TextView tv_out_of_delivery =  map.get(KEY_TAG_OUT_OF_DELIVERY);
        if (EmptyUtils.isEmpty(tv_out_of_delivery)){
            tv_out_of_delivery = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_over_delivery, null);
            maParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            maParams.setMargins(0,0,rightPadding,0);
            tv_out_of_delivery.setLayoutParams(maParams);
            tv_out_of_delivery.setText(R.string.shop_tag_is_over_delivery);
            ll_shop_title_container.addView(tv_out_of_delivery);
            map.put(KEY_TAG_OUT_OF_DELIVERY,tv_out_of_delivery);
        }
        // Only a type value of 3 or 4 shows the out-of-delivery tag; every other value hides it.
        if (item.getType() == 3 || item.getType() == 4){
            tv_out_of_delivery.setVisibility(View.VISIBLE);
        }else {
            tv_out_of_delivery.setVisibility(View.GONE);
        }
    }

    private void initRecycler(RecyclerView recyclerView, ShopSearchItemBean item) {
        /** 商家item下的商品item recyclerView**/
        LinearLayoutManager layoutManager = layoutManagerMap.get(recyclerView);
        // A LayoutManager can be attached to only one RecyclerView, so one horizontal manager is
        // made per strip and reused on each rebind of that strip.
        if (EmptyUtils.isEmpty(layoutManager)){
            layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
            layoutManagerMap.put(recyclerView,layoutManager);
        }
        recyclerView.setLayoutManager(layoutManager);

        List<SearchDishesBean> dishes = item.getDishes();
        // A null dish list is replaced by an empty one, and the check after it then takes the
        // hidden branch.
        if (EmptyUtils.isEmpty(dishes))
            dishes = new ArrayList<>();

        if (!EmptyUtils.isEmpty(dishes)) {
            recyclerView.setVisibility(View.VISIBLE);
            // One dish adapter is kept per strip: the first bind creates it with the list, later
            // binds swap in the new shop's dishes with setNewData.
            CategoryRecyclerAdapter adapter = adapterMap.get(recyclerView);
            if (EmptyUtils.isEmpty(adapter)){
                adapter = new CategoryRecyclerAdapter(dishes, mContext);
                adapterMap.put(recyclerView,adapter);
            }else {
                adapter.setNewData(dishes);
            }
            recyclerView.setAdapter(adapter);
        } else {
            // A hidden strip keeps its cached adapter and old data; they are replaced the next
            // time this row gets dishes.
            recyclerView.setVisibility(View.GONE);
        }
        // Nested scrolling is turned off so the horizontal strip does not take part in the outer
        // list's nested scroll; all strips then share the one pool so dish views can be reused
        // across rows.
        recyclerView.setNestedScrollingEnabled(false);
        //公用分页(item)，重用
        recyclerView.setRecycledViewPool(recycledViewPool);
    }

}
