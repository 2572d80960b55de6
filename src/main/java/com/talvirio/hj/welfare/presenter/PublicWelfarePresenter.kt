/*
 * Serves the welfare home screen. One call fetches the home summary for the current user, and
 * another pages through public-good entries filtered by keyword, status and type. The list call
 * uses one pageNo counter on the presenter: it is reset on refresh, advanced on load-more, and
 * stepped back when a load-more fails. Results pass through the shared scheduler transform and
 * reach the view through IPublicWelfareView callbacks.
 */
package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.req.LoveAssistranceReq
import com.talvirio.hj.welfare.data.req.WelfareHomeReq
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.data.resp.PublicWelfareResp
import com.talvirio.hj.welfare.view.IPublicWelfareView

class PublicWelfarePresenter : BasePresenter<IPublicWelfareView>() {

    /**
     * Shared by every list call, whatever the keyword, status or type; switching filters without
     * isRefresh true keeps counting from the old page.
     */
    var pageNo = 0


    override fun onViewAttached() {

    }

    fun getHomeInfo() {
        val userId = UserInfoUtils.userId()
        val req = WelfareHomeReq(userId)
        LifePlusRepository.getInstance().getPublicWelfare(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<PublicWelfareResp>(view) {
                override fun onNext(result: PublicWelfareResp) {
                    // A late response is dropped once the view is detached, so onGetHomeInfo only
                    // runs while a view is attached.
                    if (!isAttach) return
                    view.onGetHomeInfo(result)
                }
            })
    }

    fun getPublicGoodListByType(
        searchKeyword: String,
        isRefresh: Boolean = true,
        status: Int,
        type: Int
    ) {
        // A missing user id is sent as 0 instead of stopping the request.
        val userId = UserInfoUtils.userId() ?: 0
        if (isRefresh) {
            pageNo = 0
        } else {
            pageNo++
        }
        // When StrUtils.isEmpty reports the keyword empty, applyName is sent as ""; otherwise the
        // keyword goes through unchanged, so this one call covers both browsing and search.
        val req = if (StrUtils.isEmpty(searchKeyword)) {
            LoveAssistranceReq(
                applyName = "",
                pageNo = pageNo,
                status = status,
                type = type,
                userId = userId
            )
        } else {
            LoveAssistranceReq(
                applyName = searchKeyword,
                pageNo = pageNo,
                status = status,
                type = type,
                userId = userId
            )
        }
        LifePlusRepository.getInstance().getPublicGoodListByType(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<LoveAssistranceResp>>(view) {
                    override fun onNext(result: List<LoveAssistranceResp>) {
                        // isRefresh is forwarded so the view knows whether this page came from a
                        // refresh.
                        view.getPublicGoodListByType(result.toMutableList(), isRefresh)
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
}
