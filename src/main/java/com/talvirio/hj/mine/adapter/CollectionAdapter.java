/*
 * Fills each row from a SellInfoListBean: a collect icon and label driven by isCollect, the image
 * from getSellImgUrlOne loaded through GlideUtil, and texts for name, distance, grade, per-capita,
 * freight, sell-send price and monthly count built from string-resource patterns. convert hands
 * every row to convertSellInfo. That method reads and normalises all values from the bean first,
 * then writes every text into the holder in one chained call. currentType, set through setType,
 * decides which price and sales views show and the start margin of the average-price view, for
 * rows bound after the change.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.mine.entity.SellInfoListBean;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds SellInfoListBean rows for the collection list. Any other item type throws
 * ClassCastException when its row is bound.
 */
public class CollectionAdapter extends BaseQuickAdapter<SellInfoListBean, BaseViewHolder> {

    /**
     * Layout mode read on every bind: 1 is the default, and any other value takes the else branch
     * in convertSellInfo.
     */
    private int currentType=1;
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";
    // 处理商家标签存储容器
    private Map<FlowLayout, Map<String, TextView>> shopTagMap = new HashMap<>();
    /**
     * layoutResId is the row layout inflated for every item; it must contain each view id that
     * convertSellInfo dereferences, or binding fails with a NullPointerException.
     */
    public CollectionAdapter(int layoutResId, @Nullable List<SellInfoListBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each bound row with the item at that position; all work is
     * done in convertSellInfo, which a subclass can override.
     */
    @Override
    protected void convert(BaseViewHolder helper, SellInfoListBean item) {
        convertSellInfo(helper,item);
    }
    /**
     * Only stores the mode; rows already on screen keep their current layout until they are bound
     * again.
     */
    public void setType(int type){
        currentType=type;
    }

    protected void convertSellInfo(BaseViewHolder helper, SellInfoListBean item) {
        // Fetched so it can be hidden on every bind below, even though its text is still filled in
        // at the end.
        TextView tvSendTip= helper.getView(R.id.tv_send_tip_price);
        RoundedImageView roundedImageView = helper.getView(R.id.category_store_icon);
        helper.getView(R.id.item_collect_collect);
        ImageView iv_collection=helper.getView(R.id.item_collect_collect_icon);
        TextView tv_collectino=helper.getView(R.id.item_collect_collect_text);
        // Any isCollect other than 0 counts as collected: 1 or 2 both show the selected icon and
        // the collected label, while 0 shows the unselected icon and the cancelled label.
        if(item.getIsCollect()==0){
            iv_collection.setImageResource(R.mipmap.collect_unselect);
            tv_collectino.setText("已取消");
        }else{
            iv_collection.setImageResource(R.mipmap.collect_select);
            tv_collectino.setText("已收藏");
        }
        // Registers the collect area as a child-click target, so taps reach the adapter's
        // item-child click listener; the icon and label above change only when the row is bound
        // again with an updated isCollect.
        helper.addOnClickListener(R.id.item_collect_collect);
        String storeNameStr = item.getSellName();
        double startPrice = item.getSellSendPrice();
        // Freight arrives as a string: null or empty becomes 0, and anything else goes through
        // Double.parseDouble, which throws NumberFormatException for non-numeric text.
        double sendFreightPrice = !TextUtils.isEmpty(item.getFreight()) ? Double.parseDouble(item.getFreight()) : 0;
        double dinePrice = item.getPerCapita();
        String distanceString=item.getMeter();
        // A null or empty meter value is replaced with "0" so the parse below cannot fail on it;
        // the distance text is then blanked by the zero check.
        if (distanceString==null||distanceString.isEmpty())
            distanceString="0";
        double distanceNumber = Double.parseDouble(distanceString);

        int soldNumber = item.getMonthCount();

        ShopStateCheckUtil.isDishType(item.getDishType());

        tvSendTip.setVisibility(View.GONE);
        // Each price goes through BigDecimalUtils.showNoZeroTwoFloorStr before it fills its
        // resource pattern, so the screen shows that helper's string rather than the raw double.
        String averagePriceStr = String.format(mContext.getResources().getString(R.string.shop_average_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(dinePrice));
        String sendPriceStr = String.format(mContext.getResources().getString(R.string.shop_send_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(sendFreightPrice));
        String startPriceStr = String.format(mContext.getResources().getString(R.string.shop_start_send_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(startPrice));
        // The monthly count is an int inserted as its decimal string, so 0 is shown as "0" rather
        // than hidden.
        String soldNumberStr = String.format(mContext.getResources().getString(R.string.shop_shop_mouth_sales_count_format), String.valueOf(soldNumber));
        // A null or empty grade is shown as 0.0 instead of blank text.
        String gradetr=TextUtils.isEmpty(item.getSellGrade())?"0.0":item.getSellGrade();
        GlideUtil.loadImageView(mContext, item.getSellImgUrlOne(), roundedImageView,R.drawable.banner_default);
        //配送距离，距离为 0 时不显示
        String distanceStr = DistanceFormatUtils.formatDistance(distanceNumber);
        // Exact comparison with 0: a meter of "0", "0.0" or a missing value all give an empty
        // distance, while 0.01 is still formatted.
        if (distanceNumber == 0) {
            distanceStr = "";
        }
        // BaseViewHolder.setGone(id, true) makes the view VISIBLE and false makes it GONE, so mode
        // 1 shows all three views and gives the average price a 15 dp start margin.
        if (currentType==1){
            helper.setGone(R.id.tv_average_price, true);
            View tv= helper.getView(R.id.tv_average_price);
            // The cast requires tv_average_price to sit directly inside a RelativeLayout; any
            // other parent type makes it throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();

            // dip2px converts 15 dp to pixels for this context's screen density.
            params.setMarginStart(DisplayUtil.dip2px(mContext,15));
            // Setting the params again applies the new margin. Both branches write the margin
            // because a recycled row may still carry the value from a bind under the other mode.
            tv.setLayoutParams(params);
            helper.setGone(R.id.tv_starting_price, true);

            helper.setGone(R.id.tv_shop_all_sale_count, true);
        }else {
            helper.setGone(R.id.tv_average_price, true);
            View tv= helper.getView(R.id.tv_average_price);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv.getLayoutParams();
            params.setMarginStart(0);
            tv.setLayoutParams(params);
            helper.setGone(R.id.tv_starting_price, false);

            helper.setGone(R.id.tv_shop_all_sale_count, false);
        }
        // The distance may be empty here from the zero check, and the send-tip text goes into a
        // view hidden above.
        helper.setText(R.id.category_store_name, storeNameStr)
                .setText(R.id.tv_distance, distanceStr)
                .setText(R.id.tv_average_price, averagePriceStr)
                .setText(R.id.tv_send_tip_price, sendPriceStr)
                .setText(R.id.tv_starting_price, startPriceStr)
                .setText(R.id.tv_shop_all_sale_count, soldNumberStr)
                .setText(R.id.tv_grade,gradetr);
    }
    private void initTags(BaseViewHolder holder, SellInfoListBean item, boolean isDineShop) {

        FlowLayout shopTagViewGroup = holder.getView(R.id.ll_shop_title_container);

        int isVip = item.getIsVip();
        String storeStatus = item.getSellStatus();
        int margin8px = (int) mContext.getResources().getDimension(R.dimen.dp_8);

        Double activeProportion;
        if (EmptyUtils.isEmpty(item.getActiveProportion())) {
            activeProportion = 1d;
        } else {
            activeProportion = item.getActiveProportion();
        }

        boolean isActiveTime = EmptyUtils.isEmpty(item.isIsActiveTime()) ? false : item.isIsActiveTime();

        Map<String, TextView> shopTag;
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
            isActivate = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_active, null);
            ViewGroup.MarginLayoutParams layoutIsVip = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            layoutIsVip.setMargins(0, 0, margin8px, 0);
            isActivate.setLayoutParams(layoutIsVip);
            shopTagViewGroup.addView(isActivate);
            shopTag.put(KEY_TAG_IS_ACTIVATE,isActivate);
        }

        if (isActiveTime){
            String act_123_value= EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion, 10)));
            isActivate.setText(String.format(mContext.getString(R.string.shop_tag_123_activate_str_format),act_123_value));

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
        isOpenTv.setVisibility(ShopStateCheckUtil.isShopOpen(storeStatus) ? View.GONE : View.VISIBLE);

    }
}
