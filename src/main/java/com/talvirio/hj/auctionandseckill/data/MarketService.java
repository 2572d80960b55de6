/*
 * Declares the HTTP calls for marketing, auction, seckill and group-buy activities as a Retrofit
 * interface. Retrofit builds the implementation and posts each request object, wrapped in HttpReq,
 * as the body to the relative path in @POST. Each call returns an RxJava Observable of
 * HttpJSONResult holding the typed payload. The paths resolve against the base URL of the Retrofit
 * instance that creates the service. Several endpoints declare Object as their payload, leaving
 * the data untyped, and getColdPriceList is the only one whose payload is a list.
 */
package com.talvirio.hj.auctionandseckill.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
import com.talvirio.hj.assemble.data.req.GroupbuyIdReq;
import com.talvirio.hj.assemble.data.resp.GroupbuyDetailResp;
import com.talvirio.hj.auctionandseckill.data.req.BailReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketBannerReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketDataListReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketDepositReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketFollowReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketIdReq;
import com.talvirio.hj.auctionandseckill.data.req.MarketJoinReq;
import com.talvirio.hj.auctionandseckill.data.req.OfferPriceReq;
import com.talvirio.hj.auctionandseckill.data.req.PaymentDepositReq;
import com.talvirio.hj.auctionandseckill.data.resp.AuctionActivityDetailResp;
import com.talvirio.hj.auctionandseckill.data.resp.BailResp;
import com.talvirio.hj.auctionandseckill.data.resp.DepositRecordResp;
import com.talvirio.hj.auctionandseckill.data.resp.DirectSeckillResp;
import com.talvirio.hj.auctionandseckill.data.resp.LastOfferPriceResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketBannerResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketColdResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketFollowResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketJoinResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketPriceTabResp;
import com.talvirio.hj.auctionandseckill.data.resp.MarketShopListResp;
import com.talvirio.hj.auctionandseckill.data.resp.OfferPriceResp;
import com.talvirio.hj.auctionandseckill.data.resp.SeckillActivityDetailResp;
import com.talvirio.hj.dining.data.resp.AliPayResp;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.data.req.ShopPayReq;
import com.talvirio.hj.pay.resp.ICBCPayResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * bailWechatpayOrder, bailAlipayOrder and bailIcbcOrder post the same PaymentDepositReq body to
 * the same auction/toPaySecurityDeposit path. They differ only in the response type the body is
 * parsed into, so the caller picks the method whose type matches the payment channel it expects
 * back. Request types are also shared: MarketIdReq is the body for the detail, reminder and
 * floor-price calls. BailReq goes to the deposit, bind, last-offer, deposit-record and
 * direct-seckill calls.
 */
public interface MarketService {
    //获取内卡的底价排行榜
    @POST("marketingActivity/activityBondTotal")
    Observable<HttpJSONResult<MarketPriceTabResp>> activityBondTotal(@Body HttpReq<MarketIdReq> req);

    //取消提醒记录
    @POST("activityRemind/cancelRemindMe")
    Observable<HttpJSONResult<Object>> cancelRemindMe(@Body HttpReq<MarketIdReq> params);

    //添加记录
    @POST("activityRemind/remindMe")
    Observable<HttpJSONResult<Object>> activityRemindMe(@Body HttpReq<MarketIdReq> req);

    //获取内卡活动的参数
    @POST("marketingActivity/home")
    Observable<HttpJSONResult<MarketBannerResp>> getBannerAndTimeLine(@Body HttpReq<MarketBannerReq> params);

    //获取内卡中的关注列表
    @POST("marketingActivity/listActivityFocus")
    Observable<HttpJSONResult<MarketFollowResp>> getFollowList(@Body HttpReq<MarketFollowReq> req);

    //获取内卡参与的列表
    @POST("marketingActivity/listActivityJoin")
    Observable<HttpJSONResult<MarketJoinResp>> getJoinList(@Body HttpReq<MarketJoinReq> req);

    //获取内卡底价的列表
    @POST("marketingActivity/listActivityBond")
    Observable<HttpJSONResult<List<MarketColdResp>>> getColdPriceList(@Body HttpReq<MarketIdReq> req);

    //获取拼单的列表
    @POST("auction/listActivity")
    Observable<HttpJSONResult<MarketShopListResp>> getGroupList(@Body HttpReq<MarketDataListReq> req);

    //获取外卖的列表
    @POST("seckill/listActivity")
    Observable<HttpJSONResult<MarketShopListResp>> getTakeOutList(@Body HttpReq<MarketDataListReq> req);

    //拼单活动详情
    @POST("auction/getAuctionActivityDetail")
    Observable<HttpJSONResult<AuctionActivityDetailResp>> getAuctionActivityDetail(@Body HttpReq<MarketIdReq> req);

    //秒杀活动详情
    @POST("seckill/getSeckillActivityDetail")
    Observable<HttpJSONResult<SeckillActivityDetailResp>> getSeckillActivityDetail(@Body HttpReq<MarketIdReq> req);

    //用户出价接口
    @POST("auction/offerPrice")
    Observable<HttpJSONResult<OfferPriceResp>> offerPrice(@Body HttpReq<OfferPriceReq> req);

    //增加保证金
    @POST("auction/addSecurityDeposit")
    Observable<HttpJSONResult<BailResp>> addEarnestMoney(@Body HttpReq<BailReq> req);

    //微信支付保证金
    @POST("auction/toPaySecurityDeposit")
    Observable<HttpJSONResult<WechatPayResp>> bailWechatpayOrder(@Body HttpReq<PaymentDepositReq> param);

    //支付宝支付保证金
    @POST("auction/toPaySecurityDeposit")
    Observable<HttpJSONResult<AliPayResp>> bailAlipayOrder(@Body HttpReq<PaymentDepositReq> param);

    //工行支付保证金
    @POST("auction/toPaySecurityDeposit")
    Observable<HttpJSONResult<ICBCPayResp>> bailIcbcOrder(@Body HttpReq<PaymentDepositReq> param);

    //保证金绑定订单
    @POST("auction/bindSecurityDeposit")
    Observable<HttpJSONResult<Object>> bindSecurityDeposit(@Body HttpReq<BailReq> req);

    //保证金退款
    @POST("auction/refundSecurityDeposit")
    Observable<HttpJSONResult<Object>> refundSecurityDeposit(@Body HttpReq<MarketDepositReq> req);

    //取最新一次出价
    @POST("auction/getLastOfferPrice")
    Observable<HttpJSONResult<LastOfferPriceResp>> getLastOfferPrice(@Body HttpReq<BailReq> req);

    //保证金记录
    @POST("auction/getSecurityDepositRecord")
    Observable<HttpJSONResult<DepositRecordResp>> getSecurityDepositRecord(@Body HttpReq<BailReq> req);

    //直接秒杀接口---预期付款金额
    @POST("auction/directSeckill")
    Observable<HttpJSONResult<DirectSeckillResp>> directSeckill(@Body HttpReq<BailReq> req);

    //买家获取微信支付订单信息
    @POST("buyer/order/payOrder")
    Observable<HttpJSONResult<WechatPayResp>> buyerPayOrder(@Body HttpReq<ShopPayReq> req);

    /**
     * 拼团活动详情接口
     * @param groupbuyIdReq
     * @return
     */
    @POST("groupbuy/activity/detail")
    Observable<HttpJSONResult<GroupbuyDetailResp>> groupbuyDetail(@Body HttpReq<GroupbuyIdReq> groupbuyIdReq);

}
