/*
 * Runs HomePresenter against a recording HomeView and checks what reaches the view. Home turns
 * each callback it cares about into a string in got, so a test can compare the exact order of the
 * feed, shop-list, unread and error calls; the other callbacks do nothing. The tests call the
 * presenter several times and assert straight after, with no Sync.until, so every response must be
 * delivered before the calls return. The second test swaps in a subclass that keeps the shop lists
 * themselves, to check ordering and distance.
 */
package com.talvirio.hj.home.presenter;

import static org.junit.Assert.assertEquals;

import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.HomeSignInfoEntity;
import com.talvirio.hj.home.data.entity.UnreadMessage;
import com.talvirio.hj.home.view.HomeView;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.testing.Sync;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The home feed's requests: the feed itself, the nearby shops (first page 0, then the empty page 1), unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest {

    /**
     * Records each callback as one line: "home" with the greeting, "shops" with the refresh flag,
     * the sort and the first shop name or "none", "unread" with the count, and "error" with the
     * message.
     */
    static class Home implements HomeView {
        final List<String> got = new ArrayList<>();

        @Override
        public void userHome(HomeEntity homeEntity) {
            got.add("home " + homeEntity.getHello());
        }

        @Override
        public void getNearbyShopsList(List<ShopSearchItemBean> shops, boolean isRefresh, int sort) {
            // An empty shop list is recorded as "none" instead of being read at index 0, so an
            // empty page does not throw.
            got.add("shops " + isRefresh + " " + sort + " " + (shops.isEmpty() ? "none" : shops.get(0).getSellName()));
        }

        @Override
        public void getUnreadMessage(UnreadMessage entity) {
            got.add("unread " + entity.getUnreadMassageCount());
        }

        @Override public void getActivityIcon(List<BannerEntity> activityList) { }
        @Override public void getUserSignRemindInfo(HomeSignInfoEntity entity) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { got.add("error " + msg); }
        /**
         * Disposables are not kept: both add methods answer false and remove does nothing.
         */
        @Override public boolean addRxDestroy(Disposable disposable) { return false; }
        @Override public boolean addRxStop(Disposable disposable) { return false; }
        @Override public void remove(Disposable disposable) { }
    }

    @Test
    public void feedShopsAndUnreadCountReachTheView() {
        Sync.rx();
        StubServer.shared();
        Home view = new Home();
        HomePresenter presenter = new HomePresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());

        // The feed call at 30.27, 120.15 with "1" is expected to produce the greeting "Hello 1".
        presenter.userHome(null, null, 30.27, 120.15, "1");
        // A refresh and then a load-more, both with sort type 0, are each reported to the view
        // with sort 1; the refresh brings Lakeside Noodles first and the load-more an empty page.
        presenter.getMerchants(30.27, 120.15, null, true, 0, "1", "", "", false, "");
        presenter.getMerchants(30.27, 120.15, null, false, 0, "1", "", "", false, "");
        presenter.getUnreadMessage();

        List<String> expected = new ArrayList<>();
        expected.add("home Hello 1");
        expected.add("shops true 1 Lakeside Noodles");
        // No error line appears in the expected list, so any showError call fails the test.
        expected.add("shops false 1 none");
        expected.add("unread 2");
        assertEquals(expected, view.got);
    }

    @Test
    public void shopsComeInTheAskedOrderWithTheirDistanceFromTheAskedPoint() {
        Sync.rx();
        StubServer.shared();
        List<List<ShopSearchItemBean>> lists = new ArrayList<>();
        Home view = new Home() {
            @Override
            public void getNearbyShopsList(List<ShopSearchItemBean> shops, boolean isRefresh, int sort) {
                lists.add(shops);
            }
        };
        HomePresenter presenter = new HomePresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());
        // most sold, nearest, biggest discount, as the feed's sort buttons ask; the phone by the noodle shop
        for (int sortType : new int[]{4, 3, 2}) {
            presenter.getMerchants(30.27, 120.15, null, true, sortType, "1", "", "", false, "");
        }
        assertEquals("Golden Dumpling House", lists.get(0).get(0).getSellName());
        assertEquals("Lakeside Noodles", lists.get(1).get(0).getSellName());
        // In the sort-3 list, the second shop is 147 metres from the asked point, compared with a
        // tolerance of 0.
        assertEquals(147, lists.get(1).get(1).getMeters(), 0);
        assertEquals("Golden Dumpling House", lists.get(2).get(0).getSellName());

        // Sort 3 again, from a point 0.001 degrees further in both coordinates, puts Golden
        // Dumpling House first, so the nearest-first order follows the asked point rather than a
        // fixed one.
        presenter.getMerchants(30.271, 120.151, null, true, 3, "1", "", "", false, "");
        assertEquals("Golden Dumpling House", lists.get(3).get(0).getSellName());
    }
}
