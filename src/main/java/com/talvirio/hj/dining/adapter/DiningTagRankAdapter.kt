/*
 * Binds one ranked shop row per RankListReq: name, category and area, distance in km, a score and
 * per-capita line, logo, tag chips, collect state and count, and a "TOP n" badge styled by
 * position. Taps on the collect area go to the registered onFouceClickListener. Taps on the whole
 * row open DiningShopInfoActivity with the shop's sellId. Listeners and view states are set again
 * on each bind, so a recycled row does not keep the previous item's values.
 */
package com.talvirio.hj.dining.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.StrUtils
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.talvirio.hj.R
import com.talvirio.hj.dining.activity.DiningShopInfoActivity
import com.talvirio.hj.dining.data.resp.RankListReq
import java.math.BigDecimal

class DiningTagRankAdapter :
    BaseQuickAdapter<RankListReq, BaseViewHolder>(R.layout.dining_list_item_tag_rank, arrayListOf<RankListReq>()) {

    /**
     * Receives the tapped row's item when the collect area is clicked. The adapter changes no icon
     * or count itself, so a new state shows only after the row is bound again.
     */
    interface onFouceClickListener {
        fun fouceClick(item: RankListReq?)
    }

    /**
     * Stays null until setOnFouceClick is called; until then, clicks on the collect area do
     * nothing.
     */
    var callBack: onFouceClickListener? = null
    override fun convert(helper: BaseViewHolder, item: RankListReq) {
        bindRankItem(helper, item)
    }

    fun setOnFouceClick(callBack: onFouceClickListener) {
        this.callBack = callBack
    }

    //绑定信息
    protected fun bindRankItem(holder: BaseViewHolder?, rankItem: RankListReq?) {
        // With no item or no holder, the row is left as it was.
        if (rankItem == null || holder == null) return
        //添加底线
        if (holder.adapterPosition == itemCount - 1) holder.setVisible(R.id.item_rank_line, false) else holder.setVisible(
            R.id.item_rank_line,
            true
        )
        // The score is truncated, not rounded, to one decimal: a sellGrade of 4.87 shows as 4.8.
        val score = BigDecimal(rankItem.sellGrade).setScale(1, BigDecimal.ROUND_DOWN).toDouble()
        // Divides by 1000 and truncates to one decimal, so a distance of 1567 becomes 1.5 and the
        // text reads "1.5km".
        val dis = BigDecimal(rankItem.distance).divide(BigDecimal(1000)).setScale(1, BigDecimal.ROUND_DOWN)
        holder.setText(R.id.tv_shop_title, "" + rankItem.sellName)
            .setText(R.id.tv_shop_desc, rankItem.categoryName + "  " + rankItem.areaName)
            .setText(R.id.tv_shop_highlight, "" + dis + "km")
        // Picks the grade text. Both values give "评分: 4.8   |    人均 ￥60", one value gives only its
        // own part, and neither hides the view. A score that truncates to 0.0, such as 0.04,
        // counts as missing.
        if (rankItem.perCapita > 0 && score > 0) {
            holder.setVisible(R.id.tv_shop_grade, true)
            var scoreAndPrice = String.format("评分: %s   |    人均 ￥%s", score, rankItem.perCapita)
            holder.setText(R.id.tv_shop_grade, scoreAndPrice)
        } else if (rankItem.perCapita > 0) {
            holder.setVisible(R.id.tv_shop_grade, true)
            holder.setText(R.id.tv_shop_grade, String.format("人均 ￥%s", rankItem.perCapita))
        } else if (score > 0) {
            holder.setVisible(R.id.tv_shop_grade, true)
            holder.setText(R.id.tv_shop_grade, String.format("评分: %s", score))
        } else {
            holder.setVisible(R.id.tv_shop_grade, false)
        }
        val logoImageView: ImageView = holder.getView(R.id.riv_header)
        Glide.with(mContext).load(rankItem.sellPic).into(logoImageView)
        // A focused value of 0 shows the uncollected icon; any other value shows the collected
        // one.
        if (rankItem.focused == 0) holder.setImageResource(
            R.id.item_rank_like,
            R.drawable.dining_ic_uncollect
        ) else holder.setImageResource(
            R.id.item_rank_like, R.drawable.dining_ic_collect
        )
        val flowTag =
            holder.getView<TagFlowLayout>(R.id.tfl_dining_shop_tag)
        //标签
        if (!StrUtils.isEmpty(rankItem.hereLabel)) {
            // Each comma-separated label becomes one chip, so "a,b" gives two chips.
            val split = rankItem.hereLabel?.split(",")
            flowTag.visibility = View.VISIBLE
            if (split != null) {
                flowTag.setAdapter(object : TagAdapter<String?>(split) {
                    override fun getView(parent: FlowLayout?, position: Int, label: String?): View {
                        val txt = LayoutInflater.from(mContext)
                            .inflate(R.layout.dining_group_rank_tag, flowTag, false) as TextView
                        txt.text = label
                        return txt
                    }
                })
            }
        } else {
            // INVISIBLE rather than GONE, so the tag row keeps its space when there are no labels.
            flowTag.visibility = View.INVISIBLE
        }
        //监听收藏，取消收藏
        holder.getView<View>(R.id.item_rank_likeall).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Hands over the item captured at this bind, which is the row's current item.
                if (callBack != null) callBack!!.fouceClick(rankItem)
            }
        })
        holder.setText(
            R.id.item_rank_like_count,
            "" + rankItem.focus
        )
        // Position 0 reads "TOP 1". Positions 0 to 2 get item_rank_left_bg and later ones get
        // item_rank_left_3bg.
        val left = holder.getView<TextView>(R.id.item_rank_topcount)
        left.text = String.format("TOP %s", holder.adapterPosition + 1)
        //设置左边颜色
        if (holder.adapterPosition <= 2) left.setBackgroundResource(R.drawable.item_rank_left_bg) else left.setBackgroundResource(
            R.drawable.item_rank_left_3bg
        )
        holder.itemView.setOnClickListener {
            DiningShopInfoActivity.goToPage(mContext, rankItem.sellId)
        }
    }
}
