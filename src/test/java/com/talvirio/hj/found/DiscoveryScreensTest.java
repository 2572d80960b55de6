package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.PostDetailsActivity;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;
import com.talvirio.hj.found.activity.WaterPayActivity;
import com.talvirio.hj.found.fragment.FindCircleFragment;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The discovery tab's posts, a post's details, its comment box (no empty send) and like, and the water bill query. */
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
    }

    @Test
    public void discoveryTabListsPosts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindCircleFragment circle = new FindCircleFragment();
        circle.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(Sync.until(() -> PostRepliesTest.findText(screen, "Tasty and quick.") != null));
    }

    @Test
    public void postDetailsShowThePostAndALikeIsSent() {
        PostDetailsActivity.goToPage(app, 1);
        PostDetailsActivity a = Robolectric.buildActivity(PostDetailsActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        View liked = a.findViewById(R.id.post_bottom_zantext);
        assertTrue(Sync.until(() -> PostRepliesTest.findText(a.getWindow().getDecorView(), "Lakeside Noodles") != null));
        assertTrue(liked.isSelected());
        a.findViewById(R.id.post_bottom_post).performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_send_send).isEnabled());

        a.findViewById(R.id.post_bottom_zan).performClick();
        assertTrue(Sync.until(() -> !liked.isSelected()));
    }

    @Test
    public void waterBillNeedsAnAccountAndOpensThePayment() {
        QueryWaterPayActivity q = Robolectric.buildActivity(QueryWaterPayActivity.class).setup().get();
        q.findViewById(R.id.btn_account_query).performClick();
        assertEquals("请输入水费账户", ShadowToast.getTextOfLatestToast());

        ((EditText) q.findViewById(R.id.et_water_account)).setText("Cons no 1");
        q.findViewById(R.id.btn_account_query).performClick();
        assertTrue(Sync.until(() -> Shadows.shadowOf(q).peekNextStartedActivity() != null));
        Intent next = Shadows.shadowOf(q).getNextStartedActivity();
        assertEquals(WaterPayActivity.class.getName(), next.getComponent().getClassName());
        WaterPayActivity pay = Robolectric.buildActivity(WaterPayActivity.class, next).setup().get();
        assertEquals("¥10.5 | 立即缴费", ((TextView) pay.findViewById(R.id.btn_payment)).getText().toString());
        assertFalse(pay.isFinishing());
    }
}
