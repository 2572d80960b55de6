/*
 * Exercises the mall's cart manager directly, and its search, comment and pay presenters against
 * StubServer. Presenter output is captured through proxy views that record the last arguments of
 * each view method. The cart test chains its steps on cart 41, so each assertion depends on the
 * state the previous steps left. The pay test checks how shopPay rewrites the request object it is
 * given.
 */
package com.talvirio.hj.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvirio.hj.ecommerce.data.EShoppingCartManager;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ShopPayReq;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellCommentsResp;
import com.talvirio.hj.ecommerce.presenter.SearchMallsPresenter;
import com.talvirio.hj.ecommerce.presenter.ShopPayPersenter;
import com.talvirio.hj.ecommerce.presenter.ShoppingCommentPresenter;
import com.talvirio.hj.ecommerce.view.ISearchMallsView;
import com.talvirio.hj.ecommerce.view.IShopPayView;
import com.talvirio.hj.ecommerce.view.IShoppingCommentView;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Rules the mall's cart, search, comment and pay steps rest on. */
@RunWith(RobolectricTestRunner.class)
public class EcommerceRulesTest {
    /**
     * Keyed by method name, so only the latest arguments of each view method are kept.
     */
    private final Map<String, Object[]> calls = new HashMap<>();
    /** Presenters hold their view weakly: the test keeps it. */
    private final List<Object> views = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        V view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            calls.put(m.getName(), args);
            // Boolean methods get false because null cannot be unboxed. Other methods get null.
            return m.getReturnType() == boolean.class ? false : null;
        });
        views.add(view);
        return view;
    }

    @Before
    public void setUp() {
        Sync.rx();
        StubServer.shared();
    }

    /**
     * Builds a cart line from id, spec ids, count and status, the fields the cart rules compare.
     */
    private static GoodsListBean goods(int id, String specIds, int count, int status) {
        GoodsListBean bean = new GoodsListBean();
        bean.setGoodsId(id);
        bean.setSpecIds(specIds);
        bean.setGoodsCount(count);
        bean.setGoodsStatus(status);
        return bean;
    }

    @Test
    public void cartDropsEmptyAndOffShelfGoodsAndKeepsSpecsApart() {
        EShoppingCartManager cart = EShoppingCartManager.getInstance();
        // On cart 41 before any sync, addFood leaves the list empty.
        cart.addFood(41, goods(1, "a", 1, 0));
        assertTrue(cart.getShoppingCartList(41).isEmpty());

        EcommerceTrolleyResp synced = new EcommerceTrolleyResp();
        synced.setGoodsList(new ArrayList<>(List.of(goods(1, "a", 2, 0), goods(2, null, 0, 0), goods(3, null, 1, 1))));
        // Of the three synced goods only goods 1 stays: goods 2 has count 0 and goods 3 has status
        // 1, which the test name calls off-shelf.
        cart.sycShoppingCart(41, synced);
        assertEquals(1, cart.getShoppingCartList(41).size());

        // Goods 1 with spec "b" becomes a second line, so lines are kept apart by spec as well as
        // id.
        cart.addFood(41, goods(1, "b", 1, 0));
        cart.addFood(41, goods(1, "a", 3, 0));
        List<GoodsListBean> lines = cart.getShoppingCartList(41);
        assertEquals(2, lines.size());
        // Adding goods 1 spec "a" with count 3 leaves the existing line at 3, not 2 + 3, and adds
        // no new line.
        assertEquals(3, lines.get(0).getGoodsCount());

        // subtractFood on the spec-"b" line, whose count is 1, removes it.
        cart.subtractFood(41, goods(1, "b", 0, 0));
        assertEquals(1, cart.getShoppingCartList(41).size());
        // clearTrolley empties cart 41.
        cart.clearTrolley(41);
        assertTrue(cart.getShoppingCartList(41).isEmpty());
    }

    @Test
    public void keyboardSearchPagesWhileTypingOnlySuggests() {
        SearchMallsPresenter presenter = new SearchMallsPresenter();
        presenter.attachModelView(view(ISearchMallsView.class), RuntimeEnvironment.getApplication());

        // Third argument 1: only the suggestion callback fires, with one match, and the paged
        // callback is never called.
        presenter.getSearchMalls("Noodles", 1, 1);
        assertEquals(1, ((List<?>) calls.get("onSearchEasyMalls")[0]).size());
        assertTrue(!calls.containsKey("onSearchMalls"));

        // Third argument 0 and page 0: the paged callback gets results and true as its second
        // argument.
        presenter.getSearchMalls("Noodles", 0, 0);
        assertTrue(((List<?>) calls.get("onSearchMalls")[0]).size() > 0);
        assertEquals(true, calls.get("onSearchMalls")[1]);

        // Page 2 comes back empty, with false as the second argument.
        presenter.getSearchMalls("Noodles", 2, 0);
        assertTrue(((List<?>) calls.get("onSearchMalls")[0]).isEmpty());
        assertEquals(false, calls.get("onSearchMalls")[1]);
    }

    @Test
    public void commentLoadMoreAppendsTheNextPage() {
        ShoppingCommentPresenter presenter = new ShoppingCommentPresenter();
        presenter.attachModelView(view(IShoppingCommentView.class), RuntimeEnvironment.getApplication());

        // The first load must deliver comments and true as the third argument.
        presenter.fetchCommentList(1, 2, true, true);
        ShoppingSellCommentsResp first = (ShoppingSellCommentsResp) calls.get("fetchCommentSuccess")[0];
        assertTrue(first.getComments().size() > 0);
        assertEquals(true, calls.get("fetchCommentSuccess")[2]);

        // The one-argument call loads the next page, which is empty and reports false as the
        // second argument.
        presenter.fetchCommentList(1);
        ShoppingSellCommentsResp next = (ShoppingSellCommentsResp) calls.get("fetchCommentSuccess")[0];
        assertTrue(next.getComments().isEmpty());
        assertEquals(false, calls.get("fetchCommentSuccess")[1]);
    }

    @Test
    public void payRequestNamesTheChosenMethod() {
        ShopPayPersenter presenter = new ShopPayPersenter();
        presenter.attachModelView(view(IShopPayView.class), RuntimeEnvironment.getApplication());
        // For "icbc", shopPay overwrites shop info and shop name on the given request with the app
        // name and a bank-payment label.
        ShopPayReq req = new ShopPayReq("1", "icbc", "x", "kept");
        presenter.shopPay(req);
        assertEquals("生活Plus", req.getShopInfo());
        assertEquals("工行支付", req.getShopName());

        // For "cash", the shop name passed in ("kept") is left as it is.
        ShopPayReq other = new ShopPayReq("1", "cash", "x", "kept");
        presenter.shopPay(other);
        assertEquals("kept", other.getShopName());
    }
}
