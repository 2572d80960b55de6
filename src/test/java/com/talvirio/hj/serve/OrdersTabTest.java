package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.OrderDetailActivity;
import com.talvirio.hj.serve.fragment.HomeOrderFragment;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The orders tab lists the user's take-out orders; a tapped order opens its details and header. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {

    @Test
    public void ordersTabListsOrdersAndATappedOneShowsItsDetails() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        LifePlusApplication.getInstance().adCode = "110101";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeOrderFragment tab = new HomeOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        View window = host.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);

        RecyclerView orders = host.findViewById(R.id.order_takeout_rc);
        assertTrue(Sync.until(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() == 3));
        orders.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        orders.layout(0, 0, 1080, 4000);
        View first = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lakeside Noodles", ((TextView) first.findViewById(R.id.tv_shop_name)).getText().toString());
        first.performClick();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("orderId"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TextView seller = detail.findViewById(R.id.tv_seller_name);
        assertTrue(Sync.until(() -> "Lakeside Noodles".contentEquals(seller.getText())));
        assertEquals("12 West Lake Rd", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_dishes)).getAdapter().getItemCount());
        assertTrue(Sync.until(() -> detail.findViewById(R.id.tv_order_state) != null
                && "订单待评价".contentEquals(((TextView) detail.findViewById(R.id.tv_order_state)).getText())));
    }
}
