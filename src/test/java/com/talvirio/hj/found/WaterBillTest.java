/*
 * Covers the water-bill screens. The arrears detail screen is given a bill parsed by Gson. The
 * query screen sends an account number to StubServer and either starts the payment screen or shows
 * a toast. In the second test, the started intent is read once and used to build the payment
 * screen. That read also takes it off the recorded queue, so the final null check sees only what
 * the second query starts.
 */
package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;
import com.talvirio.hj.found.activity.WaterAffearDetailActivity;
import com.talvirio.hj.found.activity.WaterPayActivity;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The water bill: each account's arrears, month by month. */
@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {

    @Test
    public void arrearsDetailListsEachMonthOwed() {
        Sync.rx();
        StubServer.shared();
        // The total is 10.50 and is made of two months, 202611 and 202610, each owing 5.25.
        WaterPayQueryResp bill = new Gson().fromJson("{\"totalOweAmt\":\"10.50\",\"rcvblDet\":["
                + "{\"rcvblYm\":\"202611\",\"oweAmt\":\"5.25\"},{\"rcvblYm\":\"202610\",\"oweAmt\":\"5.25\"}]}", WaterPayQueryResp.class);
        WaterAffearDetailActivity a = Robolectric.buildActivity(WaterAffearDetailActivity.class,
                new Intent().putExtra("waterPayData", bill)).setup().get();
        View screen = a.getWindow().getDecorView();
        // The test waits for the second month's row, 202610, so that both rows are bound before
        // the asserts.
        Sync.until(() -> PostRepliesTest.findText(screen, "202610") != null);
        assertNotNull(PostRepliesTest.findText(screen, "欠费明细"));
        assertNotNull(PostRepliesTest.findText(screen, "202611"));
        // The amount is shown with a "元" suffix. Both months owe the same sum, so finding one
        // "5.25元" is enough.
        assertNotNull(PostRepliesTest.findText(screen, "5.25元"));
    }

    @Test
    public void eachAccountShowsItsOwnArrearsAndAnUnknownOneNone() {
        Sync.rx();
        StubServer.shared();
        QueryWaterPayActivity q = Robolectric.buildActivity(QueryWaterPayActivity.class).setup().get();
        ((EditText) q.findViewById(R.id.et_water_account)).setText("3301002");
        q.findViewById(R.id.btn_account_query).performClick();
        // Querying account 3301002 must start another activity, and that intent builds the payment
        // screen below.
        assertTrue(Sync.until(() -> Shadows.shadowOf(q).peekNextStartedActivity() != null));
        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, Shadows.shadowOf(q).getNextStartedActivity()).setup().get();
        // The payment button shows the amount owed for 3301002, 8.4, ahead of "立即缴费".
        assertEquals("¥8.4 | 立即缴费", ((TextView) pay.findViewById(R.id.btn_payment)).getText().toString());

        ((EditText) q.findViewById(R.id.et_water_account)).setText("3309999");
        q.findViewById(R.id.btn_account_query).performClick();
        assertTrue(Sync.until(() -> "No arrears on this account".equals(ShadowToast.getTextOfLatestToast())));
        // The payment-screen intent was taken off the queue earlier, so null here means the second
        // query started no activity.
        assertNull(Shadows.shadowOf(q).getNextStartedActivity());
    }
}
