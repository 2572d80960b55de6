/*
 * Fetches one page of the current user's group-buy orders, filtered by a status code. The
 * resulting list is handed to the view through getOrderListCallBack, and errors go to the base
 * observer.
 */
package com.talvirio.hj.assemble.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.assemble.data.req.AssemableOrderListReq
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.view.AssemableOrderView
import com.talvirio.hj.net.AssemableRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 拼团订单逻辑
 */
class AssemableOrderPresenter : BasePresenter<AssemableOrderView>(){

    override fun onViewAttached() {
    }

    /**
     * groupbuyStatus is passed into the request unchanged, including null. A missing user ID sends
     * the user to login instead of making the request.
     */
    fun getOrderListData(groupbuyStatus:Int?,pageNo:Int) {
        if (UserInfoUtils.userIdIsNull()) {
            RouterManager.startLoginActivity(context)
            return
        }

        AssemableRepository.instance.getAssemableOrderListData(AssemableOrderListReq(
            groupbuyStatus, pageNo, 10, UserInfoUtils.userId())).compose(RxUtil.applySchedulers())
            .subscribe(object :HttpResultObserver<List<AssemableOrderListResp>>(view){
                override fun onNext(respBase: List<AssemableOrderListResp>) {
                    view.getOrderListCallBack(respBase)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

}
