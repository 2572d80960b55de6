/*
 * Drives the payment screens against the shared StubServer: PayActivity for take-out orders,
 * SuperPayActivity for mall orders and WXPayEntryActivity for WeChat results. Each test opens a
 * screen from the intent its caller would build and waits with Sync.until for the three channel
 * rows the server returns. It then presses pay and checks the toast and the next activity started.
 * Sync.install sets which wallet apps appear installed in each test, and the order's createTime
 * decides whether the screen takes payment at all.
 */
package com.talvirio.hj.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.pay.activity.SuperPayActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity;
import com.talvirio.hj.shop.data.req.ShopWxPayReq;
import com.talvirio.hj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /** getSystemDataTime of the stand-in: the present. */
    private static final long SERVER_TIME = System.currentTimeMillis();

    @Before
    public void setUp() {
        // Both run before every test, because each pay screen loads its channel list from the
        // server while it is being set up.
        StubServer.shared();
        Sync.rx();
    }

    /** Opened as ConfirmOrderActivity opens it after placing an order. */
    private PayActivity pay(long createTime) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", "1").putExtra("sellName", "Lakeside Noodles")
                .putExtra("createTime", createTime).putExtra("settlePrice", 20.5).putExtra("dishType", "1");
        // setup() takes the activity through create, start and resume, so its views are bound and
        // its channel request has been made on return.
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheChannelsAndAnAlipayAttemptEndsUnpaid() {
        PayActivity a = pay(SERVER_TIME - 60000);
        assertEquals("Lakeside Noodles", ((TextView) a.findViewById(R.id.tv_sellName)).getText().toString());
        assertEquals("¥20.5", ((TextView) a.findViewById(R.id.tv_order_pay_price)).getText().toString());
        RecyclerView list = a.findViewById(R.id.rv_order_pay);
        // The list fills only after the request completes, hence the wait; row 0 starts checked,
        // so the first channel is the default.
        assertTrue(Sync.until(() -> list.getChildCount() == 3));
        assertEquals("支付宝支付", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("微信支付", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_check)).isChecked());

        // With Alipay reported installed, the click gets past the install check; the payment then
        // ends unpaid, and the screen shows the failure toast, opens OrderDetailActivity for order
        // "1" and finishes.
        installAlipay();
        a.findViewById(R.id.order_pay_sure_bt).performClick();
        assertTrue(Sync.until(() -> ShadowToast.showedToast("支付失败，请重新支付或切换其他支付方式")));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("orderId"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aWeChatPaymentKeepsTheOrdersOwnId() {
        PayActivity a = pay(SERVER_TIME - 60000);
        RecyclerView list = a.findViewById(R.id.rv_order_pay);
        assertTrue(Sync.until(() -> list.getChildCount() == 3));
        // Tapping row 1's content view moves the selection to the second channel before the WeChat
        // package is made to appear installed.
        list.getChildAt(1).findViewById(R.id.ll_content_view).performClick();
        Sync.install("com.tencent.mm");
        // Clearing toasts here means the wait below can only be satisfied by something this click
        // caused.
        ShadowToast.reset();
        a.findViewById(R.id.order_pay_sure_bt).performClick();
        // the answer is handed to WeChat's SDK, which can't sign the request here and says so
        assertTrue(Sync.until(() -> a.isFinishing() || ShadowToast.getLatestToast() != null));
        // The order id stays in LifePlusApplication.ORDERID so that WXPayEntryActivity can read it
        // when the result comes back, as the last test relies on.
        assertEquals("1", LifePlusApplication.ORDERID);
    }

    @Test
    public void payingWithoutAlipayInstalledOrAfterFifteenMinutesIsRefused() {
        PayActivity a = pay(SERVER_TIME - 60000);
        RecyclerView list = a.findViewById(R.id.rv_order_pay);
        assertTrue(Sync.until(() -> list.getChildCount() == 3));
        // No wallet app is installed in this test, so the click is refused with a toast and the
        // screen stays open.
        a.findViewById(R.id.order_pay_sure_bt).performClick();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());

        // 15 * 60 * 1000 = 900000 ms before SERVER_TIME puts the order at the limit on opening, so
        // the screen shows the timeout toast and finishes during setup.
        PayActivity late = pay(SERVER_TIME - 15 * 60 * 1000);
        assertTrue(late.isFinishing());
        assertEquals("订单已超时", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void shopOrderPaysOnTheSuperPayScreenAndEndsUnpaid() {
        // gotoPage starts SuperPayActivity from a context, so a plain host activity is built
        // first; the intent it started is then read from the host's shadow to build the screen.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SuperPayActivity.Companion.gotoPage(host, "1", "12.5", "Lakeside Mall", 3600000L);
        SuperPayActivity a = Robolectric.buildActivity(SuperPayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("支付订单", ((TextView) a.findViewById(R.id.top_center_title)).getText().toString());
        assertEquals("¥12.5", ((TextView) a.findViewById(R.id.tv_order_pay_sure)).getText().toString());
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> list.getChildCount() == 3));

        installAlipay();
        a.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> ShadowToast.showedToast("支付失败")));
        // On a failed payment the mall flow opens ShopOrderDetailActivity instead of the take-out
        // OrderDetailActivity.
        assertEquals(ShopOrderDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatResultsGoToTheOrderTheyPaidFor() {
        WXPayEntryActivity shop = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        ShopWxPayReq req = new ShopWxPayReq();
        req.orderID = "5";
        PayResp cancelled = new PayResp();
        cancelled.errCode = -2;
        // extData carries a ShopWxPayReq as JSON, and that marks the result as belonging to mall
        // order "5"; errCode -2 is the cancelled case.
        cancelled.extData = new Gson().toJson(req);
        shop.onResp(cancelled);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shop.isFinishing());

        // This result has no extData, so it is treated as a take-out order: its id is taken from
        // LifePlusApplication.ORDERID, which onResp clears once used.
        LifePlusApplication.ORDERID = "1";
        WXPayEntryActivity takeOut = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        failed.errCode = -1;
        takeOut.onResp(failed);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("1", shadowOf(takeOut).getNextStartedActivity().getStringExtra("orderId"));
        assertEquals("", LifePlusApplication.ORDERID);
    }

    /**
     * Registers the package name that the pay screens look for before they start the Alipay flow.
     */
    private static void installAlipay() {
        Sync.install("com.eg.android.AlipayGphone");
    }
}
