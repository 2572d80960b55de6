/*
 * Declares the errand buyer HTTP API as a Retrofit interface. Each method POSTs a body wrapped in
 * HttpReq to a path relative to the Retrofit base URL. It returns an RxJava Observable of
 * HttpJSONResult holding the typed response data. The request goes out only when the Observable is
 * subscribed.
 */
package com.talvirio.hj.errands.data

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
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

import retrofit2.http.Body
import retrofit2.http.POST

interface ErrandService {


    /**
     * Loads the home page response for the given ErrandsHomePageReq.
     */
    @POST("buyer/home")
    fun getHomeData(@Body errandsHomePageReq: HttpReq<ErrandsHomePageReq>): Observable<HttpJSONResult<ErrandsHomePageResp>>

    @POST("buyer/listDishInfo")
    fun listDishInfo(@Body sellIdReq: HttpReq<SellIdReq>): Observable<HttpJSONResult<List<ErrandsDishBean>>>

    /**
     * The response data type is Any, so no typed data comes back from posting a comment.
     */
    @POST("buyer/insertComment")
    fun errandEvaluate(@Body errandEvaluateReq: HttpReq<ErrandEvaluateReq>): Observable<HttpJSONResult<Any>>

    @POST("buyer/order/listOrder")
    fun errandListOrder(@Body errandListOrderReq: HttpReq<ErrandListOrderReq>): Observable<HttpJSONResult<List<ErrandOrderListResp>>>

    /**
     * cancelOrder, confirmReceipt and orderDetails all send the same CancelOrderReq body type and
     * differ only in path and response type.
     */
    @POST("buyer/order/cancelOrder")
    fun cancelOrder(@Body cancelOrderReq: HttpReq<CancelOrderReq>): Observable<HttpJSONResult<Any>>

    /**
     * Takes only a user id, unlike cancelOrder, which takes a CancelOrderReq.
     */
    @POST("buyer/order/cancelAllOrder")
    fun cancelAllOrder(@Body ktUserIdReq: HttpReq<KtUserIdReq>): Observable<HttpJSONResult<Any>>

    @POST("buyer/order/confirmOrder")
    fun confirmReceipt(@Body cancelOrderReq: HttpReq<CancelOrderReq>): Observable<HttpJSONResult<Any>>

    @POST("buyer/order/detailOrder")
    fun orderDetails(@Body cancelOrderReq: HttpReq<CancelOrderReq>): Observable<HttpJSONResult<ErrandOrderListResp>>

    @POST("buyer/listRecommendLabel")
    fun listRecommendLabel(@Body regionIdReq: HttpReq<RegionIdReq>): Observable<HttpJSONResult<List<ErrandLableResp>>>

    /**
     * checkOrder returns an ErrandOrderConfigResp, while placeOrder takes a separate
     * ErrandConfirmOrderReq and returns an OrderResp. No data passes between them here, so the
     * caller builds each request itself.
     */
    @POST("buyer/order/checkOrder")
    fun checkOrder(@Body errandOrderConfigReq: HttpReq<ErrandOrderConfigReq>): Observable<HttpJSONResult<ErrandOrderConfigResp>>

    @POST("buyer/order/placeOrder")
    fun placeOrder(@Body errandConfirmOrderReq: HttpReq<ErrandConfirmOrderReq>): Observable<HttpJSONResult<OrderResp>>

    @POST("buyer/getBuyerConfig")
    fun getBuyerConfig(@Body userIdReq: HttpReq<UserIdReq_kotlin>): Observable<HttpJSONResult<ErrandConfigResp>>
}
