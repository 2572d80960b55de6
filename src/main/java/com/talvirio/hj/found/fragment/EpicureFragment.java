/*
 * Shows a pull-to-refresh list of blog posts, with a horizontal row of recommended users in the
 * list header. Pages are loaded through EpicurePresenter, which answers through the EpicureView
 * callbacks. Page 0 replaces both lists and later pages append posts, while pageNow counts the
 * pages received so far. A reload asked for while a load-more is still pending is held in
 * reloadAfterLoadMore and sent when that reply arrives. Follow, like, collect and share results
 * are posted as EventBus events, and this fragment's own subscribers apply them to the adapters,
 * so every subscriber to those events updates the same way.
 */
package com.talvirio.hj.found.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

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
import com.talvirio.hj.found.adapter.EpicureRecommendAdapter;
import com.talvirio.hj.found.data.bean.RecommendUserModalListBean;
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

public class EpicureFragment extends BaseLazyFragment implements OnRefreshListener, EpicureView {

    @BindView(R.id.recycler_blog)
    RecyclerView recyclerBlog;
    @BindView(R.id.refresh_blog)
    SmartRefreshLayout refreshBlog;

    /**
     * Index of the next page to request. It is reset to 0 for a reload and incremented once per
     * successful reply, so an error leaves it in place and the next load-more asks for the same
     * page again.
     */
    private int pageNow = 0;
    /**
     * Set when a reload is asked for while a load-more request is still pending; the reload is
     * sent once that request's reply arrives, and the reply itself is dropped.
     */
    private boolean reloadAfterLoadMore = false;
    private CurrencyBlogAdapter mBlogAdapter;
    private EpicureRecommendAdapter mEpicureRecommendAdapter;
    /**
     * Header row around the recommended-user list; it stays hidden until a page-0 reply brings at
     * least one recommendation.
     */
    private LinearLayout mLlContainer;
    private int imageY;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epicure;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected BasePresenter createPresenter() {
        return createEpicurePresenter();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void fetchData() {
        // Order matters: initRecycler creates both adapters that initListener attaches listeners
        // to, and the reply to initData's request is written into those adapters.
        initRecycler();
        initListener();
        initData();
    }

    /**
     * Factory for the presenter. Every presenter call in this class casts presenter to
     * EpicurePresenter, so an override must still return one.
     */
    protected EpicurePresenter createEpicurePresenter() {
        return new EpicurePresenter();
    }

    /**
     * Starts a reload from page 0 for a logged-in user. With no user it opens the login screen and
     * stops a running refresh spinner instead, since no reply will come to stop it.
     */
    private void initData() {
        if (LifePlusApplication.getInstance().user != null) {
            // If a load-more is pending, the reload is only flagged. For example, while page 2 is
            // loading a pull-to-refresh sets the flag; sendDeferredReload then drops the page-2
            // reply and sends page 0, and that reply replaces the list and stops the spinner.
            if (mBlogAdapter != null && mBlogAdapter.isLoading()) {
                reloadAfterLoadMore = true;
                return;
            }
            pageNow = 0;
            ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, null);
        } else {
            RouterManager.startLoginActivity(getActivity());
            if (refreshBlog != null && refreshBlog.isRefreshing())
                refreshBlog.finishRefresh();
        }
    }

    private void initRecycler() {
        // The blog adapter must exist before initHeader, which adds the header to it.
        mBlogAdapter = new CurrencyBlogAdapter(new ArrayList<>());
        recyclerBlog.setLayoutManager(new LinearLayoutManager(getContext()));
        initHeader();
        // Binding first gives setEmptyView a RecyclerView to inflate the empty layout into.
        mBlogAdapter.bindToRecyclerView(recyclerBlog);
        mBlogAdapter.setEmptyView(R.layout.item_view_blog_empty);
        recyclerBlog.setAdapter(mBlogAdapter);
    }

