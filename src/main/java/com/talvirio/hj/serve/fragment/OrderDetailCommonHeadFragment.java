/*
 * Renders the header of one order's detail screen and handles its action buttons. initViews reads
 * the order fields from the arguments built by newInstance, and initView draws the part that
 * depends on orderState: price and a payment countdown, status text, the single action button, or
 * the star rating. A button tap never acts at once. It asks the presenter to confirm the current
 * state, and the presenter answers through sureOrderState. If the state is unchanged, the action
 * chosen by btnType runs; if it has changed, the view is redrawn or the host activity is told. The
 * other presenter results come back through the OrderDetailCommonView callbacks, and an EventBus
 * event can start the same state check again.
 */
package com.talvirio.hj.serve.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.serve.activity.EvaluateActivity;
import com.talvirio.hj.serve.data.resp.OrderProgressResp;
import com.talvirio.hj.serve.event.RefreshOrderDetailEvent;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.OrderDetailCommonPresenter;
import com.talvirio.hj.serve.view.OrderDetailCommonView;
import com.talvirio.hj.serve.widget.VerticalStepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is also the presenter's view, so the presenter's results arrive as calls on the
 * public callback methods below.
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class OrderDetailCommonHeadFragment extends BaseLazyFragment<OrderDetailCommonView, OrderDetailCommonPresenter> implements OrderDetailCommonView {

    /**
     * These fields are filled only from the arguments in initViews. orderState must be a decimal
     * string such as "0" to "14", because initView passes it to Integer.parseInt, which throws on
     * null or non-numeric text.
     */
    private String orderId;
    private String sellName;
    private String orderState;
    private String distributionMethod;
    /**
     * expectedDeliveryTime, systemTime and createTime are compared and subtracted directly against
     * remainingTime, so they are used as milliseconds. systemTime is the value passed in when the
     * fragment was created and is not refreshed while the screen stays open.
     */
    private long expectedDeliveryTime;
    private long systemTime;
    /**
     * An exact whole grade from 1 to 5 picks the text label, and the rounded grade picks the
     * stars. For example, 3.6 gives an empty label and four stars.
     */
    private double commentGrade;
    private String dishType;

    /**
     * The constants below are the values btnType can hold, and sureOrderState switches on btnType.
     * Because btnType starts at 0, it equals PAYMENT until a state case assigns it. Redrawing does
     * not reset it, so it keeps the last value assigned.
     */
    private final int PAYMENT = 0;
    private final int TAKE_OVER = 1;
    private final int REFUND = 2;
    private final int CUSTOMER_SERVICE = 3;
    private int btnType;
    /**
     * This number is dialled by callPhone when btnType is CUSTOMER_SERVICE.
     */
    private final String CUSTOMER_SERVICE_PHONE = "12345678900";
    /**
     * Set by showOrderProgressDialog and filled by showOrderProgress, so the dialog has to be
     * built before the progress callback arrives.
     */
    private VerticalStepView mStep_view;
    /**
     * The payment window: 15 * 60 * 1000 = 900,000 ms, measured from createTime.
     */
    private long remainingTime = 15 * 60 * 1000;
    private double settlePrice;
    /**
     * Time already used since the order was created, which is systemTime - createTime. initView
     * sets it.
     */
    private  long overTime;
    /**
     * These defaults are overwritten in initViews. A missing key then gives null and 0.0 rather
     * than "" and -1. Both values are only forwarded to PayActivity.
     */
    private String voucherPayType="";
    private double voucherPrice=-1;

    @BindView(R.id.countDown)
    CountdownView countDown;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.iv_star_level1)
    ImageView ivStarLevel1;
    @BindView(R.id.iv_star_level2)
    ImageView ivStarLevel2;
    @BindView(R.id.iv_star_level3)
    ImageView ivStarLevel3;
    @BindView(R.id.iv_star_level4)
    ImageView ivStarLevel4;
    @BindView(R.id.iv_star_level5)
    ImageView ivStarLevel5;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    /**
     * The one action button. Its label and what a tap does follow btnType.
     */
    @BindView(R.id.tv_take_over_or_pay_or_refund)
    TextView tvTakeOverOrPayOrRefund;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.tv_order_cancel)
    TextView tvOrderCancel;
    /**
     * The start of the payment window. Payment is allowed while the server time is below
     * createTime + remainingTime.
     */
    private long createTime;

    /**
     * Fails fast when the host activity does not implement FragmentInteraction, because
     * sureOrderState calls the listener when the server reports state "3" or "4".
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listener = (FragmentInteraction) activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_head_1;
    }

    /**
     * Opts in to EventBus. refreshView is this fragment's subscriber method.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Delegates to newOrderDetailPresenter, which is protected so a subclass can supply its own
     * presenter.
     */
    @Override
    protected OrderDetailCommonPresenter createPresenter() {
        return newOrderDetailPresenter();
    }

    /**
     * Packs every order field into the arguments bundle. The keys must match the ones initViews
     * reads: sellerName is stored as "sellName" and dishType_OrderType as "dishType".
     */
    public static OrderDetailCommonHeadFragment newInstance(String orderId, String sellerName, String orderState, String distributionMethod, long expectedDeliveryTime, long systemTime,
                                                            double commentGrade, double settlePrice, long createTime,String dishType_OrderType,String voucherPayType,double voucherPrice) {
        OrderDetailCommonHeadFragment fragment = new OrderDetailCommonHeadFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("sellName", sellerName);
        bundle.putString("orderState", orderState);
        bundle.putString("distributionMethod", distributionMethod);
        bundle.putString("dishType", dishType_OrderType);
        bundle.putLong("expectedDeliveryTime", expectedDeliveryTime);
        bundle.putLong("systemTime", systemTime);
        bundle.putDouble("commentGrade", commentGrade);
        bundle.putDouble("settlePrice", settlePrice);
        bundle.putLong("createTime", createTime);
        bundle.putString("voucherPayType",voucherPayType);
        bundle.putDouble("voucherPrice",voucherPrice);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected OrderDetailCommonPresenter newOrderDetailPresenter() {
        return new OrderDetailCommonPresenter();
    }

    /**
     * Left empty because the header needs no loading up front. Its data comes from the arguments,
     * and server calls happen only on taps or events.
     */
    @Override
    protected void fetchData() {

    }

    /**
     * Expects arguments from newInstance. Without them getArguments returns null and the first
     * getString call throws.
     */
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        orderId = bundle.getString("orderId");
        sellName = bundle.getString("sellName");
        orderState = bundle.getString("orderState");
        distributionMethod = bundle.getString("distributionMethod");
        dishType = bundle.getString("dishType");
        expectedDeliveryTime = bundle.getLong("expectedDeliveryTime");
        systemTime = bundle.getLong("systemTime");
        commentGrade = bundle.getDouble("commentGrade");
        settlePrice = bundle.getDouble("settlePrice");
        createTime = bundle.getLong("createTime");
        voucherPayType=bundle.getString("voucherPayType");
        voucherPrice=bundle.getDouble("voucherPrice");
        initView();
    }

    /**
     * Only an unpaid order (state "0") gets listeners. They read orderState again when they fire,
     * because the countdown can keep running after a refresh has moved the order to another state.
     */
    private void initCountDownListener() {
        if ("0".equals(orderState)) {
            // Every 1000 ms the button label is rewritten with the time left, in the same form
            // initView uses.
            countDown.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    if ("0".equals(orderState)) {
                        tvTakeOverOrPayOrRefund.setText("剩余" + DateUtils.getTimeLongMm(remainTime) + " | 立即支付");
                    }

                }
            });
            // When the window runs out, the display is zeroed and stopped, and the order is
            // cancelled with type 1. cancelOrRefundSuccess shows the timeout message for type 1.
            countDown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if ("0".equals(orderState)) {
                        cv.allShowZero();
                        cv.stop();
                        presenter.refundOrCancelOrder(orderId, 1);
                    }
                }
            });
        }
    }

    /**
     * Draws the header for the current orderState. It runs from initViews, after a state change in
     * sureOrderState, and after receipt is confirmed.
     */
    private void initView() {
        // For example, with systemTime 1,000,600,000 and createTime 1,000,000,000, overTime is
        // 600,000. The countdown then starts at 900,000 - 600,000 = 300,000 ms, which is five
        // minutes.
        overTime = systemTime - createTime;
        // States 0 and 9 or above show plain text with no arrow. States 1 to 8 are bold with an
        // arrow, matching the states in which onViewClicked may open the progress dialog.
        if ("0".equals(orderState)|| Integer.parseInt(orderState) >= 9) {
            tvOrderState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvOrderState.setTextAppearance(context, R.style.textNormal);
        } else {
            tvOrderState.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_right_arrow), null);
            tvOrderState.setTextAppearance(context, R.style.textBold);
        }
        // Enables the status text for the same set of states, 1 to 8.
        if (Integer.parseInt(orderState) == 0||Integer.parseInt(orderState) >= 9) {
            tvOrderState.setEnabled(false);
        } else {
            tvOrderState.setEnabled(true);
        }

        // States with no case here, such as "3" and "4", change only the style set above.
        switch (orderState) {
            case "0":
                tvTakeOverOrPayOrRefund.setBackground(ResUtils.getDrawable(context, R.drawable.order_details_btn_to_pay));
                tvTakeOverOrPayOrRefund.setTextColor(ResUtils.getColor(context, R.color.white));
                tvToPay.setVisibility(View.VISIBLE);
                // Orders with dishType "0" lose the arrow on the to-pay text. onViewClicked also
                // skips the progress dialog for them.
                if ("0".equals(dishType)) {
                    tvToPay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                // The text is cleared first because the price is added with append, and a redraw
                // would otherwise add a second price.
                tvOrderState.setText("");
                // The span covers only index 0, so only the currency sign is drawn at 0.7 of the
                // normal size.
                SpannableString span1 = new SpannableString("¥\b");
                span1.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderState.append(span1);
                // The formatted price is drawn at 1.6 times the size. It is formatted a second
                // time only to get the span's end index.
                SpannableString span2 = new SpannableString(BigDecimalUtils.showNoZeroTwoFloorStr(settlePrice));
                span2.setSpan(new RelativeSizeSpan(1.6f), 0, BigDecimalUtils.showNoZeroTwoFloorStr(settlePrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvOrderState.append(span2);
                tvTakeOverOrPayOrRefund.setVisibility(View.VISIBLE);
                // If the window is already over, a 1000 ms countdown still starts so that the end
                // listener soon fires and cancels the order as timed out.
                if (remainingTime - overTime > 0) {
                    countDown.start(remainingTime - overTime);
                    tvTakeOverOrPayOrRefund.setText("剩余" + DateUtils.getTimeLongMm(remainingTime - overTime) + " | 立即支付");
                } else {
                    countDown.start(1000);
                    tvTakeOverOrPayOrRefund.setText("剩余" + DateUtils.getTimeLongMm(1000) + " | 立即支付");
                }
                tvOrderCancel.setVisibility(View.VISIBLE);
                // The listeners are attached after start. The first interval tick and the end
                // event still reach them.
                btnType = PAYMENT;
                initCountDownListener();
                break;
            // Waiting for the seller to accept: there is nothing the user can do, so the button is
            // hidden.
            case "1":
                //待商家接单
                tvOrderState.setText("待商家接单");
                tvTakeOverOrPayOrRefund.setVisibility(View.GONE);
                break;
            case "2":
                // For distributionMethod "0" the user confirms receipt. Otherwise a refund is
                // offered only once systemTime has passed expectedDeliveryTime.
                if ("0".equals(distributionMethod)) {
                    //待商家送达
                    tvOrderState.setText("待商家送达");
                    tvTakeOverOrPayOrRefund.setVisibility(View.VISIBLE);
                    tvTakeOverOrPayOrRefund.setText("确认收货");
                    btnType = TAKE_OVER;
                } else {
                    //商家已接单
                    tvOrderState.setText("商家已接单");
                    tvTakeOverOrPayOrRefund.setVisibility(View.GONE);
                    if (systemTime > expectedDeliveryTime) {
                        tvTakeOverOrPayOrRefund.setVisibility(View.VISIBLE);
                        tvTakeOverOrPayOrRefund.setText("申请退款");
                        btnType = REFUND;
                    }
                }
                break;
            // Delivered by a rider: the button confirms receipt.
            case "5":
                tvOrderState.setText("骑手已送达");
                tvTakeOverOrPayOrRefund.setVisibility(View.VISIBLE);
                tvTakeOverOrPayOrRefund.setText("确认收货");
                btnType = TAKE_OVER;
                break;
            // The rating row is shown, and tapping tv_evaluate opens EvaluateActivity only in this
            // state.
            case "6":
                //订单待评价
                llEvaluate.setVisibility(View.VISIBLE);
                tvTakeOverOrPayOrRefund.setVisibility(View.GONE);
                tvOrderState.setText("订单待评价");
                break;
            case "7":
                //待商家回复
                llEvaluate.setVisibility(View.VISIBLE);

                // Exact comparisons: a grade of 4.5 gets an empty label, yet Math.round(4.5) = 5
                // lights five stars.
                if (commentGrade == 1D) {
                    tvEvaluate.setText("非常差");
                } else if (commentGrade == 2D) {
                    tvEvaluate.setText("差");
                } else if (commentGrade == 3D) {
                    tvEvaluate.setText("一般");
                } else if (commentGrade == 4D) {
                    tvEvaluate.setText("好");
                } else if (commentGrade == 5D) {
                    tvEvaluate.setText("非常好");
                } else {
                    tvEvaluate.setText("");
                }
                // Stars are only switched on, starting from the first. A rounded value outside 1
                // to 5 matches no case and changes no star.
                switch ((int) Math.round(commentGrade)) {
                    case 1:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 2:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);

                        break;
                    case 3:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);

                        break;
                    case 4:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel4.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 5:

                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel4.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel5.setImageResource(R.drawable.icon_star_level2);
                        break;
                }
                tvEvaluate.setTextColor(ResUtils.getColor(getActivity(), R.color.color_primary));
                tvOrderState.setText("待商家回复");
                break;
            // A finished order shows the rating exactly as state "7" does, with only the status
            // text different.
            case "8":
                //订单已完成
                llEvaluate.setVisibility(View.VISIBLE);

                if (commentGrade == 1D) {
                    tvEvaluate.setText("非常差");
                } else if (commentGrade == 2D) {
                    tvEvaluate.setText("差");
                } else if (commentGrade == 3D) {
                    tvEvaluate.setText("一般");
                } else if (commentGrade == 4D) {
                    tvEvaluate.setText("好");
                } else if (commentGrade == 5D) {
                    tvEvaluate.setText("非常好");
                } else {
                    tvEvaluate.setText("");
                }
                switch ((int) Math.round(commentGrade)) {
                    case 1:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 2:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 3:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 4:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel4.setImageResource(R.drawable.icon_star_level2);
                        break;
                    case 5:
                        ivStarLevel1.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel2.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel3.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel4.setImageResource(R.drawable.icon_star_level2);
                        ivStarLevel5.setImageResource(R.drawable.icon_star_level2);
                        break;
                }
                tvEvaluate.setTextColor(ResUtils.getColor(getActivity(), R.color.color_primary));
                llEvaluate.setVisibility(View.VISIBLE);
                tvOrderState.setText("订单已完成");
                break;
            case "9":
                tvOrderState.setText("用户取消订单");
                break;
            case "10":
                tvOrderState.setText("商家拒绝接单");
                break;
            case "11":
                tvOrderState.setText("退款审核中");
                break;
            case "12":
                tvOrderState.setText("已退款");
                break;
            // Sets btnType so that a tap on the action button, when it is visible, reaches
            // callPhone.
            case "13":
                tvOrderState.setText("商家拒绝退款");
                btnType=CUSTOMER_SERVICE;
                break;
            case "14":
                tvOrderState.setText("商家取消订单");
                break;

        }
    }


    /**
     * One timestamp is shared by every button, so a tap on one button can hold back a tap on
     * another.
     */
    private long lastClickTime = 0l;
    /**
     * The step the progress view marks as reached. showOrderProgress sets it, and it is not reset
     * between calls.
     */
    private int count = 0;
    private final int MIN_DELAY_TIME = 1000;  //两次点击间隔不能少于1000ms

    /**
     * Every tap is checked by isFastClick before it acts. The evaluate text is the only exception,
     * and it checks only in state "6".
     */
    @OnClick({R.id.tv_order_state, R.id.tv_take_over_or_pay_or_refund, R.id.tv_to_pay, R.id.tv_order_cancel, R.id.tv_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_order_state:
                if (isFastClick()) return;
                // The same 1 to 8 range as the enabled status text. Orders with dishType "0" never
                // open the dialog.
                if (Integer.parseInt(orderState)>0&&Integer.parseInt(orderState) < 9) {
                    if (!"0".equals(dishType)) {
                        showOrderProgressDialog();
                    }
                }
                break;
            case R.id.tv_evaluate:
                if ("6".equals(orderState)) {
                    if (isFastClick()) return;
                    Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_take_over_or_pay_or_refund:
                if (isFastClick()) return;
                // Asks the presenter to confirm the state first. The button id travels with the
                // request so sureOrderState knows which action was meant.
                presenter.sureOrderState(orderId, R.id.tv_take_over_or_pay_or_refund);
                break;
            case R.id.tv_to_pay:
                if (isFastClick()) return;
                // The to-pay text does not start payment. In state "0" it only opens the progress
                // dialog.
                if ("0".equals(orderState)) {
                    if (!"0".equals(dishType) ) {
                        showOrderProgressDialog();
                    }
				}
				break;
            case R.id.tv_order_cancel:
                if (isFastClick()) return;
                // The request is sent only after the user confirms. The negative button just
                // closes the dialog.
                new AlertDialogMe(getContext()).builder()
                        .setTitle("取消订单")
                        .setMsg("您是否要取消订单？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.sureOrderState(orderId, R.id.tv_order_cancel);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;

        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in. It does not place the call, so no
     * call permission is needed.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * orderState here is the server's current state. When it matches the local state, the cancel
     * id in state "0" cancels with type 0, and the action button id runs the btnType action. A
     * viewId of 0, sent by refreshView, matches neither branch, so an unchanged state does
     * nothing.
     */
    @Override
    public void sureOrderState(String orderState, int viewId) {
        if (this.orderState.equals(orderState)) {
            if (viewId == R.id.tv_order_cancel && "0".equals(orderState)) {
                presenter.refundOrCancelOrder(orderId, 0);
            } else if (viewId == R.id.tv_take_over_or_pay_or_refund) {
                switch (btnType) {
                    case PAYMENT:
                        // Payment fetches the server time again, and getSystemTimeSuccess decides
                        // whether to open payment or cancel.
                        presenter.getSystemTime();
                        break;
                    case TAKE_OVER:
                        new AlertDialogMe(getContext()).builder()
                                .setTitle("确认收货")
                                .setMsg("您是否确认收货？")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        // Loading stays visible until confirmReceiptSuccess hides
                                        // it.
                                        presenter.confirmReceipt(orderId);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                    case REFUND:
                        new AlertDialogMe(getContext()).builder()
                            .setTitle("申请退款")
                            .setMsg("您确定要申请退款？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    // Type 2 is a refund request. The same refundOrCancelOrder
                                    // call also cancels, with type 0 from the user or type 1 on
                                    // timeout.
                                    presenter.refundOrCancelOrder(orderId, 2);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                    case CUSTOMER_SERVICE:
                        callPhone(CUSTOMER_SERVICE_PHONE);
                        break;
                }
            }
        } else {
            // States "3" and "4" go to the host activity, since initView draws nothing for them.
            // Any other new state is adopted and redrawn here, and the activity's result is set to
            // 9527.
            ToastUtil.showToast(getActivity(), "订单状态已改变,已帮您更新至订单最新状态");
            if ("3".equals(orderState) || "4".equals(orderState)) {
                listener.updateOrderState(orderState);
            } else {
                this.orderState = orderState;
                initView();
                getActivity().setResult(9527);
            }
        }
    }

    /**
     * type is 0 for a user cancel, 1 for a timeout and 2 for a refund, matching the calls in this
     * fragment. Cancel messages appear only while the order is still unpaid; the refund message
     * appears in any state. Every outcome posts a list refresh and closes the activity.
     */
    @Override
    public void cancelOrRefundSuccess(int type) {
        hideLoading();
        if ("0".equals(orderState) && type != 2) {
            if (type == 0) {
                ToastUtil.showToast(getContext(), "订单取消成功");
            } else if (type == 1) {
                ToastUtil.showToast(getContext(), "超时订单,已取消");
            }

        } else if (type == 2) {
            ToastUtil.showToast(getContext(), "退款申请已发出");
        }
        EventBus.getDefault().post(new RefreshOrderEvent(true));
        getActivity().finish();
    }

    /**
     * After a confirmed receipt the order moves to state "6" locally, and the redraw shows the
     * rating row instead of the action button.
     */
    @Override
    public void confirmReceiptSuccess() {
        hideLoading();
        ToastUtil.showToast(getContext(), "确认收货成功");
        this.orderState = "6";
        initView();
        getActivity().setResult(9527);
    }

    /**
     * For example, with createTime T, a server time of T + 899,999 opens PayActivity, while T +
     * 900,000 cancels the order as timed out (type 1).
     */
    @Override
    public void getSystemTimeSuccess(Long systemTime) {
        if (systemTime < remainingTime + createTime) {
            Intent intent = new Intent(getActivity(), PayActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("settlePrice", settlePrice);
            intent.putExtra("sellName", sellName);
            intent.putExtra("createTime", createTime);
            intent.putExtra("dishType", dishType);
            intent.putExtra("voucherPayType", voucherPayType);
            intent.putExtra("voucherPrice", voucherPrice);
            startActivity(intent);
        } else {
            presenter.refundOrCancelOrder(orderId, 1);
        }

    }

    /**
     * Builds one line per step, adding the time where one is known. count becomes the last step,
     * in list order, that has a time, not the number of steps with times. For example, a missing
     * pay time with a seller-accept time set still gives 3. A null response leaves the list empty
     * and count as an earlier call left it.
     */
    @Override
    public void showOrderProgress(OrderProgressResp orderProgressResp) {
        List<String> transfer_content = new ArrayList<>();
        if (orderProgressResp != null) {

            if (!TextUtils.isEmpty(String.valueOf(orderProgressResp.getCreateTime()))) {
                // Tabs separate the step text from its formatted time.
                transfer_content.add("订单已提交\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getCreateTime()));
                count = 1;
            } else {
                transfer_content.add("订单已提交");
            }
            if (orderProgressResp.getPayTime() > 0) {
                transfer_content.add("支付成功\t\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getPayTime()));
                count = 2;
            } else {
                transfer_content.add("支付成功");
            }
            if (orderProgressResp.getSellTakeOrderTime() > 0) {
                transfer_content.add("商家已接单\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getSellTakeOrderTime()));
                count = 3;
            } else {
                transfer_content.add("商家已接单");
            }
            // Delivery method "0" has four steps ending in user confirmation. Any other method has
            // seven rider steps. A null distributionMethod throws here.
            if (distributionMethod.equals("0")) {
                if (orderProgressResp.getUserSureTime() > 0) {
                    transfer_content.add("用户已确认\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getUserSureTime()));
                    count = 4;
                } else {
                    transfer_content.add("用户已确认");
                }
            } else {
                if (orderProgressResp.getRiderTakeOrderTime() > 0) {
                    transfer_content.add("骑手已接单\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getRiderTakeOrderTime()));
                    count = 4;
                } else {
                    transfer_content.add("骑手已接单");
                }
                if (orderProgressResp.getRiderArrivedTime() > 0) {
                    transfer_content.add("骑手已到店\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getRiderArrivedTime()));
                    count = 5;
                } else {
                    transfer_content.add("骑手已到店");
                }
                if (orderProgressResp.getRiderPickTime() > 0) {
                    transfer_content.add("骑手已取货\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getRiderPickTime()));
                    count = 6;
                } else {
                    transfer_content.add("骑手已取货");
                }
                if (orderProgressResp.getDeliveryTime() > 0) {
                    transfer_content.add("商品已送达\t\t\t\t\t\t\t\t"+ DateUtils.getTimeLongYY(orderProgressResp.getDeliveryTime()));
                    count = 7;
                } else {
                    transfer_content.add("商品已送达");
                }
            }
        }
        // count marks how far the indicator is drawn as complete.
        mStep_view.setStepsViewIndicatorComplectingPosition(count)//设置完成的步数
                .reverseDraw(false)//uncompleted是否反向绘制
                .setTextSize(12)//设置字体大小
                .setStepViewTexts(transfer_content)//设置显示的文字
                .setLinePaddingProportion(0.75f)//设置间隔线的长度占比
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(getContext(), R.color.dialog_divide_line_before))//设置间隔线完成的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(getContext(), R.color.dialog_divide_line_after))//设置间隔线未完成的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(getContext(), R.color.color_cc444655))//设置完成任务字体的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(getContext(), R.color.color_cc444655))//设置未完成任务字体的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_progress_choose))//设置完成的图标
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_progress_unchoose))//设置未完成的图标
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(getContext(), R.mipmap.icon_progress_unchoose));

        // Relies on showOrderProgressDialog having set dlg. The dialog appears only once the
        // progress data arrives.
        dlg.show();
    }

    /**
     * Every call records the current time, even a call that is rejected. For example, taps at 0,
     * 600 and 1400 ms: the 600 ms tap is rejected, and so is the 1400 ms tap, because it is only
     * 800 ms after the previous one.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isClick = true;
        } else {
            isClick = false;
        }
        lastClickTime = currentTime;
        return isClick;
    }

    /**
     * Set in onAttach, so it is non-null while the fragment is attached.
     */
    private FragmentInteraction listener;

    /**
     * Lets the host activity take over states "3" and "4", which this fragment does not draw.
     */
    public interface FragmentInteraction {
        /**
         * Fragment传值给Activity
         *
         * @param orderState 订单最新状态
         */
        void updateOrderState(String orderState);
    }

    /**
     * Shared by showOrderProgressDialog, which creates it, showOrderProgress, which shows it, and
     * dismissDialog, which clears it.
     */
    public AlertDialog dlg = null;

    /**
     * Inflates the tracking layout and keeps its step view, then asks the presenter for progress.
     * The dialog is shown later, in showOrderProgress.
     */
    private void showOrderProgressDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        View v = getActivity().getLayoutInflater().inflate(R.layout.order_tracking, null);
        builder.setView(v);//添加这一行代码后，系统会获取v的布局内容。根据v的布局内容，对AlertDialog的布局进行调整。
        final ImageView ivDismiss = v.findViewById(R.id.iv_dismiss);
        mStep_view = v.findViewById(R.id.step_view);
        // A new dialog is built unless one is already showing, so the step view always belongs to
        // the dialog that is shown.
        if (dlg == null || !dlg.isShowing()) {
            dlg = builder.create();
        }
        // The request is made after mStep_view is assigned because the callback fills that view.
        presenter.orderProgress(orderId);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Clearing the field makes the next showOrderProgressDialog call build a new dialog.
     */
    private void dismissDialog() {
        if (dlg != null) {
            dlg.dismiss();
            dlg = null;
        }
    }

    /**
     * Stores the updated grade, then runs the state check with viewId 0. If the server state
     * differs, sureOrderState redraws using this grade; if it is the same, nothing is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshOrderDetailEvent refreshOrderDetailEvent) {
        if (refreshOrderDetailEvent.isRefreshOrder()) {
            this.commentGrade = refreshOrderDetailEvent.getCommentGrade();
            presenter.sureOrderState(orderId,0);
        }
    }
}
