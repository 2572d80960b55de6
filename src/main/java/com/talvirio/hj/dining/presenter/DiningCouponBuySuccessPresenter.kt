/*
 * Loads the details of a bought set-meal order, shows its price, name, times and QR code text on
 * the attached view, then asks the server for the current time. Control runs from diningSetDetail
 * through the repository request to dealOrderDetail. dealOrderDetail fills the view and then
 * starts getSystemTime, whose result reaches the view through dealSystemTime. Both handlers return
 * early when the view is detached, so a late response is dropped rather than shown.
 */
package com.talvirio.hj.dining.presenter

import android.annotation.SuppressLint

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.dining.data.req.OrderIdReq
import com.talvirio.hj.dining.data.resp.DiningOrderSetDetail
import com.talvirio.hj.dining.view.IDiningCouponBuySuccess
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.ShopRepository

import io.reactivex.Observable

class DiningCouponBuySuccessPresenter : BasePresenter<IDiningCouponBuySuccess>() {

    override fun onViewAttached() {
    }

    /**
     * price and activityName come from the caller and take the place of the order's own set price
     * and set name; 0.0 and an empty string mean the server values are used.
     */
    fun diningSetDetail(orderId: Int,price:Double,activityName:String) {
        DiningRepository.getInstance().diningSetDetail(OrderIdReq(orderId))
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<DiningOrderSetDetail>(view) {
                override fun onNext(diningOrderSetDetail: DiningOrderSetDetail) {
                    LogUtil.e("diningSetDetail:" + diningOrderSetDetail)
                    dealOrderDetail(diningOrderSetDetail,price,activityName)
                }
            })
    }

    /**
     * The time is read through ShopRepository, which is obtained with the presenter's context
     * rather than as a plain singleton like DiningRepository.
     */
    @SuppressLint("CheckResult")
    fun getSystemTime() {
        val repository: ShopRepository = ShopRepository.getInstance(context)
        val observable: Observable<Long> = repository.systemTime
        observable.compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<Long>(view) {
                override fun onNext(systemTime: Long) {
                    dealSystemTime(systemTime)
                }
            })
    }


    private fun dealOrderDetail(diningOrderSetDetail: DiningOrderSetDetail,price:Double,activityName:String) {
        if (!isAttach) {
            return
        }
        // The check compares exactly with 0.0, so any other value, even a negative one, is shown
        // as given; for example price 0.0 falls through to sellSetPrice.
        if (price!=0.0){
            view.showPrice(price)
        }else{
            view.showPrice(diningOrderSetDetail.sellSetPrice)
        }
        // The title always has the seller name, a line break, then the activity name if it is
        // non-empty, otherwise the set name.
        if (!StrUtils.isEmpty(activityName)){
            view.showOrderName(diningOrderSetDetail.sellName+"\n"+activityName)
        }else{
            view.showOrderName(diningOrderSetDetail.sellName+"\n"+diningOrderSetDetail.sellSetName)
        }
        view.showTime(diningOrderSetDetail.orderTime)
        view.showEndTime(DateUtils.getDateToString(diningOrderSetDetail.sellSetEndTime))
        view.showQRCode(diningOrderSetDetail.textCode)
        // The server-time request starts only after the order fields are shown, so
        // getSystemTimeSuccess always follows showQRCode for this flow.
        getSystemTime()
    }

    private fun dealSystemTime(systemTime: Long) {
        if (!isAttach) {
            return
        }
        view.getSystemTimeSuccess(systemTime)
    }
}
