/*
 * Loads the group-buy home feed for the signed-in user's location and region, one page at a time.
 * Each page is sent to the attached view through getHomeDataCallBack.
 */
package com.talvirio.hj.assemble.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.assemble.data.req.AssemableHomeReq
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp
import com.talvirio.hj.assemble.view.AssemableHomeView
import com.talvirio.hj.net.AssemableRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

/**
 * 拼团首页逻辑
 */
class AssemableHomePresenter :BasePresenter<AssemableHomeView>(){

    override fun onViewAttached() {
    }

    fun getHomeData(pageNo:Int) {
        // With no user ID there is no request. The login screen opens instead, and the view
        // receives no callback.
        if (UserInfoUtils.userIdIsNull()) {
            RouterManager.startLoginActivity(context)
            return
        }

        // The request carries the stored latitude, longitude and region, plus the caller's page
        // number with a fixed page size of 10. For example, pageNo 2 asks for page 2 of 10 items.
        AssemableRepository.instance.getAssemableHomeData(AssemableHomeReq(
            UserInfoUtils.getLat(),
            UserInfoUtils.getLng(),pageNo,10,UserInfoUtils.regionId(),
                UserInfoUtils.userId())).compose(RxUtil.applySchedulers())
            .subscribe(object :HttpResultObserver<AssemableHomeResp>(view){
                override fun onNext(respBase: AssemableHomeResp) {
                    view.getHomeDataCallBack(respBase)
                }
            })
    }
}
