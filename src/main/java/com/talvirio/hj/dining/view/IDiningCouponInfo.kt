/*
 * Callbacks through which a coupon detail screen receives each piece of its content separately:
 * title, shop, sales, prices, dish list, usage terms, tags and other sets.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.entity.CouponFoodEntity
import com.talvirio.hj.dining.data.resp.DiningSetInfoDetailResp
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp

import java.util.ArrayList

interface IDiningCouponInfo : BaseView {

    fun showTitle(title: String)

    fun showShopName(shopName: String)

    fun showSellNums(sellNums: Int)

    fun showSetPrice(price: Double)

    fun showSetMarketPrice(price: Double)

    /**
     * Takes a mutable java.util.ArrayList rather than a read-only List, so implementations can
     * keep it or change it.
     */
    fun showDishList(dishList: ArrayList<CouponFoodEntity>)

    fun showUseTime(time: String)

    fun showValidityPeriod(time: String)

    fun showUseRule(rules: String)

    fun showFootView(values: ArrayList<String>)

    fun initShareClick(sellSetsInfoDetailResp: DiningSetInfoDetailResp)

    fun resetTagFlow(tags: ArrayList<String>)

    /**
     * Unlike the ArrayList parameters, the other sets arrive as a read-only List.
     */
    fun showSellSets(sellSetsInfoDetailResp: List<DiningSetInfoItemResp>)

    fun showUselessDay(uselessDay: String)

    fun showHolidayUseable(useable: String)
}
