/*
 * Checks the bond screen as it is reached from 我参与的. It shows MarketJoinFragment for user 7, waits
 * for the usable amount, and follows its link into MarketColdPriceActivity. Then it checks the
 * three tab titles and one row on each type's page. It refunds the usable row and checks that only
 * the usable tab and list change, and that a reopened 我参与的 reads "0.0". page() finds a tab's
 * fragment by type, where type is the tab index plus one.
 */
package com.talvirio.hj.auctionandseckill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.activity.MarketColdPriceActivity;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketColdPriceFragment;
import com.talvirio.hj.auctionandseckill.fragment.market.MarketJoinFragment;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The bond screen, opened as the market tab opens it, shows the stand-in's amounts and records. */
@RunWith(RobolectricTestRunner.class)
public class MarketColdPriceTest {
    @Test
    public void showsBondTotalsAndRecords() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        // Signed in as user 7 before the fragment is shown, so its requests are made as that user.
        user.setId(7);
        ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
        // 我参与的 shows the usable deposit as 我的保证金, which opens the screen
        AppCompatActivity joined = Sync.show(new MarketJoinFragment());
        assertTrue(Sync.until(() -> "10.5".contentEquals(((TextView) joined.findViewById(R.id.market_join_coldprice)).getText())));
        assertTrue(joined.findViewById(R.id.market_join_goto_coldprice).isShown());
        joined.findViewById(R.id.market_join_goto_coldprice).performClick();
        // The started intent is recorded on the fragment's host activity, so it is read from that
        // activity's shadow.
        Intent intent = shadowOf(joined).getNextStartedActivity();
        MarketColdPriceActivity activity = Robolectric.buildActivity(MarketColdPriceActivity.class, intent).setup().get();

        CommonTabLayout tabs = activity.findViewById(R.id.market_coldprice_tab);
        // Titles are read only after all three tabs exist, since getTitleView at a missing
        // position would not find them.
        assertTrue(Sync.until(() -> tabs.getTabCount() == 3));
        assertEquals("可使用 ¥10.5", tabs.getTitleView(0).getText().toString());
        assertEquals("使用中 ¥13.5", tabs.getTitleView(1).getText().toString());
        assertEquals("已违约 ¥16.5", tabs.getTitleView(2).getText().toString());

        // each tab lists its own type's deposits
        String[] names = {"Item one", "Item two", "Item three"};
        // Tab i is paired with type i + 1 and names[i]: tab 0 with type 1 and "Item one", up to
        // tab 2 with type 3 and "Item three".
        for (int tab = 0; tab < 3; tab++) {
            ((ViewPager) activity.findViewById(R.id.market_coldprice_vp)).setCurrentItem(tab);
            MarketColdPriceFragment page = page(activity, tab + 1);
            RecyclerView list = page.getView().findViewById(R.id.market_coldprice_rc);
            assertTrue(Sync.until(() -> page.getMarketColdPriceAdapter().getData().size() == 1));
            TextView name = Sync.row(list, 0).findViewById(R.id.item_market_coldprice_name);
            assertEquals(names[tab], name.getText().toString());
        }

        // a usable deposit refunded leaves 可使用: its list and its title; the others stay
        ((ViewPager) activity.findViewById(R.id.market_coldprice_vp)).setCurrentItem(0);
        RecyclerView usable = page(activity, 1).getView().findViewById(R.id.market_coldprice_rc);
        // Refunds the only usable deposit from its row.
        Sync.row(usable, 0).findViewById(R.id.item_market_coldprice_refound).performClick();
        // The title loses its amount and reads "可使用" alone once the usable list is empty.
        assertTrue(Sync.until(() -> "可使用".equals(tabs.getTitleView(0).getText().toString())));
        assertTrue(Sync.until(() -> page(activity, 1).getMarketColdPriceAdapter().getData().isEmpty()));
        assertEquals("使用中 ¥13.5", tabs.getTitleView(1).getText().toString());
        // The in-use page still holds its one row, so the refund touched only type 1.
        assertEquals(1, page(activity, 2).getMarketColdPriceAdapter().getData().size());
        // 我参与的, reopened, reads the refund
        AppCompatActivity reopened = Sync.show(new MarketJoinFragment());
        // A new fragment instance, so the amount is loaded again instead of read from the first
        // one.
        assertTrue(Sync.until(() -> "0.0".contentEquals(((TextView) reopened.findViewById(R.id.market_join_coldprice)).getText())));
    }

    /** The screen's page of deposits of that type. */
    private static MarketColdPriceFragment page(MarketColdPriceActivity activity, int type) {
        // Casts every fragment in the manager, so a fragment of any other class would throw
        // ClassCastException; if no page has that type, get() throws NoSuchElementException.
        return (MarketColdPriceFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((MarketColdPriceFragment) f).getCurrentType() == type).findFirst().get();
    }
}
