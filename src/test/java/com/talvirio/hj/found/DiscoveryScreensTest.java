/*
 * Robolectric tests of the discovery screens: the post feed; a post's details with its comments,
 * likes, likers, follow and report; the recommended-users row; and the water bill query ending in
 * a WeChat pay result. Each test signs in user 7, opens the screen from its entry point or inside
 * a bare host activity, and waits with Sync.until for data served by StubServer. State kept by the
 * server is checked by opening a screen afresh through post and recommended and reading what
 * reloads. StubServer.received() shows the bodies the screens posted.
 */
package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvilia.library.utils.SPUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.PostDetailsActivity;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;
import com.talvirio.hj.found.activity.WaterPayActivity;
import com.talvirio.hj.found.fragment.EpicureFragment;
import com.talvirio.hj.found.fragment.FindCircleFragment;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;
import com.talvirio.hj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The discovery tab's posts, a post's details, its comment box (no empty send; a comment counts), like and likers, and report, and the water bill query and WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        StubServer.shared();
        Sync.rx();
        User user = new User();
        user.setId(7);
        LifePlusApplication.getInstance().user = user;
        // The id is also kept through SPUtil, so code that reads it there finds the same user as
        // the application's user object.
        SPUtil.getInstance().saveUserId(7); // Mia, as a log-in keeps her
    }

    @Test
    public void discoveryTabListsPosts() {
        // A bare FragmentActivity hosts the feed fragment. The visible hint is set before the
        // fragment is added, and commitNow attaches it synchronously so its view exists when the
        // wait begins.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindCircleFragment circle = new FindCircleFragment();
        circle.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        View screen = host.getWindow().getDecorView();
        // PostRepliesTest.findText searches the window's view tree for the text of a served post.
        assertTrue(Sync.until(() -> PostRepliesTest.findText(screen, "Tasty and quick.") != null));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void postDetailsShowThePostAndALikeIsSent() throws InterruptedException {
        PostDetailsActivity.goToPage(app, 2);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        View screen = a.getWindow().getDecorView();
        View liked = a.findViewById(R.id.post_bottom_zantext);
        assertTrue(Sync.until(() -> PostRepliesTest.findText(screen, "Golden Dumpling House") != null));
        assertEquals("Friendly staff, fair price.", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(liked.isSelected()); // Mia is not among its likers

        // a comment counts on the post: its tab, after the details reload, reads one more
        CommonTabLayout tabs = a.findViewById(R.id.post_tab);
        // The 评论 tab's count is taken before commenting, to be compared after all the reloads
        // below.
        int comments = count(tabs, 1);
        a.findViewById(R.id.post_bottom_post).performClick();
        // The send button stays disabled while the comment box is empty.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_send).isEnabled());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_edit)).setText("Good dumplings");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_send).performClick();
        assertTrue(Sync.until(() -> PostRepliesTest.findText(screen, "Good dumplings") != null));

        // liked and unliked twice: the reloaded post keeps each state and its count, and its 赞
        // tab lists as many likers, Mia's row coming and going
        Sync.tab(tabs.getTitleView(2)).performClick();
        // The 赞 tab is selected first so that likers() can read its rows. The four taps then
        // alternate like and unlike from the starting state.
        for (int tap = 0; tap < 4; tap++) {
            boolean was = liked.isSelected();
            // The expected count is worked out from the current state: a liked post loses one and
            // an unliked one gains one. For example, 3 unliked becomes 4, and the signed-in user's
            // row appears.
            int likes = count(tabs, 2) + (was ? -1 : 1);
            Thread.sleep(tap == 0 ? 0 : 1000); // the button takes one tap a second
            a.findViewById(R.id.post_bottom_zan).performClick();
            assertTrue(Sync.until(() -> liked.isSelected() != was && count(tabs, 2) == likes
                    && likers(screen).size() == likes && likers(screen).contains("Mia") != was));
            // Each tap posts to the like path with the post's id, 2.
            assertEquals(2, new JsonParser().parse(StubServer.received().get("comment/here/like")).getAsJsonObject().get("id").getAsInt());
        }
        assertEquals(comments + 1, count(tabs, 1));
    }

    /** The number a post's tab shows after its name (转发, 评论, 赞). */
    private static int count(CommonTabLayout tabs, int tab) {
        // Strips every non-digit from the tab title, so "评论 12" gives 12. A title with no digits
        // throws NumberFormatException.
        return Integer.parseInt(tabs.getTitleView(tab).getText().toString().replaceAll("[^0-9]", ""));
    }

    /** The names the 赞 tab lists. */
    private static List<String> likers(View v) {
        List<String> names = new ArrayList<>();
        // Walks the view tree depth-first and collects the text of every shown name view with that
        // id, so hidden rows and rows under hidden parents are left out.
        if (v.getId() == R.id.item_post_good_name && v.isShown()) {
            names.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            names.addAll(likers(((ViewGroup) v).getChildAt(i)));
        }
        return names;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCommentsLikeChangesThatCommentAlone() {
        PostDetailsActivity.goToPage(app, 1);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        View liked = a.findViewById(R.id.post_bottom_zantext);
        // The comment list loads after the post, so the wait is on the comment's like view
        // existing.
        assertTrue(Sync.until(() -> a.findViewById(R.id.item_post_zancpunt) != null));
        TextView commentLike = a.findViewById(R.id.item_post_zancpunt);
        // Comment 1 starts liked by the signed-in user with 2 likes, while the post itself is not
        // liked.
        assertTrue(commentLike.isShown() && commentLike.isSelected() && !liked.isSelected());
        assertEquals("2", commentLike.getText().toString());

        commentLike.performClick();
        // Unliking the comment drops its count to 1 and leaves the post's like as it was.
        assertTrue(Sync.until(() -> !commentLike.isSelected() && "1".equals(commentLike.getText().toString())));
        assertFalse(liked.isSelected());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFollowIsKeptAndAnIgnoredUserLeavesTheRecommendedRow() throws InterruptedException {
        // Mia follows Lily from Lily's post: the post reopens followed, and so does Lily's card
        View follow = post(1).findViewById(R.id.tv_follow_right);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // The follow button hides once the follow goes through. Reopening the post then shows the
        // followed mark, and the recommended row, once it lists two users, marks the first as
        // followed.
        assertTrue(Sync.until(() -> follow.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, post(1).findViewById(R.id.iv_been_concerned).getVisibility());
        RecyclerView cards = recommended(2);
        assertEquals(View.VISIBLE, Sync.row(cards, 0).findViewById(R.id.tv_top_followed).getVisibility());

        // un-following Lily and ignoring Tom on their cards: reopened, Lily's card alone offers
        // to follow, as does her post
        Sync.row(cards, 0).findViewById(R.id.tv_top_followed).performClick();
        // Un-following swaps the followed mark back to the follow button.
        assertTrue(Sync.until(() -> Sync.row(cards, 0).findViewById(R.id.tv_top_follow).isShown()));
        Thread.sleep(1100); // the cards take one tap a second
        Sync.row(cards, 1).findViewById(R.id.iv_cha).performClick();
        // Ignoring the second card removes it from this row at once. The reopened feed and post
        // confirm that the server kept both changes.
        assertTrue(Sync.until(() -> cards.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, Sync.row(recommended(1), 0).findViewById(R.id.tv_top_follow).getVisibility());
        assertEquals(View.VISIBLE, post(1).findViewById(R.id.tv_follow_right).getVisibility());
    }

    /** The post's details, opened afresh and shown. */
    private PostDetailsActivity post(int id) {
        // Reopens the post from its entry point and waits until its details are loaded into
        // postDetailsData.
        PostDetailsActivity.goToPage(app, id);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> a.postDetailsData != null));
        return a;
    }

    /** The discovery feed's recommended users, opened afresh, once it shows that many. */
    private static RecyclerView recommended(int users) {
        // Sync.show hosts a fresh feed fragment. The wait needs both the list view and exactly the
        // given count, so a count that never arrives fails the assertion.
        View feed = Sync.show(new EpicureFragment()).getWindow().getDecorView();
        assertTrue(Sync.until(() -> feed.findViewById(R.id.recycler_recommend) != null
                && ((RecyclerView) feed.findViewById(R.id.recycler_recommend)).getAdapter().getItemCount() == users));
        return feed.findViewById(R.id.recycler_recommend);
    }

    @Test
    public void reportingThePostSendsItsIdsAndToastsTheAnswer() {
        PostDetailsActivity.goToPage(app, 1);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(Sync.until(() -> a.postDetailsData != null));
        // The last body sent to the advice path is dropped first, so the wait below sees only this
        // report.
        StubServer.received().remove("comment/here/advice");
        a.findViewById(R.id.iv_right).performClick();
        // Report is reached through the popup opened from the title's right icon.
        Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report).performClick();

        assertTrue(Sync.until(() -> StubServer.received().containsKey("comment/here/advice")));
        JsonObject sent = new JsonParser().parse(StubServer.received().get("comment/here/advice")).getAsJsonObject();
        // The report carries the post's id as text, its author's id 1 and the reporter's id 7.
        assertEquals("1", sent.get("commentId").getAsString());
        assertEquals(1, sent.get("commentUserId").getAsInt());
        assertEquals(7, sent.get("userId").getAsInt());
        // The answer toast is found by searching its view for 举报成功.
        assertTrue(Sync.until(() -> PostRepliesTest.findText(ShadowToast.getLatestToast().getView(), "举报成功") != null));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void waterBillNeedsAnAccountAndItsWeChatResultLeavesForTheMainScreen() {
        QueryWaterPayActivity q = Robolectric.buildActivity(QueryWaterPayActivity.class).setup().get();
        // Querying with an empty account is refused with a toast.
        q.findViewById(R.id.btn_account_query).performClick();
        assertEquals("请输入水费账户", ShadowToast.getTextOfLatestToast());

        ((EditText) q.findViewById(R.id.et_water_account)).setText("3301001");
        q.findViewById(R.id.btn_account_query).performClick();
        // The query answers asynchronously, and the pay screen starts only once it returns.
        assertTrue(Sync.until(() -> Shadows.shadowOf(q).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(q).getNextStartedActivity();
        assertEquals(WaterPayActivity.class.getName(), next.getComponent().getClassName());
        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, next).setup().get();
        // The pay button carries the amount due.
        assertEquals("¥10.5 | 立即缴费", ((TextView) pay.findViewById(R.id.btn_payment)).getText().toString());
        assertFalse(pay.isFinishing());

        // A package named as WeChat lets the pay screen through; the served SDK sends it nothing.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new android.content.pm.ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("00")};
        Shadows.shadowOf(app.getPackageManager()).installPackage(weChat);
        // With the package installed, the second of three pay methods is chosen and paid, and the
        // pay screen finishes after handing off.
        RecyclerView list = pay.findViewById(R.id.recycler_view);
        assertTrue(Sync.until(() -> list.getChildCount() == 3));
        list.getChildAt(1).findViewById(R.id.ll_content_view).performClick();
        pay.findViewById(R.id.btn_payment).performClick();
        assertTrue(Sync.until(pay::isFinishing));
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        // errCode -2 is the WeChat SDK's user-cancel code; even a cancelled result sends the app
        // to the main screen.
        cancelled.errCode = -2;
        result.onResp(cancelled);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
