/*
 * Fetches the signed-in user's profile by combining UserInfoUtils.userId() and
 * UserInfoUtils.regionId() into one request. The PersonalResp goes to the view unchanged, and
 * nothing is sent when there is no user id.
 */
package com.talvirio.hj.mine.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.mine.data.req.KtUserRegionIdReq
import com.talvirio.hj.mine.data.resp.PersonalResp
import com.talvirio.hj.mine.view.IPersonalView
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class PersonalPresenter: BasePresenter<IPersonalView>(){
    override fun onViewAttached() {

    }

    fun getUserInfo(){
        UserInfoUtils.userId()?.let{
            val req = KtUserRegionIdReq(it, UserInfoUtils.regionId())
            LifePlusRepository.getInstance().getUserInfo(req).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<PersonalResp>(view) {
                override fun onNext(t: PersonalResp) {
                    view.getUserInfo(t)
                }

            })
        }
    }
}
