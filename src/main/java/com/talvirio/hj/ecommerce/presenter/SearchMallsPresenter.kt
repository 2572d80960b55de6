/*
 * Runs two kinds of item search. A keyboard submit (type 0) fetches paged full results, and any
 * other type fetches quick matches by keyword alone. Both paths call showLoading before the
 * request and hideLoading when a result arrives, then deliver it only if the view is still
 * attached.
 */
package com.talvirio.hj.ecommerce.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.ecommerce.data.req.SearchMallsReq
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.ecommerce.view.ISearchMallsView
import com.talvirio.hj.net.LifePlusRepository

class SearchMallsPresenter : BasePresenter<ISearchMallsView>() {
    override fun onViewAttached() {

    }

    private var KEYBOARD_SEARCH = 0 //点击键盘search
    private val REAL_TIME_SEARCH = 1//搜索框实时检索

    fun getSearchMalls(keyWord: String, pageNow: Int, type: Int) {
        // Only 0 selects the paged search; 1 or any other value falls through to the quick search.
        if (type == KEYBOARD_SEARCH) {
            getSearchComplexMalls(keyWord, pageNow, type)
        } else {
            getSearchEasyMalls(keyWord)
        }

    }

    fun getSearchComplexMalls(keyWord: String, pageNow: Int, type: Int) {
        val req = SearchMallsReq()
        req.keyword = keyWord
        req.pageNow = pageNow
        req.pageSize = 10
        view.showLoading()
        LifePlusRepository.getInstance().getSearchMalls(req).compose(
            RxUtil.applySchedulers()
        ).subscribe(object : HttpResultObserver<ArrayList<SearchMallsResp>>(view) {
            override fun onNext(result: ArrayList<SearchMallsResp>) {
                // hideLoading runs before the attach check, so it is called even when the result
                // is then dropped.
                view.hideLoading()
                if (!isAttach) {
                    return
                }
                // Page 0 is reported as a refresh, and type is passed back so the view can tell
                // which search produced the list.
                if (pageNow == 0) {
                    view!!.onSearchMalls(result, true, type)
                } else {
                    view!!.onSearchMalls(result, false, type)
                }
            }

        })
    }

    /**
     * Sends only the keyword, with no page number or page size.
     */
    fun getSearchEasyMalls(keyWord: String) {
        val req = SearchMallsReq()
        req.keyword = keyWord
        view.showLoading()
        LifePlusRepository.getInstance().getSearchEasyMalls(req).compose(
            RxUtil.applySchedulers()
        ).subscribe(object : HttpResultObserver<ArrayList<SearchEasyMallsResp>>(view) {
            override fun onNext(result: ArrayList<SearchEasyMallsResp>) {
                view.hideLoading()
                if (!isAttach) {
                    return
                }
                view!!.onSearchEasyMalls(result)

            }

        })
    }
}
