/*
 * Loads an animated GIF into an ImageView with Glide, from either a resource id or a URL string.
 * Both overloads request GIF decoding and pass the result to an anonymous ImageViewTarget that
 * draws it on the view.
 */
package com.alvilia.library.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GlideUtil {

    public static void loadGifImage(Context context,ImageView imageView,int res){
       // asGif makes Glide decode the source as a GifDrawable; setResource forwards it to the
       // null-checked helper below.
       Glide.with(context).asGif().load(res).into(new ImageViewTarget<GifDrawable>(imageView) {
            @Override
            protected void setResource(@Nullable GifDrawable resource) {
                showGifDrawable(resource);
            }

            protected void showGifDrawable(@Nullable GifDrawable gifDrawable) {
                // A null resource leaves the view's current drawable in place rather than clearing
                // it.
                if (gifDrawable != null) {
                    view.setImageDrawable(gifDrawable);
                }
            }
        });

    }

    public static void loadGifImage(Context context, ImageView imageView, String url){
        Glide.with(context).asGif().load(url).into(new ImageViewTarget<GifDrawable>(imageView) {
            @Override
            protected void setResource(@Nullable GifDrawable resource) {
                showGifDrawable(resource);
            }

            protected void showGifDrawable(@Nullable GifDrawable gifDrawable) {
                if (gifDrawable != null) {
                    view.setImageDrawable(gifDrawable);
                }
            }
        });

    }
}
