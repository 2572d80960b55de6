/*
 * Fills the home page's staggered grid of sell items. Each card's image container gets a height
 * chosen by position, then Glide loads the cover image, and the name, description and formatted
 * distance are set.
 */
package com.talvirio.hj.errands.adapter

import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.alvilia.library.utils.math.DistanceFormatUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.talvirio.hj.R
import com.talvirio.hj.errands.data.bean.SellListBean
import com.talvirio.hj.glide.GlideOptionsUtil

class WaterFallAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_errand_home_page, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindSell(helper, item as SellListBean?)
    }

    protected fun bindSell(holder: BaseViewHolder?, bean: SellListBean?) {


        // Both the holder and the bean are asserted non-null, so a null item throws
        // NullPointerException.
        val iv = holder!!.getView<RoundedImageView>(R.id.iv_image)
        val rl = holder.getView<RelativeLayout>(R.id.rl_image)
        val params = rl.layoutParams

        // the item at position 1 is shorter to stagger the waterfall layout
        if (holder.adapterPosition == 1) {
            params.height = dip2Px(115f)
        } else {
            params.height = dip2Px(150f)
        }


        // Reassigning the params makes the view request a new layout with the height chosen above.
        rl.layoutParams = params

        Glide.with(mContext)
                .load(bean!!.sellImgUrlOne)
                .apply(GlideOptionsUtil.getDishImageOptions())
                .into(iv)

        // The distance is multiplied by 1000 before formatting, e.g. 1.2 becomes 1200.
        holder.setText(R.id.tv_name, bean.sellName)
                .setText(R.id.tv_desc, bean.sellIntroduction)
                .setText(R.id.tv_distance, DistanceFormatUtils.formatDistance(BigDecimalUtils.mul(bean.distance, 1000)))
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 115 dp at density 2.0
     * gives 230.5, so 230 px.
     */
    private fun dip2Px(dip: Float): Int {
        val scale = mContext.resources.displayMetrics.density
        return (dip * scale + 0.5f).toInt()
    }
}
