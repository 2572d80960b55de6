/*
 * Shows the paged review list for one product, whose id arrives as an intent extra, under a header
 * of four single-choice filter tags. initData2 reads the id, builds the list, header and tags, and
 * wires the back button. It then asks the presenter for the first page. The presenter answers
 * through fetchCommentListSuccess or fetchCommentListFailed, which replace or append rows and keep
 * or close load-more. Scrolling asks for further pages, and a tag tap requests the list again with
 * that tag's position.
 */
package com.talvirio.hj.ecommerce.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.ecommerce.adapter.GoodEvaluateAdapter;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.presenter.GoodEvaluatePresenter;
import com.talvirio.hj.ecommerce.view.IGoodEvaluateView;
import com.talvirio.hj.shop.data.entity.TagEntity;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodEvaluateActivity extends BaseActivity implements IGoodEvaluateView {

    /**
     * Extra key shared by both launch helpers and initData; a launch without it leaves goodsId at
     * -1.
     */
    private static final String KEY_GOODSID = "key_goodsid";

    private int goodsId = -1;

    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;

    private GoodEvaluateAdapter foodEvaluatesAdapter;
    private View headerEvaluate;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<TagEntity> tagAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return createGoodEvaluatePresenter();
    }

    /**
     * Starts the screen without a result; goToPageStartActivityForResult passes a request code so
     * the caller receives the code set by the back arrow.
     */
    public static void goToPage(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodEvaluateActivity.class);
        intent.putExtra(KEY_GOODSID, goodsId);
        context.startActivity(intent);
    }

    public static void goToPageStartActivityForResult(Activity activity, int goodsId) {
        Intent intent = new Intent(activity, GoodEvaluateActivity.class);
        intent.putExtra(KEY_GOODSID, goodsId);
        activity.startActivityForResult(intent, RequestCode.GOOD_EVALUATE_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_food_evaluate;
    }

    protected GoodEvaluatePresenter createGoodEvaluatePresenter() {
        return new GoodEvaluatePresenter();
    }

    /**
     * Order matters: initRecycler creates tagAdapter through initHeaderView, and initShow then
     * calls setSelectedList on it.
     */
    @Override
    protected void initData2() {
        initData();
        initRecycler();
        initListener();
        initShow();
    }

    private void initData() {
        Intent intent = getIntent();
        goodsId = intent.getIntExtra(KEY_GOODSID, -1);
    }

    private void initRecycler() {
        foodEvaluatesAdapter = new GoodEvaluateAdapter(new ArrayList());
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(activity));
        rvEvaluateList.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        View headerView = initHeaderView();
        foodEvaluatesAdapter.addHeaderView(headerView);
        // Keeps the tag header visible while the empty view shows, so a filter with no reviews
        // still lets the user pick another tag.
        foodEvaluatesAdapter.setHeaderAndEmpty(true);
        foodEvaluatesAdapter.bindToRecyclerView(rvEvaluateList);
        foodEvaluatesAdapter.setEmptyView(EmptyViewUtils.getCommonEmptyView(activity));
        foodEvaluatesAdapter.setEnableLoadMore(true);
        // Each load-more reads goodsId when it fires and uses the overload without a tag position.
        foodEvaluatesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((GoodEvaluatePresenter) presenter).fetchDishComments(goodsId, false, false);
            }
        }, rvEvaluateList);
    }

    private void initShow() {
        tvTitle.setText(R.string.evaluate_title);
        ((GoodEvaluatePresenter) presenter).fetchDishComments(goodsId, true, true);
        // Marks the first tag, position 0, as selected so the header matches the request just
        // made.
        tagAdapter.setSelectedList(0);
    }

    private View initHeaderView() {
        headerEvaluate = LayoutInflater.from(activity).inflate(R.layout.header_shop_evaluate_layout, null);
        mFlowLayout = (TagFlowLayout) headerEvaluate.findViewById(R.id.tfl_evaluate_type);
        // 标签点击切换
        initFlowLayout(mFlowLayout);
        return headerEvaluate;
    }

    private void initFlowLayout(final TagFlowLayout flowLayout) {
        // Tag positions follow the order added here, 0 to 3, and onSelect sends that position to
        // the presenter, so reordering these lines changes which filter each tag asks for.
        final List<TagEntity> tagList = new ArrayList<>();
        //设置数据
        tagList.add(new TagEntity(getString(R.string.shop_evaluate_type_all), 0));
        tagList.add(new TagEntity(getString(R.string.shop_evaluate_type_picture), 0));
        tagList.add(new TagEntity(getString(R.string.shop_evaluate_type_good), 0));
        tagList.add(new TagEntity(getString(R.string.shop_evaluate_type_bad), 0));
        flowLayout.setMaxSelectCount(1);
        //设置数据适配器
        tagAdapter = new TagAdapter<TagEntity>(tagList) {
            @Override
            public View getView(FlowLayout parent, final int position, TagEntity tagEntity) {
                // Inflated with flowLayout as parent but not attached, so the item gets the flow
                // layout's params and is returned for the layout to place.
                final TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_shopping_comment_tab_layout, flowLayout, false);
                textView.setText(tagEntity.getName());
                return textView;
            }
        };
        flowLayout.setAdapter(tagAdapter);

        tagAdapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int position, View textView) {
                ((GoodEvaluatePresenter) presenter).fetchDishComments(goodsId, position, true, false);
            }
        });
    }

    private void initListener() {
        // The back arrow sets result code 1 before finishing; the hardware back key goes through
        // onKeyDown, which only delegates and sets no code.
        ivBack.setOnClickListener(view -> {
            setResult(1);
            finish();
        });
    }

    @Override
    public void fetchCommentListSuccess(List<GoodEvaluateBean> list, boolean refresh, boolean isAll) {
        // A null or empty page becomes an empty list, so setNewData clears old rows and the empty
        // view appears.
        if (EmptyUtils.isEmpty(list))
            list = new ArrayList<>();

        if (refresh) {
            foodEvaluatesAdapter.setNewData(list);
        } else {
            foodEvaluatesAdapter.addData(list);
        }
        foodEvaluatesAdapter.loadMoreComplete();
        // Fewer than 10 items marks the last page: a page of 7 ends load-more, while a full page
        // of 10 keeps it open and an empty next page ends it.
        if (list.size() < 10) {
            foodEvaluatesAdapter.loadMoreEnd();
        }
    }

    @Override
    public void fetchCommentListFailed() {
        // A failed request ends load-more instead of leaving it pending, so scrolling stops asking
        // for pages.
        foodEvaluatesAdapter.loadMoreEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
