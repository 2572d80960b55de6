/*
 * Robolectric tests of the dining coupon flow: the shop page, then detail, confirm and pay with
 * vouchers picked through DiningCouponVoucherListActivity, then the group-buy order list and
 * detail, and the buy-success page leading to the card bag. Each screen is reached by goToPage or
 * a click, and next() reads the started intent from the application's shadow and builds that
 * activity. Each step therefore depends on the previous one having started exactly the expected
 * screen. Text checks on loaded data go through shows(), which relies on Sync.until.
 */
package com.talvirio.hj.dining;

import static com.talvirio.hj.mine.AccountChangesTest.click;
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
import android.view.ViewGroup;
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
import com.talvirio.hj.mine.activity.CardBagActivity;
import com.talvirio.hj.mine.activity.GroupBuyActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.pay.resp.PayListResp;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.data.resp.DineOrderListResp;
import com.talvirio.hj.serve.fragment.HomeOrderGroupFragment;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

/** A restaurant's page, and a coupon bought from its detail through confirm to pay, which stays unpaid and is listed until cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DiningCouponOrderTest {
    /**
     * goToPage is called with the application context, so those intents are queued on the
     * application's shadow, which next() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Before each test a user with id 7, a name and a phone number is set on LifePlusApplication,
     * so every screen runs with that user present.
     */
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

    /**
     * Fails unless the next started intent targets the given screen, then builds and sets up that
     * screen from the same intent, extras included.
     */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Matches with contains, not equals, so extra text around the expected value still passes. The
     * id must name a TextView or the cast fails.
     */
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
            // Every listed set must have sellId 1, the shop id passed to goToPage.
            assertEquals(1, ((DiningSetInfoItemResp) set).getSellId()); // its own sets only
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCouponIsOrderedAndStaysUnpaidWhenPaymentIsCancelled() throws Exception {
        DiningCouponInfoActivity.Companion.goToPage(app, 1, 1);
        DiningCouponInfoActivity info = next(DiningCouponInfoActivity.class);
        assertTrue(shows(info, R.id.top_center_title, "Lakeside Noodles"));
        click(info.findViewById(R.id.tv_btn_confirm));

        DiningCouponOrderConfirmActivity confirm = next(DiningCouponOrderConfirmActivity.class);
        assertTrue(shows(confirm, R.id.tv_shop_name, "Lakeside Noodles"));
        // voucher 1 pays it all, 不使用代金券 takes it back: the order goes without it, to be paid in full
        pick(confirm, 1);
        assertEquals("¥0.0", ((TextView) confirm.findViewById(R.id.tv_price_actual)).getText().toString());
        pick(confirm, 0);
        assertEquals("¥10.5", ((TextView) confirm.findViewById(R.id.tv_price_actual)).getText().toString());
        click(confirm.findViewById(R.id.tv_pay_confirm));

        DiningCouponOrderPayActivity pay = next(DiningCouponOrderPayActivity.class);
        // The order body recorded under "under/orderSet" must carry userVoucherId 0 and an empty
        // voucherPrice, because the voucher was taken back before confirming.
        JsonObject sent = new JsonParser().parse(StubServer.received().get("under/orderSet")).getAsJsonObject();
        assertEquals(0, sent.get("userVoucherId").getAsInt());
        assertEquals("", sent.get("voucherPrice").getAsString());
        assertEquals("10.5", ((TextView) pay.findViewById(R.id.tv_settle_price)).getText().toString());
        // The order id and creation time come from the pay screen's intent; they are used to find
        // the order's row and to check the time on its detail.
        int orderId = pay.getIntent().getIntExtra("orderId", 0);
        long placedAt = pay.getIntent().getLongExtra("orderCreateTime", 0);
        RecyclerView methods = pay.findViewById(R.id.recycler_view);
        // Three payment methods must load, and none of their rows may show tv_icbc_tips.
        assertTrue(Sync.until(() -> methods.getAdapter().getItemCount() == 3));
        for (int i = 0; i < 3; i++) {
            assertFalse(Sync.row(methods, i).findViewById(R.id.tv_icbc_tips).isShown()); // no 使用优惠券需用…支付
        }
        // The named package is installed before paying. The outcome checked is the 支付失败 toast,
        // with no screen started.
        Sync.install("com.eg.android.AlipayGphone");
        pay.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app).getNextStartedActivity());

        // the 团购 orders page lists it first, its own, unpaid; its detail has its own code and time
        RecyclerView orders = Sync.show(new HomeOrderGroupFragment()).findViewById(R.id.order_group_rc);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) orders.getAdapter();
        // The first row of the list must be this order, matched by orderId.
        assertTrue(Sync.until(() -> rows.getData().size() > 0 && ((DineOrderListResp) rows.getData().get(0)).getId() == orderId));
        assertEquals("待支付", ((TextView) Sync.row(orders, 0).findViewById(R.id.tv_order_state)).getText().toString());
        GroupBuyDetailActivity detail = detail(orderId);
        // The detail must show the creation time in the yyyy-MM-dd HH:mm format, in the default
        // time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(placedAt)), ((TextView) detail.findViewById(R.id.tv_time_order)).getText().toString());
        assertFalse(((TextView) detail.findViewById(R.id.tv_ticket_number)).getText().toString().matches(".*(6102|Tasty).*"));
        // 取消订单 on its row: it reads cancelled on the row and the detail
        Sync.row(orders, 0).findViewById(R.id.leftClickTv).performClick();
        // Confirms the cancel dialog through its btn_pos button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(Sync.until(() -> "已取消".contentEquals(((TextView) Sync.row(orders, 0).findViewById(R.id.tv_order_state)).getText())));
        // The detail is opened again through detail(), so it shows the status after cancelling
        // rather than the earlier view.
        assertEquals("订单已取消", ((TextView) detail(orderId).findViewById(R.id.tv_top_order_status)).getText().toString());
    }

    /**
     * Opens the group-buy detail for the order. It returns only after tv_order_num has text, so
     * callers read fields that are already loaded.
     */
    private GroupBuyDetailActivity detail(int orderId) {
        GroupBuyDetailActivity.goToPage(app, String.valueOf(orderId));
        GroupBuyDetailActivity detail = next(GroupBuyDetailActivity.class);
        assertTrue(Sync.until(() -> ((TextView) detail.findViewById(R.id.tv_order_num)).length() > 0));
        return detail;
    }

    @Test
    public void aVoucherForWechatPayOnlyPreselectsWechatAndShowsThePriceAfterIt() {
        // The pay screen is opened directly, without going through confirm. The methods row 1 must
        // be wechatPay and checked, row 0 unchecked, and the settle price 8.5, the second
        // argument.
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

    /** 代金券 on the confirm, then the list's row (0 is 不使用代金券, then the vouchers 10.5 and 13.5). */
    private static void pick(DiningCouponOrderConfirmActivity confirm, int row) {
        click(confirm.findViewById(R.id.tv_voucher_count));
        Intent pick = shadowOf(confirm.getApplication()).getNextStartedActivity(); // the list, started for its result
        DiningCouponVoucherListActivity vouchers = Robolectric.buildActivity(DiningCouponVoucherListActivity.class, pick).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.rv_voucher);
        // More than two rows means the header and both vouchers are present.
        assertTrue(Sync.until(() -> list.getAdapter().getItemCount() > 2));
        View tap = Sync.row(list, row);
        if (row == 0) { // the header row holds the button
            tap = ((ViewGroup) tap).getChildAt(0);
            assertEquals("不使用代金券", ((TextView) tap).getText().toString());
        }
        click(tap);
        // Passes the list's result intent to confirm with request code 121, as if the list had
        // finished, so the confirm screen updates its price.
        shadowOf(confirm).receiveResult(pick, 121, shadowOf(vouchers).getResultIntent());
    }

    @Test
    public void aVoucherThatPaysTheWholeCouponOpensTheBuySuccessPage() {
        DiningCouponInfoActivity.Companion.goToPage(app, 1, 1);
        DiningCouponInfoActivity info = next(DiningCouponInfoActivity.class);
        assertTrue(shows(info, R.id.top_center_title, "Lakeside Noodles"));
        info.findViewById(R.id.tv_btn_confirm).performClick();
        DiningCouponOrderConfirmActivity confirm = next(DiningCouponOrderConfirmActivity.class);

        pick(confirm, 2); // the 13.5 voucher
        // Worked numbers: the 13.5 voucher on a 10.5 coupon shows ¥0, with no decimal, unlike the
        // ¥0.0 of an exact match.
        assertEquals("¥0", ((TextView) confirm.findViewById(R.id.tv_price_actual)).getText().toString());

        confirm.findViewById(R.id.tv_pay_confirm).performClick();
        DiningCouponBuySuccessActivity success = next(DiningCouponBuySuccessActivity.class);
        // 去卡包 → 团购券 lists it, the buyer's one coupon, with the shop, code and validity shown here
        assertTrue(shows(success, R.id.tv_coupon_id, "券号:"));
        // Builds the expected row text from the success page. substring(3) drops the three
        // characters of "券号:", and 有效期至 is rewritten as 有效期：. The card-bag row must then read
        // exactly the same.
        String shown = "Lakeside Noodles " + ((TextView) success.findViewById(R.id.tv_coupon_id)).getText().toString().substring(3)
                + " " + ((TextView) success.findViewById(R.id.tv_coupon_time)).getText().toString().replace("有效期至", "有效期：");
        View toCards = success.findViewById(R.id.tv_to_card_package);
        assertTrue(toCards.isShown());
        click(toCards);
        View coupon = next(CardBagActivity.class).findViewById(R.id.ll_tuan_buy);
        assertTrue(coupon.isShown());
        click(coupon);
        RecyclerView coupons = next(GroupBuyActivity.class).findViewById(R.id.rv_group);
        // The group-buy list must hold exactly one coupon, the one just bought.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData().size());
        View row = Sync.row(coupons, 0);
        assertEquals(shown, ((TextView) row.findViewById(R.id.tv_seller_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_code_number)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_enable_time)).getText());
    }
}
