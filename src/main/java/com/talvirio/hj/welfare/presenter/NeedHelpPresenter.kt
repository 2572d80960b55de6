/*
 * Pages through the help-request list for the signed-in user and passes each page to the view.
 * pageNo lives on the presenter across calls: a refresh sets it to 0, a load-more advances it
 * before the request, and a failed load-more steps it back. Overlapping calls would all change
 * this same counter.
 */
package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.req.NeedHelpReq
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.view.NeedHelpView

class NeedHelpPresenter : BasePresenter<NeedHelpView>() {

    /**
     * Page index of the most recent request; it is public, so callers can read it or reset it.
     */
    var pageNo = 0

    fun getNeedHelpGoodList(isRefresh: Boolean = true) {
        // With no user id the method returns before pageNo changes, so nothing is requested and
        // the counter keeps its value.
        val userId = UserInfoUtils.userId() ?: return
        if (isRefresh) {
            pageNo = 0
        } else {
            pageNo++
        }
        val req =
            NeedHelpReq(pageNo = pageNo, userId = userId)
        LifePlusRepository.getInstance().getNeedHelpGoodList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<LoveAssistranceResp>>(view) {
                    override fun onNext(result: List<LoveAssistranceResp>) {
                        // isRefresh is forwarded so the view knows whether this result starts a
                        // fresh list.
                        view.getNeedHelpGoodList(result.toMutableList(), isRefresh)
                    }

                    override fun onError(e: Throwable) {
                        // A failed load-more gives its page back so the next attempt asks for it
                        // again.
                        if (!isRefresh) {
                            pageNo--
                        }
                        super.onError(e)
                    }
                })
    }


    override fun onViewAttached() {

    }
}
