/*
 * Shows a paged list of shops for one dish name and lets the user re-sort and filter it, asking
 * the presenter for a new list on each change. The lazy base class calls fetchData, which builds
 * the sort popup, then the list adapter, then sends the first request and hooks up load-more. The
 * presenter answers through fetchShopList or fetchClosedShopList. Sort and filter state lives in
 * fields that every request reads, so each click handler updates its field before calling the
 * presenter. The popup's dismiss listener and the sort tabs share switchClickedView and firstTime
 * to keep the tab selection and the popup in step.
 */
package com.talvirio.hj.shop.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.adapter.CategoryListAdapter;
import com.talvirio.hj.shop.adapter.SendPopupSortAdapter;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.entity.SendPopupTypeBean;
import com.talvirio.hj.shop.presenter.SendCategoryItemPresenter;
import com.talvirio.hj.shop.view.ISendCategoryItemView;

import java.util.ArrayList;
import java.util.List;

public class SendCategoryItemFragment extends BaseLazyFragment implements ISendCategoryItemView {
    @BindView(R.id.tv_sort_all)
    RadioButton tvSortAll;
    @BindView(R.id.tv_sort_count)
    RadioButton tvSortCount;
    @BindView(R.id.tv_sort_distance)
    RadioButton tvSortDistance;
    @BindView(R.id.ll_sort_container)
    RadioGroup llSortContainer;
    @BindView(R.id.recycler_send)
    RecyclerView recyclerSend;
    @BindView(R.id.no_more_data)
    TextView no_more_data;
    @BindView(R.id.recycler_refresh)
    SmartRefreshLayout recycler_refresh;
    @BindView(R.id.tv_type_newcomers)
    TextView tvTypeNewComers;
    @BindView(R.id.tv_type_nearby)
    TextView tvTypeNearby;
    @BindView(R.id.tv_type_full_reduction_offer)
    TextView tvTypeFullReductionOffer;
    @BindView(R.id.tv_type_free_shipping_fee)
    TextView tvTypeFreeship;

    /**
     * Dropdown holding the combined-sort choices. It is built once in initPopListView and shown
     * under llSortContainer when the first sort tab is tapped while checked.
     */
    private CustomPopWindow mListPopWindow;
    /**
     * Codes of the chosen activity filters: "1" is added by the newcomers tab and "2" by the
     * full-reduction tab. Before each request the list is joined by StrUtils.splitListStr into
     * activityType.
     */
    private List<String> filterType = new ArrayList<>();

