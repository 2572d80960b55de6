package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningCouponBuySuccessActivity;
import com.talvirio.hj.dining.activity.DiningCouponInfoActivity;
import com.talvirio.hj.dining.activity.DiningCouponOrderConfirmActivity;
import com.talvirio.hj.dining.activity.DiningCouponOrderPayActivity;
import com.talvirio.hj.dining.activity.DiningCouponVoucherListActivity;
import com.talvirio.hj.dining.activity.DiningShopInfoActivity;
import com.talvirio.hj.dining.data.resp.DiningSetInfoItemResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** A restaurant's page, and a coupon bought from its detail through confirm to pay, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DiningCouponOrderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        user.setUserName("Zoe");
        user.setUserPhone("13800000000");
        LifePlusApplication.getInstance().user = user;
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean shows(Activity a, int id, String text) {
        return Sync.until(() -> ((TextView) a.findViewById(id)).getText().toString().contains(text));
    }

    @Test
    public void restaurantPageShowsTheShopAndItsCoupons() {
        DiningShopInfoActivity.Companion.goToPage(app, 1);
        DiningShopInfoActivity a = next(DiningShopInfoActivity.class);
        assertTrue(shows(a, R.id.tv_dining_shop_title, "Lakeside Noodles"));
        assertEquals("12 West Lake Rd", ((TextView) a.findViewById(R.id.tv_shop_address)).getText().toString());
        RecyclerView coupons = a.findViewById(R.id.rv_group_coupon);
        BaseQuickAdapter<?, ?> sets = (BaseQuickAdapter<?, ?>) coupons.getAdapter();
        assertTrue(Sync.until(() -> !sets.getData().isEmpty()));
        for (Object set : sets.getData()) {
            assertEquals(1, ((DiningSetInfoItemResp) set).getSellId()); // its own sets only
        }
    }

    @Test
    public void aCouponIsOrderedAndStaysUnpaidWhenPaymentIsCancelled() throws Exception {
        DiningCouponInfoActivity.Companion.goToPage(app, 1, 1);
        DiningCouponInfoActivity info = next(DiningCouponInfoActivity.class);
        assertTrue(shows(info, R.id.top_center_title, "Lakeside Noodles"));
        info.findViewById(R.id.tv_btn_confirm).performClick();

        DiningCouponOrderConfirmActivity confirm = next(DiningCouponOrderConfirmActivity.class);
        assertTrue(shows(confirm, R.id.tv_shop_name, "Lakeside Noodles"));
        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "under/orderSet/received")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        JsonObject kept = new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals(1, kept.get("sellSetId").getAsInt());
        assertEquals(7, kept.get("userId").getAsInt());

        DiningCouponOrderPayActivity pay = next(DiningCouponOrderPayActivity.class);
        RecyclerView methods = pay.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> methods.getAdapter().getItemCount() == 3));
        Sync.install("com.eg.android.AlipayGphone");
        pay.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aVoucherForWechatPayOnlyPreselectsWechatAndShowsThePriceAfterIt() {
        DiningCouponOrderPayActivity.Companion.goToPage(app, 1, "8.5", "4", "groupBuy", 10.5, "Set for two", System.currentTimeMillis());
        DiningCouponOrderPayActivity pay = next(DiningCouponOrderPayActivity.class);
        RecyclerView methods = pay.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> methods.getAdapter().getItemCount() == 3));
        PayListResp wechat = (PayListResp) ((BaseQuickAdapter<?, ?>) methods.getAdapter()).getData().get(1);
        assertEquals("wechatPay", wechat.getPaymentType());
        assertTrue(wechat.isCheck());
        assertFalse(((PayListResp) ((BaseQuickAdapter<?, ?>) methods.getAdapter()).getData().get(0)).isCheck());
        assertEquals("8.5", ((TextView) pay.findViewById(R.id.tv_settle_price)).getText().toString());
    }

    @Test
    public void aVoucherThatPaysTheWholeCouponOpensTheBuySuccessPage() {
        DiningCouponInfoActivity.Companion.goToPage(app, 1, 1);
        DiningCouponInfoActivity info = next(DiningCouponInfoActivity.class);
        assertTrue(shows(info, R.id.top_center_title, "Lakeside Noodles"));
        info.findViewById(R.id.tv_btn_confirm).performClick();
        DiningCouponOrderConfirmActivity confirm = next(DiningCouponOrderConfirmActivity.class);

        confirm.findViewById(R.id.tv_voucher_count).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        DiningCouponVoucherListActivity vouchers = Robolectric.buildActivity(DiningCouponVoucherListActivity.class, pick).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.rv_voucher);
        assertTrue(Sync.until(() -> list.getAdapter().getItemCount() > 2));
        Sync.row(list, 2).performClick(); // the 13.5 voucher, under the "none" row
        shadowOf(confirm).receiveResult(pick, 121, shadowOf(vouchers).getResultIntent());
        assertEquals("¥0", ((TextView) confirm.findViewById(R.id.tv_price_actual)).getText().toString());

        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        next(DiningCouponBuySuccessActivity.class);
    }
}
