/*
 * Wraps Glide requests for image views: plain loads from URLs, resource ids, files and URIs, GIF
 * playback, rounded and circular bitmaps, cache control, saving a bitmap to external storage, and
 * a blocking bitmap fetch. Most loaders build their options with getGlideProperty, which uses one
 * drawable for placeholder and error, skips the disk cache and turns off animation. Rounded
 * corners come either from a RoundedBitmapDrawable set in a custom target or from the
 * CustomGlideRoundTransform factories. Those factories, pauseRequests and resumeRequests are
 * instance methods reached through the lazily created singleton. loadOneTimeGif reads Glide's
 * private GIF state by reflection to time a completion callback.
 */
package com.talvirio.hj.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.alvilia.library.utils.DensityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * glide图片加载
 */
public class GlideUtil {
    /**
     * Holds the single instance, created on first use by getInstance.
     */
    private static GlideUtil mInstance = null;

    private GlideUtil() {

    }

    /**
     * The null check runs both before and after taking the class lock, so the lock is only taken
     * while no instance exists yet.
     */
    public static GlideUtil getInstance() {
        if (mInstance == null) {
            synchronized (GlideUtil.class) {
                if (mInstance == null) {
                    mInstance = new GlideUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * The fillet factories use CORNER_RADIUS / 5, which is integer division: 20 / 5 gives 4 dp
     * before conversion to pixels. THUMB_SIZE is the size multiplier passed to thumbnail.
     */
    static class Contants {
        public static final int BLUR_VALUE = 20;
        public static final float THUMB_SIZE = 0.5f;
        public static final int CORNER_RADIUS = 20;
    }

    /**
     * No options are applied, so Glide's defaults for caching, placeholder and transition are
     * used.
     */
    public static void intoDefault(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    public static void intoDefault(Context context, int res, ImageView iv) {
        Glide.with(context).load(res).into(iv);
    }

    public static void intoBlur(Context context, String url, ImageView iv, int blur_value) {
    }

    /**
     * The into overloads differ only in the source type and in the optional size override. Each
     * one uses loadDrawable as both placeholder and error image.
     */
    public static void into(Context context, File file, ImageView iv, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        Glide.with(context).load(file).apply(glideProperty).into(iv);
    }

    public static void into(Context context, Uri file, ImageView iv, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        Glide.with(context).load(file).apply(glideProperty).into(iv);
    }

    public static void into(Context context, String url, ImageView iv, int w, int h, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        // The size override is added only when both sides are positive. A zero or negative side
        // leaves Glide to size the image from the view.
        if (w > 0 && h > 0) {
            glideProperty.override(w, h);
        }
        Glide.with(context).load(url).apply(glideProperty).into(iv);
    }

    public static void into(Context context, int res, ImageView iv, int w, int h, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        if (w > 0 && h > 0) {
            glideProperty.override(w, h);
        }
        Glide.with(context).load(res).apply(glideProperty).into(iv);
    }

    public static void into(Context context, File file, ImageView iv, int w, int h, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        if (w > 0 && h > 0) {
            glideProperty.override(w, h);
        }
        Glide.with(context).load(file).apply(glideProperty).into(iv);
    }

    public static void into(Context context, Uri file, ImageView iv, int w, int h, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        if (w > 0 && h > 0) {
            glideProperty.override(w, h);
        }
        Glide.with(context).load(file).apply(glideProperty).into(iv);
    }

    public static void into(Context context, String url, ImageView iv, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        Glide.with(context).load(url).apply(glideProperty).into(iv);
    }

    /**
     * asGif decodes the source as an animated GIF, so a source that is not a GIF fails and shows
     * the error drawable.
     */
    public static void loadGifImage(Context context, ImageView iv, String url, int loadDrawable) {
        RequestOptions glideProperty = getGlideProperty(loadDrawable);
        Glide.with(context)
                .asGif()
                .load(url)
                .apply(glideProperty)
                .into(iv);
    }

    public static void loadImageView(Context mContext, String url, final ImageView pic, int loadDrawable) {
        // Unlike the getGlideProperty loaders, this keeps decoded results in the disk cache, skips
        // the memory cache, crops to fill the view and gives the request high priority.
        // loadDrawable is used only as the error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(loadDrawable)
                .skipMemoryCache(true)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(pic);
    }

    public static void loadGifThumbnailImage(Context context, ImageView iv, String url, int loadDrawable) {
        // Passing 0 sets neither a placeholder nor an error drawable.
        RequestOptions glideProperty = getGlideProperty(0);
        Glide.with(context)
                .load(url)
                .apply(glideProperty)
                .thumbnail(Contants.THUMB_SIZE)//0.5表示原始图片大小的1/2
                .into(iv);
    }

    /**
     * Plays a GIF resource loopCount times. It calls gifPlayStart once the drawable is set, and
     * calls gifPlayComplete after the summed frame delays of a single pass of the animation.
     */
    public static void loadOneTimeGif(Context context, int res, final ImageView imageView, final int loopCount, final GifListener listener) {
        Glide.with(context)
                .asGif()
                .load(res)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The reflective chain follows resource.state.frameLoader.gifDecoder to
                        // reach the decoder, whose getDelay gives one frame's delay in
                        // milliseconds. If any step throws, the exception is printed, the loop
                        // count and listener calls are skipped, and Glide still shows the GIF
                        // because the method returns false.
                        try {

                            Field gifDrawableStateField = GifDrawable.class.getDeclaredField("state");
                            gifDrawableStateField.setAccessible(true);
                            Field gifStateField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            gifStateField.setAccessible(true);
                            Field gifFrameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifFrameLoader.setAccessible(true);
                            Class GifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                            Object gifDecoder = gifFrameLoader.get(gifStateField.get(gifDrawableStateField.get(resource)));

                            Method getDelay = GifDecoderClass.getDeclaredMethod("getDelay", int.class);
                            getDelay.setAccessible(true);

                            // setLoopCount fixes how many times the animation plays. The view is
                            // set here directly, and Glide sets it again after this callback
                            // returns false.
                            resource.setLoopCount(loopCount);
                            imageView.setImageDrawable(resource);
                            if (listener != null) {
                                listener.gifPlayStart();
                            }

                            // 累加每一帧的延时得到一次播放的总时长
                            int frameCount = resource.getFrameCount();
                            int duration = 0;
                            for (int i = 0; i < frameCount; i++) {
                                duration += (int) getDelay.invoke(gifDecoder, i);
                            }
                            // For example, 10 frames of 100 ms give 1000 ms, so gifPlayComplete
                            // fires about one second after gifPlayStart. Posting through the view
                            // runs the callback on the main thread.
                            imageView.postDelayed(() -> {
                                if (listener != null) {
                                    listener.gifPlayComplete();
                                }
                            }, duration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * The caller's target receives a drawable scaled down to fit inside the requested size without
     * cropping. No view is touched here.
     */
    public static void loadImageViewContent(Context mContext, String url, SimpleTarget<Drawable> target) {
        RequestOptions options = new RequestOptions();
        options.centerInside();
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * Callbacks used by loadOneTimeGif; either one is skipped when the listener is null.
     */
    public interface GifListener {
        void gifPlayComplete();

        void gifPlayStart();
    }

    /**
     * Pausing and resuming act on the request manager for the given context. Paused requests wait
     * until resumeRequests restarts them.
     */
    public void resumeRequests(Context mContext) {
        Glide.with(mContext).resumeRequests();
    }

    public void pauseRequests(Context mContext) {
        Glide.with(mContext).pauseRequests();
    }

    /**
     * clearDiskCache does disk I/O and must run off the main thread, while clearMemory must run on
     * it.
     */
    public static void GuideClearDiskCache(Context mContext) {
        Glide.get(mContext).clearDiskCache();
    }

    public static void GuideClearMemory(Context mContext) {
        Glide.get(mContext).clearMemory();
    }

    /**
     * The same drawable serves as placeholder and error image. With disk caching off, each load
     * reads the source again unless the memory cache still holds the result.
     */
    private static RequestOptions getGlideProperty(int placeholder) {
        return new RequestOptions().placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .priority(Priority.NORMAL)
                .error(placeholder);
    }

    /**
     * Applies GlideCircleTransform and skips both caches, so every call fetches the image again.
     */
    public static void loadImageGlideRoundUser(Context context, String url, ImageView imageView, int pic) {
        RequestOptions options = new RequestOptions()
                .placeholder(pic)
                .error(pic)
                .skipMemoryCache(true)
                .fitCenter()
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * Loads a Bitmap so the target can wrap it in a RoundedBitmapDrawable with radius in pixels.
     * super.setResource shows the plain bitmap first, and the rounded drawable then replaces it.
     */
    public static void loadRoundImage(final Context context, int res, int load, final int radius, final ImageView iv) {
        RequestOptions glideProperty = getGlideProperty(load);

        Glide.with(context)
                .asBitmap()
                .load(res)
                .apply(glideProperty)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(radius);
                        iv.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static void loadRoundImage(final Context context, String url, int load, final int radius, final ImageView iv) {
        RequestOptions glideProperty = getGlideProperty(load);
        // An IllegalArgumentException from Glide, such as starting a load for a destroyed
        // activity, is swallowed, and nothing is loaded.
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(glideProperty)
                    .into(new BitmapImageViewTarget(iv) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(radius);
                            iv.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (IllegalArgumentException exception) {

        }
    }

    /**
     * Loads a plain bitmap into the view, with the same swallowing of IllegalArgumentException as
     * the URL version of loadRoundImage.
     */
    public static void loadImage(final Context context, String url, int load, final ImageView iv) {
        RequestOptions glideProperty = getGlideProperty(load);
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(glideProperty)
                    .into(iv);
        } catch (IllegalArgumentException exception) {

        }
    }

    public static void loadRoundImage(final Context context, File file, int load, final int radius, final ImageView iv) {
        RequestOptions glideProperty = getGlideProperty(load);
        Glide.with(context)
                .asBitmap()
                .load(file)
                .apply(glideProperty)
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(radius);
                        iv.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Unlike loadRoundImage, this skips super.setResource and keeps Glide's default caching.
     * setCircular turns the bitmap into a circle sized by its shorter side.
     */
    public static void loadCirclePic(final Context context, String url, int load, final ImageView iv) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().placeholder(load).error(load))
                .into(new BitmapImageViewTarget(iv) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        iv.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 设置左边圆角
     *
     * @param context 上下文
     */
    public CustomGlideRoundTransform setLeftFillet(Context context) {
        // Flags the right-top and right-bottom corners as square, so only the two left corners are
        // rounded, with a radius of dip2px(4).
        CustomGlideRoundTransform transform = new CustomGlideRoundTransform(context, DensityUtil.dip2px
                (Contants.CORNER_RADIUS / 5, context));
        transform.setExceptCorner(false, true, false, true);
        return transform;
    }

    /**
     * Mirrors setLeftFillet: the left corners stay square and the right corners get the 4 dp
     * radius.
     */
    public CustomGlideRoundTransform setRightFillet(Context context) {
        CustomGlideRoundTransform transform = new CustomGlideRoundTransform(context, DensityUtil.dip2px
                (Contants.CORNER_RADIUS / 5, context));
        transform.setExceptCorner(true, false, true, false);
        return transform;
    }

    /**
     * Uses the same 4 dp radius with corners chosen by the caller, where each true flag keeps that
     * corner square.
     */
    public CustomGlideRoundTransform setAngle(Context context, boolean exceptLeftTop, boolean exceptRightTop,
                                              boolean exceptLeftBottom, boolean exceptRightBottom) {
        CustomGlideRoundTransform transform = new CustomGlideRoundTransform(context, DensityUtil.dip2px
                (Contants.CORNER_RADIUS / 5, context));
        transform.setExceptCorner(exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom);
        return transform;
    }


    /**
     * Always writes to the same file, hj/userhead.png on external storage, replacing any earlier
     * copy. The path is null when the write throws. mkdir creates only the last directory
     * level. The quality value 85 has no effect on PNG output.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String path;
        File dirFile = new File(Environment.getExternalStorageDirectory() + "/hj");
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // The returned path is built the same way as this File, so it names the file that was
        // written.
        File myCaptureFile = new File(dirFile.getAbsolutePath() + "/", "userhead.png");
        path = dirFile.getAbsolutePath() + "/userhead.png";
        FileOutputStream bos = null;
        try {
            bos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        } finally {
            // The stream is closed even after a failed write. A failure on close is only printed
            // and does not change the returned path.
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    public static Bitmap resBitmapImageMethod(FragmentActivity activity, String url) throws Exception {
        // get() blocks until the full-size bitmap is decoded, so this must not be called on the
        // main thread. A failed load surfaces as the exception thrown by get.
        return Glide.with(activity).asBitmap().load(url).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

}
