/*
 * Shows the signed-in user's vouchers in a pull-to-refresh list. initData2 first wires the refresh
 * layout, the adapter and its row-button clicks. It then calls initData, which reloads the stored
 * user. With a stored user it asks the presenter for the list; otherwise it stops any refresh
 * spinner and routes to login. The presenter answers through getVoucherList, which ends the
 * refresh and swaps the adapter's data, and pulling down repeats initData. Row buttons open either
 * the record details screen, passing the whole voucher as an extra, or the usable-voucher screen
 * for that voucher's id.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.adapter.VoucherAdapter;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.mine.presenter.VoucherPersenter;
import com.talvirio.hj.mine.view.VoucherView;
import com.talvirio.hj.utils.WebUtils;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoucherListActivity extends BaseActivity implements OnRefreshListener, VoucherView {
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    @BindView(R.id.iv_voucher_description)
    ImageView ivVoucherDescription;
    private VoucherAdapter voucherAdapter;
    /**
     * Handed to the adapter at construction; getVoucherList later points this field at the
     * presenter's list and calls replaceData so the adapter shows it.
     */
    private List<VoucherListResp> voucherListRespList = new ArrayList<>();
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.srl_voucher_list)
    SmartRefreshLayout srlVoucherList;
    private int userId;
    /**
     * Set by createVoucherPresenter, which createPresenter calls; initData calls it directly, so
     * it must be set before initData2 runs.
     */
    private VoucherPersenter mVoucherPersenter;

    @Override
    protected BasePresenter createPresenter() {
        return createVoucherPresenter();
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    @Override
    protected void initData2() {
        // initRecycler runs first so the refresh listener and adapter exist before initData can
        // lead to a getVoucherList callback that calls replaceData.
        initRecycler();
        initData();
    }

    protected VoucherPersenter createVoucherPresenter() {
        mVoucherPersenter = new VoucherPersenter();
        return mVoucherPersenter;
    }

    private void initData() {
        // The cached user is re-read from Paper storage on every load and overwrites the
        // application-wide user, so a cleared cache makes the next refresh route to login.
        LifePlusApplication.getInstance().user = (User) Paper.book().read("user_info");
        if (LifePlusApplication.getInstance().user != null) {
            mVoucherPersenter.getVoucherList(0);
        } else {
            // No presenter response comes on this branch, so without this a pull-to-refresh with
            // no stored user would leave the header spinning.
            if (srlVoucherList.isRefreshing()) {
                srlVoucherList.finishRefresh();
            }
            RouterManager.startLoginActivity(this);
        }
    }

    private void initRecycler() {
        srlVoucherList.setOnRefreshListener(this);
        srlVoucherList.setRefreshHeader(new CusRefreshHeader(this));
        topTitle.setText("\u4ee3\u91d1\u5238");
        HashMap<String, Integer> hashMap = new HashMap<>();
        // Spacing of 17 is set on the top, right and left of each item; the map has no bottom
        // entry.
        hashMap.put("top_decoration", 17);
        hashMap.put("right_decoration", 17);
        hashMap.put("left_decoration", 17);
        rvVoucher.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
        voucherAdapter = new VoucherAdapter(R.layout.item_voucher_list, voucherListRespList, this);
        rvVoucher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is bound to the RecyclerView before setEmptyView, because the layout-id form
        // of setEmptyView inflates the empty view against the bound RecyclerView.
        voucherAdapter.bindToRecyclerView(rvVoucher);
        voucherAdapter.setEmptyView(R.layout.item_view_ticket_empty);
        rvVoucher.setAdapter(voucherAdapter);
        // The footer view is built in code and added once here, so it sits below the list rows.
        TextView textView = new TextView(this);
        textView.setText("\u6ca1\u6709\u66f4\u591a\u6709\u6548\u5238\u4e86");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        voucherAdapter.addFooterView(textView);
        voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter's data list.
                VoucherListResp voucherListResp = (VoucherListResp) voucherAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_user_record:
                        Intent intent = new Intent(VoucherListActivity.this, VoucherListDetailsActivity.class);
                        // VoucherListDetailsActivity reads this same "voucherListResp" key with
                        // getSerializableExtra, so the two keys must match.
                        intent.putExtra("voucherListResp", voucherListResp);
                        startActivity(intent);
                        break;
                    case R.id.tv_seller_detail:
                        UseableVoucherActivity.goToPage(VoucherListActivity.this, voucherListResp.getVoucherId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getVoucherList(List<VoucherListResp> voucherListRespList) {
        if (srlVoucherList.isRefreshing()) {
            srlVoucherList.finishRefresh();
        }
        this.voucherListRespList = voucherListRespList;
        voucherAdapter.replaceData(this.voucherListRespList);
    }

    @OnClick({R.id.iv_voucher_description, R.id.rl_back_to_previous})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voucher_description:
                WebUtils.startWebByUrl(this, "https://app.example/lifeplus_active/#/Vouchers_Details", ResUtils.getString(this,R.string.voucher_description), false);
                break;
            case R.id.rl_back_to_previous:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the whole load, including the stored-user check.
        initData();
    }
}
