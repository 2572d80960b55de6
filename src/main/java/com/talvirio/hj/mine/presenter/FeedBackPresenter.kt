/*
 * Asks the server for a count for the signed-in user and passes that integer to the view's
 * getRedCount. The request goes out only when UserInfoUtils.userId() returns a non-null id, and
 * RxUtil.applySchedulers is applied before the observer receives the result.
 */
package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.mine.view.FeedBackView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class FeedBackPresenter: BasePresenter<FeedBackView>(){
    override fun onViewAttached() {

    }
    fun hasReaTips(){
        UserInfoUtils.userId()?.let {
            val req = KtUserIdReq(it)
            LifePlusRepository.getInstance().hasReaTips(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<Int>(view) {
                override fun onNext(t: Int) {
                    // When EmptyUtils reports the view as empty, the count is dropped instead of
                    // being passed to it.
                    if (EmptyUtils.isEmpty(view)){
                        return
                    }
                    view.getRedCount(t)
                }
            })
        }
    }

}
