/*
 * Implements HomeSource as a process-wide singleton that turns each call into one request on one
 * of two Retrofit service proxies, both built from the base Retrofit instance. Each method except
 * isUpVersion wraps its request object in HttpReq and calls the matching service method. Every
 * method, isUpVersion included, maps the response through HttpResultFunc, handing it the shared
 * application context and a freshly created instance of the expected result type. Home page,
 * search, label, version and message calls go to HomeService; market banner, shop list, seckill,
 * auction, deposit and payment calls go to MarketService. The repository keeps no per-call state,
 * only the two proxies and the context.
 */
package com.talvirio.hj.net;

import android.content.Context;

import com.alvilia.library.http.HttpManager;
import com.alvilia.library.http.HttpReq;
import com.alvilia.library.http.HttpResultFunc;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.assemble.data.req.GroupbuyIdReq;
import com.talvirio.hj.assemble.data.resp.GroupbuyDetailResp;
import com.talvirio.hj.auctionandseckill.data.MarketService;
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
import com.talvirio.hj.home.data.HomeService;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Callers obtain it only through getInstance, since the constructor is private.
 */
public class HomeRepository implements HomeSource {
    /**
     * Held in a static field, so once created the repository and the context it keeps live for the
     * rest of the process; it is only written inside the synchronized getInstance.
     */
    private static HomeRepository instance = null;
    /**
     * Always an application context, because getInstance converts the caller's context before
     * construction; it is passed to every HttpResultFunc.
     */
    private Context mContext;
    private HomeService mHomeService;
    private MarketService mMarketService;

    private HomeRepository(Context context) {
        mContext = context;
        // Both proxies come from the same HttpManager.Retrofits.base instance. They are created
        // once here and reused by every call instead of being rebuilt per request.
        mHomeService =HttpManager.getRetrofit(HttpManager.Retrofits.base).create(HomeService.class);
        mMarketService =HttpManager.getRetrofit(HttpManager.Retrofits.base).create(MarketService.class);

    }

    /**
     * Synchronized on the class so two threads calling at once cannot both see null and build
     * separate repositories. Only the first call's context reaches the constructor; later calls
     * still convert their context but otherwise ignore it.
     */
    public synchronized static HomeRepository getInstance(Context context) {
        // Reducing to the application context keeps the static singleton from holding on to an
        // Activity or another short-lived context.
        context = EmptyUtils.checkNotNull(context).getApplicationContext();
        if (instance == null) {
            instance = new HomeRepository(context);
        }
        return instance;
    }

    /**
     * Sends the home request and maps the result against a new HomeEntity.
     */
    @Override
    public Observable<HomeEntity> userHome(HomeReq region) {
        return mHomeService.userHome(new HttpReq(region)).map(new HttpResultFunc(mContext, new HomeEntity()));
    }

    /**
     * 搜索店家
     */
    @Override
    public Observable<List<SearchShopEntity>> getSearchShops(SearchShopReq shopReq) {
        // List endpoints hand a new raw ArrayList to HttpResultFunc. Because both are used raw,
        // the compiler does not check that the mapped value really holds SearchShopEntity
        // elements.
        return mHomeService.getSearchShops(new HttpReq(shopReq)).map(new HttpResultFunc(mContext, new ArrayList()));
    }

    /**
     * 搜索店家
     */
    @Override
    public Observable<SearchShopsEntity> getSearchShopsVersion340(SearchShopReq shopReq) {
        // Takes the same SearchShopReq as getSearchShops but calls a different endpoint, and maps
        // to a single SearchShopsEntity instead of a list.
        return mHomeService.getSearchShopsVersion340(new HttpReq(shopReq)).map(new HttpResultFunc(mContext, new SearchShopsEntity()));
    }

    @Override
    public Observable<ShopSearchResp> shopSearch(ShopSearchReq searchReq) {
        // Written with the diamond form, so the type argument of HttpResultFunc is inferred from
        // ShopSearchResp rather than left raw.
        return mHomeService.getMerchants(new HttpReq(searchReq)).map(new HttpResultFunc<>(mContext, new ShopSearchResp()));
    }

