/*
 * Shows a paged, pull-to-refresh list of sellers where a given user voucher can be used, ten
 * sellers per request through UseableVoucherPersenter. goToPage passes the voucher id in an extra.
 * initData2 reads it, builds the list and asks for page 0. Pull-to-refresh resets the shared
 * pageNo to 0, and load-more increments it. The presenter answers through getUserableVoucherList,
 * which reads that same pageNo to decide whether to replace or append rows and whether the end of
 * the list has been reached. Tapping a row's detail area opens ShopDetailsActivity for that
 * seller.
 */
package com.talvirio.hj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.adapter.VoucherUseableAdapter;
import com.talvirio.hj.mine.data.resp.SellInfoResp;
import com.talvirio.hj.mine.presenter.UseableVoucherPersenter;
import com.talvirio.hj.mine.view.UseableVoucherView;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UseableVoucherActivity extends BaseActivity implements OnRefreshListener, UseableVoucherView {
    /**
     * Extra key written by goToPage and read back in initData2.
     */
    private static final String USER_VOUCHER_ID = "USER_VOUCHER_ID";
    @BindView(R.id.rv_userable_voucher)
    RecyclerView rvUserableVoucher;
    @BindView(R.id.srl_userable_voucher_list)
    SmartRefreshLayout srlUserableVoucherList;
    private int userVoucherId;
    /**
     * Zero-based page index shared by refresh, load-more and the result callback. The callback
     * trusts it to describe the request whose result is arriving.
     */
    private int pageNo = 0;
    private VoucherUseableAdapter voucherUseableAdapter;
    /**
     * Footer telling the user there are no more sellers; it is built in initRecycler and shown
     * once a later page comes back empty.
     */
    private TextView textView;


    /**
     * The base class keeps this as presenter; initData casts it back to UseableVoucherPersenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createUseableVoucherPresenter();
    }

    public static void goToPage(Context context, int userVoucherId) {
        Intent intent = new Intent(context, UseableVoucherActivity.class);
        intent.putExtra(USER_VOUCHER_ID, userVoucherId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_useable_voucher;
    }

    @Override
    protected void initData2() {
        // A missing extra yields 0, which initData treats as "no voucher", so no request is sent.
        userVoucherId = getIntent().getIntExtra(USER_VOUCHER_ID, 0);
        // The adapter must exist before the first request, because the callback writes into it.
        initRecycler();
        initData(pageNo);
        tvTitle.setText("可使用的代金券的商家");

    }

    /**
     * The parameter shadows the field. The page size is fixed at 10. With an id of 0 nothing is
     * requested, and the list stays on its empty view.
     */
    private void initData(int pageNo) {
        if (userVoucherId != 0) {
            ((UseableVoucherPersenter) presenter).getVoucherListBySellInfoId(userVoucherId, pageNo, 10);
        }
    }

    private void initRecycler() {
        srlUserableVoucherList.setOnRefreshListener(this);
        srlUserableVoucherList.setRefreshHeader(new CusRefreshHeader(this));
        // Item spacing of 17 on the top, right and left sides; no bottom key is given.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("top_decoration", 17);
        hashMap.put("right_decoration", 17);
        hashMap.put("left_decoration", 17);

        voucherUseableAdapter = new VoucherUseableAdapter(R.layout.item_userable_voucher_list, new ArrayList<>(), this);
        rvUserableVoucher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvUserableVoucher.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // come before it.
        voucherUseableAdapter.bindToRecyclerView(rvUserableVoucher);
        voucherUseableAdapter.setEmptyView(R.layout.item_view_ticket_empty);
        rvUserableVoucher.setAdapter(voucherUseableAdapter);
        voucherUseableAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_useableshop_detail:
                        // position indexes the adapter's current data, whose rows are SellInfoResp
                        // objects.
                        ShopDetailsActivity.goToPage(UseableVoucherActivity.this, ((SellInfoResp) voucherUseableAdapter.getData().get(position)).sellId);
                        break;
                }
            }
        });
        voucherUseableAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request. After the first page (0), the first
                // load-more asks for page 1, the next for page 2.
                pageNo++;
                initData(pageNo);
            }
        }, rvUserableVoucher);
        textView = new TextView(this);
        textView.setText("没有更多商家了");
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes the callback replace the rows and turn load-more back on.
        pageNo = 0;
        initData(pageNo);
    }


    protected UseableVoucherPersenter createUseableVoucherPresenter() {
        return new UseableVoucherPersenter();
    }


    @Override
    public void getUserableVoucherList(List<SellInfoResp> list) {
        // Page 0 (a refresh or the first load) replaces the rows; page 1 and later append, so ten
        // rows plus a page of ten gives twenty.
        if (pageNo <= 0) {
            voucherUseableAdapter.replaceData(list);
        } else {
            voucherUseableAdapter.addData(list);
        }
        // An empty result on a later page marks the end: load-more stops, the footer appears and a
        // toast is shown. An empty page 0 leaves the empty view instead.
        if (list.size() == 0 && pageNo != 0) {
            voucherUseableAdapter.setEnableLoadMore(false);
            voucherUseableAdapter.setFooterView(textView);
            ToastUtil.showToast(this, "生活Plus:已经到底了");
        }
        // After page 0 the end footer is removed and load-more is turned on again, so paging works
        // after a refresh that follows reaching the end.
        if (pageNo == 0) {
            voucherUseableAdapter.removeFooterView(textView);
            voucherUseableAdapter.setEnableLoadMore(true);
        }
        // Stops whichever indicator started this request, either the refresh header or the
        // load-more spinner.
        if (srlUserableVoucherList.isRefreshing()) {
            srlUserableVoucherList.finishRefresh();
        }
        if (voucherUseableAdapter.isLoading()) {
            voucherUseableAdapter.loadMoreComplete();
        }
    }
}
