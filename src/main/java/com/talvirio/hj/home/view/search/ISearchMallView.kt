/*
 * View contract for mall search: onSearchMalls receives a list of mall results with a refresh flag
 * and a type, and onSearchEasyMalls receives one SearchMallEntity.
 */
package com.talvirio.hj.home.view.search

import com.alvilia.library.base.BaseView
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.home.data.entity.SearchMallEntity
import java.util.ArrayList

interface ISearchMallView : BaseView {


    fun onSearchMalls(result: ArrayList<SearchMallsResp>, isRefresh: Boolean, type: Int)

    fun onSearchEasyMalls(result: SearchMallEntity)
}
