/*
 * Robolectric tests that open the mall screens through the same goToPage and gotoPage entry points
 * the app calls, then assert on what the views show and on the JSON that StubServer received or
 * now returns. Each test starts from a plain Activity held in from. The next helper takes the
 * intent that from last started, checks its target class and builds that activity, so a test
 * reassigns from whenever a later screen is the one doing the starting. List contents are read
 * from BaseQuickAdapter data, and each wait on asynchronous loading goes through Sync.until inside
 * assertTrue. Several tests chain the shop, cart, confirm, pay and order-detail screens, carrying
 * state through EShoppingCartManager's per-shop cart and the orders fetched back from StubServer.
 */
package com.talvirio.hj.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.activity.EGoodDetailActivity;
import com.talvirio.hj.ecommerce.activity.EShopGoodSearchActivity;
import com.talvirio.hj.ecommerce.activity.EshopActivity;
import com.talvirio.hj.ecommerce.activity.SearchMallsActivity;
import com.talvirio.hj.ecommerce.activity.ShopConfirmActivity;
import com.talvirio.hj.ecommerce.activity.ShopPayActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCenterActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCommentActivity;
import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.resp.SearchMallsResp;
import com.talvirio.hj.ecommerce.statepattern.shopbusiness.EShopOpenContext;
import com.talvirio.hj.ecommerce.utils.EShopStateCheckUtil;
import com.talvirio.hj.greendao.entity.SearchMallsHistoryEntity;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.activity.ShopReceivingAddressActivity;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.ShopGetUserAddressResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.ShopOrderDetailActivity;
import com.talvirio.hj.serve.fragment.HomeOrderShopFragment;
import com.talvirio.hj.shop.data.entity.ShopCarNeedVar;
import com.talvirio.hj.shop.data.entity.ShopSearchPageNeedVar;
import com.talvirio.hj.shop.data.resp.shop.ShopCountResp;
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

import java.util.List;

import stubserver.StubServer;

