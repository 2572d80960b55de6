/*
 * Loads, filters, cancels and confirms errand orders for the current user's order list screen.
 * Fetched lists are filtered before they reach the view, so status-0 orders older than lastTime
 * are hidden while every other status passes through. Cancelling one order, cancelling all orders
 * and confirming receipt all end in the same argument-free cancelOrderSuccess callback.
 */
package com.talvirio.hj.errands.presenter

import android.util.Log
import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.errands.data.req.ErrandListOrderReq
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.view.ErrandOrderView
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.net.ErrandRepository
import com.talvirio.hj.serve.data.req.CancelOrderReq
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class ErrandOrderPresenter : BasePresenter<ErrandOrderView>() {

    //超时时间15小时
    var lastTime: Long = (1000 * 60 * 60 * 15).toLong()

    override fun onViewAttached() {

    }

    fun orderList(pageNum:Int,status:Int){
        val userId = UserInfoUtils.userId()
        // No request is made without a user id, and the view then gets nothing.
        if (userId!=null){
            ErrandRepository.instance.errandListOrder(ErrandListOrderReq(pageNum,status,userId)).compose(RxUtil.applySchedulers()).subscribe(object : HttpResultObserver<List<ErrandOrderListResp>>(view) {
                override fun onNext(errandOrderListRespList: List<ErrandOrderListResp>) {
                    //状态为0且已超时的订单不显示
                    val shownOrders=ArrayList<ErrandOrderListResp>()
                    for ( i in errandOrderListRespList.indices) {
                        // Each order is checked in its own try block, so one that throws is logged
                        // and skipped while the rest are still kept.
                        try {
                            val errandOrderListResp=errandOrderListRespList[i]
                            if (errandOrderListResp.orderStatus==0){
                                val nowTime = errandOrderListResp.nowTime
                                val createTime = errandOrderListResp.createTime
                                val delTime = nowTime - createTime
                                val last = lastTime - delTime
                                // Example: an order created 10 hours before nowTime gives delTime
                                // 36,000,000 and last 18,000,000, so it is shown; at exactly 15
                                // hours last is 0 and the order is hidden. This matches hours only
                                // if both timestamps are in milliseconds.
                                if (last>0){
                                    shownOrders.add(errandOrderListResp)
                                }

                            }else{
                                shownOrders.add(errandOrderListResp)
                            }


                        } catch (e: Exception) {
                            Log.e("出错了",e.message.toString())
                        }
                    }
                    // The filtered list may be empty; the view is still called with it.
                    view.orderList(shownOrders)

                }

            })
        }




    }

    fun cancelOrder(orderId:String){
        ErrandRepository.instance.cancelOrder(CancelOrderReq(orderId)).compose(RxUtil.applySchedulers()).subscribe(
                object :HttpResultObserver<Any>(view){
            override fun onNext(t: Any) {
                if (EmptyUtils.isEmpty(view)){return}
                view.cancelOrderSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.e("e==="+e.toString())
            }
        }
        )


    }


    fun cancelAllOrder(){
        // Sends whatever UserInfoUtils.userId() returns, with no null check, unlike orderList.
        ErrandRepository.instance.cancelAllOrder(KtUserIdReq(UserInfoUtils.userId())).compose(RxUtil.applySchedulers()).subscribe(
                object :HttpResultObserver<Any>(view){
            override fun onNext(t: Any) {
                if (EmptyUtils.isEmpty(view)){return}
                view.cancelOrderSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtil.e("e==="+e.toString())
            }
        }
        )


    }

    fun confirmReceipt(orderId: String) {
        ErrandRepository.instance.confirmReceipt(CancelOrderReq(orderId)).compose(RxUtil.applySchedulers())
                .subscribe(object :HttpResultObserver<Any>(view){
                    override fun onNext(t: Any) {
                        view.cancelOrderSuccess()
                    }

                })
    }
}
