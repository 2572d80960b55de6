/*
 * Renders one flat list that mixes header rows and dish rows for a set coupon's food list. init
 * registers a layout for each item type, so the multi-item base adapter can inflate the right
 * view. convert then sends each entity to dealHeader or dealItem by that same type and ignores any
 * other type. Null entities or holders are skipped.
 */
package com.talvirio.hj.dining.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.BigDecimalUtils
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.CouponFoodEntity

class DiningCouponFoodListAdapter : BaseMultiItemQuickAdapter<CouponFoodEntity, BaseViewHolder>(mutableListOf()) {
    /**
     * Registration happens in init so the type-to-layout map is complete before any row is
     * created.
     */
    init {
        // 101: 头部, 102: 菜品
        addItemType(CouponFoodEntity.TYPE_HEADER, R.layout.dining_list_header_coupon_food)
        addItemType(CouponFoodEntity.TYPE_ITEM, R.layout.dining_list_item_coupon_food)
    }

    override fun convert(holder: BaseViewHolder, item: CouponFoodEntity?) {
        dispatchItem(holder, item)
    }

    protected fun dispatchItem(holder: BaseViewHolder?,
                               entity: CouponFoodEntity?) {
        if (entity == null) {
            return
        }
        if (holder == null) {
            return
        }
        val itemType = entity.getItemType()
        when (itemType) {
            CouponFoodEntity.TYPE_HEADER -> dealHeader(holder, entity)
            CouponFoodEntity.TYPE_ITEM -> dealItem(holder, entity)
            else -> { }
        }
    }

    private fun dealHeader(helper: BaseViewHolder, item: CouponFoodEntity) {
        val diningSetHeader = item.diningSetHeader
        // A null header becomes an empty string, so a recycled header row never shows an older
        // title.
        helper.setText(R.id.tv_head, if(diningSetHeader == null) "" else diningSetHeader)
    }

    private fun dealItem(helper: BaseViewHolder, item: CouponFoodEntity) {
        val diningSetDishItem = item.diningSetDishItem
        // Dish rows with no dish data return before any text is set, so they keep whatever the
        // recycled view last showed.
        if (diningSetDishItem == null) {
            return
        }
        // The name is followed by the count in brackets, for example "Rice (2份)".
        helper.setText(R.id.tv_food_name, diningSetDishItem.dishName + " (" + diningSetDishItem.dishNumber + "份)")

        // The line total is unit price times count, worked out with BigDecimalUtils.mul. For
        // example, price 12.5 with number 2 gives 25, shown after a ¥ prefix.
        val totalPrice = BigDecimalUtils.mul(diningSetDishItem.dishPrice, diningSetDishItem.dishNumber)
        helper.setText(R.id.tv_food_price, "¥${BigDecimalUtils.showNoZeroStr(totalPrice)}")
    }
}
