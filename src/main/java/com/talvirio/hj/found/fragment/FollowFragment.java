/*
 * Shows a paged list of posts from the users the current user follows, with like, follow, collect
 * and share actions on each row. The lazy base fragment calls fetchData, which builds the list and
 * listeners and then loads the first page through EpicurePresenter.getRecommendAndBlogList(page,
 * "1"). Pull-to-refresh, becoming visible again and RefreshTvCuteEvent all lead to
 * requestFirstPage. Load-more asks for the current pageNow instead. Results come back through the
 * EpicureView callbacks, which replace or append rows and advance pageNow. Successful row actions
 * post EventBus events, and this fragment's own subscribers apply them to the matching rows.
 */
package com.talvirio.hj.found.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.FollowedCancelDialog;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.found.activity.PostDetailsActivity;
import com.talvirio.hj.found.adapter.CurrencyBlogAdapter;
import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean;
import com.talvirio.hj.found.data.resp.CurrencyBlogResp;
import com.talvirio.hj.found.event.RefreshCollectEvent;
import com.talvirio.hj.found.event.RefreshCommentEvent;
import com.talvirio.hj.found.event.RefreshFollowEvent;
import com.talvirio.hj.found.event.RefreshShareEvent;
import com.talvirio.hj.found.event.RefreshZanEvent;
import com.talvirio.hj.found.presenter.EpicurePresenter;
import com.talvirio.hj.found.view.EpicureView;
import com.talvirio.hj.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注列表
 */
