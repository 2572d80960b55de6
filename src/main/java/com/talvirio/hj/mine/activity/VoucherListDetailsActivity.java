/*
 * Shows one voucher's details and its usage records. initData2 reads the serialized voucher passed
 * by the list screen and fills the header views from it. It then asks the presenter for records by
 * the voucher's id, and only after that builds the records list. The presenter answers through
 * getVoucherListDetails, which appends kept records to the list the adapter shares. When a record
 * is tapped, the adapter calls back getOrderDetails, which opens the group-buy screen or the
 * ordinary order screen depending on orderType.
 */
package com.talvirio.hj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.adapter.VoucherListDetailsAdapter;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.mine.presenter.VoucherListDetailsPresenter;
import com.talvirio.hj.mine.view.VoucherListDetailsView;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VoucherListDetailsActivity extends BaseActivity implements VoucherListDetailsAdapter.VoucherListDetailsListener, VoucherListDetailsView {
    @BindView(R.id.tv_voucher_type)
    TextView tvVoucherType;
    @BindView(R.id.tv_money_symbol)
    TextView tvMoneySymbol;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_voucher_type)
    RelativeLayout rlVoucherType;
    @BindView(R.id.view_gray_line)
    View viewGrayLine;
    @BindView(R.id.tv_payment_rule)
    TextView tvPaymentRule;
    @BindView(R.id.iv_voucher_select)
    ImageView ivVoucherSelect;
    @BindView(R.id.rl_voucher_base)
    RelativeLayout rlVoucherBase;
    @BindView(R.id.tv_voucher_desc)
    TextView tvVoucherDesc;
    @BindView(R.id.rl_voucher_desc)
    LinearLayout rlVoucherDesc;
    @BindView(R.id.rv_voucher_historical_record)
    RecyclerView rvVoucherHistoricalRecord;
    private VoucherListDetailsAdapter voucherListDetailsAdapter;
    /**
     * Set from the voucher's name in initData and passed to the adapter in initRecycler, so
     * initData must run before initRecycler for the adapter to receive it.
     */
    private String voucherName;
    private List<VoucherListDetailsResp> voucherListDetailsRespList = new ArrayList<>();
    /**
     * Holds this activity as a context for the adapter and for getOrderDetails; it is assigned at
     * the start of initData2.
     */
    private Context context;


    @Override
    protected BasePresenter createPresenter() {
        return createVoucherListDetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.voucher_list_details;
    }

    @Override
    protected void initData2() {
        // Must be assigned before initRecycler builds the adapter and before any getOrderDetails
        // callback uses it.
        context = this;
        Intent intent = getIntent();
        if (intent != null) {
            VoucherListResp voucherListResp = (VoucherListResp) intent.getSerializableExtra("voucherListResp");
            // The header is filled before the request, which also sets voucherName ahead of
            // initRecycler.
            initData(voucherListResp);
            ((VoucherListDetailsPresenter)presenter).getVoucherListDetails(voucherListResp.getId());
        }
        initRecycler();
    }

    private void initData(VoucherListResp voucherListResp) {
        if (voucherListResp != null) {
            this.voucherName = StrUtils.filterEmpty(voucherListResp.getName());
            tvTitle.setText(voucherName);
            // Marks the voucher selected; the check just below reads this flag to highlight the
            // base layout and the check icon.
            voucherListResp.setSelected(true);
            tvVoucherType.setText(StrUtils.filterEmpty(voucherListResp.getName()));
            tvPrice.setText(StrUtils.filterEmpty(BigDecimalUtils.showNoZeroTwoFloorStr(voucherListResp.getPrice())));
            tvPaymentRule.setText(voucherListResp.getEndTimeAndPayInfo());
            ivVoucherSelect.setVisibility(View.VISIBLE);
            if (voucherListResp.isSelected()) {
                rlVoucherBase.setSelected(true);
                ivVoucherSelect.setSelected(true);
            }
            tvVoucherDesc.setText(StrUtils.filterEmpty(voucherListResp.getVoucherDesc()));
        }
    }

    private void initRecycler() {
        // The adapter shares voucherListDetailsRespList, so records appended in
        // getVoucherListDetails are the ones it displays.
        voucherListDetailsAdapter = new VoucherListDetailsAdapter(R.layout.item_voucher_details_layout, voucherListDetailsRespList, context,voucherName);
        rvVoucherHistoricalRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVoucherHistoricalRecord.setAdapter(voucherListDetailsAdapter);
        voucherListDetailsAdapter.setVoucherListDetailsListener(this);
    }

    protected VoucherListDetailsPresenter createVoucherListDetailsPresenter() {
        return new VoucherListDetailsPresenter();
    }

    @Override
    public void getVoucherListDetails(List<VoucherListDetailsResp> voucherListDetailsRespList) {
        for (int i = 0; i < voucherListDetailsRespList.size(); i++) {
            VoucherListDetailsResp voucherListDetailsResp = voucherListDetailsRespList.get(i);
            // records with a zero voucher amount are not shown
            if (!StrUtils.isEquals("0", BigDecimalUtils.showNoZeroTwoFloorStr(voucherListDetailsResp.getVoucherPrice())))
            {
                // Kept records are appended to the existing list rather than replacing it, and the
                // adapter is refreshed after each kept record.
                this.voucherListDetailsRespList.add(voucherListDetailsResp);
                voucherListDetailsAdapter.replaceData(this.voucherListDetailsRespList);
            }
        }
    }

    @Override
    public void getOrderDetails(String orderId, String type, String orderType,String bulkId) {
        // A non-empty orderType other than "1" opens the group-buy screen by bulkId. For example,
        // orderType "2" goes to group buy, while null, empty or "1" opens OrderDetailActivity with
        // orderId and the dish type.
        if (!TextUtils.isEmpty(orderType) && !orderType.equals("1")) {
            // String concatenation means a null bulkId reaches goToPage as the text "null".
            GroupBuyDetailActivity.goToPage(context, bulkId+"");
        } else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("dishType",type);
            startActivity(intent);
        }
    }
}
