/*
 * Shows the signed-in user's usable group-buy coupons in a pull-to-refresh list. Loading and
 * pull-to-refresh both go through initData, which asks GroupBuyPresenter for the list only when a
 * user is set. The presenter answers through onGroupBuyListSuccess, which replaces the adapter
 * contents and stops the refresh animation. Tapping a coupon opens its detail page by id. The two
 * annotated views are filled by the generated GroupBuyActivity_ViewBinding.
 */
package com.talvirio.hj.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.adapter.GroupBuyAdapter;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;
import com.talvirio.hj.mine.presenter.GroupBuyPresenter;
import com.talvirio.hj.mine.view.IGroupBuyView;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupBuyActivity extends BaseActivity implements OnRefreshListener, IGroupBuyView {
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.srl_group_list)
    SmartRefreshLayout srlGroupList;
    private GroupBuyAdapter mBuyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_buy;
    }

    /**
     * initData casts the presenter to GroupBuyPresenter, so newPresenter must keep returning that
     * type or a subclass of it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData2() {
        tvTitle.setText("可用团购券");
        initRecycler();
        initData();
    }

    /**
     * Without a signed-in user, no request is made and the refresh is ended at once so the header
     * does not keep spinning; the current list is left as it is.
     */
    private void initData() {
        if (LifePlusApplication.getInstance().user!=null){
            ((GroupBuyPresenter) presenter).getCollectionList();
        } else {
            srlGroupList.finishRefresh();
        }
    }

    private void initRecycler() {
        srlGroupList.setOnRefreshListener(this);
        srlGroupList.setRefreshHeader(new CusRefreshHeader(this));
        mBuyAdapter = new GroupBuyAdapter(new ArrayList<UsableGroupBuyResp>());
        rvGroup.setLayoutManager(new LinearLayoutManager(this));
        rvGroup.setAdapter(mBuyAdapter);
        // The adapter must be bound to the RecyclerView before setEmptyView with a layout id,
        // because that overload inflates the empty layout into the bound view.
        mBuyAdapter.bindToRecyclerView(rvGroup);
        mBuyAdapter.setEmptyView(R.layout.item_view_ticket_empty);
        mBuyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the coupon up in the adapter's current data by the clicked position and
                // passes its id to the detail page.
                GroupBuyDetailActivity.goToPage(GroupBuyActivity.this,((UsableGroupBuyResp) adapter.getData().get(position)).getId());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    protected GroupBuyPresenter newPresenter() {
        return new GroupBuyPresenter();
    }

    @Override
    public void onGroupBuyListSuccess(List<UsableGroupBuyResp> usableGroupBuyResps) {
        // Replaces the whole list rather than appending, so each refresh shows only the latest
        // server result.
        mBuyAdapter.replaceData(usableGroupBuyResps);
        srlGroupList.finishRefresh();
    }
}
