/*
 * Shows a horizontally paged banner of images loaded from URLs, with dot indicators and optional
 * timed auto-advance. Callers configure it through the chainable setters and then call build,
 * which creates the dots, attaches a fresh adapter, picks the start page and starts rolling. In
 * cycle mode the adapter reports Integer.MAX_VALUE pages and maps each page index to an image by
 * position modulo the URL count, so paging appears endless in both directions. A Handler-posted
 * runnable advances one page every three seconds; touching an image pauses it, and a short tap
 * without movement reports the image index to the click listener.
 */
package com.talvirio.hj.welfare.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类注释： 广告条
 */
public class AssemableWelfareHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {


    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mDotLl;
    /**
     * Side padding of each image in dp, converted to px with dip2px wherever it is used.
     */
    private float paddingLR = 0;

    private boolean isAutoRoll = true;
    private boolean isCycleRoll = true;
    private boolean showDot = true;

    /**
     * 0 centers the dots; any other value aligns them right.
     */
    private int dotGravity = 0;

    private List<ImageView> dotList = null;


    private MyAdapter mAdapter = null;

    private ViewPager.PageTransformer transFormer;

    private Handler mHandler = null;

    private AutoRollRunnable mAutoRollRunnable = null;

    /**
     * setImgUrlData replaces the contents of this list in place rather than swapping the list
     * itself.
     */
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Index into dotList of the dot currently drawn as selected.
     */
    private int prePosition = 0;


