/*
 * Tests ConfirmOrderPresenter against a ConfirmOrderView built as a dynamic proxy that records
 * each view call's arguments by method name. presenter() must run first in each test: it calls
 * Sync.rx and StubServer.shared, builds the proxy and attaches it. One test fills the cart through
 * ShopRepository and reads the priced cart handed to getCartSuccess. The other prices an empty
 * selection, checks the voucher state, places the order and reads it back over HTTP from
 * findUserOrderList.
 */
package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.presenter.ConfirmOrderPresenter;
import com.talvirio.hj.shop.view.ConfirmOrderView;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The order is priced for the checked dishes of the cart; its voucher switches the voucher on and goes with the placed order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderRulesTest {

    /**
     * Keyed by method name, so a later call of the same method overwrites the earlier arguments; a
     * no-argument method stores null.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    /** Held here: the presenter keeps its view only weakly. */
    private ConfirmOrderView view;

    private ConfirmOrderPresenter presenter() {
        Sync.rx();
        StubServer.shared();
        view = (ConfirmOrderView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConfirmOrderView.class}, (p, m, a) -> {
                    calls.put(m.getName(), a);
                    // Returning null from a proxy method declared as boolean would throw, so those
                    // methods answer false.
                    return m.getReturnType() == boolean.class ? false : null;
                });
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());
        return presenter;
    }

    @Test
    public void theOrderPricesTheCheckedDishesAsTheCartHoldsThem() {
        ConfirmOrderPresenter presenter = presenter();
        UpdateShoppingCartReq tea = new UpdateShoppingCartReq();
        tea.setUserId(1);
        tea.setSellInfoId(1);
        tea.setDishesId(3);
        tea.setTypeNumber(2);
        tea.setConditionsInfo("");
        tea.setSpecIds("");
        // blockingFirst makes the cart update finish before the order is priced.
        ShopRepository.getInstance(RuntimeEnvironment.getApplication()).updateShopShoppingCartInfo(tea).blockingFirst();
        CheckDishes checked = new CheckDishes();
        checked.setDishId(3);
        CartAccountReq cart = new CartAccountReq();
        cart.setSellInfoId(1);
        cart.setCheckDishes(Collections.singletonList(checked));
        presenter.getAccountOrder("takeOut", cart, null);
        // Read right after getAccountOrder without waiting, so the answer must reach the view
        // within that call; [0] is the first argument.
        CartAccountResp priced = (CartAccountResp) calls.get("getCartSuccess")[0];
        assertEquals(1, priced.getDishInfos().size());
        assertEquals("Jasmine Tea", priced.getDishInfos().get(0).getDishName());
        assertEquals(2, priced.getDishInfos().get(0).getDishNumber());
        // 33 is the dish total for the 2 pieces set above, compared within 1e-9 because it is a
        // double.
        assertEquals(33, priced.getPriceCalculation().getDishTotalPrice(), 1e-9);
    }

    @Test
    public void thePricedVoucherTravelsWithThePlacedOrder() throws Exception {
        ConfirmOrderPresenter presenter = presenter();
        CartAccountReq cart = new CartAccountReq();
        cart.setSellInfoId(1);
        // No checked dishes are set, so this pricing only shows the voucher state.
        presenter.getAccountOrder("takeOut", cart, null);
        // The recorded Boolean is compared by equals with the boxed true.
        assertEquals(true, calls.get("setOpenOrCloseVoucher")[0]);
        assertEquals("1", presenter.userVoucherId);

        PayOrderReq order = new PayOrderReq();
        order.setSellInfoId(1);
        order.setRemark("Ring twice");
        presenter.confirmPay("takeOut", order, null);
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "findUserOrderList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        // The body "{}" carries no status filter; the first entry of "obj" is taken as the order
        // just placed.
        JsonObject kept = new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        // The id handed to creatOrderSuccess must be the list's first order, so the list has to
        // put the new order first.
        assertEquals(kept.get("orderId").getAsString(), ((CreateOrderResp) calls.get("creatOrderSuccess")[0]).getOrderId());
        assertEquals("Ring twice", kept.get("remark").getAsString());
        assertEquals("1", kept.get("userVoucherId").getAsString());
        // The voucher price kept with the order matches the voucher whose id is "1".
        assertEquals(10.5, kept.get("voucherPrice").getAsDouble(), 1e-9);
    }
}
