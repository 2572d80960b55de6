/*
 * Shows a water bill passed in through the intent and lets the user pay it with one of the payment
 * methods the presenter lists. initData2 reads the bill, lays out either the amount-owed view or
 * the nothing-to-pay view, builds the payment method list, asks the presenter for the methods,
 * then attaches the listener for the handler that the Alipay start reports to. The field pay_type
 * is shared by the adapter callbacks, onDynamicItem and the pay button. The button re-reads the
 * adapter's selection and asks the presenter for an order of that type, and the presenter's
 * success callback launches the matching payment through PayUtil.
 */
package com.talvirio.hj.found.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CommonTextView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.handler.PayHandler;
import com.talvirio.hj.ecommerce.handler.PayUtil;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.presenter.WaterPayPresenter;
import com.talvirio.hj.found.view.WaterPayView;
import com.talvirio.hj.pay.adapter.DynamicPayAdapter;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 水费缴纳
 */
public class WaterPayActivity extends BaseActivity<WaterPayView, WaterPayPresenter> implements WaterPayView {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_time_and_price)
    RelativeLayout rlTimeAndPrice;
    @BindView(R.id.iv_no_need_to_pay_water)
    ImageView ivNoNeedToPayWater;
    @BindView(R.id.ll_no_need_to_pay)
    LinearLayout llNoNeedToPay;
    @BindView(R.id.ctv_pay_unit)
    CommonTextView ctvPayUnit;
    @BindView(R.id.ctv_pay_account)
    CommonTextView ctvPayAccount;
    @BindView(R.id.ctv_user_name)
    CommonTextView ctvUserName;
    @BindView(R.id.ctv_user_address)
    CommonTextView ctvUserAddress;
    @BindView(R.id.btn_payment)
    Button btnPayment;
    @BindView(R.id.ll_need_to_pay)
    LinearLayout llNeedToPay;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DynamicPayAdapter mDynamicPayAdapter;
    private IWXAPI api;
    /**
     * Bill read from the "waterPayData" extra; initView and every pay request use it, so it must
     * be set before initView runs.
     */
    private WaterPayQueryResp waterPayData;
    /**
     * Receives the outcome of the Alipay call started in starAliPay; its listener is attached in
     * initData2.
     */
    private PayHandler mHandler = new PayHandler(this);
    public static final int WECHAT_PAY = PayUtil.PAY_WEIXIN;
    public static final int ALI_PAY = PayUtil.PAY_ALI;
    public static final int ICBC_PAY = PayUtil.PAY_ICBC;
    /**
     * Current method; starts as ALI_PAY and is overwritten by the adapter callbacks, by
     * onDynamicItem and finally by the pay button before an order is requested.
     */
    private int pay_type = ALI_PAY;

    @Override
    protected void initData2() {
        // Read first because initView reads the amount and the account fields from it.
        waterPayData = (WaterPayQueryResp) getIntent().getSerializableExtra("waterPayData");
        initView();
        initData();
        initDynamicItem();
        // On success a toast is shown and the screen closes; on failure only a toast is shown and
        // the screen stays open, so the user can try again.
        mHandler.setOnHandlerListener(new PayHandler.HandlerListener() {
            @Override
            public void handlePayMessage(String status, String result, Message msg) {
                ToastUtil.showToast("支付成功");
                finish();
            }

            @Override
            public void handlePayMessageFail(String status) {
                ToastUtil.showToast("支付失败");
            }
        });
    }

    private void initView() {
        api = WXAPIFactory.createWXAPI(this, null);
        // A positive outstanding total, e.g. "35.50", shows the amount, penalty, account number,
        // masked name and the pay button. Zero or less hides the pay section, the amount row and
        // the detail link, and reuses the two rows for the masked account name and the account
        // number.
        if (Double.parseDouble(waterPayData.getTotalOweAmt()) > 0) {
            tvTime.setText("当前欠费总额");
            tvPrice.setText(waterPayData.getTotalOweAmt());
            ctvPayUnit.setLeftTextString("滞纳金");
            ctvPayUnit.setRightTextString("¥ " + waterPayData.getTotalPenalty());
            ctvPayAccount.setLeftTextString("表单号");
            ctvPayAccount.setRightTextString(waterPayData.getConsNo());
            String consName = waterPayData.getConsName();
            ctvUserName.setRightTextString(checkNameLength(consName));
            // The button label is built from the same total read as a double and formatted by
            // BigDecimalUtils, followed by the fixed pay text.
            btnPayment.setText("¥" + BigDecimalUtils.showNoZeroTwoFloorStr(Double.parseDouble(waterPayData.getTotalOweAmt())) + " | 立即缴费");
        } else {
            tvDetail.setVisibility(View.GONE);
            llNoNeedToPay.setVisibility(View.VISIBLE);
            llNeedToPay.setVisibility(View.GONE);
            rlTimeAndPrice.setVisibility(View.GONE);
            String consName = waterPayData.getConsName();
            ctvPayAccount.setLeftTextString("户名");
            ctvPayAccount.setRightTextString(checkNameLength(consName));
            ctvPayUnit.setLeftTextString("表单号");
            ctvPayUnit.setRightTextString(waterPayData.getConsNo());
        }
    }

    private void initDynamicItem() {
        // Starts empty; onDynamicItem fills it when the presenter answers listEffectivePayment.
        mDynamicPayAdapter = new DynamicPayAdapter(new ArrayList());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mDynamicPayAdapter);
        mDynamicPayAdapter.bindToRecyclerView(recyclerView);
        mDynamicPayAdapter.setOnClickChoosePayTypeListener(new DynamicPayAdapter.OnClickChoosePayTypeListener() {
            @Override
            public void onChoosedPayType(int position) {
                // Only adapter positions 2, 4 and 9 change the method; any other position leaves
                // pay_type as it was.
                if (position == 2)
                    pay_type = ALI_PAY;
                else if (position == 4)
                    pay_type = WECHAT_PAY;
                else if (position == 9) {
                    pay_type = ICBC_PAY;
                }
            }

            @Override
            public void onDiscountChoose(int position) {
                // Same mapping as onChoosedPayType.
                if (position == 2)
                    pay_type = ALI_PAY;
                else if (position == 4)
                    pay_type = WECHAT_PAY;
                else if (position == 9) {
                    pay_type = ICBC_PAY;
                }
            }
        });
        // Requested only after the adapter exists, since the answer arrives in onDynamicItem,
        // which writes into mDynamicPayAdapter.
        presenter.listEffectivePayment();
    }

    private void initData() {

    }

    /**
     * Masks the first character: null gives null, a single character is returned as is, and "Abc"
     * becomes "*bc".
     */
    public String checkNameLength(String s) {
        if (null == s) {
            return null;
        } else if (s.length() == 1) {
            return s;
        } else {
            String replaceCar = "*" + s.substring(1);
            return replaceCar;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_water_pay;
    }

    /**
     * Called once the presenter has an Alipay order; body is the order string handed to the
     * payment start.
     */
    @Override
    public void payAliSuccess(String body) {
        starAliPay(body);
    }

    @Override
    public void payWechatSuccess(WechatPayResp resp) {
        startWXPay(resp);
    }

    @Override
    public void payICBCSuccess(ICBCPayResp resp) {
        PayUtil.startIcbcPay(resp, this);
    }

    @Override
    public void onDynamicItem(List<PayListResp> data) {
        // The first method is preselected and pay_type is set from its paymentType, e.g.
        // "wechatPay" gives WECHAT_PAY; an unknown type keeps the earlier value. A null or empty
        // list only shows a toast and leaves the adapter empty.
        if (!EmptyUtils.isEmpty(data) && data.size() > 0) {
            data.get(0).setCheck(true);
            switch (data.get(0).getPaymentType()) {
                case "aliPay":
                    pay_type = ALI_PAY;
                    break;
                case "wechatPay":
                    pay_type = WECHAT_PAY;
                    break;
                case "icbc":
                    pay_type = ICBC_PAY;
                    break;
            }
            mDynamicPayAdapter.replaceData(data);
        } else {
            ToastUtil.showTextToastCenter("无可用支付方式");
        }
    }

    @Override
    public void onDynamicError() {
        ToastUtil.showTextToastCenter("网络异常，请稍后再试");
    }


    /*** 启动微信支付*/
    private void startWXPay(WechatPayResp resp) {
        // The WeChat result page routes by this field back to the water bill's branch.
        LifePlusApplication.WATERSTR = "water";
        // api is created in initView, so this must only run after initView.
        PayUtil.startWechatPay(api, "", resp, this);
    }

    /***启动支付宝*/
    private void starAliPay(String payInfo) {
        // mHandler receives the result and triggers the listener set in initData2.
        PayUtil.startAliPay(payInfo, mHandler, this, "-1", null);
    }

    @OnClick({R.id.btn_payment, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                WaterAffearDetailActivity.goToPage(this, waterPayData);
                break;
            case R.id.btn_payment:
                // The adapter's selection takes precedence over any value set by earlier
                // callbacks; a result of -1 ends the click with no order requested.
                pay_type = PayUtil.syncAdapterSelectedStates(this, mDynamicPayAdapter);
                if (pay_type == -1) {
                    return;
                }
                // Orders are only requested while the application holds a user; otherwise only a
                // toast is shown.
                if (LifePlusApplication.getInstance().user != null) {
                    if (pay_type == WECHAT_PAY)
                        presenter.wechatPay(waterPayData);
                    else if (pay_type == ALI_PAY)
                        presenter.aliPay(waterPayData);
                    else if (pay_type == ICBC_PAY)
                        presenter.icbcPay(waterPayData);
                } else {
                    ToastUtil.showToast(this, "");
                }
                break;
        }
    }

    @Override
    protected WaterPayPresenter createPresenter() {
        return createWaterPayPresenter();
    }

    /**
     * Kept separate from createPresenter so a subclass can return a different presenter.
     */
    protected WaterPayPresenter createWaterPayPresenter() {
        return new WaterPayPresenter();
    }
}
