/*
 * Exposes the shop, cart, checkout and payment endpoints of ShopService as RxJava Observables
 * behind the ShopSource contract. One shared instance, created lazily by getInstance, builds the
 * ShopService proxy once from HttpManager's base Retrofit and keeps the application context. Every
 * method has the same shape: it wraps its argument, or a new Object when there is none, in an
 * HttpReq, calls one ShopService method, and maps the result through an HttpResultFunc built from
 * the stored context and a value of the declared result type. No scheduler or error handling is
 * attached here, so callers choose threads and handle failures themselves.
 */
package com.talvirio.hj.net;

import android.content.Context;

import com.alvilia.library.http.HttpManager;
import com.alvilia.library.http.HttpReq;
import com.alvilia.library.http.HttpResultFunc;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.resp.WechatPayResp;
import com.talvirio.hj.ecommerce.data.req.AfterChoiceReq;
import com.talvirio.hj.ecommerce.data.req.ShopCreateOrderReq;
import com.talvirio.hj.ecommerce.data.req.ShopPayReq;
import com.talvirio.hj.ecommerce.data.resp.AfterChoiceResp;
import com.talvirio.hj.ecommerce.data.resp.ShopCreateOrderResp;
import com.talvirio.hj.pay.req.AliPayReq;
import com.talvirio.hj.pay.req.TravelPayReq;
import com.talvirio.hj.pay.req.WechatPayReq;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.ICBCPayResp;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.GoodsSpecItem;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.net.ShopService;
import com.talvirio.hj.shop.data.req.AllShoppingCartInfoReq;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.ChoiceVocherReq;
import com.talvirio.hj.shop.data.req.ChooseSendOrDineReq;
import com.talvirio.hj.shop.data.req.ClearCarReq;
import com.talvirio.hj.shop.data.req.ClearCartReq;
import com.talvirio.hj.shop.data.req.DeleteDishReq;
import com.talvirio.hj.shop.data.req.DishCommentReq;
import com.talvirio.hj.shop.data.req.DishIdReq;
import com.talvirio.hj.shop.data.req.DishSearchReq;
import com.talvirio.hj.shop.data.req.FoodDetailReq;
import com.talvirio.hj.shop.data.req.GlobalShoppingReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SellInfoIdReq;
import com.talvirio.hj.shop.data.req.SendPriceReq;
import com.talvirio.hj.shop.data.req.ShareRedirectReq;
import com.talvirio.hj.shop.data.req.ShopCommentReq;
import com.talvirio.hj.shop.data.req.ShopDetailReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartClearReq;
import com.talvirio.hj.shop.data.req.ShopShoppingCartInfoReq;
import com.talvirio.hj.shop.data.req.ShoppingTrolleyReq;
import com.talvirio.hj.shop.data.req.SpikeAccountReq;
import com.talvirio.hj.shop.data.req.SpikeOrderReq;
import com.talvirio.hj.shop.data.req.TypeIdReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.req.shop.ShopCountReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.data.resp.ChooseSendOrDineResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.FoodDetailResp;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.data.resp.SendPriceResp;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;
import com.talvirio.hj.shop.data.resp.ShopDetailResp;
import com.talvirio.hj.shop.data.resp.ShoppingTrolleyResp;
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.ShoppingCartUpdateResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.UserShoppingCartResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description:店铺相关业务的数据中心
 */
public class ShopRepository implements ShopSource {

    /**
     * Lazily created shared instance, read and written only inside the synchronized getInstance,
     * so the null check and the assignment happen under the class lock.
     */
    private static ShopRepository instance = null;

    /**
     * Application context captured on the first getInstance call; every HttpResultFunc in this
     * class receives it.
     */
    private Context mContext;

    /**
     * Retrofit-generated proxy built once in the constructor and shared by all methods; each
     * method delegates exactly one call to it.
     */
    private ShopService shopService;

    /**
     * Private, so getInstance is the only way to get a repository and only one ShopService proxy
     * is built.
     */
    private ShopRepository(Context context) {
        mContext = context;
        // Every endpoint in this class goes through the proxy created here from HttpManager's base
        // Retrofit configuration.
        shopService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(ShopService.class);
    }

    /**
     * 获取ShopRepository实例
     */
    public synchronized static ShopRepository getInstance(Context context) {
        // The null check and the switch to the application context run on every call, before the
        // instance check, so a null context still fails here after the instance exists. Keeping
        // the application context rather than an Activity stops this static instance from holding
        // a screen in memory.
        context = EmptyUtils.checkNotNull(context).getApplicationContext();
        // Only the first caller's context is kept; later calls reuse the instance, and their
        // context is only checked and then discarded.
        if (instance == null) {
            instance = new ShopRepository(context);
        }
        return instance;
    }

