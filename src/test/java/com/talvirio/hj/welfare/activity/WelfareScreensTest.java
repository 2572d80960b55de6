/*
 * Opens the welfare screens with Robolectric against the stub server and checks what they show and
 * send: the home page's user name, list and live total from the STOMP socket, the assistance lists
 * by tag and tab, following and supporting an item from its detail page and how the lists follow
 * that, the rank list, a picture that fails to compress, and the two-step help form posting what
 * was typed. Helpers open a detail page from a row tap or by id, read the latest toast and the
 * follow icon, and wait for a list to hold one row.
 */
package com.talvirio.hj.welfare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.google.gson.JsonObject;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.welfare.adapter.LoveAssistanceAdapter;
import com.talvirio.hj.welfare.adapter.LoveNumbersAdapter;
import com.talvirio.hj.welfare.adapter.OnceLoveValueItemAdapter;
import com.talvirio.hj.welfare.data.daoentry.AdvicePic;
import com.talvirio.hj.welfare.data.daoentry.PublicPersonInfo;
import com.talvirio.hj.welfare.data.daoentry.StaticWelfareData;
import com.talvirio.hj.welfare.dialog.WelfareInputErrorDialog;
import com.talvirio.hj.welfare.util.WelfareSputil;
import com.talvirio.hj.welfare.widgets.MultiScrollNumber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** Welfare screens opened as the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareScreensTest {

    @Before
    public void logIn() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        user.setUserName("Lily");
        LifePlusApplication.getInstance().user = user;
        // The id is also saved through SPUtil, so screens that read it from there see the same
        // user 7 as the application's user.
        SPUtil.getInstance().saveUserId(7); // as a log-in keeps it
    }

    @Test
    public void publicWelfareShowsHomeListAndTheSocketTotal() {
        ActivityController<PublicWelfareActivity> c = Robolectric.buildActivity(PublicWelfareActivity.class).setup();
        PublicWelfareActivity a = c.get();
        assertEquals("Lily", LoveValueAndComplaintTest.text(a, R.id.tv_user_name));
        assertEquals(3, ((LoveAssistanceAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
        MultiScrollNumber total = a.findViewById(R.id.tv_score_total);
        // 10.50 is shown right after setup; the stub server's STOMP handler answers each SUBSCRIBE
        // with obj 128650.5, which the page shows with two decimals as 128650.50.
        assertEquals("10.50", total.getNumber());
        // The page subscribes 500 ms after the socket opens; the stand-in then sends the total.
        // A failed connect retries after 3 s (the port may be busy a moment on a shared machine).
        for (int i = 0; i < 3 && !"128650.50".equals(total.getNumber()); i++) {
            // Each poll idles the main looper 600 ms, longer than the 500 ms subscribe delay, and
            // up to three rounds leave time for a failed connect and its retry.
            Sync.until(() -> {
                ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
                return "128650.50".equals(total.getNumber());
            });
        }
        assertEquals("128650.50", total.getNumber());
        c.pause().stop().destroy();
    }

    @Test
    public void loveAssistanceListShowsRows() throws Exception {
        LoveAssistanceActivity a = Robolectric.buildActivity(LoveAssistanceActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_love_assistance);
        // Rows arrive asynchronously, so the test waits until the adapter holds all three before
        // reading the first.
        assertTrue(Sync.until(() -> ((LoveAssistanceAdapter) list.getAdapter()).getData().size() == 3));
        assertEquals("Item one", ((LoveAssistanceAdapter) list.getAdapter()).getData().get(0).getApplyName());

        // each tag (已援助, 复审中) and each tab (我关注的) lists its own items
        TagFlowLayout tags = a.findViewById(R.id.tfl_platform_assistance);
        // Clicking tag child 2, then child 3, reloads the same adapter with one row each: Item
        // two, then Item three.
        tags.getChildAt(2).performClick();
        assertEquals("Item two", only((LoveAssistanceAdapter) list.getAdapter()));
        tags.getChildAt(3).performClick();
        assertEquals("Item three", only((LoveAssistanceAdapter) list.getAdapter()));
        ViewPager pages = a.findViewById(R.id.vp_love_assistance);
        pages.setCurrentItem(2);
        // The followed tab's RecyclerView shares the id rv_love_assistance with the first page's,
        // so it is looked up inside that fragment's view rather than through the activity.
        View followed = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
        LoveAssistanceAdapter follows = (LoveAssistanceAdapter) ((RecyclerView) followed.findViewById(R.id.rv_love_assistance)).getAdapter();
        assertEquals("Item two", only(follows));

        // its row opens Item two (已援助: no 支持), followed; 关注 there is kept for the user and the list hears it
        WelfareDetailsActivity item = open(a, followed.findViewById(R.id.rv_love_assistance), 0);
        assertEquals(View.GONE, item.findViewById(R.id.ll_support).getVisibility());
        assertEquals(R.drawable.ic_welfare_follow, icon(item));
        LoveValueAndComplaintTest.click(item.findViewById(R.id.tv_collect));
        assertEquals("已取消关注", toast());
        // Unfollowing empties the followed tab, and a fresh detail page built for id 2 shows the
        // unfollow icon, so the change was kept by the server and not only on the open page.
        assertTrue(Sync.until(() -> follows.getData().isEmpty()));
        assertEquals(R.drawable.ic_welfare_unfollow, icon(detail(2)));
        Thread.sleep(500); // the page takes one tap a second
        // The second tap follows again, and the followed tab gets Item two back.
        LoveValueAndComplaintTest.click(item.findViewById(R.id.tv_collect));
        assertEquals("关注成功", toast());
        assertEquals("Item two", only(follows));
    }

    @Test
    public void supportIsKeptForTheUserAndTheListsFollowIt() throws Exception {
        LoveAssistanceActivity a = Robolectric.buildActivity(LoveAssistanceActivity.class).setup().get();
        ViewPager pages = a.findViewById(R.id.vp_love_assistance);
        // Page 3 is the supported tab; before any tap it lists only Item three.
        pages.setCurrentItem(3);
        LoveAssistanceAdapter supports = (LoveAssistanceAdapter) ((RecyclerView) ((FragmentPagerAdapter) pages.getAdapter())
                .getItem(3).getView().findViewById(R.id.rv_love_assistance)).getAdapter();
        assertEquals("Item three", only(supports));
        RecyclerView all = a.findViewById(R.id.rv_love_assistance);
        assertTrue(Sync.until(() -> ((LoveAssistanceAdapter) all.getAdapter()).getData().size() == 3));
        // Row 0 of the full list is Item one, not yet supported by this user, so the button offers
        // support.
        WelfareDetailsActivity item = open(a, all, 0);
        assertEquals("我要支持", LoveValueAndComplaintTest.text(item, R.id.tv_support));
        LoveValueAndComplaintTest.click(item.findViewById(R.id.tv_support));
        // Supporting shows a dialog with the new count of 3; once it is dismissed the supported
        // tab reloads to two rows and row 0's supportCount is 3.
        assertEquals("已有3人支持", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(Sync.until(() -> supports.getData().size() == 2));
        assertEquals(3, ((LoveAssistanceAdapter) all.getAdapter()).getData().get(0).getSupportCount());
        // Reopening the same row shows the supported text; tapping again withdraws, so the button
        // reverts, the supported tab is back to Item three and the count falls from 3 to 2.
        WelfareDetailsActivity again = open(a, all, 0);
        assertEquals("我已支持", LoveValueAndComplaintTest.text(again, R.id.tv_support));
        LoveValueAndComplaintTest.click(again.findViewById(R.id.tv_support));
        assertEquals("我要支持", LoveValueAndComplaintTest.text(again, R.id.tv_support));
        assertEquals("Item three", only(supports));
        assertEquals(2, ((LoveAssistanceAdapter) all.getAdapter()).getData().get(0).getSupportCount());
    }

    /** The detail a row of the list opens, as the tap starts it. */
    private static WelfareDetailsActivity open(android.app.Activity list, RecyclerView rows, int position) {
        Sync.row(rows, position).performClick();
        // Robolectric records a started activity instead of launching it, so the tap's intent is
        // taken from the list's shadow and the detail page is built from it; a tap that starts
        // nothing leaves this intent null.
        return Robolectric.buildActivity(WelfareDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static WelfareDetailsActivity detail(int id) {
        // Builds a detail page straight from its extras, publicGoodId and type loveAssistance, to
        // see what a page freshly opened for that id shows.
        Intent intent = new Intent(LifePlusApplication.getInstance(), WelfareDetailsActivity.class)
                .putExtra("publicGoodId", id).putExtra("type", "loveAssistance");
        return Robolectric.buildActivity(WelfareDetailsActivity.class, intent).setup().get();
    }

    private static String toast() {
        // Reads the text through the toast's view, cast to TextView; with no toast shown the
        // latest toast is null.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** The 关注 icon's drawable. */
    private static int icon(WelfareDetailsActivity item) {
        // getCompoundDrawables returns left, top, right and bottom, so index 1 is the drawable
        // above the text, and its shadow gives the resource it was made from.
        return shadowOf(((TextView) item.findViewById(R.id.tv_collect)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static String only(LoveAssistanceAdapter rows) {
        // Fails the test unless the list settles at exactly one row, then returns that row's
        // applyName.
        assertTrue(Sync.until(() -> rows.getData().size() == 1));
        return rows.getData().get(0).getApplyName();
    }

    @Test
    public void needHelpAndEveryonesLoveListsShowRows() {
        NeedHelpActivity need = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        RecyclerView list = need.findViewById(R.id.rv_need_help);
        assertTrue(Sync.until(() -> ((LoveAssistanceAdapter) list.getAdapter()).getData().size() == 3));

        // The rank screen is started with the user's name, head and love value as extras: Lily, an
        // empty head and 4.
        Intent intent = new Intent(LifePlusApplication.getInstance(), EveryoneHelpActivity.class)
                .putExtra("user_name", "Lily").putExtra("user_head", "").putExtra("user_love_value", 4);
        EveryoneHelpActivity everyone = Robolectric.buildActivity(EveryoneHelpActivity.class, intent).setup().get();
        RecyclerView rank = everyone.findViewById(R.id.rv_lovenumber);
        assertTrue(Sync.until(() -> ((LoveNumbersAdapter) rank.getAdapter()).getData().size() == 2));
        assertEquals("Tom", ((LoveNumbersAdapter) rank.getAdapter()).getData().get(1).getUserName());
    }

    @Test
    public void aPictureThatCannotBeCompressedIsReported() throws Exception {
        // A step-one record is set before step two is built.
        StaticWelfareData.setStepOne(new PublicPersonInfo());
        WelfareFromStepTwoActivity two = Robolectric.buildActivity(WelfareFromStepTwoActivity.class).setup().get();
        File picture = new File(two.getCacheDir(), "big.jpg");
        Files.write(picture.toPath(), new byte[400 * 1024]); // 400 KB, not a picture: compressing it fails
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device
        ImageBean bean = new ImageBean();
        bean.setImagePath(picture.getPath());
        // The picker's result is delivered by calling onActivityResult directly, with the step's
        // upload request code and a one-picture list under ImagePicker's result key.
        two.onActivityResult(WelfareFromStepTwoActivity.Companion.getUPLOAD_IMAGE(), Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, new ArrayList<>(Collections.singletonList(bean))));
        // The failure is reported asynchronously, so the test waits for any toast before checking
        // its text.
        assertTrue(Sync.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpFormPostsWhatWasTyped() {
        // The form starts from a cleared WelfareSputil and an empty step-one record.
        WelfareSputil.getInstance().clean();
        StaticWelfareData.setStepOne(new PublicPersonInfo());
        // No picture sections, as the app's settings may have it (pictures go through OSS uploads).
        LifePlusApplication.getInstance().applyPicCount = 0;
        LifePlusApplication.getInstance().provePicCount = 0;
        WelfareFromStepTwoActivity two = Robolectric.buildActivity(WelfareFromStepTwoActivity.class).setup().get();
        // Tapping next with every field empty shows the input error dialog and starts no activity.
        LoveValueAndComplaintTest.click(two.findViewById(R.id.go_to_next));
        assertTrue(ShadowDialog.getLatestDialog() instanceof WelfareInputErrorDialog);
        assertNull(shadowOf(two).getNextStartedActivity());

        ((TextView) two.findViewById(R.id.et_title)).setText("Warm coats for winter");
        ((TextView) two.findViewById(R.id.et_applications_amount)).setText("12.5");
        ((TextView) two.findViewById(R.id.et_content)).setText("Twenty children need coats");
        ((TextView) two.findViewById(R.id.et_self_description)).setText("A teacher");
        // With title, amount, content and self description filled, next starts step three.
        LoveValueAndComplaintTest.click(two.findViewById(R.id.go_to_next));
        Intent next = shadowOf(two).getNextStartedActivity();
        assertEquals(WelfareFormStepThreeActivity.class.getName(), next.getComponent().getClassName());

        // Step three is built from the intent step two started; its submit then posts to
        // public/good/insertPublic.
        WelfareFormStepThreeActivity three = Robolectric.buildActivity(WelfareFormStepThreeActivity.class, next).setup().get();
        LoveValueAndComplaintTest.click(three.findViewById(R.id.welfare_btn_gotonext));
        JsonObject desc = LoveValueAndComplaintTest.sent("public/good/insertPublic").getAsJsonObject("publicGoodDesc");
        assertEquals("Warm coats for winter", desc.get("applyname").getAsString());
        // The amount typed as 12.5 arrives as applymoney 1250, that is 12.5 × 100.
        assertEquals(1250, desc.get("applymoney").getAsInt());
        assertEquals(WelfareDetailsActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
        // These counts are set only when every check above passed, since a failed assertion ends
        // the test first.
        LifePlusApplication.getInstance().applyPicCount = 2;
        LifePlusApplication.getInstance().provePicCount = 20;
    }
}
