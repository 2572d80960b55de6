/*
 * Binds a shop search result row from ShopSearchItemBean. The row shows the name, grade and price,
 * category and area, tag chips, a line of activity names, the logo and the distance. Each part is
 * hidden when its data is missing, and for optional text setGone shows the view only when the
 * value is present.
 */
package com.talvirio.hj.dining.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.math.DistanceFormatUtils
import com.alvilia.library.widgets.flowlayout.FlowLayout
import com.alvilia.library.widgets.flowlayout.TagAdapter
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.SellSetItem
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean
import java.util.ArrayList

class ShopListAdapter : BaseQuickAdapter<ShopSearchItemBean, BaseViewHolder>(R.layout.item_dining_shop_item, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: ShopSearchItemBean) {
        bindShopItem(helper, item)
    }

    protected fun bindShopItem(holder: BaseViewHolder?, bean: ShopSearchItemBean?) {
        if (holder == null) return
        if (bean == null) return
        holder.setText(R.id.tv_shop_title, bean.sellName?:"") //商家名称
        val hLayout:TagFlowLayout = holder.getView(R.id.tfl_dining_shop_tag) //标签
        // A null grade or price is formatted as 0.0 so the text is never null. Visibility is
        // decided separately below.
        holder.setText(R.id.tv_shop_grade, "评分: ${BigDecimalUtils.showOneFloorStr(bean.sellHereGrade?:0.0)}")
        holder.setText(R.id.tv_shop_price, "人均 ￥${BigDecimalUtils.showNoZeroTwoFloorStr(bean.herePerCapita?:0.0)}")?.let {
            // A null or exactly 0.0 grade or price counts as missing and hides that part.
            var gradeEmpty = (bean.sellHereGrade==null || bean.sellHereGrade==0.0)
            var priceEmpty = (bean.herePerCapita==null || bean.herePerCapita==0.0)
            holder.setGone(R.id.tv_shop_grade, !gradeEmpty)
            holder.setVisible(R.id.tv_shop_price, !priceEmpty)
            // The divider shows only when both grade and price are present.
            holder.setGone(R.id.tv_score_gap, !gradeEmpty && !priceEmpty) //是否显示分割线
        }
        holder.setText(R.id.tv_shop_desc, bean.categoryLabel+" }") //商家类型 "}"
        holder.setText(R.id.tv_shop_areaname,"${bean.areaName}") //商圈
        // Category and area views are shown only for non-empty values. A null areaName would
        // otherwise read "null" in its template.
        var cateVisible = bean.categoryLabel.isNullOrEmpty().not()
        holder.setGone(R.id.tv_shop_desc, cateVisible)
        var areaVisible = bean.areaName.isNullOrEmpty().not()
        holder.setGone(R.id.tv_shop_areaname, areaVisible)
        // The highlight shows only when hasBox is exactly 1.
        holder.setGone(R.id.tv_shop_highlight, bean.hasBox==1)
        //商家标签数组
        val tags: String = EmptyUtils.checkStringNull(bean.hereLabel)
        // Empty pieces from the split are dropped: "a,,b" gives chips a and b, and an empty string
        // gives no chips.
        val lables: Array<String> = tags.split(",").toTypedArray()
        var list:MutableList<String> = mutableListOf()
        for (label in lables) {
            if(label.isEmpty()) continue
            list.add(label)
        }
        hLayout.adapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout?, position: Int, label: String?): View {
                var txt =
                    LayoutInflater.from(mContext).inflate(R.layout.dining_group_info_tag, hLayout, false) as TextView
                txt.text = label
                return txt
            }
        }
        //该商家相关活动
        val sets: List<SellSetItem> = if (bean.sellSets != null) bean.sellSets else ArrayList<SellSetItem>()
        val isEmpty = sets.isEmpty()
        var builder = StringBuilder()
        // Names are joined with a trailing space each: sets "A" and "B" give "A B ".
        for (set in sets) {
            builder.append(set.sellSetName).append(" ")
        }
        holder.setText(R.id.tv_coupon_desc, builder.toString())
        val logoImageView: ImageView = holder.getView(R.id.riv_header)
        Glide.with(mContext)
            .load(bean.sellImgUrl ?: "")
            .apply(GlideOptionsUtil.diningShopListHeadOptions())
            .into(logoImageView)
        // The gap line and the coupon group show only when the shop has at least one activity.
        holder.setGone(R.id.view_gap_line, !isEmpty)
        holder.setGone(R.id.ll_group_coupon, !isEmpty)
        //距离
        holder.setText(R.id.tv_shop_distance, DistanceFormatUtils.formatDistance(bean.meters))
    }


}
