/*
 * Shows the user's collected dining sellers, query type 2, in a pull-to-refresh list. initViews
 * builds the adapter over sellInfos, attaches listeners and then asks CollectionPresenter for the
 * list with the user id and the stored lat and log. The presenter calls back
 * getCollectionListSuccess, which swaps the list contents and ends any refresh in progress. A row
 * tap opens the dining shop page. A child tap flips isCollect locally at once and then sends the
 * change with type 2.
 */
package com.talvirio.hj.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.mine.adapter.CollectionAdapter;
import com.talvirio.hj.mine.data.resp.CollectionListResp;
import com.talvirio.hj.mine.entity.SellInfoListBean;
import com.talvirio.hj.mine.presenter.CollectionPresenter;
import com.talvirio.hj.mine.view.CollectionView;

import java.util.ArrayList;
import java.util.List;

public class CollectionDineFragment extends BaseLazyFragment implements OnRefreshListener, CollectionView {
    @BindView(R.id.rv_collection)
    RecyclerView rvCollection;
    @BindView(R.id.srl_collection)
    SmartRefreshLayout srlCollection;
    private CollectionAdapter mAdapter;
    /**
     * This one list instance is shared with the adapter. Contents are changed in place with clear,
     * addAll and setIsCollect and never reassigned, so notifyDataSetChanged always shows the
     * current data.
     */
    List<SellInfoListBean> sellInfos = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_dine;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCollectionPresenter();
    }

    /**
     * Left empty; loading starts from initViews and onRefresh through initData.
     */
    @Override
    protected void fetchData() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initView();
        // Must run after initView, because it registers click listeners on mAdapter, which
        // initView creates.
        initListener();
        initData();
    }

    private void initView() {
        // The adapter is rebuilt with each view on the kept list; the RecyclerView wiring below
        // repeats with it.
        if (mAdapter == null) {
            mAdapter = new CollectionAdapter(R.layout.collection_list_item, sellInfos);
            mAdapter.setType(2);
        }
        rvCollection.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCollection.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(rvCollection);
        mAdapter.setEmptyView(R.layout.item_view_collection_empty);
    }

    protected CollectionPresenter createCollectionPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the adapter is what makes the next initView take the creation branch.
        mAdapter = null;
    }

    private void initListener() {
        srlCollection.setOnRefreshListener(this);
        srlCollection.setRefreshHeader(new CusRefreshHeader(getContext()));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into sellInfos, and the sellId string
                // is parsed to an int before navigation.
                DiningShopInfoActivity.Companion.goToPage(context,Integer.parseInt(sellInfos.get(position).getSellId()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the flag: 1 becomes 0 with a removed toast, and any other value becomes 1
                // with an added toast. The UI changes before the server is told.
                if (mAdapter.getItem(position).getIsCollect() == 1) {
                    sellInfos.get(position).setIsCollect(0);
                    ToastUtil.showTextToastCenter("取消收藏成功");
                } else {
                    sellInfos.get(position).setIsCollect(1);
                    ToastUtil.showTextToastCenter("收藏成功");
                }
                // The server update is sent after the redraw. updateCollectSuccess is empty, so
                // nothing is refreshed or reverted after it returns.
                mAdapter.notifyDataSetChanged();
                ((CollectionPresenter) presenter).updateCollectStatus(mAdapter.getItem(position).getSellId(), 2);
            }
        });
    }

    private void initData() {
        // With no logged-in user no request is made, but a spinning pull-to-refresh header is
        // still finished so it does not hang.
        if (LifePlusApplication.getInstance().user != null) {
            ((CollectionPresenter) presenter).getCollectionList(LifePlusApplication.getInstance().user.getId(), LifePlusApplication.getInstance().lat, LifePlusApplication.getInstance().log, 2);
        } else if (srlCollection.isRefreshing()) {
            srlCollection.finishRefresh();
        }
    }

    @Override
    public void updateCollectSuccess() {

    }

    @Override
    public void getCollectionListSuccess(CollectionListResp resp) {
        sellInfos.clear();
        // addAll throws a NullPointerException if the response list is null.
        sellInfos.addAll(resp.getSellInfoList());
        mAdapter.notifyDataSetChanged();
        // The first load from initViews does not start the header, so finishRefresh is only needed
        // when a pull triggered this load.
        if (srlCollection.isRefreshing()) {
            srlCollection.finishRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull reruns the same query; results arrive through getCollectionListSuccess.
        initData();
    }
}
