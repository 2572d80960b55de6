package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.pay.activity.PayActivity;
import com.talvirio.hj.shop.activity.ConfirmOrderActivity;
import com.talvirio.hj.shop.activity.FoodDetailActivity;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.shop.data.ShoppingCartManager;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.testing.Sync;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** A shop's page shows its menu and puts a dish in the cart; confirming the order posts it and goes to pay. */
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
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static DishInfoBean inCart(int dishId) {
        for (DishInfoBean d : ShoppingCartManager.getInstance().getShoppingCartList(1)) {
            if (d.getDishId() == dishId) {
                return d;
            }
        }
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
        int before = dumplings.getSelectCount();

        foods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        foods.layout(0, 0, 1080, 4000);
        foods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> inCart(2) != null));
        assertEquals(before + 1, inCart(2).getDishNumber());

        // the dish's own page adds to the same shop's cart
        Sync.row(foods, 1).findViewById(R.id.food_main).performClick();
        FoodDetailActivity detail = next(FoodDetailActivity.class);
        detail.findViewById(R.id.asw_add_sub).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> inCart(2).getDishNumber() == before + 2));
    }

    @Test
    public void anotherShopOpensWithItsOwnNameAndMenu() {
        ShopDetailsActivity.goToPage(app, 2);
        ShopDetailsActivity a = next(ShopDetailsActivity.class);
        TextView name = a.findViewById(R.id.tv_shop_name);
        assertTrue(Sync.until(() -> "Golden Dumpling House".contentEquals(name.getText())));
        List<?> menu = ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.rv_foods)).getAdapter()).getData();
        assertEquals("Shrimp Dumplings", ((FoodDetailBean) menu.get(0)).getDishName());
    }

    @Test
    public void confirmingAnOrderPostsItWithTheRemarkAndOpensPayment() throws Exception {
        // answers arrive after the screen is set up, as on a device (the screen relies on that order)
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        ConfirmOrderActivity.goToPage(app, 1, new ArrayList<>(), "takeOut");
        ConfirmOrderActivity a = next(ConfirmOrderActivity.class);
        TextView address = a.findViewById(R.id.tv_address_content);
        assertTrue(Sync.until(() -> "12 West Lake Rd".contentEquals(address.getText())));
        RecyclerView prices = a.findViewById(R.id.rv_order_price_detail);
        assertTrue(Sync.until(() -> prices.getChildCount() >= 4)); // shop, dish, box and delivery rows lay out

        a.findViewById(R.id.ll_remark_set).performClick();
        Intent remark = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("KEY_REMARK_CONTENT", "No chilli please"));
        a.findViewById(R.id.tv_btn_confirm_order).performClick();

        Intent[] pay = new Intent[1];
        assertTrue(Sync.until(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                pay[0] = PayActivity.class.getName().equals(i.getComponent().getClassName()) ? i : pay[0];
            }
            return pay[0] != null;
        }));
        assertEquals("1", pay[0].getStringExtra("orderId"));
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "placeOrder/received")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        JsonObject kept = new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals("No chilli please", kept.get("remark").getAsString());
        assertEquals(1, kept.get("sellInfoId").getAsInt());
    }
}
