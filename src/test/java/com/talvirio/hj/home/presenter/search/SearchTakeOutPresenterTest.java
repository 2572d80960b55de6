/*
 * Checks the two lookups of SearchTakeOutPresenter against a recording ISearchTakeOutView: the hot
 * keyword list and a shop search by name. Search records the first take-out keyword and the first
 * shop name as lines in got, and ignores paged shop results, loading calls and disposables. The
 * test asserts right after the calls, so both answers must reach the view by then, in call order.
 */
package com.talvirio.hj.home.presenter.search;

import static org.junit.Assert.assertEquals;

import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew;
import com.talvirio.hj.home.data.entity.SearchShopsEntity;
import com.talvirio.hj.home.view.search.ISearchTakeOutView;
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

/** Take-out search: the hot keywords and the shops whose names match what was typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchTakeOutPresenterTest {

    static class Search implements ISearchTakeOutView {
        final List<String> got = new ArrayList<>();

        @Override
        public void hotTabCallBack(SearchHotTableBeanNew bean) {
            // Reads index 0 of the take-out keywords, so an empty list throws instead of being
            // recorded.
            got.add("hot " + bean.getTakeout().get(0).getKeyword());
        }

        @Override
        public void getSearchShops(SearchShopsEntity shops) {
            got.add("shops " + shops.getSellInfos().get(0).getSellName());
        }

        @Override
        public void searchShopCallBack(int pageSize, List<? extends ShopSearchItemBean> results, boolean refresh, int newType) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showError(String msg) { got.add("error " + msg); }
        @Override public boolean addRxDestroy(Disposable disposable) { return false; }
        @Override public boolean addRxStop(Disposable disposable) { return false; }
        @Override public void remove(Disposable disposable) { }
    }

    @Test
    public void hotKeywordsAndMatchingShopsReachTheView() {
        Sync.rx();
        StubServer.shared();
        Search view = new Search();
        SearchTakeOutPresenter presenter = new SearchTakeOutPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());

        presenter.getHotLabelList();
        // Page 0 at 30.27, 120.15 for "Noodles" is expected to return Lakeside Noodles first.
        presenter.getSearchShops(0, 30.27, 120.15, "Noodles");

        List<String> expected = new ArrayList<>();
        // Any error line in got would break the equality, so showError must not be called.
        expected.add("hot Noodles");
        expected.add("shops Lakeside Noodles");
        assertEquals(expected, view.got);
    }
}
