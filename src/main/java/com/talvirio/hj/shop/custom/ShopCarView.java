/*
 * Renders a shop's bottom cart bar: cart icon with item badge, payable total after discounts,
 * struck-through original price, a promotion hint and the order button. updateAmount is the core
 * path: it folds packing charges, a newcomer cut and the highest reached spend tier into the
 * payable price. It then hands that price and the minimum delivery price to
 * ShopTrolleyStateContext, which sets cart state and the order button. Activities, newcomer flag
 * and minimum price come from the setters beforehand, and a BottomSheetBehavior given through
 * setBehavior is toggled by tapping the bar and collapsed when the cart empties.
 */
package com.talvirio.hj.shop.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.statepattern.shoptrolley.ShopTrolleyStateContext;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 商店购物车
 */

public class ShopCarView extends FrameLayout {
    public ImageView ivShopCar;
    /**
     * Window coordinates of the cart icon, with x moved to the icon centre less 10dp; null until
     * the first layout pass.
     */
    public int[] carLoc;
    private BottomSheetBehavior behavior;
    private ToggleCar toggleCar;
    /**
     * True from the first onSlide until the next state change; ToggleCar ignores taps while it is
     * set.
     */
    public boolean sheetScrolling;
    public TextView carBadge;
    private TextView carLimit;
    private TextView tvAmount;
    public TextView tvDiscountActive;//下单减
    /**
     * Payable price from the last updateAmount, passed on when the order button is tapped.
     */
    private double amountCache;
    public TextView tvCarNoSelect;
    public LinearLayout llAmountContainer;
    public TextView tvOriginalAmount;
    public View shoprl;
    private OnConfirmOrderListener onConfirmOrderListener;
    private ShopTrolleyStateContext shopTrolleyStateContext;
    private Context context;
    private int isNewComer;//是否新人
    private double sendFreight;//商家配送费
    /**
     * Minimum order price for delivery, compared with the payable price when cart state and the
     * order button are refreshed.
     */
    private double sendStartPrice = 0;//配送起送价
    private String dishType = "0";
    //活动满赠
    private List<ShopActivityBean> mActivities;
    public RelativeLayout rlToOrderContainer;
    private TextView tvSendTipPrice;
    /**
     * Seller whose cart list is checked for goods; -1 until setSellId is called.
     */
    private int sellId = -1;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public ShopCarView(@NonNull Context context) {
        this(context, null);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The activity list and state context are created before the views, so updateAmount never
        // meets a null list or state context.
        initData();
        // Inflated with no parent, so the XML root's layout params are dropped and addView gives
        // it this frame's default params.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_shop_trolley_layout, null);
        addView(rootView);
        initView(rootView);
        initListener();
    }

    private void initData() {
        mActivities = new ArrayList<>();
        shopTrolleyStateContext = new ShopTrolleyStateContext();
    }

