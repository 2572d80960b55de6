/*
 * Handles a shop's comment list and the actions taken on it. It loads paged comments, follows and
 * unfollows a commenter, records likes and reports shares. Each method sends one request and
 * reports success through a view callback, and failures go only to HttpResultObserver's handling.
 * The login check differs by method: userIdIsNull, a null userId(), or an SPUtil userId of 0.
 * postShare does no check.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.SPUtil
import com.talvirio.hj.dining.data.req.DiningEvaluateReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.dining.data.req.FocusReq
import com.talvirio.hj.dining.data.resp.DiningEvaluateBean
import com.talvirio.hj.dining.view.DiningShopEvaluateView
import com.talvirio.hj.found.data.req.ClickZanReq
import com.talvirio.hj.found.data.req.ShareReq
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class DiningShopEvaluatePresenter : BasePresenter<DiningShopEvaluateView>() {

    override fun onViewAttached() {
    }

    fun findSellComments(sellId: Int, page: Int, pageSize: Int) {
        // When the user is not logged in, no request is sent and no loading indicator is shown.
        if (UserInfoUtils.userIdIsNull()) {
            return
        }

        // The loading indicator appears only for the first page (page 0), so loading more does not
        // cover the list already shown; onNext hides it under the same condition.
        if (page == 0) {
            view.showLoading()
        }

        // The user id in the request comes from SPUtil, not from the UserInfoUtils check above.
        val req = DiningEvaluateReq(sellId = sellId, userId = SPUtil.getInstance().userId, pageNo = page, pageSize = pageSize)

        DiningRepository.getInstance().findSellComments(req).compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<DiningEvaluateBean>(view) {
                override fun onNext(result: DiningEvaluateBean) {
                    // The view is checked before the callback because the response can arrive
                    // after the view is gone.
                    if (EmptyUtils.isEmpty(view)) {
                        return
                    }
                    view.onFindBlogSuccess(result)

                    if (page == 0) {
                        view.hideLoading()
                    }
                }
            })
    }

    //关注美食家
    fun focusEpicure(epicureId: Int) {
        val userId = UserInfoUtils.userId()
                ?: return

        // epicureId is passed back on success so the view can update that commenter's follow
        // state.
        val req = FocusReq(userId = userId, focusUserId = epicureId)
        DiningRepository.getInstance().fouceGoto(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Any>(view) {
            override fun onNext(t: Any) {
                if (EmptyUtils.isEmpty(view)) {
                    return
                }
                view.onFocusEpicureSuccess(epicureId)
            }

        })
    }

    //取消关注美食家
    fun cancelFocusEpicure(epicureId: Int) {
        val userId = UserInfoUtils.userId()
                ?: return

        val req = FocusReq(userId = userId, focusUserId = epicureId)
        DiningRepository.getInstance().fouceCancel(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Any>(view) {
            override fun onNext(result: Any) {
                if (EmptyUtils.isEmpty(view)) {
                    return
                }
                view.onCancelFocusEpicureSuccess(epicureId)
            }
        })
    }

    //点赞
    fun clickZan(id: Int, zanState: Int) {
        // A stored user id of 0 counts as not logged in.
        if (SPUtil.getInstance().userId == 0) {
            return
        }

        val req = ClickZanReq()
        req.id = id
        req.userId = SPUtil.getInstance().userId
        LifePlusRepository.getInstance().clickZan(req).compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<Any>(view) {
                override fun onNext(result: Any) {
                    if (EmptyUtils.isEmpty(view)) {
                        return
                    }
                    // The request carries only the id and the user; the state reported to the view
                    // comes from the caller's zanState, where 1 gives true and any other value
                    // gives false.
                    if (zanState == 1) {
                        view.onClickZan(id, true)
                    } else {
                        view.onClickZan(id, false)
                    }
                }
            })

    }

    fun postShare(shareId: Int) {
        // There is no early return here: whatever userId() returns goes straight into ShareReq.
        val userId = UserInfoUtils.userId()
        val req = ShareReq(shareId, userId)
        LifePlusRepository.getInstance().postShare(req).compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<EmptyReq>(view) {
                // On success the view gets the shareId back, then hideLoading is called.
                override fun onNext(t: EmptyReq) {
                    //分享反馈
                    view.postShareCallBack(shareId)
                    view.hideLoading()
                }
            })
    }
}
