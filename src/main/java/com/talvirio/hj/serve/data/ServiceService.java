/*
 * Declares the client-side contract for the order, feedback, like and blog HTTP endpoints, which a
 * Retrofit instance turns into working calls at runtime. Every method is a POST whose single @Body
 * argument is an HttpReq wrapper around a request object. Every reply is parsed into an
 * HttpJSONResult that carries the typed payload. Each call returns an RxJava Observable, so
 * nothing is sent until a subscriber attaches, and subscribing again sends the request again.
 * Paths have no leading slash, so Retrofit appends them to the path of its base URL rather than
 * replacing it; the paths starting with under/ are the ones whose comments mark dine-in orders.
 */
package com.talvirio.hj.serve.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.found.data.req.ClickZanReq;
import com.talvirio.hj.found.data.req.CurrencyBlogReq;
import com.talvirio.hj.found.data.resp.CurrencyBlogResp;
import com.talvirio.hj.mine.data.req.GetOrderReq;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.serve.data.req.AddadviceReq;
import com.talvirio.hj.serve.data.req.CommentOrderReq;
import com.talvirio.hj.serve.data.req.GetAllOrderReq;
import com.talvirio.hj.serve.data.req.GroupBuyOrderCancelReq;
import com.talvirio.hj.serve.data.req.IdReq;
import com.talvirio.hj.serve.data.req.OrderIdReq;
import com.talvirio.hj.serve.data.req.PagingReq;
import com.talvirio.hj.serve.data.resp.AllOrderResp;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.data.resp.EvaluateDishListResp;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.data.resp.OrderProgressResp;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.data.resp.UpdateOrderStateResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Operations on similar orders take different bodies: deleting a delivery order sends an
 * OrderIdReq to deleteOrder, while the dine-in delete and cancel send an IdReq, and group-buy
 * cancellation has its own GroupBuyOrderCancelReq, so swapping one method for another also means
 * building a different request object. Methods typed HttpJSONResult<Object> give callers no typed
 * payload to read, only the wrapper itself; againUserCart yields a Boolean instead and
 * getSystemTime a boxed Long. getSystemTime takes a raw HttpReq, so any wrapped payload compiles.
 * The two timeout cancellations are keyed by a UserIdReq rather than an order id.
 */
public interface ServiceService {
    /*
     * 意见反馈
     * */
    @POST("add_advice")
    Observable<HttpJSONResult<Object>>
    addAdvice(@Body HttpReq<AddadviceReq> req);

    /**
     * 赞和转发
     */
    @POST("comment/here/like")
    Observable<HttpJSONResult<Object>>
    clickZan(@Body HttpReq<ClickZanReq> req);

    /*
     * 动态群和博客
     * */
    @POST("comment/here/cricle")
    Observable<HttpJSONResult<CurrencyBlogResp>>
    getRecommendAndBlogList(@Body HttpReq<CurrencyBlogReq> req);


    /*
     * 订单列表
     * */
    @POST("findUserOrderList")
    Observable<HttpJSONResult<List<OrderResp>>>
    getUserOrderList(@Body HttpReq<GetOrderReq> req);

    /*
     * 获取订单详情
     * */
    @POST("findUserOrderDetail")
    Observable<HttpJSONResult<OrderDetailResp>>
    getOrderDetail(@Body HttpReq<OrderIdReq> req);

    /*
     * 获取菜品评价信息
     * */
    @POST("findCommentInfoByOrderId")
    Observable<HttpJSONResult<EvaluateDishListResp>>
    getCommentInfoByOrderId(@Body HttpReq<OrderIdReq> req);


    /*
     * 订单评价
     * */
    @POST("commentOrder")
    Observable<HttpJSONResult<Object>>
    commentOrder(@Body HttpReq<CommentOrderReq> req);

    /*
     * 堂食订单列表
     * */
    @POST("under/findOrderByUserId")
    Observable<HttpJSONResult<List<DineOrderListResp>>>
    findDineOrderByUserId(@Body HttpReq<PagingReq> req);

    /*
     * 删除订单
     * */
    @POST("deleteOrder")
    Observable<HttpJSONResult<Object>>
    deleteSendOrder(@Body HttpReq<OrderIdReq> req);

    /*
     * 堂食删除订单
     * */
    @POST("under/deleteOrder")
    Observable<HttpJSONResult<Object>>
    deleteDineOrder(@Body HttpReq<IdReq> req);

    /*
     * 堂食取消订单
     * */
    @POST("under/cancelOrder")
    Observable<HttpJSONResult<Object>>
    cancelDineOrder(@Body HttpReq<IdReq> req);

    /*
     * 统一全部订单
     * */
    @POST("under/findOrderByStatus")
    Observable<HttpJSONResult<AllOrderResp>>
    getAllOrderList(@Body HttpReq<GetAllOrderReq> req);

    /*
     * 获取订单状态/配送商家/骑手的具体信息
     * */
    @POST("order/base")
    Observable<HttpJSONResult<UpdateOrderStateResp>>
    locationRiderAndState(@Body HttpReq<OrderIdReq> req);

    /*
     * 根据订单id获取订单操作时间
     * */
    @POST("getOrderTimes")
    Observable<HttpJSONResult<OrderProgressResp>>
    orderProgress(@Body HttpReq<OrderIdReq> req);

    /*
     * 堂食退款申请
     * */
    @POST("under/refund")
    Observable<HttpJSONResult<Object>>
    requestRefound(@Body HttpReq<OrderIdReq> req);

    /*
     * 配送取消订单和配送订单退款
     * */
    @POST("pay/orderRefund")
    Observable<HttpJSONResult<Object>>
    cancelOrderOrRefund(@Body HttpReq<OrderIdReq> req);

    /*
     * 取消超时订单
     * */
    @POST("cancelTimeoutOrderByUserId")
    Observable<HttpJSONResult<Object>>
    cancelTimeoutOrderByUserId(@Body HttpReq<UserIdReq> req);

    /*
     * 堂食取消超时订单
     * */
    @POST("under/cancelOrders")
    Observable<HttpJSONResult<Object>>
    cancelTimeoutDineOrder(@Body HttpReq<UserIdReq> req);

    /*
     * 获取当前系统时间
     * */
    @POST("getSystemDataTime")
    Observable<HttpJSONResult<Long>>
    getSystemTime(@Body HttpReq req);

    /*
     * 确认收货
     * */
    @POST("confirmReceipt")
    Observable<HttpJSONResult<Object>>
    confirmReceipt(@Body HttpReq<OrderIdReq> req);

    /*
    * 再来一单
    * */
    @POST("cart/againUserCart")
    Observable<HttpJSONResult<Boolean>>
    againUserCart(@Body HttpReq<OrderIdReq> req);

    /*
     * 秒杀订单取消订单
     * */
    @POST("seckill/cancelSeckillOrder")
    Observable<HttpJSONResult<Object>>
    cancelSpikeOrder(@Body HttpReq<OrderIdReq> req);

    /*
     * 集采订单取消订单
     * */
    @POST("groupbuy/order/cancel")
    Observable<HttpJSONResult<Object>>
    cancelGroupBuyOrder(@Body HttpReq<GroupBuyOrderCancelReq> req);
}
