/*
 * Binds each recommended dish as a Glide-loaded image from dishImgUrl, using
 * diningRecommendOptions, plus a caption that counts the people who recommend it.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.glide.GlideOptionsUtil

class RecommendFoodsAdapter :
    BaseQuickAdapter<DiningShopDishes, BaseViewHolder>(R.layout.dining_list_item_recommend_foods, arrayListOf()) {

    override fun convert(helper: BaseViewHolder, item: DiningShopDishes) {
        bindRecommendFood(helper, item)
    }

    protected fun bindRecommendFood(holder: BaseViewHolder?, dishes: DiningShopDishes?) {
        // With a missing holder or dish, binding stops and the row keeps its earlier content.
        if (holder == null) return
        if (dishes == null) return
        val headImageView: ImageView = holder.getView(R.id.iv_head)
        // A recommendCount of 12 gives the caption "12人推荐".
        holder.setText(R.id.tv_desc, dishes.recommendCount.toString() + "人推荐")
        Glide.with(mContext)
            .load(dishes.dishImgUrl)
            .apply(GlideOptionsUtil.diningRecommendOptions())
            .into(headImageView)
    }
}