public class FollowFragment extends BaseLazyFragment implements OnRefreshListener,
        EpicureView {
    @BindView(R.id.recycler_blog)
    RecyclerView recyclerBlog;
    @BindView(R.id.refresh_blog)
    SmartRefreshLayout refreshBlog;

    /**
     * Created in initRecycler during fetchData and null before then, which is why requestFirstPage
     * and every event subscriber check it for null.
     */
    private CurrencyBlogAdapter mBlogAdapter;
    /**
     * Index of the next page to ask for. A response counts as the first page, and replaces the
     * list, only while this is 0. Every successful response increments it, so after the first page
     * it is 1 and the next load-more asks for page 1.
     */
    private int pageNow = 0;
    /**
     * Set when a full reload is asked for while a load-more request is still pending; the reload
     * is sent once that request has answered.
     */
    private boolean reloadPending = false;

    /**
     * Time of the last accepted like, follow or collect tap. All three share it, so one guard
     * spaces out taps across all of them.
     */
    long mExitTime = 0;
    /**
     * True until the fragment first becomes visible, so setUserVisibleHint can skip a load that
     * fetchData already makes.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createEpicurePresenter();
    }

    @Override
    protected void fetchData() {
        // The adapter must exist before initListener attaches handlers to it and before initData
        // can get a response back.
        initRecycler();
        initListener();
        initData();
    }

    protected EpicurePresenter createEpicurePresenter() {
        return new EpicurePresenter();
    }

    /**
     * Common entry for every reload. With no logged-in user it sends nothing and opens the login
     * screen instead.
     */
    private void initData() {
        if (LifePlusApplication.getInstance().user != null) {
            requestFirstPage();
        } else {
            RouterManager.startLoginActivity(getActivity());
            // No request is sent on this path, so a running pull-to-refresh spinner has to be
            // stopped here or it would never finish.
            if (refreshBlog != null && refreshBlog.isRefreshing()) {
                refreshBlog.finishRefresh();
            }
        }
    }

    private void requestFirstPage() {
        // Starting page 0 while a load-more answer is pending could mix the two responses under
        // one pageNow. Instead the reload is deferred until that answer or its error arrives.
        if (mBlogAdapter != null && mBlogAdapter.isLoading()) {
            reloadPending = true;
            return;
        }
        // Resetting to 0 makes onGetRecommendAndBlogList replace the list rather than append to
        // it.
        pageNow = 0;
        ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, "1");
    }

    private void initRecycler() {
        mBlogAdapter = new CurrencyBlogAdapter(new ArrayList<>());
        recyclerBlog.setLayoutManager(new LinearLayoutManager(getContext()));
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding must
        // happen first.
        mBlogAdapter.bindToRecyclerView(recyclerBlog);
        mBlogAdapter.setEmptyView(R.layout.item_view_blog_empty);
        recyclerBlog.setAdapter(mBlogAdapter);
    }

    private void initListener() {
        refreshBlog.setOnRefreshListener(this);
        refreshBlog.setRefreshHeader(new CusRefreshHeader(getContext()));
        mBlogAdapter.setEnableLoadMore(true);
        mBlogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, "1");
            }
        }, recyclerBlog);
        mBlogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UnderLineCommentModalListBean bean = (UnderLineCommentModalListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_zan_count:
                        // Debounce: with the last accepted tap at 5000 ms, a tap at 5600 ms is
                        // dropped, while one at 6100 ms is sent and becomes the new reference.
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            return;
                        }
                        mExitTime = System.currentTimeMillis();
                        // Toggles the like: an already liked post (1) sends 0, and anything else
                        // sends 1.
                        if (bean.getIsZan() == 1) {
                            ((EpicurePresenter) presenter).clickZan(bean.getId(), 0);
                        } else {
                            ((EpicurePresenter) presenter).clickZan(bean.getId(), 1);
                        }
                        break;
                    case R.id.tv_follow_right:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            return;
                        }
                        mExitTime = System.currentTimeMillis();
                        ((EpicurePresenter) presenter).focusEpicure(bean.getUserId());
                        break;
                    case R.id.include_shop_details:
                        DiningShopInfoActivity.Companion.goToPage(context, bean.getSellId());
                        break;
                    case R.id.tv_share_count:
                        String title = CommonUtil.setForwardingTitle(bean.getStar(), bean.getSellName());
                        ShareDialog shareDialog = new ShareDialog().newInstance(0,
                                String.format("https://share.example/lifeplus_active/#/commentDetail/%s", bean.getId()),
                                title, bean.getComment(), bean.getSellPic());
                        // postShare is sent whenever the dialog is dismissed, whatever the user
                        // picked in it.
                        shareDialog.setOnDismissListener(() -> ((EpicurePresenter) presenter).postShare(bean.getId()));
                        shareDialog.show(getChildFragmentManager(), "12345");
                        break;
                    case R.id.iv_been_concerned:
                        // Unfollowing needs confirmation: cancelFocusEpicure runs only from the
                        // dialog's confirm callback.
                        FollowedCancelDialog followedCancelDialog = new FollowedCancelDialog(context, R.style.dialog_style);
                        followedCancelDialog.setOnFollowCancelClickListener(new FollowedCancelDialog.onFollowCancelCallBack() {
                            @Override
                            public void onFollowedCancelClick() {
                                ((EpicurePresenter) presenter).cancelFocusEpicure(bean.getUserId());
                            }
                        });
                        followedCancelDialog.setCanceledOnTouchOutside(true);
                        followedCancelDialog.show();
                        break;
                    case R.id.tv_collect:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            return;
                        }
                        mExitTime = System.currentTimeMillis();
                        // The view's current selected state goes to the presenter as is; the row's
                        // new state arrives later through RefreshCollectEvent.
                        boolean isCollection = view.isSelected();
                        ((EpicurePresenter) presenter).collectSell(bean.getSellId(), isCollection);
                        break;
                }
            }
        });
        mBlogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                UnderLineCommentModalListBean bean = (UnderLineCommentModalListBean) adapter.getData().get(i);
                PostDetailsActivity.goToPage(context, bean.getId());
            }
        });
    }

    /**
     * Pull-to-refresh goes through initData, so a logged-out user is sent to login and the spinner
     * is stopped.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onGetRecommendAndBlogList(CurrencyBlogResp resp) {
        // A null list changes no rows, but the paging state below still advances.
        List<UnderLineCommentModalListBean> blogDataList = resp.getUnderLineCommentModalList();
        // Page 0 replaces all rows; later pages are appended and close the pending load-more.
        if (pageNow == 0) {
            if (blogDataList != null) {
                mBlogAdapter.replaceData(blogDataList);
            }
        } else {
            if (blogDataList != null) {
                mBlogAdapter.addData(blogDataList);
            }
            if (mBlogAdapter.isLoading()) {
                mBlogAdapter.loadMoreComplete();
            }
        }
        if (refreshBlog.isRefreshing()) {
            refreshBlog.finishRefresh();
        }
        if (mBlogAdapter.isLoading()) {
            mBlogAdapter.loadMoreComplete();
        }
        // A short page means there is nothing further. For example, 7 rows calls loadMoreEnd and
        // stops load-more, while 10 rows, or a null list, only completes this round.
        if (blogDataList != null && blogDataList.size() < 10) {
            mBlogAdapter.loadMoreEnd();
        } else {
            mBlogAdapter.loadMoreComplete();
        }
        // pageNow is incremented even when the list was null, so the next load-more asks for the
        // following page.
        pageNow++;
        // A reload deferred by requestFirstPage is sent now that the load-more answer has been
        // handled.
        if (reloadPending) {
            reloadPending = false;
            requestFirstPage();
        }
    }

    @Override
    public void onGetRecommendAndBlogError() {
        if (refreshBlog != null && refreshBlog.isRefreshing()) {
            refreshBlog.finishRefresh();
        }
        if (mBlogAdapter != null && mBlogAdapter.isLoading()) {
            mBlogAdapter.loadMoreComplete();
        }
        if (reloadPending) {
            reloadPending = false;
            requestFirstPage();
        }
    }

    @Override
    public void onIgnoreUser(int userId) {
    }

    @Override
    public void onFocusEpicureSuccess(int focusUserId) {
        // Success callbacks only post events; the matching subscriber below updates the rows.
        EventBus.getDefault().post(new RefreshFollowEvent(focusUserId, true));
    }

    @Override
    public void onCancelFocusEpicureSuccess(int focusUserId) {
        EventBus.getDefault().post(new RefreshFollowEvent(focusUserId, false));
    }

    @Override
    public void onClickZan(int blogId, boolean zan) {
        EventBus.getDefault().post(new RefreshZanEvent(blogId, zan));
    }

    @Override
    public void onCollectSell(int sellId, boolean collect) {
        EventBus.getDefault().post(new RefreshCollectEvent(sellId, collect));
    }

    @Override
    public void postShareCallBack(int blogId) {
        EventBus.getDefault().post(new RefreshShareEvent(blogId, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZan(RefreshZanEvent event) {
        if (event == null) {
            return;
        }
        int blogId = event.getBlogId();
        // Null events and id 0 are ignored; the adapter is updated only once it exists.
        if (event.getBlogId() == 0) {
            return;
        }
        if (mBlogAdapter != null) {
            mBlogAdapter.zanBlogFefresh(blogId, event.isZan());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(RefreshFollowEvent event) {
        if (event == null) {
            return;
        }
        int focusUserId = event.getFocusUserId();
        if (focusUserId == 0) {
            return;
        }
        if (mBlogAdapter != null) {
            mBlogAdapter.followUserFefresh(focusUserId, event.isFollowed());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(RefreshCollectEvent event) {
        if (event == null) {
            return;
        }
        int sellId = event.getSellId();
        boolean isCollect = event.isCollection();
        if (sellId == 0) {
            return;
        }
        if (mBlogAdapter != null) {
            mBlogAdapter.collectionSellerFefresh(sellId, isCollect);
            // The toast appears only when the adapter exists, showing the new collected state.
            ToastUtil.showIconAndTextToastCenter(isCollect);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(RefreshShareEvent event) {
        if (event == null) {
            return;
        }
        if (event.getBlogId() == 0) {
            return;
        }
        if (mBlogAdapter != null) {
            mBlogAdapter.shareBlogFefresh(event.getBlogId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(RefreshCommentEvent event) {
        if (event == null) {
            return;
        }
        int blogId = event.getBlogId();
        if (blogId == 0) {
            return;
        }
        if (mBlogAdapter != null) {
            mBlogAdapter.commentBlogFefresh(blogId, event.isCommented());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshTvCuteEvent event) {
        // Reloads only for a logged-in user and only once fetchData has built the list.
        if (LifePlusApplication.getInstance().user != null && mBlogAdapter != null) {
            requestFirstPage();

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the first time, each time the tab becomes visible it reloads through initData, or
        // opens login when logged out.
        if (isVisibleToUser) {
            // the first visibility is already served by fetchData()
            if (!isFirst) {
                initData();
            }
            isFirst = false;
        }
    }
}
