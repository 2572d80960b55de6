/*
 * Checks NearbyShopsPresenter's switch between open and closed shops over a refresh, a load-more
 * and a second refresh. Shops records each callback as a line. The sequence shows that after a
 * short first page of open shops, a load-more asks for closed shops, and that a refresh returns to
 * open shops.
 */
package com.talvirio.hj.home.presenter;

import static org.junit.Assert.assertEquals;

import com.talvirio.hj.home.view.NearbyShopsView;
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

/** Nearby shops page through open shops; after a short page, load-more turns to closed shops. */
@RunWith(RobolectricTestRunner.class)
public class NearbyShopsPresenterTest {

    static class Shops implements NearbyShopsView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void getNearbyShopsList(List<ShopSearchItemBean> results, boolean isRefresh) {
            // results.get(0) means an empty open page throws here instead of being recorded, so
            // each open call in this test must bring at least one shop.
            calls.add("open " + isRefresh + " " + results.get(0).getSellName());
        }

        @Override
        public void getNearClosedShopList(List<ShopSearchItemBean> results, boolean isRefresh) {
            // Only the refresh flag is recorded for closed shops, so their contents go unchecked.
            calls.add("closed " + isRefresh);
        }

        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { }
        @Override public boolean addRxDestroy(Disposable disposable) { return false; }
        @Override public boolean addRxStop(Disposable disposable) { return false; }
        @Override public void remove(Disposable disposable) { }
    }

    @Test
    public void shortOpenPageSwitchesLoadMoreToClosedShopsUntilRefresh() {
        Sync.rx();
        StubServer.shared();
        Shops view = new Shops();
        NearbyShopsPresenter presenter = new NearbyShopsPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());

        presenter.getMerchants(30.27, 120.15, 7, true, 3);
        // This load-more comes after the short refresh page, so it is answered by the closed-shop
        // callback with isRefresh false.
        presenter.getMerchants(30.27, 120.15, 7, false, 3);
        // The second refresh resets the switch: it goes back to open shops, with the same first
        // shop.
        presenter.getMerchants(30.27, 120.15, 7, true, 3);

        List<String> expected = new ArrayList<>();
        expected.add("open true Lakeside Noodles");
        expected.add("closed false");
        expected.add("open true Lakeside Noodles");
        assertEquals(expected, view.calls);
    }
}
