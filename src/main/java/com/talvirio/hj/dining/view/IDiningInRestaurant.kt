package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.entity.ShopType
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean

import java.util.ArrayList

interface IDiningInRestaurant : BaseView {


    /**
     * The shop results and the refresh flag arrive together in one call.
     */
    fun showShopList(results: List<ShopSearchItemBean>, isRefresh: Boolean)

    fun showCategories(results: List<ShopType>)

    fun showLabels(datas: ArrayList<ShopType>)
}
