/*
 * Shows a refund request screen for one order and sends the request through a presenter. goToPage
 * packs order and shop details into intent extras. On start, initData2 sets the title, reads those
 * extras into fields through initIntent, then fills the bound views through initView, in that
 * order because initView reads the fields. Tapping the refund button asks the presenter to refund
 * the order id, and the success callback onRequestRefound shows a toast, posts a RefreshOrderEvent
 * and closes the screen. Tapping the phone number opens the dialer.
 */
package com.talvirio.hj.serve.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.event.RefreshOrderEvent;
import com.talvirio.hj.serve.presenter.RefoundRequestPresenter;
import com.talvirio.hj.serve.view.IRefoundRequestView;

import org.greenrobot.eventbus.EventBus;

public class RefoundRequestActivity extends BaseActivity implements IRefoundRequestView {

    /**
     * These fields are filled by the matching binding class; they are null before binding and
     * after unbind.
     */
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.tv_sell_set_name)
    TextView tvSellSetName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_refound_request)
    TextView tvRefoundRequest;
    @BindView(R.id.ll_voucher_price)
    LinearLayout llVoucherPrice;
    @BindView(R.id.tv_voucher_price)
    TextView tvVoucherPrice;

    /**
     * Extra keys shared by goToPage and initIntent. A key changed in one place but not the other
     * makes the read fall back to its default.
     */
    private static final String KEY_ORDER_ID = "orderId";

    private static final String KEY_SELL_NAME = "sellName";
    private static final String KEY_SELL_SET_NAME = "SellSetName";
    private static final String KEY_SELL_CALL = "sellCall";
    private static final String KEY_SELL_PHONE = "sellPhone";
    private static final String KEY_TOTAL_PRICE = "totalPrice";
    private static final String KEY_SELL_SET_PRICE = "sellSetPrice";
    private static final String KEY_VOUCHER_PRICE = "voucherPrice";

    private int orderId;

    private String mSellName;
    private String mSellSetName;
    private String mSellCall;
    private String mSellPhone;
    private String mVoucherPrice;
    private double mTotalPrice;
    private double mSellSetPrice;

    /**
     * Arguments go out in a different order than the keys are declared, with sellPhone after the
     * two prices, and several are Strings, so callers must match positions carefully. voucherPrice
     * must be empty or a numeric String, because initView parses it as a double.
     */
    public static void goToPage(Context context, int orderId, String sellName, String sellSetName,  String sellCall, double totalPrice, double sellSetPrice, String sellPhone, String voucherPrice) {
        Intent intent = new Intent(context, RefoundRequestActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_SELL_NAME, sellName);
        intent.putExtra(KEY_SELL_SET_NAME, sellSetName);
        intent.putExtra(KEY_SELL_CALL, sellCall);
        intent.putExtra(KEY_TOTAL_PRICE, totalPrice);
        intent.putExtra(KEY_SELL_SET_PRICE, sellSetPrice);
        intent.putExtra(KEY_SELL_PHONE, sellPhone);
        intent.putExtra(KEY_VOUCHER_PRICE, voucherPrice);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_refound_request;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRefoundPresenter();
    }

    /**
     * Kept separate from createPresenter so the type is RefoundRequestPresenter. onViewClicked
     * casts presenter to that type, so an override must still return one.
     */
    protected RefoundRequestPresenter createRefoundPresenter() {
        return new RefoundRequestPresenter();
    }

    @Override
    protected void initData2() {
        tvTitle.setText("申请退款");
        initIntent();
        initView();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Missing extras become -1 for the id and both prices, so a screen opened without them
        // shows -1 amounts and sends "-1" as the order id.
        orderId = intent.getIntExtra(KEY_ORDER_ID, -1);
        mSellName = intent.getStringExtra(KEY_SELL_NAME);
        mSellSetName = intent.getStringExtra(KEY_SELL_SET_NAME);
        mSellCall = intent.getStringExtra(KEY_SELL_CALL);
        mSellPhone = intent.getStringExtra(KEY_SELL_PHONE);
        mTotalPrice = intent.getDoubleExtra(KEY_TOTAL_PRICE, -1);
        mSellSetPrice = intent.getDoubleExtra(KEY_SELL_SET_PRICE, -1);
        mVoucherPrice = intent.getStringExtra(KEY_VOUCHER_PRICE);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        tvSellName.setText(mSellName);
        tvSellSetName.setText(mSellSetName);
        tvPrice.setText("" + BigDecimalUtils.showNoZeroTwoFloorStr(mSellSetPrice));
        tvPriceTotal.setText("¥ "+ BigDecimalUtils.showNoZeroTwoFloorStr(mTotalPrice));
        // Picks the number to show: sellCall if non-empty, else sellPhone, else the view is
        // hidden. For example, an empty sellCall with sellPhone "12345" shows 12345.
        if (EmptyUtils.isEmpty(mSellCall)) {
            if (EmptyUtils.isEmpty(mSellPhone)) {
                tvPhoneNumber.setVisibility(View.GONE);
                // Emptying the text means that reading the hidden view's text yields an empty
                // string, which callShopHoster answers with a toast.
                tvPhoneNumber.setText("");
            } else {
                tvPhoneNumber.setVisibility(View.VISIBLE);
                tvPhoneNumber.setText(mSellPhone);
            }
        } else {
            tvPhoneNumber.setVisibility(View.VISIBLE);
            tvPhoneNumber.setText(mSellCall);
        }
        if (StrUtils.isEmpty(mVoucherPrice)) {
            llVoucherPrice.setVisibility(View.GONE);
        } else {
            llVoucherPrice.setVisibility(View.VISIBLE);
            // mVoucherPrice must parse as a double, since Double.valueOf throws
            // NumberFormatException otherwise. The formatted amount is inserted into the
            // shop_price_format string resource.
            tvVoucherPrice.setText(ResUtils.getString(activity, R.string.shop_price_format, BigDecimalUtils.showNoZeroTwoFloorStr(Double.valueOf(mVoucherPrice).doubleValue())));
        }
    }

    /**
     * Success callback from the presenter. The event is posted before finish, so subscribers to
     * RefreshOrderEvent are told to refresh as this screen closes.
     */
    @Override
    public void onRequestRefound() {
        ToastUtil.showToast(this, "退款成功");
        EventBus.getDefault().post(new RefreshOrderEvent(true));
        finish();
    }

    @OnClick({R.id.tv_phone_number, R.id.tv_refound_request})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_number:
                // Dials whatever the phone view currently shows, which initView chose from the
                // call or phone extra.
                callShopHoster(tvPhoneNumber.getText().toString());
                break;

            case R.id.tv_refound_request:
                ((RefoundRequestPresenter) presenter).requestRefound(orderId + "");
                break;
        }
    }

    private void callShopHoster(String phone) {
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty));
            return;
        }
        //应用外拨打
        Intent dialIntent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call, so no call permission is needed. For "12345" the data is tel:12345.
        dialIntent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }
}