/** The mall's screens opened as the app opens them, showing and posting through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EcommerceScreensTest {
    /**
     * Source of the intents that next reads. logIn rebuilds it before each test, and tests set it
     * to the shop, confirm or pay screen once that screen launches the activity under test.
     */
    private Activity from;

    /**
     * Runs before every test: calls Sync.rx and StubServer.shared, sets a user with id 7 on the
     * LifePlusApplication instance so that screens reading the logged-in user find one from their
     * first lifecycle call, and builds a bare Activity through setup to launch screens from.
     */
    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * shadowOf(from).getNextStartedActivity removes the intent from Robolectric's started queue,
     * so each call consumes one launch. The helper asserts that the intent's component is type,
     * then builds that activity with the same intent so it reads its extras as it does in the app.
     */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A next(Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads the backing list of the BaseQuickAdapter on the RecyclerView with this id. The casts
     * throw if the id names another kind of view or the adapter is of another type.
     */
    private static List<?> data(Activity a, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(id)).getAdapter()).getData();
    }

    /**
     * Current text of the TextView with this id as a String. The cast throws if the view is not a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen. The loop below asserts that each tab title it
     * clicks is shown and has a visible rect within that layout.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void shoppingCentreShowsEachCategorysMalls() {
        ShoppingCenterActivity.goToPage(from);
        ShoppingCenterActivity centre = next(ShoppingCenterActivity.class);
        ViewPager pager = centre.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the categories load, so the wait checks for both a
        // non-null adapter and three pages. Page 0's title is then expected to be Noodles.
        assertTrue(Sync.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertEquals("Noodles", pager.getAdapter().getPageTitle(0));

        // each tab lists its own category's shop, whose row shows its own goods, and a goods picture opens the shop that sells it
        String[][] shops = {{"Lakeside Noodles", "Beef Noodles Pork Dumplings"}, {"Golden Dumpling House", "Shrimp Dumpling Pack Chili Oil Jar"}};
        // Covers the first two of the three tabs. Each entry of shops pairs the single shop
        // expected on that tab with its goods names as Sync.texts reports them from the row's
        // nested list.
        for (int s = 0; s < shops.length; s++) {
            TextView tab = ((SlidingTabLayout) centre.findViewById(R.id.tabs)).getTitleView(s);
            // Asserts that the title view is shown and has a non-empty global visible rect before
            // it is clicked.
            assertTrue(tab.isShown() && tab.getGlobalVisibleRect(new Rect()));
            AccountChangesTest.click(Sync.tab(tab));
            // A final copy of s so the lambda on the next line can capture the loop index.
            int page = s;
            // mallRows returns null while the tab's fragment has no view, so the wait covers both
            // page creation and the rows arriving. The next line then requires exactly one shop on
            // that tab.
            assertTrue(Sync.until(() -> mallRows(centre, page) != null && mallRows(centre, page).getData().size() > 0));
            assertEquals(1, mallRows(centre, s).getData().size());
            RecyclerView list = mallRows(centre, s).getRecyclerView();
            View row = Sync.row(list, 0);
            assertEquals(shops[s][0], ((TextView) row.findViewById(R.id.sell_name)).getText().toString());
            RecyclerView goods = row.findViewById(R.id.commodity_recycler);
            assertEquals(shops[s][1], Sync.texts(goods, R.id.food_name));
            // Clicks the container of the second goods row (index 1) inside the shop row. That
            // click is expected to start EshopActivity from the centre, not from from.
            AccountChangesTest.click(Sync.row(goods, 1).findViewById(R.id.rl_goods_container));
            // Built straight from the centre's started intent instead of through next, so no class
            // check is made. The shop-name wait below is what ties the opened page to the shop
            // that sells the goods.
            EshopActivity shop = Robolectric.buildActivity(EshopActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
            String name = shops[s][0];
            assertTrue(Sync.until(() -> name.equals(text(shop, R.id.tv_shop_name))));
        }
    }

    /** The shop rows of the shopping centre's tab at that position, once its page has a view. */
    private static BaseQuickAdapter<?, ?> mallRows(ShoppingCenterActivity centre, int tab) {
        ViewPager pager = centre.findViewById(R.id.view_pager);
        // Takes the fragment the pager adapter returns for this position and its view. A null view
        // makes the method return null, so a caller's Sync.until condition stays false instead of
        // throwing.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.recycler_mall)).getAdapter();
    }

    /** A mall shop as its row opens it, once its goods are listed. */
    private EshopActivity openShop(int sellId) {
        EshopActivity.goToPage(from, sellId);
        EshopActivity shop = next(EshopActivity.class);
        // Waits until the goods list is non-empty, so callers can index row 0 straight away.
        assertTrue(Sync.until(() -> data(shop, R.id.rv_foods).size() > 0));
        return shop;
    }

    @Test
    public void mallShopShowsItsGoods() {
        EshopActivity shop = openShop(1);
        assertTrue(Sync.until(() -> "Lakeside Noodles".equals(text(shop, R.id.tv_shop_name))));
        assertEquals("Beef Noodles", ((GoodsListBean) data(shop, R.id.rv_foods).get(0)).getGoodsName());

        // the shop is open: a goods' + puts it in this shop's cart
        RecyclerView foods = shop.findViewById(R.id.rv_foods);
        // Presses + on the first goods row. The next line requires EShoppingCartManager's cart for
        // sell id 1 to then hold goods id 1, so the press must land in that shop's own cart.
        Sync.row(foods, 0).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> EShoppingCartManager.getInstance().getShoppingCartList(1).stream().anyMatch(g -> g.getGoodsId() == 1)));

        // the third shop's page is its own: its name, its goods and its free-delivery amount
        EshopActivity cafe = openShop(3);
        assertTrue(Sync.until(() -> "Green Leaf Cafe".equals(text(cafe, R.id.tv_shop_name))));
        assertEquals("Jasmine Tea", ((GoodsListBean) data(cafe, R.id.rv_foods).get(0)).getGoodsName());
        // 16.5 in the tip is shop 3's free-delivery amount. The next test passes the same figure
        // as sellSendPrice, and the search screen shows the same text.
        assertEquals("还差16.5￥，就给亲包邮哦！", text(cafe, R.id.tv_send_tip_price));
    }

    @Test
    public void goodsSearchOpenedWithTheSearchPageHolderSearchesThatShop() {
        ShopSearchPageNeedVar shop = new ShopSearchPageNeedVar();
        shop.setSellId(3);
        shop.setSellSendPrice(16.5);
        // The search screen takes the shop from the ShopSearchPageNeedVar holder (sell id 3, send
        // price 16.5), with an empty ShopCarNeedVar and null as the last argument.
        EShopGoodSearchActivity.goToPage(from, shop, new ShopCarNeedVar(), null);
        EShopGoodSearchActivity search = next(EShopGoodSearchActivity.class);
        assertEquals("还差16.5￥，就给亲包邮哦！", text(search, R.id.tv_send_tip_price));
        ((EditText) search.findViewById(R.id.et_search_factor)).setText("Tea");
        assertTrue(Sync.until(() -> data(search, R.id.rv_search_result).size() > 0));
        // StubServer.received() is looked up by request path. The body posted to mall/goods/search
        // must carry sellId 3, taken from the holder rather than typed anywhere.
        assertEquals(3, new JsonParser().parse(StubServer.received().get("mall/goods/search")).getAsJsonObject().get("sellId").getAsInt());
    }

    @Test
    public void goodsDetailOpensTheSpecDialogWithTheStandInsSpecs() throws Exception {
        // Sets the open flag on the EShopOpenContext singleton before the detail screen is built,
        // so the screen starts with the shop marked open.
        EShopOpenContext.getInstance().setShopState(true);
        GoodsListBean goods = new GoodsListBean();
        goods.setGoodsId(1);
        goods.setSellId(1);
        // hasSpec 1 marks the goods as having specs, which is the case where the spec selector
        // opens the dialog.
        goods.setHasSpec(1);
        goods.setGoodsName("Beef Noodles");
        EGoodDetailActivity.goToPage(from, goods, 10.5, "12 West Lake Rd", "Lakeside Noodles");
        EGoodDetailActivity detail = next(EGoodDetailActivity.class);
        assertTrue(Sync.until(() -> "Beef Noodles".equals(text(detail, R.id.food_details_name))));

        // Uses the other test class's click, which sleeps 600 ms and idles the main looper before
        // clicking, so pending main-thread work runs first.
        ShoppingCommentSubmitTest.click(detail, R.id.rl_select_spec_container);
        // The spec dialog is looked up by the fragment tag specification. Its view is read only
        // after the wait finds the fragment.
        assertTrue(Sync.until(() -> detail.getSupportFragmentManager().findFragmentByTag("specification") != null));
        View dialog = detail.getSupportFragmentManager().findFragmentByTag("specification").getView();
        assertEquals("Beef Noodles", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // One child in ll_choise_container means one spec group was built from the response for
        // goods 1.
        assertEquals(1, ((android.view.ViewGroup) dialog.findViewById(R.id.ll_choise_container)).getChildCount());
    }

    @Test
    public void mallSearchShowsResultsAndKeepsTheKeyword() {
        SearchMallsActivity.goToPage(from);
        SearchMallsActivity search = next(SearchMallsActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        // Typing alone is expected to fill the suggestion list (shopping_search_shop_list) with
        // exactly one matching shop.
        keyword.setText("Noodles");
        assertTrue(Sync.until(() -> data(search, R.id.shopping_search_shop_list).size() == 1));

        // IME_ACTION_SEND submits the keyword. This fills recycler_view and shows fl_result, which
        // is separate from the suggestion list above.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Sync.until(() -> data(search, R.id.recycler_view).size() > 0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_result).getVisibility());
        assertEquals("Lakeside Noodles", ((SearchMallsResp) data(search, R.id.recycler_view).get(0)).getSellName());

        // Reopening the search screen checks that the submitted keyword was kept: the history
        // block is visible, with Noodles as its first SearchMallsHistoryEntity.
        SearchMallsActivity.goToPage(from);
        SearchMallsActivity again = next(SearchMallsActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.shopping_search_history_all).getVisibility());
        assertEquals("Noodles", ((SearchMallsHistoryEntity) data(again, R.id.shopping_search_history_list).get(0)).getSearchName());
    }

    @Test
    public void shopCommentsShowTheStandInsCounts() {
        ShoppingCommentActivity.goToPage(from, 1);
        ShoppingCommentActivity comments = next(ShoppingCommentActivity.class);
        assertTrue(Sync.until(() -> data(comments, R.id.rv_evaluate_list).size() > 0));
    }

    @Test
    public void confirmingPostsTheOrderAndGoesOnToPay() throws Exception {
        // goods added are on sale, so the shop's cart shows them; the confirm screen charges just what it shows
        Sync.row(openShop(1).findViewById(R.id.rv_foods), 0).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> EShopStateCheckUtil.checkShoppingCartHasGoods(1)));
        // Snapshot of shop 1's cart before the confirm screen opens. Each entry must appear as its
        // own line, so the line count has to equal the cart size.
        List<GoodsListBean> shown = EShoppingCartManager.getInstance().getShoppingCartList(1);
        // Companion is how Java reaches a Kotlin companion object's member. Here it starts the
        // confirm screen for sell id 1.
        ShopConfirmActivity.Companion.gotoPage(from, 1);
        ShopConfirmActivity confirm = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_address).startsWith("Lily")));
        // The address text is the name, two spaces, the phone, then a newline and the street
        // address.
        assertEquals("Lily  13800000000\n12 West Lake Rd Room 501", text(confirm, R.id.tv_confirm_address));
        String lines = text(confirm, R.id.tv_confirm_goods);
        assertEquals(shown.size(), lines.split("\n").length);
        for (GoodsListBean g : shown) {
            // Each line has the form name, two spaces, ×count, two spaces, ¥price. The price is
            // not checked here, only its prefix.
            assertTrue(lines, lines.contains(g.getGoodsName() + "  ×" + g.getGoodsCount() + "  ¥"));
        }
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_total).matches("合计 ¥[0-9.]+")));

        ((EditText) confirm.findViewById(R.id.et_confirm_remark)).setText("Leave it at the door");
        confirm.findViewById(R.id.tv_confirm_submit).performClick();
        // Submitting is expected to finish the confirm screen and start the pay screen. The pay
        // intent carries the shop name and an order id.
        assertTrue(Sync.until(confirm::isFinishing));
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Lakeside Noodles", pay.getStringExtra(ShopPayActivity.KEY_ORDER_NAME));

        // Fetches the order list straight from StubServer and takes the first entry of obj. Its
        // orderId must match the pay intent's, which ties that entry to this submission.
        JsonObject order = new JsonParser().parse(ShoppingCommentSubmitTest.post("mall/order/getOrderList")).getAsJsonObject()
                .getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra(ShopPayActivity.KEY_ORDER_ID));
        assertEquals("Leave it at the door", order.get("remark").getAsString());
        assertEquals(1, order.get("sellId").getAsInt());
        // the shop's goods reach its free-delivery amount (10.5): no freight
        assertEquals("0 1", order.get("postage").getAsString() + " " + order.get("freeDelivery").getAsString());

        // the lines ordered left the cart: the next order charges them no more
        ShopConfirmActivity.Companion.gotoPage(from, 1);
        ShopConfirmActivity again = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(again, R.id.tv_confirm_address).startsWith("Lily")));
        assertEquals("", text(again, R.id.tv_confirm_goods));
    }

    @Test
    public void aUserWithNoAddressPicksOneAndPlacesTheOrder() {
        ShopConfirmActivity.Companion.gotoPage(from, 1);
        ShopConfirmActivity confirm = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_address).startsWith("Lily")));
        // The stand-in's cart always names an address; a new user's cart comes back without one.
        confirm.confirmDataCallBack(new ShopCountResp());
        assertEquals("请选择收货地址", text(confirm, R.id.tv_confirm_address));

        // Tapping the address line starts the address picker. Its intent is kept as ask so the
        // result can be delivered back against it.
        confirm.findViewById(R.id.tv_confirm_address).performClick();
        Intent ask = shadowOf(confirm).getNextStartedActivity();
        ShopReceivingAddressActivity picker = Robolectric.buildActivity(ShopReceivingAddressActivity.class, ask).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rv_address);
        // The wait requires more than one attached row, so the picker shows a choice beyond a
        // single stored address.
        assertTrue(Sync.until(() -> rows.getChildCount() > 1));
        List<?> stored = data(picker, R.id.rv_address);
        int tom = 0;
        // Linear scan of the stored addresses for the one named Tom. It throws
        // IndexOutOfBoundsException if none has that name.
        while (!"Tom".equals(((GetUserAddressResp) stored.get(tom)).getConsigneeName())) {
            tom++;
        }
        Sync.row(rows, tom).performClick();
        ShopGetUserAddressResp picked = shadowOf(picker).getResultIntent().getParcelableExtra(ShopReceivingAddressActivity.KEY_ADDRESS);
        // Delivers the picker's result code and intent to the confirm screen as its activity
        // result. The address line then shows Tom's address.
        shadowOf(confirm).receiveResult(ask, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Tom  13800000001\n8 Canal St Room 302", text(confirm, R.id.tv_confirm_address));
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_total).matches("合计 ¥[0-9.]+")));

        confirm.findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(Sync.until(confirm::isFinishing));
        // The confirm screen launched the pay screen, so from must point at it before next is
        // called.
        from = confirm;
        ShopPayActivity pay = next(ShopPayActivity.class);
        assertEquals(picked.getId(), new JsonParser().parse(StubServer.received().get("mall/userAddress/afterChoice")).getAsJsonObject().get("userAddressId").getAsInt());
        // The chosen address id must reach both the afterChoice call and the placeOrder body.
        assertEquals(picked.getId(), new JsonParser().parse(StubServer.received().get("mall/order/placeOrder")).getAsJsonObject().get("userAddressId").getAsInt());

        // its detail, opened when paying fails, is sent to the address picked, with no express yet
        Sync.install("com.eg.android.AlipayGphone");
        pay.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        from = pay;
        // After the failed payment, the pay screen is expected to open the new order's detail. It
        // shows the order awaiting payment, Tom's address, and an express block that is GONE.
        ShopOrderDetailActivity detail = next(ShopOrderDetailActivity.class);
        assertTrue(Sync.until(() -> "等待买家付款".equals(text(detail, R.id.item_shoporder_status))));
        assertEquals("Tom 8 Canal St Room 302", text(detail, R.id.order_detail_username) + " " + text(detail, R.id.order_detail_useraddress));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_express).getVisibility());
    }

    @Test
    public void goodsPutInTheCartOfAShopShowOnItsConfirmScreen() throws Exception {
        EshopActivity shop = openShop(2);
        assertTrue(Sync.until(() -> "Golden Dumpling House".equals(text(shop, R.id.tv_shop_name))));
        assertEquals("Shrimp Dumpling Pack", ((GoodsListBean) data(shop, R.id.rv_foods).get(0)).getGoodsName());
        RecyclerView goods = shop.findViewById(R.id.rv_foods);
        // below the shop's free-delivery amount (13.5) the confirm and the placed order charge its fee
        Sync.row(goods, 1).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> ((GoodsListBean) data(shop, R.id.rv_foods).get(1)).getGoodsCount() == 1));
        ShopConfirmActivity.Companion.gotoPage(from, 2);
        ShopConfirmActivity below = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(below, R.id.tv_confirm_freight).startsWith("运费")));
        assertEquals("Chili Oil Jar  ×1  ¥8.5 运费 ¥10.5 合计 ¥19.0", text(below, R.id.tv_confirm_goods) + " "
                + text(below, R.id.tv_confirm_freight) + " " + text(below, R.id.tv_confirm_total));
        below.findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(Sync.until(below::isFinishing));
        JsonObject order = new JsonParser().parse(ShoppingCommentSubmitTest.post("mall/order/getOrderList")).getAsJsonObject()
                .getAsJsonArray("obj").get(0).getAsJsonObject();
        // sellId 2 and freeDelivery 0 for the placed order, the opposite flag from the
        // free-delivery case.
        assertEquals("2 0", order.get("sellId").getAsString() + " " + order.get("freeDelivery").getAsString());
        ShopOrderDetailActivity.gotoPage(from, order.get("orderId").getAsString());
        ShopOrderDetailActivity detail = next(ShopOrderDetailActivity.class);
        assertTrue(Sync.until(() -> "Golden Dumpling House".equals(text(detail, R.id.item_shoporder_name))));
        // The detail shows the freight as ¥10.5 and the order total as 19, without a decimal part.
        assertEquals("¥10.5 19", text(detail, R.id.order_detail_freemoney) + " " + text(detail, R.id.item_shoporder_total));

        // Adds Shrimp Dumpling Pack at 25.5. The earlier line was ordered, so the confirm screen
        // shows only this one, and shop 1's Beef Noodles must not appear.
        Sync.row(goods, 0).findViewById(R.id.fl_add_button).performClick();
        assertTrue(Sync.until(() -> ((GoodsListBean) data(shop, R.id.rv_foods).get(0)).getGoodsCount() == 1));
        ShopConfirmActivity.Companion.gotoPage(from, 2);
        ShopConfirmActivity confirm = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_goods).contains("Shrimp Dumpling Pack  ×1  ¥25.5")));
        assertTrue(!text(confirm, R.id.tv_confirm_goods).contains("Beef Noodles"));
        // at or above it, none
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_freight).startsWith("运费")));
        // 25.5 is at or above 13.5, so the freight is ¥0.0 and the total stays ¥25.5.
        assertEquals("运费 ¥0.0 合计 ¥25.5", text(confirm, R.id.tv_confirm_freight) + " " + text(confirm, R.id.tv_confirm_total));
    }

    @Test
    public void aSpecChosenInTheDialogIsPricedOnTheConfirmScreenAndThePlacedOrder() {
        EshopActivity shop = openShop(1);
        Sync.row(shop.findViewById(R.id.rv_foods), 0).findViewById(R.id.rl_select_spec_container).performClick();
        assertTrue(Sync.until(() -> shop.getSupportFragmentManager().findFragmentByTag("specification") != null));
        View dialog = shop.getSupportFragmentManager().findFragmentByTag("specification").getView();
        ((ViewGroup) dialog.findViewById(R.id.tfl_childs)).getChildAt(1).performClick();
        // one choice a row: the goods' 10.5 and the second portion's 13.5
        assertEquals("¥24", ((TextView) dialog.findViewById(R.id.tv_food_details_price)).getText().toString());
        dialog.findViewById(R.id.tv_select_spec).performClick();
        // Confirming the spec is expected to show the add/subtract control in the dialog, which
        // means the spec was added to the cart.
        assertTrue(Sync.until(() -> dialog.findViewById(R.id.asw_add_sub).getVisibility() == View.VISIBLE));

        // The shop's cart bar starts the confirm screen itself, so from becomes the shop.
        shop.findViewById(R.id.car_limit).performClick();
        from = shop;
        ShopConfirmActivity confirm = next(ShopConfirmActivity.class);
        assertTrue(Sync.until(() -> text(confirm, R.id.tv_confirm_freight).startsWith("运费")));
        assertTrue(text(confirm, R.id.tv_confirm_goods).contains("Beef Noodles  ×1  ¥24"));
        // above the shop's free-delivery amount (10.5): no freight, here and on the placed order's row
        assertEquals("运费 ¥0.0", text(confirm, R.id.tv_confirm_freight));
        // The regex .*¥ is greedy and strips everything up to the last ¥. For example, 运费 ¥0.0
        // gives 0.0 and Beef Noodles  ×1  ¥24 gives 24. The sum, 24.0 here, must match the shown
        // total within 0.001.
        double total = Double.parseDouble(text(confirm, R.id.tv_confirm_freight).replaceAll(".*¥", ""));
        for (String line : text(confirm, R.id.tv_confirm_goods).split("\n")) {
            total += Double.parseDouble(line.replaceAll(".*¥", ""));
        }
        assertEquals(total, Double.parseDouble(text(confirm, R.id.tv_confirm_total).replaceAll(".*¥", "")), 0.001);

        confirm.findViewById(R.id.tv_confirm_submit).performClick();
        assertTrue(Sync.until(confirm::isFinishing));
        from = confirm;
        ShopPayActivity pay = next(ShopPayActivity.class);
        // The pay button text with ¥ removed must equal the same sum. The order id must not be 1,
        // so this is a new order.
        assertEquals(total, Double.parseDouble(text(pay, R.id.tv_order_pay_sure).replace("¥", "")), 0.001);
        String id = pay.getIntent().getStringExtra(ShopPayActivity.KEY_ORDER_ID);
        assertTrue(!id.equals("1"));

        // the mall orders list has it first, unpaid, with its pay time running, and pays it from its row
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeOrderShopFragment()).commitNow();
        RecyclerView orders = host.findViewById(R.id.order_shop_rc);
        // The wait requires more than three orders, so the list holds the new order along with
        // others.
        assertTrue(Sync.until(() -> orders.getAdapter().getItemCount() > 3));
        View row = Sync.row(orders, 0);
        assertEquals("等待买家付款", ((TextView) row.findViewById(R.id.item_shoporder_state)).getText().toString());
        // with its shop and the confirm screen's goods, first the spec chosen at its price
        assertEquals("Lakeside Noodles", ((TextView) row.findViewById(R.id.item_shoporder_shopname)).getText().toString());
        assertEquals("免邮", ((TextView) row.findViewById(R.id.item_shoporder_expprice)).getText().toString());
        RecyclerView goods = row.findViewById(R.id.item_shoporder_child_rcv);
        assertEquals(text(confirm, R.id.tv_confirm_goods).split("\n").length, goods.getAdapter().getItemCount());
        View line = Sync.row(goods, 0);
        assertEquals("Beef Noodles ¥24 x1", ((TextView) line.findViewById(R.id.item_shoporder_child_goods_name)).getText() + " "
                + ((TextView) line.findViewById(R.id.item_shoporder_child_goods_price)).getText() + " " + ((TextView) line.findViewById(R.id.item_shoporder_child_goods_count)).getText());
        // The row's countdown text must start with 剩余5:59:, so the pay time is still running.
        assertTrue(((TextView) row.findViewById(R.id.item_pay_countdown)).getText().toString().startsWith("剩余5:59:"));
        row.findViewById(R.id.item_pay_divider).performClick();
        // The row's pay action is read from the application's started-activity queue, not the
        // host's. The intent must carry the order id and the total as KEY_ORDER_PRICE.
        Intent payIt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(id, payIt.getStringExtra("orderId"));
        assertEquals(total, payIt.getDoubleExtra("KEY_ORDER_PRICE", 0), 0.001);

        // its 取消订单, confirmed, is kept: the reloaded row, the reopened list and its detail read 已取消
        row.findViewById(R.id.item_shoporder_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shoporder_ok).performClick();
        assertTrue(Sync.until(() -> "已取消".equals(state(orders, 0))));
        // shopOrders builds a fresh host and list, so the cancelled state must come back from a
        // reload rather than from the old adapter. The detail screen is then opened from the
        // confirm screen.
        assertEquals("已取消", state(shopOrders(), 0));
        ShopOrderDetailActivity.gotoPage(from, id);
        ShopOrderDetailActivity detail = next(ShopOrderDetailActivity.class);
        assertTrue(Sync.until(() -> "已取消".equals(text(detail, R.id.item_shoporder_status))));
    }

    /** The mall orders list as its tab opens it, once listed. */
    private static RecyclerView shopOrders() {
        // Same hosting as in the spec test. The wait here requires more than two orders.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeOrderShopFragment()).commitNow();
        RecyclerView orders = host.findViewById(R.id.order_shop_rc);
        assertTrue(Sync.until(() -> orders.getAdapter().getItemCount() > 2));
        return orders;
    }

    /**
     * Text of item_shoporder_state in the row at that position, as returned by Sync.row.
     */
    private static String state(RecyclerView orders, int position) {
        return ((TextView) Sync.row(orders, position).findViewById(R.id.item_shoporder_state)).getText().toString();
    }

    @Test
    public void receivingAShippedOrderIsKept() {
        // Order 3 is expected to load as shipped (卖家已发货). Its item_shoporder_right button is
        // tapped and then confirmed in the dialog.
        ShopOrderDetailActivity.gotoPage(from, "3");
        ShopOrderDetailActivity detail = next(ShopOrderDetailActivity.class);
        assertTrue(Sync.until(() -> "卖家已发货".equals(text(detail, R.id.item_shoporder_status))));
        detail.findViewById(R.id.item_shoporder_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shoporder_ok).performClick();
        // the detail reloads received, and so does its row on the reopened list (the last, a stored order)
        assertTrue(Sync.until(() -> "交易完成".equals(text(detail, R.id.item_shoporder_status))));
        RecyclerView orders = shopOrders();
        // The received order is expected as the last row of a freshly built list, with 交易完成 as its
        // state.
        assertEquals("交易完成", state(orders, orders.getAdapter().getItemCount() - 1));
    }

    @Test
    public void payingThroughTheStandInEndsUnpaid() {
        Sync.install("com.eg.android.AlipayGphone");
        // The price is passed as the string 10.50, and the pay button shows it with a ¥ prefix and
        // both decimals kept. Three payment methods are expected to be listed.
        ShopPayActivity.Companion.gotoPage(from, "1", "10.50", "Lakeside Noodles", 0L);
        ShopPayActivity pay = next(ShopPayActivity.class);
        assertEquals("¥10.50", text(pay, R.id.tv_order_pay_sure));
        assertTrue(Sync.until(() -> data(pay, R.id.recycler_view).size() == 3));

        pay.findViewById(R.id.ll_order_pay_sure).performClick();
        assertTrue(Sync.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
        Intent detail = shadowOf(pay).getNextStartedActivity();
        assertEquals(ShopOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // After the failure toast, the pay screen starts the order detail, with the order id under
        // the extra KEY_ORDERID.
        assertEquals("1", detail.getStringExtra("KEY_ORDERID"));
    }
}
