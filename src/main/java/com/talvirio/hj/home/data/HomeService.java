/*
 * Declares the Retrofit HTTP endpoints used by the home and search screens. Each method POSTs a
 * request body, usually wrapped in HttpReq, to a path relative to the Retrofit base URL. It
 * returns an RxJava Observable of HttpJSONResult typed to the expected payload. With Retrofit's
 * RxJava adapter, the request is sent only when the Observable is subscribed, so callers choose
 * the threads through their subscription.
 */
package com.talvirio.hj.home.data;

import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpReq;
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
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HomeService {
  /**
   * 首页接口
   *
   * @param req
   * @return
   */
  @POST("home/here/")
  Observable<HttpJSONResult<HomeEntity>> userHome(@Body HttpReq<HomeReq> req);

  /**
   * 活动接口
   *
   * @param req
   * @return
   */
  @POST("activity/getActivity")
  Observable<HttpJSONResult<WelcomeAdsInfo>> getActivity(@Body HttpReq<RegionIdReq> req);

  /**
   * 活动icon图标导航接口
   *
   * @param req
   * @return
   */
  @POST("active")
  Observable<HttpJSONResult<List<BannerEntity>>> getActivtyIcon(@Body HttpReq<RegionIdReq> req);

  /**
   * 热门分类
   */
  @POST("label/here/hotLabels")
  Observable<HttpJSONResult<List<HotLabelEntity>>> getHotLabelList(@Body HttpReq<HotLabelReq> req);

  /**
   * 搜索店铺
   *
   * @param req
   * @return
   */
  @POST("es/searchTab")
  Observable<HttpJSONResult<List<SearchShopEntity>>> getSearchShops(@Body HttpReq<SearchShopReq> req);

  /**
   * 搜索店铺(3.4.0版本)
   *
   * @param req
   * @return
   */
  @POST("es/searchTab")
  Observable<HttpJSONResult<SearchShopsEntity>> getSearchShopsVersion340(@Body HttpReq<SearchShopReq> req);


  /**
   * 获取热门搜索卡片
   *
   * @param req
   * @return
   */
  @POST("search/popular")
  Observable<HttpJSONResult<SearchHotTableBean>> getHotTable(@Body HttpReq<SearchHotTableReq> req);


  /**
   * 获取热门搜索卡片
   *
   * @param req
   * @return
   */
  @POST("search/popular")
  Observable<HttpJSONResult<SearchHotTableBeanNew>> getSearchHotTable(@Body HttpReq<SearchHotTableReq> req);


  /**
   * 获取用户未读消息
   *
   * @param req
   * @return
   */
  @POST("userMessage/getUserUnread")
  Observable<HttpJSONResult<UnreadMessage>> getUnreadMessage(@Body HttpReq<UserIdReq> req);


  /**
   * @param req
   * @return
   */
  @POST
  Observable<HttpJSONResult<VersionResp>> isUpVersion(@Url String key, @Body VersionReq req);

  /**
   * The body is typed HttpReq<Object>, so any payload object is accepted; the response is parsed
   * as PublicPicConfig.
   */
  @POST("public/good/getPublicPicConfig")
  Observable<HttpJSONResult<PublicPicConfig>> getPublicPicConfig(@Body HttpReq<Object> req);

    /**
     * 获取商户列表数据
     * @param req
     * @return
     */
    @POST("es/search")
    Observable<HttpJSONResult<ShopSearchResp>> getMerchants(@Body HttpReq<ShopSearchReq> req);

  /**
   * 获取关闭商户列表数据
   * @param req
   * @return
   */
  @POST("es/search/closed")
  Observable<HttpJSONResult<ShopSearchResp>> getMerchantsClosed(@Body HttpReq<ShopSearchReq> req);
  /**
   * 获取当前签到信息
   * @param req
   * @return
   */
  @POST("sign/getUserSignRemindInfo")
  Observable<HttpJSONResult<HomeSignInfoEntity>> getUserSignRemindInfo(@Body HttpReq<UserIdReq> req);
}
