/*
 * Fetches the in-restaurant label names from DiningRepository and passes them to
 * DiningInRestaurantLabelView.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.resp.DiningLabelNameResp
import com.talvirio.hj.dining.view.DiningInRestaurantLabelView
import com.talvirio.hj.net.DiningRepository

//店内标签
class DiningInRestaurantLabelPresenter :BasePresenter<DiningInRestaurantLabelView>(){

    fun diningLabelName() {
        // An empty Any() is sent as the request body, so the call carries no filter or user data.
        val req = Any()
        DiningRepository.getInstance()
                .diningLabelName(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<DiningLabelNameResp>(view){
                    override fun onNext(diningSellResponse: DiningLabelNameResp) {
                        // There is no isAttach check and no onError override, so errors get only
                        // HttpResultObserver's default handling.
                        view.diningLabelName(diningSellResponse)
                    }
                })
    }

    override fun onViewAttached() {

    }

}
