/*
 * Shows a goods detail image list, loading each URL with Glide and no animation. Ordinary images
 * go into a plain ImageView. One that is at least 4096 pixels tall, or more than eight times
 * taller than wide, is downloaded to a file and shown in a SubsamplingScaleImageView instead. The
 * URL is stored as a tag on the ImageView, and both callbacks drop their result when the tag no
 * longer holds this item, which keeps a recycled row from showing a stale image.
 */
package com.talvirio.hj.ecommerce.adapter;

import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.callback.AppLifecycleCallbacks;
import com.talvirio.hj.utils.BitmapUtil;

import java.io.File;
import java.util.List;

public class GoodDetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Height-to-width ratio, compared with integer division, above which an image counts as extra
     * long.
     */
    private static final int MAX_SCALE = 8;
    /**
     * Intrinsic height in pixels at or above which an image is routed to the tiled view.
     */
    private static final int MAX_SIZE = 4096;
    /**
     * Reassigned on every bind and read again inside the callbacks.
     */
    private RequestManager mRequestManager;

    public GoodDetailImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_eshop_good_detail_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindDetailImage(helper,item);
    }

    protected void bindDetailImage(BaseViewHolder helper, final String item){
        final ImageView imageView = helper.getView(R.id.item_image);
        final SubsamplingScaleImageView subImageView = helper.getView(R.id.sub_imageview);
        // Visibility is reset on each bind because a recycled row may still be in tiled-view mode
        // from a previous image.
        imageView.setVisibility(View.VISIBLE);
        subImageView.setVisibility(View.GONE);
        // The tag holds this exact String instance; the callbacks compare by reference against it.
        imageView.setTag(R.id.item_image, item);

        mRequestManager = Glide.with(mContext);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.dontAnimate();
        // When canLoadImage returns false, nothing is loaded and the row keeps whatever the
        // ImageView already held.
        if (AppLifecycleCallbacks.canLoadImage(mContext)){
            mRequestManager.load(item).apply(requestOptions).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (imageView.getTag(R.id.item_image) != item) {
                        return;
                    }
                    int height = resource.getIntrinsicHeight();
                    int width = resource.getIntrinsicWidth();
                    // 超长或超大图片改用分块加载的控件显示
                    if (height >= MAX_SIZE || height / width > MAX_SCALE){
                        imageView.setVisibility(View.GONE);
                        subImageView.setVisibility(View.VISIBLE);

                        // The tiled view needs a file path, so the same URL is fetched again as a
                        // downloaded file rather than as a drawable.
                        mRequestManager.load(item).downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                if (imageView.getTag(R.id.item_image) != item) {
                                    return;
                                }
                                // The scale is computed from the image file on disk.
                                float maxScale = BitmapUtil.getImageScale(mContext,resource.getAbsolutePath());
                                // Opens at that scale, centred on (0,0) with orientation 0, so the
                                // long image starts at its top-left corner.
                                subImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(maxScale, new PointF(0,0),0));
                            }
                        });

                    }else {
                        imageView.setImageDrawable(resource);
                    }

                }
            });
        }
    }
}