    @Override
    public Observable<ShopSearchResp> shopSearchClosed(ShopSearchReq searchReq) {
        // Identical to shopSearch except that it calls getMerchantsClosed, so one ShopSearchReq
        // can drive either query.
        return mHomeService.getMerchantsClosed(new HttpReq(searchReq)).map(new HttpResultFunc<>(mContext, new ShopSearchResp()));
    }

    /**
     * 返回活动信息
     */
    @Override
    public Observable<WelcomeAdsInfo> getActivity(RegionIdReq region) {
        // Region-scoped request whose result is mapped against a new WelcomeAdsInfo.
        return mHomeService.getActivity(new HttpReq(region)).map(new HttpResultFunc(mContext, new WelcomeAdsInfo()));
    }

    /**
     * 返回全局配置
     */
    @Override
    public Observable<PublicPicConfig> getPublicPicConfig() {
        // The call takes no parameters, so an empty Object is wrapped in HttpReq to keep the same
        // request envelope as the other calls.
        return mHomeService.getPublicPicConfig(new HttpReq(new Object())).map(new HttpResultFunc<>(mContext, new PublicPicConfig()));
    }

    /**
     * 检查版本是否需要更新
     */
    @Override
    public Observable<VersionResp> isUpVersion(VersionReq versionReq) {
        // Unlike every other method, this one passes an absolute URL string and sends versionReq
        // without the HttpReq wrapper; every other method wraps its request and names no URL.
        return mHomeService.isUpVersion("https://update.example/fhgl-middleware/version/checkAppVersion", versionReq)
                .map(new HttpResultFunc(mContext, new VersionResp()));
    }

    /**
     * 返回活动图标
     */
    @Override
    public Observable<List<BannerEntity>> getActivtyIcon(RegionIdReq region) {
        // The result is a list, so a new ArrayList is handed to HttpResultFunc.
        return mHomeService.getActivtyIcon(new HttpReq(region)).map(new HttpResultFunc(mContext, new ArrayList()));
    }

    /**
     * 查询热门标签
     */
    @Override
    public Observable<List<HotLabelEntity>> getHotLabelList(HotLabelReq req) {
        // The HotLabelReq overload; it calls getHotLabelList on the service and yields a list of
        // HotLabelEntity.
        return mHomeService.getHotLabelList(new HttpReq(req)).map(new HttpResultFunc(mContext, new ArrayList()));
    }

    /**
     * 查询热门标签
     */
    @Override
    public Observable<SearchHotTableBean> getHotLabelList(SearchHotTableReq req) {
        // Same name as the method above, but the compiler picks this one for a SearchHotTableReq
        // argument. It calls getHotTable and yields one SearchHotTableBean, so changing a caller's
        // request type switches both endpoint and result type.
        return mHomeService.getHotTable(new HttpReq(req)).map(new HttpResultFunc(mContext, new SearchHotTableBean()));
    }

    /**
     * 查询热门标签
     */
    @Override
    public Observable<SearchHotTableBeanNew> getHotLabelListNew(SearchHotTableReq req) {
        // Takes the same SearchHotTableReq as the overload above, but calls getSearchHotTable and
        // maps to SearchHotTableBeanNew.
        return mHomeService.getSearchHotTable(new HttpReq(req)).map(new HttpResultFunc(mContext, new SearchHotTableBeanNew()));
    }


    /**
     * 获取用户签到信息
     */
    @Override
    public Observable<HomeSignInfoEntity> getUserSignRemindInfo(UserIdReq userIdReq) {
        // Keyed by user id; the result is mapped against a new HomeSignInfoEntity.
        return mHomeService.getUserSignRemindInfo(new HttpReq(userIdReq)).map(new HttpResultFunc(mContext, new HomeSignInfoEntity()));
    }

    /**
     * 获取未读消息数量
     */
    @Override
    public Observable<UnreadMessage> getUnreadMessage(UserIdReq userIdReq) {
        // Unlike the other calls, the instance handed to HttpResultFunc is built with an argument,
        // 0, rather than a no-arg constructor.
        return mHomeService.getUnreadMessage(new HttpReq(userIdReq)).map(new HttpResultFunc(mContext, new UnreadMessage(0)));
    }