    private void initListener() {
        carLimit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a confirm listener is set; otherwise the state context
                // receives the minimum delivery price and the cached payable price.
                if (!EmptyUtils.isEmpty(onConfirmOrderListener))
                    shopTrolleyStateContext.confirmOrder(onConfirmOrderListener, sendStartPrice, amountCache, context);
            }
        });
    }

    private void initView(View rootView) {
        toggleCar = new ToggleCar();
        ivShopCar = rootView.findViewById(R.id.iv_shop_car);
        carBadge = rootView.findViewById(R.id.car_badge);
        carLimit = rootView.findViewById(R.id.car_limit);
        tvAmount = rootView.findViewById(R.id.tv_amount);
        tvDiscountActive = rootView.findViewById(R.id.tv_discount_active);
        tvCarNoSelect = rootView.findViewById(R.id.car_no_select);
        llAmountContainer = rootView.findViewById(R.id.amount_container);
        tvOriginalAmount = rootView.findViewById(R.id.tv_original_amount);
        shoprl = rootView.findViewById(R.id.car_rl);
        tvSendTipPrice = rootView.findViewById(R.id.tv_send_tip_price);
        rlToOrderContainer = rootView.findViewById(R.id.rl_to_order_container);
        // Tapping the whole bar area, not only the icon, opens or closes the sheet.
        shoprl.setOnClickListener(toggleCar);
    }

    /**
     * Stores the sheet without registering a callback, so sheetScrolling stays false and no shadow
     * is managed.
     */
    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View shadow) {
        this.behavior = behavior;

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetScrolling = false;
                // The shadow is hidden only when the sheet settles collapsed or hidden; other
                // settled states leave it as it was.
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED)
                    shadow.setVisibility(GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                shadow.setVisibility(VISIBLE);
                // Shadow opacity follows the slide offset, e.g. a sheet halfway open gives alpha
                // 0.5.
                ViewCompat.setAlpha(shadow, slideOffset);
            }
        });

        shadow.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the shadow collapses the sheet, and returning true consumes it so
                // views beneath never receive it.
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout into a new array, so a reference taken from an earlier layout
        // keeps the old values.
        carLoc = new int[2];
        ivShopCar.getLocationInWindow(carLoc);
        // Example: icon at x=100, 60px wide, on a screen where 10dp is 30px gives 100+30-30=100.
        carLoc[0] = carLoc[0] + ivShopCar.getWidth() / 2 - DensityUtil.dip2px(10.0F, getContext());
    }

    /**
     * 更新金额
     *
     * @param amount
     */
    public void updateAmount(double amount, double packingCharges) {
        // Undiscounted total including packing charges; shown struck through when it exceeds the
        // payable price.
        double totalAmount = amount;
        totalAmount = BigDecimalUtils.add(totalAmount, packingCharges);
        if (EmptyUtils.isEmpty(mActivities)) {
            mActivities = new ArrayList<>();
        }
        //最新
        ShopActivityBean acitiTemp = null;
        //下一个
        ShopActivityBean TagActTemp = null;
        //新人
        ShopActivityBean newComerTemp = null;
        // 扣除新人优惠后用于匹配满减活动的金额
        double activityAmount = amount;
        // Activities are sorted ascending by threshold, so newcomer entries (threshold 0) run
        // first and lower activityAmount before tiers are matched; afterwards acitiTemp holds the
        // highest reached tier and TagActTemp the lowest unreached one.
        for (ShopActivityBean activitieCur : mActivities) {
            //新人准备
            if (activitieCur.getArrivalAmount() == 0 && ShopStateCheckUtil.isNewComer(isNewComer)) {
                // The newcomer cut is taken from goods plus packing and kept only if it lowers the
                // amount, e.g. amount 50, packing 2, cut 5 gives 47.
                double reduced = BigDecimalUtils.sub(BigDecimalUtils.add(activityAmount, packingCharges), activitieCur.getFullAmount());
                activityAmount = reduced > activityAmount ? activityAmount : reduced;
                newComerTemp = activitieCur;
            }
            // The threshold must be positive, so a newcomer entry is never taken as a spend tier.
            if (activitieCur.getArrivalAmount() <= activityAmount && activitieCur.getArrivalAmount() > 0)
                acitiTemp = activitieCur;
            // Only the first unreached tier is kept, which with ascending order is the nearest
            // one.
            if (EmptyUtils.isEmpty(TagActTemp) && activitieCur.getArrivalAmount() > activityAmount)
                TagActTemp = activitieCur;
        }
        StringBuilder actText = new StringBuilder();
        double disCountNow = 0;
        // Continuing the example with tiers 30 (cut 3) and 60 (cut 8): tier 30 is reached and tier
        // 60 is next, so the discount is 3+5=8, payable is 52-8=44, and 60-47=13 more is needed.
        if (!EmptyUtils.isEmpty(acitiTemp)) {
            disCountNow = BigDecimalUtils.add(disCountNow, acitiTemp.getFullAmount());
        }
        double nextTierCut = 0;
        double nextTierThreshold = 0;
        if (!EmptyUtils.isEmpty(TagActTemp)) {
            nextTierCut = TagActTemp.getFullAmount();
            nextTierThreshold = TagActTemp.getArrivalAmount();
        }
        double newComerDisTemp = 0;
        // newComerDisTemp keeps the newcomer cut on its own for the hint texts.
        if (!EmptyUtils.isEmpty(newComerTemp) && ShopStateCheckUtil.isNewComer(isNewComer)) {
            disCountNow = BigDecimalUtils.add(disCountNow, newComerTemp.getFullAmount());
            newComerDisTemp = BigDecimalUtils.add(newComerDisTemp, newComerTemp.getFullAmount());
        }
        //计算的结果
        double resultPrice = BigDecimalUtils.sub(BigDecimalUtils.add(amount, packingCharges), disCountNow);
        //再差多少元才能享受到下次满赠活动的优惠
        double goodTogetDiscount = BigDecimalUtils.sub(nextTierThreshold, activityAmount);
        //这单我花了多少钱
        if (amount >= 0 && resultPrice <= 0) {
            // When discounts cover the whole order, the price is clamped to zero and the discount
            // becomes the goods amount alone, e.g. amount 4 with discounts 8 gives discount 4 and
            // price 0.
            disCountNow = BigDecimalUtils.sub(amount, 0);
            resultPrice = 0;
        }
        //得知购物车中是否有商品
        boolean hasGoods = ShopStateCheckUtil.checkShoppingCartHasGoods(sellId);
        // The discount hint is hidden when there are no activities or the seller's cart has no
        // goods.
        checkShowActivityArea(hasGoods);
        ivShopCar.setImageResource(hasGoods ? R.mipmap.shop_trolley_no_empty : R.mipmap.shop_trolley_empty);
        //修改购物车状态
        shopTrolleyStateContext.refreshTrolleyState(hasGoods, resultPrice, sendStartPrice);
        // The current-discount text appears only when something is taken off and the goods amount
        // is positive.
        if (disCountNow > 0 && amount > 0)
            actText.append("下单减" + BigDecimalUtils.showNoZeroStr(disCountNow) + "元");
        //满减
        String disCountAfterStr = "";
        String fullPriceStr = BigDecimalUtils.showNoZeroStr(goodTogetDiscount);
        // A next-tier hint is added only when an unreached tier exists; the extra cut shown is
        // that tier's cut plus the newcomer cut minus what is already off, e.g. 8+5-8=5, giving
        // 再买13元可再减5元.
        if (nextTierThreshold > 0) {
            if (actText.toString().length() > 0) {
                actText.append(",");
            }
            disCountAfterStr = BigDecimalUtils.showNoZeroStr(BigDecimalUtils.sub(BigDecimalUtils.add(newComerDisTemp, nextTierCut), disCountNow));
            actText.append(" 再买" + fullPriceStr + "元可再减" + disCountAfterStr + "元");
        }
        amountCache = resultPrice;
        String disCountTemp = actText.toString();
        // With no goods amount, a newcomer sees only the newcomer cut as a standalone offer.
        if (amount <= 0 && ShopStateCheckUtil.isNewComer(isNewComer) && !EmptyUtils.isEmpty(newComerTemp)) {
            tvDiscountActive.setText("下单立减" + BigDecimalUtils.showNoZeroTwoFloorStr(newComerDisTemp) + "元");
        } else {
            tvDiscountActive.setText(SpannableUtils.formatDiscountAlert(context, disCountTemp, disCountAfterStr, fullPriceStr));
        }

        tvSendTipPrice.setVisibility(GONE);
        if (!hasGoods) {
            // Emptying the cart collapses the sheet; this uses behavior, so setBehavior has to be
            // called before updateAmount.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        tvCarNoSelect.setVisibility(hasGoods ? GONE : VISIBLE);
        llAmountContainer.setVisibility(hasGoods ? VISIBLE : GONE);
        //刷新购物车价格状态
        shopTrolleyStateContext.refreshTrolleyPrice(carLimit, rlToOrderContainer, resultPrice, sendStartPrice, context);
        String resultPriceStr = String.format(context.getString(R.string.shop_trolley_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(resultPrice));
        tvAmount.setText(resultPriceStr);
        String originalStr = String.format(context.getString(R.string.shop_trolley_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(totalAmount));
        tvOriginalAmount.setText(originalStr);
        TextViewUtils.addAbadonLine(tvOriginalAmount);
        // The original price shows only when discounts actually lowered the total.
        tvOriginalAmount.setVisibility(totalAmount > resultPrice ? VISIBLE : GONE);
    }

    /**
     * 更新购物车角标
     *
     * @param count
     */
    public void showBadge(int count) {
        // Zero or negative counts hide the badge with INVISIBLE, which keeps its layout space.
        if (count > 0) {
            carBadge.setVisibility(VISIBLE);
            carBadge.setText(String.valueOf(count));
        } else {
            carBadge.setVisibility(INVISIBLE);
        }
    }

    /**
     * 判断是否显示活动区域
     */
    private void checkShowActivityArea(boolean hasGoods) {
        if (EmptyUtils.isEmpty(mActivities) || !hasGoods)
            tvDiscountActive.setVisibility(GONE);
        else
            tvDiscountActive.setVisibility(VISIBLE);
    }

    public OnConfirmOrderListener getOnConfirmOrderListener() {
        return onConfirmOrderListener;
    }

    public void setOnConfirmOrderListener(OnConfirmOrderListener onConfirmOrderListener) {
        this.onConfirmOrderListener = onConfirmOrderListener;
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public void setSendFreight(double sendFreight) {
        this.sendFreight = sendFreight;
    }

    public void setSendPrice(double sendPrice) {
        this.sendStartPrice = sendPrice;
    }

    /**
     * Opens or collapses the sheet on a bar tap, ignoring taps while the sheet slides or when the
     * seller's cart list is empty; any state other than expanded, hidden included, leads to
     * expanded.
     */
    private class ToggleCar implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (sheetScrolling)
                return;

            if (ShoppingCartManager.getInstance().getShoppingCartList(sellId).size() == 0)
                return;

            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            else
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    public void setDishType(String dishType) {
        this.dishType = EmptyUtils.checkStringNull(dishType);
    }

    public void setmActivities(List<ShopActivityBean> mActivities) {
        this.mActivities = mActivities;
        // Null or empty input is replaced by a fresh empty list; otherwise Collections.sort
        // reorders the caller's own list.
        if (EmptyUtils.isEmpty(mActivities)) {
            this.mActivities = new ArrayList<>();
        }
        // Ascending by arrival threshold, which updateAmount relies on to find the highest reached
        // and lowest unreached tiers.
        Collections.sort(this.mActivities, new Comparator<ShopActivityBean>() {
            @Override
            public int compare(ShopActivityBean shopActivityBean, ShopActivityBean t1) {
                return BigDecimalUtils.sub(shopActivityBean.getArrivalAmount(), t1.getArrivalAmount()) < 0 ? -1 : 1;
            }
        });
    }

    /**
     * Sets all pricing inputs at once and sorts activities like setmActivities; the display
     * changes only on the next updateAmount.
     */
    public void setShopCarNeedVariable(ShopCarNeedVar var) {
        this.isNewComer = var.getIsNewComer();
        this.sendFreight = var.getSendFreight();
        this.sendStartPrice = var.getSendStartPrice();
        this.dishType = EmptyUtils.checkStringNull(var.getDishType());
        List<ShopActivityBean> activities = var.getActivities();
        this.mActivities = EmptyUtils.isEmpty(activities) ? new ArrayList<ShopActivityBean>() : activities;
        Collections.sort(this.mActivities, new Comparator<ShopActivityBean>() {
            @Override
            public int compare(ShopActivityBean shopActivityBean, ShopActivityBean t1) {
                return BigDecimalUtils.sub(shopActivityBean.getArrivalAmount(), t1.getArrivalAmount()) < 0 ? -1 : 1;
            }
        });
    }

    public int[] getCarLoc() {
        return carLoc;
    }


}
