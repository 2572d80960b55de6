/*
 * Binds selectable dish rows for choosing recommended dishes. The marker's selected state follows
 * isRecommend, the dish image loads through Glide with diningRecommendOptions, and the name and
 * price are set. convert delegates to bindDish, which returns early when the holder or the entity
 * is null.
 */
package com.talvirio.hj.dining.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningRecommendDishEntity
import com.talvirio.hj.glide.GlideOptionsUtil

/**
 * 选择推荐菜品的Adapter
 */
class DiningSelectRecommendDishAdapter : BaseQuickAdapter<DiningRecommendDishEntity, BaseViewHolder>(R.layout.dining_list_item_select_recommend_dish, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: DiningRecommendDishEntity?) {
        bindDish(holder, item)
    }

    protected fun bindDish(holder: BaseViewHolder?, entity: DiningRecommendDishEntity?) {
        if (holder == null) {
            return
        }
        if (entity == null) {
            return
        }
        val ivDishSelect = holder.getView<ImageView>(R.id.iv_dish_select)
        // Only a value of exactly true marks the selector selected; every other value shows as
        // unselected.
        ivDishSelect.setSelected(entity.isRecommend == true)
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        Glide.with(mContext).load(entity.dishImgUrl)
            .apply(GlideOptionsUtil.diningRecommendOptions()).into(ivImage)
        holder.setText(R.id.tv_name, entity.dishName)
        // The price is formatted by BigDecimalUtils.showNoZeroTwoFloorStr and shown after a ￥
        // prefix with no space.
        holder.setText(R.id.tv_price, "￥" + BigDecimalUtils.showNoZeroTwoFloorStr(entity.dishSellPrice))
    }
}
