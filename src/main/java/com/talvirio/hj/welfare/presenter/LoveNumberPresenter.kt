/*
 * Fetches one page of love-ranking entries for the current user and hands it to the view, together
 * with a flag saying whether it is the first page. The caller passes the page number instead of
 * the presenter counting it. The request goes through the repository with the shared scheduler
 * transform, and results reach the view only through onNext.
 */
package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import com.talvirio.hj.welfare.data.req.ScoreLoveRankReq
import com.talvirio.hj.welfare.data.resp.LoveRankListResp
import com.talvirio.hj.welfare.view.ILoveNumberView

class LoveNumberPresenter : BasePresenter<ILoveNumberView>() {


    override fun onViewAttached() {

    }

    companion object {
        private var pageNo = 0
    }

    fun getScoreLoveRank(type: Int, isRefresh: Boolean) {

    }

    /**
     * Always asks for a page of 10 ranking entries, sending page as pageNo.
     */
    fun getScoreLoveRank(type: Int, page: Int) {

        // The user id is passed on exactly as UserInfoUtils.userId() returns it, with no fallback
        // value, unlike the presenters that send 0.
        val userId = UserInfoUtils.userId()
        val req =
            ScoreLoveRankReq(type = type, pageNo = page, pageSize = 10, userId = userId)
        LifePlusRepository.getInstance().scoreLoveRank(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<LoveRankListResp>(view) {
                override fun onNext(result: LoveRankListResp) {
                    // pageNo 0 reaches the view as true and any other value as false.
                    if (page == 0) {
                        view.getScoreLoveRankListByType(result, true)
                    } else {
                        view.getScoreLoveRankListByType(result, false)
                    }
                }
            })

    }


}
