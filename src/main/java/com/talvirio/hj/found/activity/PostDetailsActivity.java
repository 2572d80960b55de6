/*
 * Shows the details of one review post: the author header, the review text and photos, the linked
 * shop, and a three-page list of shares, comments and likes underneath. The comment id arrives in
 * the launch intent, `initData` asks the presenter for the details, and the presenter answers
 * through the `PostDetailsView` callbacks below. The first `setPostDetailsData` builds the pager,
 * wires the listeners and requests all three lists. Later calls only redraw the header and tabs.
 * Shared fields carry state between calls: `isRefresh` decides whether list results replace or
 * append, `currentPage` picks which list to reload, and `mExitTime` throttles taps. Successful
 * actions are broadcast on EventBus.
 */
package com.talvirio.hj.found.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.utils.math.MathUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.PostSendDialog;
import com.talvirio.hj.dialog.RepeatDialog;
import com.talvirio.hj.dialog.ReportDialog;
import com.talvirio.hj.dialog.ShareDialog;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.found.adapter.PostBottomAdapter;
import com.talvirio.hj.found.adapter.PostGoodAdapter;
import com.talvirio.hj.found.adapter.PostPostAdapter;
import com.talvirio.hj.found.adapter.PostRepeatAdapter;
import com.talvirio.hj.found.data.bean.UnderLineCommentDetailsBean;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.ShareListResp;
import com.talvirio.hj.found.event.RefreshCollectEvent;
import com.talvirio.hj.found.event.RefreshCommentEvent;
import com.talvirio.hj.found.event.RefreshFollowEvent;
import com.talvirio.hj.found.event.RefreshPostListEvent;
import com.talvirio.hj.found.event.RefreshShareEvent;
import com.talvirio.hj.found.event.RefreshZanEvent;
import com.talvirio.hj.found.presenter.PostDetailsPersenter;
import com.talvirio.hj.found.view.PostDetailsView;
import com.talvirio.hj.found.widget.ReportPopupWindow;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.TabEntity;
import com.talvirio.hj.home.widgets.WeiBoCommonTabLayout;
import com.talvirio.hj.mine.activity.LoginCodeActivity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.CommonUtil;
import com.talvirio.hj.widgets.ScrollViewPager;
import com.talvirio.hj.widgets.StarBar;
import com.talvirio.hj.widgets.ninegridlayout.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every presenter call casts the base `presenter` to `PostDetailsPersenter`, because
 * `createPresenter` supplies that type.
 */
public class PostDetailsActivity extends BaseActivity implements PostDetailsView {

