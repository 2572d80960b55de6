/*
 * Declares twenty e-commerce operations, each returning an RxJava Observable of its result. They
 * cover category menus, shop and goods details, comments and praise ratios, cart reads and writes,
 * order placement and accounting, Alipay and WeChat payment, server time and share redirects.
 * ECommerceRepository implements every method by wrapping the argument in an HttpReq and
 * forwarding it to an EcommerceService call.
 */
package com.talvirio.hj.net;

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

import java.util.List;

public interface ECommerceSource {
    /**
     * Returns the first-level menu list for a type id, while shopEsTypesV2 takes the same request
     * but yields second-level menu beans.
     */
    Observable<List<ShopMenuBean>> shopEsTypes(TypeIdReq typeIdReq);

    Observable<List<ShopSecondMenuBean>> shopEsTypesV2(TypeIdReq typeIdReq);

    Observable<EShopDetailResp> getShopperDetail(EShopDetailReq shopDetailReq);

    /**
     * Methods typed Observable<Object>, here and below, give callers no typed payload, only a
     * value to react to.
     */
    Observable<Object> updateUserCart(ShopTrolleyItemBean shopTrolleyItemBean);

    Observable<List<FoodDetailBean>>getSellCredentials(SellInfoIdReq sellInfoIdReq);

    Observable<ShopCommentResp> findSellComment(ShopCommentReq commentReq);

    /**
     * The dish id is a boxed Integer, and the implementation forwards it as a separate argument
     * rather than inside a request body.
     */
    Observable<DishPraiseRatioBean> findPraiseRatioByDishId(Integer dishId);

    Observable<List<GoodEvaluateBean>>findCommentByDishId(GoodCommentReq goodCommentReq);

    Observable<GoodDetailResp>findShopDishesByDishesId(Integer id);

    Observable<AliPayResult> alipayOrder(AliPayReq aliPayReq);

    Observable<WeiXinPayResult> wechatOrder(WechatPayReq wechatPayReq);

    /**
     * Takes no argument, and the implementation sends an empty body.
     */
    Observable<Long> getSystemTime();

    /**
     * Placing an order returns a CreateOrderResp, while getAccountOrder computes a cart account
     * from a CartAccountReq.
     */
    Observable<CreateOrderResp> placeOrder(PayOrderReq payOrderReq);

    Observable<CartAccountResp> getAccountOrder(CartAccountReq cartAccountReq);

    Observable<List<GoodsListBean>> dishSearch(GoodSearchReq goodSearchReq);

    /**
     * Looks up specifications by a bare id, like the other id-based methods.
     */
    Observable<SpecResultResp> searchDishSpec(Integer id);

    Observable<EcommerceTrolleyResp> getShopShoppingCartInfo(EShoppingTrolleyReq eShoppingTrolleyReq);

    Observable<Object> updateEShopCartInfo( UpdateEShoppingCartReq req);

    Observable<Object> deleteShoppingCartInfo(ClearEcommerceCarReq clearEcommerceCarReq);

    /**
     * Forwards a share redirect request and returns an untyped result.
     */
    Observable<Object> shareRedirect(ShareRedirectReq shareRedirectReq);

}
