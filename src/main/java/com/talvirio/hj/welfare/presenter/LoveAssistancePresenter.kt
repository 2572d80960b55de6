package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.req.LoveAssistranceReq
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp
import com.talvirio.hj.welfare.view.LoveAssistanceView

class LoveAssistancePresenter : BasePresenter<LoveAssistanceView>() {

    /**
     * Zero-based page index of the last page requested, shared by both jump types.
     */
    var pageNo = 0

    override fun onViewAttached() {
    }

    fun getPublicGoodListByType(
        jumpType: String,
        searchKeyword: String,
        isRefresh: Boolean = true,
        status: Int,
        type: Int
    ) {
        val userId = UserInfoUtils.userId() ?: 0
        // isRefresh true restarts at page 0, false asks for the next page. For example, a refresh
        // then two load-mores send pages 0, 1 and 2.
        if (isRefresh) {
            pageNo = 0
        } else {
            pageNo++
        }
        var req: LoveAssistranceReq? = null
        if (StrUtils.isEquals(jumpType, "loveAssistance")) {
            req =
                LoveAssistranceReq(
                    applyName = searchKeyword,
                    pageNo = pageNo,
                    status = status,
                    type = type,
                    userId = userId
                )
        } else if (StrUtils.isEquals(jumpType, "loveAssistanceSearch")) {
            // 搜索
            if (StrUtils.isEmpty(searchKeyword)) {
                // An empty keyword in search mode shows an empty list and sends no request, though
                // pageNo has already been reset or advanced.
                getView().getEmptyList(isRefresh)
                return
            }
            req =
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
            .subscribe(object : HttpResultObserver<List<LoveAssistranceResp>>(getView()) {
                override fun onNext(result: List<LoveAssistranceResp>) {
                    // isRefresh is forwarded so the view knows whether this page came from a
                    // refresh.
                    getView().getPublicGoodListByType(result.toMutableList(), isRefresh)
                }

                override fun onError(e: Throwable) {
                    // A failed load-more gives its page back so the next attempt asks for it again.
                    if (!isRefresh) {
                        pageNo--
                    }
                    super.onError(e)
                }
            })
    }
}