    /**
     * Intent extra key that `goToPage` writes and `initData2` reads back.
     */
    private static final String COMMENT_ID = "COMMENT_ID";//点评id

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_gourmet_name)
    TextView tvGourmetName;
    @BindView(R.id.tv_gourmet_name_tag)
    TextView tvGourmetNameTag;
    @BindView(R.id.rl_gourmet_name_tag)
    RelativeLayout rlGourmetNameTag;
    @BindView(R.id.tv_follow_right)
    TextView tvFollowRight;
    @BindView(R.id.iv_been_concerned)
    ImageView ivBeenConcerned;
    @BindView(R.id.tv_time_publish)
    TextView tvTimePublish;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.dwrb_score_service)
    StarBar dwrbScoreService;
    @BindView(R.id.iv_shop_pic)
    ImageView ivShopPic;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_per_pay)
    TextView tvPerPay;
    @BindView(R.id.ll_single_food)
    LinearLayout llSingleFood;
    @BindView(R.id.iv_recommend_blog_tag)
    ImageView ivRecommendBlogTag;
    @BindView(R.id.rl_shop_content)
    RelativeLayout rlShopContent;
    @BindView(R.id.rl_good_shop_content)
    RelativeLayout rlGoodShopContent;
    /**
     * `post_tab` and `post_tab_top` hold the same tab data and selection. The scroll listener
     * shows only one of them at a time, so the tab bar seems pinned once the page scrolls past it.
     */
    @BindView(R.id.post_tab)
    WeiBoCommonTabLayout post_tab;
    @BindView(R.id.post_tab_top)
    WeiBoCommonTabLayout post_tab_top;
    @BindView(R.id.post_scrollview)
    NestedScrollView post_scrollview;

    /**
     * Page indexes are fixed: 0 shares, 1 comments, 2 likes. `currentPage`, `RefreshPage` and the
     * load-more switch all rely on this order.
     */
    @BindView(R.id.post_bottom_vp)
    ScrollViewPager post_bottom_vp;
    @BindView(R.id.top_back)
    ImageView topBack;
    @BindView(R.id.iv_btn_fav)
    TextView ivBtnFav;
    @BindView(R.id.ngl_pic)
    NineGridTestLayout nglPic;
    @BindView(R.id.fl_gourments_recommend)
    FlowLayout flGourmentsRecommend;
    @BindView(R.id.post_bottom_share)
    View post_bottom_share;
    @BindView(R.id.post_bottom_zan)
    View post_bottom_zan;
    @BindView(R.id.post_bottom_post)
    View post_bottom_post;
    @BindView(R.id.post_bottom_zantext)
    TextView post_bottom_zantext;
    @BindView(R.id.include_shop_details)
    LinearLayout includeShopDetails;
    @BindView(R.id.rl_foodie)
    RelativeLayout rlFoodie;
    /**
     * Wraps the bottom lists. Load-more is only enabled on pages 0 and 2; comments load more
     * through the adapter instead.
     */
    @BindView(R.id.post_bottom_smart)
    SmartRefreshLayout post_bottom_smart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Kept in a field so `postSendCallBack` can close the dialog after the comment is accepted.
     */
    private PostSendDialog mDialog;
    private PostGoodAdapter mGoodAdapter;
    private PostPostAdapter mPostAdapter;
    private PostRepeatAdapter mRepeatAdapter;
    private RecyclerView mRecyclerViewRepeat, mRecyclerViewPost, mRecyclerViewGood;

    private String[] tabArr = new String[3];
    /**
     * Time of the last accepted guarded tap. It is shared by the like, follow, favourite, shop and
     * report buttons, so a tap on any of them blocks all of them for 1000 ms.
     */
    private long mExitTime = 0;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set to true before requests whose results should replace list contents, and to false before
     * paged loads that append. While it is true, `setPostDetailsData` also skips rebuilding the
     * pager and listeners.
     */
    public boolean isRefresh = false;
    /**
     * Falls back to 1 when the intent carries no id.
     */
    public int commentId;
    /**
     * Starts at 1 to match the comments page that `initViewPager` selects first.
     */
    public int currentPage = 1;
    /**
     * Null until the first details response arrives; the click handlers that check it return early
     * until then.
     */
    public PostDetailsResp postDetailsData;

    //Tablayout切换
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            post_bottom_vp.setCurrentItem(position);
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    //点赞监控
    PostPostAdapter.OnZanClickListener zanClickListener = new PostPostAdapter.OnZanClickListener() {
        @Override
        public void onZanClick(PostListResp data) {
            // `isZan` of 1 means the comment is already liked, so 0 is sent to unlike; any other
            // value sends 1 to like.
            if (data.isZan() == 1) {
                ((PostDetailsPersenter) presenter).repeatZan(data, 0);
            } else {
                ((PostDetailsPersenter) presenter).repeatZan(data, 1);
            }
        }

        @Override
        public void onLoadMoreClick() {
            // Loading more comments comes through the adapter, because the refresh layout's
            // load-more is off on page 1. `isRefresh` false makes `postCallBack` append the new
            // page.
            isRefresh = false;
            ((PostDetailsPersenter) presenter).getPostList(commentId, false);
        }
    };

    public static void goToPage(Context context, int commentId) {
        // With no logged-in user the login screen opens instead, and the comment id is not passed
        // on.
        if (UserInfoUtils.userIsNull()) {
            context.startActivity(new Intent(context, LoginCodeActivity.class));
        } else {
            Intent intent = new Intent(context, PostDetailsActivity.class);
            intent.putExtra(COMMENT_ID, commentId);
            context.startActivity(intent);
        }
    }

    @Override
    protected PostDetailsPersenter createPresenter() {
        return new PostDetailsPersenter();
    }

    @Override
    protected void initData2() {
        commentId = getIntent().getIntExtra(COMMENT_ID, 1);
        // Only the details are fetched here. The three lists are requested from
        // `setPostDetailsData` once the details exist.
        initData();
    }

    /**
     * Runs once, from the first `setPostDetailsData`. The send-comment lambda keeps that first
     * `data`, while the like and share handlers read the `postDetailsData` field, which each later
     * response replaces.
     */
    private void initListener(PostDetailsResp data) {
        //NestedScrollView滑动监听
        post_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Compares the inline tab's position inside the scroll content with the scroll offset.
            // For example, with the tab at y=600, a scrollY of 650 shows the top copy and removes
            // the inline one; a scrollY of 500 reverses that. The top copy is hidden with
            // INVISIBLE, so it keeps its layout space.
            if (post_tab.getY() < scrollY) {
                post_tab_top.setVisibility(View.VISIBLE);
                post_tab.setVisibility(View.GONE);
            } else {
                post_tab_top.setVisibility(View.INVISIBLE);
                post_tab.setVisibility(View.VISIBLE);
            }
        });
        //发表评论
        post_bottom_post.setOnClickListener(view -> {
            // A new dialog is made on each tap, with input capped at 100 characters. The typed
            // text goes to the presenter together with the captured post data.
            mDialog = new PostSendDialog(this);
            mDialog.setMaxInputCount(100)
                    .setOnSendListener(str -> {
                        ((PostDetailsPersenter) presenter).sendPost(str, data);
                    });
            mDialog.show();
        });
        //点赞
        post_bottom_zan.setOnClickListener(view -> {
            // Ignores taps that come within 1000 ms of the last accepted guarded tap; an accepted
            // tap then restarts the window.
            if (System.currentTimeMillis() - mExitTime < 1000) {
                return;
            }
            mExitTime = System.currentTimeMillis();
            if (postDetailsData.getIsZan() == 1) {
                ((PostDetailsPersenter) presenter).postZan(postDetailsData, 0);
            } else {
                ((PostDetailsPersenter) presenter).postZan(postDetailsData, 1);
            }
        });
        //分享
        post_bottom_share.setOnClickListener(view -> {
            // The title is built from the star score and the shop name. The same title, plus a
            // fixed suffix, is used for the moments share.
            String shareTitle = CommonUtil.setForwardingTitle(postDetailsData.getStar(), postDetailsData.getSellName());
            // The description is the review text, or the shop name with a fixed phrase when the
            // review is empty. The link is built from `commentId`.
            ShareDialog dialog = new ShareDialog().newInstance(0,
                    String.format("https://h5.example/lifeplus_active/#/commentDetail/%s", commentId),
                    shareTitle,
                    StrUtils.isEmpty(postDetailsData.getComment())?postDetailsData.getSellName()+",我分享给你":postDetailsData.getComment(),
                    postDetailsData.getSellPic());
            dialog.setWxCircleTitle(shareTitle + ",必须点个赞,强烈推荐!");
            // The share count request is sent whenever the dialog is dismissed.
            // `postShareCallBack` then broadcasts the share event.
            dialog.setOnDismissListener(() -> ((PostDetailsPersenter) presenter).postShare(postDetailsData.getId()));
            dialog.show(getSupportFragmentManager(), "12345");
        });
        //SamrtRefreshLayout监听加载
        post_bottom_smart.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            // There is no case 1, because load-more is disabled on the comments page; the
            // adapter's `onLoadMoreClick` covers that page.
            switch (currentPage) {
                case 0:
                    ((PostDetailsPersenter) presenter).getShareList(commentId, false);
                    break;
                case 2:
                    ((PostDetailsPersenter) presenter).getGoodList(commentId, false);
                    break;
            }
        });

        //SamrtRefreshLayout监听刷新
        post_bottom_smart.setOnRefreshListener(refreshLayout -> {
            // Reloads the current page's list and then the details. `RefreshPage` has already set
            // `isRefresh`, so the details response only redraws the header and tabs.
            RefreshPage();
            initData();
        });
    }

    //根据SamrtRefreshLayout不同的page刷新Data
    public void RefreshPage() {
        isRefresh = true;
        switch (currentPage) {
            case 0:
                ((PostDetailsPersenter) presenter).getShareList(commentId, true);
                break;
            case 1:
                ((PostDetailsPersenter) presenter).getPostList(commentId, true);
                break;
            case 2:
                ((PostDetailsPersenter) presenter).getGoodList(commentId, true);
                break;
        }
    }

    private void initData() {
        ((PostDetailsPersenter) presenter).getPostDetails(commentId);
    }

    /**
     * Builds one vertical RecyclerView per page, with nested scrolling turned off so the outer
     * NestedScrollView does the scrolling. `setObjectForPosition` registers each list under the
     * index that `resetHeight` is later called with.
     */
    private void initViewPager(PostDetailsResp data) {
        //转发
        mRecyclerViewRepeat = new RecyclerView(this);
        mRecyclerViewRepeat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewRepeat.setNestedScrollingEnabled(false);
        mRepeatAdapter = new PostRepeatAdapter(R.layout.item_post_repeat);
        mRecyclerViewRepeat.setAdapter(mRepeatAdapter);
        post_bottom_vp.setObjectForPosition(mRecyclerViewRepeat, 0);
        //评论
        mRecyclerViewPost = new RecyclerView(this);
        mRecyclerViewPost.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewPost.setNestedScrollingEnabled(false);
        // The comments adapter is given the total reply count from the details.
        mPostAdapter = new PostPostAdapter(R.layout.item_post_post, data.getReply_count());
        mRecyclerViewPost.setAdapter(mPostAdapter);
        post_bottom_vp.setObjectForPosition(mRecyclerViewPost, 1);
        //赞
        mRecyclerViewGood = new RecyclerView(this);
        mRecyclerViewGood.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerViewGood.setNestedScrollingEnabled(false);
        mGoodAdapter = new PostGoodAdapter(R.layout.item_post_good);
        mRecyclerViewGood.setAdapter(mGoodAdapter);
        post_bottom_vp.setObjectForPosition(mRecyclerViewGood, 2);
        //空页面
        initEmptyView();

        List<View> viewList = new ArrayList<>();
        viewList.add(mRecyclerViewRepeat);
        viewList.add(mRecyclerViewPost);
        viewList.add(mRecyclerViewGood);
        post_bottom_vp.setAdapter(new PostBottomAdapter(viewList));

        // Opens on the comments page. The pager, both tab bars and the pager height all point to
        // index 1, and load-more and overscroll stay off as they do for that page in
        // `onPageSelected`.
        post_bottom_vp.setCurrentItem(1);
        post_tab.setCurrentTab(1);
        post_tab_top.setCurrentTab(1);
        post_bottom_vp.resetHeight(1);
        post_bottom_smart.setEnableOverScrollDrag(false);
        post_bottom_smart.setEnableLoadMore(false);

        post_tab.setOnTabSelectListener(tabSelectListener);
        post_tab_top.setOnTabSelectListener(tabSelectListener);
        //ViewPager切换监听
        post_bottom_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                //更新ViewPager的高度
                post_bottom_vp.resetHeight(position);
                // Only the shares and likes pages use the refresh layout's load-more. Comments
                // return to the adapter-driven path.
                if (position != 1) {
                    post_bottom_smart.setEnableLoadMore(true);
                    post_bottom_smart.setEnableOverScrollDrag(true);
                } else {
                    post_bottom_smart.setEnableOverScrollDrag(false);
                    post_bottom_smart.setEnableLoadMore(false);
                }
                post_tab.setCurrentTab(position);
                post_tab_top.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    //空页面
    private void initEmptyView() {
        //转发
        View rep = LayoutInflater.from(this).inflate(R.layout.layout_empty_postlist, null);
        ((ImageView) rep.findViewById(R.id.empty_post_icon)).setImageResource(R.mipmap.empty_share);
        ((TextView) rep.findViewById(R.id.empty_post_text)).setText("快来转发精彩内容吧");
        mRepeatAdapter.setEmptyView(rep);
        //评论
        View post = LayoutInflater.from(this).inflate(R.layout.layout_empty_postlist, null);
        ((ImageView) post.findViewById(R.id.empty_post_icon)).setImageResource(R.mipmap.empty_post);
        ((TextView) post.findViewById(R.id.empty_post_text)).setText("快来发表你的评论吧");
        mPostAdapter.setEmptyView(post);
        //赞
        View good = LayoutInflater.from(this).inflate(R.layout.layout_empty_postlist, null);
        ((ImageView) good.findViewById(R.id.empty_post_icon)).setImageResource(R.mipmap.empty_post);
        ((TextView) good.findViewById(R.id.empty_post_text)).setText("快来点赞精彩内容吧");
        mGoodAdapter.setEmptyView(good);
    }

    //设置Tablayout标题内容
    private void initTablayout(PostDetailsResp data) {
        mTabEntities.clear();
        // Each count is turned into a string and shortened by `num2thousand` before the label text
        // is added.
        tabArr[0] = "转发" + CommonUtil.num2thousand(data.getShareCount()+"");
        tabArr[1] = "评论" + CommonUtil.num2thousand(data.getReply_count()+"");
        tabArr[2] = "赞" + CommonUtil.num2thousand(data.getZanCount()+"");
        mTabEntities.add(new TabEntity(tabArr[0], 0, 0));
        mTabEntities.add(new TabEntity(tabArr[1], 0, 0));
        mTabEntities.add(new TabEntity(tabArr[2], 0, 0));
        post_tab.setTabData(mTabEntities);
        post_tab_top.setTabData(mTabEntities);
    }


    /**
     * Every branch except back checks the shared `mExitTime` window. Most of them also return
     * early until the details have loaded.
     */
    @OnClick({R.id.top_back, R.id.iv_right, R.id.tv_follow_right, R.id.iv_been_concerned, R.id.iv_btn_fav, R.id.iv_shop_pic, R.id.rl_shop_content, R.id.rl_good_shop_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.iv_been_concerned:
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                // Opens a confirm dialog; confirming asks the presenter to unfollow the post's
                // author, and the result arrives in `onCancelFocusEpicureSuccess`.
                ReportDialog dialog = new ReportDialog(this, true);
                dialog.setOnReportClickListener(new ReportDialog.onReportCallBack() {
                    @Override
                    public void onReportClick() {
                        ((PostDetailsPersenter) presenter).cancelFocusEpicure(postDetailsData.getUserId());
                    }
                });
                dialog.show();
                break;
            case R.id.tv_follow_right:
                if (postDetailsData == null || System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                ((PostDetailsPersenter) presenter).focusEpicure(postDetailsData.getUserId());
                break;
            case R.id.iv_btn_fav:
                if (postDetailsData == null || System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                // Passes the current collected state, and the presenter uses it to choose the
                // action. `onCollectSell` reports the new state.
                boolean isCollect = postDetailsData.getIsCollection() == 1;
                ((PostDetailsPersenter) presenter).collectSell(postDetailsData.getSellId(), isCollect);
                break;
            case R.id.iv_shop_pic:
            // The shop picture and both shop blocks all open the same shop page for `sellId`.
            case R.id.rl_good_shop_content:
            case R.id.rl_shop_content:
                if (postDetailsData == null || System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                DiningShopInfoActivity.Companion.goToPage(this, postDetailsData.getSellId());
                break;
            case R.id.iv_right:
                if (postDetailsData == null) {
                    return;
                }
                if (System.currentTimeMillis() - mExitTime < 1000) {
                    return;
                }
                mExitTime = System.currentTimeMillis();
                // The popup's callback sends the report, and `postAdviceCallBack` shows the
                // confirmation.
                new ReportPopupWindow(this, () -> ((PostDetailsPersenter) presenter).postAdvice(postDetailsData)).showReportPopupWindow();
                break;
        }
    }

    //刷新之后恢复
    @Override
    public void finishLoadMore() {
        // Ends both the load-more and the refresh animation, whichever one is running. The null
        // check covers calls after the bound views are gone.
        if (post_bottom_smart != null) {
            post_bottom_smart.finishLoadMore();
            post_bottom_smart.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flags on `RefreshPostListEvent` request a reload when this screen is shown again.
        // Each flag is reset to -1 before reloading, so one request triggers only one reload.
        if (RefreshPostListEvent.isRefreshPost == 1) {
            RefreshPostListEvent.isRefreshPost = -1;
            isRefresh = true;
            ((PostDetailsPersenter) presenter).getPostList(commentId, true);
        }
        if (RefreshPostListEvent.isRefreshZan == 1) {
            RefreshPostListEvent.isRefreshZan = -1;
            isRefresh = true;
            ((PostDetailsPersenter) presenter).getGoodList(commentId, true);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_details;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public void setPostDetailsData(PostDetailsResp data) {
        // The shop block is shown only when the post is linked to a shop, meaning `sellId` is not
        // 0.
        if (data.getSellId() != 0) {
            includeShopDetails.setVisibility(View.VISIBLE);
        } else {
            includeShopDetails.setVisibility(View.GONE);
        }
        // Stored before `initListener` and the list requests run, because their handlers and
        // callbacks read this field.
        postDetailsData = data;
        if (!TextUtils.isEmpty(data.getUserHead())) {
            // This avatar load is overridden further down, where both the anonymous and the named
            // branch load into `civAvatar` again.
            GlideUtil.intoDefault(this, data.getUserHead(), civAvatar);
        }
        initTablayout(data);
        //赋值
        if (!isRefresh) {
            initViewPager(data);
            //监听
            initListener(data);
            //获取显示内容数据
            ((PostDetailsPersenter) presenter).getGoodList(commentId, true);
            ((PostDetailsPersenter) presenter).getShareList(commentId, true);
            ((PostDetailsPersenter) presenter).getPostList(commentId, true);
        }

        post_bottom_zantext.setSelected(data.getIsZan() == 1);

        tvTimePublish.setText(DateUtils.getDateToYY(data.getCreateTime()));
        // Anonymous posts show a fixed name and the default avatar, and hide the level tag and
        // both follow controls.
        if (data.getIsAnonymous() == 1) {
            tvGourmetName.setText("匿名用户");
            Glide.with(this)
                    .load(GlideOptionsUtil.getDefaultAvatarResource())
                    .apply(GlideOptionsUtil.getAvatarNoAnOptions())
                    .into(civAvatar);
            //隐藏吃货等级和已关注
            rlGourmetNameTag.setVisibility(View.GONE);
            tvFollowRight.setVisibility(View.GONE);
            ivBeenConcerned.setVisibility(View.GONE);
        } else {
            tvGourmetName.setText(data.getUserName());
            Glide.with(this)
                    .load(EmptyUtils.checkStringNull(data.getUserHead()))
                    .apply(GlideOptionsUtil.getAvatarNoAnOptions())
                    .into(civAvatar);
            //吃货等级和已关注
            if (data.getDeliciousLevel() > 0) {
                rlGourmetNameTag.setVisibility(View.VISIBLE);
                tvGourmetNameTag.setText("吃货Lv" + data.getDeliciousLevel());
            } else {
                rlGourmetNameTag.setVisibility(View.GONE);
            }
            // The follow controls appear only on other users' posts. `focused` of 0 shows the
            // follow button; any other value shows the followed icon.
            if (UserInfoUtils.userId() != data.getUserId()) {
                if (data.getFocused() == 0) {
                    tvFollowRight.setVisibility(View.VISIBLE);
                    ivBeenConcerned.setVisibility(View.GONE);
                } else {
                    tvFollowRight.setVisibility(View.GONE);
                    ivBeenConcerned.setVisibility(View.VISIBLE);
                }
            } else {
                tvFollowRight.setVisibility(View.GONE);
                ivBeenConcerned.setVisibility(View.GONE);
            }
        }
        if (EmptyUtils.isEmpty(data.getComment())) {
            tvContent.setText("此用户没有填写评价。");
        } else {
            tvContent.setText(data.getComment());
        }
        // The star score is shown read-only on the star bar, with a fixed left margin of `dp_44`.
        double score = data.getStar();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dwrbScoreService.getLayoutParams());
        layoutParams.setMargins(ResUtils.getDimens(this, R.dimen.dp_44), 0, 0, 0);
        dwrbScoreService.setLayoutParams(layoutParams);
        dwrbScoreService.setClickAble(false);
        dwrbScoreService.setStarMark((float) score);
        Glide.with(this)
                .load(data.getSellPic())
                .apply(GlideOptionsUtil.diningShopCoverOptions())
                .into(ivShopPic);
        tvShopName.setText(data.getSellName());
        // The shop grade is shown with one decimal only when it is above 0; otherwise the text is
        // blank.
        if (!EmptyUtils.isEmpty(data.getSellHereGrade())) {
            if (data.getSellHereGrade() > 0.0) {
                tvGrade.setText("评分: " + BigDecimalUtils.showOneFloorStr(data.getSellHereGrade()));
            } else {
                tvGrade.setText("");
            }
        } else {
            tvGrade.setText("");
        }
        // The average spend arrives as text and is parsed with `Double.parseDouble` both for the
        // check and for the display. It is shown only when the value is above 0.
        if (!EmptyUtils.isEmpty(data.getPerCapita())) {
            if (Double.parseDouble(data.getPerCapita()) > 0.0) {
                tvPerPay.setText("人均 ¥" + BigDecimalUtils.showNoZeroTwoFloorStr(Double.parseDouble(data.getPerCapita())));
            } else {
                tvPerPay.setText("");
            }
        } else {
            tvPerPay.setText("");
        }
        // Setting the text does not change visibility, so this adds a 20 left margin whenever both
        // views are visible in the layout, even if one of them has blank text.
        if (tvPerPay.getVisibility() == View.VISIBLE && tvGrade.getVisibility() == View.VISIBLE) {
            ViewUtils.margin(tvPerPay, 20, 0, 0, 0);
        }

        switch (data.getIsGood()) {
            case 0://都不是,隐藏控件
                ivRecommendBlogTag.setVisibility(View.GONE);
                break;
            case 1://商家
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_seller_recommendation);
                break;
            case 2://平台
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_platform_recommendation);
                break;
            case 3://平台+商家(双推)
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_double_recommendation);
                break;
            default://都不是,隐藏控件
                ivRecommendBlogTag.setVisibility(View.GONE);
                break;
        }
        // The photo grid is shown only for a non-null, non-empty list of pictures.
        if (data.getUnderLineCommentPics() != null && data.getUnderLineCommentPics().size() > 0) {
            nglPic.setVisibility(View.VISIBLE);
            nglPic.setUrlList(data.getUnderLineCommentPics());
        } else {
            nglPic.setVisibility(View.GONE);
        }
        if (data.getIsCollection() == 0) {
            ivBtnFav.setSelected(false);
        } else {
            ivBtnFav.setSelected(true);
        }
        // The favourite count shown here goes through `digitalConversion`. `onCollectSell` later
        // writes the raw number instead.
        ivBtnFav.setText(MathUtils.digitalConversion(data.getFocusCount() + ""));
        final List<UnderLineCommentDetailsBean> details = data.getUnderLineCommentDetails();
        // When the list is null or empty, the dish row and its tags are left as they were.
        if (details != null && details.size() > 0) {
            llSingleFood.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsItem.setMargins(10, 0, 10, 0);
            if (flGourmentsRecommend != null) {
                // Removes tags from an earlier response so a refresh does not show duplicates.
                flGourmentsRecommend.removeAllViews();
            }
            for (int i = 0; i < details.size(); i++) {
                TextView textView = new TextView(this);
                textView.setPadding(9, 3, 9, 3);
                textView.setTextSize(10);
                textView.setText(details.get(i).getDishName());
                textView.setMaxEms(10);
                textView.setSingleLine();
                textView.setBackgroundResource(R.drawable.shape_bg_tag_recommended_dishes_f7fafd);
                textView.setLayoutParams(paramsItem);
                // All tags share one layout-params object, with margins of 10 on each side. Each
                // tag is a single line and at most 10 ems wide.
                flGourmentsRecommend.addView(textView, paramsItem);
            }
        }
    }

    @Override
    public void onCollectSell(boolean isSuccess) {
        if (isSuccess) {
            ivBtnFav.setSelected(true);
            postDetailsData.setIsCollection(1);
            postDetailsData.setFocusCount(postDetailsData.getFocusCount() + 1);
            ivBtnFav.setText(postDetailsData.getFocusCount() + "");
        } else {
            ivBtnFav.setSelected(false);
            postDetailsData.setIsCollection(0);
            postDetailsData.setFocusCount(postDetailsData.getFocusCount() - 1);
            ivBtnFav.setText(postDetailsData.getFocusCount() + "");
        }
        ToastUtil.showIconAndTextToastCenter(isSuccess);
        EventBus.getDefault().post(new RefreshCollectEvent(postDetailsData.getSellId(), isSuccess));
    }

    @Override
    public void postZanCallBack(int state) {
        mPostAdapter.notifyDataSetChanged();
        if (state == 1) {
            EventBus.getDefault().post(new RefreshZanEvent(postDetailsData.getId(), true));
        } else {
            EventBus.getDefault().post(new RefreshZanEvent(postDetailsData.getId(), false));
        }

        isRefresh = true;
        ((PostDetailsPersenter) presenter).getPostDetails(commentId);
        ((PostDetailsPersenter) presenter).getGoodList(commentId, true);

        post_bottom_zantext.setSelected(state == 1);
    }

    @Override
    public void repeatZanCallBack() {
        // Only rebinds the comment rows; nothing is fetched again after liking a comment.
        mPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void postSendCallBack() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ToastUtil.showViewToast("评论成功");
        isRefresh = true;
        ((PostDetailsPersenter) presenter).getPostList(commentId, true);
        EventBus.getDefault().post(new RefreshCommentEvent(postDetailsData.getId(), true));
    }

    @Override
    public void postAdviceCallBack() {
        ToastUtil.showViewToast(getString(R.string.found_report_done));
    }

    @Override
    public void postShareCallBack() {
        EventBus.getDefault().post(new RefreshShareEvent(postDetailsData.getId(), true));
    }

    @Override
    public void onFocusEpicureSuccess(int focus) {
        tvFollowRight.setVisibility(View.GONE);
        ivBeenConcerned.setVisibility(View.VISIBLE);
        ToastUtil.showToast(this, "关注成功");
        EventBus.getDefault().post(new RefreshFollowEvent(postDetailsData.getUserId(), true));
    }

    @Override
    public void onCancelFocusEpicureSuccess(int focus) {
        tvFollowRight.setVisibility(View.VISIBLE);
        ivBeenConcerned.setVisibility(View.GONE);
        ToastUtil.showToast(this, "已取消关注");
        EventBus.getDefault().post(new RefreshFollowEvent(postDetailsData.getUserId(), false));
    }

    @Override
    public void postCallBack(List<PostListResp> data) {
        // When replacing, the adapter is given the post's total reply count before the new list.
        // When appending, the page is added first and the adapter is then given the size of just
        // that page. The like listener is attached again after each result.
        if (isRefresh) {
            mPostAdapter.CurrentDataSize(postDetailsData.getReply_count());
            mPostAdapter.setNewData(data);
        } else {
            mPostAdapter.addData(data);
            mPostAdapter.notifyDataSetChanged();
            mPostAdapter.CurrentDataSize(data.size());
        }
        mPostAdapter.setOnZanClickListener(zanClickListener);
    }

    @Override
    public void shareCallBack(List<ShareListResp> data) {
        // `isRefresh` decides whether this result replaces the shares list or is added to its end.
        if (isRefresh) {
            mRepeatAdapter.setNewData(data);
        } else {
            mRepeatAdapter.addData(data);
        }
    }

    @Override
    public void goodCallBack(List<GoodListResp> data) {
        // `isRefresh` decides whether this result replaces the likes list or is added to its end.
        if (isRefresh) {
            mGoodAdapter.setNewData(data);
        } else {
            mGoodAdapter.addData(data);
        }
    }

    @Override
    public void showError(String msg) {
        // After the base error handling, a `RepeatDialog` is shown for every error the presenter
        // reports.
        super.showError(msg);
        new RepeatDialog(this).show();
    }
}
