/*
 * Callbacks for a paged recommended-dish list: deliver the dishes, complete one load-more, or
 * signal the end of load-more.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.DiningShopDishes

import java.util.ArrayList

interface IDiningNetizenRecommend : BaseView {

    fun showRecommendDishes(shopDishes: ArrayList<DiningShopDishes>)

    fun listLoadMoreComplete()

    fun loadMoreEnd()
}
