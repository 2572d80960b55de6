/*
 * Robolectric screen tests for the shop pages, each run with RxJava's io and main-thread work on
 * the calling thread and StubServer running, so network answers arrive during setup(). The cart
 * tests write a user with id 1 to the Paper book under user_info and put dishes in a shop's cart
 * through ShopRepository. They then open GlobalShoppingActivity and read its rows, and some reopen
 * the screen to check what the server kept. The other tests open a screen with the extras it reads
 * and check its views, toasts, started intents or result.
 */
package com.talvirio.hj.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.activity.ConfirmOrderActivity;
import com.talvirio.hj.shop.activity.GlobalShoppingActivity;
import com.talvirio.hj.shop.activity.FoodEvaluateActivity;
import com.talvirio.hj.shop.activity.MapShopActivity;
import com.talvirio.hj.shop.activity.ShopInfoDetailActivity;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;
import com.talvirio.hj.shop.data.req.UpdateShoppingCartReq;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.activity.OrderAddRemarkActivity;
import com.talvirio.hj.shop.activity.ShopBusinessQualificationActivity;
import com.talvirio.hj.shop.activity.ShopEvaluateActivity;
import com.talvirio.hj.testing.Sync;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Shop evaluations, dish evaluations, qualifications, the order remark and the global cart (whose
 * deletes and clears last), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    /**
     * Sync.rx() must run before any screen is built so that the screen's requests finish inside
     * setup(). StubServer.shared() gets the shared server up.
     */
    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
    }

    /**
     * Builds and fully starts a screen whose intent carries one int extra under the given key,
     * such as a shop or dish id.
     */
    private static <T extends Activity> T open(Class<T> screen, String key, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, id);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper for up to 15 s until the list has an adapter with at least one item, so
     * the count it returns reflects loaded data and not the empty state before the answer is
     * delivered.
     */
    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        Sync.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list.getAdapter().getItemCount();
    }

    @Test
    public void shopEvaluationsShowCommentsAndScore() {
        ShopEvaluateActivity activity = open(ShopEvaluateActivity.class, "KEY_SELLID", 1);
        assertTrue(rows(activity, R.id.rv_evaluate_list) >= 2);
        // The score label must read exactly the expected prefix followed by 4.5, the score shown
        // for shop 1.
        assertEquals("评分4.5", ((TextView) activity.findViewById(R.id.tv_evaluate_score)).getText().toString());
    }

    @Test
    public void dishEvaluationsShowTheDishComments() {
        FoodEvaluateActivity activity = open(FoodEvaluateActivity.class, "key_goodsid", 1);
        assertTrue(rows(activity, R.id.rv_evaluate_list) >= 2);
    }

    @Test
    public void qualificationShowsTheShopCredentials() {
        ShopBusinessQualificationActivity activity = open(ShopBusinessQualificationActivity.class, "key_sellid", 1);
        assertTrue(rows(activity, R.id.rv_shop_info_gallery) > 0);
    }

    @Test
    public void remarkGoesBackToTheOrderAndEmojiIsRefused() throws InterruptedException {
        // The screen starts with an empty remark under the same key it later uses to return the
        // remark.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAddRemarkActivity.class)
                .putExtra(OrderAddRemarkActivity.KEY_REMARK_CONTENT, "");
        OrderAddRemarkActivity activity = Robolectric.buildActivity(OrderAddRemarkActivity.class, intent).setup().get();
        EditText remark = activity.findViewById(R.id.et_remark_content);

        // The text ends with a surrogate pair, the emoji case the screen must refuse.
        remark.setText("少辣\uD83D\uDE00");
        // The 600 ms pause keeps this click apart from any earlier one, since a click that comes
        // too soon after the last one is dropped.
        Thread.sleep(600);
        activity.findViewById(R.id.tv_btn_confirm).performClick();
        assertEquals("备注不能包含表情符号", ShadowToast.getTextOfLatestToast());
        // A refused remark shows the expected toast and leaves the screen open.
        assertFalse(activity.isFinishing());

        remark.setText("少辣");
        Thread.sleep(600);
        activity.findViewById(R.id.tv_btn_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // A plain remark comes back with RESULT_OK under KEY_REMARK_CONTENT.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("少辣", shadow.getResultIntent().getStringExtra(OrderAddRemarkActivity.KEY_REMARK_CONTENT));
    }

    /** Puts count of a dish in a shop's take-out cart, as the shop page's add button does. */
    private static void put(int shop, int dish, int count) {
        UpdateShoppingCartReq req = new UpdateShoppingCartReq();
        // User id 1 matches the user the cart tests write to the Paper book, so the dish goes into
        // that user's cart.
        req.setUserId(1);
        req.setSellInfoId(shop);
        req.setDishesId(dish);
        req.setTypeNumber(count);
        req.setConditionsInfo("");
        req.setSpecIds("");
        // blockingFirst() waits for the update's first answer, so the dish is in the server's cart
        // before the test opens the cart screen.
        ShopRepository.getInstance(RuntimeEnvironment.getApplication()).updateShopShoppingCartInfo(req).blockingFirst();
    }

    /** The global cart's shops, as a newly opened cart screen shows them. */
    @SuppressWarnings("unchecked")
    private static List<GlobalShopingResp> globalCart() {
        // Built with no intent. Because the Rx work runs on the calling thread, the adapter
        // already holds the loaded shops when setup() returns.
        GlobalShoppingActivity cart = Robolectric.buildActivity(GlobalShoppingActivity.class).setup().get();
        return ((BaseQuickAdapter<GlobalShopingResp, ?>) ((RecyclerView) cart.findViewById(R.id.recyclerview)).getAdapter()).getData();
    }

    @Test
    public void globalCartShowsEachShopWithItsDishesAndADeletedDishStaysDeleted() {
        User user = new User();
        user.setId(1);
        // The cart screen looks for the logged-in user under this key; the login test below
        // deletes it and sees another activity started.
        Paper.book().write("user_info", user);
        // Two dishes of shop 1, with counts 1 and 2.
        put(1, 2, 1);
        put(1, 3, 2);
        GlobalShoppingActivity cart = Robolectric.buildActivity(GlobalShoppingActivity.class).setup().get();
        RecyclerView shops = cart.findViewById(R.id.recyclerview);
        assertTrue(Sync.until(() -> shops.getChildCount() > 0)); // a shop row lays out with its dishes
        // Lays the list out so that row 0, the first shop, has a view holder.
        View shop = Sync.row(shops, 0);
        assertEquals("Lakeside Noodles", ((TextView) shop.findViewById(R.id.shop_name_tv)).getText().toString());
        // the dishes the shop's cart holds are on sale, so the shop checks out
        TextView pay = shop.findViewById(R.id.go_account_tv);
        // The selected pay button is the state the untick test expects to turn off.
        assertTrue(pay.isSelected());
        pay.performClick();
        // The pay click starts ConfirmOrderActivity with the shop's dishes in key_dishes_list.
        Intent confirm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(!confirm.getParcelableArrayListExtra("key_dishes_list").isEmpty());

        // a dish held down and deleted is gone from the cart opened again
        View dish = Sync.row(shop.findViewById(R.id.shop_goods_xrv), 0);
        // The first dish's data is read before the delete, because its id and spec string are what
        // identify it afterwards.
        DishInfoBean deleted = (DishInfoBean) ((BaseQuickAdapter<?, ?>) ((RecyclerView) shop.findViewById(R.id.shop_goods_xrv)).getAdapter()).getData().get(0);
        dish.findViewById(R.id.ll_dishes_container).performLongClick();
        // Confirms the delete in the dialog that the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A cart line is identified by dish id and spec string together, as in dishId:specIds.
        String gone = deleted.getDishId() + ":" + deleted.getSpecIds();
        // globalCart() opens a fresh screen, so this checks what the server kept and not the old
        // screen's list.
        assertFalse(globalCart().stream().filter(s -> s.getSellInfo().getId() == 1).flatMap(s -> s.getDishInfos().stream())
                .anyMatch(d -> gone.equals(d.getDishId() + ":" + d.getSpecIds())));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void clearingTheCartAsksWithOneCancelThatClosesAndTheClearedCartStaysEmpty() {
        User user = new User();
        user.setId(1);
        // Besides the Paper entry, this test also sets the application's user field.
        LifePlusApplication.getInstance().user = user;
        Paper.book().write("user_info", user);
        put(2, 4, 1);
        GlobalShoppingActivity cart = Robolectric.buildActivity(GlobalShoppingActivity.class).setup().get();
        View clear = cart.findViewById(R.id.top_right_text);
        // Waits up to 15 s for the clear button to be shown before clicking it.
        assertTrue(Sync.until(clear::isShown));
        clear.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ArrayList<View> cancels = new ArrayList<>();
        // Collects every view in the dialog whose text matches the cancel label. Exactly one must
        // exist, and clicking it must close the dialog.
        ask.getWindow().getDecorView().findViewsWithText(cancels, "取消", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, cancels.size());
        cancels.get(0).performClick();
        assertFalse(ask.isShowing());

        clear.performClick();
        // The second clear is confirmed, and a reopened screen must list no shops.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(globalCart().isEmpty());
    }

    @Test
    public void untickingAShopTurnsItsPayButtonOff() {
        User user = new User();
        user.setId(1);
        Paper.book().write("user_info", user);
        put(1, 2, 1);
        GlobalShoppingActivity cart = Robolectric.buildActivity(GlobalShoppingActivity.class).setup().get();
        RecyclerView shops = cart.findViewById(R.id.recyclerview);
        assertTrue(Sync.until(() -> shops.getChildCount() > 0));
        View shop = Sync.row(shops, 0);
        TextView pay = shop.findViewById(R.id.go_account_tv);
        assertTrue(pay.isSelected());
        // Unticking the shop's checkbox deselects its pay button.
        shop.findViewById(R.id.cb_seller).performClick();
        assertFalse(pay.isSelected());
    }

    @Test
    public void cartWithoutALoginOpensLoginOnceAndNotOnEachResume() {
        // Removes the stored user so that no one is logged in.
        Paper.book().delete("user_info");
        ActivityController<GlobalShoppingActivity> cart = Robolectric.buildActivity(GlobalShoppingActivity.class).setup();
        // Without a user, setup() starts another screen.
        assertTrue(shadowOf(cart.get()).getNextStartedActivity() != null);
        cart.pause().resume(); // back from login without logging in
        // getNextStartedActivity() consumes the intent it returns, so this null means the pause
        // and resume started nothing more.
        assertEquals(null, shadowOf(cart.get()).getNextStartedActivity());
    }

    @Test
    public void shopMapShowsTheShopAndItsRoutes() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine-location permission is granted before the map screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // goToPage starts the screen from the application. The started intent is then captured and
        // built into the activity.
        MapShopActivity.goToPage(app, 30.27, 120.15, "12 West Lake Rd", "Lakeside Noodles");
        Intent started = shadowOf(app).getNextStartedActivity();
        MapShopActivity map = Robolectric.buildActivity(MapShopActivity.class, started).setup().get();
        TextView taxi = map.findViewById(R.id.tv_btn_3);
        // Waits until the third button's text is the expected label followed by a line break, text
        // the screen fills in after it starts.
        assertTrue(Sync.until(() -> taxi.getText().toString().startsWith("打车\n")));
    }

    @Test
    public void shopInfoShowsNameAndAddress() {
        // The shop's details go in the intent under key_sell_info, with its id under key_sellid,
        // and the screen must show the name and address from them.
        ShopDetailBean sell = new ShopDetailBean();
        sell.setSellName("Lakeside Noodles");
        sell.setSellAddress("12 West Lake Rd");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopInfoDetailActivity.class)
                .putExtra("key_sellid", 1).putExtra("key_sell_info", sell);
        ShopInfoDetailActivity info = Robolectric.buildActivity(ShopInfoDetailActivity.class, intent).setup().get();
        assertEquals("Lakeside Noodles", ((TextView) info.findViewById(R.id.tv_shop_name_content)).getText().toString());
        assertEquals("12 West Lake Rd", ((TextView) info.findViewById(R.id.tv_shop_address_content)).getText().toString());
        // The top back button must finish the screen.
        info.findViewById(R.id.top_back).performClick();
        assertTrue(info.isFinishing());
    }
}