    private void initHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.item_blog_header_epicure, recyclerBlog, false);
        RecyclerView recommendRecycler = header.findViewById(R.id.recycler_recommend);
        mLlContainer = header.findViewById(R.id.ll_container);
        mLlContainer.setVisibility(View.GONE);
        mEpicureRecommendAdapter = new EpicureRecommendAdapter(new ArrayList<>());
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recommendRecycler.setAdapter(mEpicureRecommendAdapter);
        mBlogAdapter.addHeaderView(header);
    }

    // Time of the last handled click; taps within one second of it are ignored
    long mExitTime = 0;

    private void initListener() {
        refreshBlog.setOnRefreshListener(this);
        refreshBlog.setRefreshHeader(new CusRefreshHeader(getContext()));

        mBlogAdapter.setEnableLoadMore(true);
        // Load-more asks for pageNow, which the last reply already advanced. The adapter stays in
        // its loading state until a reply or error calls loadMoreComplete or loadMoreEnd.
        mBlogAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, null);
            }
        }, recyclerBlog);

        mEpicureRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the recommended-user data, since this listener sits on the
                // header's own adapter.
                int userId = ((RecommendUserModalListBean) adapter.getData().get(position)).getUserId();
                switch (view.getId()) {
                    case R.id.tv_top_follow:
                        // mExitTime is shared by every debounced button in both lists, so a tap on
                        // one blocks taps on any other for a second. For example, a follow at 0 ms
                        // and a like at 800 ms drops the like.
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            mExitTime = System.currentTimeMillis();
                            // A request goes out only with a non-zero id and a logged-in user; a
                            // tap that fails this check still restarts the one-second window.
                            if (userId != 0 && LifePlusApplication.getInstance().user != null) {
                                ((EpicurePresenter) presenter).focusEpicure(userId);
                            }
                        }
                        break;
                    case R.id.tv_top_followed:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            mExitTime = System.currentTimeMillis();
                            if (userId != 0 && LifePlusApplication.getInstance().user != null) {
                                ((EpicurePresenter) presenter).cancelFocusEpicure(userId);
                            }
                        }
                        break;
                    case R.id.iv_cha:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            mExitTime = System.currentTimeMillis();
                            if (userId != 0 && LifePlusApplication.getInstance().user != null) {
                                ((EpicurePresenter) presenter).ignoreFocused(userId);
                            }
                        }
                        break;
                }
            }
        });

        mBlogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UnderLineCommentModalListBean blogData = (UnderLineCommentModalListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.include_shop_details:
                        DiningShopInfoActivity.Companion.goToPage(context, blogData.getSellId());
                        break;
                    // Unfollowing from a post goes through a confirmation dialog and is not
                    // debounced; the request is sent only from the dialog's confirm callback.
                    case R.id.iv_been_concerned:
                        FollowedCancelDialog followedCancelDialog = new FollowedCancelDialog(context, R.style.dialog_style);
                        followedCancelDialog.setOnFollowCancelClickListener(new FollowedCancelDialog.onFollowCancelCallBack() {
                            @Override
                            public void onFollowedCancelClick() {
                                ((EpicurePresenter) presenter).cancelFocusEpicure(blogData.getUserId());
                            }
                        });
                        followedCancelDialog.setCanceledOnTouchOutside(true);
                        followedCancelDialog.show();
                        break;
                    case R.id.tv_zan_count:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            mExitTime = System.currentTimeMillis();
                            // Sends the opposite of the current state: an isZan of 1 sends 0, and
                            // any other value sends 1.
                            if (blogData.getIsZan() == 1) {
                                ((EpicurePresenter) presenter).clickZan(blogData.getId(), 0);
                            } else {
                                ((EpicurePresenter) presenter).clickZan(blogData.getId(), 1);
                            }

                        }
                        break;
                    case R.id.tv_collect:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            mExitTime = System.currentTimeMillis();
                            // The button's current selected state is passed as is; the state
                            // reported back through onCollectSell is what the list and the toast
                            // then show.
                            boolean collection = view.isSelected();
                            ((EpicurePresenter) presenter).collectSell(blogData.getSellId(), collection);
                        }
                        break;
                    case R.id.tv_follow_right:
                        if (System.currentTimeMillis() - mExitTime < 1000) {
                            break;
                        } else {
                            // Unlike the header follow button, no user or id check is made here.
                            mExitTime = System.currentTimeMillis();
                            ((EpicurePresenter) presenter).focusEpicure(blogData.getUserId());
                        }
                        break;
                    case R.id.tv_share_count:
                        String forwardingTitle = CommonUtil.setForwardingTitle(blogData.getStar(), blogData.getSellName());
                        ShareDialog shareDialog = new ShareDialog().newInstance(0, String.format("https://app.example/lifeplus_active/#/commentDetail/%s", blogData.getId()), forwardingTitle, blogData.getComment(), blogData.getSellPic());
                        // The share is posted whenever the dialog is dismissed, whatever the user
                        // chose in it.
                        shareDialog.setOnDismissListener(() -> {
                            ((EpicurePresenter) presenter).postShare(blogData.getId());
                        });
                        shareDialog.show(getChildFragmentManager(), "12345");
                        break;
                }
            }
        });

        mBlogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UnderLineCommentModalListBean blog = (UnderLineCommentModalListBean) adapter.getData().get(position);
                PostDetailsActivity.goToPage(context, blog.getId());
            }
        });
    }

    /**
     * Pull-to-refresh follows the same path as the first load, including the login redirect.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Page 0 (a first load or a reload) replaces the recommendations and the posts; any other page
     * appends posts. A reply with fewer than 10 posts marks the end: 7 posts calls loadMoreEnd,
     * while 10 posts calls loadMoreComplete so that scrolling asks for the next page.
     */
    @Override
    public void onGetRecommendAndBlogList(CurrencyBlogResp resp) {
        // A reply that arrives while a reload is flagged is stale, so it is dropped without
        // advancing pageNow.
        if (sendDeferredReload())
            return;
        List<UnderLineCommentModalListBean> blogDataList = resp.getUnderLineCommentModalList();
        List<RecommendUserModalListBean> recommendUserModalList = resp.getRecommendUserModalList();
        if (pageNow == 0) {
            if (recommendUserModalList != null && recommendUserModalList.size() > 0) {
                mLlContainer.setVisibility(View.VISIBLE);
                mEpicureRecommendAdapter.replaceData(recommendUserModalList);
            } else {
                mLlContainer.setVisibility(View.GONE);
                mEpicureRecommendAdapter.replaceData(new ArrayList<>());
            }
            // A null post list leaves the existing posts in place.
            if (blogDataList != null)
                mBlogAdapter.replaceData(blogDataList);
        } else {
            if (blogDataList != null)
                mBlogAdapter.addData(blogDataList);
            if (mBlogAdapter.isLoading())
                mBlogAdapter.loadMoreComplete();
        }
        if (refreshBlog.isRefreshing())
            refreshBlog.finishRefresh();
        if (mBlogAdapter.isLoading())
            mBlogAdapter.loadMoreComplete();
        // A null list is not treated as the end, so load-more stays enabled.
        if (blogDataList != null && blogDataList.size() < 10)
            mBlogAdapter.loadMoreEnd();
        else
            mBlogAdapter.loadMoreComplete();
        pageNow++;
    }

    /**
     * Only stops the spinners. pageNow is not advanced, so the next load-more retries the same
     * page.
     */
    @Override
    public void onGetRecommendAndBlogError() {
        if (sendDeferredReload())
            return;
        if (refreshBlog != null && refreshBlog.isRefreshing())
            refreshBlog.finishRefresh();
        if (mBlogAdapter != null && mBlogAdapter.isLoading())
            mBlogAdapter.loadMoreComplete();
    }

    /**
     * Returns true when a flagged reload was sent, which tells the caller to discard the reply it
     * is handling. Clearing the flag first means the reload's own reply is processed normally.
     */
    private boolean sendDeferredReload() {
        if (!reloadAfterLoadMore)
            return false;
        reloadAfterLoadMore = false;
        pageNow = 0;
        ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, null);
        return true;
    }

    /**
     * Both follow results come back through onEventFollow, which updates the header and the blog
     * list.
     */
    @Override
    public void onFocusEpicureSuccess(int userId) {
        EventBus.getDefault().post(new RefreshFollowEvent(userId, true));
    }

    @Override
    public void onCancelFocusEpicureSuccess(int userId) {
        EventBus.getDefault().post(new RefreshFollowEvent(userId, false));
    }

    @Override
    public void onClickZan(int blogId, boolean zan) {
        EventBus.getDefault().post(new RefreshZanEvent(blogId, zan));
    }

    @Override
    public void onCollectSell(int sellIdl, boolean collection) {
        EventBus.getDefault().post(new RefreshCollectEvent(sellIdl, collection));
    }

    /**
     * Ignoring a user is applied to the header list directly and is not broadcast.
     */
    @Override
    public void onIgnoreUser(int userId) {
        mEpicureRecommendAdapter.ignoreUser(userId);
    }

    @Override
    public void postShareCallBack(int blogId) {
        EventBus.getDefault().post(new RefreshShareEvent(blogId, true));
    }

    /**
     * The adapter null checks cover events delivered before fetchData has built the adapters;
     * events with an id of 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventZan(RefreshZanEvent event) {
        if (event != null) {
            int blogId = event.getBlogId();
            if (event.getBlogId() != 0 && mBlogAdapter != null) {
                mBlogAdapter.zanBlogFefresh(blogId, event.isZan());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(RefreshFollowEvent event) {
        if (event != null) {
            int userId = event.getFocusUserId();
            // Follow state is applied both to the recommended users and to that user's posts.
            if (userId != 0 && mBlogAdapter != null) {
                mEpicureRecommendAdapter.followUserFefresh(userId, event.isFollowed());
                mBlogAdapter.followUserFefresh(userId, event.isFollowed());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCollect(RefreshCollectEvent event) {
        if (event != null) {
            int sellId = event.getSellId();
            boolean collection = event.isCollection();
            if (sellId != 0 && mBlogAdapter != null) {
                mBlogAdapter.collectionSellerFefresh(sellId, collection);
                // A toast is shown for each collect event received, including events posted
                // elsewhere.
                ToastUtil.showIconAndTextToastCenter(collection);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShare(RefreshShareEvent event) {
        if (event != null && event.getBlogId() != 0 && mBlogAdapter != null) {
            mBlogAdapter.shareBlogFefresh(event.getBlogId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComment(RefreshCommentEvent event) {
        if (event != null) {
            int blogId = event.getBlogId();
            if (blogId != 0 && mBlogAdapter != null) {
                mBlogAdapter.commentBlogFefresh(blogId, event.isCommented());
            }
        }
    }

    /**
     * Reloads from page 0 on RefreshTvCuteEvent with the same deferral as initData, but without
     * the login redirect and only once the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshTvCuteEvent event) {
        if (LifePlusApplication.getInstance().user != null) {
            if (mBlogAdapter != null) {
                if (mBlogAdapter.isLoading()) {
                    reloadAfterLoadMore = true;
                    return;
                }
                pageNow = 0;
                ((EpicurePresenter) presenter).getRecommendAndBlogList(pageNow, null);
            }
        }
    }
}
