/*
 * Lists a shop's customer reviews under a header that shows the shop's score and four filter tags:
 * all, with pictures, good and bad. More results are paged in as the user scrolls. goToPage passes
 * the seller id as an intent extra. initData2 reads that id, builds the adapter with its header,
 * empty view and load-more listener, and then sends the first request. The presenter answers
 * through fetchCommentSuccess, whose two flags decide whether the tag counts are rewritten and
 * whether the rows replace or extend the list.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.ShopEvaluateAdapter;
import com.talvirio.hj.shop.data.bean.ShopCommentBean;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.entity.TagEntity;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;
import com.talvirio.hj.shop.presenter.ShopEvaluatePresenter;
import com.talvirio.hj.shop.utils.SpannableUtils;
import com.talvirio.hj.shop.view.IShopEvaluateView;
import com.talvirio.hj.shop.widget.ShopEvaluateDividerItemDecoration;
import com.talvirio.hj.utils.EmptyViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 店铺评价列表
 */
public class ShopEvaluateActivity extends BaseActivity implements IShopEvaluateView {

    /**
     * Extra key shared by goToPage and initData; both must use this constant for the id to arrive.
     */
    private static final String KEY_SELLID = "KEY_SELLID";
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rvEvaluateList;

    //顶部tablayout
    private TextView tvEvaluateScore;
    private TagFlowLayout mFlowLayout;
    private TagAdapter<TagEntity> tagAdapter;
    private View headerEvaluate;
    /**
     * -1 if the extra is missing; it is read once in initData and passed to every presenter
     * request below.
     */
    private int sellId=-1;
    private ShopEvaluateAdapter shopEvaluateAdapter;

