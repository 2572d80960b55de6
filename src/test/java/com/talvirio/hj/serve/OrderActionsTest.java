/*
 * Tests the screens that send something back about an order against the shared StubServer, with
 * user 7 signed in: RefoundRequestActivity, GroupBuyDetailActivity, EvaluateActivity and
 * ShopCommentActivity. Each screen is opened through its own goToPage or gotoPage on the
 * application and built from the intent that call started, so the extras are the ones real callers
 * pass. Most tests wait for the screen to finish and read its toast. The rating test then asks the
 * server over HTTP what it kept, and the photo tests point the picture upload endpoint at a local
 * MockWebServer or at a port where nothing answers.
 */
package com.talvirio.hj.serve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alvilia.library.base.AppState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.AccountChangesTest;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.serve.activity.EvaluateActivity;
import com.talvirio.hj.serve.activity.GroupBuyDetailActivity;
import com.talvirio.hj.serve.activity.RefoundRequestActivity;
import com.talvirio.hj.serve.activity.ShopCommentActivity;
import com.talvirio.hj.serve.adapter.ReleaseEvaluateAdapter;
import com.talvirio.hj.serve.data.resp.Goods;
import com.talvirio.hj.serve.data.resp.GroupBuyDetailResp;
import com.talvirio.hj.testing.Sync;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** What the user sends from an order: a refund request, an order rating, a mall order comment. */
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    /**
     * The application both starts the screens and, through its shadow, hands back the intent each
     * one started.
     */
    private Application app;

    @Before
    public void signedInWithStandIn() {
        StubServer.shared();
        Sync.rx();
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        user.setUserName("Zoe");
        LifePlusApplication.getInstance().user = user;
    }

    /**
     * Takes the next intent started from the application, so each goToPage call must be followed
     * by exactly one started() before another screen is opened.
     */
    private <A extends Activity> A started(Class<A> cls) {
        return Robolectric.buildActivity(cls, Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * A star bar is a ViewGroup whose children are its stars, so stars = 4 clicks child index 3;
     * stars must be between 1 and the bar's child count.
     */
    private static void rate(Activity a, int barId, int stars) {
        ((ViewGroup) a.findViewById(barId)).getChildAt(stars - 1).performClick();
    }

    @Test
    public void aRefundIsRequestedForTheOrderShown() {
        RefoundRequestActivity.goToPage(app, 1, "Lakeside Noodles", "Noodle set", "", 21.0, 25.0, "13800000000", "4");
        RefoundRequestActivity a = started(RefoundRequestActivity.class);
        assertEquals("Lakeside Noodles", ((TextView) a.findViewById(R.id.tv_sell_name)).getText().toString());
        // The amount 21.0 shows as "¥ 21", so a whole amount is shown without its decimal part.
        assertEquals("¥ 21", ((TextView) a.findViewById(R.id.tv_price_total)).getText().toString());
        assertEquals("13800000000", ((TextView) a.findViewById(R.id.tv_phone_number)).getText().toString());

        a.findViewById(R.id.tv_refound_request).performClick();
        // Finishing is the success signal and comes only after the refund request to the server
        // has completed.
        assertTrue(Sync.until(a::isFinishing));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // the order's detail reads refunded and offers no more refund
        GroupBuyDetailActivity.goToPage(app, "1");
        GroupBuyDetailActivity detail = started(GroupBuyDetailActivity.class);
        assertTrue(Sync.until(() -> "退款已完成".contentEquals(((TextView) detail.findViewById(R.id.tv_top_order_status)).getText())));
        assertFalse(detail.findViewById(R.id.tv_drawback_request).isShown());
    }

    /** Order 2's group-buy detail once loaded, shown again from the given detail response. */
    private GroupBuyDetailActivity groupBuyDetail(String resp) {
        GroupBuyDetailActivity.goToPage(app, "2");
        GroupBuyDetailActivity detail = started(GroupBuyDetailActivity.class);
        // Waiting for the address text proves the first load from the server has ended, so it
        // cannot overwrite the response passed to getGroupBuyDetailSuccesss afterwards.
        assertTrue(Sync.until(() -> ((TextView) detail.findViewById(R.id.tv_address_top)).length() > 0));
        detail.getGroupBuyDetailSuccesss(new Gson().fromJson(resp, GroupBuyDetailResp.class));
        return detail;
    }

    @Test
    public void aShopWithOnlyASpendPerHeadOrOnlyAGradeShowsThatOne() {
        // Each response carries only perCapita or only sellGrade, and tv_score shows whichever one
        // is present, each with its own prefix.
        GroupBuyDetailActivity spend = groupBuyDetail("{\"orderStatus\":2,\"payType\":\"1\",\"perCapita\":16.5}");
        assertEquals("人均 ¥16.5", ((TextView) spend.findViewById(R.id.tv_score)).getText().toString());
        GroupBuyDetailActivity grade = groupBuyDetail("{\"orderStatus\":2,\"payType\":\"1\",\"sellGrade\":4.5}");
        assertEquals("评分：4.5", ((TextView) grade.findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void theCallIconOfAShopWithoutACallNumberDialsItsPhone() {
        GroupBuyDetailActivity detail = groupBuyDetail("{\"orderStatus\":2,\"payType\":\"1\",\"sellPhone\":\"13800000001\"}");
        // The dial intent may start after the click returns, hence the wait for a started activity
        // before reading its tel: data.
        AccountChangesTest.click(detail.findViewById(R.id.iv_call));
        assertTrue(Sync.until(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null));
        assertEquals("tel:13800000001", Shadows.shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void anOrderIsRatedOnlyWithStarsAndTheStandInKeepsTheRating() throws Exception {
        // Started from the application so that started() picks up this intent with its orderId
        // extra.
        app.startActivity(new Intent(app, EvaluateActivity.class).putExtra("orderId", "1"));
        EvaluateActivity a = started(EvaluateActivity.class);
        RecyclerView dishes = a.findViewById(R.id.shop_evaluate_recycler);
        // The dishes of order 1 come from the server; reading the first dish's name confirms the
        // list had loaded before submitting.
        assertEquals("Beef Noodles", ((ReleaseEvaluateAdapter) dishes.getAdapter()).getData().get(0).getDishName());

        // Submitting without flavor stars is refused with a toast, and the screen stays open.
        a.findViewById(R.id.evaluate_btn_submit).performClick();
        assertEquals("请评价菜品口味", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        rate(a, R.id.flavor_goods_star, 4);
        rate(a, R.id.speed_goods_star, 5);
        rate(a, R.id.quality_goods_star, 3);
        ((EditText) a.findViewById(R.id.shop_edit_text)).setText("Hot and quick");
        // Runs pending main-thread work so the star and text changes are in place before submit
        // reads them.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.evaluate_btn_submit).performClick();
        assertTrue(Sync.until(a::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // standIn asks the server directly for the comments it keeps; the first entry must carry
        // the text, the 4 flavor stars and user id 7 set up before the test.
        JsonObject kept = standIn("findSellComment").getAsJsonArray("commentList").get(0).getAsJsonObject();
        assertEquals("Hot and quick", kept.get("commentContent").getAsString());
        assertEquals(4, kept.get("tasteGrade").getAsInt());
        assertEquals(7, kept.get("userAccountId").getAsInt());
    }

    @Test
    public void aMallOrderCommentCanBeSentOnceEveryBarIsRated() {
        Goods cup = new Gson().fromJson("{\"goodsId\":3,\"goodsName\":\"Tea Cup\"}", Goods.class);
        ShopCommentActivity.gotoPage(app, "1", "1", "Lakeside Mall", new ArrayList<>(Collections.singletonList(cup)));
        ShopCommentActivity a = started(ShopCommentActivity.class);
        assertEquals("Lakeside Mall", ((TextView) a.findViewById(R.id.tv_shop_name)).getText().toString());
        // Submit starts disabled and is enabled only once all three bars are rated, as the checks
        // after two bars and after three bars show.
        assertFalse(a.findViewById(R.id.evaluate_btn_submit).isEnabled());

        rate(a, R.id.flavor_goods_star, 5);
        rate(a, R.id.speed_goods_star, 4);
        assertFalse(a.findViewById(R.id.evaluate_btn_submit).isEnabled());
        rate(a, R.id.quality_goods_star, 4);
        assertTrue(a.findViewById(R.id.evaluate_btn_submit).isEnabled());

        a.findViewById(R.id.evaluate_btn_submit).performClick();
        assertTrue(Sync.until(a::isFinishing));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeletedPhotosUrlIsNotSentWhicheverUploadEndedFirst() throws Exception {
        Goods cup = new Gson().fromJson("{\"goodsId\":3,\"goodsName\":\"Tea Cup\"}", Goods.class);
        ShopCommentActivity.gotoPage(app, "1", "1", "Lakeside Mall", new ArrayList<>(Collections.singletonList(cup)));
        ShopCommentActivity a = started(ShopCommentActivity.class);
        // A picture store that answers the first photo's upload only after the second's.
        CountDownLatch secondEnded = new CountDownLatch(1);
        AtomicInteger puts = new AtomicInteger();
        MockWebServer store = new MockWebServer();
        store.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The first request waits up to 10 seconds on the latch; every later one is
                // answered at once with just an ETag header.
                if (puts.incrementAndGet() == 1) {
                    secondEnded.await(10, TimeUnit.SECONDS);
                }
                return new MockResponse().setHeader("ETag", "\"0\"");
            }
        });
        // Port 0 lets the system choose a free port, which getPort then reads back.
        store.start(InetAddress.getByName("127.0.0.1"), 0);
        // The upload endpoint is switched to this server before any photo is picked, so both
        // uploads go to it.
        AppState.getInstance().setAliyunEndPoint("http://localhost:" + store.getPort());
        pick(a, "first.jpg");
        assertTrue(Sync.until(() -> puts.get() == 1));
        pick(a, "second.jpg");
        // The screen logs each finished upload under this tag; the first entry belongs to the
        // second photo, and its message is the name that photo was stored under.
        assertTrue(Sync.until(() -> ShadowLog.getLogsForTag("当前图片").size() == 1));
        String second = ShadowLog.getLogsForTag("当前图片").get(0).msg;
        // Releasing the latch lets the held first upload finish, and a second log entry shows it
        // has.
        secondEnded.countDown();
        assertTrue(Sync.until(() -> ShadowLog.getLogsForTag("当前图片").size() == 2));
        store.shutdown();

        GridView photos = a.findViewById(R.id.shop_gr_photo);
        // Grid position 0 is the first photo picked; once the dialog confirms the delete, only the
        // second photo's URL may remain, even though its upload ended first.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.image_delete).performClick(); // the first photo
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv).performClick();
        rate(a, R.id.flavor_goods_star, 5);
        rate(a, R.id.speed_goods_star, 4);
        rate(a, R.id.quality_goods_star, 4);
        a.findViewById(R.id.evaluate_btn_submit).performClick();
        assertTrue(Sync.until(a::isFinishing));
        // StubServer.received() maps each path to the body posted to it; the comment must carry
        // the second photo's URL in slot one and an empty slot two.
        JsonObject sent = new JsonParser().parse(StubServer.received().get("mall/order/comment")).getAsJsonObject();
        assertEquals("https://oss.example/用户评论/" + second, sent.get("commentImgUrlOne").getAsString());
        assertEquals("", sent.get("commentImgUrlTwo").getAsString());
    }

    @Test
    public void aPhotoWhoseUploadFailsLeavesTheGridAndTheLoadingEnds() throws Exception {
        Goods cup = new Gson().fromJson("{\"goodsId\":3,\"goodsName\":\"Tea Cup\"}", Goods.class);
        ShopCommentActivity.gotoPage(app, "1", "1", "Lakeside Mall", new ArrayList<>(Collections.singletonList(cup)));
        ShopCommentActivity a = started(ShopCommentActivity.class);
        // Port 1 on localhost refuses the connection, so the upload fails.
        AppState.getInstance().setAliyunEndPoint("http://localhost:1"); // nothing answers there
        pick(a, "photo.jpg");
        // The loading dialog that appears on pick must close after the failure, and the failed
        // photo must not stay in the grid.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Sync.until(() -> !loading.isShowing()));
        assertEquals(0, ((GridView) a.findViewById(R.id.shop_gr_photo)).getAdapter().getCount());
    }

    /** Picks a photo of that name from the picker the camera button opens. */
    private static void pick(ShopCommentActivity a, String name) throws Exception {
        // Three bytes are enough, since the screen is handed only the file's path.
        File photo = new File(a.getCacheDir(), name);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.shop_iv_camera_rl).performClick();
        ImageBean bean = new ImageBean();
        bean.setImagePath(photo.getPath());
        // Delivers the picker's result as if the user had chosen this one ImageBean, answering the
        // intent the camera button started for a result.
        Shadows.shadowOf(a).receiveResult(Shadows.shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, new ArrayList<>(Collections.singletonList(bean))));
    }

    /**
     * POSTs an empty JSON object to the hj.baseUrl system property plus the path, and returns the
     * obj member of the reply.
     */
    private static JsonObject standIn(String path) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("hj.baseUrl") + path)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("obj");
    }
}
