/*
 * Sends a food-safety complaint about a seller and tells IDiningFoodSafetyReport whether it went
 * through. report copies its arguments and the current user's id, name and phone into a
 * ReportShopReq, then posts it through DiningRepository. Both result callbacks return early when
 * isAttach is false.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.ReportShopReq
import com.talvirio.hj.dining.view.IDiningFoodSafetyReport
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

// 外卖食品安全报告
class DiningFoodSafetyReportPresenter :BasePresenter<IDiningFoodSafetyReport>(){
    /**
     * Every parameter has a default, so callers pass only what they have. sellId defaults to 0 and
     * the others to null, and these go into the request unchanged.
     */
    fun report(
            sellId: Int = 0,
            adviceContent: String? = null,
            adviceDetailTypes: String? = null,
            adviceDetailContent: String? = null,
            advicePics: ArrayList<String>? = null
    ) {
        val userId = UserInfoUtils.userId()

        userId?.let {
            val reportShopReq = ReportShopReq()
            reportShopReq.sellId = sellId
            // This category is fixed, so every report from this presenter is filed as a
            // food-safety complaint whatever the other arguments say.
            reportShopReq.adviceType = "食品安全类投诉"
            reportShopReq.adviceContent = adviceContent
            reportShopReq.adviceDetailTypes = adviceDetailTypes
            reportShopReq.adviceDetailContent = adviceDetailContent
            reportShopReq.userId = it
            reportShopReq.userName = UserInfoUtils.userName()?:""
            reportShopReq.userPhone = UserInfoUtils.userPhoneNum()?:""
            reportShopReq.advicePics = advicePics

            DiningRepository.getInstance()
                    .diningReportShop(reportShopReq)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(object :HttpResultObserver<Any>(view){
                        // The response body is ignored, and any successful emission counts as a
                        // submitted report.
                        override fun onNext(t: Any) {
                            if (!isAttach)
                                return
                            view.reportSuccess()
                        }
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            if (!isAttach)
                                return
                            view.reportFailed()
                        }
                    })
        }

    }

    override fun onViewAttached() {

    }
}
