/*
 * Robolectric tests that walk from a shop page through cart, confirm and pay screens to the order
 * list and detail. setUp runs Sync.rx and StubServer.shared and puts user 1 on the application
 * before each test. next() turns the application's next started intent into a built activity after
 * checking its target class. inCart reads ShoppingCartManager's list for shop 1. chooseVoucher,
 * placed and unpaidRow are public static, so each screen step can be reused. Totals are worked out
 * from the cart rows with GoodsPriceUtils and then compared with what the screens show, the pay
 * intent and what StubServer received or lists.
 */
package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvilia.library.utils.BigDecimalUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.widgets.CommonTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.adapter.FoodsAdapter;
import com.talvirio.hj.serve.data.resp.OrderDetailResp;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.fragment.HomeOrderFragment;
import com.talvirio.hj.shop.activity.ChooseVoucherListActivity;
import com.talvirio.hj.shop.activity.ConfirmOrderActivity;
import com.talvirio.hj.shop.activity.FoodDetailActivity;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.GoodsPriceUtils;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

import static com.talvirio.hj.auctionandseckill.MarketScreensTest.findText;

/**
 * A shop's page shows its menu and puts a dish in the cart; the order of its cart is priced with its
 * specs, box fees, freight and voucher (for pick-up without box fees and freight), placed as a new
 * order that leaves the cart and paid from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
    }

    @After
    public void tearDown() {
        Sync.rx();
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when a different screen was started, naming both classes, instead of building the
        // wrong activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static DishInfoBean inCart(int dishId) {
        return inCart(dishId, "");
    }

    /**
     * Only shop 1's cart is searched; inCart(id) asks for the row with empty spec ids, so dish 1
     * added with spec "2" is found only by inCart(1, "2").
     */
    private static DishInfoBean inCart(int dishId, String specIds) {
        for (DishInfoBean d : ShoppingCartManager.getInstance().getShoppingCartList(1)) {
            if (d.getDishId() == dishId && specIds.equals(EmptyUtils.checkStringNull(d.getSpecIds()))) {
                return d;
            }
        }
        // Null when no row matches; callers wait for non-null or map null to a count of 0.
        return null;
    }

    @Test
    public void shopPageShowsTheMenuAndAddsADishToTheCart() {
        ShopDetailsActivity.goToPage(app, 1);
        ShopDetailsActivity a = next(ShopDetailsActivity.class);
        TextView name = a.findViewById(R.id.tv_shop_name);
        assertTrue(Sync.until(() -> "Lakeside Noodles".contentEquals(name.getText())));
        RecyclerView foods = a.findViewById(R.id.rv_foods);
        List<?> menu = ((BaseQuickAdapter<?, ?>) foods.getAdapter()).getData();
        assertEquals("Beef Noodles", ((FoodDetailBean) menu.get(0)).getDishName());
        FoodDetailBean dumplings = (FoodDetailBean) menu.get(1);
        assertEquals("Pork Dumplings", dumplings.getDishName());
        // The menu's own count before the click is the baseline for the cart row's count.
        int before = dumplings.getSelectCount();

        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Without a measured and laid-out RecyclerView no view holders are bound, and
        // findViewHolderForAdapterPosition would return null.
        foods.layout(0, 0, 1080, 4000);
        // Position 1 is Pork Dumplings, which the cart holds as dish 2.
        foods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> inCart(2) != null));
        assertEquals(before + 1, inCart(2).getDishNumber());

        // the dish's own page adds to the same shop's cart
        Sync.row(foods, 1).findViewById(R.id.food_main).performClick();
        FoodDetailActivity detail = next(FoodDetailActivity.class);
        detail.findViewById(R.id.asw_add_sub).findViewById(R.id.fl_add_button).performClick();
        // Two adds in all, one from the menu row and one from the dish page, on the same cart row.
        assertTrue(Sync.until(() -> inCart(2).getDishNumber() == before + 2));
    }

    @Test
    public void aShopPageWhoseLoadFailedShowsTheShopAgainOnRetry() {
        ShopDetailsActivity.goToPage(app, 1);
        ShopDetailsActivity a = next(ShopDetailsActivity.class);
        TextView name = a.findViewById(R.id.tv_shop_name);
        assertTrue(Sync.until(() -> "Lakeside Noodles".contentEquals(name.getText())));
        // A usable GPS provider and a granted location permission are set before the failure is
        // simulated.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        a.fetchFoodListFail(); // as when the shop's answer fails, online and located
        a.findViewById(R.id.tv_retry).performClick();
        // Passes only once the retry view is removed and the shop name is visible again.
        assertTrue(Sync.until(() -> a.findViewById(R.id.tv_retry) == null && name.isShown()));
    }

    @Test
    public void anotherShopOpensWithItsOwnMenuAndItsPickUpOrderWithAVoucherIsPricedAndPaidAsPickUp() throws Exception {
        ShopDetailsActivity.goToPage(app, 2);
        ShopDetailsActivity a = next(ShopDetailsActivity.class);
        TextView name = a.findViewById(R.id.tv_shop_name);
        assertTrue(Sync.until(() -> "Golden Dumpling House".contentEquals(name.getText())));
        RecyclerView foods = a.findViewById(R.id.rv_foods);
        List<?> menu = ((BaseQuickAdapter<?, ?>) foods.getAdapter()).getData();
        assertEquals("Shrimp Dumplings", ((FoodDetailBean) menu.get(0)).getDishName());

        // picked up: the dishes alone, less voucher 1 (10.5), on the confirm, the pay screen and the list
        Sync.row(foods, 0).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> !ShoppingCartManager.getInstance().getShoppingCartList(2).isEmpty()));
        // Starts at minus voucher 1's 10.5; for pick-up only the dish totals are added, with no
        // box fees or freight.
        double total = -10.5;
        for (DishInfoBean d : ShoppingCartManager.getInstance().getShoppingCartList(2)) {
            total += GoodsPriceUtils.dealFoodTotalPrice(d);
        }
        // From here the io scheduler posts to the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        a.findViewById(R.id.car_limit).performClick();
        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        TextView address = confirm.findViewById(R.id.tv_address_content);
        assertTrue(Sync.until(() -> "12 West Lake Rd".contentEquals(address.getText())));
        confirm.findViewById(R.id.rsl_delivery_dine).performClick();
        // Clicking the delivery or dine-in switch has to bring currentDishType to 0 before the
        // voucher is chosen.
        assertTrue(Sync.until(() -> confirm.currentDishType == 0));
        chooseVoucher(confirm, 1);
        // Formatted with the same BigDecimalUtils call the screen's text is expected to match.
        assertEquals(BigDecimalUtils.showNoZeroTwoFloorStr(total), ((TextView) confirm.findViewById(R.id.tv_order_price_show)).getText().toString());
        // Counted before placing, because the placed order leaves the cart.
        int lines = ShoppingCartManager.getInstance().getShoppingCartList(2).size();
        assertEquals(total, placed(confirm).getDoubleExtra("settlePrice", 0), 1e-9);
        // Pick-up sends an empty sendAddress in the placeOrder request StubServer received.
        assertEquals("", new JsonParser().parse(StubServer.received().get("placeOrder")).getAsJsonObject().get("sendAddress").getAsString());
        JsonObject order = firstUnpaidOrder();
        assertEquals(total, order.get("totalPrice").getAsDouble(), 1e-9);
        // its detail, from its row, opens with its lines, at its total with no freight
        String id = order.get("orderId").getAsString();
        LifePlusApplication.getInstance().adCode = "330106"; // located at start, as on a device
        unpaidRow(id).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Sync.until(() -> id.equals(((CommonTextView) detail.findViewById(R.id.ctv_orderid)).getCenterTextString())));
        assertEquals(lines, ((RecyclerView) detail.findViewById(R.id.rv_dishes)).getAdapter().getItemCount());
        assertEquals(BigDecimalUtils.showNoZeroTwoFloorStr(total), ((TextView) detail.findViewById(R.id.tv_actual_price)).getText().toString());
        // Opening the shop again must show an empty cart for shop 2.
        assertEquals(0, shopCartAfterReopening(2));
    }

    /** The voucher at row (under the list's header) chosen on the confirm screen. */
    public static void chooseVoucher(ConfirmOrderActivity a, int row) {
        // The voucher screen is started for a result; its intent is taken and built here by hand.
        a.findViewById(R.id.ll_voucher).performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        ChooseVoucherListActivity vouchers = Robolectric.buildActivity(ChooseVoucherListActivity.class, choose).setup().get();
        RecyclerView list = vouchers.findViewById(R.id.rv_voucher);
        assertTrue(Sync.until(() -> list.getAdapter().getItemCount() > 3));
        Sync.row(list, row).performClick();
        // Choosing a row has to finish the list screen before its result is read.
        assertTrue(Sync.until(vouchers::isFinishing));
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData(); // the chosen one alone marked
        for (int i = 0; i < shown.size(); i++) {
            // Row counts the header at position 0, so the data index is row - 1; for example row 2
            // marks index 1 alone.
            assertEquals(i == row - 1, ((VoucherListResp) shown.get(i)).isSelected());
        }
        // Hands the list's result back to the confirm screen as the system would.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, shadowOf(vouchers).getResultIntent());
    }

    /** Confirms the order; the pay screen's intent. */
    public static Intent placed(ConfirmOrderActivity a) {
        a.findViewById(R.id.tv_btn_confirm_order).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] pay = new Intent[1];
        assertTrue(Sync.until(() -> {
            // Drains every started intent on each check, since other screens may start before the
            // pay screen.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                // A non-pay intent keeps the earlier match rather than clearing it.
                pay[0] = PayActivity.class.getName().equals(i.getComponent().getClassName()) ? i : pay[0];
            }
            return pay[0] != null;
        }));
        return pay[0];
    }

    /** The take-out orders tab's 待付款 page, once the order of that id is its first row; that row. */
    public static View unpaidRow(String id) {
        AppCompatActivity host = Sync.show(new HomeOrderFragment());
        RecyclerView orders = host.findViewById(R.id.order_takeout_rc);
        // The list must have loaded before the tab row can be clicked.
        assertTrue(Sync.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0));
        // Tab row 1 is the page named in this method's comment.
        Sync.row(host.findViewById(R.id.order_takeout_tab_rc), 1).performClick();
        // Waits until the first row is that order, so the returned row belongs to it and not to an
        // older order.
        assertTrue(Sync.until(() -> id.equals(((OrderResp) ((BaseQuickAdapter<?, ?>) orders.getAdapter()).getData().get(0)).getOrderId())));
        return Sync.row(orders, 0);
    }

    /** The rows of the shop's cart as its page, opened anew, loads them. */
    private int shopCartAfterReopening(int shop) {
        // Sync.rx runs before the page is opened anew.
        Sync.rx();
        ShopDetailsActivity.goToPage(app, shop);
        next(ShopDetailsActivity.class);
        // Read right after setup, so the cart must be loaded by the time the page is built.
        return ShoppingCartManager.getInstance().getShoppingCartList(shop).size();
    }

    private static JsonObject firstUnpaidOrder() throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "findUserOrderList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"req\":{\"statusType\":1}}")).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
    }

    @Test
    public void aSpecDishAndDumplingsAreOrderedAtTheirCartsTotalAndThePlacedOrderIsPaidFromItsRow() throws Exception {
        // answers arrive after the screen is set up, as on a device (the screen relies on that order)
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        ShopDetailsActivity.goToPage(app, 1);
        ShopDetailsActivity shop = next(ShopDetailsActivity.class);
        RecyclerView foods = shop.findViewById(R.id.rv_foods);
        assertTrue(Sync.until(() -> foods.getAdapter() != null && foods.getAdapter().getItemCount() > 1));
        // Beef Noodles with its second spec alone: a cart row of its own, at that spec's price
        Sync.row(foods, 0).findViewById(R.id.rl_select_spec_container).performClick();
        assertTrue(Sync.until(() -> shop.getSupportFragmentManager().findFragmentByTag("specification") != null));
        DialogFragment spec = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("specification");
        ((ViewGroup) spec.getDialog().findViewById(R.id.tfl_childs)).getChildAt(1).performClick();
        spec.getDialog().findViewById(R.id.tv_select_spec).performClick();
        assertTrue(Sync.until(() -> inCart(1, "2") != null));
        // 24 is that spec's own price, not the dish's plain price.
        assertEquals(24, inCart(1, "2").getPrice(), 1e-9);
        // The dumplings row may already exist, so the later check counts from its present number.
        int dumplings = inCart(2) == null ? 0 : inCart(2).getDishNumber();
        spec.dismiss();
        Sync.row(foods, 1).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> inCart(2).getDishNumber() == dumplings + 1));
        // dishes and box fees as the cart holds them, the shop's freight, less voucher 2 (13.5)
        double total = 10.5 - 13.5;
        int pieces = 0;
        Set<String> pictures = new HashSet<>();
        for (DishInfoBean d : ShoppingCartManager.getInstance().getShoppingCartList(1)) {
            total += GoodsPriceUtils.dealFoodTotalPrice(d) + GoodsPriceUtils.caculateBoxFee(d);
            // Sum of dish numbers across rows, for the "等…件商品" text on the order row.
            pieces += d.getDishNumber();
            pictures.add(d.getDishImgUrl());
        }
        int lines = ShoppingCartManager.getInstance().getShoppingCartList(1).size();

        shop.findViewById(R.id.car_limit).performClick();
        ConfirmOrderActivity a = next(ConfirmOrderActivity.class);
        TextView address = a.findViewById(R.id.tv_address_content);
        assertTrue(Sync.until(() -> "12 West Lake Rd".contentEquals(address.getText())));
        chooseVoucher(a, 2); // under the header: voucher 1, then voucher 2
        TextView shown = a.findViewById(R.id.tv_order_price_show);
        assertEquals(BigDecimalUtils.showNoZeroTwoFloorStr(total), shown.getText().toString());

        a.findViewById(R.id.ll_remark_set).performClick();
        Intent remark = shadowOf(a).getNextStartedActivityForResult().intent;
        // The remark comes back as the KEY_REMARK_CONTENT extra of the result, as if typed on the
        // remark screen.
        shadowOf(a).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("KEY_REMARK_CONTENT", "No chilli please"));
        Intent[] pay = {placed(a)};
        // The settlePrice sent to the server must equal the total worked out from the cart.
        assertEquals(total, new JsonParser().parse(StubServer.received().get("placeOrder")).getAsJsonObject().get("settlePrice").getAsDouble(), 1e-9);
        JsonObject placed = firstUnpaidOrder();
        String id = placed.get("orderId").getAsString();
        // The pay screen is opened for the order that the list now shows first.
        assertEquals(id, pay[0].getStringExtra("orderId"));
        assertTrue(!"1".equals(id) && !"4".equals(id));
        assertEquals(total, pay[0].getDoubleExtra("settlePrice", 0), 1e-9);
        assertEquals(total, placed.get("totalPrice").getAsDouble(), 1e-9);
        assertEquals("No chilli please", placed.get("remark").getAsString());

        // the new order waits unpaid in the take-out orders, and its row's pay button opens its payment
        View row = unpaidRow(id); // its shop and the count of the dishes placed
        // Shop name, a space, then the count text; with 3 pieces it reads "Lakeside Noodles
        // 等3件商品".
        assertEquals("Lakeside Noodles 等" + pieces + "件商品", ((TextView) row.findViewById(R.id.tv_shop_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_order_food_num)).getText());
        // its time to pay counts from 15:00, the present of the list
        assertTrue(((TextView) row.findViewById(R.id.item_takeout_time)).getText().toString().matches("15:00|14:[0-9]{2}"));
        row.findViewById(R.id.item_takeout_allpay).performClick();
        Intent[] again = new Intent[1];
        // The assignment inside the condition keeps the started intent for the checks that follow.
        assertTrue(Sync.until(() -> (again[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(PayActivity.class.getName(), again[0].getComponent().getClassName());
        assertEquals(id, again[0].getStringExtra("orderId"));
        assertEquals(total, again[0].getDoubleExtra("settlePrice", 0), 1e-9);

        // paid by WeChat, which fails here: the detail that opens is the new order's own
        PayActivity payIt = Robolectric.buildActivity(PayActivity.class, again[0]).setup().get();
        RecyclerView channels = payIt.findViewById(R.id.rv_order_pay);
        assertTrue(Sync.until(() -> channels.getChildCount() > 1)); // WeChat second
        // Row 1 is the second pay channel, WeChat.
        channels.getChildAt(1).findViewById(R.id.ll_content_view).performClick();
        Sync.install("com.tencent.mm");
        payIt.findViewById(R.id.order_pay_sure_bt).performClick();
        // The application's static ORDERID has to be set to this order before the pay result comes
        // in.
        assertTrue(Sync.until(() -> id.equals(LifePlusApplication.ORDERID)));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        // errCode -1 makes a failed payment answer.
        failed.errCode = -1;
        result.onResp(failed);
        LifePlusApplication.getInstance().adCode = "330106"; // located at start, as on a device
        // The detail is built from the intent that the pay result screen started.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> id.equals(((CommonTextView) detail.findViewById(R.id.ctv_orderid)).getCenterTextString())));
        assertEquals(BigDecimalUtils.showNoZeroTwoFloorStr(total), ((TextView) detail.findViewById(R.id.tv_actual_price)).getText().toString());
        assertEquals(lines, ((RecyclerView) detail.findViewById(R.id.rv_dishes)).getAdapter().getItemCount());
        // each line with its dish's picture
        Set<String> drawn = new HashSet<>();
        for (OrderDetailResp.ShopDishListBean line : ((FoodsAdapter) ((RecyclerView) detail.findViewById(R.id.rv_dishes)).getAdapter()).getData()) {
            drawn.add(line.getDishImgUrl());
        }
        // No line may lack a picture, and the set of pictures must match the cart's.
        assertTrue(!drawn.contains(null));
        assertEquals(pictures, drawn);
        String sentTo = new JsonParser().parse(StubServer.received().get("placeOrder")).getAsJsonObject().get("sendAddress").getAsString();
        // The address shown is the one sent in placeOrder.
        assertEquals(sentTo, ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        // its delivery time, from the confirm's estimate, comes after the time it was placed
        String placedAt = findText(detail.findViewById(R.id.ctv_create_order_time), ":").getText().toString();
        // Times in the same format compare as strings, so "15:30" comes after "15:00".
        assertTrue(findText(detail.findViewById(R.id.ctv_expected_time), ":").getText().toString().compareTo(placedAt) > 0);
        // the placed dishes left the shop's cart
        assertEquals(0, shopCartAfterReopening(1));
    }
}
