/*
 * Binds a store's review entries into list rows and updates the review beans in place when a
 * follow, like, comment or share action finishes elsewhere. convert hands each item to
 * bindEvaluateItem, which fills the author, text, level tag, recommendation badge, photos, stars,
 * follow and like state and dish tags. The four refresh methods scan the adapter's data list for a
 * matching id, mutate that bean and call setData so only the affected rows are bound again. The
 * grid flag, fixed when the adapter is built, decides whether photos go into a three-slot strip or
 * into the nine-grid layout.
 */
package com.talvirio.hj.dining.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.DiningEvaluateListBean
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity
import com.talvirio.hj.found.data.bean.PicUrlBean
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.widgets.StarBar
import com.talvirio.hj.widgets.ninegridlayout.NineGridTestLayout

import de.hdodenhof.circleimageview.CircleImageView

/**
 * 门店评价列表
 */
class DiningShopEvaluateAdapter : BaseQuickAdapter<DiningEvaluateListBean, BaseViewHolder> {

    /**
     * Picks the photo layout: false uses the three-slot strip, true uses the nine-grid. Only the
     * two-argument constructor sets it, and nothing changes it afterwards.
     */
    private var mIsGrid: Boolean = false

    /**
     * The single-argument form keeps mIsGrid false, so every row uses the three-slot photo strip.
     */
    constructor(data: List<DiningEvaluateListBean>?) : super(R.layout.item_blog_currency, data) {}//单排

    constructor(data: List<DiningEvaluateListBean>?, isGrid: Boolean) : super(R.layout.item_blog_currency, data) {
        mIsGrid = isGrid//乱排
    }

    override fun convert(holder: BaseViewHolder, item: DiningEvaluateListBean) {
        //绑定评价数据
        bindEvaluateItem(holder, item)
    }

    /**
     * 更新关注用户的状态
     */
    fun followUserFefresh(focusUserId:Int, isFollowed: Boolean) {
        // Matches on the author's user id, not the review id, so every review by that author in
        // the list is updated. For example, an author with three reviews shown gets three rows
        // rebound. setData(i, bean) replaces position i and notifies it, which reruns
        // bindEvaluateItem and swaps the follow button for the followed icon.
        var i = 0
        val size = data.size
        while (i < size) {
            if (data[i].getUserId() == focusUserId) {
                val bean = data[i]
                if (isFollowed) {
                    bean.setFocused(1)//关注
                } else {
                    bean.setFocused(0)//取消关注
                }
                setData(i, bean)
            }
            ++i
        }
    }

    /**
     * 更新点赞状态
     */
    fun zanBlogFefresh(blogId: Int, isZan: Boolean) {
        // The like count moves by exactly one per call, whatever the current zan flag is. A count
        // of 5 becomes 6 with isZan true, or 4 with false. All rows carrying this review id are
        // changed and rebound.
        var i = 0
        val size = data.size
        while (i < size) {
            if (data[i].getId() == blogId) {
                val bean = data[i]
                if (isZan) {
                    bean.setZan(1)//点赞
                    bean.setZanCount(bean.getZanCount() + 1)
                } else {
                    bean.setZan(0)//取消点赞
                    bean.setZanCount(bean.getZanCount() - 1)
                }
                setData(i, bean)
            }
            ++i
        }
    }

    /**
     * 更新评论数
     */
    fun commentBlogFefresh(blogId: Int, isCommented: Boolean) {
        // Follows the same scan as the like refresh. The reply count goes up or down by one for
        // each matching row, and setData rebinds that row so tv_comment_count shows the new
        // number.
        val size = data.size
        for (i in 0 until size) {
            if (data[i].getId() == blogId) {
                val bean = data[i]
                if (isCommented) {
                    bean.setReplyCount(bean.getReplyCount() + 1)
                } else {
                    bean.setReplyCount(bean.getReplyCount() - 1)
                }
                setData(i, bean)


            }
        }
    }

    /**
     * 分享
     */

    fun shareBlogFefresh(blogId: Int) {
        // Shares can only be counted up here. Each matching row gains one share and is rebound.
        var i = 0
        val size = data.size
        while (i < size) {
            if (data[i].getId() == blogId) {
                val bean = data[i]
                bean.setShareCount(bean.getShareCount()+1)
                setData(i, bean)
            }
            ++i
        }
    }


