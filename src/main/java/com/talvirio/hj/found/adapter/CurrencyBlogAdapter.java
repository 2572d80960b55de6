/*
 * Binds feed posts (UnderLineCommentModalListBean) into the item_blog_currency row and offers
 * in-place refresh methods that patch counters and flags on matching beans. Three flags are fixed
 * when the adapter is constructed and decide how every row is drawn. mIsGrid picks a nine-grid
 * picture layout over a strip of up to three previews, mIsSingleFood adds a row of dish-name tags,
 * and mIsHideSell forces the shop block off. Each refresh method mutates a bean inside getData()
 * and passes it back through setData, which notifies that position so convert and bindBlog run
 * again. Clicks on counters, the shop block and the follow controls are only registered as
 * child-click ids, so the adapter's item-child click listener handles them.
 */
package com.talvirio.hj.found.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ViewUtils;
import com.alvilia.library.utils.math.MathUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity;
import com.talvirio.hj.found.data.bean.PicUrlBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentDetailsBean;
import com.talvirio.hj.found.data.bean.UnderLineCommentModalListBean;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.widgets.StarBar;
import com.talvirio.hj.widgets.ninegridlayout.NineGridTestLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows share one layout, and how they differ depends on the three flags below plus the bean's own
 * fields.
 */
public class CurrencyBlogAdapter extends BaseQuickAdapter<UnderLineCommentModalListBean, BaseViewHolder> {

    //是否以九宫格展示图片
    private boolean mIsGrid = false;
    //是否显示单店推荐菜品
    private boolean mIsSingleFood = false;
    //是否隐藏店铺
    private boolean mIsHideSell = false;

    /**
     * Called by BaseQuickAdapter for each bound position. bindBlog is protected, so a subclass can
     * change the binding without overriding convert.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, UnderLineCommentModalListBean bean) {
        bindBlog(baseViewHolder, bean);
    }

    /**
     * Raw List constructor: all three flags keep their false defaults. The result is a
     * three-picture strip, no dish tags, and a shop block shown whenever the bean has a non-zero
     * sellId.
     */
    public CurrencyBlogAdapter(@Nullable List data) {
        super(R.layout.item_blog_currency, data);
    }

    /**
     * 九宫格展示图片并显示单店推荐菜品
     *
     * @param data 数据源
     */
    public CurrencyBlogAdapter(@Nullable List<UnderLineCommentModalListBean> data, boolean isHideSell) {
        // Grid mode and dish tags are forced on here, and only whether the shop block is hidden is
        // chosen by the caller.
        super(R.layout.item_blog_currency, data);
        this.mIsGrid = true;
        mIsSingleFood = true;
        mIsHideSell = isHideSell;
    }

    /**
     * 指定图片展示方式及是否显示单店推荐菜品
     *
     * @param data 数据源
     */
    public CurrencyBlogAdapter(@Nullable List<UnderLineCommentModalListBean> data, boolean isGrid, boolean isSingleFood) {
        // mIsHideSell stays false here, so shop visibility depends only on getSellId() being
        // non-zero.
        super(R.layout.item_blog_currency, data);
        this.mIsGrid = isGrid;
        this.mIsSingleFood = isSingleFood;
    }

