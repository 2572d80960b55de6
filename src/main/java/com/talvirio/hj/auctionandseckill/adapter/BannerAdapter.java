/*
 * Binds banner image URLs to full-size ImageViews in a RecyclerView. A tap reports the URL's index
 * through GoodsHeaderView's click listener. The holder is a bare ImageView wrapper with no state
 * of its own.
 */
package com.talvirio.hj.auctionandseckill.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvilia.library.utils.EmptyUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.widgets.GoodsHeaderView;

import java.util.List;

/**
 * Endless banner pages for GoodsHeaderView: position p shows url p % size, so the list can be
 * scrolled round in both directions from the middle.
 */
public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ImageHolder> {

    private final Context context;
    private final List<String> urls;
    private GoodsHeaderView.HeaderViewClickListener listener;

    public BannerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void setOnHeaderViewClickListener(GoodsHeaderView.HeaderViewClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Each page fills the RecyclerView, and center crop fills it without distorting the image.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Maps the adapter position back to a URL: with 3 URLs, position 7 shows URL 1.
        String url = urls.get(position % urls.size());
        ImageView imageView = (ImageView) holder.itemView;
        // The listener is read at tap time, so setting it after binding still takes effect. The
        // reported index is the URL index, not the adapter position.
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.HeaderViewClick(position % urls.size());
            }
        });
        // An empty URL skips Glide and shows the default image. A failed load ends on the same
        // image through error().
        if (EmptyUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_default_img);
        } else {
            Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.mipmap.icon_default_img).error(R.mipmap.icon_default_img)).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero pages, which also keeps the modulo in onBindViewHolder from
        // dividing by zero.
        return urls.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
