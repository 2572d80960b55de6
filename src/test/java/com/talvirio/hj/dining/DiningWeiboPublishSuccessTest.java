/*
 * Reaches the publish-success page through goToPage with shop 1 and user 7 on the application.
 * Tapping share must add a DialogFragment tagged "12345". Picking the WeChat entry and then
 * dismissing the sheet must lead the activity to finish.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningWeiboPublishSuccessActivity;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** After publishing: sharing opens the share sheet; closing it after picking a platform reports the share and leaves. */
@RunWith(RobolectricTestRunner.class)
public class DiningWeiboPublishSuccessTest {

    @Test
    public void shareOpensSheetAndDismissReportsShare() {
        Sync.rx();
        StubServer.shared();
        Context app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setId(7);
        ((LifePlusApplication) app).user = user;
        // goToPage only records a started intent, and the activity is then built from that intent.
        DiningWeiboPublishSuccessActivity.Companion.goToPage(app, 1, "Lakeside Noodles");
        DiningWeiboPublishSuccessActivity a = Robolectric.buildActivity(DiningWeiboPublishSuccessActivity.class,
                org.robolectric.Shadows.shadowOf((android.app.Application) app).getNextStartedActivity()).setup().get();

        a.findViewById(R.id.btn_share_my_weibo).performClick();
        // The result of the wait is not asserted. The assertNotNull below is what fails if the
        // sheet never appears.
        Sync.until(() -> a.getSupportFragmentManager().findFragmentByTag("12345") != null);
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("12345");
        assertNotNull(sheet);
        // A platform is picked before the dismiss. The test expects the page to finish after a
        // dismiss that follows a pick.
        sheet.getView().findViewById(R.id.dialog_share_wechat).performClick();
        sheet.dismiss();
        assertTrue(Sync.until(a::isFinishing));
    }
}
