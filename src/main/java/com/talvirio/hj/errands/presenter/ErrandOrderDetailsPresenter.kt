/*
 * Drives an errand order detail screen with three independent network calls keyed by order id,
 * each wrapping the id in a CancelOrderReq and passing results back to the view. Loading details
 * hands the whole response to the view, and cancelling reports success or failure with the order
 * id. Confirming receipt reuses the cancel-success callback.
 */
package com.talvirio.hj.errands.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.view.ErrandOrderDetailsView
import com.talvirio.hj.net.ErrandRepository
import com.talvirio.hj.serve.data.req.CancelOrderReq

class ErrandOrderDetailsPresenter : BasePresenter<ErrandOrderDetailsView>() {
    override fun onViewAttached() {
    }
    fun orderDetails(orderId:String){
        val detailsReq=CancelOrderReq(orderId)
        ErrandRepository.instance.orderDetails(detailsReq).compose(RxUtil.applySchedulers()).subscribe(object :HttpResultObserver<ErrandOrderListResp>(view){
            override fun onNext(t: ErrandOrderListResp) {
                view.orderDetails(t)
            }
        })
    }

    fun cancelOrder(orderId:String){
        ErrandRepository.instance.cancelOrder(CancelOrderReq(orderId)).compose(RxUtil.applySchedulers()).subscribe(
                object :HttpResultObserver<Any>(view){
            override fun onNext(t: Any) {
                // Returns without touching the view when it is empty, so a response that arrives
                // after the screen is gone is dropped.
                if (EmptyUtils.isEmpty(view)){return}
               view.cancelOrderSuccess(orderId)
            }

            // Overrides onError without calling super, so only this handler runs; a throwable with
            // no message is passed on as the text "null".
            override fun onError(e: Throwable) {
                LogUtil.e("message=="+e.message)
                view?.cancelOrderFailure(e.message.toString(),orderId)
            }
        }
        )


    }

    fun confirmReceipt(orderId: String) {
        ErrandRepository.instance.confirmReceipt(CancelOrderReq(orderId)).compose(RxUtil.applySchedulers())
                .subscribe(object :HttpResultObserver<Any>(view){
                    override fun onNext(t: Any) {
                        view.cancelOrderSuccess(orderId)
                    }

                })
    }
}
