package com.talvirio.hj.home.view.search

import com.alvilia.library.base.BaseView
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean

interface ISearchTakeOutView : BaseView {

    /**
     * Same shape as ISearchGroupView's callback; the last argument is the response's newType.
     */
    fun searchShopCallBack(pageSize: Int, results: List<ShopSearchItemBean>, refresh: Boolean, newType: Int)
    fun hotTabCallBack(searchHotTableBean: SearchHotTableBeanNew)
    fun getSearchShops(searchShopEntities: SearchShopsEntity)
}