    public AssemableWelfareHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public AssemableWelfareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AssemableWelfareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getAttr(attrs);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);

    }

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    private HeaderViewClickListener headerViewClickListener;


    private void getAttr(AttributeSet attrs) {
        // Values are read by styleable index, so these indices must follow the attribute order
        // declared for RollHeaderView.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        isAutoRoll = typedArray.getBoolean(0, true);

        isCycleRoll = typedArray.getBoolean(3, true);

        showDot = typedArray.getBoolean(6, true);

        // getDimension returns px, and dividing by density stores dp; for example, 30px at density
        // 3 becomes 10.
        paddingLR = typedArray.getDimension(4, 0) / mContext.getResources().getDisplayMetrics().density;


        dotGravity = typedArray.getInt(2, 0);


        // Runs after isAutoRoll is read, so turning cycling off also turns auto-roll off whatever
        // the XML says.
        setCycleRoll(isCycleRoll);

        typedArray.recycle();
    }

    public AssemableWelfareHeaderView setCycleRoll(boolean cycleRoll) {
        isCycleRoll = cycleRoll;
        // Turning cycling off also clears auto-roll; a later setAutoRoll(true) would set it again.
        if (!cycleRoll)
            isAutoRoll = false;
        return this;
    }

    private void initView() {
        View.inflate(mContext, R.layout.layout_welfare_banner, this);
        mViewPager = (ViewPager) findViewById(R.id.vp);

        mDotLl = (LinearLayout) findViewById(R.id.ll_dot);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Handler from posting further page advances once the view leaves the window;
        // startRoll restarts rolling on the next build or touch release.
        stopRoll();
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();

        // Bound to the looper of the thread that constructs the view, which is where the auto-roll
        // ticks then run.
        mHandler = new Handler();

        mAdapter = new MyAdapter();


    }


    /**
     * 图片URL
     *
     * @param list
     * @return
     */
    public AssemableWelfareHeaderView setImgUrlData(List<String> list) {
        // A null or empty list is ignored, leaving the previous URLs in place.
        if (list != null && list.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(list);
        }
        return this;
    }

    /**
     * viewPager 的动画
     *
     * @param transformer
     * @return
     */
    public AssemableWelfareHeaderView setPageTransformer(ViewPager.PageTransformer transformer) {
        transFormer = transformer;
        return this;
    }


    /**
     * 设置自动滚动
     *
     * @param autoRoll
     * @return
     */
    public AssemableWelfareHeaderView setAutoRoll(boolean autoRoll) {
        isAutoRoll = autoRoll;
        return this;
    }

    /**
     * 显示点
     *
     * @param showDot
     * @return
     */
    public AssemableWelfareHeaderView showDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }


    /**
     * 设置左右两边图片展示，0为不显示，其余以dp为单位
     *
     * @param padding
     * @return
     */
    public AssemableWelfareHeaderView setLRPadding(float padding) {
        paddingLR = padding;
        return this;
    }

    public AssemableWelfareHeaderView setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        headerViewClickListener = listener;
        return this;
    }

    public void build() {


        // Dots are built only for two or more images with showDot on; otherwise any existing dots
        // are left as they are.
        if (!mUrlList.isEmpty() && mUrlList.size() > 1 && showDot) {
            prePosition = 0;
            dotList.clear();
            mDotLl.removeAllViews();
            // One LayoutParams object is shared by every dot but the last, which keeps default
            // params; each of those dots gets the same 1dp right margin.
            LinearLayout.LayoutParams layoutParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int index = 0; index < mUrlList.size(); index++) {
                // 循环加入点点
                ImageView dot = new ImageView(mContext);


                if (index == 0) {
                    // 第一个点为选中状态
                    dot.setBackgroundResource(R.drawable.banner_welfare_point_sel);
                } else {
                    // 其他的为未选中状态
                    dot.setBackgroundResource(R.drawable.banner_welfare_point_normal);
                }

                // 除最后一个点外设置右边距
                if (index < mUrlList.size() - 1) {
                    layoutParms.setMargins(0, 0, DensityUtil.dip2px(1, mContext), 0);
                    dot.setLayoutParams(layoutParms);
                }
                mDotLl.addView(dot);
                // Gravity and padding are reapplied on each pass with the same values; the padding
                // is paddingLR plus 5dp on both sides.
                mDotLl.setGravity(dotGravity == 0 ? Gravity.CENTER : Gravity.RIGHT);
                mDotLl.setPadding(DensityUtil.dip2px(paddingLR + 5, mContext), 0, DensityUtil.dip2px(paddingLR + 5, mContext), DensityUtil.dip2px(1, mContext));
                dotList.add(dot);

            }
        }

        // A new adapter on each build makes the pager recount pages for the current URL list and
        // start with an empty view cache.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);


        if (transFormer != null) {
            //设置viewPager的移动效果
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true, transFormer);
        }

        if (mUrlList != null && mUrlList.size() > 1) {
            // Starts on the largest multiple of the URL count not above count+10000, so the first
            // image shows with thousands of pages to its left; for example, with 3 URLs, 10003 -
            // 10003 % 3 = 10002, and 10002 % 3 = 0.
            int size = mUrlList.size() + 10000;
            mViewPager.setCurrentItem(isCycleRoll ? (size - size % mUrlList.size()) : 0);
        }

        // The runnable's running flag means repeated builds do not double the ticks.
        startRoll();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Without dots, dotList is empty and nothing happens; otherwise the old dot is reset and
        // the dot at position modulo the dot count is selected, so page 10004 with 3 dots selects
        // dot 2.
        if (mUrlList.size() > 1 && dotList.size() > prePosition) {
            dotList.get(prePosition).setBackgroundResource(R.drawable.banner_welfare_point_normal);
            dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_welfare_point_sel);
            prePosition = position % dotList.size();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class AutoRollRunnable implements Runnable {

        private final long DELAY_TIME = 3000;
        /**
         * Prevents a second copy of the runnable from being posted, which would advance pages
         * twice as fast.
         */
        boolean running = false;

        public void start() {
            if (!running) {
                running = true;
                // Clears any pending post before scheduling the first tick after DELAY_TIME.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }

        public void stop() {
            if (running) {
                mHandler.removeCallbacks(this);
                running = false;
            }
        }

        @Override
        public void run() {
            // Each tick moves one page forward and reposts itself until stop clears running and
            // removes the pending post.
            if (running) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    }


    /**
     * Stops whatever the current image count is, since the images may have changed since rolling started.
     */
    public void stopRoll() {
        mAutoRollRunnable.stop();
    }

    public void startRoll() {
        // Nothing rolls for zero or one image, or when auto-roll is off.
        if (mUrlList != null && mUrlList.size() > 1 && isAutoRoll)
            mAutoRollRunnable.start();
    }


    private class MyAdapter extends PagerAdapter {
        private List<ImageView> imgCache = new ArrayList<>();

        @Override
        public int getCount() {
            // Without cycling, the count is just the URL count, so paging stops at both ends.
            if (!isCycleRoll) {
                if (mUrlList.size() > 0)
                    return mUrlList.size();
                else return 0;
            } else {
                // Zero or one image keeps a finite count, so a single banner cannot be swiped;
                // more images use Integer.MAX_VALUE so paging acts as if endless.
                if (mUrlList.size() <= 1) {
                    return mUrlList.size();
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView iv;
            // Reuses views released by destroyItem before creating new ones; scale type, padding,
            // listener and image are all set again below because a reused view keeps its old
            // state.
            if (imgCache.size() > 0) {
                iv = imgCache.remove(0);
            } else {
                iv = new ImageView(mContext);
            }
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            iv.setPadding(DensityUtil.dip2px(paddingLR, mContext), 0, DensityUtil.dip2px(paddingLR, mContext), 0);


            iv.setOnTouchListener(new OnTouchListener() {

                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            stopRoll();
                            // Records the view's own x position, not the finger's, so the later
                            // comparison shows whether the page moved.
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            int upX = (int) v.getX();
                            long time = System.currentTimeMillis();
                            // A click needs the page not to have moved and the press to last under
                            // 500 ms; the page index is reduced modulo the URL count.
                            if (downX == upX && time - downTime < 500 && headerViewClickListener != null) {
                                headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                            }
                            break;
                    }
                    // Consuming the down event is what lets this listener receive the rest of the
                    // gesture.
                    return true;
                }
            });


            // With no URLs the view is added without loading any image.
            if (mUrlList != null && mUrlList.size() > 0) {
                String actualUrl = mUrlList.get(position % mUrlList.size());
                loadImages(actualUrl, iv);
            }

            container.addView(iv);

            return iv;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 记得先判断
            if (object != null && object instanceof ImageView) {
                ImageView iv = (ImageView) object;
                container.removeView(iv);
                // Detached views go into the cache for instantiateItem to reuse.
                imgCache.add(iv);
            }
        }
    }

    private void loadImages(String mUrl, ImageView img) {
        // Empty URLs show banner_default directly; others go to GlideUtil with banner_default
        // passed along.
        if (EmptyUtils.isEmpty(mUrl)) {
            img.setImageResource(R.drawable.banner_default);
        } else {
            GlideUtil.loadImageView(mContext, mUrl, img, R.drawable.banner_default);
        }
    }
}
