package com.talvirio.hj.home.view.search

import com.alvilia.library.base.BaseView
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean

interface ISearchGroupView : BaseView {

    /**
     * Delivers one page of shop results. The total shopCount comes with it, where
     * ISearchTakeOutView passes newType instead.
     */
    fun searchShopCallBack(pageSize: Int, results: List<ShopSearchItemBean>, refresh: Boolean, shopCount: Int)
    fun hotTabCallBack(searchHotTableBean: SearchHotTableBeanNew)
    fun getSearchShops(searchShopEntities: SearchShopsEntity)
}
