/*
 * Fills each SellInfoListBean row with its name, formatted distance and average price. It also
 * keeps a set of tag views inside the row's FlowLayout for an active promotion, VIP status, dish
 * type and not-open status. convert casts the raw item and calls convertDineSellInfo, which
 * computes the dish-type flag and passes it to initTags before writing the texts. initTags
 * inflates each tag once per FlowLayout and caches it in shopTagMap; later binds of a recycled row
 * only update the cached views' text and visibility.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.entity.SellInfoListBean;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared with the raw BaseQuickAdapter type, so items arrive as Object and are cast in convert;
 * an item of any other type throws ClassCastException there.
 */
public class CollectionDineAdapter extends BaseQuickAdapter {



    /**
     * Keys into each FlowLayout's tag cache, one per tag kind, so a layout holds at most one view
     * of each kind.
     */
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";
    // 处理商家标签存储容器
    private Map<FlowLayout, Map<String, TextView>> shopTagMap = new HashMap<>();
    public CollectionDineAdapter(int layoutResId, @Nullable List<SellInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        SellInfoListBean data = (SellInfoListBean) item;
        convertDineSellInfo(helper,data);
    }


    protected void convertDineSellInfo(BaseViewHolder helper, SellInfoListBean item) {
        String storeNameStr = item.getSellName();
        double dinePrice = item.getPerCapita();
        // An empty meter becomes 0, which is still formatted and shown; non-numeric text makes
        // parseDouble throw NumberFormatException.
        double distanceNumber = !EmptyUtils.isEmpty(item.getMeter()) ? Double.parseDouble(item.getMeter()) : 0d;

        //设置到店吃显示
        boolean isDishType = ShopStateCheckUtil.isDishType(item.getDishType());
        // The dish-type result from ShopStateCheckUtil decides only the dine tag's visibility.
        initTags(helper, item, isDishType);

        // A per-capita value of exactly 0 leaves the average-price text empty instead of
        // formatting a zero amount.
        String averagePriceStr = dinePrice != 0 ? String.format(mContext.getResources().getString(R.string.shop_average_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(dinePrice)) : "";

        //配送距离
        String distanceStr = DistanceFormatUtils.formatDistance(distanceNumber);
        helper.setText(R.id.category_store_name, storeNameStr)
                .setText(R.id.tv_distance, distanceStr)
                .setText(R.id.tv_average_price, averagePriceStr);
    }
    /**
     * Tag views are added to the FlowLayout only on the first bind of that layout, so their order
     * stays fixed as active, VIP, dine, open.
     */
    private void initTags(BaseViewHolder holder, SellInfoListBean item, boolean isDineShop) {

        FlowLayout shopTagViewGroup = holder.getView(R.id.ll_shop_title_container);

        int isVip = item.getIsVip();
        String storeStatus = item.getSellStatus();
        // getDimension returns pixels as a float and the cast truncates it, e.g. 16.5 becomes 16.
        int margin8px = (int) mContext.getResources().getDimension(R.dimen.dp_8);

        Double activeProportion;
        // A missing proportion defaults to 1, which gives 10 after the multiplication below.
        if (EmptyUtils.isEmpty(item.getActiveProportion())) {
            activeProportion = 1d;
        } else {
            activeProportion = item.getActiveProportion();
        }

        // A missing active-time flag counts as false, which hides the active tag.
        boolean isActiveTime = EmptyUtils.isEmpty(item.isIsActiveTime()) ? false : item.isIsActiveTime();

        Map<String, TextView> shopTag;
        // shopTagMap is keyed by the row's FlowLayout instance, so a recycled row finds the tags
        // it created earlier instead of inflating duplicates; entries are added here and never
        // removed.
        if (!EmptyUtils.isEmpty(shopTagMap.get(shopTagViewGroup))){
            shopTag = shopTagMap.get(shopTagViewGroup);
        }else {
           shopTag = new HashMap<>();
            shopTagMap.put(shopTagViewGroup,shopTag);
        }
        /*
         * 商家活动标签
         */
        TextView isActivate;
        if (!EmptyUtils.isEmpty(shopTag.get(KEY_TAG_IS_ACTIVATE))){
            isActivate = shopTag.get(KEY_TAG_IS_ACTIVATE);
        }else {
            // Inflated with a null parent, so the layout attributes on the tag layout's root are
            // not applied; the MarginLayoutParams built next supply the wrap-content size and the
            // right margin.
            isActivate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_active, null);
            ViewGroup.MarginLayoutParams layoutIsVip = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            layoutIsVip.setMargins(0, 0, margin8px, 0);
            isActivate.setLayoutParams(layoutIsVip);
            shopTagViewGroup.addView(isActivate);
            shopTag.put(KEY_TAG_IS_ACTIVATE,isActivate);
        }

        if (isActiveTime){
            // The proportion is multiplied by 10 before formatting: 0.85 × 10 = 8.5 and the
            // default 1 gives 10, and that result passes through showNoZeroTwoFloorStr into the
            // format resource.
            String act_123_value= EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion, 10)));
            isActivate.setText(String.format(mContext.getString(R.string.shop_tag_123_activate_str_format),act_123_value));
            // Visibility is set in both branches because a recycled tag may have been hidden while
            // bound to an earlier row.
            isActivate.setVisibility(View.VISIBLE);

        }else {
            isActivate.setVisibility(View.GONE);
        }

        /*
         * VIP 标签
         */
        TextView isVipTextView = null;
        if (!EmptyUtils.isEmpty(shopTag.get(KEY_TAG_IS_VIP))){
            isVipTextView = shopTag.get(KEY_TAG_IS_VIP);
        }else {
            isVipTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_vip, null);
            ViewGroup.MarginLayoutParams layoutIsVip = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            layoutIsVip.setMargins(0, 0, margin8px, 0);
            isVipTextView.setLayoutParams(layoutIsVip);
            isVipTextView.setText(R.string.shop_tag_is_vip);
            shopTagViewGroup.addView(isVipTextView);

            shopTag.put(KEY_TAG_IS_VIP,isVipTextView);
        }

        // The VIP text is set once at inflation, so each bind only toggles visibility from
        // isVipShop.
        isVipTextView.setVisibility(ShopStateCheckUtil.isVipShop(isVip) ? View.VISIBLE : View.GONE);

        /*
         * 堂食标签
         */
            TextView isDineShopTv = null;
            if (!EmptyUtils.isEmpty(shopTag.get(KEY_TAG_TYPE_DINE))){
                isDineShopTv = shopTag.get(KEY_TAG_TYPE_DINE);
            }else {
                isDineShopTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_dish_type_shop_list, null);
                ViewGroup.MarginLayoutParams layoutIsDineShop = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                layoutIsDineShop.setMargins(0, 0, margin8px, 0);
                isDineShopTv.setLayoutParams(layoutIsDineShop);
                isDineShopTv.setText(R.string.shop_tag_type_dine);
                shopTagViewGroup.addView(isDineShopTv);

                shopTag.put(KEY_TAG_TYPE_DINE,isDineShopTv);
            }

            isDineShopTv.setVisibility(isDineShop ? View.VISIBLE : View.GONE);

        /*
         * 状态标签
         */
        TextView isOpenTv = null;
        if (!EmptyUtils.isEmpty(shopTag.get(KEY_TAG_IS_OPEN))){
            isOpenTv = shopTag.get(KEY_TAG_IS_OPEN);
        }else {
            isOpenTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_close, null);
            ViewGroup.MarginLayoutParams layoutIsOpen = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            layoutIsOpen.setMargins(0, 0, margin8px, 0);
            isOpenTv.setLayoutParams(layoutIsOpen);
            isOpenTv.setText(R.string.shop_tag_is_not_open);
            shopTagViewGroup.addView(isOpenTv);

            shopTag.put(KEY_TAG_IS_OPEN,isOpenTv);
        }
        // Inverted check: the not-open tag shows when isShopOpen returns false and is hidden for
        // an open shop.
        isOpenTv.setVisibility(ShopStateCheckUtil.isShopOpen(storeStatus) ? View.GONE : View.VISIBLE);

    }
}
