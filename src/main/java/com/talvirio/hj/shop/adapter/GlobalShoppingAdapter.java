/*
 * Binds one card per shop in a shopping cart: shop name, status tags, activity tags, a nested list
 * of that shop's dishes, the payable total and a pay button. bindShopItem sums the prices of the
 * sellable dishes, then passes them to updateAmount. updateAmount takes off the highest activity
 * threshold reached and any newcomer reduction, then sets the discount views and the pay button.
 * The shop checkbox and the nested adapter's check callback both rebuild the total through
 * updateAmount from totals fixed at bind time. Tag views are created once per tag container and
 * cached in shopTagMap. Payment and delete requests go out through one listener, and deleteDishes
 * applies a confirmed deletion to the adapter data.
 */
package com.talvirio.hj.shop.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.bean.SellInfoBean;
import com.talvirio.hj.shop.data.constant.NewComer;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.ActiveInfoBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.shop.data.utils.StringAppendUtils;
import com.talvirio.hj.shop.utils.ShopStateCheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is a GlobalShopingResp inflated from item_global_adapter_shop_car, and it holds its own
 * GlobalCartDishesItemAdapter that is rebuilt on every bind.
 */
public class GlobalShoppingAdapter extends BaseQuickAdapter<GlobalShopingResp, BaseViewHolder> {

    /**
     * These keys name the five cached tag views inside each container's map in shopTagMap, so a
     * rebind finds an existing view instead of adding another.
     */
    private static final String KEY_TAG_IS_VIP = "key_tag_is_vip";
    private static final String KEY_TAG_TYPE_DINE = "key_tag_type_dine";
    private static final String KEY_TAG_TYPE_OVER_DELIVERY = "key_tag_type_over_delivery";
    private static final String KEY_TAG_IS_OPEN = "key_tag_is_open";
    private static final String KEY_TAG_IS_ACTIVATE = "key_tag_is_activate";

    /**
     * There is only one listener, and it may be null; every call site checks for null before using
     * it.
     */
    private onSomethingsClickListener mOnSomethingsClickListener;

    /**
     * Keyed by the FlowLayout instance, so when a view holder is recycled its container maps to
     * the tag views already added to it. Entries are put here and never removed in this class.
     */
    private Map<FlowLayout, Map<String, TextView>> shopTagMap = new HashMap<>();
    /**
     * While true, any shop whose status is not 1 is collapsed to zero size. While false, every
     * shop is shown. The flag is read only during binding, so a change shows only after the rows
     * rebind.
     */
    public boolean isClose = true;
    /**
     * Scratch totals that are reset at the start of every bind. This one sums the sellable dishes
     * whose sharePreferential is 1, checked or not. It is copied into a final local before the
     * callbacks capture it.
     */
    private double sureFullAmount;
    /**
     * Same sum as sureFullAmount but over checked dishes only. It is passed straight to the first
     * updateAmount call as the threshold base.
     */
    private double sureChooseFullAmount ;//计算选中的全额；

    /**
     * The data list becomes mData in the base adapter, and each element is bound as one shop card.
     */
    public GlobalShoppingAdapter(@Nullable List data) {
        super(R.layout.item_global_adapter_shop_car, data);
    }

