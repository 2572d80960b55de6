/*
 * Fills in the two hooks of NineGridLayout: a tapped grid image opens the dining gallery at that
 * position, and each cell's image is loaded through GlideUtil.
 */
package com.talvirio.hj.widgets.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.hj.R;
import com.talvirio.hj.dining.gallery.DiningImageGalleryActivity;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;

public class NineGridTestLayout extends NineGridLayout {
    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void openGallery(int position, String url, ArrayList<String> urlList) {
        // The tapped url is not used; the gallery gets the whole list and the index, and mContext
        // is inherited from NineGridLayout.
        DiningImageGalleryActivity.Companion.goToPage(mContext, urlList, position);
    }

    @Override
    protected void loadImage(RatioImageView imageView, String url) {
        GlideUtil.into(mContext, url, imageView, R.drawable.icon_overall_dish_name);
    }
}
