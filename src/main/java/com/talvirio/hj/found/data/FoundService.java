/*
 * Retrofit service for the found module. Each method POSTs an HttpReq-wrapped body to a path
 * relative to the Retrofit base URL. It returns an RxJava Observable of HttpJSONResult, and the
 * request is made when that Observable is subscribed. The paths cover comment lookup, ignoring a
 * followed user, reporting, water-fee arrears lookup and three app payment orders.
 */
package com.talvirio.hj.found.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.found.data.req.IgnoreUserReq;
import com.talvirio.hj.found.data.req.PostDetailsReq;
import com.talvirio.hj.found.data.req.ReportReq;
import com.talvirio.hj.found.data.req.WaterAliPayReq;
import com.talvirio.hj.found.data.req.WaterPayQueryReq;
import com.talvirio.hj.found.data.req.WaterWechatPayReq;
import com.talvirio.hj.found.data.resp.PostDetailsResp;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * ignoreFocused and reportReview return HttpJSONResult<Object>, so only the wrapper is typed.
 * icbcWaterPay takes the same WaterAliPayReq body type as aliWaterPay but returns ICBCPayResp,
 * while wechatWaterPay has its own request type.
 */
public interface FoundService {
    /**
     * 查询评论
     */
    @POST("comment/here/findComment")
    Observable<HttpJSONResult<PostDetailsResp>> getPostDetails(@Body HttpReq<PostDetailsReq> postDetailsReq);
    /**
     * 忽略关注
     */
    @POST("comment/here/ignoreFocused")
    Observable<HttpJSONResult<Object>> ignoreFocused(@Body HttpReq<IgnoreUserReq> req);
    /**
     * 信息举报
     */
    @POST("comment/here/advice")
    Observable<HttpJSONResult<Object>> reportReview(@Body HttpReq<ReportReq> req);

    /**
     * 水费查询欠费
     */
    @POST("waterAffairs/arrearInquiries")
    Observable<HttpJSONResult<WaterPayQueryResp>> queryWaterPay(@Body HttpReq<WaterPayQueryReq> waterPayQueryReq);

    /**
     * 水费支付宝app下单
     */
    @POST("newwaterpay/alipayOrder")
    Observable<HttpJSONResult<AliPayResult>> aliWaterPay(@Body HttpReq<WaterAliPayReq> waterAliPayReq);
    /**
     * 水费 微信app下单
     */
    @POST("newwaterpay/wechatOrder")
    Observable<HttpJSONResult<WechatPayResp>> wechatWaterPay(@Body HttpReq<WaterWechatPayReq> waterWechatPayReq);
    /**
     * 水费 工银e支付下单
     */
    @POST("newwaterpay/icbcOrder")
    Observable<HttpJSONResult<ICBCPayResp>> icbcWaterPay(@Body HttpReq<WaterAliPayReq> waterAliPayReq);
}
