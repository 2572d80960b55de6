/*
 * Declares the Retrofit endpoints for the mall: home categories and banners, search suggestions
 * and results, sells listings and their comments, and the order list, order detail, cancel,
 * receipt confirmation and order comment. Each method is a POST whose body is an HttpReq wrapping
 * a request object. Each one returns an RxJava Observable of HttpJSONResult that wraps the typed
 * payload. Cancelling and confirming receipt both send a ShopOrderCancelReq.
 */
package com.talvirio.hj.ecommerce

import com.alvilia.library.http.HttpJSONResult
import com.alvilia.library.http.HttpReq
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.ecommerce.data.req.SearchMallsReq
import com.talvirio.hj.ecommerce.data.req.ShoppingSellCommentsReq
import com.talvirio.hj.ecommerce.data.req.ShoppingSellsReq
import com.talvirio.hj.ecommerce.data.resp.SearchEasyMallsResp
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp
import com.talvirio.hj.home.data.entity.SearchMallEntity
import com.talvirio.hj.serve.data.req.ShopCommentReq
import com.talvirio.hj.serve.data.req.ShopOrderCancelReq
import com.talvirio.hj.serve.data.req.ShopOrderDetailReq
import com.talvirio.hj.serve.data.req.ShopOrderListReq
import com.talvirio.hj.serve.data.resp.ShopOrderDetailResp
import com.talvirio.hj.serve.data.resp.ShopOrderListResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ShoppingService {
    /**
     * Categories and banners take an EmptyReq body, so callers still send the HttpReq wrapper even
     * when there are no parameters.
     */
    @POST("mall/home/categories")
    fun getMallCategories(@Body emptyReq: HttpReq<EmptyReq>): Observable<HttpJSONResult<ArrayList<ShoppingCategoryResp>>>

    @POST("mall/home/banners")
    fun getShoppingBanner(@Body emptyReq: HttpReq<EmptyReq>): Observable<HttpJSONResult<ArrayList<ShoppingBannerResp>>>


    /**
     * This method and getSearchEasyMallsVersion340 post to the same path with the same body type
     * but parse the reply differently. This one expects a list of SearchEasyMallsResp.
     */
    @POST("mall/home/search/suggestion")
    fun getSearchEasyMalls(@Body searchMallsReq: HttpReq<SearchMallsReq>): Observable<HttpJSONResult<ArrayList<SearchEasyMallsResp>>>

    /**
     * The full search uses the same SearchMallsReq as the suggestion endpoints but returns
     * SearchMallsResp rows.
     */
    @POST("mall/home/search")
    fun getSearchMalls(@Body searchMallsReq: HttpReq<SearchMallsReq>): Observable<HttpJSONResult<ArrayList<SearchMallsResp>>>

    /**
     * This method expects a single SearchMallEntity object rather than a list, so callers must
     * pick the method that matches the shape the server returns.
     */
    @POST("mall/home/search/suggestion")
    fun getSearchEasyMallsVersion340(@Body searchMallsReq: HttpReq<SearchMallsReq>): Observable<HttpJSONResult<SearchMallEntity>>

    /**
     * This returns a list of ShoppingSellsResp, while the comments call below returns a single
     * ShoppingSellCommentsResp object.
     */
    @POST("mall/home/sells")
    fun getMallSells(@Body shoppingSellsReq: HttpReq<ShoppingSellsReq>): Observable<HttpJSONResult<ArrayList<ShoppingSellsResp>>>

    //获取商品评论列表
    @POST("mall/sell/comments")
    fun getSellComments(@Body shoppingSellCommentsReq: HttpReq<ShoppingSellCommentsReq>): Observable<HttpJSONResult<ShoppingSellCommentsResp>>

    //获取商城订单列表
    @POST("mall/order/getOrderList")
    fun getShopOrderList(@Body req: HttpReq<ShopOrderListReq>): Observable<HttpJSONResult<ArrayList<ShopOrderListResp>>>

    //获取商城订单详情
    @POST("mall/order/getOrderDetail")
    fun getShopOrderDetail(@Body req: HttpReq<ShopOrderDetailReq>): Observable<HttpJSONResult<ShopOrderDetailResp>>

    //取消商城订单
    @POST("mall/order/cancelOrder")
    fun shopCancelOrder(@Body req: HttpReq<ShopOrderCancelReq>): Observable<HttpJSONResult<String>>

    //订单确认收货
    @POST("mall/order/receiptOrder")
    fun shopConfirm(@Body req: HttpReq<ShopOrderCancelReq>): Observable<HttpJSONResult<String>>

    //订单评论
    @POST("mall/order/comment")
    fun shopComment(@Body req: HttpReq<ShopCommentReq>):Observable<HttpJSONResult<Any>>
}
