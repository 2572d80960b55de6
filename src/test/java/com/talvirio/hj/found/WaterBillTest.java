package com.talvirio.hj.found;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.talvirio.hj.found.activity.WaterAffearDetailActivity;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The water bill's arrears, month by month. */
@RunWith(RobolectricTestRunner.class)
public class WaterBillTest {

    @Test
    public void arrearsDetailListsEachMonthOwed() {
        Sync.rx();
        StubServer.shared();
        WaterPayQueryResp bill = new Gson().fromJson("{\"totalOweAmt\":\"10.50\",\"rcvblDet\":["
                + "{\"rcvblYm\":\"202611\",\"oweAmt\":\"5.25\"},{\"rcvblYm\":\"202610\",\"oweAmt\":\"5.25\"}]}", WaterPayQueryResp.class);
        WaterAffearDetailActivity a = Robolectric.buildActivity(WaterAffearDetailActivity.class,
                new Intent().putExtra("waterPayData", bill)).setup().get();
        View screen = a.getWindow().getDecorView();
        Sync.until(() -> PostRepliesTest.findText(screen, "202610") != null);
        assertNotNull(PostRepliesTest.findText(screen, "欠费明细"));
        assertNotNull(PostRepliesTest.findText(screen, "202611"));
        assertNotNull(PostRepliesTest.findText(screen, "5.25元"));
    }
}
