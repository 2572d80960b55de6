/*
 * Robolectric test of the mall order evaluation screen. It opens ShoppingCommentSubmitActivity for
 * order 1 for a result, expects a prompt toast when nothing is rated, then sets three ratings and
 * a text. It checks that the screen finishes with result code 9527 and that StubServer's
 * findSellComment returns that text first. The class also holds the static post and click helpers
 * that EcommerceScreensTest calls.
 */
package com.talvirio.hj.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.ecommerce.activity.ShoppingCommentSubmitActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.widget.EvaluateXLHRatingBar;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Evaluating a mall order: a missing rating is refused, a full one reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCommentSubmitTest {

    /**
     * Posts the fixed JSON {"data":{}} to StubServer.shared() joined with path, using a new
     * OkHttpClient, and returns the response body as a string. The call blocks on execute.
     */
    static String post(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(StubServer.shared() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"data\":{}}")).build()).execute().body().string();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        // Sleeps 600 ms and then runs the main looper's pending tasks, so queued UI work has run
        // before the click.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    @Test
    public void submittedCommentReachesTheStandIn() throws Exception {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        ShoppingCommentSubmitActivity.goToPage(order, "1");
        // The screen is launched for a result, so its intent is read with
        // getNextStartedActivityForResult instead of getNextStartedActivity.
        ShoppingCommentSubmitActivity submit = Robolectric.buildActivity(ShoppingCommentSubmitActivity.class,
                shadowOf(order).getNextStartedActivityForResult().intent).setup().get();

        click(submit, R.id.evaluate_btn_submit);
        assertEquals("请评价菜品口味", ShadowToast.getTextOfLatestToast());

        ((EvaluateXLHRatingBar) submit.findViewById(R.id.flavor_goods_star)).setCountSelected(5);
        ((EvaluateXLHRatingBar) submit.findViewById(R.id.speed_goods_star)).setCountSelected(4);
        ((EvaluateXLHRatingBar) submit.findViewById(R.id.quality_goods_star)).setCountSelected(5);
        ((EditText) submit.findViewById(R.id.shop_edit_text)).setText("Fresh and well packed");
        click(submit, R.id.evaluate_btn_submit);
        assertTrue(Sync.until(submit::isFinishing));
        assertTrue(ShadowToast.showedToast("评价成功"));
        // The screen is expected to report result code 9527 to its caller after a successful
        // submit.
        assertEquals(9527, shadowOf(submit).getResultCode());

        // Reads obj.commentList[0] from the comments StubServer now returns. Its commentContent
        // must be the text typed above.
        JsonObject got = new JsonParser().parse(post("findSellComment")).getAsJsonObject().getAsJsonObject("obj")
                .getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("Fresh and well packed", got.get("commentContent").getAsString());
    }
}
