/*
 * Submits a rider evaluation for an errand order. The caller's text, anonymity flag and two grades
 * are combined with the stored user's id and name into one request, and on success the view is
 * told which order was rated.
 */
package com.talvirio.hj.errands.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.req.ErrandEvaluateReq
import com.talvirio.hj.errands.view.ErrandEvaluateView
import com.talvirio.hj.net.ErrandRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 评价
 */
class  ErrandEvaluatePresenter : BasePresenter<ErrandEvaluateView>() {
    override fun onViewAttached() {

    }

    fun errandEvaluate(orderId: String, comment: String, isAnonymous: Int ,riderServiceGrade:Int,riderSpeedGrade:Int) {
        val userId = UserInfoUtils.userId()
        // Without a logged-in user id the method returns silently: no request is sent and the view
        // gets no callback.
        if (userId != null) {
            val userName = UserInfoUtils.userName()
            val errandEvaluateReq = ErrandEvaluateReq(comment, isAnonymous, orderId, riderServiceGrade,riderSpeedGrade, userId, userName)
            ErrandRepository.instance.errandEvaluate(errandEvaluateReq).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Any>(view) {
                override fun onNext(t: Any) {
                    view.errandEvaluateSuccess(orderId)
                }

            })
        }
    }

}
