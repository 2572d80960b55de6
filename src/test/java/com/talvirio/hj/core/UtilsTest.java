/*
 * Unit checks on utility classes: two text watchers that filter typed text, GeoHasher distance,
 * CommonUtil number and share-title formatting, AlertDialogMe's positive button, and the output
 * size of CustomGlideRoundTransform. The tests that need a Context build a plain Activity for it.
 */
package com.talvirio.hj.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.CustomGlideRoundTransform;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.utils.CommonUtil;
import com.talvirio.hj.utils.FilterEmojiAndSignTextWatcher;
import com.talvirio.hj.utils.FilterEmojiTextWatcher;
import com.talvirio.hj.utils.GeoHasher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void textWatchersDropEmojiAndSigns() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText plain = new EditText(activity);
        plain.addTextChangedListener(new FilterEmojiTextWatcher(activity));
        // FilterEmojiTextWatcher must remove the escaped surrogate pair but keep #.
        // FilterEmojiAndSignTextWatcher must remove both the pair and # while keeping the space
        // inside the name.
        plain.setText("面馆\uD83D\uDE00好吃#");
        assertEquals("面馆好吃#", plain.getText().toString());

        EditText name = new EditText(activity);
        name.addTextChangedListener(new FilterEmojiAndSignTextWatcher(activity));
        name.setText("张 三#\uD83D\uDE00");
        assertEquals("张 三", name.getText().toString());
    }

    @Test
    public void distanceCountsAndShareTitle() {
        // One degree of latitude along the same longitude is about 111.3 km, checked within 0.1.
        // num2thousand leaves "999" as it is and turns "1234" into "1.2k". The share title keeps
        // 4.5 as written but shows 4.0 as 4.
        assertEquals(111.3, GeoHasher.GetDistance(25.0, 105.0, 26.0, 105.0), 0.1);
        assertEquals("999", CommonUtil.num2thousand("999"));
        assertEquals("1.2k", CommonUtil.num2thousand("1234"));
        assertEquals("我给「面馆」打了4.5星", CommonUtil.setForwardingTitle(4.5, "面馆"));
        assertEquals("我给「面馆」打了4星", CommonUtil.setForwardingTitle(4.0, "面馆"));
    }

    @Test
    public void confirmDialogRunsItsButtonAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = {false};
        new AlertDialogMe(activity).builder().setMsg("清除历史记录")
                .setPositiveButton("删除", v -> confirmed[0] = true)
                .setNegativeButton("取消", v -> { })
                .show();
        // getLatestDialog finds the dialog that show() just opened. Clicking btn_pos must run the
        // positive listener and dismiss the dialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("清除历史记录", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        dialog.findViewById(R.id.btn_pos).performClick();
        assertEquals(true, confirmed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void roundTransformCropsASquareWithinATallBitmap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A 100×200 source with a 50×50 target must give a 100×100 result, so the square's side
        // follows the source's shorter side rather than the requested size.
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Bitmap square = new CustomGlideRoundTransform(activity, 10).transform(activity,
                BitmapResource.obtain(tall, Glide.get(activity).getBitmapPool()), 50, 50).get();
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());
    }
}
