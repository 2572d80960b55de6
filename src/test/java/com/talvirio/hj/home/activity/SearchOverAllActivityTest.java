/*
 * Exercises the all-in-one search screen across its three tabs (0 take-out, 1 group, 2 mall) with
 * user 7 signed in. open() records the intent that SearchOverAllActivity.gotoPage makes from a
 * caller activity, then builds the screen from it. Each tab's fragment has an auto-suggest list, a
 * result list and a history area. Search history is stored in SearchShopsDaoHelper per tab index,
 * so it can carry over from one test to the next unless a test clears it. Several tests chain many
 * searches on one screen, so each later step depends on what the previous step left in the lists.
 */
package com.talvirio.hj.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.greendao.daohelper.SearchShopsDaoHelper;
import com.talvirio.hj.greendao.entity.SearchShopsHistoryEntity;
import com.talvirio.hj.home.data.entity.SearchShopEntity;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stubserver.StubServer;

/** Search over all: three tabs; a searched word lists the shops that hold it and is kept in history. */
@RunWith(RobolectricTestRunner.class)
public class SearchOverAllActivityTest {

    /**
     * Runs before each test: sets up Rx, StubServer and user 7.
     */
    @Before
    public void signedIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
    }

    /** The search screen as a caller opens it on the given tab. */
    private static SearchOverAllActivity open(int tab) {
        // gotoPage needs a started caller. Its next started intent is then used to build the
        // search screen, so any extras it adds, such as the tab, reach the screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        SearchOverAllActivity.gotoPage(caller, tab);
        return Robolectric.buildActivity(SearchOverAllActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchedWordShowsShopsAndIsKeptForItsTab() throws InterruptedException {
        Sync.locateAtTheStart();
        SearchOverAllActivity search = open(0);
        assertEquals(3, ((CommonTabLayout) search.findViewById(R.id.search_tab)).getTabCount());

        ((TextView) search.findViewById(R.id.et_search)).setText("Golden");
        // Tab 0 is the take-out fragment, and its lists are the ones checked below.
        View page = search.getSearchTakeOutFragment().getView();
        BaseQuickAdapter suggested = (BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.search_rc_auto)).getAdapter();
        assertTrue(Sync.until(() -> suggested.getData().size() == 1));
        assertEquals("Golden Dumpling House", ((SearchShopEntity) suggested.getData().get(0)).getSellName());
        // The suggestion's distance text is read now, before the search button shows the results.
        // It is the first row after any header rows.
        String distance = ((TextView) Sync.row(page.findViewById(R.id.search_rc_auto), suggested.getHeaderLayoutCount()).findViewById(R.id.shop_meters)).getText().toString();
        search.findViewById(R.id.tv_search).performClick();

        RecyclerView results = page.findViewById(R.id.search_rc_result);
        assertTrue(Sync.until(() -> !((BaseQuickAdapter) results.getAdapter()).getData().isEmpty()));
        assertEquals(1, ((BaseQuickAdapter) results.getAdapter()).getData().size());
        ShopSearchItemBean found = (ShopSearchItemBean) ((BaseQuickAdapter) results.getAdapter()).getData().get(0);
        assertEquals("Golden Dumpling House", found.getSellName());
        // The result reports 147 meters, and the suggestion row showed "147m" for the same shop.
        assertEquals(147, found.getMeters(), 0);
        assertEquals("147m", distance); // the suggestion measured from the same point
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_smart_refresh).getVisibility());
        // The search word is stored under tab 0 only, and tab 1's history stays empty.
        assertEquals("Golden", SearchShopsDaoHelper.getInstance().getTopTenData(0).get(0).getSearchName());
        assertTrue(SearchShopsDaoHelper.getInstance().getTopTenData(1).isEmpty());

        // a dish finds the shop that sells it, its row showing its own dishes; a dish's picture opens that shop
        String[][] finds = {{"Shrimp", "Golden Dumpling House", "Shrimp Dumplings Leek Dumplings", "2"}, {"Beef", "Lakeside Noodles", "Beef Noodles Pork Dumplings", "1"}};
        for (String[] find : finds) {
            ((TextView) search.findViewById(R.id.et_search)).setText(find[0]);
            AccountChangesTest.click(search.findViewById(R.id.tv_search));
            BaseQuickAdapter rows = (BaseQuickAdapter) results.getAdapter();
            // The wait checks both the row count and the shop name, because the list still holds
            // the previous search's rows until the new results arrive.
            assertTrue(Sync.until(() -> rows.getData().size() == 1 && find[1].equals(((ShopSearchItemBean) rows.getData().get(0)).getSellName())));
            View row = Sync.row(results, rows.getHeaderLayoutCount());
            assertEquals(find[1], ((TextView) row.findViewById(R.id.category_store_name)).getText().toString());
            RecyclerView dishes = row.findViewById(R.id.category_recycler);
            assertEquals(find[2], Sync.texts(dishes, R.id.food_name));
            // Tapping the second dish's container starts the shop page with that shop's id in
            // "EKY_SELLID", for example 2 for Golden Dumpling House.
            AccountChangesTest.click(Sync.row(dishes, 1).findViewById(R.id.rl_goods_container));
            assertEquals(Integer.parseInt(find[3]), shadowOf(search).getNextStartedActivity().getIntExtra("EKY_SELLID", 0));
        }
        searchNothing(search, page);
    }

    /** A word no shop holds, searched: the list shows the empty-search header. */
    private static void searchNothing(SearchOverAllActivity search, View page) throws InterruptedException {
        ((TextView) search.findViewById(R.id.et_search)).setText("Pizza");
        Thread.sleep(600);
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView results = page.findViewById(R.id.search_rc_result);
        // A search that finds nothing shows one header in the result list instead of rows.
        assertTrue(Sync.until(() -> ((BaseQuickAdapter) results.getAdapter()).getHeaderLayoutCount() == 1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.search_smart_refresh).getVisibility());
        ArrayList<View> shown = new ArrayList<>();
        // Row 0 is that header, and it must contain the "没有找到相关商家" text exactly once.
        Sync.row(results, 0).findViewsWithText(shown, "没有找到相关商家", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void groupHistoryClearsAndMallHistoryHidesItsPlaceholder() {
        // Mall history (index 2) is cleared first, since stored history can survive from earlier
        // tests, and the mall placeholder check below needs it empty. Then one group search (index
        // 1) is stored.
        SearchShopsDaoHelper.getInstance().clearData(2);
        SearchShopsDaoHelper.getInstance().addData(new SearchShopsHistoryEntity("Hotpot", 1000, 1));
        SearchOverAllActivity search = open(1);

        View group = search.getSearchGroupFragment().getView();
        assertEquals(View.VISIBLE, group.findViewById(R.id.search_history_local).getVisibility());
        // Deleting history asks for confirmation. Confirming with the positive button clears the
        // stored group history and hides the history area.
        group.findViewById(R.id.iv_deletehistory).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(SearchShopsDaoHelper.getInstance().getTopTenData(1).isEmpty());
        assertEquals(View.GONE, group.findViewById(R.id.search_history_local).getVisibility());

        View mall = search.getSearchMallFragment().getView();
        assertEquals(View.VISIBLE, mall.findViewById(R.id.search_history_empty).getVisibility());
        ((ViewPager) search.findViewById(R.id.search_vp)).setCurrentItem(2);
        ((TextView) search.findViewById(R.id.et_search)).setText("Phone");
        search.findViewById(R.id.tv_search).performClick();
        ((TextView) search.findViewById(R.id.et_search)).setText("");
        assertEquals(View.VISIBLE, mall.findViewById(R.id.search_history_local).getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.search_history_empty).getVisibility());
    }

    @Test
    public void eachGroupResultCarriesOnlyItsShopsSets() throws InterruptedException {
        SearchOverAllActivity search = open(1);
        ((TextView) search.findViewById(R.id.et_search)).setText("Dumplings");
        search.findViewById(R.id.tv_search).performClick();
        BaseQuickAdapter results = (BaseQuickAdapter) ((RecyclerView) search.getSearchGroupFragment().getView().findViewById(R.id.search_rc_result)).getAdapter();
        // "Dumplings" on the group tab must find two shops. Each carries exactly one set, named
        // the same as its shop.
        assertTrue(Sync.until(() -> results.getData().size() == 2));
        for (Object row : results.getData()) {
            ShopSearchItemBean shop = (ShopSearchItemBean) row;
            assertEquals(1, shop.getSellSets().size());
            assertEquals(shop.getSellName(), shop.getSellSets().get(0).getSellSetName());
        }
        searchNothing(search, search.getSearchGroupFragment().getView());
    }

    @Test
    public void mallSuggestionAndResultOpenTheirShop() throws InterruptedException {
        SearchOverAllActivity search = open(2);
        View page = search.getSearchMallFragment().getView();

        ((TextView) search.findViewById(R.id.et_search)).setText("Golden");
        RecyclerView suggested = page.findViewById(R.id.search_rc_auto);
        // Tapping the first suggestion starts the shop page with id 2.
        tapFirst(suggested);
        assertEquals(1, ((BaseQuickAdapter) suggested.getAdapter()).getData().size());
        TextView sendPrice = Sync.row(suggested, ((BaseQuickAdapter) suggested.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.tv_sell_free_price);
        // The free-delivery threshold appears as "满13.5包邮".
        assertEquals("满13.5包邮", sendPrice.getText().toString());
        // This read takes the suggestion's started intent off the queue, so the read after the
        // result tap sees only that tap's intent.
        assertEquals(2, shadowOf(search).getNextStartedActivity().getIntExtra("EKY_SELLID", 0));
        search.findViewById(R.id.tv_search).performClick();
        tapFirst(page.findViewById(R.id.search_rc_result));
        assertEquals(2, shadowOf(search).getNextStartedActivity().getIntExtra("EKY_SELLID", 0));

        // a shop's name or good finds that shop, its row showing its own goods, a goods picture opening that shop
        RecyclerView results = page.findViewById(R.id.search_rc_result);
        // Each entry is {word, shop, that shop's goods names, sell id}. "Leaf" matches a shop name
        // and "Jasmine" matches a good, yet both lead to the same shop, 3.
        String[][] finds = {{"Leaf", "Green Leaf Cafe", "Jasmine Tea", "3"}, {"Shrimp", "Golden Dumpling House", "Shrimp Dumpling Pack Chili Oil Jar", "2"},
                {"Jasmine", "Green Leaf Cafe", "Jasmine Tea", "3"}};
        for (String[] find : finds) {
            ((TextView) search.findViewById(R.id.et_search)).setText(find[0]);
            Thread.sleep(600);
            search.findViewById(R.id.tv_search).performClick();
            BaseQuickAdapter rows = (BaseQuickAdapter) results.getAdapter();
            assertTrue(Sync.until(() -> rows.getData().size() == 1 && page.findViewById(R.id.search_smart_refresh).getVisibility() == View.VISIBLE));
            View row = Sync.row(results, rows.getHeaderLayoutCount());
            assertEquals(find[1], ((TextView) row.findViewById(R.id.sell_name)).getText().toString());
            RecyclerView goods = row.findViewById(R.id.commodity_recycler);
            assertEquals(find[2], Sync.texts(goods, R.id.food_name));
            // The last goods row is tapped, and the activity it starts carries the shop's id.
            AccountChangesTest.click(Sync.row(goods, goods.getAdapter().getItemCount() - 1).findViewById(R.id.rl_goods_container));
            assertEquals(find[3], String.valueOf(shadowOf(search).getNextStartedActivity().getIntExtra("EKY_SELLID", 0)));
        }
    }

    /**
     * Waits until the list has data, then clicks the first data row, which sits after the header
     * rows.
     */
    private static void tapFirst(RecyclerView list) {
        assertTrue(Sync.until(() -> !((BaseQuickAdapter) list.getAdapter()).getData().isEmpty()));
        Sync.row(list, ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount()).performClick();
    }
}
