/*
 * Declares the asynchronous data operations for the home, search and market screens, each
 * returning an RxJava Observable of the parsed result. HomeRepository implements it by forwarding
 * each method to HomeService or MarketService. List results are typed as List of the entity, and
 * operations without a usable payload are typed Observable<Object>. getHotLabelList is overloaded,
 * so the static type of its argument decides the endpoint and the result type.
 */
package com.talvirio.hj.net;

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
import com.talvirio.hj.home.data.Req.HomeReq;
import com.talvirio.hj.home.data.Req.HotLabelReq;
import com.talvirio.hj.home.data.Req.RegionIdReq;
import com.talvirio.hj.home.data.Req.SearchHotTableReq;
import com.talvirio.hj.home.data.Req.SearchShopReq;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.HomeSignInfoEntity;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.data.entity.SearchHotTableBean;
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew;
import com.talvirio.hj.home.data.entity.SearchShopEntity;
import com.talvirio.hj.home.data.entity.SearchShopsEntity;
import com.talvirio.hj.home.data.entity.UnreadMessage;
import com.talvirio.hj.main.activity.welcomads.WelcomeAdsInfo;
import com.talvirio.hj.main.data.req.VersionReq;
import com.talvirio.hj.main.data.resp.PublicPicConfig;
import com.talvirio.hj.main.data.resp.VersionResp;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * getPublicPicConfig is the only method without a parameter; every other method takes exactly one
 * request object.
 */
public interface HomeSource {
    //查询首页活动跟轮播图片
    Observable<HomeEntity> userHome(HomeReq region);

    //搜索店家
    Observable<List<SearchShopEntity>> getSearchShops(SearchShopReq searchShopReq);

    /**
     * Takes the same SearchShopReq as getSearchShops, but one SearchShopsEntity comes back instead
     * of a list.
     */
    Observable<SearchShopsEntity> getSearchShopsVersion340(SearchShopReq searchShopReq);

    /**
     * Shares ShopSearchReq and ShopSearchResp with shopSearchClosed; HomeRepository sends this one
     * to getMerchants.
     */
    Observable<ShopSearchResp> shopSearch(ShopSearchReq searchReq);

    /**
     * Counterpart of shopSearch, which HomeRepository sends to getMerchantsClosed.
     */
    Observable<ShopSearchResp> shopSearchClosed(ShopSearchReq searchReq);

    //返回活动信息
    Observable<WelcomeAdsInfo> getActivity(RegionIdReq region);

    //返回全局配置
    Observable<PublicPicConfig> getPublicPicConfig();

    //检查版本是否需要更新
    Observable<VersionResp> isUpVersion(VersionReq versionReq);

    //返回活动图标
    Observable<List<BannerEntity>> getActivtyIcon(RegionIdReq region);

    /**
     * Overloaded with the next method; a HotLabelReq argument selects this list-returning variant.
     */
    Observable<List<HotLabelEntity>> getHotLabelList(HotLabelReq req);

    /**
     * A SearchHotTableReq argument selects this variant, which returns one SearchHotTableBean
     * instead of a list.
     */
    Observable<SearchHotTableBean> getHotLabelList(SearchHotTableReq req);

    /**
     * Takes the same request as the overload above but yields SearchHotTableBeanNew, which
     * HomeRepository fetches from a different endpoint.
     */
    Observable<SearchHotTableBeanNew> getHotLabelListNew(SearchHotTableReq req);

    //获取用户签到信息
    Observable<HomeSignInfoEntity> getUserSignRemindInfo(UserIdReq userIdReq);

    //获取未读消息数量
    Observable<UnreadMessage> getUnreadMessage(UserIdReq userIdReq);

    //获取banner与顶部图标
    Observable<MarketBannerResp> getBannerAndTimeLine(MarketBannerReq req);

    //获取外卖列表
    Observable<MarketShopListResp> getTakeOutList(MarketDataListReq req);

    //获取拼团列表
    Observable<MarketShopListResp> getGroupList(MarketDataListReq req);

    //获取我的关注
    Observable<MarketFollowResp> getFollowList(MarketFollowReq req);

    /**
     * Seckill counterpart of getAuctionActivityDetail; both take a MarketIdReq.
     */
    Observable<SeckillActivityDetailResp> getSeckillActivityDetail(MarketIdReq req);

    //活动订阅
    Observable<Object> activityRemindMe(MarketIdReq req);

    //取消订阅
    Observable<Object> cancelRemindMe(MarketIdReq req);

    //提交保证金
    Observable<BailResp> addEarnestMoney(BailReq req);

    //微信保证金支付
    Observable<WechatPayResp> bailWechatpayOrder(PaymentDepositReq req);

    //支付宝保证金支付
    Observable<AliPayResp> bailAlipayOrder(PaymentDepositReq req);

    //工行保证金支付
    Observable<ICBCPayResp> bailIcbcOrder(PaymentDepositReq req);

    //获取参与记录
    Observable<MarketJoinResp> getJoinList(MarketJoinReq req);

    //获取冷启动数据
    Observable<List<MarketColdResp>> getColdPriceList(MarketIdReq req);

    //获拍卖活动详情
    Observable<AuctionActivityDetailResp> getAuctionActivityDetail(MarketIdReq req);

    //获取最后一次提交未缴纳金额的出价信息
    Observable<LastOfferPriceResp> getLastOfferPrice(BailReq req);

    //出价
    Observable<OfferPriceResp> offerPrice(OfferPriceReq req);

    //获取竞拍的保证金记录
    Observable<DepositRecordResp> getSecurityDepositRecord(BailReq req);

    //直接秒杀
    Observable<DirectSeckillResp> directSeckill(BailReq req);

    //绑定保证金
    Observable<Object> bindSecurityDeposit(BailReq req);

    //banner保证金支付总额
    Observable<MarketPriceTabResp> activityBondTotal(MarketIdReq req);

    //申请退款
    Observable<Object> refundSecurityDeposit(MarketDepositReq req);

    //买家支付
    Observable<WechatPayResp> buyerPayOrder(ShopPayReq req);

    //拼团详情
    Observable<GroupbuyDetailResp> groupbuyDetail(GroupbuyIdReq req);
}
