/*
 * Loads a seller's dish list by seller id and hands it unchanged to the view.
 */
package com.talvirio.hj.errands.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.bean.ErrandsDishBean
import com.talvirio.hj.errands.data.req.SellIdReq
import com.talvirio.hj.errands.view.ErrandsSellerView
import com.talvirio.hj.net.ErrandRepository

class ErrandsSellerPresenter : BasePresenter<ErrandsSellerView>(){


    override fun onViewAttached() {

    }

    /**
     * Each call sends a new request, with no paging or caching, and on error onListDishInfo is not
     * called.
     */
    fun getListDishInfo(sellId: Int) {
        ErrandRepository.instance.listDishInfo(SellIdReq(sellId)).compose(RxUtil.applySchedulers()).subscribe(object :HttpResultObserver<List<ErrandsDishBean>>(view){
            override fun onNext(mList: List<ErrandsDishBean>) {
                view.onListDishInfo(mList)
            }

        })
    }
}