    /**
     * List endpoints pass a new empty ArrayList as HttpResultFunc's value argument; the diamond
     * lets the compiler infer the element type from the declared return type, e.g.
     * List<ShopMenuBean> here.
     */
    @Override
    public Observable<List<ShopMenuBean>> shopEsTypes(TypeIdReq req) {
        return shopService.shopEsTypes(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<List<ShopSecondMenuBean>> shopEsTypesV2(TypeIdReq req) {
        return shopService.shopEsTypesV2(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }


    /**
     * Single-object endpoints pass a newly built response bean instead, e.g. new ShopDetailResp(),
     * so the value argument matches the declared result type.
     */
    @Override
    public Observable<ShopDetailResp> getShopperDetail(ShopDetailReq req) {
        return shopService.getShopperDetail(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShopDetailResp()));
    }

    @Override
    public Observable<ShoppingTrolleyResp> getUserCart(ShoppingTrolleyReq req) {
        return shopService.getUserCart(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShoppingTrolleyResp()));
    }

    /**
     * Sends the cart item bean itself as the request body; the result is typed Object with a bare
     * new Object() as the value, so callers get completion or an error but no typed data.
     */
    @Override
    public Observable<Object> updateUserCart(ShopTrolleyItemBean req) {
        return shopService.updateUserCart(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    /**
     * Same Object-typed pattern as updateUserCart; only success or failure matters to callers.
     */
    @Override
    public Observable<Object> clearUserCart(ClearCarReq req) {
        return shopService.clearUserCart(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    /**
     * Returns FoodDetailBean items, the same element type dishSearch yields, so both lists can be
     * handled by the same code.
     */
    @Override
    public Observable<List<FoodDetailBean>> getSellCredentials(SellInfoIdReq req) {
        return shopService.getSellCredentials(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<ShopCommentResp> findSellComment(ShopCommentReq req) {
        return shopService.findSellComment(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShopCommentResp()));
    }

    @Override
    public Observable<DishPraiseRatioBean> findPraiseRatioByDishId(DishIdReq req) {
        return shopService.findPraiseRatioByDishId(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new DishPraiseRatioBean()));
    }

    @Override
    public Observable<List<FoodEvaluateEntity>> findCommentByDishId(DishCommentReq req) {
        return shopService.findCommentByDishId(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<FoodDetailResp> findShopDishesByDishesId(FoodDetailReq req) {
        return shopService.findShopDishesByDishesId(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new FoodDetailResp()));
    }

    /**
     * alipayOrder and icbcOrder both take AliPayReq; only the ShopService method and the response
     * type differ.
     */
    @Override
    public Observable<AliPayResult> alipayOrder(AliPayReq req) {
        return shopService.alipayOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new AliPayResult()));
    }

    @Override
    public Observable<WechatPayResp> wechatOrder(WechatPayReq req) {
        return shopService.wechatOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new WechatPayResp()));
    }

    /**
     * Reuses AliPayReq as its request, so a change to that class affects both this call and
     * alipayOrder.
     */
    @Override
    public Observable<ICBCPayResp> icbcOrder(AliPayReq req) {
        return shopService.icbcOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ICBCPayResp()));
    }