    private String mDishName;
    /**
     * Null while the nearby filter is off, and the literal "typeDistanceThreeKm" while it is on.
     * The value is passed to the presenter unchanged.
     */
    private String typeDistanceThreeKm = null;
    private String sellLabel;
    private String activityType;
    public CategoryListAdapter categoryListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_category_item;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return newSendPresenter();
    }

    protected SendCategoryItemPresenter newSendPresenter() {
        return new SendCategoryItemPresenter();
    }

    /**
     * Order matters here. mSortAdapter and mListPopWindow must exist before the sort tabs use
     * them, and categoryListAdapter must exist before the first request's answer reaches
     * fetchShopList.
     */
    @Override
    protected void fetchData() {
        initPopListView();
        initRecycler();
        initData();
        initListener();
    }

    private void initListener() {
        // Pull-to-refresh is off, so the only gesture is load-more. Load-more calls
        // postData(false) to append the next page with the current sort and filters.
        recycler_refresh.setEnableRefresh(false);
        recycler_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                postData(false);
            }
        });
    }

    /**
     * Needs arguments carrying "dishName" and "pos". filterType is still empty at this point, so
     * sellLabel starts as whatever splitListStr makes of an empty list. This first request passes
     * "" for the distance filter instead of typeDistanceThreeKm.
     */
    private void initData() {
        Bundle arguments = getArguments();
        mDishName = arguments.getString("dishName");
        mPos = arguments.getInt("pos");
        sellLabel = StrUtils.splitListStr(filterType);
        ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, mDishName, sortType, sellLabel, "", activityType);
    }

    /**
     * Repeats the last query with all current state. refresh true replaces the list and false
     * appends to it.
     */
    public void postData(boolean refresh) {
        ((SendCategoryItemPresenter) presenter).fetchSendShopList(refresh, mDishName, sortType, sellLabel, typeDistanceThreeKm, activityType);
    }

    private int mPos;
    /**
     * Time in milliseconds of the last popup dismissal. The first sort tab ignores taps that land
     * within 200 ms of it.
     */
    private long firstTime = 0;
    private int sortType = 0;  //排序规则(0综合排序,3距离,4数量,5评分最高,8人均从高到低,9人均从低到高,11起送价最低)
    private int switchClickedView = 0; //0.代表弹窗排序 1.代表数量排序 2.代表距离排序
    private boolean isScrollToLast = false;

    @OnClick({R.id.tv_sort_all, R.id.tv_sort_count, R.id.tv_sort_distance,
            R.id.tv_type_nearby, R.id.tv_type_newcomers, R.id.tv_type_full_reduction_offer, R.id.tv_type_free_shipping_fee})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort_all:
                // Opens the popup only when the tab is checked, the popup exists and more than 200
                // ms have passed since the last dismissal. Opening it re-checks the count or
                // distance tab if that sort is active, so the radio group keeps showing the sort
                // in use while the popup is open. For example, with switchClickedView 2 the
                // distance tab is checked again.
                if (tvSortAll.isChecked()) {
                    if (mListPopWindow != null && (System.currentTimeMillis() - firstTime) > 200) {
                        mListPopWindow.showAsDropDown(llSortContainer, 0, 0);
                        tvSortAll.setSelected(false);
                        switch (switchClickedView) {
                            case 1:
                                llSortContainer.check(R.id.tv_sort_count);
                                break;
                            case 2:
                                llSortContainer.check(R.id.tv_sort_distance);
                                break;
                        }
                    }
                } else {
                    if (null != mListPopWindow) {
                        mListPopWindow.dissmiss();
                    }
                }
                break;
            case R.id.tv_sort_count:
                // Count sort uses the presenter overload without the dish name. It resets the
                // first tab's label to the first popup entry and clears the popup's selection, so
                // no combined sort shows as active.
                sortType = 4;
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, sortType, sellLabel, typeDistanceThreeKm, activityType);
                switchClickedView = 1;
                tvSortAll.setText("综合排序");
                if (null != mSortAdapter) {
                    mSortAdapter.clearAllSelected();
                }
                break;
            case R.id.tv_sort_distance:
                sortType = 3;
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, sortType, sellLabel, typeDistanceThreeKm, activityType);
                switchClickedView = 2;
                tvSortAll.setText("综合排序");
                if (null != mSortAdapter) {
                    mSortAdapter.clearAllSelected();
                }
                break;
            case R.id.tv_type_nearby:
                // Toggles the nearby filter and reloads from the first page with every other
                // filter kept.
                if (tvTypeNearby.isSelected()) {
                    tvTypeNearby.setSelected(false);
                    typeDistanceThreeKm = null;
                } else {
                    tvTypeNearby.setSelected(true);
                    typeDistanceThreeKm = "typeDistanceThreeKm";
                }
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, mDishName, sortType, sellLabel, typeDistanceThreeKm, activityType);
                break;
            case R.id.tv_type_newcomers:
                if (tvTypeNewComers.isSelected()) {
                    tvTypeNewComers.setSelected(false);
                    // Removes entries equal to "1". Because "1" is added only when the tab was
                    // unselected, one entry is normally present.
                    for (int i = 0; i < this.filterType.size(); i++) {
                        if ("1".equals(this.filterType.get(i))) {
                            this.filterType.remove(this.filterType.get(i));
                        }
                    }
                } else {
                    tvTypeNewComers.setSelected(true);
                    this.filterType.add("1");
                }
                // activityType is rebuilt from the whole list, so the other activity code stays in
                // the request if it is selected. For example, with ["2","1"] both codes are sent.
                activityType = StrUtils.splitListStr(this.filterType);
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, mDishName, sortType, sellLabel, typeDistanceThreeKm, activityType);
                break;
            case R.id.tv_type_full_reduction_offer:
                if (tvTypeFullReductionOffer.isSelected()) {
                    tvTypeFullReductionOffer.setSelected(false);
                    for (int i = 0; i < this.filterType.size(); i++) {
                        if ("2".equals(this.filterType.get(i))) {
                            this.filterType.remove(this.filterType.get(i));
                        }
                    }
                } else {
                    tvTypeFullReductionOffer.setSelected(true);
                    this.filterType.add("2");
                }
                activityType = StrUtils.splitListStr(this.filterType);
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, mDishName, sortType, sellLabel, typeDistanceThreeKm, activityType);
                break;
            case R.id.tv_type_free_shipping_fee:
                if (tvTypeFreeship.isSelected()) {
                    tvTypeFreeship.setSelected(false);
                    // The free-shipping tab sets sellLabel to a fixed label or to "". This
                    // replaces whatever value initData derived.
                    sellLabel = "";
                } else {
                    tvTypeFreeship.setSelected(true);
                    sellLabel = "免配送费";
                }
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, mDishName, sortType, sellLabel, typeDistanceThreeKm, activityType);
                break;

        }
    }

    private SendPopupSortAdapter mSortAdapter;

    /**
     * The popup is not focusable and closes on an outside touch. Its dismiss listener records
     * firstTime, marks the first tab selected again, and re-checks the count or distance tab when
     * one of them is the active sort.
     */
    private void initPopListView() {
        //1、设置contentView
        View contentView = LayoutInflater.from(context).inflate(R.layout.send_popup_sort_type, null);
        handleListView(contentView);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .setFocusable(false)
                .create();
        mListPopWindow.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 处理popWindow 显示内容
                firstTime = System.currentTimeMillis();
                tvSortAll.setSelected(true);
                switch (switchClickedView) {
                    case 1:
                        tvSortCount.setChecked(true);
                        tvSortAll.setText("综合排序");
                        break;
                    case 2:
                        tvSortDistance.setChecked(true);
                        tvSortAll.setText("综合排序");
                        break;
                }
            }
        });
        // The field is checked for null because binding may not have run when this is called.
        if (tvSortAll != null) {
            tvSortAll.setSelected(true);
        }
    }

    /**
     * Fills the popup with five entries, the first preselected. The adapter is created only once,
     * so its selection survives a rebuild of the content view. A tap maps the position to a
     * sortType code, then checks the first tab, sets switchClickedView to 0 and dismisses. For
     * example, position 2 gives sortType 11.
     */
    private void handleListView(View contentView) {
        RecyclerView rvTypeData = (RecyclerView) contentView.findViewById(R.id.rv_list);
        View viewBasePopup = contentView.findViewById(R.id.view_base_popup);
        rvTypeData.setLayoutManager(new LinearLayoutManager(context));
        List<SendPopupTypeBean> data = new ArrayList<>();
        data.add(new SendPopupTypeBean("综合排序", true));
        data.add(new SendPopupTypeBean("评分最高", false));
        data.add(new SendPopupTypeBean("起送价最低", false));
        data.add(new SendPopupTypeBean("人均从高到低", false));
        data.add(new SendPopupTypeBean("人均从低到高", false));
        if (null == mSortAdapter) {
            mSortAdapter = new SendPopupSortAdapter(data);
        }
        rvTypeData.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SendPopupTypeBean sendPopupTypeBean = (SendPopupTypeBean) adapter.getData().get(position);
                tvSortAll.setText(sendPopupTypeBean.getName());
                mSortAdapter.selectOne(position);
                switch (position) {
                    case 0:
                        sortType = 0;
                        break;
                    case 1:
                        sortType = 5;
                        break;
                    case 2:
                        sortType = 11;
                        break;
                    case 3:
                        sortType = 8;
                        break;
                    case 4:
                        sortType = 9;
                        break;
                }
                ((SendCategoryItemPresenter) presenter).fetchSendShopList(true, sortType, sellLabel, typeDistanceThreeKm, activityType);
                switchClickedView = 0;
                llSortContainer.check(R.id.tv_sort_all);
                if (null != mListPopWindow) {
                    mListPopWindow.dissmiss();
                }
            }
        });
        // A tap on the popup's view_base_popup area closes the popup without changing the sort.
        viewBasePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListPopWindow) {
                    mListPopWindow.dissmiss();
                }
            }
        });
    }
    /**
     * A tapped shop opens its details page only when the application has a user. Otherwise the
     * login screen starts. The item's string id is parsed as an int for the details page, and the
     * "sy006" count event is sent first.
     */
    private void initRecycler() {
        recyclerSend.setLayoutManager(new LinearLayoutManager(context));
        categoryListAdapter = new CategoryListAdapter(new ArrayList<ShopSearchItemBean>(), context);
        categoryListAdapter.bindToRecyclerView(recyclerSend);
        categoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (LifePlusApplication.getInstance().user != null) {
                    ShopSearchItemBean shopSearchItemBean = categoryListAdapter.getItem(position);
                    String id = shopSearchItemBean.getId();
                    JCountEventFactory.Companion.onEvent(context, "sy006");
                    ShopDetailsActivity.goToPage(context, Integer.valueOf(id).intValue());

                } else {
                    RouterManager.startLoginActivity(context);
                }
            }
        });
        categoryListAdapter.setEmptyView(R.layout.item_view_ticket_empty);
    }

    /**
     * Stops the load-more spinner, then replaces the list on refresh or appends to it otherwise.
     * The no_more_data label gets a visible color only when a load-more page comes back empty. Any
     * empty page turns load-more off and sets isFinish, and the next non-empty page turns it back
     * on. For example, an empty third page shows the label and stops paging until a filter click
     * returns results.
     */
    @Override
    public void fetchShopList(List<ShopSearchItemBean> data, boolean reresh) {
        recycler_refresh.finishLoadMore();
        Log.e("当前数据条数", data.size() + "---");
        if (reresh) {
            no_more_data.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
            categoryListAdapter.setNewData(data);
        } else {

            if (data.isEmpty()) {
                no_more_data.setTextColor(ContextCompat.getColor(context, R.color.color_ff444655));
            } else {
                no_more_data.setTextColor(ContextCompat.getColor(context, android.R.color.transparent));
            }

            categoryListAdapter.addData(data);
        }

        if (data.isEmpty()) {
            isFinish = true;
            recycler_refresh.setEnableLoadMore(false);
        } else {
            isFinish = false;
            recycler_refresh.setEnableLoadMore(true);
        }
        hideLoading();
    }

    /**
     * True after the last page came back empty, and false after any non-empty page.
     */
    public boolean isFinish = false;

    /**
     * Uses the adapter's own load-more state instead of the refresh layout. A page with fewer than
     * 10 items, or an empty or null page, ends loading. For example, a page of 7 items calls
     * loadMoreEnd.
     */
    @Override
    public void fetchClosedShopList(List<ShopSearchItemBean> data, boolean refresh) {
        if (refresh) {
            categoryListAdapter.setNewData(data);
        } else {
            categoryListAdapter.addData(data);
        }
        categoryListAdapter.loadMoreComplete();
        if (EmptyUtils.isEmpty(data) || data.size() < 10) {
            categoryListAdapter.loadMoreEnd();
        }
        hideLoading();
    }
}
