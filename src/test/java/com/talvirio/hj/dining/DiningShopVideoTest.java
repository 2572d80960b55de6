/*
 * Opens the video list with three parcelable videos and checks that each one is bound. A tap on
 * the second row must start DiningVideoGalleryActivity. That intent is then used to build the
 * gallery, whose index label must show the tapped video out of the total.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningShopVideoListActivity;
import com.talvirio.hj.dining.data.entity.DiningVideoEntity;
import com.talvirio.hj.dining.gallery.DiningVideoGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** A shop's videos: the list shows each one; a tap opens the player at that video. */
@RunWith(RobolectricTestRunner.class)
public class DiningShopVideoTest {

    @Test
    public void listOpensGalleryAtTappedVideo() {
        ArrayList<DiningVideoEntity> videos = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Ids 1 to 3 with distinct video and cover URLs, so each position maps to one video.
            videos.add(new DiningVideoEntity(i, "http://127.0.0.1/v" + i + ".mp4", "http://127.0.0.1/p" + i + ".png"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiningShopVideoListActivity.class)
                .putParcelableArrayListExtra(DiningShopVideoListActivity.KEY_VIDEOS, videos);
        DiningShopVideoListActivity list = Robolectric.buildActivity(DiningShopVideoListActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_video_list)).getAdapter();
        assertEquals(3, adapter.getData().size());

        // Position 1 is zero-based, so this taps the second video.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The component is checked first, so a wrong target fails here rather than while building
        // the gallery.
        assertEquals(DiningVideoGalleryActivity.class.getName(), next.getComponent().getClassName());
        DiningVideoGalleryActivity gallery = Robolectric.buildActivity(DiningVideoGalleryActivity.class, next).setup().get();
        // "2/ 3" is video 2 of 3, written with a space after the slash.
        assertEquals("2/ 3", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
    }
}
