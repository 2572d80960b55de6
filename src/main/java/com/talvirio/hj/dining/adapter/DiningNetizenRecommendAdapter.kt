/*
 * Shows dish recommendation tiles: each row gives its recommendation count as text and loads the
 * dish image into the head view with Glide, using diningRecommendOptions. bindRecommend returns
 * without binding when the holder or the item is null.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.glide.GlideOptionsUtil

class DiningNetizenRecommendAdapter : BaseQuickAdapter<DiningShopDishes, BaseViewHolder>(R.layout.dining_list_item_netizen_recommend, mutableListOf()) {

    override fun convert(holder: BaseViewHolder, item: DiningShopDishes?) {
        bindRecommend(holder, item)
    }

    protected fun bindRecommend(holder: BaseViewHolder?, dishes: DiningShopDishes?) {
        if (holder == null) {
            return
        }
        if (dishes == null) {
            return
        }
        val header = holder.getView<ImageView>(R.id.iv_head)
        // For example, a recommendCount of 8 reads "8人推荐".
        holder.setText(R.id.tv_desc, "${dishes.recommendCount}人推荐")
        Glide.with(mContext).load(dishes.dishImgUrl).apply(GlideOptionsUtil.diningRecommendOptions()).into(header)
    }
}
