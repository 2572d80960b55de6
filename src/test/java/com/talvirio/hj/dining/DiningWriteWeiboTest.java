/*
 * Opens the post editor for shop 1 with user 7 on the application. A publish with text but no
 * stars must toast. After the fourth star is tapped on each of the three rating bars, a second
 * publish must finish the editor and start the success page. The new comment is then read back
 * through DiningRepository's findSellComments.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningWeiboPublishSuccessActivity;
import com.talvirio.hj.dining.activity.DiningWriteWeiboActivity;
import com.talvirio.hj.dining.data.req.DiningEvaluateReq;
import com.talvirio.hj.dining.widgets.DiningWeiboRatingBar;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.net.DiningRepository;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Writing a post: stars are required and take a tap; the post reaches the stand-in and the success page opens. */
@RunWith(RobolectricTestRunner.class)
public class DiningWriteWeiboTest {

    @Test
    public void postNeedsStarsThenIsPublished() throws Exception {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(7);
        ((LifePlusApplication) RuntimeEnvironment.getApplication()).user = user;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiningWriteWeiboActivity.class)
                .putExtra(DiningWriteWeiboActivity.KEY_SELL_ID, 1).putExtra(DiningWriteWeiboActivity.KEY_SELL_NAME, "Lakeside Noodles");
        DiningWriteWeiboActivity a = Robolectric.buildActivity(DiningWriteWeiboActivity.class, intent).setup().get();

        ((EditText) a.findViewById(R.id.et_evaluation)).setText("Great noodles");
        // Text alone is not enough: the first publish is refused with the taste-stars toast.
        a.findViewById(R.id.iv_btn_pubish).performClick();
        assertEquals("您还没有为菜品口味打星", ShadowToast.getTextOfLatestToast());

        for (int id : new int[]{R.id.dwrb_score_taste, R.id.dwrb_score_environment, R.id.dwrb_score_service}) {
            ((ViewGroup) a.findViewById(id)).getChildAt(3).performClick();
            assertEquals(4, ((DiningWeiboRatingBar) a.findViewById(id)).getSelectedCount());
        }
        Thread.sleep(1100);
        a.findViewById(R.id.iv_btn_pubish).performClick();
        // The publish request finishes the editor asynchronously, so the test polls.
        assertTrue(Sync.until(a::isFinishing));
        assertEquals(DiningWeiboPublishSuccessActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The first comment returned for this request must be the text just posted, which shows
        // the post reached the server and not only the screen.
        assertEquals("Great noodles", DiningRepository.Companion.getInstance()
                .findSellComments(new DiningEvaluateReq(1, 7, 1, 10)).blockingFirst()
                .getUnderLineCommentModalList().get(0).getComment());
    }
}
