/*
 * Turns calls for shop menus, shop and goods details, comments, carts, orders, payments, server
 * time and share redirects into requests on a Retrofit-built EcommerceService, and returns each
 * result as an RxJava Observable. One shared instance, created by getInstance, holds the
 * application context and the service proxy. Each method wraps its request object in an HttpReq,
 * or wraps an empty Object when there is no body. It sends the request through the matching
 * service method and maps the raw response with an HttpResultFunc built from the stored context
 * and a new default value of the declared result type.
 */
package com.talvirio.hj.net;

import android.content.Context;

import com.alvilia.library.http.HttpManager;
import com.alvilia.library.http.HttpReq;
import com.alvilia.library.http.HttpResultFunc;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.ecommerce.data.EcommerceService;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ClearEcommerceCarReq;
import com.talvirio.hj.ecommerce.data.req.EShopDetailReq;
import com.talvirio.hj.ecommerce.data.req.EShoppingTrolleyReq;
import com.talvirio.hj.ecommerce.data.req.GoodCommentReq;
import com.talvirio.hj.ecommerce.data.req.GoodSearchReq;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.data.resp.EShopDetailResp;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.GoodDetailResp;
import com.talvirio.hj.ecommerce.data.resp.SpecResultResp;
import com.talvirio.hj.pay.req.AliPayReq;
import com.talvirio.hj.pay.req.WechatPayReq;
import com.talvirio.hj.pay.resp.AliPayResult;
import com.talvirio.hj.pay.resp.WeiXinPayResult;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.bean.ShopTrolleyItemBean;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SellInfoIdReq;
import com.talvirio.hj.shop.data.req.ShareRedirectReq;
import com.talvirio.hj.shop.data.req.ShopCommentReq;
import com.talvirio.hj.shop.data.req.TypeIdReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ECommerceRepository implements ECommerceSource {
    /**
     * Lazily created shared instance, read and written only inside the synchronized getInstance.
     */
    private static ECommerceRepository instance;

    /**
     * Always an application context, because getInstance converts the caller's context before
     * construction, so the singleton keeps no reference to a shorter-lived component such as an
     * Activity.
     */
    private Context mContext;

    /**
     * Retrofit proxy whose methods return the raw Observables that every method below maps.
     */
    private EcommerceService ecommerceService;

    /**
     * Private, so instances come only from getInstance, and the service proxy is built once here
     * from the Retrofit that HttpManager returns for Retrofits.base.
     */
    private ECommerceRepository(Context mContext) {
        this.mContext = mContext;
        ecommerceService = HttpManager.getRetrofit(HttpManager.Retrofits.base).create(EcommerceService.class);
    }

    /**
     * Synchronized so two first calls at once cannot both construct an instance. The context must
     * be non-null, since it is passed through EmptyUtils.checkNotNull and then reduced to its
     * application context. Only the first call's context is kept: later calls, with any context,
     * return the existing instance unchanged.
     */
    public static synchronized ECommerceRepository getInstance(Context mContext) {
        mContext = EmptyUtils.checkNotNull(mContext).getApplicationContext();
        if (instance == null) {
            instance = new ECommerceRepository(mContext);
        }
        return instance;
    }

    @Override
    public Observable<List<ShopMenuBean>> shopEsTypes(TypeIdReq typeIdReq) {

        // The new ArrayList is the default value given to HttpResultFunc along with the context;
        // every list-returning method below follows the same pattern with its own element type.
        return ecommerceService.shopEsTypes(new HttpReq<>(typeIdReq))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<List<ShopSecondMenuBean>> shopEsTypesV2(TypeIdReq typeIdReq) {
        return ecommerceService.shopEsTypesV2(new HttpReq<>(typeIdReq))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<EShopDetailResp> getShopperDetail(EShopDetailReq shopDetailReq) {
        // The default here is a freshly built EShopDetailResp, matching the declared result type.
        return ecommerceService.getShopperDetail(new HttpReq<>(shopDetailReq))
                .map(new HttpResultFunc<>(mContext, new EShopDetailResp()));
    }

    @Override
    public Observable<Object> updateUserCart(ShopTrolleyItemBean shopTrolleyItemBean) {
        // Declared as Observable<Object>, so callers get no typed payload, and new Object() is the
        // default handed to HttpResultFunc.
        return ecommerceService.updateUserCart(new HttpReq<>(shopTrolleyItemBean))
                .map(new HttpResultFunc<>(mContext, new Object()));
    }

    @Override
    public Observable<List<FoodDetailBean>> getSellCredentials(SellInfoIdReq sellInfoIdReq) {
        return ecommerceService.getSellCredentials(new HttpReq<>(sellInfoIdReq))
                .map(new HttpResultFunc<>(mContext, new ArrayList<>()));
    }

    @Override
    public Observable<ShopCommentResp> findSellComment(ShopCommentReq commentReq) {
        return ecommerceService.findSellComment(new HttpReq<>(commentReq))
                .map(new HttpResultFunc<>(mContext, new ShopCommentResp()));
    }

    @Override
    public Observable<DishPraiseRatioBean> findPraiseRatioByDishId(Integer dishId) {
        // The dish id travels as a separate service argument, not inside the body, which is an
        // HttpReq around a bare Object because the call carries no other data.
        return ecommerceService.findPraiseRatioByDishId(dishId, new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext , new DishPraiseRatioBean()));
    }

    @Override
    public Observable<List<GoodEvaluateBean>> findCommentByDishId(GoodCommentReq goodCommentReq) {
        return ecommerceService.findCommentByDishId(new HttpReq<>(goodCommentReq))
                .map(new HttpResultFunc<>(mContext , new ArrayList<>()));
    }

    @Override
    public Observable<GoodDetailResp> findShopDishesByDishesId(Integer id) {
        // Same split as the praise-ratio call: the id goes as its own argument and the body is
        // empty.
        return ecommerceService.findShopDishesByDishesId(id, new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext , new GoodDetailResp()));
    }

    @Override
    public Observable<AliPayResult> alipayOrder(AliPayReq aliPayReq) {
        // Payment calls use the same wrapping as the shop calls, with the pay package's result
        // type as the default.
        return ecommerceService.alipayOrder(new HttpReq<>(aliPayReq))
                .map(new HttpResultFunc<>(mContext , new AliPayResult()));
    }

    @Override
    public Observable<WeiXinPayResult> wechatOrder(WechatPayReq wechatPayReq) {
        return ecommerceService.wechatOrder(new HttpReq<>(wechatPayReq))
                .map(new HttpResultFunc<>(mContext , new WeiXinPayResult()));
    }

    @Override
    public Observable<Long> getSystemTime() {
        // Long.valueOf("1") parses to the boxed value 1L, which is only the default given to
        // HttpResultFunc, not a time read from the server.
        return ecommerceService.getSystemTime(new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext , Long.valueOf("1")));
    }

    @Override
    public Observable<CreateOrderResp> placeOrder(PayOrderReq payOrderReq) {
        // The order request is sent as is; any totals or validation come from the server's
        // CreateOrderResp, not from this class.
        return ecommerceService.placeOrder(new HttpReq<>(payOrderReq))
                .map(new HttpResultFunc<>(mContext , new CreateOrderResp()));
    }

    @Override
    public Observable<CartAccountResp> getAccountOrder(CartAccountReq cartAccountReq) {
        return ecommerceService.getAccountOrder(new HttpReq<>(cartAccountReq))
                .map(new HttpResultFunc<>(mContext , new CartAccountResp()));
    }

    @Override
    public Observable<List<GoodsListBean>> dishSearch(GoodSearchReq goodSearchReq) {
        // Search results arrive as a list, with an empty ArrayList as the default.
        return ecommerceService.dishSearch(new HttpReq<>(goodSearchReq))
                .map(new HttpResultFunc<>(mContext , new ArrayList<>()));
    }

    @Override
    public Observable<SpecResultResp> searchDishSpec(Integer id) {
        // The id is passed apart from the body, as in the other id-based lookups.
        return ecommerceService.searchDishSpec(id, new HttpReq<>(new Object()))
                .map(new HttpResultFunc<>(mContext , new SpecResultResp()));
    }

    @Override
    public Observable<EcommerceTrolleyResp> getShopShoppingCartInfo(EShoppingTrolleyReq eShoppingTrolleyReq) {
        return ecommerceService.getShopShoppingCartInfo(new HttpReq<>(eShoppingTrolleyReq))
                .map(new HttpResultFunc<>(mContext , new EcommerceTrolleyResp()));
    }

    @Override
    public Observable<Object> updateEShopCartInfo(UpdateEShoppingCartReq req) {
        // Cart writes, deletes and share redirects all return untyped Object results built the
        // same way.
        return ecommerceService.updateEShopCartInfo(new HttpReq<>(req))
                .map(new HttpResultFunc<>(mContext , new Object()));
    }

    @Override
    public Observable<Object> deleteShoppingCartInfo(ClearEcommerceCarReq clearEcommerceCarReq) {
        return ecommerceService.deleteShoppingCartInfo(new HttpReq<>(clearEcommerceCarReq))
                .map(new HttpResultFunc<>(mContext , new Object()));
    }

    @Override
    public Observable<Object> shareRedirect(ShareRedirectReq shareRedirectReq) {
        // Last of the untyped calls; the request is wrapped and forwarded with no local state
        // change.
        return ecommerceService.shareRedirect(new HttpReq<>(shareRedirectReq))
                .map(new HttpResultFunc<>(mContext , new Object()));
    }


}
