/*
 * Shows the pay screen for one order, lets the user pick a payment channel from a list the server
 * supplies, and hands the order to that channel. initData2 wires the views, the channel adapter
 * and the intent extras, then asks the presenter for the channel list and the server clock. The
 * presenter answers through the PayView callbacks: onDynamicItem, getSystemTimeSuccess,
 * payAliSuccess, payWechatSuccess, payICBCSuccess and travelPaySuccess. mGotoType splits every
 * flow: 0 uses a separate presenter call per channel and returns to OrderDetailActivity, while any
 * other value uses tourPoiOrderPay and posts a TicketsPaySuccessEvent instead. Payment results
 * come back through mHandler's listener, which clears the order ids kept in LifePlusApplication
 * statics, updates badges and closes the screen.
 */
package com.talvirio.hj.pay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.AntiShake;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.badge.event.PayUnreadEvent;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.handler.PayHandler;
import com.talvirio.hj.ecommerce.handler.PayUtil;
import com.talvirio.hj.home.data.Req.PaySuccessReq;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.pay.adapter.DynamicPayAdapter;
import com.talvirio.hj.pay.event.PayOrderEvent;
import com.talvirio.hj.pay.event.TicketsPaySuccessEvent;
import com.talvirio.hj.pay.presenter.PayPresenter;
import com.talvirio.hj.pay.req.TravelWxPayReq;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.pay.view.PayView;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity implements PayView {

    /**
     * Intent extra keys read back in initData and written by goToScenicSpotPage; "dishType",
     * "voucherPayType" and "voucherPrice" are read under literal keys instead.
     */
    private static final String SELL_NAME = "sellName";
    private static final String CREATE_TIME = "createTime";
    private static final String SETTLE_PRICE = "settlePrice";
    //判别是景区还是普通商品
    private static final int SCENIC_SPOT = 1;
    private static final String TYPE_SCENIC_SPOT = "type_scenic_spot";
    private static final String ORDER_ID = "orderId";
    /**
     * Value of mGotoType that selects the food-order flow. It is also the default when the intent
     * has no TYPE_SCENIC_SPOT extra, so any caller other than goToScenicSpotPage lands here unless
     * it sets that extra.
     */
    private static final int SEND_FOOD = 0;
    private PayPresenter payPresenter;
    @BindView(R.id.order_pay_sure_bt)
    LinearLayout orderPaySureBt;
    @BindView(R.id.tv_remaining_time)
    CountdownView tvRemainingTime;
    @BindView(R.id.tv_settlePrice)
    TextView tvSettlePrice;
    @BindView(R.id.tv_sellName)
    TextView tvSellName;
    @BindView(R.id.top_center_title)
    TextView topCenterTitle;
    @BindView(R.id.rv_order_pay)
    RecyclerView recyclerView;
    @BindView(R.id.tv_order_paysure)
    TextView tvOrderPaysure;
    @BindView(R.id.tv_order_pay_price)
    TextView tvOrderPayPrice;
    private String orderId;
    private int payWay = 2; //1微信， 2支付宝 ，3工行
    private long lastTime = 15 * 60 * 1000; //倒计时15分钟
    private long createTime;
    private long overTime;  //下单时间到现在过了多少

    /**
     * Amount read from the intent and shown by default; it is shown again when the user picks the
     * voucher deduction.
     */
    private Double settlePrice;
    private String sellName;
    private String dishType = "";

    private DynamicPayAdapter mDynamicPayAdapter;

    /**
     * Created in initView; the pay button handler uses it to ignore repeat taps.
     */
    private AntiShake mAntiShake;
    /**
     * Created in initView with a null app id and passed to PayUtil.startWechatPay by startWXPay.
     */
    private IWXAPI api;
    /**
     * Passed to PayUtil.startAliPay; the listener that acts on success or failure is attached in
     * initData2.
     */
    private PayHandler mHandler = new PayHandler(this);

    /**
     * Sum of mVoucherPrice and settlePrice, assigned only when a voucher type and a positive
     * voucher price arrive. Example: voucher 5.0 and settle 20.0 give 25.0, which is shown when
     * the full-price option is picked.
     */
    private double totalPrice;
    private double mVoucherPrice;
    /**
     * Voucher channel codes matched by substring: onDynamicItem looks for "2", "4" or "9",
     * startWXPay looks for "1" or "4", and the payment success handler looks for "1" or "2".
     */
    private String mVoucherPayType;

    private int mGotoType;
    /**
     * Values stored in payWay. The server channel codes in choosePayType and the payment type
     * strings in onDynamicItem are both mapped onto these.
     */
    private static final int PAY_WEIXIN = 1;
    private static final int PAY_ALI = 2;
    private static final int PAY_ICBC = 3;

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPayPresenter();
    }

    /**
     * Keeps a typed reference in payPresenter; the food-order branch of onViewClicked calls
     * through this field, while the other calls cast the base presenter.
     */
    protected PayPresenter createPayPresenter() {
        payPresenter = new PayPresenter();
        return payPresenter;
    }

    /**
     * Starts the screen in the travel flow by setting TYPE_SCENIC_SPOT to 1, which makes mGotoType
     * non-zero. No dishType or voucher extras are passed, so no voucher handling happens for these
     * orders.
     */
    public static void goToScenicSpotPage(Context context, String orderId, String sellName, long createTime,double settlePrice) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(TYPE_SCENIC_SPOT, SCENIC_SPOT);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(SELL_NAME, sellName);
        intent.putExtra(CREATE_TIME, createTime);
        intent.putExtra(SETTLE_PRICE,settlePrice);
        context.startActivity(intent);
    }

    @Override
    protected void initData2() {
        // Order matters: initView creates mAntiShake and api, and initDynamicItem creates the
        // adapter that initData then fills with voucher data.
        initView();

        initDynamicItem();
        initData();
        //通知订单列表页列表需要刷新
        EventBus.getDefault().post(new PayOrderEvent());

        // On success the listener clears the stored order ids, updates the red-dot count and the
        // order lists, then opens the order detail (food flow) or posts the travel event before
        // closing.
        mHandler.setOnHandlerListener(new PayHandler.HandlerListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void handlePayMessage(String payType, String payInfo, Message message) {
                //重置订单id和菜品类型
                LifePlusApplication.ORDERID = "";
                LifePlusApplication.DISHTYPE = "";
                LifePlusApplication.TRAVEL_ORDER_ID = "";
                EventBus.getDefault().post(new PayUnreadEvent());
                ToastUtil.showPaySuccessToast("支付成功", R.drawable.icon_pay_success);

                // Lowers the cached red-spot count without going below zero: 3 becomes 2, and 0 or
                // a negative value becomes 0.
                int redSportNum = SPUtil.getInstance().getCache("isShowRedSpot", 0);
                if (redSportNum > 0) {
                    SPUtil.getInstance().setCache("isShowRedSpot", redSportNum - 1);
                } else {
                    SPUtil.getInstance().setCache("isShowRedSpot", 0);
                }
                //告诉订单界面
                EventBus.getDefault().post(new RefreshOrderEvent(true));

                if (mGotoType == SEND_FOOD) {
                    Intent intent = new Intent(PayActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("dishType", dishType);

                    // The voucher dialog flag is passed only for voucher types containing "1" or
                    // "2", and only in the food flow.
                    if (!EmptyUtils.isEmpty(mVoucherPayType)) {
                        if (mVoucherPayType.contains("1") || mVoucherPayType.contains("2")) {
                            intent.putExtra("showVoucherDialog", true);
                        }
                    }
                    startActivity(intent);
                } else {
                    gotoTravelDetail();
                }

                finish();
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void handlePayMessageFail(String memo) {
                // On failure the order stays unpaid; the screen goes back to its detail (or posts
                // the travel event) and then closes.
                ToastUtil.showToast("支付失败，请重新支付或切换其他支付方式");
                goToOrderDetail();
                finish();
            }

        });
    }

    private void initView() {
        topCenterTitle.setText("支付订单");

        mAntiShake = new AntiShake();
        api = WXAPIFactory.createWXAPI(this, null);
    }

    private void initDynamicItem() {
        // Starts empty; onDynamicItem replaces the data once the presenter returns the channel
        // list.
        mDynamicPayAdapter = new DynamicPayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mDynamicPayAdapter);
        mDynamicPayAdapter.bindToRecyclerView(recyclerView);

        mDynamicPayAdapter.setOnClickChoosePayTypeListener(new DynamicPayAdapter.OnClickChoosePayTypeListener() {

            //未抵扣，全价
            @Override
            public void onChoosedPayType(int apiPayType) {
                // choosePayType keeps payWay unchanged for unknown codes. The full price shown is
                // totalPrice, the voucher-plus-settle sum from initData.
                choosePayType(apiPayType);
                tvSettlePrice.setText(totalPrice + "");
                tvOrderPayPrice.setText("¥" + totalPrice);
            }

            //选择抵扣时候调用此方法
            @Override
            public void onDiscountChoose(int apiPayType) {
                // With the deduction chosen, only settlePrice is displayed.
                choosePayType(apiPayType);
                tvSettlePrice.setText(settlePrice + "");
                tvOrderPayPrice.setText("¥" + settlePrice);
            }
        });

        ((PayPresenter) presenter).listEffectivePayment();
    }

    /**
     * Maps server channel codes onto payWay: 2 to PAY_ALI, 4 to PAY_WEIXIN and 9 to PAY_ICBC,
     * while any other code keeps the previous value. The pay button later overwrites payWay from
     * the adapter through PayUtil.syncAdapterSelectedStates.
     */
    private void choosePayType(int apiPayType) {
        if (apiPayType == 2) {
            payWay = PAY_ALI;
        } else if (apiPayType == 4) {
            payWay = PAY_WEIXIN;
        } else if (apiPayType == 9) {
            payWay = PAY_ICBC;
        }
    }

    /**
     * Reads the order from the intent. Missing extras give 0 for mGotoType and createTime, 0.0 for
     * settlePrice and -1 for voucherPrice, so voucher data counts only with a non-empty type and a
     * positive price.
     */
    private void initData() {
        Intent intent = getIntent();
        mGotoType = intent.getIntExtra(TYPE_SCENIC_SPOT, 0);
        orderId = intent.getStringExtra(ORDER_ID);
        settlePrice = intent.getDoubleExtra(SETTLE_PRICE, 0.0);
        sellName = intent.getStringExtra(SELL_NAME);
        dishType = intent.getStringExtra("dishType");
        createTime = intent.getLongExtra(CREATE_TIME, 0);

        mVoucherPayType = intent.getStringExtra("voucherPayType");
        mVoucherPrice = intent.getDoubleExtra("voucherPrice", -1);
        if (!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPrice > 0) {
            totalPrice = BigDecimalUtils.add(mVoucherPrice, settlePrice);

            // Copies the voucher data into the adapter, which initDynamicItem has already created.
            if (!EmptyUtils.isEmpty(mDynamicPayAdapter)) {
                mDynamicPayAdapter.mVoucherPayType = mVoucherPayType;
                mDynamicPayAdapter.mVoucherPrice = mVoucherPrice;
            }
        }

        tvSettlePrice.setText("" + settlePrice);
        tvSellName.setText(sellName);
        tvOrderPayPrice.setText("¥" + settlePrice);

        ((PayPresenter) presenter).getSystemTime();
    }

    @OnClick({R.id.order_pay_sure_bt, R.id.top_back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back_layout:
                // Title-bar back: food orders reopen OrderDetailActivity, and travel orders post
                // the travel event, guarded by the KITKAT check that gotoTravelDetail's annotation
                // requires.
                if (mGotoType == SEND_FOOD) {
                    Intent intent = new Intent(PayActivity.this, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("dishType", dishType);
                    startActivity(intent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        gotoTravelDetail();
                    }
                }
                finish();
                break;
            case R.id.order_pay_sure_bt:
                // The tap is ignored when AntiShake reports a repeat. payWay is then taken from
                // the adapter's checked item, and a result of -1 from PayUtil stops the payment.
                if (mAntiShake.check()) return;

                payWay = PayUtil.syncAdapterSelectedStates(this, mDynamicPayAdapter);
                if (payWay == -1) return;

                // Food orders call a separate presenter method per channel. For the wechat
                // channel, the order id and dish type are first stored in LifePlusApplication
                // statics, which the success listener clears.
                if (mGotoType == SEND_FOOD) {
                    JCountEventFactory.Companion.onEvent(activity, "sy013");
                    if (payWay == PAY_WEIXIN) {
                        LifePlusApplication.ORDERID = orderId;
                        LifePlusApplication.DISHTYPE = dishType;
                        payPresenter.wechatPay(orderId, "生活Plus");
                    } else if (payWay == PAY_ALI) {
                        payPresenter.aliPay(orderId, "支付宝支付", "生活Plus");
                    } else if (payWay == PAY_ICBC) {
                        payPresenter.icbcOrder(orderId, "工行支付", "生活Plus");
                    }

                } else {
                    // Travel orders go through one presenter call, and the tag string it carries
                    // comes back in travelPaySuccess to choose the client flow.
                    LifePlusApplication.TRAVEL_ORDER_ID = orderId;

                    if (payWay == PAY_WEIXIN) {
                        ((PayPresenter) presenter).tourPoiOrderPay(orderId, "wechatPay", "微信支付", "生活Plus");
                    } else if (payWay == PAY_ALI) {
                        ((PayPresenter) presenter).tourPoiOrderPay(orderId, "aliPay", "支付宝支付", "生活Plus");
                    } else if (payWay == PAY_ICBC) {
                        ((PayPresenter) presenter).tourPoiOrderPay(orderId, "icbc", "工行支付", "生活Plus");
                    }
                }
                break;
        }
    }

    @Override
    public void payAliSuccess(String resp) {
        // Hands the response string to PayUtil together with mHandler, whose listener handles the
        // result.
        PayUtil.startAliPay(resp, mHandler, PayActivity.this, "-1", null);
    }


    @Override
    public void payFail() {

    }

    /**
     * 调起微信支付
     */
    @Override
    public void payWechatSuccess(WechatPayResp wechatPay) {
        startWXPay("", wechatPay);
    }

    @Override
    public void payICBCSuccess(ICBCPayResp resp) {
        PayUtil.startIcbcPay(resp, this);
    }

    @Override
    public void getSystemTimeSuccess(Long systemTime) {
        // Runs only for a known creation time. With lastTime at 900000 ms and 300000 ms elapsed on
        // the server clock, the countdown starts at 600000 ms; at 900000 ms or more elapsed, the
        // screen closes at once.
        if (createTime > 0) {
            //创建时间和系统时间之间有一个差值，用这个差值，和剩余时间做个计算
            if (lastTime <= (systemTime - createTime)) {
                ToastUtil.showToast(this, "订单已超时");
                finish();
                return;
            }
            overTime = systemTime - createTime;
            tvRemainingTime.start(lastTime - overTime);
            tvRemainingTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ToastUtil.showToast(PayActivity.this, "订单已超时");
                    finish();
                }
            });
        }
    }

    /*
     * 动态设置选择项，并赋值支付方式
     * */
    @Override
    public void onDynamicItem(List<PayListResp> itemDynamicPays) {
        if (EmptyUtils.isEmpty(itemDynamicPays) || itemDynamicPays.size() <= 0) {
            ToastUtil.showTextToastCenter("无可用支付方式");
            return;
        }
        //遍历选中的支付情况
        boolean isHasChoose = false;
        // Preselects the first channel, in list order, whose type matches the voucher codes: "2"
        // for aliPay, "4" for wechatPay and "9" for icbc. Example: voucher type "4" with the list
        // aliPay, wechatPay, icbc checks wechatPay. Nothing is preselected if the list arrives
        // before initData has set the voucher fields.
        for (int i = 0; i < itemDynamicPays.size(); i++) {
            if (!EmptyUtils.isEmpty(mVoucherPayType) && mVoucherPrice > 0) {
                if (itemDynamicPays.get(i).getPaymentType().equals("aliPay") &&
                        mVoucherPayType.contains("" + PAY_ALI)) {
                    payWay = PAY_ALI;
                    itemDynamicPays.get(i).setCheck(true);
                    break;
                } else if (itemDynamicPays.get(i).getPaymentType().equals("wechatPay") &&
                        mVoucherPayType.contains("4")) {
                    payWay = PAY_WEIXIN;
                    itemDynamicPays.get(i).setCheck(true);
                    break;
                } else if (itemDynamicPays.get(i).getPaymentType().equals("icbc") &&
                        mVoucherPayType.contains("9")) {
                    payWay = 3;
                    itemDynamicPays.get(i).setCheck(true);
                    break;
                }
            }
        }

        // This check also picks up items the server already marked as checked.
        for (PayListResp itemDynamicPay : itemDynamicPays) {
            if (itemDynamicPay.isCheck()) {
                isHasChoose = true;
                break;
            }
        }

        // With nothing checked, the first channel is checked and payWay is set from its type; an
        // unknown type checks the item but keeps payWay.
        if (!isHasChoose) {
            itemDynamicPays.get(0).setCheck(true);
            switch (itemDynamicPays.get(0).getPaymentType()) {
                case "aliPay":
                    payWay = PAY_ALI;
                    break;
                case "wechatPay":
                    payWay = PAY_WEIXIN;
                    break;
                case "icbc":
                    payWay = 3;
                    break;

            }
        }

        // The adapter is refreshed only after the check states are final.
        mDynamicPayAdapter.replaceData(itemDynamicPays);
    }

    @Override
    public void onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试");
    }

    @Override
    public void travelPaySuccess(WechatPayResp wechatPayResp, String tag) {
        // tag is the channel string passed to tourPoiOrderPay. The same response type is used for
        // every channel, only the wechat channel gets extra JSON with the order id and create
        // time, and an unknown tag does nothing.
        switch (tag) {
            case "aliPay":
                PayUtil.startAliPay(wechatPayResp.getOrderInfo(), mHandler, PayActivity.this, "-1", null);
                break;
            case "wechatPay":
                TravelWxPayReq travelWxPayReq = new TravelWxPayReq();
                travelWxPayReq.orderID = orderId;
                travelWxPayReq.createTime = createTime;
                String extra = new Gson().toJson(travelWxPayReq);
                startWXPay(extra, wechatPayResp);
                break;
            case "icbc":
                PayUtil.startIcbcPay(wechatPayResp, this);
                break;
        }
    }

    /**
     * Sets the global voucher dialog flag before handing off to PayUtil.startWechatPay. The flag
     * is true only for voucher types containing "1" or "4", and it is reset to false otherwise so
     * a value from an earlier order does not carry over.
     */
    private void startWXPay(String extra, WechatPayResp wechatPay) {
        if (!EmptyUtils.isEmpty(mVoucherPayType)) {
            if (mVoucherPayType.contains("1") || mVoucherPayType.contains("4")) {
                LifePlusApplication.SHOWVOUCHERDIALOG = true;
            } else {
                LifePlusApplication.SHOWVOUCHERDIALOG = false;
            }
        } else {
            LifePlusApplication.SHOWVOUCHERDIALOG = false;
        }

        PayUtil.startWechatPay(api, extra, wechatPay, this);
    }

    /**
     * Opens the order detail or posts the travel event before the default back handling closes the
     * screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBackPressed() {
        goToOrderDetail();
        super.onBackPressed();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void goToOrderDetail() {
        if (mGotoType == SEND_FOOD) {
            Intent intent = new Intent(PayActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("dishType", dishType);
            startActivity(intent);
        } else {
            gotoTravelDetail();
        }
    }

    /**
     * Also routes the back key through goToOrderDetail before the default key handling.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToOrderDetail();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the order id, the current user id and the create time as a JSON string inside a
     * TicketsPaySuccessEvent; this screen opens no travel detail page itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void gotoTravelDetail() {
        PaySuccessReq paySuccessReq = new PaySuccessReq(orderId, UserInfoUtils.userId(), createTime);
        String paySucc = new Gson().toJson(paySuccessReq);

        TicketsPaySuccessEvent event = new TicketsPaySuccessEvent(paySucc);
        EventBus.getDefault().post(event);
    }

}