    /**
     * 获取banner与顶部图标
     */
    @Override
    public Observable<MarketBannerResp> getBannerAndTimeLine(MarketBannerReq req) {
        // From here on, every call goes through mMarketService; the wrap, call and map pattern is
        // unchanged.
        return mMarketService.getBannerAndTimeLine(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketBannerResp()));
    }

    /**
     * 获取外卖列表
     */
    @Override
    public Observable<MarketShopListResp> getTakeOutList(MarketDataListReq req) {
        // Shares MarketDataListReq and MarketShopListResp with getGroupList and differs only in
        // the service method called.
        return mMarketService.getTakeOutList(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketShopListResp()));
    }

    /**
     * 获取拼团列表
     */
    @Override
    public Observable<MarketShopListResp> getGroupList(MarketDataListReq req) {
        // Same request and response types as getTakeOutList, sent to the group list endpoint.
        return mMarketService.getGroupList(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketShopListResp()));
    }

    /**
     * 获取关注列表
     */
    @Override
    public Observable<MarketFollowResp> getFollowList(MarketFollowReq req) {
        // Mapped against a new MarketFollowResp.
        return mMarketService.getFollowList(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketFollowResp()));
    }

    /**
     * 获取秒杀的活动详情
     */
    @Override
    public Observable<SeckillActivityDetailResp> getSeckillActivityDetail(MarketIdReq req) {
        // Seckill counterpart of getAuctionActivityDetail; both take a MarketIdReq.
        return mMarketService.getSeckillActivityDetail(new HttpReq(req)).map(new HttpResultFunc(mContext, new SeckillActivityDetailResp()));
    }

    /**
     * 活动订阅
     */
    @Override
    public Observable<Object> activityRemindMe(MarketIdReq req) {
        // Typed as Object, with a plain Object handed to HttpResultFunc, so callers get no typed
        // payload back.
        return mMarketService.activityRemindMe(new HttpReq(req)).map(new HttpResultFunc(mContext, new Object()));
    }

    /**
     * 取消订阅
     */
    @Override
    public Observable<Object> cancelRemindMe(MarketIdReq req) {
        // Takes the same MarketIdReq as activityRemindMe and likewise yields an untyped Object.
        return mMarketService.cancelRemindMe(new HttpReq(req)).map(new HttpResultFunc(mContext, new Object()));

    }

    /**
     * 提交保证金
     */
    @Override
    public Observable<BailResp> addEarnestMoney(BailReq req) {
        // Mapped against a new BailResp.
        return mMarketService.addEarnestMoney(new HttpReq(req)).map(new HttpResultFunc(mContext, new BailResp()));
    }


    /**
     * 微信保证金支付
     */
    @Override
    public Observable<WechatPayResp> bailWechatpayOrder(PaymentDepositReq req) {
        // The three deposit payment methods take the same PaymentDepositReq. They differ only in
        // the service call and the response type: WechatPayResp, AliPayResp or ICBCPayResp.
        return mMarketService.bailWechatpayOrder(new HttpReq(req)).map(new HttpResultFunc(mContext, new WechatPayResp()));
    }

    /**
     * 支付宝保证金支付
     */
    @Override
    public Observable<AliPayResp> bailAlipayOrder(PaymentDepositReq req) {
        // Alipay variant of the deposit payment; the response is parsed as AliPayResp.
        return mMarketService.bailAlipayOrder(new HttpReq(req)).map(new HttpResultFunc(mContext, new AliPayResp()));
    }

    /**
     * 工行保证金支付
     */
    @Override
    public Observable<ICBCPayResp> bailIcbcOrder(PaymentDepositReq req) {
        // ICBC variant of the deposit payment; the response is parsed as ICBCPayResp.
        return mMarketService.bailIcbcOrder(new HttpReq(req)).map(new HttpResultFunc(mContext, new ICBCPayResp()));
    }


    /**
     * 获取参与记录
     */
    @Override
    public Observable<MarketJoinResp> getJoinList(MarketJoinReq req) {
        // Mapped against a new MarketJoinResp.
        return mMarketService.getJoinList(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketJoinResp()));
    }

    /**
     * 获取冷启动数据
     */
    @Override
    public Observable<List<MarketColdResp>> getColdPriceList(MarketIdReq req) {
        // The result is a list of MarketColdResp, so a new raw ArrayList is handed to
        // HttpResultFunc.
        return mMarketService.getColdPriceList(new HttpReq(req)).map(new HttpResultFunc(mContext, new ArrayList()));
    }


    /**
     * 拍卖活动详情
     */
    @Override
    public Observable<AuctionActivityDetailResp> getAuctionActivityDetail(MarketIdReq req) {
        // Takes the same MarketIdReq as getSeckillActivityDetail but maps to
        // AuctionActivityDetailResp.
        return mMarketService.getAuctionActivityDetail(new HttpReq(req)).map(new HttpResultFunc(mContext, new AuctionActivityDetailResp()));
    }


    /**
     * 获取最后一次提交未缴纳金额的出价信息
     */
    @Override
    public Observable<LastOfferPriceResp> getLastOfferPrice(BailReq req) {
        // Shares BailReq with addEarnestMoney, getSecurityDepositRecord, directSeckill and
        // bindSecurityDeposit; only the endpoint and the response type differ.
        return mMarketService.getLastOfferPrice(new HttpReq(req)).map(new HttpResultFunc(mContext, new LastOfferPriceResp()));
    }

    /**
     * 出价
     */
    @Override
    public Observable<OfferPriceResp> offerPrice(OfferPriceReq req) {
        // The only call that takes an OfferPriceReq; mapped against a new OfferPriceResp.
        return mMarketService.offerPrice(new HttpReq(req)).map(new HttpResultFunc(mContext, new OfferPriceResp()));
    }


    /**
     * 获取竞拍的保证金记录
     */
    @Override
    public Observable<DepositRecordResp> getSecurityDepositRecord(BailReq req) {
        // Mapped against a new DepositRecordResp.
        return mMarketService.getSecurityDepositRecord(new HttpReq(req)).map(new HttpResultFunc(mContext, new DepositRecordResp()));
    }

    /**
     * 直接秒杀
     */
    @Override
    public Observable<DirectSeckillResp> directSeckill(BailReq req) {
        // Mapped against a new DirectSeckillResp.
        return mMarketService.directSeckill(new HttpReq(req)).map(new HttpResultFunc(mContext, new DirectSeckillResp()));
    }

    /**
     * 绑定保证金
     */
    @Override
    public Observable<Object> bindSecurityDeposit(BailReq req) {
        // Typed as Object, so callers get no typed payload back.
        return mMarketService.bindSecurityDeposit(new HttpReq(req)).map(new HttpResultFunc(mContext, new Object()));
    }


    /**
     * banner保证金支付总额
     */
    @Override
    public Observable<MarketPriceTabResp> activityBondTotal(MarketIdReq req) {
        // Mapped against a new MarketPriceTabResp.
        return mMarketService.activityBondTotal(new HttpReq(req)).map(new HttpResultFunc(mContext, new MarketPriceTabResp()));
    }

    /**
     * 申请退款
     */
    @Override
    public Observable<Object> refundSecurityDeposit(MarketDepositReq req) {
        // Uses MarketDepositReq rather than the BailReq of the other deposit calls, and returns an
        // untyped Object.
        return mMarketService.refundSecurityDeposit(new HttpReq(req)).map(new HttpResultFunc(mContext, new Object()));
    }

    /**
     * 买家支付
     */
    @Override
    public Observable<WechatPayResp> buyerPayOrder(ShopPayReq req) {
        // Goes through MarketService even though it takes the ecommerce ShopPayReq; its response
        // is parsed as WechatPayResp.
        return mMarketService.buyerPayOrder(new HttpReq(req)).map(new HttpResultFunc(mContext, new WechatPayResp()));
    }

    /**
     * 获取拼团详情
     */
    @Override
    public Observable<GroupbuyDetailResp> groupbuyDetail(GroupbuyIdReq req) {
        // The only call that takes a GroupbuyIdReq; mapped against a new GroupbuyDetailResp.
        return mMarketService.groupbuyDetail(new HttpReq(req)).map(new HttpResultFunc(mContext, new GroupbuyDetailResp()));
    }


}
