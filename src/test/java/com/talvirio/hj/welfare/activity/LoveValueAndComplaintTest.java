/*
 * Robolectric tests of the welfare screens, each with user 7 set on the application, RxJava work
 * on the calling thread and StubServer running. The complaint tests answer the image picker
 * through pick(), wait for uploads, and read the screen's fields idCardFrontUrl, idCardBackUrl,
 * advicePics and photoPaths. The body the screen posts is read back from StubServer by path. The
 * love value tests open screens with the extras the app passes and follow the month picker's
 * result code 300 and its chooseTime extra. The last test drives LoveAssistanceAdapter directly,
 * and click() spaces each click from the one before.
 */
package com.talvirio.hj.welfare.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter;
import com.talvirio.hj.welfare.adapter.OnceLoveValueItemAdapter;
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Total love value, its month picker, complaints and the support count: screens opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class LoveValueAndComplaintTest {

    /**
     * Runs before each test: Rx on the calling thread, the server up, and a logged-in user 7,
     * which the sharing test clears.
     */
    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        user.setUserName("Lily");
        LifePlusApplication.getInstance().user = user;
    }

    @Test
    public void complaintPostsWhatWasTypedAndTheUploadedPhotos() throws Exception {
        // The form takes the complaint's target from the publicGoodId extra. The value 2 must come
        // back as publicgoodid in the posted body.
        WelfareComplaintActivity a = Robolectric.buildActivity(WelfareComplaintActivity.class,
                new Intent().putExtra("publicGoodId", 2)).setup().get();
        ((TextView) a.findViewById(R.id.et_name)).setText("Tom");
        ((TextView) a.findViewById(R.id.et_id_card_number)).setText("11010519491231002X");
        ((TextView) a.findViewById(R.id.et_phone)).setText("13800000001");
        ((TextView) a.findViewById(R.id.et_content)).setText("The photos are not of this family");
        // The ID card's two sides and a proof photo, each uploaded to the picture store as it is picked.
        File photo = new File(a.getCacheDir(), "proof.jpg");
        // Unlike the next test, this one keeps Robolectric's default bitmap decoding, which lets
        // these three bytes pass as image data.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The uploads answer on the SDK's thread: the app's main-thread work goes to the main looper, as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Each tile click starts the picker for a result, and pick() answers it right after: first
        // the front side, then the back side, then the photo grid.
        a.findViewById(R.id.rl_welfare_idcard_zheng).performClick();
        pick(a, photo);
        a.findViewById(R.id.rl_welfare_idcard_fan).performClick();
        pick(a, photo);
        a.uploadImage(null); // the photo tile's onClick
        pick(a, photo);
        // Waits until both ID card sides have an address and the grid holds one key.
        assertTrue(Sync.until(() -> !a.idCardFrontUrl.isEmpty() && !a.idCardBackUrl.isEmpty() && a.advicePics.size() == 1));
        // Submits through click(), which spaces the submit from the tile clicks.
        click(a.findViewById(R.id.sure));
        // The posted body, read back by path, must hold the typed content and the id from the
        // intent.
        JsonObject sent = sent("public/good/advicePublicGood");
        assertEquals("The photos are not of this family", sent.get("advicedesc").getAsString());
        assertEquals(2, sent.get("publicgoodid").getAsInt());
        assertTrue(Sync.until(a::isFinishing));
        // The photo the form names is served from its address.
        String url = sent.getAsJsonArray("advicePicList").get(0).getAsJsonObject().get("advicepic").getAsString();
        // The photo's address must start with the picture store's prefix. On failure, the message
        // shows the address.
        assertTrue(url, url.startsWith("https://oss.example/"));
        try (InputStream in = new URL(url).openStream()) {
            // Reading that address must return the same three bytes that were written, so the
            // upload sent the file as it was.
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void aPhotoThatCannotBeCompressedGetsNoKey() throws Exception {
        WelfareComplaintActivity a = Robolectric.buildActivity(WelfareComplaintActivity.class,
                new Intent().putExtra("publicGoodId", 2)).setup().get();
        File photo = new File(a.getCacheDir(), "big.jpg");
        Files.write(photo.toPath(), new byte[400 * 1024]); // 400 KB, not a picture: compressing it fails
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device
        a.uploadImage(null);
        pick(a, photo);
        // Waits for either a toast or a key, then requires that no key was added for the photo
        // whose compression failed.
        assertTrue(Sync.until(() -> ShadowToast.getLatestToast() != null || !a.advicePics.isEmpty()));
        assertTrue(a.advicePics.isEmpty());
    }

    @Test
    public void deletingAPhotoTakesOutItsOwnKeyOnly() throws Exception {
        WelfareComplaintActivity a = Robolectric.buildActivity(WelfareComplaintActivity.class,
                new Intent().putExtra("publicGoodId", 2)).setup().get();
        File big = new File(a.getCacheDir(), "big.jpg");
        Files.write(big.toPath(), new byte[400 * 1024]); // not a picture: it stays shown, with no key
        File photo = new File(a.getCacheDir(), "proof.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        a.uploadImage(null);
        // big is the first row and photo the second; only photo gets a key.
        pick(a, big, photo);
        assertTrue(Sync.until(() -> a.advicePics.size() == 1));
        Sync.row(a.rv, 0).findViewById(R.id.iv_delete).performClick(); // the photo with no key
        // Deleting the keyless row leaves photo's key in place, so a delete follows the photo and
        // not the key's position.
        assertEquals(1, a.advicePics.size());
        // photo is now row 0, and deleting it removes its key.
        Sync.row(a.rv, 0).findViewById(R.id.iv_delete).performClick();
        assertTrue(a.advicePics.isEmpty());
    }

    @Test
    public void aFailedUploadTakesItsOwnPhotoOutOfTheGrid() throws Exception {
        WelfareComplaintActivity a = Robolectric.buildActivity(WelfareComplaintActivity.class,
                new Intent().putExtra("publicGoodId", 2)).setup().get();
        File photo = new File(a.getCacheDir(), "proof.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        File gone = new File(a.getCacheDir(), "gone.jpg"); // no such file: its upload fails
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        a.uploadImage(null);
        // gone's upload fails, so its path must leave photoPaths while photo's path stays.
        pick(a, photo, gone);
        assertTrue(Sync.until(() -> a.advicePics.size() == 1 && a.photoPaths.size() == 1));
        assertEquals(Collections.singletonList(photo.getPath()), a.photoPaths);
    }

    /** The picker's answer: the photos picked. */
    private static void pick(WelfareComplaintActivity a, File... photos) {
        // Builds the picker's result from file paths only.
        ArrayList<ImageBean> picked = new ArrayList<>();
        for (File photo : photos) {
            ImageBean bean = new ImageBean();
            bean.setImagePath(photo.getPath());
            picked.add(bean);
        }
        // Answers the last activity started for a result, which is the picker opened by the click
        // just before. getNextStartedActivityForResult() consumes that request, so each pick needs
        // its own click.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, picked));
    }

    @Test
    public void totalLoveValueShowsTheMonthsRecords() {
        // The screen must show the score passed in score_love_value.
        Intent intent = new Intent(LifePlusApplication.getInstance(), TotalLoveValueActivity.class).putExtra("score_love_value", "4");
        TotalLoveValueActivity a = Robolectric.buildActivity(TotalLoveValueActivity.class, intent).setup().get();
        assertEquals("4", text(a, R.id.tv_score_love));
        assertEquals("本月爱心值: 4", text(a, R.id.tv_moth_love_value));
        OnceLoveValueItemAdapter adapter = (OnceLoveValueItemAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        // This month's records as loaded: two rows, the second by Tom.
        assertEquals(2, adapter.getData().size());
        assertEquals("Tom", adapter.getData().get(1).getUserName());

        click(a.findViewById(R.id.tv_select_time));
        // Answers the month picker with result code 300, the code SelectTimePickerActivity returns
        // in the test below, and the month 2025-04.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 300,
                new Intent().putExtra(SelectTimePickerActivity.Companion.getCHOOSE_TIME(), "2025-04"));
        assertTrue(adapter.getData().isEmpty()); // this month's rows are not April 2025's
    }

    @Test
    public void sharingWhileLoggedOutLeavesNoSpinnerAndKeepsTheShareButtons() {
        // No user is logged in for this test.
        LifePlusApplication.getInstance().user = null;
        // Installs the package so the share target counts as installed.
        Sync.install("com.tencent.mm");
        Intent intent = new Intent(LifePlusApplication.getInstance(), TotalLoveValueActivity.class).putExtra("score_love_value", "4");
        TotalLoveValueActivity a = Robolectric.buildActivity(TotalLoveValueActivity.class, intent).setup().get();
        click(a.findViewById(R.id.tv_share));
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        click(share.findViewById(R.id.dialog_share_wechat));
        // The loading dialog that the share click opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Sync.until(() -> ShadowToast.showedToast("请先登录")));
        // The refused share must close the loading dialog and leave the share button visible.
        assertFalse(loading.isShowing());
        assertEquals(View.VISIBLE, share.findViewById(R.id.dialog_share_share).getVisibility());
    }

    @Test
    public void pickedMonthComesBackZeroPadded() {
        Intent intent = new Intent().putExtra(SelectTimePickerActivity.Companion.getCHOOSE_TIME(), "2021-03");
        SelectTimePickerActivity a = Robolectric.buildActivity(SelectTimePickerActivity.class, intent).setup().get();
        // The month 3 must be shown, and returned, as 03.
        assertEquals("2021-03", text(a, R.id.tv_select_year));
        click(a.tvRigth);
        // 300 is the result code that the love value test uses when it answers this picker.
        assertEquals(300, shadowOf(a).getResultCode());
        assertEquals("2021-03", shadowOf(a).getResultIntent().getStringExtra("chooseTime"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void supportChangesTheCountOfTheMatchingRowOnly() {
        // Created with the type loveAssistance; supportRefresh must switch it to needHelp.
        LoveAssistanceAdapter adapter = new LoveAssistanceAdapter("loveAssistance");
        List<LoveAssistranceResp> rows = new ArrayList<>();
        rows.add(new LoveAssistranceResp("A", "", 0L, "", 1, 1, 2));
        rows.add(new LoveAssistranceResp("B", "", 0L, "", 2, 1, 5));
        adapter.replaceData(rows);
        // true adds one support and false takes one away: B goes from 5 to 6 and A from 2 to 1,
        // each change on a single row.
        adapter.supportRefresh(2, "needHelp", true);
        adapter.supportRefresh(1, "needHelp", false);
        assertEquals(1, adapter.getData().get(0).getSupportCount());
        assertEquals(6, adapter.getData().get(1).getSupportCount());
        assertEquals("needHelp", adapter.getType());
    }

    /** What the stand-in last got on the path. */
    static JsonObject sent(String path) {
        // Parses the last body StubServer recorded for that path as a JSON object.
        return new JsonParser().parse(StubServer.received().get(path)).getAsJsonObject();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        // BaseActivity drops clicks that come too soon after the last one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interruption ends the test with an unchecked exception, since click() declares
            // none.
            throw new IllegalStateException(e);
        }
        view.performClick();
    }
}