    @Override
    protected boolean isFastClickFilterEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newEvaluatePresenter();
    }

    public static void goToPage(Context mContext, int sellId) {
        Intent intent = new Intent(mContext, ShopEvaluateActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        mContext.startActivity(intent);
    }

    protected ShopEvaluatePresenter newEvaluatePresenter() {
        return new ShopEvaluatePresenter();
    }

    @Override
    protected void initData2() {
        // tagAdapter is created inside initRecycler, through initHeaderView and initFlowLayout, so
        // initShow, which selects tag 0 on it, must run after initRecycler.
        initData();
        initRecycler();
        initListener();
        initShow();
    }

    private void initData() {
        sellId = getIntent().getIntExtra(KEY_SELLID, -1);
    }

    private void initRecycler() {
        shopEvaluateAdapter = new ShopEvaluateAdapter(new ArrayList<>());
        rvEvaluateList.setLayoutManager(new LinearLayoutManager(activity));
        shopEvaluateAdapter.bindToRecyclerView(rvEvaluateList);

        // A zero change duration makes item updates redraw without the change animation.
        rvEvaluateList.getItemAnimator().setChangeDuration(0);
        rvEvaluateList.addItemDecoration(new ShopEvaluateDividerItemDecoration(activity, LinearLayoutManager.VERTICAL));

        View header = initHeaderView();
        shopEvaluateAdapter.addHeaderView(header);
        // Keeps the header visible while the list is empty, so the score and tags stay on screen
        // above the empty view.
        shopEvaluateAdapter.setHeaderAndEmpty(true);
        View emptyView = EmptyViewUtils.getShortEmptyView(activity);
        shopEvaluateAdapter.setEmptyView(emptyView);
        // The empty view gets full width and a fixed 400dp height, converted to pixels for this
        // device, below the header.
        shopEvaluateAdapter.getEmptyView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(400, activity)));
        //设置加载更多
        shopEvaluateAdapter.setEnableLoadMore(true);
        // Scrolling to the end calls the one-argument fetchCommentList with only the seller id.
        // The other two request paths also pass a tag index and two flags.
        shopEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ShopEvaluatePresenter) presenter).fetchCommentList(sellId);
            }
        }, rvEvaluateList);
    }

    private void initShow() {
        tvTitle.setText(R.string.evaluate_title);
        ((ShopEvaluatePresenter) presenter).fetchCommentList(sellId, 0, true, true);
        // Marks the first tag as selected in the flow layout, matching the index of the request
        // just sent.
        tagAdapter.setSelectedList(0);
    }

    //init header start
    private View initHeaderView() {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // at inflate time.
        headerEvaluate = LayoutInflater.from(activity).inflate(R.layout.header_shop_evaluate_layout, null);
        mFlowLayout = headerEvaluate.findViewById(R.id.tfl_evaluate_type);
        tvEvaluateScore = headerEvaluate.findViewById(R.id.tv_evaluate_score);
        initFlowLayout(mFlowLayout);
        return headerEvaluate;
    }

    private void initFlowLayout(TagFlowLayout flowLayout) {
        List<TagEntity> tags = new ArrayList<>();
        // The order of these entries is fixed. fetchCommentSuccess writes items 0 to 3 as total,
        // picture, praise and bad counts, and a selected position is sent to the presenter as the
        // filter index. Every count starts at 0 until a response arrives with the reset flag set.
        tags.add(new TagEntity(getString(R.string.shop_evaluate_type_all), 0));
        tags.add(new TagEntity(getString(R.string.shop_evaluate_type_picture), 0));
        tags.add(new TagEntity(getString(R.string.shop_evaluate_type_good), 0));
        tags.add(new TagEntity(getString(R.string.shop_evaluate_type_bad), 0));

        // With at most one tag selectable, only one filter is active at a time.
        flowLayout.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<TagEntity>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, TagEntity tagEntity) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flowl_tab_textview_layout, flowLayout, false);
                // Each tag's text is built by filling the format string resource with the tag's
                // name and current count, so updating a count changes the label after a redraw.
                tv.setText(String.format(getString(R.string.shop_evaluate_type_format), tagEntity.getName(), tagEntity.getCount()));
                return tv;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        tagAdapter.setOnItemSelectListener(new TagAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int pos, View view) {
                //根据position请求数据刷新界面
                ((ShopEvaluatePresenter) presenter).fetchCommentList(sellId, pos, true, false);
            }
        });
    }

    //init header end

    @Override
    public void fetchCommentSuccess(ShopCommentResp shopCommentResp, boolean isRefresh, boolean isResetStatus) {
        double sellGrade = shopCommentResp.getSellGrade();
        int badCount = shopCommentResp.getBadCount();
        int commentImgCount = shopCommentResp.getCommentImgCount();
        int commentTotal = shopCommentResp.getCommentTotal();
        int praiseCount = shopCommentResp.getPraiseCount();
        List<ShopCommentBean> shopCommentBeans = shopCommentResp.getCommentList();
        // A null or empty list is swapped for a new empty list, so the adapter calls below never
        // receive null.
        if (EmptyUtils.isEmpty(shopCommentBeans)) {
            shopCommentBeans = new ArrayList<>();
        }
        //设置tag的size
        if (isResetStatus) {
            // Positions 0 to 3 follow the order in which the tags were added in initFlowLayout.
            // Reordering either place would put counts on the wrong labels.
            TagEntity allTag = tagAdapter.getItem(0);
            TagEntity imageTag = tagAdapter.getItem(1);
            TagEntity goodTag = tagAdapter.getItem(2);
            TagEntity badTag = tagAdapter.getItem(3);

            allTag.setCount(commentTotal);
            imageTag.setCount(commentImgCount);
            goodTag.setCount(praiseCount);
            badTag.setCount(badCount);

            // Redraws the tags so the new counts appear in their labels.
            tagAdapter.notifyDataChanged();
        }

        //设置score
        if (sellGrade == 0) {
            tvEvaluateScore.setText(R.string.shop_score_empty_str);
            tvEvaluateScore.setTextSize(16);
        } else {
            tvEvaluateScore.setTextSize(32);
            CharSequence charSequence = SpannableUtils.formatEvaluate(String.format(getString(R.string.shop_evaluate_format), BigDecimalUtils.showOneFloorStr(sellGrade)));
            tvEvaluateScore.setText(charSequence);
        }

        //刷新列表数据
        if (isRefresh) {
            shopEvaluateAdapter.setNewData(shopCommentBeans);
        } else {
            shopEvaluateAdapter.addData(shopCommentBeans);
        }
        // Stops the load-more indicator after every response. A response with fewer items than
        // PageSize.COMMON_PAGESIZE, including an empty one, is then treated as the last page, and
        // further loading is turned off.
        shopEvaluateAdapter.loadMoreComplete();
        if (EmptyUtils.isEmpty(shopCommentBeans) || shopCommentBeans.size() < PageSize.COMMON_PAGESIZE) {
            shopEvaluateAdapter.loadMoreEnd();
        }
    }

    private void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_evaluate;
    }
}
