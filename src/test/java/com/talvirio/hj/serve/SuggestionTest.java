/*
 * Submits a suggestion from its screen under Robolectric and reads it back from the StubServer
 * over HTTP. The user is set first, and the screen is created from the intent that gotoPage
 * starts. A submit without a chosen kind must only show a toast, while picking the rider kind
 * first lets the submit close the screen. The stored entry is then fetched from the history
 * endpoint and compared with what was sent.
 */
package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.SubmitSuggestionActivity;
import com.talvirio.hj.testing.Sync;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A suggestion about an order: its kind and text reach the stand-in's advice history. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {

    @Test
    public void aSuggestionNeedsAKindAndReachesTheStandIn() throws Exception {
        StubServer.shared();
        Sync.rx();
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setUserName("Zoe");
        LifePlusApplication.getInstance().user = user;
        // The 2 passed here is what the stored advice carries as its riderId, checked at the end.
        SubmitSuggestionActivity.gotoPage(app, 1, 2, "1");
        SubmitSuggestionActivity a = Robolectric.buildActivity(SubmitSuggestionActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) a.findViewById(R.id.et_evaluation)).setText("The rider was late twice this week");

        // No kind has been chosen yet, so the submit must show a toast asking for one and keep the
        // screen open.
        a.findViewById(R.id.bt_addadvice).performClick();
        assertEquals("请选择你要反馈的类型", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(a.isFinishing());

        // The main looper is idled before and after the kind tap, so any work posted by then has
        // run before the next submit.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tv_rider_suggestion).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.bt_addadvice).performClick();
        assertTrue(Sync.until(a::isFinishing));

        // A new OkHttpClient posts an empty JSON body to the history endpoint under the hj.baseUrl
        // system property. The first element of the reply's obj array is taken as the advice just
        // sent.
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + "getHistoryAdviceList")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        JsonObject kept = new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string())
                .getAsJsonObject().getAsJsonArray("obj").get(0).getAsJsonObject();
        assertEquals("The rider was late twice this week", kept.get("adviceContext").getAsString());
        assertEquals(2, kept.get("riderId").getAsInt());
    }
}
