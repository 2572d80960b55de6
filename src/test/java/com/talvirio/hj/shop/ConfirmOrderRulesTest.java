package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.shop.data.req.CartAccountReq;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The voucher the priced order comes back with switches the voucher on and goes with the placed order. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderRulesTest {

    @Test
    public void thePricedVoucherTravelsWithThePlacedOrder() throws Exception {
        Sync.rx();
        StubServer.shared();
        Map<String, Object[]> calls = new HashMap<>();
        ConfirmOrderView view = (ConfirmOrderView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ConfirmOrderView.class}, (p, m, a) -> {
                    calls.put(m.getName(), a);
                    return m.getReturnType() == boolean.class ? false : null;
                });
        ConfirmOrderPresenter presenter = new ConfirmOrderPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());
        CartAccountReq cart = new CartAccountReq();
        cart.setSellInfoId(1);
        presenter.getAccountOrder("takeOut", cart, null);
        assertEquals(true, calls.get("setOpenOrCloseVoucher")[0]);
        assertEquals("1", presenter.userVoucherId);

        PayOrderReq order = new PayOrderReq();
        order.setSellInfoId(1);
        order.setRemark("Ring twice");
        presenter.confirmPay("takeOut", order, null);
        assertEquals("1", ((CreateOrderResp) calls.get("creatOrderSuccess")[0]).getOrderId());
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "placeOrder/received")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        JsonObject kept = new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals("Ring twice", kept.get("remark").getAsString());
        assertEquals("1", kept.get("userVoucherId").getAsString());
        assertEquals(10.5, kept.get("voucherPrice").getAsDouble(), 1e-9);
    }
}
