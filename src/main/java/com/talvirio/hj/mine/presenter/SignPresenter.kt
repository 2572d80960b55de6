/*
 * Sends three independent requests for the current user: getSignInfoList, getUserSign and
 * getUserSignRemind. Each one is keyed by UserInfoUtils.userId() and sends nothing when that is
 * null. The class keeps no state between calls, so the methods can be called in any order.
 */
package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.mine.data.req.UserSignRemindReq
import com.talvirio.hj.mine.data.resp.SignInfoResp
import com.talvirio.hj.mine.view.SignView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class SignPresenter : BasePresenter<SignView>() {
    override fun onViewAttached() {

    }

    fun getSignInfoList() {
        UserInfoUtils.userId()?.let {
            val req = KtUserIdReq(it)
            LifePlusRepository.getInstance().getSignInfoList(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<SignInfoResp>(view) {
                override fun onNext(result: SignInfoResp) {
                    view.getSignInfoList(result)
                }

            })
        }
    }

    fun getUserSign() {
        UserInfoUtils.userId()?.let {
            val req = KtUserIdReq(it)
            LifePlusRepository.getInstance().getUserSign(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<String>(view) {
                override fun onNext(result: String) {
                    view.getUserSign(result)
                }

                // super.onError runs first so the base observer still handles the error its own
                // way; the throwable is then also written to the log.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.e(e)
                }
            })
        }
    }

    fun getUserSignRemind(signRemind: Int) {
        UserInfoUtils.userId()?.let {
            // signRemind is sent unchanged. The string the server returns is ignored, and the view
            // is only told that the call succeeded.
            val req = UserSignRemindReq(it, signRemind)
            LifePlusRepository.getInstance().getUserSignRemind(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<String>(view) {
                override fun onNext(result: String) {
                    view.getUserSignRemind()
                }

            })
        }
    }
}
