/*
 * Bottom shopping-cart bar for one shop. The constructor creates the trolley state context,
 * inflates the bar layout, finds its views and wires the checkout tap. The host then supplies the
 * shop id, the bottom sheet behavior and the pricing settings through the setters. Each
 * updateAmount call redraws the bar from the cart state of sellId and the given totals, and caches
 * the selected total that a later checkout tap hands to the state context. Tapping the cart area
 * expands or collapses the bottom sheet, and onLayout records the window position that getCarLoc
 * returns.
 */
package com.talvirio.hj.ecommerce.widgets;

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
import com.talvirio.hj.ecommerce.callback.OnConfirmOrderListener;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.SellInfoBean;
import com.talvirio.hj.ecommerce.statepattern.shoptrolley.EShopTrolleyStateContext;
import com.talvirio.hj.ecommerce.utils.EShopStateCheckUtil;
import com.talvirio.hj.shop.data.bean.ShopActivityBean;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 购物车框架
 */

public class EShopCarView extends FrameLayout {

    /**
     * Window coordinates of the cart icon, recomputed on every layout pass; the field is null
     * until the first layout, so getCarLoc returns null before then.
     */
    public int[] carLoc;
    public ImageView ivShopCar;
    public TextView carBadge;
    public LinearLayout llAmountContainer;//金额容器
    public RelativeLayout rlToOrderContainer;
    public TextView tvDiscountActive;//优惠活动标签

    public TextView tvOriginalAmount;//原始金额
    private TextView carLimit;
    private TextView tvSendTipPrice;//包邮提示
    private TextView tvAmount;
    public TextView tvCarNoSelect;
    //底部滑动弹窗
    private BottomSheetBehavior behavior;
    private ToggleCar toggleCar;
    public View shoprl;//购物车布局容器
    private OnConfirmOrderListener onConfirmOrderListener;

    /**
     * True between an onSlide callback and the next sheet state change; while it is set, cart taps
     * are ignored so that a drag is not taken as a toggle.
     */
    public boolean sheetScrolling;//底部弹窗是否出现滑动

    private Context context;
    /**
     * Selected-goods total from the last updateAmount call, or 0.0 before the first call; the
     * checkout tap sends it to the state context.
     */
    private double amountCache;
    private List<ShopActivityBean> mActivities;
    private double sendFreight;

    /**
     * Compared with the selected total to pick the free-delivery tip; with the default 0, only a
     * negative total shows a shortfall.
     */
    private double sendStartPrice = 0;//起步价格

    private String dishType = "0";//店铺类型

    private EShopTrolleyStateContext shopTrolleyStateContext;
    /**
     * Shop whose cart is read by updateAmount and the cart tap; it stays -1 until setSellId is
     * called.
     */
    private int sellId = -1;//商店ID
    private int isNewComer;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public EShopCarView(@NonNull Context context) {
        this(context, null);
    }

