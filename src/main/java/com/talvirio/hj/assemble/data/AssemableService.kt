/*
 * Declares the Retrofit calls for group-buy data, each sent as a POST. Each call wraps a request
 * class from the req package in HttpReq as the JSON body. It returns an RxJava Observable of
 * HttpJSONResult holding the matching resp type.
 */
package com.talvirio.hj.assemble.data

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
import com.talvirio.hj.assemble.data.req.AssemableHomeReq
import com.talvirio.hj.assemble.data.req.AssemableOrderListReq
import com.talvirio.hj.assemble.data.req.AssembleOrderDetailsReq
import com.talvirio.hj.assemble.data.resp.AssemableHomeResp
import com.talvirio.hj.assemble.data.resp.AssemableOrderListResp
import com.talvirio.hj.assemble.data.resp.AssembleOrderDetailsResq
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths are relative, so Retrofit resolves them against the base URL set where this interface
 * is built. The order list call yields a list, not a single object.
 */
interface AssemableService {
    /**
     * 拼团首页信息
     */
    @POST("groupbuy/home")
    fun getAssemableHome(@Body errandsHomePageReq : HttpReq<AssemableHomeReq>
    ): Observable<HttpJSONResult<AssemableHomeResp>>

    /**
     * 拼团订单列表
     */
    @POST("groupbuy/order/list")
    fun getAssemableOrder(@Body errandsHomePageReq : HttpReq<AssemableOrderListReq>
    ): Observable<HttpJSONResult<List<AssemableOrderListResp>>>

    /**
     * 我的拼团订单数据
     */
    @POST("groupbuy/detail")
    fun getAssembleOrderDetailsData(@Body assembleOrderDetailsReq : HttpReq<AssembleOrderDetailsReq>
    ): Observable<HttpJSONResult<AssembleOrderDetailsResq>>
}