    /**
     * Unlike the other methods, passes a fixed endpoint string to tourPoiOrderPay as the first
     * argument, next to the wrapped request, so the target of this call is set by this literal.
     * The result is typed WechatPayResp, the same type wechatOrder and shopPay return.
     */
    @Override
    public Observable<WechatPayResp> travelOrder(TravelPayReq req) {
        return shopService.tourPoiOrderPay("https://shop.example/fhgl-tourpoi/tourPoiOrder/pay", new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new WechatPayResp()));
    }

    /**
     * Takes no input, so an empty Object is wrapped as the body; the value argument 1L fixes
     * HttpResultFunc's type parameter to Long to match Observable<Long>.
     */
    @Override
    public Observable<Long> getSystemTime() {
        return shopService.getSystemTime(new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext, 1L));
    }

    /**
     * placeOrder and spikeOrder both yield CreateOrderResp, so normal and spike orders reach
     * callers as the same type.
     */
    @Override
    public Observable<CreateOrderResp> placeOrder(PayOrderReq req) {
        return shopService.placeOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new CreateOrderResp()));
    }

    @Override
    public Observable<CreateOrderResp> spikeOrder(SpikeOrderReq req) {
        return shopService.spikeOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new CreateOrderResp()));
    }

    /**
     * getAccountOrder and getSpikeAccountOrder share CartAccountResp, so cart checkout and spike
     * checkout produce the same result type.
     */
    @Override
    public Observable<CartAccountResp> getAccountOrder(CartAccountReq req) {
        return shopService.getAccountOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new CartAccountResp()));
    }

    @Override
    public Observable<CartAccountResp> getSpikeAccountOrder(SpikeAccountReq req) {
        return shopService.getSpikeAccountOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new CartAccountResp()));
    }

    /**
     * Object-result endpoint: the value argument is a new SendPriceResp, matching the declared
     * type.
     */
    @Override
    public Observable<SendPriceResp> getSendPrice(SendPriceReq req) {
        return shopService.getSendPrice(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new SendPriceResp()));
    }

    @Override
    public Observable<ChooseSendOrDineResp> chooseSendOrDine(ChooseSendOrDineReq req) {
        return shopService.chooseSendOrDine(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ChooseSendOrDineResp()));
    }

    @Override
    public Observable<ChoiceVocherResp> choiceVocher(ChoiceVocherReq req) {
        return shopService.choiceVocher(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ChoiceVocherResp()));
    }

    @Override
    public Observable<List<GlobalShopingResp>> getGlobalCarts(GlobalShoppingReq req) {

        // Same shape as the other list endpoints, written as a single chained line.
        return shopService.getGlobalCarts(new HttpReq<>(req)).map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<Object> deleteDish(DeleteDishReq req) {
        return shopService.deleteDish(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    @Override
    public Observable<List<FoodDetailBean>> dishSearch(DishSearchReq req) {

        return shopService.dishSearch(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    /**
     * Takes ClearCarReq, the same request type as clearUserCart, but calls a different ShopService
     * method.
     */
    @Override
    public Observable<Object> updateCollectStatus(ClearCarReq req) {
        return shopService.updateCollectStatus(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    /**
     * dishId goes to ShopService as its own argument, separate from the body, which is an HttpReq
     * around an empty Object; the new HashMap value matches the Map<String, List<GoodsSpecItem>>
     * result.
     */
    @Override
    public Observable<Map<String, List<GoodsSpecItem>>> searchDishSpec(Integer dishId) {
        return shopService.searchDishSpec(dishId, new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext, new HashMap<>()));
    }

    @Override
    public Observable<List<UserShoppingCartResp>> getAllShoppingCartInfo(AllShoppingCartInfoReq req) {
        return shopService.getAllShoppingCartInfo(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    /**
     * Per-shop counterpart of getAllShoppingCartInfo: returns one UserShoppingCartResp where that
     * method returns a list of them.
     */
    @Override
    public Observable<UserShoppingCartResp> getShopShoppingCartInfo(ShopShoppingCartInfoReq req) {
        return shopService.getShopShoppingCartInfo(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new UserShoppingCartResp()));
    }

    /**
     * Unlike updateUserCart, this cart update returns a typed ShoppingCartUpdateResp that callers
     * can read.
     */
    @Override
    public Observable<ShoppingCartUpdateResp> updateShopShoppingCartInfo(UpdateShoppingCartReq req) {
        return shopService.updateShopShoppingCartInfo(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShoppingCartUpdateResp()));
    }

    @Override
    public Observable<Object> deleteShoppingCartInfo(ShopShoppingCartClearReq req) {
        return shopService.deleteShoppingCartInfo(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    /**
     * Object-typed result; only completion or an error reaches the subscriber.
     */
    @Override
    public Observable<Object> shareRedirect(ShareRedirectReq req) {
        return shopService.shareRedirect(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));

    }

    /**
     * Same pattern as searchDishSpec: userId travels as a separate argument with an empty Object
     * body, and the Integer 1 fixes the result type to Integer.
     */
    @Override
    public Observable<Integer> getGlobalShoppingNum(int userId) {
        return shopService.getGlobalShoppingNum(userId,new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext, 1));

    }

    /**
     * Takes ClearCartReq, which differs from the ClearCarReq that clearUserCart and
     * updateCollectStatus use.
     */
    @Override
    public Observable<Object> deleteUserCart(ClearCartReq req) {
        return shopService.deleteUserCart(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    /**
     * Overloads getUserCart(ShoppingTrolleyReq); Java picks the overload by the argument's static
     * type, and this one calls getUserShopCart and yields ShopCountResp.
     */
    @Override
    public Observable<ShopCountResp> getUserCart(ShopCountReq req) {
        return shopService.getUserShopCart(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShopCountResp()));
    }

    /**
     * Overload of placeOrder for ShopCreateOrderReq; it routes to shopPlaceOrder and yields
     * ShopCreateOrderResp instead of CreateOrderResp.
     */
    @Override
    public Observable<ShopCreateOrderResp> placeOrder(ShopCreateOrderReq req) {
        return shopService.shopPlaceOrder(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ShopCreateOrderResp()));
    }

    /**
     * Shop order payment; its result is typed WechatPayResp like wechatOrder and travelOrder.
     */
    @Override
    public Observable<WechatPayResp> shopPay(ShopPayReq req) {
        return shopService.shopPay(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new WechatPayResp()));
    }

    /**
     * EmptyReq is wrapped like any other request body; payListRespPayListResp is the ShopService
     * method behind this list.
     */
    @Override
    public Observable<List<PayListResp>> listEffectivePayment(EmptyReq req) {
        return shopService.payListRespPayListResp(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    /**
     * Wraps AfterChoiceReq and yields AfterChoiceResp, with a new AfterChoiceResp as the value
     * argument.
     */
    @Override
    public Observable<AfterChoiceResp> afterChoice(AfterChoiceReq req) {
        return shopService.afterChoice(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext, new AfterChoiceResp()));
    }
}
