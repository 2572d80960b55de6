/*
 * Binds each MyCommentResp in the list into one comment row: author avatar and level tag, shop
 * picture, name, grade and per-capita price, the description with its show-more toggle, star
 * rating, photo grid, collection count and recommendation badge. Taps on the share, comment, like,
 * shop and collection views go to the adapter's item-child click listener. The three refresh
 * methods change matching items in data in place and call setData, so convert rebinds those rows.
 * isShowDes is the shared starting state for every row's toggle.
 */
package com.talvirio.hj.mine.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.utils.ViewUtils
import com.alvilia.library.utils.math.MathUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.mine.data.resp.MyCommentResp
import com.talvirio.hj.widgets.StarBar
import com.talvirio.hj.widgets.ninegridlayout.NineGridTestLayout

/**
 * Items are typed Any, but convert and every refresh method cast them to MyCommentResp, so any
 * other type throws ClassCastException.
 */
class MyCommentAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_blog_currency, ArrayList()) {
    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindComment(holder, item as MyCommentResp?)
    }





    /**
     * 绑定条目信息
     *
     * @param resp resp
     */
    protected fun bindComment(holder: BaseViewHolder?, resp: MyCommentResp?) {
        // A null holder or record returns before any view is touched, so the row keeps whatever it
        // showed last.
        if (holder == null) {
            return
        }
        if (resp == null) {
            return
        }

        var userShowName = EmptyUtils.checkStringNull(resp.userName)
        val civHead = holder.getView<ImageView>(R.id.civ_avatar)
        GlideUtil.into(mContext, resp.userHead, civHead, R.drawable.icon_user_pic)
        val tvGourmetLevel = holder.getView<TextView>(R.id.tv_gourmet_name_tag)
        val rl_gourmet_tag = holder.getView<RelativeLayout>(R.id.rl_gourmet_name_tag)
        // A level above 0 shows the tag with the level formatted into R.string.gourmet_level.
        // Level 0 or below uses INVISIBLE, which keeps the tag's space, unlike the GONE used for
        // grade and price.
        if (resp.deliciousLevel > 0) {//吃货等级
            rl_gourmet_tag.visibility = View.VISIBLE
            tvGourmetLevel.text = StrUtils.filterEmpty(
                ResUtils.getString(
                    mContext,
                    R.string.gourmet_level,
                    resp.deliciousLevel
                )
            )
        } else {
            rl_gourmet_tag.visibility = View.INVISIBLE
        }


        val tvGrade = holder.getView<TextView>(R.id.tv_grade)
        val score = resp.sellHereGrade
        // The grade shows only when it is positive; its text is still set further down either way.
        if (score > 0) {
            tvGrade.visibility = View.VISIBLE
        } else {
            tvGrade.visibility = View.GONE
        }

        val isShowPrice = resp.perCapita > 0
        val tvPerPay = holder.getView<TextView>(R.id.tv_per_pay)
        if (isShowPrice) {
            tvPerPay.visibility = View.VISIBLE
        } else {
            tvPerPay.visibility = View.GONE
        }
        // Spacing is added to the price only when grade and price both show; other cases leave the
        // price's margin as it was.
        if (tvPerPay.getVisibility() === View.VISIBLE && tvGrade.getVisibility() === View.VISIBLE) {
            ViewUtils.margin(tvPerPay, 20, 0, 0, 0)
        }
        // Texts are set even on hidden views. The grade keeps one decimal, and the price goes
        // through showNoZeroTwoFloorStr before being put into their format strings.
        holder
            .setText(R.id.tv_gourmet_name, userShowName)//用户名
            .setText(R.id.tv_time_publish, DateUtils.getDateToYY(resp.createTime))//发布时间
            .setText(R.id.tv_shop_name, resp.sellName)//店名
            .setText(
                R.id.tv_grade,
                ResUtils.getString(
                    mContext,
                    R.string.score,
                    BigDecimalUtils.showOneFloorStr(resp.sellHereGrade)
                )
            )//评分
            .setText(
                R.id.tv_per_pay, ResUtils.getString(
                mContext, R.string.shop_foodie_price_format,
                BigDecimalUtils.showNoZeroTwoFloorStr(resp.perCapita)
            )
            )//人均
        // Like, reply and share counts live in the included action bar and are shown as raw
        // integers, unlike the collection count further down.
        val include_comments_like_forward = holder.getView<View>(R.id.include_comments_like_forward)
        val tv_zan_count = include_comments_like_forward.findViewById<TextView>(R.id.tv_zan_count)
        tv_zan_count.text = resp.zanCount.toString()
        val tv_comment_count = include_comments_like_forward.findViewById<TextView>(R.id.tv_comment_count)
        tv_comment_count.text = resp.replyCount.toString()
        val tv_share_count = include_comments_like_forward.findViewById<TextView>(R.id.tv_share_count)
        tv_share_count.text = resp.shareCount.toString()

        //店家图片
        val iv_shop_pic = holder.getView<ImageView>(R.id.iv_shop_pic)
        GlideUtil.into(mContext, resp.sellPic, iv_shop_pic, R.drawable.icon_shop_pic)

        //是否点赞过=1 未点赞=0 默认为0
        if (resp.isZan == 1) {
            tv_zan_count.isSelected = true
        } else {
            tv_zan_count.isSelected = false
        }

        // The description is shown through tv_des inside ll_full_text, so tv_content stays hidden.
        holder.setVisible(R.id.iv_been_concerned, false)
            .setVisible(R.id.tv_content, false)
            .setVisible(R.id.ll_full_text, true)

        val tvCreateStatement = holder.getView<LinearLayout>(R.id.ll_full_text)
        val tv_des = holder.getView<TextView>(R.id.tv_des)
        val tv_show_more = holder.getView<TextView>(R.id.tv_show_more)


        // An empty comment falls back to a fixed message saying the user wrote no review.
        if (StrUtils.isEmpty(resp.comment)) {
            tv_des.text = "此用户没有填写评价。"
        } else {
            tv_des.text = resp.comment
        }

        // The click handler reads and flips a per-row state kept in the toggle's tag, which starts
        // from isShowDes.
        tv_show_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Trace: the tag starts null, so the first click reads isShowDes (true). It
                // collapses to two ellipsized lines labelled "展开" and stores false. The next click
                // expands the full text labelled "收起" and stores true.
                if (tv_show_more.tag as? Boolean ?: isShowDes) {
                    tv_des.ellipsize = TextUtils.TruncateAt.END
                    tv_des.setLines(2)
                    tv_show_more.text = "展开"
                } else {
                    tv_des.ellipsize = null
                    tv_des.setSingleLine(false)
                    tv_show_more.text = "收起"
                }
                // The tag is read again before the flip, so the stored value is always the
                // opposite of the state the branch used.
                tv_show_more.tag = !(tv_show_more.tag as? Boolean ?: isShowDes)
            }
        })
        // This runs on layout passes until the text has been measured, because lineCount is 0
        // until then. A description shorter than two lines hides the toggle.
        tv_des.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // For example, a one-line description hides the toggle and a three-line one shows
                // it.
                if (tv_des.lineCount < 2) {
                    tv_show_more.visibility = View.GONE
                } else {
                    tv_show_more.visibility = View.VISIBLE
                }
                if (tv_des.lineCount > 0) {
                    tv_des.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        //评分
        val ratingBar = holder.getView<StarBar>(R.id.rb_rate)
        ratingBar.setClickAble(false)//设置不能点击
        // The star value is formatted to at most one decimal and then parsed. parseFloat throws
        // NumberFormatException if the string is not numeric.
        val ratingStr = BigDecimalUtils.showNoZeroOneFloorStr(resp.star)
        ratingBar.setStarMark(java.lang.Float.parseFloat(ratingStr)) //设置评分
        //评论图片
        val nlPic = holder.getView<NineGridTestLayout>(R.id.ngl_pic)
        // A null or empty picture list hides the grid.
        if (resp.underLineCommentPics != null && !resp.underLineCommentPics.isEmpty()) {
            nlPic.visibility = View.VISIBLE
            nlPic.setUrlList(resp.underLineCommentPics)
        } else {
            nlPic.visibility = View.GONE
        }

        //是否收藏
        val tv_focus_on = holder.getView<TextView>(R.id.tv_focus_on)
        //是否添加收藏 标记位1代表收藏，0代表没有收藏
        if (resp.isCollection == 1) {
            tv_focus_on.isSelected = true
        } else {
            tv_focus_on.isSelected = false
        }
        val focusCount = resp.focusCount
        // The count goes in as a string and whatever MathUtils.digitalConversion returns is shown
        // through toString.
        tv_focus_on.text = MathUtils.digitalConversion(focusCount.toString()).toString()

        val iv_recommend_blog_tag = holder.getView<ImageView>(R.id.iv_recommend_blog_tag)
        //首页推荐标示是否隐藏：1显示商家推荐 2平台推荐 3双平台推荐 0 隐藏
        when (resp.isGood) {
            0 -> iv_recommend_blog_tag.visibility = View.GONE
            1 -> {
                iv_recommend_blog_tag.visibility = View.VISIBLE
                iv_recommend_blog_tag.setImageResource(R.drawable.icon_seller_recommendation)
            }
            2 -> {
                iv_recommend_blog_tag.visibility = View.VISIBLE
                iv_recommend_blog_tag.setImageResource(R.drawable.icon_platform_recommendation)
            }
            3 -> {
                iv_recommend_blog_tag.visibility = View.VISIBLE
                iv_recommend_blog_tag.setImageResource(R.drawable.icon_double_recommendation)
            }
        }

        // These ids are reported through the adapter's item-child click listener; the actions
        // themselves are handled by that listener.
        holder.addOnClickListener(R.id.tv_share_count)// 转发
            .addOnClickListener(R.id.tv_comment_count)// 评论
            .addOnClickListener(R.id.tv_zan_count)// 点赞
            .addOnClickListener(R.id.include_shop_details)// 商家店详情
            .addOnClickListener(R.id.tv_focus_on)// 添加收藏
    }


    /**
     * 刷新列表-收藏状态
     */
    fun collectionSellerFefresh(sellId: Int, isCollection: Boolean) {
        // Every item with this sellId matches, so all comments on the same shop update. For
        // example, focusCount 5 with isCollection true becomes 6 with flag 1, and false gives 4
        // with flag 0.
        val count = data.size
        for (i in 0 until count) {
            if ((data[i] as MyCommentResp).sellId  == sellId) {
                val blog: MyCommentResp = data[i] as MyCommentResp
                if (isCollection) {
                    blog.isCollection = 1
                    //收藏+1
                    blog.focusCount = blog.focusCount + 1
                } else {
                    blog.isCollection = 0
                    //收藏-1
                    blog.focusCount = blog.focusCount - 1
                }
                // setData replaces item i and refreshes that row, which runs convert again with
                // the changed counts.
                setData(i, blog)
            }
        }
    }


    /**
     * 刷新列表-刷新点赞显示
     */
    fun zanBlogFefresh(blogId: Int, isZan: Boolean) {
        // Matches on the item id. For example, zanCount 10 becomes 11 with isZan 1 when liking, or
        // 9 with isZan 0 when unliking.
        val count = data.size
        for (i in 0 until count) {
            if ((data[i] as MyCommentResp).id == blogId) {
                val blog: MyCommentResp = data[i] as MyCommentResp
                if (isZan) {
                    blog.isZan = 1
                    //点赞+1
                    blog.zanCount = blog.zanCount + 1
                } else {
                    blog.isZan = 0
                    //点赞-1
                    blog.zanCount = blog.zanCount - 1
                }
                setData(i, blog)
            }
        }
    }

    /**
     * 刷新列表-刷新转发显示
     */
    fun shareBlogFefresh(blogId:Int) {
        // Each item with this id gets one more share; no flag changes, because sharing has no undo
        // here.
        val count = data.size
        for (i in 0 until count) {
            if ((data[i] as MyCommentResp).id == blogId) {
                val blog: MyCommentResp = data[i] as MyCommentResp
                //转发+1
                blog.shareCount = blog.shareCount + 1
                setData(i, blog)
            }
        }
    }
    /**
     * The starting state for every row's show-more button. It is true.
     */
    private var isShowDes = true

}
