package com.talvirio.hj.integral

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
import com.talvirio.hj.integral.data.req.ExchangeRecordReq
import com.talvirio.hj.integral.data.req.IntegralGoodDetailReq
import com.talvirio.hj.integral.data.req.IntegralProductListReq
import com.talvirio.hj.integral.data.req.IntegralRecordReq
import com.talvirio.hj.integral.data.req.IntergralCenterReq
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq
import com.talvirio.hj.integral.data.resp.ExchangeRecordResp
import com.talvirio.hj.integral.data.resp.IntegralCenterResp
import com.talvirio.hj.integral.data.resp.IntegralRecordResp
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp
import com.talvirio.hj.welfare.data.req.IntegralSearchShopReq
import com.talvirio.hj.welfare.data.resp.IntegralGoodDetailBean
import com.talvirio.hj.welfare.data.resp.IntegralSearchShopResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 说明：积分
 */

interface IntegralService {

    /**
     * 积分兑换商品
     */
    @POST("integration/good/buyGood")
    fun convertibleGoods(@Body intergralConvertibleReq: HttpReq<IntergralConvertibleReq>): Observable<HttpJSONResult<IntergralConvertibleResp>>

    /**
     * 积分中心
     */
    @POST("integration/getIntegrationCenter")
    fun getIntegrationCenter(@Body intergralCenterReq: HttpReq<IntergralCenterReq>): Observable<HttpJSONResult<IntegralCenterResp>>

    /**
     * 积分明细
     */
    @POST("integration/getIntegrationRecord")
    fun getIntegralRecord(@Body integralRecordReq: HttpReq<IntegralRecordReq>): Observable<HttpJSONResult<IntegralRecordResp>>

    /**
     * 兑换记录
     */
    @POST("integration/getExchangeRecord")
    fun getExchangeRecord(@Body exchangeRecordReq: HttpReq<ExchangeRecordReq>): Observable<HttpJSONResult<List<ExchangeRecordResp>>>

    /**
     * 积分商品列表
     */
    @POST("integration/good/list")
    fun getintegralProductList(@Body integralProductListReq: HttpReq<IntegralProductListReq>): Observable<HttpJSONResult<List<IntegralSearchShopResp>>>

    /**
     * 积分搜索
     */
    @POST("integration/good/query")
    fun getIntegralSearchShop(@Body feedbackReq: HttpReq<IntegralSearchShopReq>): Observable<HttpJSONResult<List<IntegralSearchShopResp>>>

    /**
     * 积分商品详情
     */
    @POST("integration/good/detail")
    fun getIntegralGoodDetail(@Body integralGoodDetailReq: HttpReq<IntegralGoodDetailReq>): Observable<HttpJSONResult<IntegralGoodDetailBean>>
}
