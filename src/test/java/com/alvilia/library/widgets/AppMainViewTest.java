/*
 * Robolectric tests of AppMainView's tab bar inside a bare FragmentActivity with five empty
 * fragments. Tabs after the first, and the market image, switch pages only once fine location
 * permission is granted. The market image swaps places with the auction tab until another tab is
 * chosen. Listener callbacks are logged as text in heard, so each test can check which ones fired.
 */
package com.alvilia.library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.alvilia.httplibrary.R;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppMainViewTest {

    /**
     * Callback log with one word and a semicolon per call; each test instance starts with an empty
     * one.
     */
    private final StringBuilder heard = new StringBuilder();

    private AppMainView tabBar() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppMainView view = new AppMainView(activity);
        activity.setContentView(view);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pages.add(new Fragment());
        }
        // Five pages, so the fifth tab, index 4, has a page to show.
        view.initViewPager(pages, activity.getSupportFragmentManager());
        view.setmOnCheckedChangeListener(new AppMainView.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean firstState) {
                heard.append(firstState ? "first;" : "other;");
            }

            public void onUnOpenGps() {
                heard.append("noGps;");
            }

            public void setClickAuctionand() {
                heard.append("auction;");
            }
        });
        return view;
    }

    @Test
    public void tabsOtherThanTheFirstNeedLocation() {
        AppMainView view = tabBar();
        // Without the permission the click leaves tab 0 selected and reports noGps.
        view.findViewById(R.id.rb_tab_four).performClick();
        assertEquals(0, view.getCurrentTab());
        assertTrue(heard.toString().endsWith("noGps;"));

        // Granting the permission through the application's shadow lets the same click switch
        // tabs.
        Shadows.shadowOf((Application) view.getContext().getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        view.findViewById(R.id.rb_tab_four).performClick();
        assertEquals(4, view.getCurrentTab());
        assertTrue(heard.toString().endsWith("other;"));
    }

    @Test
    public void auctionImageOpensItsPageUntilAnotherTabIsChosen() {
        AppMainView view = tabBar();
        // The market image must get a drawable before it is clicked.
        assertTrue(Sync.until(() -> ((ImageView) view.findViewById(R.id.iv_market)).getDrawable() != null));
        // without a location fix the first page stays
        view.findViewById(R.id.iv_market).performClick();
        assertEquals(0, view.getCurrentTab());
        Shadows.shadowOf((Application) view.getContext().getApplicationContext())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        view.findViewById(R.id.iv_market).performClick();
        assertEquals(2, view.getCurrentTab());
        // Opening the market shows the auction tab and hides the image.
        assertEquals(View.VISIBLE, view.findViewById(R.id.rb_tab_auction_spike).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.iv_market).getVisibility());

        view.findViewById(R.id.rb_tab_second).performClick();
        assertEquals(1, view.getCurrentTab());
        // Choosing any other tab hides the auction tab and brings the image back.
        assertEquals(View.GONE, view.findViewById(R.id.rb_tab_auction_spike).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_market).getVisibility());
        // The auction callback is the first one logged in this test.
        assertTrue(heard.toString().startsWith("auction;"));
    }
}
