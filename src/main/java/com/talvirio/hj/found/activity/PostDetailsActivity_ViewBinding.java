/*
 * Connects PostDetailsActivity fields to the views in its layout using ButterKnife. The
 * constructor looks up each required view by id under the source view, casts it to the field's
 * type and stores it on the activity. Eight of these views also get a debounced click listener
 * that forwards to target.onViewClicked, and this binder keeps its own reference to each of them.
 * The activity must call unbind once when it is done with the views. Unbind clears the activity's
 * fields and then detaches those eight listeners.
 */
package com.talvirio.hj.found.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.home.widgets.WeiBoCommonTabLayout;
import com.talvirio.hj.widgets.ScrollViewPager;
import com.talvirio.hj.widgets.StarBar;
import com.talvirio.hj.widgets.ninegridlayout.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it first, and that is how a second
     * unbind call is detected.
     */
    private PostDetailsActivity target;

    /**
     * These are the eight views that receive click listeners. They are kept here so unbind can
     * still remove each listener after the activity's own fields have been nulled.
     */
    private View viewTvFollowRight;
    private View viewIvBtnFav;
    private View viewIvShopPic;
    private View viewRlGoodShopContent;
    private View viewRlShopContent;
    private View viewTopBack;
    private View viewIvRight;
    private View viewIvBeenConcerned;

    @UiThread
    public PostDetailsActivity_ViewBinding(PostDetailsActivity target) {
        // Binds under the window's decor view, so the activity's content view must already be set
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailsActivity_ViewBinding(final PostDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is not found under source
        // or the view is of another type; the quoted field description only appears in that
        // exception message.
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.tvGourmetName = Utils.findRequiredViewAsType(source, R.id.tv_gourmet_name, "field 'tvGourmetName'", TextView.class);
        target.tvGourmetNameTag = Utils.findRequiredViewAsType(source, R.id.tv_gourmet_name_tag, "field 'tvGourmetNameTag'", TextView.class);
        target.tvTimePublish = Utils.findRequiredViewAsType(source, R.id.tv_time_publish, "field 'tvTimePublish'", TextView.class);
        // For clickable views the lookup and the cast are separate steps, so the same untyped View
        // can be cast into the field, kept for unbind and given the listener; the description
        // names both the field and the handler.
        View view = Utils.findRequiredView(source, R.id.tv_follow_right, "field 'tvFollowRight' and method 'onViewClicked'");
        target.tvFollowRight = Utils.castView(view, R.id.tv_follow_right, "field 'tvFollowRight'", TextView.class);
        viewTvFollowRight = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable callback it posts to
        // the main thread has run, and that flag is shared by all such listeners, so a quick
        // double tap on any of these views reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every wired view calls the same onViewClicked, so the handler has to tell them
                // apart by the view passed in, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // The local variable view is reused for each clickable lookup, so the per-view fields are
        // the only lasting references.
        view = Utils.findRequiredView(source, R.id.iv_been_concerned, "field 'ivBeenConcerned' and method 'onViewClicked'");
        target.ivBeenConcerned = Utils.castView(view, R.id.iv_been_concerned, "field 'ivBeenConcerned'", ImageView.class);
        viewIvBeenConcerned = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dwrbScoreService = Utils.findRequiredViewAsType(source, R.id.dwrb_score_service, "field 'dwrbScoreService'", StarBar.class);
        target.ivRecommendBlogTag = Utils.findRequiredViewAsType(source, R.id.iv_recommend_blog_tag, "field 'ivRecommendBlogTag'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.rlFoodie = Utils.findRequiredViewAsType(source, R.id.rl_foodie, "field 'rlFoodie'", RelativeLayout.class);
        target.flGourmentsRecommend = Utils.findRequiredViewAsType(source, R.id.fl_gourments_recommend, "field 'flGourmentsRecommend'", FlowLayout.class);
        target.llSingleFood = Utils.findRequiredViewAsType(source, R.id.ll_single_food, "field 'llSingleFood'", LinearLayout.class);
        target.nglPic = Utils.findRequiredViewAsType(source, R.id.ngl_pic, "field 'nglPic'", NineGridTestLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_pic, "field 'ivShopPic' and method 'onViewClicked'");
        target.ivShopPic = Utils.castView(view, R.id.iv_shop_pic, "field 'ivShopPic'", ImageView.class);
        viewIvShopPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.tvPerPay = Utils.findRequiredViewAsType(source, R.id.tv_per_pay, "field 'tvPerPay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_fav, "field 'ivBtnFav' and method 'onViewClicked'");
        // The field keeps its iv prefix but is cast to TextView, so the element with this id must
        // be a TextView or the cast throws.
        target.ivBtnFav = Utils.castView(view, R.id.iv_btn_fav, "field 'ivBtnFav'", TextView.class);
        viewIvBtnFav = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'onViewClicked'");
        target.topBack = Utils.castView(view, R.id.top_back, "field 'topBack'", ImageView.class);
        viewTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.post_bottom_vp = Utils.findRequiredViewAsType(source, R.id.post_bottom_vp, "field 'post_bottom_vp'", ScrollViewPager.class);
        target.post_tab = Utils.findRequiredViewAsType(source, R.id.post_tab, "field 'post_tab'", WeiBoCommonTabLayout.class);
        target.post_bottom_smart = Utils.findRequiredViewAsType(source, R.id.post_bottom_smart, "field 'post_bottom_smart'", SmartRefreshLayout.class);
        target.post_scrollview = Utils.findRequiredViewAsType(source, R.id.post_scrollview, "field 'post_scrollview'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.post_tab_top = Utils.findRequiredViewAsType(source, R.id.post_tab_top, "field 'post_tab_top'", WeiBoCommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_good_shop_content, "field 'rlGoodShopContent' and method 'onViewClicked'");
        target.rlGoodShopContent = Utils.castView(view, R.id.rl_good_shop_content, "field 'rlGoodShopContent'", RelativeLayout.class);
        viewRlGoodShopContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_content, "field 'rlShopContent' and method 'onViewClicked'");
        target.rlShopContent = Utils.castView(view, R.id.rl_shop_content, "field 'rlShopContent'", RelativeLayout.class);
        viewRlShopContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlGourmetNameTag = Utils.findRequiredViewAsType(source, R.id.rl_gourmet_name_tag, "field 'rlGourmetNameTag'", RelativeLayout.class);
        target.includeShopDetails = Utils.findRequiredViewAsType(source, R.id.include_shop_details, "field 'includeShopDetails'", LinearLayout.class);
        // These three are bound as plain View with no type check, so any view class with these ids
        // is accepted.
        target.post_bottom_share = Utils.findRequiredView(source, R.id.post_bottom_share, "field 'post_bottom_share'");
        target.post_bottom_post = Utils.findRequiredView(source, R.id.post_bottom_post, "field 'post_bottom_post'");
        target.post_bottom_zan = Utils.findRequiredView(source, R.id.post_bottom_zan, "field 'post_bottom_zan'");
        target.post_bottom_zantext = Utils.findRequiredViewAsType(source, R.id.post_bottom_zantext, "field 'post_bottom_zantext'", TextView.class);
    }

    /**
     * Clears target first, then nulls every bound field on the activity, then detaches and drops
     * the eight listener views. It can run only once.
     */
    @Override
    @CallSuper
    public void unbind() {
        PostDetailsActivity target = this.target;
        // A second call finds target already null and throws, so the clearing below never runs
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be garbage collected even if the activity
        // outlives them; any later use of these fields in the activity gets null.
        target.civAvatar = null;
        target.tvGourmetName = null;
        target.tvGourmetNameTag = null;
        target.tvTimePublish = null;
        target.tvFollowRight = null;
        target.ivBeenConcerned = null;
        target.dwrbScoreService = null;
        target.ivRecommendBlogTag = null;
        target.tvContent = null;
        target.rlFoodie = null;
        target.flGourmentsRecommend = null;
        target.llSingleFood = null;
        target.nglPic = null;
        target.ivShopPic = null;
        target.tvShopName = null;
        target.tvGrade = null;
        target.tvPerPay = null;
        target.ivBtnFav = null;
        target.topBack = null;
        target.ivRight = null;
        target.post_bottom_vp = null;
        target.post_tab = null;
        target.post_bottom_smart = null;
        target.post_scrollview = null;
        target.toolbar = null;
        target.post_tab_top = null;
        target.rlGoodShopContent = null;
        target.rlShopContent = null;
        target.rlGourmetNameTag = null;
        target.includeShopDetails = null;
        target.post_bottom_share = null;
        target.post_bottom_post = null;
        target.post_bottom_zan = null;
        target.post_bottom_zantext = null;

        // Each anonymous listener captured the final target constructor parameter, not
        // this.target. Removing the listeners is therefore what cuts the path from these views
        // back to the activity.
        viewTvFollowRight.setOnClickListener(null);
        viewTvFollowRight = null;
        viewIvBeenConcerned.setOnClickListener(null);
        viewIvBeenConcerned = null;
        viewIvShopPic.setOnClickListener(null);
        viewIvShopPic = null;
        viewIvBtnFav.setOnClickListener(null);
        viewIvBtnFav = null;
        viewTopBack.setOnClickListener(null);
        viewTopBack = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewRlGoodShopContent.setOnClickListener(null);
        viewRlGoodShopContent = null;
        viewRlShopContent.setOnClickListener(null);
        viewRlShopContent = null;
    }
}
