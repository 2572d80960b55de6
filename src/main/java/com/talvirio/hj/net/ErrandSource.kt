/*
 * Defines the errand data operations. Each operation takes one request object and is typed to
 * return an RxJava Observable of the parsed result, with Any used where no typed payload comes
 * back. ErrandRepository implements this contract by routing every call through HttpReq and
 * HttpResultFunc.
 */
package com.talvirio.hj.net

import com.talvirio.hj.errands.data.bean.ErrandsDishBean
import com.talvirio.hj.errands.data.req.ErrandConfirmOrderReq
import com.talvirio.hj.errands.data.req.ErrandEvaluateReq
import com.talvirio.hj.errands.data.req.ErrandListOrderReq
import com.talvirio.hj.errands.data.req.ErrandOrderConfigReq
import com.talvirio.hj.errands.data.req.ErrandsHomePageReq
import com.talvirio.hj.errands.data.req.SellIdReq
import com.talvirio.hj.errands.data.resp.ErrandConfigResp
import com.talvirio.hj.errands.data.resp.ErrandLableResp
import com.talvirio.hj.errands.data.resp.ErrandOrderConfigResp
import com.talvirio.hj.errands.data.resp.ErrandOrderListResp
import com.talvirio.hj.errands.data.resp.ErrandsHomePageResp
import com.talvirio.hj.home.data.Req.RegionIdReq
import com.talvirio.hj.mine.data.req.KtUserIdReq
import com.talvirio.hj.mine.data.req.UserIdReq_kotlin
import com.talvirio.hj.serve.data.req.CancelOrderReq
import com.talvirio.hj.serve.data.resp.OrderResp

import io.reactivex.Observable

interface ErrandSource {
    fun getHomeData(errandsHomePageReq: ErrandsHomePageReq): Observable<ErrandsHomePageResp>

    fun listDishInfo(sellIdReq: SellIdReq):Observable<List<ErrandsDishBean>>
    fun errandListOrder(errandListOrderReq: ErrandListOrderReq):Observable<List<ErrandOrderListResp>>
    /**
     * cancelOrder, confirmReceipt and orderDetails share CancelOrderReq; cancelAllOrder takes
     * KtUserIdReq and getBuyerConfig takes UserIdReq_kotlin, so the two user-keyed calls need
     * different request types.
     */
    fun cancelOrder(cancelOrderReq: CancelOrderReq):Observable<Any>
    fun confirmReceipt(cancelOrderReq: CancelOrderReq):Observable<Any>
    fun checkOrder(errandOrderConfigReq: ErrandOrderConfigReq):Observable<ErrandOrderConfigResp>
    fun getBuyerConfig(userIdReq: UserIdReq_kotlin):Observable<ErrandConfigResp>
    fun listRecommendLabel(regionIdReq: RegionIdReq):Observable<List<ErrandLableResp>>
    fun errandEvaluate(errandEvaluateReq: ErrandEvaluateReq):Observable<Any>
    fun orderDetails(cancelOrderReq: CancelOrderReq):Observable<ErrandOrderListResp>
    /**
     * Emits OrderResp from the serve package, the same response type used for orders outside the
     * errand package.
     */
    fun placeOrder(orderReq: ErrandConfirmOrderReq):Observable<OrderResp>
    fun cancelAllOrder(ktUserIdReq: KtUserIdReq):Observable<Any>
}
