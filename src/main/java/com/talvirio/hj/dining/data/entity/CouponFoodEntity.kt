/*
 * Wraps either a header string or one DiningSetDishItem as a row of a multi-type list, with the
 * row type fixed by whichever constructor built it.
 */
package com.talvirio.hj.dining.data.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvirio.hj.dining.data.resp.DiningSetDishItem

class CouponFoodEntity : MultiItemEntity{
    private val type:Int
    var diningSetHeader:String? =null
    var diningSetDishItem:DiningSetDishItem? = null
    companion object {
        const val TYPE_HEADER = 101
        const val TYPE_ITEM = 102
    }
    /**
     * Sets only the type, so both payload fields stay null until assigned.
     */
    constructor(type:Int){
        this.type = type
    }
    constructor(diningSetDish:DiningSetDishItem):this(TYPE_ITEM){
        this.diningSetDishItem = diningSetDish
    }
    constructor(setHeader:String):this(TYPE_HEADER){
        this.diningSetHeader = setHeader
    }
    /**
     * Gives 101 for header rows and 102 for dish rows.
     */
    override fun getItemType(): Int {
       return type
    }
}