    /**
     * 绑定评价条目数据
     */
    protected fun bindEvaluateItem(helper: BaseViewHolder, item: DiningEvaluateListBean) {
        // Views are looked up from the recycled holder on every bind. Because a row may still
        // carry the previous item's visibility and images, the code below sets most of them again
        // explicitly.
        val civAvatar = helper.getView<CircleImageView>(R.id.civ_avatar)

        val ivShopPic = helper.getView<ImageView>(R.id.iv_shop_pic)//单张图片
        val ivRecommendBlogTag = helper.getView<ImageView>(R.id.iv_recommend_blog_tag)


        val tvTag = helper.getView<TextView>(R.id.tv_tag)//标签
        val tvContent = helper.getView<TextView>(R.id.tv_content)

        val tvGrade = helper.getView<TextView>(R.id.tv_grade)//等级

        val tvPerPay = helper.getView<TextView>(R.id.tv_per_pay)

        val nglPic = helper.getView<NineGridTestLayout>(R.id.ngl_pic)//。多张图片展示样式


        val starBar = helper.getView<StarBar>(R.id.star_bar)//星级
        val tvFollowRight = helper.getView<TextView>(R.id.tv_follow_right)
        val ivBeenConcerned = helper.getView<ImageView>(R.id.iv_been_concerned)
        val tvZanCount = helper.getView<TextView>(R.id.tv_zan_count)


        val llSingleFood = helper.getView<LinearLayout>(R.id.ll_single_food)//内嵌单个菜品推荐

        val includeShopDetails = helper.getView<LinearLayout>(R.id.include_shop_details)//门店信息


        val flGourmentsRecommend = helper.getView<FlowLayout>(R.id.fl_gourments_recommend)//美食家推荐

        val rlGourmetNameTag = helper.getView<RelativeLayout>(R.id.rl_gourmet_name_tag)//美食家标签


        val includeThreePics = helper.getView<LinearLayout>(R.id.include_three_pics)//三张图片布局

        val rivFirstPic = helper.getView<RoundedImageView>(R.id.riv_first_pic)
        val rivSecondPic = helper.getView<RoundedImageView>(R.id.riv_second_pic)
        val rivThreePic = helper.getView<RoundedImageView>(R.id.riv_three_pic)

        //收起
        tvContent.maxLines = 2


        // An anonymous review (isAnonymous == 1) always shows the fixed anonymous label in place
        // of the user's name.
        var gourmetName = EmptyUtils.checkStringNull(item.getUserName())//美食家名称
        val isAnonymous = item.isAnonymous()
        if (isAnonymous == 1) {
            gourmetName = "匿名用户"
        }

        //美食家头像
        if (isAnonymous == 1) {
            // An anonymous review gets the default avatar resource, so the real user's head image
            // is never loaded.
            Glide.with(mContext)
                    .load(GlideOptionsUtil.getDefaultAvatarResource())//匿名默认图片
                    .apply(GlideOptionsUtil.getAvatarNoAnOptions())//请求参数
                    .into(civAvatar)
        } else {
            // A null head URL is passed to Glide as an empty string, with the same avatar request
            // options.
            Glide.with(mContext)
                    .load(item.getUserHead() ?: "")
                    .apply(GlideOptionsUtil.getAvatarNoAnOptions())//请求参数
                    .into(civAvatar)
        }

        //美食家名称
        helper
                .setText(R.id.tv_gourmet_name, gourmetName)
                .setText(R.id.tv_time_publish, DateUtils.getDateToYY(item.getCreateTime()))//时间
                .setText(R.id.tv_share_count, item.getShareCount().toString() + "")//分享数
                .setText(R.id.tv_comment_count, item.getReplyCount().toString() + "")// 评论数
                .setText(R.id.tv_zan_count, item.getZanCount().toString() + "")//点赞数

        //评价内容
        if (EmptyUtils.isEmpty(item.getComment())) {
            // Shows placeholder text when the comment is empty, so the two-line content area is
            // not left blank.
            tvContent.text = "此用户没有填写评价。"
        } else {
            tvContent.text = item.getComment()
        }





        //美食家的Lv
        if (item.getDeliciousLevel() > 0) {
            // The level tag appears only for a positive level; level 3 reads "吃货Lv3". INVISIBLE
            // keeps the tag's space in the layout. The anonymous check near the end can still
            // switch it to GONE.
            rlGourmetNameTag.visibility = View.VISIBLE
            helper.setText(R.id.tv_gourmet_name_tag, "吃货Lv" + item.getDeliciousLevel())
        } else {
            rlGourmetNameTag.visibility =View.INVISIBLE
        }

        //店家信息 隐藏
        includeShopDetails.visibility=View.GONE

        //店家推荐 最好 或者平台推荐

        when (item.isGood()) {
            // Only the values 0 to 3 are handled. Any other value leaves the badge's visibility
            // and image as the recycled row had them.
            0 -> ivRecommendBlogTag.visibility = View.GONE//0没有

            1 -> {
                ivRecommendBlogTag.visibility = View.VISIBLE//1店家推荐
                ivRecommendBlogTag.setImageResource(R.drawable.icon_seller_recommendation)
            }

            2 -> {
                ivRecommendBlogTag.visibility = View.VISIBLE//2平台推荐
                ivRecommendBlogTag.setImageResource(R.drawable.icon_platform_recommendation)
            }

            3 -> {
                ivRecommendBlogTag.visibility = View.VISIBLE//3双推荐
                ivRecommendBlogTag.setImageResource(R.drawable.icon_double_recommendation)
            }
        }


        // Photos are handled only when the list is non-null and non-empty. Otherwise both photo
        // layouts are hidden in the final else branch.
        val pics = item.getUnderLineCommentPics()
        if (pics != null && pics.size > 0) {//有效图片
            // The gallery receives getThumbnailPicUrl values for every photo, while the strip
            // slots load getThumbnailOrgPicUrl.
            val thumbnailUrls = ArrayList<String>()
            for (bean in pics) {
                thumbnailUrls.add(bean.getThumbnailPicUrl())//缩略图
            }

            //单排
            if (mIsGrid == false) {
                nglPic.visibility = View.GONE

                if (pics.size > 0) {//大于0

                    includeThreePics.visibility = View.VISIBLE

                    // One photo shows slot one. Two photos show slots one and two. Three or more
                    // fill all three slots, so with five photos only the first three appear, while
                    // thumbnailUrls still holds all five. Unused slots are made INVISIBLE, not
                    // GONE, so the filled slots keep their widths.
                    if (pics.size == 1) {
                        rivFirstPic.visibility = View.VISIBLE
                        rivSecondPic.visibility = View.INVISIBLE
                        rivThreePic.visibility = View.INVISIBLE

                        Glide.with(mContext).load(pics[0].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivFirstPic)

                    } else if (pics.size == 2) {
                        rivFirstPic.visibility = View.VISIBLE
                        rivSecondPic.visibility = View.VISIBLE
                        rivThreePic.visibility = View.INVISIBLE

                        Glide.with(mContext).load(pics[0].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivFirstPic)
                        Glide.with(mContext).load(pics[1].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivSecondPic)


                    } else if (pics.size >= 3) {
                        rivFirstPic.visibility = View.VISIBLE
                        rivSecondPic.visibility = View.VISIBLE
                        rivThreePic.visibility = View.VISIBLE

                        Glide.with(mContext).load(pics[0].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivFirstPic)
                        Glide.with(mContext).load(pics[1].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivSecondPic)
                        Glide.with(mContext).load(pics[2].getThumbnailOrgPicUrl()).apply(GlideOptionsUtil.getDishDetailOptionsImage()).into(rivThreePic)

                    }

                    // Each slot opens the gallery at its own index (0, 1 or 2) within the full
                    // thumbnailUrls list. Listeners are attached again on every bind, so they
                    // always hold the current item's list.
                    rivFirstPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            //查看大图
                            if (pics.size > 0) {
                                DiningImageGalleryActivity.goToPage(mContext , thumbnailUrls, 0)
                            }
                        }
                    })


                    rivSecondPic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            //查看大图
                            if (pics.size > 0) {
                                DiningImageGalleryActivity.goToPage(mContext , thumbnailUrls, 1)
                            }
                        }
                    })


                    rivThreePic.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            //查看大图
                            if (pics.size > 0) {
                                DiningImageGalleryActivity.goToPage(mContext, thumbnailUrls, 2)
                            }
                        }
                    })

                } else {
                    includeThreePics.visibility=View.GONE
                }

            } else {
                //多排
                if (pics.size > 0) {//大于0
                    // The nine-grid receives the whole photo list with no three-photo cap, and the
                    // strip is not touched in this branch.
                    nglPic.visibility = View.VISIBLE
                    //加载图片。。
                    nglPic.setUrlList(pics as ArrayList<PicUrlBean>)
                } else {
                    nglPic.visibility = View.GONE
                }
            }
        } else {
            nglPic.visibility = View.GONE
            includeThreePics.visibility = View.GONE
        }


        //星数

        val star = item.getStar()
        // The star bar is display-only here. The review's star value is converted to Float for
        // setStarMark.
        starBar.setClickAble(false)
        starBar.setStarMark(star.toFloat())


        //关注状态
        if (item.getFocused() == 1) {
            // A focused value of 1 shows the followed icon and hides the follow button. Any other
            // value shows the follow button.
            tvFollowRight.visibility = View.GONE
            ivBeenConcerned.visibility = View.VISIBLE
        } else {
            tvFollowRight.visibility = View.VISIBLE
            ivBeenConcerned.visibility = View.GONE
        }

        //如果是自己就隐藏关注


        if (!UserInfoUtils.userIdIsNull()) {
            // Runs after the follow-state branch so it overrides it. When the signed-in user wrote
            // the review, both follow controls are hidden. Nothing happens when no user id is
            // stored.
            val userId = UserInfoUtils.userId()
            val anonymousId = item.getUserId()
            if (userId != null) {
                if (userId == anonymousId) {
                    tvFollowRight.visibility = View.GONE
                    ivBeenConcerned.visibility = View.GONE
                }
            }

        }



        //是否点赞
        if (item.isZan() == 1) {
            tvZanCount.isSelected = true
        } else {

            tvZanCount.isSelected = false
        }
        //绘制点评内容
        if (item.getUnderLineCommentDetails() != null) {
            val underLineCommentDetails = item.getUnderLineCommentDetails()
            if (underLineCommentDetails!!.size > 0) {
                // Each dish in the review's details becomes a small tag in the flow layout. When
                // the list is null or empty, the whole dish section is hidden.
                llSingleFood.visibility = View.VISIBLE
                val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // setMargins and setPadding take pixel values, while textSize = 10F is read in sp.
                params.setMargins(10, 0, 10, 0)
                if (flGourmentsRecommend != null) {
                    // Clears the flow layout first so a recycled row does not pile up the previous
                    // item's dish tags on top of the new ones.
                    flGourmentsRecommend.removeAllViews()
                }
                for (i in item.getUnderLineCommentDetails()!!.indices) {
                    //菜品
                    val tvName = TextView(mContext)
                    tvName.setPadding(9, 3, 9, 3)
                    tvName.textSize = 10F
                    tvName.text = item.getUnderLineCommentDetails()!![i].getDishName()
                    // Tags are limited to one line and at most 10 ems, so a long dish name is cut
                    // off instead of wrapping.
                    tvName.maxEms = 10
                    tvName.setSingleLine()
                    tvName.setBackgroundResource(R.drawable.shape_bg_tag_recommended_dishes_f7fafd)
                    tvName.layoutParams = params
                    flGourmentsRecommend.addView(tvName, params)
                }
            } else {
                llSingleFood.visibility = View.GONE
            }
        } else {
            llSingleFood.visibility = View.GONE
        }


        // Comes last so it overrides the earlier follow-state, own-review and level-tag settings.
        // Anonymous reviews never show follow controls or a level tag.
        if (isAnonymous == 1) {
            tvFollowRight.visibility = View.GONE
            ivBeenConcerned.visibility = View.GONE
            rlGourmetNameTag.visibility = View.GONE
        }


        // Clicks on these child views go to the adapter's item-child click listener. The caller
        // tells them apart by view id and then uses the refresh methods above to update the row.
        helper.addOnClickListener(R.id.tv_tag)//标签
                .addOnClickListener(R.id.tv_zan_count)//点赞
                .addOnClickListener(R.id.tv_share_count)//分享
                .addOnClickListener(R.id.tv_follow_right)//点击关注
                .addOnClickListener(R.id.iv_been_concerned)//取消关注

    }
}