    public EShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // 初始化数据
        initData();
        View v = LayoutInflater.from(context).inflate(R.layout.item_eshop_trolley_layout, null);
        addView(v);
        initView(v);
        initListener();
    }

    /**
     * 初始化相关数据
     * */
    private void initData(){
        mActivities = new ArrayList<>();

        shopTrolleyStateContext = new EShopTrolleyStateContext();
    }

    private void initListener() {
        carLimit.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (EmptyUtils.isEmpty(onConfirmOrderListener)) {
                    return;
                }
                // Checkout rules live in the state context, which receives the start price and the
                // total cached by the last updateAmount, so updateAmount must have run for the
                // current total to be checked.
                shopTrolleyStateContext.confirmOrder(onConfirmOrderListener, sendStartPrice, amountCache, context);
            }
        });
    }

    /**
     * 初始化view相关
     *
     * @param view
     */
    private void initView(View view) {
        toggleCar = new ToggleCar();
        ivShopCar = (ImageView) view.findViewById(R.id.iv_shop_car);
        carBadge = (TextView) view.findViewById(R.id.car_badge);
        carLimit = (TextView) view.findViewById(R.id.car_limit);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        tvDiscountActive = (TextView) view.findViewById(R.id.tv_discount_active);
        tvCarNoSelect = (TextView) view.findViewById(R.id.car_no_select);
        llAmountContainer = (LinearLayout) view.findViewById(R.id.amount_container);
        tvOriginalAmount = (TextView) view.findViewById(R.id.tv_original_amount);
        shoprl = view.findViewById(R.id.car_rl);
        tvSendTipPrice = (TextView) view.findViewById(R.id.tv_send_tip_price);
        rlToOrderContainer = (RelativeLayout) view.findViewById(R.id.rl_to_order_container);
        // The whole cart area toggles the bottom sheet, while the checkout label has its own
        // listener.
        shoprl.setOnClickListener(toggleCar);
    }

    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View maskView) {
        this.behavior = behavior;
        // The mask follows the sheet. While the sheet slides, the mask is visible with opacity
        // equal to the slide offset, so an offset of 0.5 gives a half-opaque mask. It is hidden
        // once the sheet settles collapsed or hidden.
        this.behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    maskView.setVisibility(GONE);
                }
            }

            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                maskView.setVisibility(VISIBLE);
                ViewCompat.setAlpha(maskView, slideOffset);
            }
        });
        // Any touch on the mask collapses the sheet and is consumed, so views under the mask get
        // no touch while it shows.
        maskView.setOnTouchListener(new OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
    }

    /**
     * 布局相关，主要用于获取动画的起点,相当于ImageView的坐标位置
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Stores the icon's window position, with x moved to the icon's horizontal centre minus 10
        // converted by DensityUtil.dip2px. For example, left 40, width 60 and a converted offset
        // of 20 give x = 40 + 30 - 20 = 50, while y stays at the icon's top.
        carLoc = new int[2];
        ivShopCar.getLocationInWindow(carLoc);
        //取图标水平中心，再减去固定偏移
        carLoc[0] += ivShopCar.getWidth() / 2 - DensityUtil.dip2px(10F, getContext());
    }

    /**
     * 提供外界使用的方法
     *
     * @param all     全部的价格
     * @param cache   选中商品的价格
     */
    public void updateAmount(double all, double cache) {
        // Shows the discount label whenever the activity list set by setmActivities or
        // setShopCarNeedVariable is non-empty.
        checkShowActivityArea();

        // Whether the cart has goods comes from the cart of sellId, separately from the totals
        // passed in.
        boolean hasGoods = EShopStateCheckUtil.checkShoppingCartHasGoods(sellId);
        ivShopCar.setImageResource(hasGoods ? R.mipmap.eshop_trolley_no_empty : R.mipmap.eshop_trolley_empty);
        //改变状态
        shopTrolleyStateContext.refreshTrolleyState(hasGoods, cache, sendStartPrice);
        // The state is refreshed before amountCache changes; the cached value matters only for the
        // next checkout tap.
        amountCache = cache;
        //更新起步价提示
        if (cache < sendStartPrice) {
            // Below the start price, the tip shows the exact shortfall; for example, a start price
            // of 20 and a total of 12.5 give 还差7.5￥. Otherwise it says delivery is free.
            tvSendTipPrice.setVisibility(VISIBLE);
            double subPrice = BigDecimalUtils.sub(sendStartPrice, cache);
            tvSendTipPrice.setText("还差" + subPrice + "￥，就给亲包邮哦！");
        } else {
            tvSendTipPrice.setText("已给亲包邮");
        }

        // An empty cart collapses the sheet, so behavior must be set before the first updateAmount
        // call.
        if (!hasGoods) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        tvCarNoSelect.setVisibility(hasGoods ? GONE : VISIBLE);
        llAmountContainer.setVisibility(hasGoods ? VISIBLE : GONE);

        // The state context sets the checkout label and its container from the total and start
        // price, after the state refresh above.
        shopTrolleyStateContext.refreshTrolleyPrice(carLimit, rlToOrderContainer, cache, sendStartPrice, context);

        //更新金额
        String amountStr = String.format(context.getString(R.string.shop_trolley_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(cache));
        tvAmount.setText(amountStr);
        //更新原始金额
        String originStr = String.format(context.getString(R.string.shop_trolley_price_format), BigDecimalUtils.showNoZeroTwoFloorStr(all));
        tvOriginalAmount.setText(originStr);
        TextViewUtils.addAbadonLine(tvOriginalAmount);
        // The pre-discount total, styled by TextViewUtils.addAbadonLine, shows only when it
        // exceeds the selected total; for example, all 30 and cache 25 shows it, while equal
        // values hide it.
        tvOriginalAmount.setVisibility(all > cache ? VISIBLE : GONE);
    }

    /**
     * 展示小红点
     * */
    public void showBadge(int count) {
        // A count of zero or below hides the badge with INVISIBLE rather than GONE, so the icon
        // layout does not shift.
        if (count > 0) {
            carBadge.setVisibility(VISIBLE);
            carBadge.setText(String.valueOf(count));
        } else {
            carBadge.setVisibility(INVISIBLE);
        }
    }

    /**
     * 检测是否有活动，有则显示"优惠描述说明"区域
     */
    private void checkShowActivityArea() {
        if (EmptyUtils.isEmpty(mActivities)) {
            tvDiscountActive.setVisibility(GONE);
        } else {
            tvDiscountActive.setVisibility(VISIBLE);
        }
    }


    public OnConfirmOrderListener getOnConfirmOrderListener() {
        return onConfirmOrderListener;
    }

    public void setOnConfirmOrderListener(OnConfirmOrderListener onConfirmOrderListener) {
        this.onConfirmOrderListener = onConfirmOrderListener;
    }

    private class ToggleCar implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Taps during a slide are dropped, and an empty cart for sellId never opens the sheet.
            // Otherwise the sheet flips between expanded and collapsed, and any state other than
            // expanded, such as hidden, is treated as not expanded.
            if(sheetScrolling) return;
            //购物车有没有商品，有才展开
            if (EShoppingCartManager.getInstance().getShoppingCartList(Integer.valueOf(sellId)).size() == 0) {
                return;
            }
            if (behavior.getState() ==BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    public void setIsNewComer(int isNewComer) {
        this.isNewComer = isNewComer;
    }

    public void setSendFreight(double sendFreight) {
        this.sendFreight = sendFreight;
    }

    /**
     * 设置最低起送价格
     * */
    public void setSendPrice(double sendPrice) {
        this.sendStartPrice = sendPrice;
    }

    /**
     * 设置商店类型
     * */
    public void setDishType(String dishType) {
        this.dishType = EmptyUtils.checkStringNull(dishType);
    }


    public void setmActivities(List<ShopActivityBean> beanList) {
        // A null or empty input becomes a new empty list. A non-empty list is kept and sorted in
        // place, so the caller's own list is reordered by ascending arrival amount.
        mActivities = EmptyUtils.isEmpty(beanList) ? new ArrayList<ShopActivityBean>() : beanList;
        Collections.sort(mActivities, new Comparator<ShopActivityBean>() {
            @Override public int compare(ShopActivityBean s1, ShopActivityBean s2) {
                return BigDecimalUtils.sub(s1.getArrivalAmount(), s2.getArrivalAmount()) < 0 ? -1 : 1;
            }
        });
    }

    /**
     * Sets all pricing settings at once and sorts the activities the same way as setmActivities;
     * the SellInfoBean overload below changes only the start price.
     */
    public void setShopCarNeedVariable(ShopCarNeedVar var) {
        isNewComer = var.getIsNewComer();
        sendFreight = var.getSendFreight();
        sendStartPrice = var.getSendStartPrice();
        dishType = EmptyUtils.checkStringNull(var.getDishType());
        List<ShopActivityBean> acts = var.getActivities();
        mActivities = EmptyUtils.isEmpty(acts) ? new ArrayList<ShopActivityBean>() : acts;

        Collections.sort(mActivities, new Comparator<ShopActivityBean>() {
            @Override public int compare(ShopActivityBean s1, ShopActivityBean s2) {
                return BigDecimalUtils.sub(s1.getArrivalAmount(), s2.getArrivalAmount()) < 0 ? -1 : 1;
            }
        });
    }

    public void setShopCarNeedVariable(SellInfoBean var) {

        // Only the start price changes; activities, freight and the other settings keep their
        // earlier values.
        sendStartPrice = var.getSellSendPrice();
    }

    public int[] getCarLoc() {
        return carLoc;
    }
}
