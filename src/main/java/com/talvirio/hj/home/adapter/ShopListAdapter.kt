/*
 * Binds one shop search result per row: title, distance, rating, area, box highlight and header
 * image, plus a nested vertical list of its sell sets. Each bound row builds a fresh
 * ShopListChildAdapter for that list, and that adapter shows at most three sets.
 */
package com.talvirio.hj.home.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.math.DistanceFormatUtils
import com.alvilia.library.widgets.flowlayout.TagFlowLayout
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.SellSetItem
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean

class ShopListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_ts_detail_new, arrayListOf()) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindShop(helper, item as ShopSearchItemBean?)
    }

    /**
     * 商铺
     */

    protected fun bindShop(holder: BaseViewHolder?, shop: ShopSearchItemBean?) {
        // A null holder or shop returns early, so the row keeps whatever it was bound to before.
        holder ?: return
        shop ?: return

        holder.setText(R.id.tv_shop_title,shop.sellName?:"")
        var item_rc_voucher = holder.getView<TagFlowLayout>(R.id.item_rc_voucher)
        holder.setText(R.id.item_tv_range, DistanceFormatUtils.formatDistance(shop.meters, 2))
        // A null grade is treated as 0.0, and a null result from the formatter falls back to "0",
        // so the check below sees "0" whenever there is no usable grade.
        val sellHereGrade =
            BigDecimalUtils.showNoZeroOneFloorStr((if (shop.sellHereGrade == null) 0.0 else shop.sellHereGrade) as Double) ?: "0"
        val herePerCapita =   if (shop.herePerCapita == null) 0.0 else shop.herePerCapita

        // setGone's flag sets the visibility: the mark is shown with the formatted grade only when
        // the grade is not "0". Otherwise the mark is hidden and its text set to a fixed 5.0.
        if (sellHereGrade != "0"){
            holder.setGone(R.id.tv_shop_mark, true)
            holder.setText(R.id.tv_shop_mark,"评分: $sellHereGrade")

        }else{
            holder.setGone(R.id.tv_shop_mark, false)
            holder.setText(R.id.tv_shop_mark,"评分: 5.0")

        }
        holder.setText(R.id.tv_shop_desc,shop.areaName ?:"")
        // The highlight is shown only when hasBox is 1; any other value hides it.
        holder.setGone(R.id.tv_shop_highlight, shop.hasBox == 1)
        val view: RecyclerView = holder.getView(R.id.rc_voucher)
        var sellSets: List<SellSetItem?>? = shop.sellSets
        // A null or empty sellSets list hides the nested list instead of binding an empty adapter.
        if (shop.sellSets == null || shop.sellSets.isEmpty()){
            view.visibility = View.GONE
        }else{
            sellSets = if (shop.sellSets == null) ArrayList<SellSetItem?>() else sellSets
            view.visibility = View.VISIBLE
            initRecycler(view,sellSets as List<SellSetItem>)
        }

        val riv_header = holder.getView<ImageView>(R.id.riv_header)
        val requestManager = Glide.with(mContext)
        requestManager.load(shop.sellImgUrl ?: "").into(riv_header)
    }

    private fun initRecycler(
        rcVoucher: RecyclerView,
        sellSets: List<SellSetItem>
    ) {
        // A new layout manager and child adapter are set on every bind, so a recycled row drops
        // the sets of the shop it showed before.
        rcVoucher.layoutManager = LinearLayoutManager(
            mContext, RecyclerView.VERTICAL, false
        )
        val mShopListChildAdapter = ShopListChildAdapter()
        rcVoucher.adapter = mShopListChildAdapter
        mShopListChildAdapter.setNewData(sellSets)

    }

}
