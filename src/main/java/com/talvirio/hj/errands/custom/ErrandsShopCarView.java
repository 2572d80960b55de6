/*
 * Draws the bottom cart bar of a seller page, with an icon and count badge, a total price and an
 * order button, and opens or closes a bottom sheet that lists the chosen food. The host must pass
 * a BottomSheetBehavior through setBehavior before the bar is tapped. It calls showBadge with the
 * item count whenever the cart changes. When the view sits in an ErrandsSellerActivity, it reads
 * that activity's chosen food list to total the price and to refuse to open an empty cart. Each
 * layout pass records where the icon sits in the window, which callers read through getCarLoc.
 */
package com.talvirio.hj.errands.custom;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.errands.activity.ErrandsSellerActivity;
import com.talvirio.hj.shop.callback.OnConfirmOrderListener;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;

import java.util.List;

public class ErrandsShopCarView extends FrameLayout {

    private ToggleCar toggleCar;

    public ImageView ivShopCar;
    public TextView carBadge;
    public View shoprl;
    private TextView carLimit;
    /**
     * True from the first slide callback until the sheet settles into a new state; taps on the bar
     * are ignored meanwhile, so a toggle cannot interrupt the animation.
     */
    public boolean sheetScrolling;
    /**
     * Null until the first layout pass; after that it holds the icon's window x, shifted as in
     * onLayout, and its top y.
     */
    public int carLoc[];

    private Context context;

    private int sellId = -1;

    private RelativeLayout rlOrderContainer;

    private OnConfirmOrderListener onConfirmOrderListener;

    public void setSellId(int sellId) {
        this.sellId = sellId;
    }

    public TextView tvAmount;

    public ErrandsShopCarView(@NonNull Context context) {
        this(context, null);
    }

    public ErrandsShopCarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrandsShopCarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_errands_trolley_layout,null);
        addView(view);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        toggleCar = new ToggleCar();

        ivShopCar = (ImageView) view.findViewById(R.id.iv_shop_car);
        carBadge = (TextView) view.findViewById(R.id.car_badge);
        tvAmount = (TextView) view.findViewById(R.id.tv_amount);
        shoprl = view.findViewById(R.id.car_rl);
        carLimit = (TextView) view.findViewById(R.id.car_limit);
        rlOrderContainer = (RelativeLayout) view.findViewById(R.id.rl_to_order_container);
        shoprl.setOnClickListener(toggleCar);

    }

    private void initListener() {

        // The order button only forwards to the confirm-order listener; nothing happens if none is
        // set.
        carLimit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!EmptyUtils.isEmpty(onConfirmOrderListener))
                    onConfirmOrderListener.confirmOrder();
            }
        });
    }

    private BottomSheetBehavior behavior;

    public void setBehavior(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void setBehavior(final BottomSheetBehavior behavior, final View maskView) {
        this.behavior = behavior;
        // A peek height of 0 hides the collapsed sheet fully, so the sheet is either open or out
        // of sight.
        behavior.setPeekHeight(0);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                sheetScrolling = false;
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    maskView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                sheetScrolling = true;
                // The mask fades with the sheet: slideOffset runs from 0 when collapsed to 1 when
                // expanded, so a half-open sheet gives the mask alpha 0.5.
                maskView.setVisibility(View.VISIBLE);
                ViewCompat.setAlpha(maskView, slideOffset);
            }
        });
        // Any touch on the mask collapses the sheet and is consumed, so views under the mask never
        // receive it.
        maskView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return true;
            }
        });
    }

    private class ToggleCar implements OnClickListener {

        @Override
        public void onClick(View view) {
            // A tap toggles only when the sheet is not moving and, inside an
            // ErrandsSellerActivity, at least one food is chosen; then an expanded sheet closes
            // and any other state opens it.
            if (sheetScrolling) return;
            if(context instanceof ErrandsSellerActivity){
                if(((ErrandsSellerActivity) context).getChoosedFoods().size()==0)return;
            }
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout because the icon can move; e.g. an icon at window x 100 that
        // is 60px wide, with 10dp equal to 20px, gives carLoc[0] = 100 + 30 - 20 = 110.
        carLoc = new int[2];
        ivShopCar.getLocationInWindow(carLoc);
        carLoc[0] += ivShopCar.getWidth() / 2 - DensityUtil.dip2px(10, getContext());
    }

    public void showBadge(int count) {
        if (count > 0) {
            carBadge.setVisibility(VISIBLE);
            // Counts above 99 read 99+ so the badge text stays short: 5 shows 5, and 120 shows
            // 99+.
            if (count <= 99)
                carBadge.setText(String.valueOf(count));
            else
                carBadge.setText("99+");
            ivShopCar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_full_food_car));
            rlOrderContainer.setBackground(getResources().getDrawable(R.drawable.shape_red_errands_trolley_bottom));
            if(context instanceof ErrandsSellerActivity){
                List<DishInfoBean> data = ((ErrandsSellerActivity) context).getChoosedFoods();
                double amount = 0;
                // Sums price times quantity through BigDecimalUtils; e.g. two items at 12.5 and
                // one at 3 give 25 + 3 = 28.
                for(DishInfoBean mBean:data){
                    amount = BigDecimalUtils.add(amount, BigDecimalUtils.mul(mBean.getPrice(),mBean.getDishNumber()));
                }
                tvAmount.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(amount));
            }

        } else {
            // An empty cart hides the badge, shows the empty icon on a plain color background and
            // clears the total.
            carBadge.setVisibility(INVISIBLE);
            ivShopCar.setImageDrawable(getResources().getDrawable(R.mipmap.icon_empty_food_car));
            rlOrderContainer.setBackgroundColor(getResources().getColor(R.color.color_696969));
            tvAmount.setText("");
        }
    }

    public OnConfirmOrderListener getOnConfirmOrderListener() {
        return onConfirmOrderListener;
    }

    public void setOnConfirmOrderListener(OnConfirmOrderListener onConfirmOrderListener) {
        this.onConfirmOrderListener = onConfirmOrderListener;
    }

    public int[] getCarLoc() {
        return carLoc;
    }
}