    /**
     * Finds the shop by its sell id and removes the first dish whose id matches and whose spec
     * string is equal to specIds. If dishes remain, setData rewrites row i so it rebinds with new
     * totals. If none remain, the whole shop row is removed. For example, deleting one of two
     * dishes keeps the row, and deleting the last one drops it.
     */
    public void deleteDishes(int shopId, int foodId, String specIds) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSellInfo().getId() == shopId) {
                for (int j = 0; j < mData.get(i).getDishInfos().size(); j++) {
                    if (mData.get(i).getDishInfos().get(j).getDishId() == foodId
                            && mData.get(i).getDishInfos().get(j).getSpecIds().equals(specIds)) {
                        mData.get(i).getDishInfos().remove(j);
                        if (mData.get(i).getDishInfos() != null && mData.get(i).getDishInfos().size() > 0) {
                            setData(i, mData.get(i));
                        } else {
                            remove(i);
                        }
                        // Leaves only the inner dish loop once a match is removed; the outer loop
                        // goes on to the next shop.
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GlobalShopingResp item) {
        // All binding work is in bindShopItem, so it can be called or overridden apart from
        // convert.
        bindShopItem(helper, item);
    }

    protected void bindShopItem(BaseViewHolder helper, GlobalShopingResp listGoodsBean) {
        // Reset here because these fields hold totals for the row being bound. Without the reset,
        // sums from the previous row would carry over.
        sureFullAmount = 0;
        sureChooseFullAmount = 0;
        View llContentView = helper.getView(R.id.ll_content_view);
        LinearLayout llTopShellContainer = helper.getView(R.id.ll_top_shell_container);
        // Example: with isClose true, a shop of status 2 is collapsed and a shop of status 1 is
        // shown. With isClose false, both are shown.
        if(isClose){
            if(listGoodsBean.getStatus()!=1){
                setVisibility(false,llContentView);
            }else {
                setVisibility(true,llContentView);
            }
        }else {
            setVisibility(true,llContentView);
        }

        // Sorts the shop's activity list in place by ascending arrival amount. This must run
        // before updateAmount, which keeps the last threshold it passes and so relies on ascending
        // order to pick the highest one reached.
        setmActivities(listGoodsBean.getActiveInfos());
        helper.setText(R.id.shop_name_tv, listGoodsBean.getSellInfo().getSellName());
        RecyclerView shopGoodsXv = helper.getView(R.id.shop_goods_xrv);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvDiscountBefore = helper.getView(R.id.tv_discount_before);

        TextView goAccountTv = helper.getView(R.id.go_account_tv);
        TagFlowLayout tflActivities = helper.getView(R.id.tfl_activities);

        // A new list holding the same dish objects. The check flags set through it change the
        // model beans, and this same list is what the payment listener receives.
        List<DishInfoBean> dishes = new ArrayList<>();
        if (listGoodsBean.getDishInfos() != null) {
            dishes.clear();
            dishes.addAll(listGoodsBean.getDishInfos());
        }
        GlobalCartDishesItemAdapter globalCartDishesItemAdapter
                = new GlobalCartDishesItemAdapter(dishes);
        // Overridden so that dish rows created without their own params fill the width and wrap
        // their height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                return layoutParams;
            }

        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopGoodsXv.setLayoutManager(layoutManager);
        shopGoodsXv.setAdapter(globalCartDishesItemAdapter);

        // The activity text comes from StringAppendUtils. When it contains the fixed newcomer
        // marker, the alternate new-tab layout is inflated for that tag.
        tflActivities.setAdapter(new TagAdapter<ActiveInfoBean>(listGoodsBean.getActiveInfos()) {
            @Override
            public View getView(FlowLayout parent, int position, ActiveInfoBean activeInfoBean) {
                String activeDiscount = StringAppendUtils.discountAppendUtil(activeInfoBean);
                TextView tv;
                if (activeDiscount.contains("新人立减")) {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_new_tab_textview_layout, tflActivities, false);
                } else {
                    tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_active_tab_textview_layout, tflActivities, false);
                }
                tv.setText(activeDiscount);
                return tv;
            }
        });
        // A null dish type string goes through checkStringNull before the type check.
        final boolean dishType =
                ShopStateCheckUtil.isDishType(EmptyUtils.checkStringNull(listGoodsBean.getSellInfo().getDishType()));
        final int status = listGoodsBean.getStatus();
        // The tags must be set before the amount logic. They depend only on the seller data and
        // status.
        initTags(helper, listGoodsBean.getSellInfo(), dishType, status);
        // fullPrice sums every sellable dish. discountPrice sums only the sellable dishes that are
        // checked.
        double fullPrice = 0;
        double[] discountPrice = {0};
        for (int i = 0; i < globalCartDishesItemAdapter.getData().size(); i++) {
            double foodTotalPrice = GoodsPriceUtils.dealFoodTotalPrice(globalCartDishesItemAdapter.getData().get(i));
            int saleState = globalCartDishesItemAdapter.getData().get(i).getStatus();
            int dishLimit = globalCartDishesItemAdapter.getData().get(i).getDishLimit();
            globalCartDishesItemAdapter.getData().get(i).getDishNumber();
            // A dish counts as sellable when its status is 0 and dishLimit is -999 or above 0.
            // Example: a checked 10, an unchecked 5 and an 8 with status 1 give discountPrice 10
            // and fullPrice 15.
            if (!globalCartDishesItemAdapter.getData().get(i).isUnChecked() && saleState == 0 && (dishLimit == -999 || dishLimit > 0)) {
                discountPrice[0] = BigDecimalUtils.add(foodTotalPrice, discountPrice[0]);
                if(globalCartDishesItemAdapter.getData().get(i).getSharePreferential()==1){//判断是不是满赠商品
                    sureChooseFullAmount = BigDecimalUtils.add(foodTotalPrice,sureChooseFullAmount);
                }
            }
            if (saleState == 0 && (dishLimit == -999 || dishLimit > 0)) {
                fullPrice = BigDecimalUtils.add(foodTotalPrice, fullPrice);
                if(globalCartDishesItemAdapter.getData().get(i).getSharePreferential()==1){//判断是不是满赠商品
                    sureFullAmount = BigDecimalUtils.add(foodTotalPrice,sureFullAmount);
                }
            }
        }
        // Final copies for the click callbacks. They keep the totals as of this bind, so the
        // callbacks stay right even after the shared fields are reset for another row.
        final double fullTotalAmount = fullPrice;
        final double shopSureFullAmount = sureFullAmount;
        // The shop counts as a newcomer case only when getNewActive returns an object.
        boolean notNewComer = listGoodsBean.getNewActive() == null;
        // The checked total is the base amount, and the checked sharePreferential total is the
        // base that activity thresholds are measured against.
        double payAmount = updateAmount(discountPrice[0], notNewComer ? NewComer.NOT_NEW_CUSTOMER : NewComer.IS_NEW_CUSTOMER, listGoodsBean.getActiveInfos(), tvDiscount, tvDiscountBefore,
                goAccountTv, listGoodsBean.getSellInfo().getSellSendPrice(), status,sureChooseFullAmount);
        helper.setText(R.id.total_money_tv, "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(payAmount));
        // Sets the pay button again after updateAmount from the same checked total. When nothing
        // is checked or the status is not 1, the button is turned off. Below the shop's start-send
        // price, it shows the shortfall instead.
        if (status == 1) {
            if (discountPrice[0] > 0) {
                if (payAmount < listGoodsBean.getSellInfo().getSellSendPrice()) {
                    refreshTrolleyPrice(goAccountTv, payAmount,
                            listGoodsBean.getSellInfo().getSellSendPrice(), mContext);
                } else {
                    goAccountTv.setSelected(true);
                    goAccountTv.setClickable(true);
                    goAccountTv.setText("立即支付");
                }
            } else {
                goAccountTv.setSelected(false);
                goAccountTv.setClickable(false);
                goAccountTv.setText("立即支付");
            }
        } else {
            goAccountTv.setSelected(false);
            goAccountTv.setClickable(false);
            goAccountTv.setText("立即支付");
        }
        // The click only acts while the button is both clickable and selected. It hands the
        // listener the shop id and the whole bound dish list, unchecked dishes included.
        goAccountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goAccountTv.isClickable() && goAccountTv.isSelected() && mOnSomethingsClickListener != null) {
                    mOnSomethingsClickListener.onPaymentClick(listGoodsBean.getSellInfo().getId(), dishes);
                }
            }
        });
        // The checkbox mirrors the shop-level unChecked flag, not the state of each dish.
        final CheckBox cbSeller = helper.getView(R.id.cb_seller);
        if (listGoodsBean.isUnChecked()) {
            cbSeller.setChecked(false);
        } else {
            cbSeller.setChecked(true);
        }
        cbSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs after the CheckBox has toggled itself, so isChecked gives the new
                // state.
                if (cbSeller.isChecked()) {
                    listGoodsBean.setUnChecked(false);
                    for (DishInfoBean dishInfoBean : dishes) {
                        dishInfoBean.setUnChecked(false);
                    }
                    // Ticking the shop ticks all its dishes and prices the full sellable total.
                    // Unticking shows ¥0 in the total text and turns the pay button off.
                    double updateAmount = updateAmount(fullTotalAmount, notNewComer ? NewComer.NOT_NEW_CUSTOMER : NewComer.IS_NEW_CUSTOMER, listGoodsBean.getActiveInfos(), tvDiscount, tvDiscountBefore,
                            goAccountTv, listGoodsBean.getSellInfo().getSellSendPrice(), status,shopSureFullAmount);
                    helper.setText(R.id.total_money_tv, "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(updateAmount));
                } else {
                    listGoodsBean.setUnChecked(true);
                    for (DishInfoBean dishInfoBean : dishes) {
                        dishInfoBean.setUnChecked(true);
                    }
                    // With a zero amount, updateAmount turns the button off and hides both
                    // discount views.
                    updateAmount(0, notNewComer ? NewComer.NOT_NEW_CUSTOMER : NewComer.IS_NEW_CUSTOMER, listGoodsBean.getActiveInfos(), tvDiscount, tvDiscountBefore,
                            goAccountTv, listGoodsBean.getSellInfo().getSellSendPrice(), status, 0);
                    // A fixed "¥0" is written here instead of the formatted return value.
                    helper.setText(R.id.total_money_tv, "¥" + 0);
                }
                // Redraws the nested dish list so each dish checkbox shows the flag just set on
                // it.
                globalCartDishesItemAdapter.notifyDataSetChanged();
            }
        });
        llTopShellContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the shop header opens that shop's detail page.
                ShopDetailsActivity.goToPage(mContext, listGoodsBean.getSellInfo().getId());
            }
        });
        globalCartDishesItemAdapter.setOnCheckedItemDishesListener(new GlobalCartDishesItemAdapter.OnCheckedItemDishesListener() {
            @Override
            public void onChecked(double amount, boolean isCheck) {//菜品选中后商家就勾上
                // The amount and isCheck arguments are not used. The total is rebuilt from the
                // full sellable total minus every sellable dish now unchecked. Example: total 40
                // with a 12 dish unchecked gives 28.
                double changeAmount = fullTotalAmount;//选中总价
                // Starts from the sellable sharePreferential total fixed at bind time and loses
                // the price of each unchecked sellable dish whose sharePreferential is 1.
                double costAmount = shopSureFullAmount;//满赠总价
                for (DishInfoBean dish : dishes) {
                    // Any unchecked sellable dish unticks the shop checkbox. It is ticked again at
                    // the end only when nothing was subtracted.
                    if (dish.isUnChecked() && dish.getStatus() == 0
                            && (dish.getDishLimit() == -999 || dish.getDishLimit() > 0)) {
                        listGoodsBean.setUnChecked(true);
                        cbSeller.setChecked(false);
                        changeAmount = BigDecimalUtils.sub(changeAmount, GoodsPriceUtils.dealFoodTotalPrice(dish));
                        if(dish.getSharePreferential()==1){
                            costAmount = BigDecimalUtils.sub(costAmount,GoodsPriceUtils.dealFoodTotalPrice(dish));
                        }
                    }

                }
                // The reduced totals go back through updateAmount, so thresholds and the
                // start-send check follow the current selection.
                double updateAmount = updateAmount(changeAmount, notNewComer ? NewComer.NOT_NEW_CUSTOMER : NewComer.IS_NEW_CUSTOMER, listGoodsBean.getActiveInfos(),
                        tvDiscount, tvDiscountBefore,
                        goAccountTv, listGoodsBean.getSellInfo().getSellSendPrice(), status,
                        costAmount);
                helper.setText(R.id.total_money_tv, "¥" + BigDecimalUtils.showNoZeroTwoFloorStr(updateAmount));
                if (changeAmount >= fullTotalAmount) {
                    listGoodsBean.setUnChecked(false);
                    cbSeller.setChecked(true);
                }
            }

            @Override
            public void onClickItemView(int dishId) {
                // A tap on a dish opens the shop's detail page at that dish.
                ShopDetailsActivity.goToPage(mContext, listGoodsBean.getSellInfo().getId(), dishId);
            }

            @Override
            public void onLongClickItemView(int dishId, String specIds) {
                // A long press on a dish asks for confirmation before any delete request goes out.
                showConfirmFailDialog(listGoodsBean.getSellInfo().getId(), dishId, specIds);
            }
        });
    }


    /**
     * Asks before deleting. Confirming passes the shop id, the dish id and spec string from the
     * dish adapter to the listener, then always dismisses the dialog.
     */
    private void showConfirmFailDialog(final int shopId, final int dishId, final String specIds) {
        // The dialog window is centered and wraps its content height.
        final Dialog dialog = new Dialog(mContext, R.style.dialog_style);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(R.layout.view_dialog_delete_dishes);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        // Cancel only dismisses the dialog, and nothing is sent to the listener.
        tv_cancel.setOnClickListener(new View.OnClickListener() {//关闭按钮
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSomethingsClickListener != null) {
                    mOnSomethingsClickListener.onDishesDelete(shopId, dishId, specIds);
                }
                dialog.dismiss();

            }
        });
        // Shown without waiting for a result. Any further effect comes only from the tvSure
        // handler.
        dialog.show();
    }

    /**
     * Works out the payable amount and updates the views. A newcomer activity (arrival amount 0,
     * newcomer only) lowers the threshold base by its reduction. Every activity whose arrival
     * amount is above 0 and at most that base replaces the previous choice, so on the ascending
     * list the highest one reached wins. Example: costSurePrice 50 with activities [0→5, 30→8,
     * 60→15] for a newcomer gives base 45, picks 30→8, takes off 13 in all, and a fullAmount of 55
     * pays 42.
     */
    public double updateAmount(double fullAmount,
                               int newComer,
                               List<ActiveInfoBean> shopGoodsActives,
                               TextView tvDiscount,
                               TextView tvDiscountBefore,
                               TextView goAccountTv,
                               double startSendPrice,
                               int status,
                               double costSurePrice) {
        // A null or empty list becomes an empty one, so the loop is skipped and nothing is taken
        // off.
        if (EmptyUtils.isEmpty(shopGoodsActives)) {
            shopGoodsActives = new ArrayList<>();
        }
        ActiveInfoBean activities = null;
        ActiveInfoBean newComerActive = null;
        double activitiesAmount = 0;
        double newComerADisImount = 0;
        // Thresholds are measured against costSurePrice, the sharePreferential total, not against
        // fullAmount.
        double shoplimitAmount = costSurePrice;
        for (ActiveInfoBean activeInfo : shopGoodsActives) {
            if (activeInfo.getArrivalAmount() == 0 && ShopStateCheckUtil.isNewComer(newComer)) {
                shoplimitAmount = BigDecimalUtils.sub(shoplimitAmount, activeInfo.getFullAmount());
                newComerActive = activeInfo;
            }
            if (activeInfo.getArrivalAmount() <= shoplimitAmount && activeInfo.getArrivalAmount() > 0) {
                activities = activeInfo;
            }
        }
        // At most one threshold activity is applied, namely the last one that qualified in the
        // loop.
        if (!EmptyUtils.isEmpty(activities)) {
            activitiesAmount = BigDecimalUtils.add(activitiesAmount, activities.getFullAmount());
        }
        // The newcomer reduction is added only when a zero-threshold activity exists and the
        // customer flag says newcomer.
        if (!EmptyUtils.isEmpty(newComerActive) && ShopStateCheckUtil.isNewComer(newComer)) {
            newComerADisImount = newComerActive.getFullAmount();
            activitiesAmount = BigDecimalUtils.add(activitiesAmount, newComerADisImount);
        }
        // The sum of the reductions is taken off the full amount, and the result is floored at
        // zero. Example: 12 minus 15 of reductions gives 0, not -3.
        double payAmount = BigDecimalUtils.sub(fullAmount, activitiesAmount);
        if(payAmount<0){
            payAmount = 0;
        }
        // A zero amount always turns the button off and hides the discount views, even when
        // activities would apply.
        if (fullAmount > 0) {
            // The total reduction is shown, with its "before" label, only when something was
            // actually taken off.
            if (activitiesAmount > 0) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscountBefore.setVisibility(View.VISIBLE);
                tvDiscount.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(activitiesAmount));
            } else {
                tvDiscount.setVisibility(View.GONE);
                tvDiscountBefore.setVisibility(View.GONE);
            }
            if (status == 1) {
                // Below the start-send price, the button shows the shortfall and stays off. At or
                // above it, the button is turned on as pay now.
                if (payAmount < startSendPrice) {
                    refreshTrolleyPrice(goAccountTv, payAmount, startSendPrice,
                            mContext);
                } else {
                    goAccountTv.setSelected(true);
                    goAccountTv.setClickable(true);
                    goAccountTv.setText("立即支付");
                }
            } else {
                goAccountTv.setSelected(false);
                goAccountTv.setClickable(false);
                goAccountTv.setText("立即支付");
            }
        } else {
            goAccountTv.setSelected(false);
            goAccountTv.setClickable(false);
            goAccountTv.setText("立即支付");
            tvDiscount.setVisibility(View.GONE);
            tvDiscountBefore.setVisibility(View.GONE);
        }
        if(payAmount < 0){
            payAmount = 0;
        }
        // This is the amount the callers show in the total text.
        return payAmount;
    }

    /**
     * 对活动值进行一个排序 ，为金额的计算做准备
     * @param activeInfoBeans
     */
    public void setmActivities(List<ActiveInfoBean> activeInfoBeans) {
        if(EmptyUtils.isEmpty(activeInfoBeans)){
            activeInfoBeans = new ArrayList<>();
        }
        // The comparator returns -1 when o1's arrival amount is smaller and 1 otherwise, which
        // gives ascending order. When the input is null or empty, only a fresh local list is
        // sorted, and the caller's list is left as it was.
        Collections.sort(activeInfoBeans, new Comparator<ActiveInfoBean>() {
            @Override
            public int compare(ActiveInfoBean o1, ActiveInfoBean o2) {
                if (BigDecimalUtils.sub(o1.getArrivalAmount().doubleValue(), o2.getArrivalAmount().doubleValue()) < 0) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    /**
     * 刷新送餐价格
     */
    public void refreshTrolleyPrice(TextView payButton, double fullPrice, double startSendPrice, Context context) {
        // The shortfall is the start-send price minus the current amount, fed into the format
        // string. Example: start-send 20 and amount 12.5 give 7.5.
        String format = String.format(context.getString(R.string.shop_trolley_start_send_price_format),
                BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.sub(startSendPrice, fullPrice)));
        payButton.setText(format);
        // Deselected and unclickable, so the pay click handler ignores taps until the price is
        // reached.
        payButton.setSelected(false);
        payButton.setClickable(false);
    }

    /**
     * Each tag view is created once per container and added to it in a fixed order: activate, VIP,
     * dine, over-delivery, not-open. Later binds only change text and visibility, so views are
     * never added to the same FlowLayout twice.
     */
    private void initTags(BaseViewHolder helper, SellInfoBean data, boolean dishType, int status) {
        FlowLayout flTagContainer = helper.getView(R.id.ll_shop_title_container);
        int isVip = data.getIsVip();
        // Every tag gets a right margin of dp_8 and a top margin of dp_1 from the dimension
        // resources.
        int singleTagMarginRight = (int) mContext.getResources().getDimension(R.dimen.dp_8);
        int singleTagMarginTop = (int) mContext.getResources().getDimension(R.dimen.dp_1);
        // A missing proportion counts as 1.0, and a missing activeTime counts as false.
        Double activeProportion = data.getActiveProportion();
        activeProportion = EmptyUtils.isEmpty(activeProportion) ? 1.0 : activeProportion;
        Boolean activeTime = data.getActiveTime();
        activeTime = EmptyUtils.isEmpty(activeTime) ? false : activeTime;
        String joinActive = data.getJoinActive();
        boolean shopIsActivate = ShopStateCheckUtil.isJoinActive(joinActive);
        Map<String, TextView> tagMap = shopTagMap.get(flTagContainer);
        if (EmptyUtils.isEmpty(tagMap)) {
            tagMap = new HashMap<>();
            shopTagMap.put(flTagContainer, tagMap);
        }
        TextView tvIsActivate = tagMap.get(KEY_TAG_IS_ACTIVATE);
        if (EmptyUtils.isEmpty(tvIsActivate)) {
            tvIsActivate = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_tag_shop_is_active, null
            );
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, singleTagMarginTop, singleTagMarginRight, 0);
            tvIsActivate.setLayoutParams(params);
            flTagContainer.addView(tvIsActivate);
            tagMap.put(KEY_TAG_IS_ACTIVATE, tvIsActivate);
        }
        // The activate tag is shown only when activeTime is true and joinActive passes
        // isJoinActive. Its text uses the proportion times 10, so 0.85 becomes 8.5 before
        // showNoZeroTwoFloorStr formats it.
        if (activeTime) {
            String activeStr = BigDecimalUtils.showNoZeroTwoFloorStr(BigDecimalUtils.mul(activeProportion, 10));
            activeStr = EmptyUtils.checkStringNull(activeStr);
            String activeTipsStr = String.format(mContext.getString(R.string.shop_tag_123_activate_str_format), activeStr);
            tvIsActivate.setText(activeTipsStr);
            int visible = shopIsActivate ? View.VISIBLE : View.GONE;
            tvIsActivate.setVisibility(visible);
        } else {
            tvIsActivate.setVisibility(View.GONE);
        }

        TextView tvIsVip = tagMap.get(KEY_TAG_IS_VIP);
        if (EmptyUtils.isEmpty(tvIsVip)) {
            tvIsVip = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_tag_shop_is_vip, null
            );
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, singleTagMarginTop, singleTagMarginRight, 0);
            tvIsVip.setLayoutParams(params);
            // The VIP, dine, over-delivery and not-open tags get fixed text once, when they are
            // created. Only their visibility changes on later binds.
            tvIsVip.setText(R.string.shop_tag_is_vip);
            flTagContainer.addView(tvIsVip);
            tagMap.put(KEY_TAG_IS_VIP, tvIsVip);
        }

        // Shown only when isVipShop accepts the seller's isVip value.
        int isVisibleVip = ShopStateCheckUtil.isVipShop(isVip) ? View.VISIBLE : View.GONE;
        tvIsVip.setVisibility(isVisibleVip);

        TextView tvTypeDine = tagMap.get(KEY_TAG_TYPE_DINE);
        if (EmptyUtils.isEmpty(tvTypeDine)) {
            tvTypeDine = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_tag_shop_is_dish_type_shop_list,
                    null
            );
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, singleTagMarginTop, singleTagMarginRight, 0);
            tvTypeDine.setLayoutParams(params);
            tvTypeDine.setText(R.string.shop_tag_type_dine);
            flTagContainer.addView(tvTypeDine);
            tagMap.put(KEY_TAG_TYPE_DINE, tvTypeDine);
        }
        // Follows the dishType flag worked out in bindShopItem.
        int visibleTypeDine = dishType ? View.VISIBLE : View.GONE;
        tvTypeDine.setVisibility(visibleTypeDine);

        TextView tvTypeOverDelivery = tagMap.get(KEY_TAG_TYPE_OVER_DELIVERY);
        if (EmptyUtils.isEmpty(tvTypeOverDelivery)) {
            tvTypeOverDelivery = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_tag_shop_is_over_distance,
                    null
            );
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, singleTagMarginTop, singleTagMarginRight, 0);
            tvTypeOverDelivery.setLayoutParams(params);
            tvTypeOverDelivery.setText(R.string.shop_tag_is_over_delivery);
            flTagContainer.addView(tvTypeOverDelivery);
            tagMap.put(KEY_TAG_TYPE_OVER_DELIVERY, tvTypeOverDelivery);
        }
        // Visible for status 2 or 3. The not-open tag below is visible for status 0 or 3, so
        // status 3 shows both tags.
        boolean isOverDelivery = status == 2 || status == 3;
        int overDeliveryVisible = isOverDelivery ? View.VISIBLE : View.GONE;
        tvTypeOverDelivery.setVisibility(overDeliveryVisible);

        TextView tvIsOpen = tagMap.get(KEY_TAG_IS_OPEN);
        if (EmptyUtils.isEmpty(tvIsOpen)) {
            tvIsOpen = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.view_tag_shop_is_close,
                    null
            );
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, singleTagMarginTop, singleTagMarginRight, 0);
            tvIsOpen.setLayoutParams(params);
            tvIsOpen.setText(R.string.shop_tag_is_not_open);
            flTagContainer.addView(tvIsOpen);
            tagMap.put(KEY_TAG_IS_OPEN, tvIsOpen);
        }
        int openVisible = status == 0 || status == 3 ? View.VISIBLE : View.GONE;
        tvIsOpen.setVisibility(openVisible);
    }

    /**
     * 设置条目显示隐藏
     */
    public void setVisibility(boolean isVisibility, View itemView){
        // The cast needs itemView to carry RecyclerView.LayoutParams; any other params type throws
        // ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if(isVisibility){
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        }else{
            // GONE alone would keep the row's space in the RecyclerView. Setting the size to zero
            // as well makes the collapsed row take no room, and showing it again restores
            // match-parent width and wrap-content height.
            itemView.setVisibility(View.GONE); layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    public void setOnSomethingsClickListener(onSomethingsClickListener listener){
        // Replaces any earlier listener. Null is allowed, and it silences payment and delete
        // requests.
        mOnSomethingsClickListener = listener;
    }


    /**
     * Payment gets the shop id and that shop's dish list. Delete gets the shop id, dish id and spec
     * string from a confirmed long press.
     */
    public interface onSomethingsClickListener{
        void onPaymentClick(int shopId, List<DishInfoBean> dishes);

        void onDishesDelete(int shopId, int dishId, String specIds);
    }
}
