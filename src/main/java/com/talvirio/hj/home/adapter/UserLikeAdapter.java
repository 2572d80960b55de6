/*
 * Binds a sectioned list of liked shops: header rows get a title and an optional switch, and
 * content rows get a shop card with tags, fees, distance and one featured dish. The base adapter
 * calls convertHead for header items and convert for the rest. Both cast the item to
 * UserLikeMultipleItem and pass it to bindHeader or bindSellItem. The context given at
 * construction is the only state shared across binds; it is used to inflate tag views and read
 * resources. Row views are reused, so bindSellItem first strips tags left by an earlier bind
 * before adding new ones, and it sets every visibility it touches.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SsbUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.math.DistanceFormatUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.UserLikeMultipleItem;
import com.talvirio.hj.home.data.entity.UserLikeSellEntity;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import java.util.List;

public class UserLikeAdapter extends BaseSectionQuickAdapter {

    /**
     * Context from the constructor; bindSellItem needs it for LayoutInflater, dimensions, strings
     * and the Glide load.
     */
    private Context mContext;
    /**
     * Exclusive upper bound for the shown discount figure. A scaled discount of 10 or more, such
     * as an undiscounted 1.0 × 10, hides the discount text.
     */
    private static final double dish_count = 10;
    /**
     * A dish count equal to this value hides the count text, the same as a count of zero or less.
     */
    private static final int dish_limit_constant = -999;


    /**
     * The data list must hold only UserLikeMultipleItem objects, because convert and convertHead
     * cast to that type without checking.
     */
    public UserLikeAdapter(int layoutResId, int sectionHeadResId, List<UserLikeMultipleItem> data, Context mContext) {
        super(layoutResId, sectionHeadResId, data);
        this.mContext = mContext;

    }

    /**
     * Called for non-header items. A wrong item type fails here with a ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSellItem(helper, (UserLikeMultipleItem) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (UserLikeMultipleItem) item);
    }

    /**
     * isMore decides whether the switch area shows. The click listener on btn_sb sends taps to the
     * adapter's child-click listener instead of the row's click listener.
     */
    protected void bindHeader(BaseViewHolder helper, UserLikeMultipleItem item) {
        helper.setText(R.id.tv_title, item.header);
        helper.setVisible(R.id.ll_switch, item.isMore());

        helper.addOnClickListener(R.id.btn_sb);
    }


    /**
     * Builds the card in order: tags, fees, dish name and prices, dish count, then the
     * limit/discount strip. Both the tag row and the discount strip depend on the same active-time
     * check (isActiveTime && isJoinActive).
     */
    protected void bindSellItem(BaseViewHolder helper, UserLikeMultipleItem item){
        UserLikeSellEntity userLikeSellEntity = item.getUserLikeSellEntity();

        FlowLayout flowLayout = helper.getView(R.id.user_like_container);
        TextView tvSendMoney = helper.getView(R.id.tv_sell_distribution_price);
        View vSendMoney = helper.getView(R.id.view_sell_price);
        TextView tvTagActivate = helper.getView(R.id.tv_tag_activate);

        // A null or empty proportion counts as 1. The value is scaled by 10, so 0.85 becomes 8.5
        // and a missing proportion becomes 10.
        Double activeProportion = BigDecimalUtils.mul(EmptyUtils.isEmpty(userLikeSellEntity.getActiveProportion()) ? 1 : userLikeSellEntity.getActiveProportion(), 10);
        // A null flag counts as false, which avoids unboxing null in the checks below.
        Boolean isActiveTime = EmptyUtils.isEmpty(userLikeSellEntity.getActiveTime()) ? false : userLikeSellEntity.getActiveTime();
        Boolean isJoinActive = ShopStateCheckUtil.isJoinActive(userLikeSellEntity.getJoinActive());
        int isVip = userLikeSellEntity.getIsVip();
        boolean isDishType = ShopStateCheckUtil.isDishType(userLikeSellEntity.getDishType());
        // keep the first child and drop the tags added when this view was bound before
        int childCount = flowLayout.getChildCount();
        if(childCount > 1){
            flowLayout.removeViewsInLayout(1,childCount - 1);
        }
        // The dimension is truncated to whole pixels and used as the right margin after each tag.
        int layoutMargin = (int) mContext.getResources().getDimension(R.dimen.dp_8);
        if(isActiveTime && isJoinActive){
            String activeStr = EmptyUtils.checkStringNull(BigDecimalUtils.showNoZeroTwoFloorStr(activeProportion));

            // A view inflated with a null parent loses the layout params of its root, so explicit
            // wrap-content margin params are set before it is added.
            TextView activitTagTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_active, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, layoutMargin, 0);
            activitTagTv.setLayoutParams(params);
            flowLayout.addView(activitTagTv);

            activitTagTv.setText(String.format(mContext.getString(R.string.shop_tag_123_activate_str_format), activeStr));
        }

        // Tags are appended in a fixed order: activity, then VIP, then dish type. Any of them may
        // be absent.
        if(ShopStateCheckUtil.isVipShop(isVip)){
            TextView vipTagTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_vip, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, layoutMargin, 0);
            vipTagTv.setLayoutParams(params);
            vipTagTv.setText("品牌");
            flowLayout.addView(vipTagTv);
        }

        if(isDishType){
            TextView dishTypeTv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_tag_shop_is_dish_type, null);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, layoutMargin, 0);
            dishTypeTv.setLayoutParams(params);
            dishTypeTv.setText("仅堂食");
            flowLayout.addView(dishTypeTv);
        }

        // Dish-type shops hide both the delivery fee text and its companion view. Other shops show
        // them again, which undoes a hide from a recycled row.
        tvSendMoney.setVisibility(isDishType ? View.GONE : View.VISIBLE);
        vSendMoney.setVisibility(isDishType ? View.GONE : View.VISIBLE);

        String vendorName = StrUtils.filterEmpty(userLikeSellEntity.getSellName());
        double sendShopPrice = userLikeSellEntity.getSellSendPrice();
        double sendTakePrice = userLikeSellEntity.getSellDistributionPrice();
        double capitaPrice = userLikeSellEntity.getPerCapita();
        double distance = userLikeSellEntity.getDistance();
        String captiaPriceStr = String.format(mContext.getResources().getString(R.string.shop_average_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(capitaPrice));
        String sendTakePriceStr = String.format(mContext.getResources().getString(R.string.shop_send_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(sendTakePrice));
        String sendShopPriceStr = String.format(mContext.getResources().getString(R.string.shop_start_send_price_format),BigDecimalUtils.showNoZeroTwoFloorStr(sendShopPrice));
        String showDistanceStr = DistanceFormatUtils.formatDistance(distance);

        helper.setText(R.id.tv_vendor_name, vendorName)
                .setText(R.id.tv_distance, showDistanceStr)
                .setText(R.id.tv_per_capita, captiaPriceStr)
                .setText(R.id.tv_sell_distribution_price, sendTakePriceStr)
                .setText(R.id.tv_sell_sendPrice, sendShopPriceStr);

        ImageView ivMerchants = helper.getView(R.id.iv_merchants);
        GlideUtil.into(mContext, userLikeSellEntity.getDishImgUrl(), ivMerchants,R.mipmap.icon_default_dish);
        helper.setText(R.id.tv_dish_name,StrUtils.filterEmpty(userLikeSellEntity.getDishName()));
        String dishSellPrice = BigDecimalUtils.showNoZeroTwoFloorStr(userLikeSellEntity.getDishSellPrice());
        String dishMarketPrice = BigDecimalUtils.showNoZeroTwoFloorStr(userLikeSellEntity.getDishMarketPrice());
        TextView top_sale = (TextView) helper.getView(R.id.tv_like_number);
        int number =  userLikeSellEntity.getDishNumber();
        // The count shows only when it is positive and not the special constant. Otherwise the
        // view is hidden, so no text from a reused row remains.
        if(number != dish_limit_constant && number > 0){
            top_sale.setVisibility(View.VISIBLE);
            top_sale.setText(StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.dish_number,number)));
        }else{
            top_sale.setVisibility(View.GONE);
        }
        // The comparison is on the formatted strings, not the doubles. Prices that format alike
        // count as equal, and the market price view is then cleared.
        if(StrUtils.isEquals(dishSellPrice,dishMarketPrice)){
            helper.setText(R.id.tv_dish_sell_price,StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.money,dishSellPrice)));
            helper.setText(R.id.tv_dish_market_sell_price, "");
        }else{
            helper.setText(R.id.tv_dish_sell_price,StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.money,dishSellPrice)));
            TextView marketTextView = (TextView) helper.getView(R.id.tv_dish_market_sell_price);
            String str = StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.money,dishMarketPrice));
            marketTextView.setText(str);
            // The span is applied only in this branch. When the prices match, the market view is
            // cleared instead and gets no span.
            SsbUtils.getInstance().setSSB(str).setDeleteSpan(marketTextView);
        }
        TextView tvDishLimit = (TextView) helper.getView(R.id.tv_dish_limit);
        TextView tvDishCount = (TextView) helper.getView(R.id.tv_dish_count);
        LinearLayout llLike = helper.getView(R.id.ll_like);

        int dishLimitCount = userLikeSellEntity.getDishLimit();
        // The discount uses the same ×10 scale as activeProportion. For example, 0.9 becomes 9.
        double dishCountCount = BigDecimalUtils.mul(userLikeSellEntity.getDiscount(),10);
        // During an active period the smaller figure wins. With discount 9 and proportion 8, 9 is
        // not below 8, so 8 is used. With discount 7 and proportion 8, 7 stays.
        if(isActiveTime && isJoinActive && !(dishCountCount < activeProportion)){
            dishCountCount = activeProportion;
        }

        String dishCount =  BigDecimalUtils.showNoZeroTwoFloorStr(dishCountCount);
        LogUtil.e("dishCount===" + dishCount);
        boolean showLimit = dishLimitCount > 0;
        // The formatted string is parsed back, so the check uses the shown value. For example, 8.5
        // shows, while 0 and 10 both hide the count.
        boolean showCount = Double.valueOf(dishCount) > 0 && Double.valueOf(dishCount) < dish_count;
        // The whole strip hides when neither the limit nor the count applies. Otherwise each text
        // toggles on its own.
        if(!showLimit && !showCount){
            llLike.setVisibility(View.GONE);
        }else{
            llLike.setVisibility(View.VISIBLE);
            tvDishLimit.setVisibility(showLimit ? View.VISIBLE : View.GONE);
            tvDishCount.setVisibility(showCount ? View.VISIBLE : View.GONE);

            tvDishLimit.setText(StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.dish_limit, dishLimitCount)));
            tvDishCount.setText(StrUtils.filterEmpty(ResUtils.getString(mContext,R.string.dish_count,dishCount)));

            // Both texts are marked selected only when both are shown; the active branch below may
            // then also select the count by itself.
            tvDishLimit.setSelected(showLimit && showCount);
            tvDishCount.setSelected(showLimit && showCount);

            // The activate tag shows only during an active period when no limit is shown. In that
            // case the count is always marked selected.
            if(isActiveTime && isJoinActive){
                tvTagActivate.setVisibility(showLimit ? View.GONE : View.VISIBLE);
                tvDishCount.setSelected(true);

            }else{
                tvTagActivate.setVisibility(View.GONE);
            }

        }
    }

}
