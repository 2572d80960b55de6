/*
 * Drives the food-safety report screen under Robolectric, with user 7 on the application and sell
 * id 3 in the intent. A confirm with an empty description must toast and leave the screen open.
 * Two type rows, a description and a second confirm must then close it. Last, the test posts to
 * StubServer's sell/here/advice/received path and checks the first record it returns: text, joined
 * type labels, sell id and advice type.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningFoodSafetyReportActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** The food-safety report: a description is required; the report reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiningFoodSafetyReportTest {

    @Test
    public void reportNeedsDescriptionThenPostsTypesAndText() throws Exception {
        Sync.rx();
        // The base URL is kept so the received reports can be read back at the end.
        String base = StubServer.shared();
        User user = new User();
        user.setId(7);
        ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiningFoodSafetyReportActivity.class)
                .putExtra(DiningFoodSafetyReportActivity.KEY_SELL_ID, 3);
        DiningFoodSafetyReportActivity activity = Robolectric.buildActivity(DiningFoodSafetyReportActivity.class, intent).setup().get();

        // First confirm with nothing filled in: the missing-description toast must appear and the
        // activity must not finish.
        activity.findViewById(R.id.tv_btn_confirm).performClick();
        assertEquals("请填写举报描述", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.drl_type_two).performClick();
        activity.findViewById(R.id.drl_type_four).performClick();
        ((EditText) activity.findViewById(R.id.et_advice_detail_content)).setText("Moldy bread");
        // "Moldy bread" is 11 characters, so the counter reads 11 over the 200 shown.
        assertEquals("11/200", ((TextView) activity.findViewById(R.id.tv_word_count)).getText().toString());
        activity.findViewById(R.id.tv_btn_confirm).performClick();
        // Polled rather than checked at once, so the confirm may finish the activity after its
        // request returns.
        assertTrue(Sync.until(activity::isFinishing));

        String body = new OkHttpClient().newCall(new Request.Builder().url(base + "sell/here/advice/received")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().body().string();
        // Takes entry 0 of the obj array, so this report must be the first one the shared server
        // holds in the run.
        JsonObject got = new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals("Moldy bread", got.get("adviceDetailContent").getAsString());
        // The labels of the two tapped rows, joined by a comma.
        assertEquals("商户营业执照或食品经营许可证疑似假证,卫生环境较差", got.get("adviceDetailTypes").getAsString());
        assertEquals(3, got.get("sellId").getAsInt());
        assertEquals("食品安全类投诉", got.get("adviceType").getAsString());
    }
}
