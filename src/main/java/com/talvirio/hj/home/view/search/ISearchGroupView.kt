package com.talvirio.hj.home.view.search

import com.alvilia.library.base.BaseView
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean

interface ISearchGroupView : BaseView {

    /**
     * Delivers one page of shop results together with the response's newType (0 when it has none),
     * as ISearchTakeOutView does.
     */
    fun searchShopCallBack(pageSize: Int, results: List<ShopSearchItemBean>, refresh: Boolean, newType: Int)
    fun hotTabCallBack(searchHotTableBean: SearchHotTableBeanNew)
    fun getSearchShops(searchShopEntities: SearchShopsEntity)
}
