/*
 * Checks SearchGroupPresenter against a view built with java.lang.reflect.Proxy. The handler logs
 * each searchShopCallBack as page size, refresh flag, type and first shop name ("-" for an empty
 * page), logs showError, and ignores every other call. With no user on LifePlusApplication the
 * presenter reports nothing; once a user is set, page 0 and page 2 come back with page size 10 and
 * type 1.
 */
package com.talvirio.hj.home.presenter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.home.view.search.ISearchGroupView;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Group-buy shop search: a visitor gets nothing; a user's pages come back with the page size and type. */
@RunWith(RobolectricTestRunner.class)
public class SearchGroupPresenterTest {

    @Test
    public void visitorGetsNothingAndUserGetsPagesOfShops() {
        Sync.rx();
        StubServer.shared();
        List<String> got = new ArrayList<>();
        ISearchGroupView view = (ISearchGroupView) Proxy.newProxyInstance(ISearchGroupView.class.getClassLoader(),
                new Class<?>[]{ISearchGroupView.class}, (p, m, a) -> {
                    if (m.getName().equals("searchShopCallBack")) {
                        List<?> shops = (List<?>) a[1];
                        got.add(a[0] + " " + a[2] + " " + a[3] + " " + (shops.isEmpty() ? "-" : ((ShopSearchItemBean) shops.get(0)).getSellName()));
                    } else if (m.getName().equals("showError")) {
                        got.add("error " + a[0]);
                    }
                    // A proxy handler must not return null for a primitive return type, or the
                    // proxy throws NullPointerException, so boolean methods get false and int
                    // methods get 0.
                    return m.getReturnType() == boolean.class ? Boolean.FALSE : m.getReturnType() == int.class ? 0 : null;
                });
        SearchGroupPresenter presenter = new SearchGroupPresenter();
        presenter.attachModelView(view, RuntimeEnvironment.getApplication());

        presenter.getMerchants(0, true, "Noodles");
        // A visitor's search produces neither a shop callback nor an error.
        assertTrue(got.isEmpty());

        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        presenter.getMerchants(0, true, "Noodles");
        // Page 2, asked as a load-more, comes back empty and is logged as "-", with the same page
        // size and type.
        presenter.getMerchants(2, false, "Noodles");
        List<String> expected = new ArrayList<>();
        expected.add("10 true 1 Lakeside Noodles");
        expected.add("10 false 1 -");
        assertEquals(expected, got);
        assertEquals(1, presenter.getCurrentType());
    }
}
