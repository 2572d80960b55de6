/*
 * Declares two search result callbacks for a view: full mall results, which carry a refresh flag
 * and an integer type, and a separate list of easy mall results.
 */
package com.talvirio.hj.ecommerce.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp

interface ISearchMallsView : BaseView {
    fun onSearchMalls(result: ArrayList<SearchMallsResp>, isRefresh: Boolean, type: Int)
    fun onSearchEasyMalls(result: ArrayList<SearchEasyMallsResp>)
}
