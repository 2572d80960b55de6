/*
 * Shows a rounded banner of URL-loaded images in a ViewPager, with indicator dots, optional
 * endless cycling and a timed auto-advance. The constructor reads the styled attributes, inflates
 * the pager and dot row, and creates the adapter, handler and roll runnable. Callers then chain
 * the setters and must call build. build draws the dots, attaches a fresh adapter, jumps to a
 * start page and starts rolling. Pages are recycled through the adapter's cache, and
 * onPageSelected moves the highlighted dot. Touching a page pauses rolling until the finger lifts
 * or the gesture is cancelled, and detaching the view stops it.
 */
package com.talvirio.hj.welfare.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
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
import com.talvirio.hj.ecommerce.widgets.ViewStyleSetter;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class WelfareHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mDotLl;
    private ViewPager.PageTransformer transFormer;
    /**
     * Held in dp. It becomes the left and right padding of each page, and that value plus 5 dp
     * pads the dot row.
     */
    private float paddingLR = 0;
    private boolean isAutoRoll = true;
    private boolean isCycleRoll = true;
    private boolean showDot = true;
    /**
     * 0 centers the dots; any other value aligns them right.
     */
    private int dotGravity = 0;
    /**
     * Corner radius in dp that setRadio applies in the constructor.
     */
    private int radio = 10;
    private List<ImageView> dotList = null;
    private MyAdapter mAdapter = null;
    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Index in dotList of the dot that is currently highlighted.
     */
    private int prePosition = 0;

    public WelfareHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public WelfareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Applies the default 10 dp corners before the attributes are read, so this radius does
        // not depend on them.
        setRadio(radio);
        getAttr(attrs);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }


    /**
     * Clips the view to rounded corners through ViewStyleSetter; below Lollipop nothing is
     * applied.
     */
    public void setRadio(int radio) {
        ViewStyleSetter setter = new ViewStyleSetter(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setter.setRound(dpToPx(radio));
        }
    }

    private void getAttr(AttributeSet attrs) {
        // Attribute indices 0, 3, 6, 4 and 2 feed auto-roll, cycle-roll, dot visibility, side
        // padding and dot gravity, and each falls back to its default when unset.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        this.isAutoRoll = ta.getBoolean(0,
                true);
        this.isCycleRoll = ta.getBoolean(3, true);
        this.showDot = ta.getBoolean(6, true);
        // getDimension returns pixels, so dividing by density stores dp; dip2px converts the value
        // back to pixels when the padding is applied.
        this.paddingLR = ta.getDimension(4, 0) / mContext.getResources().getDisplayMetrics().density;
        dotGravity = ta.getInt(2, 0);
        // Enforces the rule that turning cycling off also turns auto-roll off.
        setCycleRoll(isCycleRoll);
        ta.recycle();
    }

    /**
     * Disabling cycling also clears isAutoRoll; a later setAutoRoll(true) sets it again.
     */
    public WelfareHeaderView setCycleRoll(boolean cycleRoll) {
        isCycleRoll = cycleRoll;
        if (!cycleRoll) {
            isAutoRoll = false;
        }
        return this;
    }


    private void initView() {
        inflate(mContext, R.layout.layout_welfare_banner, this);
        mViewPager = findViewById(R.id.vp);
        mDotLl = findViewById(R.id.ll_dot);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRoll();
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();
        mHandler = new Handler();
        mAdapter = new MyAdapter();
    }

    /**
     * A null or empty list leaves the current URLs in place; any other list replaces them. Nothing
     * changes on screen until build runs.
     */
    public WelfareHeaderView setImgUrlData(List<String> data) {
        if (data != null && data.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(data);
        }
        return this;
    }

    public WelfareHeaderView setPageTransformer(ViewPager.PageTransformer transFormer) {
        this.transFormer = transFormer;
        return this;
    }


    public WelfareHeaderView setAutoRoll(boolean autoRoll) {
        isAutoRoll = autoRoll;
        return this;
    }

    public WelfareHeaderView showDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    public WelfareHeaderView setLRPadding(float padding) {
        paddingLR = padding;
        return this;
    }

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    private HeaderViewClickListener headerViewClickListener;

    public WelfareHeaderView setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        headerViewClickListener = listener;
        return this;
    }

    public void build() {
        // Dots are built only when there are two or more images and dots are enabled.
        if (!mUrlList.isEmpty() && mUrlList.size() > 1 && showDot) {
            prePosition = 0;
            dotList.clear();
            mDotLl.removeAllViews();
            LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageView view = new ImageView(mContext);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.banner_welfare_point_sel);
                } else {
                    view.setBackgroundResource(R.drawable.banner_welfare_point_normal);
                }
                // The shared LayoutParams gives every dot except the last a 1 dp right margin.
                if (i < mUrlList.size() - 1) {
                    pa.setMargins(0, 0, DensityUtil.dip2px(1, mContext), 0);
                    view.setLayoutParams(pa);
                }
                mDotLl.addView(view);
                mDotLl.setGravity(dotGravity == 0 ? Gravity.CENTER : Gravity.RIGHT);
                mDotLl.setPadding(DensityUtil.dip2px(paddingLR + 5, mContext), 0, DensityUtil.dip2px(paddingLR + 5, mContext), DensityUtil.dip2px(1, mContext));
                dotList.add(view);
            }
        }
        // A fresh adapter makes the pager ask again for pages from the current URL list.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        if (transFormer != null) {
            // Keeps three pages on each side alive so the transformer has neighbouring pages to
            // animate.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true, transFormer);
        }
        if (mUrlList != null && mUrlList.size() > 1) {
            // With cycling on, the pager opens on a multiple of the list size near 10000, so the
            // first page shows image 0 and there is room to swipe backward. For 3 images, start is
            // 10003, 10003 % 3 is 1, and the pager opens at 10002, which maps to index 0. Without
            // cycling it opens at page 0.
            int start = mUrlList.size() + 10000;
            int cunrrenpostion = 0;
            if (isCycleRoll) {
                cunrrenpostion = start - start % mUrlList.size();
            }
            mViewPager.setCurrentItem(cunrrenpostion);
        }
        startRoll();
    }

    private class MyAdapter extends PagerAdapter {

        private List<ImageView> imgCache = new ArrayList<>();

        /**
         * With cycling on and at least two images the count is Integer.MAX_VALUE, and every pager
         * position maps onto the list through position % size.
         */
        @Override
        public int getCount() {
            if (!isCycleRoll) {
                if (mUrlList.size() > 0) {
                    return mUrlList.size();
                } else {
                    return 0;
                }
            } else {
                if (mUrlList.size() <= 1) {
                    return mUrlList.size();
                } else {
                    return Integer.MAX_VALUE;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = null;
            // Reuses an ImageView that destroyItem released before creating a new one. The
            // padding, touch listener and image are set again on every use, so the listener always
            // holds the current position.
            if (imgCache.size() > 0) {
                imageView = imgCache.remove(0);
            } else {
                imageView = new ImageView(mContext);
            }
            //image设置点击事件，在action up中响应点击
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(DensityUtil.dip2px(paddingLR, mContext), 0, DensityUtil.dip2px(paddingLR, mContext), 0);
            // Returning true consumes the whole gesture on the page.
            imageView.setOnTouchListener(new OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Pauses auto-roll while the page is held.
                            stopRoll();
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            int upX = (int) v.getX();
                            long upTime = System.currentTimeMillis();
                            // Counts as a click only when the release comes within 500 ms and the
                            // view's x position is unchanged, meaning the page was not dragged.
                            if (downX == upX && upTime - downTime < 500) {
                                //响应点击
                                if (headerViewClickListener != null) {
                                    // position % size turns the pager position into a list index.
                                    headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                                }
                            }
                            break;
                    }
                    return true;
                }
            });
            if (mUrlList != null && mUrlList.size() > 0) {
                String url = mUrlList.get(position % mUrlList.size());
                loadImages(url, imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                ImageView imageView = (ImageView) object;
                container.removeView(imageView);
                // Removed pages go into the cache so instantiateItem can reuse them.
                imgCache.add(imageView);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The size check skips the update when no dots were built, because an empty dotList fails
        // it.
        if (mUrlList.size() > 1 && dotList.size() > prePosition) {
            ImageView preView = dotList.get(prePosition);
            preView.setBackgroundResource(R.drawable.banner_welfare_point_normal);
            // With 3 dots, page 10004 highlights dot 10004 % 3 = 2.
            dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_welfare_point_sel);
            prePosition = position % dotList.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Advances the pager one page every 3000 ms through the handler. The running flag stops start
     * from posting twice, and it makes an already queued run do nothing after stop.
     */
    private class AutoRollRunnable implements Runnable {
        private final long DELAY_TIME = 3000L;
        boolean running = false;

        public void start() {
            if (!running) {
                running = true;
                // Removing any earlier post first keeps at most one post pending.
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
            if (running) {
                // Moves to the next page; in cycling mode the count is Integer.MAX_VALUE, so
                // rolling keeps going forward.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    }

    public void stopRoll() {
        mAutoRollRunnable.stop();
    }

    public void startRoll() {
        // Rolling starts only with at least two images and auto-roll enabled.
        if (mUrlList != null && mUrlList.size() > 1 && isAutoRoll) {
            mAutoRollRunnable.start();
        }
    }

    private void loadImages(final String path, final ImageView imageView) {
        // An empty path shows the default banner drawable directly instead of calling GlideUtil.
        if (EmptyUtils.isEmpty(path)) {
            imageView.setImageResource(R.drawable.banner_default);
        } else {
            GlideUtil.loadRoundImage(mContext, path, R.drawable.banner_default, 10, imageView);
        }
    }

    /**
     * dp 转 像素
     */
    public int dpToPx(int dp) {
        // Rounds dp times density; 10 dp at a density of 2.75 gives 27.5, which rounds to 28 px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
