/*
 * Opens the replies screen for one comment and follows it through three actions: loading its
 * replies from StubServer, sending a reply through the send dialog, and reporting through the
 * report dialog. The steps share one activity and depend on their order. Dialogs are fetched as
 * the most recent one shown, right after the click that opens them. The findText helper searches
 * the view tree for an exact text and is also used by WaterBillTest.
 */
package com.talvirio.hj.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.found.activity.PostDetailListActivity;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.testing.Sync;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** A comment's replies: shown, answered and reported. */
@RunWith(RobolectricTestRunner.class)
public class PostRepliesTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given string,
     * visiting children in index order. Any CharSequence counts, because contentEquals compares
     * characters. Returns null if nothing in the tree matches.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        // A match on the view itself is returned before its children are searched.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void repliesAreShownAnsweredAndReported() {
        Sync.rx();
        StubServer.shared();
        User user = new User();
        user.setId(1);
        LifePlusApplication.getInstance().user = user;
        // The comment is built with the constructor's positional arguments and handed to the
        // screen through the intent extra KEY_ITEM.
        PostListResp comment = new PostListResp("Tasty and quick.", 1, 1797508800000L, "1", 1, "Lily", 1, 2,
                "", 1, "Lily", 2, 1);
        PostDetailListActivity a = Robolectric.buildActivity(PostDetailListActivity.class,
                new Intent().putExtra(PostDetailListActivity.KEY_ITEM, comment)).setup().get();
        View screen = a.getWindow().getDecorView();
        // The title shows the reply count as "2条回复" straight after setup, before any reply has
        // been loaded.
        assertEquals("2条回复", ((TextView) a.findViewById(R.id.top_center_title)).getText().toString());
        // Replies arrive after setup, so the test waits for the reply text from StubServer before
        // asserting it.
        Sync.until(() -> findText(screen, "Friendly staff, fair price.") != null);
        assertNotNull(findText(screen, "Friendly staff, fair price."));

        // Tapping the post button opens the send dialog. It is taken as the latest dialog, so no
        // other dialog may open between these two lines.
        a.findViewById(R.id.post_list_post).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.dialog_send_edit)).setText("Me too");
        send.findViewById(R.id.dialog_send_send).performClick();
        // The sent reply is expected to appear in the same screen's view tree.
        Sync.until(() -> findText(screen, "Me too") != null);
        assertNotNull(findText(screen, "Me too"));

        // The right-hand icon opens the report dialog. Its send button is expected to show a toast
        // whose view holds "举报成功".
        a.findViewById(R.id.iv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_report_inform_send).performClick();
        assertNotNull(findText(ShadowToast.getLatestToast().getView(), "举报成功"));
    }
}
