/*
 * Loads the user's love-value records ten at a time for a given type and query date, and also
 * fetches the server time for the view. pageNo only advances after a page has been delivered to an
 * attached view. A failed or dropped response therefore leaves pageNo on the same page for the
 * next request.
 */
package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.req.TotalLoveValueReq
import com.talvirio.hj.welfare.data.resp.TotalLoveValueResp
import com.talvirio.hj.welfare.view.ITotalLoveValueView

class TotalLoveValuePresenter : BasePresenter<ITotalLoveValueView>() {


    override fun onViewAttached() {

    }

    private var pageNo = 0


    fun getUserScoreList(type: Int, queryDate: String, isRefresh: Boolean) {
        // Only a refresh resets the page. A load-more reuses pageNo as the last successful
        // response left it; for example, after pages 0 and 1 arrive, the next load-more sends 2.
        if (isRefresh) {
            pageNo = 0;
        }
        val userId = UserInfoUtils.userId()
        val req = TotalLoveValueReq(userId, type, queryDate, pageNo, 10)

        LifePlusRepository.getInstance().getUserScoreList(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<TotalLoveValueResp>(view) {
                override fun onNext(result: TotalLoveValueResp) {
                    if (!isAttach) return
                    view.onUserScoreList(result, isRefresh)
                    // Incremented after the view gets the page rather than before the request, so
                    // an error never needs to undo it.
                    pageNo++
                }
            })
    }

    fun getSystemTime() {
        LifePlusRepository.getInstance().systemTime
            .compose(RxUtil.applySchedulers())
            .compose(RxUtil.applyDispose(view))
            .subscribe(object : HttpResultObserver<Long>(view) {
                override fun onNext(t: Long) {
                    view.onGetSystemTime(t)
                }
            })
    }
}
