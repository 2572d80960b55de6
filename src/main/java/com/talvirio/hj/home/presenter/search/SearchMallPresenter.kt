/*
 * Presenter for mall search that chooses one of two requests from the type argument. Type 0 runs a
 * paged keyword search, and any other value runs a lighter search that sends the app version name
 * instead of paging. Both results are dropped once the presenter is no longer attached, and
 * otherwise go to ISearchMallView.
 */
package com.talvirio.hj.home.presenter.search

import com.blankj.utilcode.util.AppUtils
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.ecommerce.data.req.SearchMallsReq
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.home.data.entity.SearchMallEntity
import com.talvirio.hj.home.view.search.ISearchMallView
import com.talvirio.hj.net.LifePlusRepository

class SearchMallPresenter : BasePresenter<ISearchMallView>() {

    /**
     * Only this value selects the paged search; getSearchMalls compares type against it.
     */
    private var KEYBOARD_SEARCH = 0
    private val REAL_TIME_SEARCH = 1

    override fun onViewAttached() {

    }

    /**
     * Example: type 0 with pageNow 3 calls getSearchComplexMalls. Type 1, or any other value,
     * calls getSearchEasyMalls, where pageNow is ignored.
     */
    fun getSearchMalls(keyWord: String, pageNow: Int, type: Int) {
        if (type == KEYBOARD_SEARCH) {
            getSearchComplexMalls(keyWord, pageNow, type)
        }else {
            getSearchEasyMalls(keyWord)
        }
    }
    /**
     * Fetches 10 malls per page for the keyword and passes type through to the view unchanged.
     */
    fun getSearchComplexMalls(keyWord: String, pageNow: Int, type: Int) {
        val req = SearchMallsReq()
        req.setKeyword(keyWord)
        req.setPageNow(pageNow)
        req.setPageSize(10)
        LifePlusRepository.getInstance().getSearchMalls(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ArrayList<SearchMallsResp>>(view) {
                override fun onNext(result: ArrayList<SearchMallsResp>) {
                    if (!isAttach()) {
                        return
                    }
                    // The boolean is true only for page 0, so the view can tell a first page apart
                    // from a further page.
                    if (pageNow == 0) {
                        view.onSearchMalls(result, true , type)
                    } else {
                        view.onSearchMalls(result, false, type)
                    }
                }
            })
    }


    fun getSearchEasyMalls(keyWord: String) {
        val req = SearchMallsReq()
        req.setKeyword(keyWord)
        // The app's version name is sent as the API version for this request.
        req.setApiVersion(AppUtils.getAppVersionName())
        LifePlusRepository.getInstance().getSearchEasyMallsVersion340(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<SearchMallEntity>(view) {
                override fun onNext(result: SearchMallEntity) {
                    if (!isAttach()) {
                        return
                    }
                    view.onSearchEasyMalls(result)
                }
            })
    }
}
