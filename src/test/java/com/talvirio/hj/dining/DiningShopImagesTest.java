/*
 * Opens the image list with three parcelable images and a title in the intent, and checks the
 * title and row count. It then taps the third row and builds the gallery from the intent the list
 * started. The gallery's index label must point at that picture.
 */
package com.talvirio.hj.dining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvirio.hj.R;
import com.talvirio.hj.dining.activity.DiningShopImageListActivity;
import com.talvirio.hj.dining.data.entity.DiningImageEntity;
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A shop's pictures: the list shows them under its title; a tap opens the gallery at that picture. */
@RunWith(RobolectricTestRunner.class)
public class DiningShopImagesTest {

    @Test
    public void imageListOpensGalleryAtTappedPicture() {
        ArrayList<DiningImageEntity> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Three images with distinct URLs and names, so each position maps to one picture.
            images.add(new DiningImageEntity("http://127.0.0.1/img/p" + i + ".png", "Dish " + i, 9.5, 202));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiningShopImageListActivity.class)
                .putParcelableArrayListExtra(DiningShopImageListActivity.KEY_IMAGES, images)
                .putExtra(DiningShopImageListActivity.KEY_TITLENAME, "菜品");
        DiningShopImageListActivity list = Robolectric.buildActivity(DiningShopImageListActivity.class, intent).setup().get();
        assertEquals("菜品", list.tvTitle.getText().toString());
        // The adapter is read from the RecyclerView rather than from a field, so the test sees the
        // data the screen actually bound.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rv_image_list)).getAdapter();
        assertEquals(3, adapter.getData().size());

        // Position 2 is zero-based, so this is the third picture.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        DiningImageGalleryActivity gallery = Robolectric.buildActivity(DiningImageGalleryActivity.class, next).setup().get();
        // "3/ 3" means picture 3 of 3 and is written with a space after the slash. The position
        // reaches the gallery only through the started intent.
        assertEquals("3/ 3", ((TextView) gallery.findViewById(R.id.tv_index)).getText().toString());
    }
}
