/*
 * Loads the details of one group-buy order by order number for the signed-in user. A successful
 * result goes to assembleOrderDetailsSuccess, and a failure is shown as a toast after the base
 * observer has handled it.
 */
package com.talvirio.hj.assemble.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.assemble.data.req.AssembleOrderDetailsReq
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq
import com.talvirio.hj.assemble.view.AssembleListDetailView
import com.talvirio.hj.net.AssemableRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 拼团订单详情
 */
class AssembleListDetailPresenter:BasePresenter<AssembleListDetailView>(){
    override fun onViewAttached() {

    }
    fun getAssembleOrderDetailsData(orderNo:String){
        // If the user ID is null, no request is made and nothing is shown. Unlike the other
        // assemble presenters, this one does not open the login screen.
        UserInfoUtils.userId()?.let {
            AssemableRepository.instance.getAssembleOrderDetailsData(AssembleOrderDetailsReq(it,orderNo))
                    .compose(RxUtil.applySchedulers()).subscribe(object :HttpResultObserver<AssembleOrderDetailsResq?>(view){
                override fun onNext(t: AssembleOrderDetailsResq) {
                    // The result is delivered only when the view passes the emptiness check, which
                    // skips the callback when no view is present.
                    if (EmptyUtils.isEmpty(view)){
                        return
                    }
                    view.assembleOrderDetailsSuccess(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The toast shows the exception's toString(), so users see the exception class
                    // name together with its message.
                    ToastUtil.showToast(e.toString())
                }
            })
        }
    }
}