    /**
     * 评论feed流（动态）局部刷新
     */
    public void commentBlogFefresh(int commentId, boolean mIsAdd) {
        // Every item is scanned rather than stopping at the first match, so each entry whose id
        // equals commentId gets the same change, and with no match nothing is rebound. Example: a
        // replyCount of 4 with mIsAdd true becomes 5, and position i is notified.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == commentId) {
                UnderLineCommentModalListBean commentBean = getData().get(i);
                if (mIsAdd) { //添加
                    commentBean.setReplyCount(commentBean.getReplyCount() + 1);
                } else { //取消
                    commentBean.setReplyCount(commentBean.getReplyCount() - 1);
                }
                // setData puts the same, now-mutated bean back at position i and notifies that
                // item, which reruns bindBlog so the new count is drawn.
                setData(i, commentBean);
            }
        }
    }

    /**
     * 分享feed流（动态）局部刷新
     */
    public void shareBlogFefresh(int commentId) {
        // Share counts only go up here: each item matching commentId has shareCount raised by one
        // and is rebound.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == commentId) {
                UnderLineCommentModalListBean commentBean = getData().get(i);
                commentBean.setShareCount(commentBean.getShareCount() + 1);
                setData(i, commentBean);
            }
        }
    }

    /**
     * 关注feed流（动态）局部刷新
     */
    public void followUserFefresh(int userId, boolean mIsFollow) {
        // Matches on getUserId() rather than the post id, so every post by that author flips
        // focused to 1 or 0. bindBlog then swaps between the follow button and the followed icon
        // on all of them.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == userId) {
                UnderLineCommentModalListBean commentBean = getData().get(i);
                if (mIsFollow) {//关注
                    commentBean.setFocused(1);
                } else {//取消
                    commentBean.setFocused(0);
                }
                setData(i, commentBean);
            }
        }
    }

    /**
     * 点赞feed流（动态）局部刷新
     */
    public void zanBlogFefresh(int commentId, boolean mIsZan) {
        // Like state and count change together. Liking sets isZan to 1 and adds one; unliking sets
        // 0 and subtracts one, so 12 becomes 13 or 11. The count moves by one per call whatever
        // the bean's current isZan is.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() == commentId) {
                UnderLineCommentModalListBean commentBean = getData().get(i);
                if (mIsZan) {//点赞
                    commentBean.setIsZan(1);
                    commentBean.setZanCount(commentBean.getZanCount() + 1);
                } else {//取消点赞
                    commentBean.setIsZan(0);
                    commentBean.setZanCount(commentBean.getZanCount() - 1);
                }
                setData(i, commentBean);
            }
        }
    }

    /**
     * 收藏商家feed流（动态）局部刷新
     */
    public void collectionSellerFefresh(int sellerId, boolean mIsCollection) {
        // Matches on getSellId(), so all posts about the same shop update together. isCollection
        // drives tv_collect's selected state, and focusCount drives its text.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getSellId() == (sellerId)) {
                UnderLineCommentModalListBean commentBean = getData().get(i);
                if (mIsCollection) {//收藏
                    commentBean.setIsCollection(1);
                    commentBean.setFocusCount(commentBean.getFocusCount() + 1);
                } else {//取消收藏

                    commentBean.setIsCollection(0);
                    commentBean.setFocusCount(commentBean.getFocusCount() - 1);
                }
                setData(i, commentBean);
            }
        }
    }

    /**
     * 绑定动态条目数据
     */
    @SuppressLint("SetTextI18n")
    protected void bindBlog(BaseViewHolder baseViewHolder, UnderLineCommentModalListBean bean) {
        CircleImageView civ_avatar = baseViewHolder.getView(R.id.civ_avatar);
        ImageView ivShopPic = baseViewHolder.getView(R.id.iv_shop_pic);
        ImageView ivRecommendBlogTag = baseViewHolder.getView(R.id.iv_recommend_blog_tag);
        TextView tvCollect = baseViewHolder.getView(R.id.tv_collect);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        TextView tvGrade = baseViewHolder.getView(R.id.tv_grade);
        TextView tvPerPay = baseViewHolder.getView(R.id.tv_per_pay);
        RelativeLayout rlGourmetNameTag = baseViewHolder.getView(R.id.rl_gourmet_name_tag);
        NineGridTestLayout nglPic = baseViewHolder.getView(R.id.ngl_pic);
        StarBar simpleDraweeStar = baseViewHolder.getView(R.id.simple_drawee_star);
        TextView tvFollowRight = baseViewHolder.getView(R.id.tv_follow_right);
        ImageView ivBeenConcerned = baseViewHolder.getView(R.id.iv_been_concerned);
        TextView tvZanCount = baseViewHolder.getView(R.id.tv_zan_count);   //点赞数
        LinearLayout ll_single_food = baseViewHolder.getView(R.id.ll_single_food);   //整个单店菜品部分
        LinearLayout include_shop_details = baseViewHolder.getView(R.id.include_shop_details);//商家布局
        FlowLayout fl_gourments_recommend = baseViewHolder.getView(R.id.fl_gourments_recommend);//单店推荐菜品列表
        LinearLayout include_three_pics = baseViewHolder.getView(R.id.include_three_pics);//三张图列表
        RoundedImageView riv_first_pic = baseViewHolder.getView(R.id.riv_first_pic);
        RoundedImageView riv_second_pic = baseViewHolder.getView(R.id.riv_second_pic);
        RoundedImageView riv_three_pic = baseViewHolder.getView(R.id.riv_three_pic);
        // Reset on every bind so that a recycled holder also shows a two-line preview.
        tvContent.setMaxLines(2);
        // When isAnonymous is 1, the displayed name is replaced here, and further down it also
        // changes the avatar source and hides the follow and level views.
        String name = EmptyUtils.checkStringNull(bean.getUserName());
        int isAnonymous = bean.getIsAnonymous();
        if (isAnonymous == 1) {
            name = "匿名用户";
        }
        if (isAnonymous == 1) {//匿名
            // Anonymous posts load the default avatar resource instead of the user's head URL.
            Glide.with(mContext).load(GlideOptionsUtil.getDefaultAvatarResource()).apply(GlideOptionsUtil.getAvatarNoAnOptions()).into(civ_avatar);
        } else {//正常
            Glide.with(mContext).load(EmptyUtils.checkStringNull(bean.getUserHead())).apply(GlideOptionsUtil.getAvatarNoAnOptions()).into(civ_avatar);
        }
        // Counts are concatenated with "" because a bare int passed to setText would be read as a
        // string resource id.
        baseViewHolder
                .setText(R.id.tv_gourmet_name, name)
                .setText(R.id.tv_time_publish, DateUtils.getDateToYY(bean.getCreateTime()))
                .setText(R.id.tv_shop_name, bean.getSellName())
                .setText(R.id.tv_share_count, bean.getShareCount() + "")
                .setText(R.id.tv_comment_count, bean.getReplyCount() + "")
                .setText(R.id.tv_zan_count, bean.getZanCount() + "");
        // An empty comment shows a fixed placeholder sentence instead of a blank area.
        if (EmptyUtils.isEmpty(bean.getComment())) {
            tvContent.setText("此用户没有填写评价。");
        } else {
            tvContent.setText(bean.getComment());
        }
        // A level of 0 or below uses INVISIBLE, which keeps the tag's space in the layout. For
        // anonymous posts the tag is set GONE further down instead.
        if (bean.getDeliciousLevel() > 0) {
            rlGourmetNameTag.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_gourmet_name_tag, "吃货Lv" + bean.getDeliciousLevel());
        } else {
            rlGourmetNameTag.setVisibility(View.INVISIBLE);
        }
        // The shop picture is loaded whether or not the shop block ends up visible below.
        Glide.with(mContext).load(EmptyUtils.checkStringNull(bean.getSellPic())).apply(GlideOptionsUtil.diningShopNoAnOptions()).into(ivShopPic);
        // isGood picks the badge: 0 hides it, 1 shows the seller icon, 2 the platform icon and 3
        // the double icon. Any other value leaves the badge as the recycled holder last had it.
        switch (bean.getIsGood()) {
            case 0:
                ivRecommendBlogTag.setVisibility(View.GONE);
                break;
            case 1:
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_seller_recommendation);
                break;
            case 2:
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_platform_recommendation);
                break;
            case 3:
                ivRecommendBlogTag.setVisibility(View.VISIBLE);
                ivRecommendBlogTag.setImageResource(R.drawable.icon_double_recommendation);
                break;
            default:
                break;
        }
        //***********点击大图界面
        ArrayList<PicUrlBean> detailsPics = bean.getUnderLineCommentPics();//图片列表
        // Builds the URL list handed to the gallery from getThumbnailPicUrl, while the previews
        // below load getThumbnailOrgPicUrl. A null picture list yields an empty list.
        ArrayList<String> detailsPicList = new ArrayList<>();
        if (detailsPics != null) {
            for (PicUrlBean detailspic : detailsPics) {
                detailsPicList.add(detailspic.getThumbnailPicUrl());//所有图片路径集合
            }
        }

        // Non-grid mode shows at most three previews. Any further pictures are reached through the
        // gallery, which receives the full list.
        if (!mIsGrid) {
            nglPic.setVisibility(View.GONE);
            if (detailsPics != null && detailsPics.size() > 0) {
                include_three_pics.setVisibility(View.VISIBLE);
                // Unused slots are INVISIBLE, not GONE, so the filled previews keep their
                // positions. Example: with two pictures, slots one and two are filled and the
                // third stays as blank space.
                if (detailsPics.size() == 1) {
                    riv_first_pic.setVisibility(View.VISIBLE);
                    riv_second_pic.setVisibility(View.INVISIBLE);
                    riv_three_pic.setVisibility(View.INVISIBLE);
                    // Previews use getThumbnailOrgPicUrl with the dish-detail Glide options.
                    Glide.with(mContext).load(detailsPics.get(0).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_first_pic);
                } else if (detailsPics.size() == 2) {
                    riv_first_pic.setVisibility(View.VISIBLE);
                    riv_second_pic.setVisibility(View.VISIBLE);
                    riv_three_pic.setVisibility(View.INVISIBLE);
                    Glide.with(mContext).load(detailsPics.get(0).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_first_pic);
                    Glide.with(mContext).load(detailsPics.get(1).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_second_pic);
                } else if (detailsPics.size() >= 3) {
                    riv_first_pic.setVisibility(View.VISIBLE);
                    riv_second_pic.setVisibility(View.VISIBLE);
                    riv_three_pic.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(detailsPics.get(0).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_first_pic);
                    Glide.with(mContext).load(detailsPics.get(1).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_second_pic);
                    Glide.with(mContext).load(detailsPics.get(2).getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailNoAnOptionsImage()).into(riv_three_pic);
                }
                // Each preview opens the gallery at its own index into detailsPicList, and the
                // size check skips the launch when that list is empty. The listeners are set again
                // on every bind, so a recycled row opens this bean's pictures.
                riv_first_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击第一张照片
                        if (detailsPicList.size() > 0) {
                            DiningImageGalleryActivity.Companion.goToPage(mContext, detailsPicList, 0);
                        }
                    }
                });
                riv_second_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击第二张照片
                        if (detailsPicList.size() > 0) {
                            DiningImageGalleryActivity.Companion.goToPage(mContext, detailsPicList, 1);
                        }
                    }
                });
                riv_three_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {//点击第三张照片
                        if (detailsPicList.size() > 0) {
                            DiningImageGalleryActivity.Companion.goToPage(mContext, detailsPicList, 2);
                        }
                    }
                });
            } else {
                // With no pictures, the whole three-picture strip is removed from the layout.
                include_three_pics.setVisibility(View.GONE);
            }
        } else {//展示9张图
            // Grid mode hands the raw PicUrlBean list to NineGridTestLayout. Visibility is tested
            // on detailsPicList, whose size equals that of detailsPics, or zero when detailsPics
            // is null.
            if (detailsPicList.size() > 0) {
                nglPic.setVisibility(View.VISIBLE);
                nglPic.setUrlList(detailsPics);//传入9张照片
            } else {
                nglPic.setVisibility(View.GONE);
            }
        }

        // Dish tags are rebuilt from scratch: removeAllViews drops the tags from the previous bind
        // before one TextView per dish is added, so a recycled row shows only this bean's dishes.
        if (mIsSingleFood) {//点击推荐菜
            List<UnderLineCommentDetailsBean> detailsList = bean.getUnderLineCommentDetails();
            if (detailsList != null && detailsList.size() > 0) {
                ll_single_food.setVisibility(View.VISIBLE);
                // One LayoutParams object is shared by every tag, and the margins, padding and
                // text size are the raw numbers passed in.
                LinearLayout.LayoutParams lpLabel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpLabel.setMargins(10, 0, 10, 0);
                if (fl_gourments_recommend != null) {
                    fl_gourments_recommend.removeAllViews();
                }
                for (int i = 0; i < detailsList.size(); i++) {
                    TextView tag = new TextView(mContext);
                    tag.setPadding(9, 3, 9, 3);
                    tag.setTextSize(10);
                    tag.setText(detailsList.get(i).getDishName());
                    tag.setMaxEms(10);
                    tag.setSingleLine();
                    tag.setBackgroundResource(R.drawable.shape_bg_tag_recommended_dishes_f7fafd);
                    tag.setLayoutParams(lpLabel);
                    fl_gourments_recommend.addView(tag, lpLabel);
                }
            } else {//隐藏
                ll_single_food.setVisibility(View.GONE);
            }
        } else {
            ll_single_food.setVisibility(View.GONE);
        }
        // mIsHideSell takes precedence; otherwise a sellId of 0 hides the shop block.
        if (mIsHideSell) {//隐藏商家
            include_shop_details.setVisibility(View.GONE);
        } else {
            if (bean.getSellId() != 0) {//判断没找到商家的情况
                include_shop_details.setVisibility(View.VISIBLE);
            } else {
                include_shop_details.setVisibility(View.GONE);
            }
        }
        // The grade arrives as a String, is parsed to a double and is shown through
        // showOneFloorStr. A null or empty grade hides the view and clears its text.
        String sellHereGrade = bean.getSellHereGrade();
        double perCapita = bean.getPerCapita();
        if (!EmptyUtils.isEmpty(sellHereGrade)) {
            tvGrade.setVisibility(View.VISIBLE);
            tvGrade.setText("评分: " + BigDecimalUtils.showOneFloorStr(Double.parseDouble(sellHereGrade)));
        } else {
            tvGrade.setText("");
            tvGrade.setVisibility(View.GONE);
        }
        // A per-capita of exactly 0 hides the price.
        if (perCapita != 0) {
            tvPerPay.setVisibility(View.VISIBLE);
            tvPerPay.setText("人均 ¥" + BigDecimalUtils.showNoZeroTwoFloorStr(perCapita));
        } else {
            tvPerPay.setText("");
            tvPerPay.setVisibility(View.GONE);
        }
        // The 20 left margin applies only when both grade and price are visible, to separate them.
        // Otherwise it is reset to 0, because a recycled holder may still carry the margin.
        if (tvPerPay.getVisibility() == View.VISIBLE && tvGrade.getVisibility() == View.VISIBLE) {
            ViewUtils.margin(tvPerPay, 20, 0, 0, 0);
        } else {
            ViewUtils.margin(tvPerPay, 0, 0, 0, 0);
        }
        double star = bean.getStar();
        // The star bar is display-only here: clicking is turned off before the mark is set from
        // the bean's star value.
        simpleDraweeStar.setClickAble(false);
        simpleDraweeStar.setStarMark((float) (star));
        if (bean.getIsCollection() == 1) {//收藏
            tvCollect.setSelected(true);
        } else {//未收藏
            tvCollect.setSelected(false);
        }
        // The collection count is formatted by MathUtils.digitalConversion before display.
        tvCollect.setText(MathUtils.digitalConversion(bean.getFocusCount() + ""));

        // Follow controls are set from focused first and then overridden by the two checks below,
        // which hide both views on the signed-in user's own posts and on anonymous posts. Running
        // those checks before this branch would let it make the views visible again.
        if (bean.getFocused() == 1) {//关注
            tvFollowRight.setVisibility(View.GONE);
            ivBeenConcerned.setVisibility(View.VISIBLE);
        } else {//未关注
            tvFollowRight.setVisibility(View.VISIBLE);
            ivBeenConcerned.setVisibility(View.GONE);
        }
        //关注图标和标签不显示我自己的
        if (LifePlusApplication.getInstance().user != null && LifePlusApplication.getInstance().user.getId() == bean.getUserId()) {
            tvFollowRight.setVisibility(View.GONE);
            ivBeenConcerned.setVisibility(View.GONE);
        }
        //关注和标签不显示
        if (isAnonymous == 1) {
            tvFollowRight.setVisibility(View.GONE);
            ivBeenConcerned.setVisibility(View.GONE);
            rlGourmetNameTag.setVisibility(View.GONE);
        }
        // The like counter's selected state mirrors isZan; its text was set earlier from zanCount.
        if (bean.getIsZan() == 1) {//已点赞
            tvZanCount.setSelected(true);
        } else {//未点赞
            tvZanCount.setSelected(false);
        }
        //最后添加点击事件
        baseViewHolder.addOnClickListener(R.id.tv_collect)
                .addOnClickListener(R.id.tv_zan_count)
                .addOnClickListener(R.id.tv_share_count)
                .addOnClickListener(R.id.include_shop_details)
                .addOnClickListener(R.id.tv_follow_right)
                .addOnClickListener(R.id.iv_been_concerned);
    }

}
