/*
 * Sends a shop report and prepares OSS access for the report screen. getOssToken asks
 * DiningOssUtil for OSS access and tells the view once it is ready. report fills a ReportShopReq
 * from its arguments and the stored user details, then sends it. Both outcomes of report reach the
 * view only while it is still attached.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.ReportShopReq
import com.talvirio.hj.dining.utils.DiningOssUtil
import com.talvirio.hj.dining.view.IDiningReportShop
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class DiningReportShopPresenter: BasePresenter<IDiningReportShop>() {

    override fun onViewAttached() {

    }

    fun getOssToken() {
        // The ok callback checks attachment because it can arrive after the view has gone.
        DiningOssUtil.getOss(contextRef.get(), object : OssCallback {
            override fun ok() {
                if (!isAttach) {
                    return
                }
                view.ossSuccess()
            }
        })
    }

    fun report(
            sellId: Int = 0,
            adviceType: String = "",
            adviceContent: String? = null,
            adviceDetailTypes: String? = null,
            adviceDetailContent: String? = null,
            advicePics: ArrayList<String>? = null
    ) {
        // Without a user id the report is not sent, and neither reportSuccess nor reportFailed is
        // called.
        val userId = UserInfoUtils.userId()
                ?: return
        val req = ReportShopReq()
        req.sellId = sellId
        req.adviceType = adviceType
        req.adviceContent = adviceContent
        req.adviceDetailTypes = adviceDetailTypes
        req.adviceDetailContent = adviceDetailContent
        req.userId = userId
        // A missing name or phone is sent as an empty string, while omitted advice fields and
        // pictures stay null.
        req.userName = UserInfoUtils.userName() ?: ""
        req.userPhone = UserInfoUtils.userPhoneNum() ?: ""
        req.advicePics = advicePics

        DiningRepository.getInstance()
                .diningReportShop(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<Any>(view) {
                    override fun onNext(t: Any) {
                        if (!isAttach) {
                            return
                        }
                        view.reportSuccess()
                    }

                    // super.onError runs first so the shared observer still does its default error
                    // handling, and then reportFailed is called only if the view is attached.
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if (!isAttach) {
                            return
                        }
                        view.reportFailed()
                    }
                })
    }
}
