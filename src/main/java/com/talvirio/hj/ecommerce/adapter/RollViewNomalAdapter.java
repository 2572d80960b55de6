/*
 * Feeds a rolling view pager with one ImageView per image URL, loaded through GlideUtil with a
 * default placeholder and centre-cropped to fill the page. The page count is the size of the list
 * given to the constructor.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;

public class RollViewNomalAdapter extends StaticPagerAdapter {
    /**
     * The empty list is replaced by the constructor argument, which is kept as the same list
     * object, so later changes to it affect getCount.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private Context mContext;

    public RollViewNomalAdapter(Context context, ArrayList<String> imgs){
        this.mContext = context;
        this.imgs = imgs;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new view is built for each call and sized to fill the pager container.
        ImageView view = new ImageView(container.getContext());
        // The image is loaded with the adapter's own context, not the container's.
        GlideUtil.into(mContext,imgs.get(position),view,R.mipmap.icon_default_img);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int getCount() {
        return imgs.size();
    }


}
