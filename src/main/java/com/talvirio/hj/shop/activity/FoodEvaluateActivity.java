/*
 * Shows the comments for one dish in a vertical list that loads more pages as the user scrolls.
 * goToPage puts the goods id into the launching Intent, and initData2 reads it back and builds the
 * adapter with load-more paging. initData2 then asks FoodEvaluatePresenter for the first page as a
 * refresh. The presenter answers through fetchCommentListSuccess or fetchCommentListFailed, which
 * replace or append rows and decide whether paging goes on. Each load-more request passes
 * isRefresh false, so later pages are appended rather than replacing the list.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.FoodEvaluatesAdapter;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.presenter.FoodEvaluatePresenter;
import com.talvirio.hj.shop.view.IFoodEvaluateView;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 【菜评论页面】
 */

public class FoodEvaluateActivity extends BaseActivity implements IFoodEvaluateView {

    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;

    /**
     * Extra key shared by goToPage and initData; both sides must use the same key or the id is
     * lost.
     */
    private static final String KEY_GOODSID = "key_goodsid";

    /**
     * Stays -1 when the Intent carries no id, and that -1 is then passed to the presenter
     * unchanged on every fetch.
     */
    private int goodsId = -1;
    private FoodEvaluatesAdapter foodEvaluatesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_evaluate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newFoodEvaluatePresenter();
    }

    public static void goToPage(Context context, int goodsid) {
        Intent intent = new Intent(context, FoodEvaluateActivity.class);
        intent.putExtra(KEY_GOODSID, goodsid);
        context.startActivity(intent);
    }

    protected FoodEvaluatePresenter newFoodEvaluatePresenter() {
        return new FoodEvaluatePresenter();
    }

    /**
     * Order matters: goodsId must be read before the load-more listener or initShow sends it, and
     * the adapter must exist before a result callback can reach it.
     */
    @Override
    protected void initData2() {
        initData();
        initRecycler();
        initListener();
        initShow();
    }

    private void initData() {
        goodsId = getIntent().getIntExtra(KEY_GOODSID, -1);
    }

    private void initRecycler() {
        foodEvaluatesAdapter = new FoodEvaluatesAdapter(new ArrayList<>());
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(activity));
        rvEvaluateList.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        foodEvaluatesAdapter.bindToRecyclerView(rvEvaluateList);
        foodEvaluatesAdapter.setEmptyView(EmptyViewUtils.getCommonEmptyView(activity));
        foodEvaluatesAdapter.setEnableLoadMore(true);
        // Each request for the next page passes isRefresh false, so fetchCommentListSuccess
        // appends that page instead of replacing the list.
        foodEvaluatesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((FoodEvaluatePresenter) presenter).fetchDishComments(goodsId, false);
            }
        }, rvEvaluateList);
    }

    private void initShow() {
        tvTitle.setText(R.string.evaluate_title);
        ((FoodEvaluatePresenter) presenter).fetchDishComments(goodsId, true);
    }

    @Override
    public void fetchCommentListSuccess(List<FoodEvaluateEntity> list, boolean isRefresh) {
        // A null or empty result is turned into an empty list so that setNewData, addData and the
        // size check below never see null.
        if (EmptyUtils.isEmpty(list)) {
            list = new ArrayList<>();
        }
        if (isRefresh) {
            foodEvaluatesAdapter.setNewData(list);
        } else {
            foodEvaluatesAdapter.addData(list);
        }
        // loadMoreComplete ends the current load; a page shorter than COMMON_PAGESIZE, an empty
        // one included, also ends paging. A full page leaves load-more on, so the next scroll to
        // the bottom asks for another page.
        foodEvaluatesAdapter.loadMoreComplete();
        if (list.size() < PageSize.COMMON_PAGESIZE) {
            foodEvaluatesAdapter.loadMoreEnd();
        }
    }

    @Override
    public void fetchCommentListFailed() {
        // A failed fetch ends load-more entirely rather than allowing a retry, so reaching the
        // bottom again sends no new request.
        foodEvaluatesAdapter.loadMoreEnd();
    }

    private void initListener() {

    }
}
