/*
 * Shows merchants near the stored position, ordered by one of three sort types picked from a
 * single-choice tag row above a paged list. init copies the coordinates from the application, then
 * builds the tags, then the list. Each tag selection and each load-more asks the presenter for
 * merchants with the same coordinates, user id and current sort type. The presenter answers
 * through getNearbyShopsList or getNearClosedShopList, which replace the list on a refresh or
 * append a page otherwise.
 */
package com.talvirio.hj.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.home.adapter.NearbyShopsAdapter;
import com.talvirio.hj.home.adapter.NearbyShopsTagAdapter;
import com.talvirio.hj.home.data.entity.NearbyShopsTagEntity;
import com.talvirio.hj.home.presenter.NearbyShopsPresenter;
import com.talvirio.hj.home.view.NearbyShopsView;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家列表
 */
public class NearbyShopsActivity extends BaseActivity implements NearbyShopsView {

    @BindView(R.id.near_shop_tfl_top_flow)
    TagFlowLayout nearShopTflTopFlow;
    @BindView(R.id.rv_near_list)
    RecyclerView rvNearList;

    /**
     * Starting data handed to the list adapter when it is built; later pages go to the adapter
     * directly through setNewData or addData.
     */
    private List<ShopSearchItemBean> results = new ArrayList<>();
    private List<NearbyShopsTagEntity> list = new ArrayList<>();
    private NearbyShopsAdapter nearbyShopsAdapter;
    /**
     * Read once in init; later requests reuse these values even if the application's copy changes.
     */
    private double lat;
    private double log;
    private int userId;
    /**
     * Sort code of the last selected tag, one of the three constants below, and 0 before any
     * selection; load-more reuses it so extra pages keep the same order.
     */
    private int type;
    /**
     * Sent to the presenter as the sort type for the first, second and third tag respectively.
     */
    public static final int SHORTEST_DISTANCE = 3;
    public static final int SALES_HIGHEST = 4;
    public static final int PRAISE_PREFERRED = 5;

    @Override
    protected BasePresenter createBasePresenter() {
        return createPresenter();
    }

    @Override
    protected void init() {
        // Must come before initData, because requests started by a tag selection send these
        // coordinates.
        lat= LifePlusApplication.getInstance().lat;
        log=LifePlusApplication.getInstance().log;
        initView();
        initData();
        initRecycler();
    }

    private void initView() {
        tvTitle.setText("附近商家");
    }

    private void initData() {
        list.add(new NearbyShopsTagEntity("距离最近"));
        list.add(new NearbyShopsTagEntity("销量最高"));
        list.add(new NearbyShopsTagEntity("好评最高"));
        NearbyShopsTagAdapter adapter = new NearbyShopsTagAdapter(list) {
            @Override
            public View getView(FlowLayout parent, int position, NearbyShopsTagEntity o) {
                // Inflated against the flow layout without attaching, so the layout params come
                // from the flow layout and the tag widget adds the view itself.
                TextView tvNearView = (TextView) getLayoutInflater().inflate(R.layout.item_near_shop_type_tab_textview_layout, nearShopTflTopFlow, false);
                tvNearView.setText(EmptyUtils.checkStringNull(o.getName()));
                return tvNearView;
            }
        };
        nearShopTflTopFlow.setAdapter(adapter);
        nearShopTflTopFlow.setCanCancelCheck(false);
        adapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int position, View view) {
                // The tag is matched by its label text, so these strings must stay identical to
                // the ones added in initData; a label matching none of them sends no request. Each
                // match asks for a fresh list with isRefresh true.
                String merchantName = ((NearbyShopsTagEntity) adapter.getItem(position)).getName();
                if (!StrUtils.isEmpty(merchantName)) {
                    if (StrUtils.isEquals("距离最近", merchantName)){
                        type=SHORTEST_DISTANCE;
                        ((NearbyShopsPresenter) presenter).getMerchants(lat,log,userId,true,type);
                    }
                    if (StrUtils.isEquals("销量最高", merchantName)) {
                        type=SALES_HIGHEST;
                        ((NearbyShopsPresenter) presenter).getMerchants(lat,log,userId,true,type);
                    }
                    if (StrUtils.isEquals("好评最高", merchantName)) {
                        type=PRAISE_PREFERRED;
                        ((NearbyShopsPresenter) presenter).getMerchants(lat,log,userId,true,type);
                    }
                }
            }
        });
        adapter.setOnItemUnselectListener(new TagAdapter.OnItemUnselectListener() {
            @Override
            public void unSelected(int position, View view) {
                LogUtil.e("unSelected==========");
            }
        });
        // userId stays 0 when nobody is logged in. It is set before the preselection below,
        // whose select listener sends the first request with it.
        if(LifePlusApplication.getInstance().user != null){
            userId = LifePlusApplication.getInstance().user.getId();
        }
        adapter.setSelectedList(0);
        nearShopTflTopFlow.setMaxSelectCount(1);
    }

    private void initRecycler() {
        rvNearList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvNearList.addItemDecoration(new ShopEvaluateDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        nearbyShopsAdapter = new NearbyShopsAdapter(R.layout.category_list_item, results);
        nearbyShopsAdapter.bindToRecyclerView(rvNearList);
        nearbyShopsAdapter.setEmptyView(EmptyViewUtils.getCommonEmptyView(context));
        nearbyShopsAdapter.setEnableLoadMore(true);
        // Load-more asks for the next page with isRefresh false and the current sort type.
        nearbyShopsAdapter.setOnLoadMoreListener(() -> ((NearbyShopsPresenter) presenter).getMerchants(lat,log,userId,false,type), rvNearList);
        // Opening a shop needs a logged-in user, otherwise the login screen opens; the item's id
        // string is parsed to an int for the detail page.
        nearbyShopsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(LifePlusApplication.getInstance().user != null){
                ShopDetailsActivity.goToPage(this,Integer.parseInt(nearbyShopsAdapter.getItem(position).getId()));
            }else{
                RouterManager.startLoginActivity(this);
            }
        });
    }

    protected NearbyShopsPresenter createPresenter() {
        return new NearbyShopsPresenter();
    }

    @Override
    public void getNearbyShopsList(List<ShopSearchItemBean> results, boolean isRefresh) {
        // A refresh replaces the list; if it comes back empty, a non-refresh request of the same
        // type follows at once and its answer is appended.
        if (isRefresh) {
            nearbyShopsAdapter.setNewData(results);
            if(EmptyUtils.isEmpty(results)){
                ((NearbyShopsPresenter) presenter).getMerchants(lat,log,userId,false, type);
            }
        } else {
            nearbyShopsAdapter.addData(results);
        }
        // Called on every answer so the load-more footer can fire again.
        nearbyShopsAdapter.loadMoreComplete();
    }

    @Override
    public void getNearClosedShopList(List<ShopSearchItemBean> results, boolean isRefresh) {
        if (isRefresh) {
            nearbyShopsAdapter.setNewData(results);
        } else {
            nearbyShopsAdapter.addData(results);
        }
        nearbyShopsAdapter.loadMoreComplete();
        // Fewer than 10 items ends paging: for example 7 results stop load-more, while exactly 10
        // keep it enabled. An empty list also ends it.
        if(EmptyUtils.isEmpty(results)||results.size()<10){
            nearbyShopsAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop;
    }
}
