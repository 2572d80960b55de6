/*
 * BaseQuickAdapter that binds each GoodListBean row. It shows the good's name, the exchange points
 * formatted through a string resource, and the good's image loaded with Glide.
 */
package com.talvirio.hj.integral.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.integral.data.resp.GoodListBean

/**
 * Goods of the points centre; "exchange now" is reported as a child click.
 */
class IntegralGoodAdapter(layoutResId: Int, data: List<GoodListBean>?) : BaseQuickAdapter<GoodListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: GoodListBean) {
        helper.setText(R.id.tv_goodName, item.goodName)
        // exchangeIntegral fills the format argument of integral_points_count.
        helper.setText(R.id.tv_exchangeIntegral, mContext.getString(R.string.integral_points_count, item.exchangeIntegral))
        Glide.with(mContext).load(item.goodImg).into(helper.getView<ImageView>(R.id.iv_good_image))
        // Registers the button for the adapter's child-click callback, so the host receives taps
        // through its OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_get_right_now)
    }
}
