/*
 * Shows an auto-advancing, optionally endless carousel of images from URLs with a row of dot
 * indicators, and reports taps on a page to a listener. The constructor reads styled attributes,
 * inflates the layout and creates the Handler, AutoRollRunnable and adapter. Callers then chain
 * the setters and call build, which makes one dot per image, attaches a fresh MyAdapter, jumps to
 * a starting page and calls startRoll. AutoRollRunnable moves the pager one page forward every
 * 3000 ms through mHandler, and onPageSelected moves the highlighted dot. Touching a page pauses
 * rolling until release or cancel, and detaching from the window stops it.
 */
package com.talvirio.hj.ecommerce.widgets;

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
import com.alvilia.library.utils.GlideUtil;
import com.talvirio.hj.R;

import java.util.ArrayList;
import java.util.List;

public class MarketShoppingHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager mViewPager;
    private LinearLayout mDotLl;
    private ViewPager.PageTransformer transFormer;
    /**
     * Side padding in dp. getAttr converts the XML pixel value to dp by dividing by density, and
     * build and instantiateItem turn it back into pixels with DensityUtil.dip2px.
     */
    private float paddingLR = 0;
    /**
     * Auto-roll and endless looping both default to true; turning looping off through setCycleRoll
     * also clears isAutoRoll.
     */
    private boolean isAutoRoll = true;
    private boolean isCycleRoll = true;
    private boolean showDot = true;
    private int dotGravity = 0;
    private int radio = 0;
    /**
     * One ImageView per URL, in list order. build fills it only when there are at least two URLs
     * and showDot is set.
     */
    private List<ImageView> dotList = null;
    private MyAdapter mAdapter = null;
    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;
    private List<String> mUrlList = new ArrayList<>();
    private HeaderViewClickListener headerViewClickListener;
    /**
     * Index into dotList of the highlighted dot. build resets it to 0.
     */
    private int prePosition = 0;

    public MarketShoppingHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MarketShoppingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketShoppingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        getAttr(attrs);
        initView();
        // initData creates the Handler and AutoRollRunnable that startRoll, stopRoll and
        // onDetachedFromWindow use. A no-argument Handler binds to the Looper of the constructing
        // thread, so rolling runs on that thread.
        initData();
        initListener();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    private void getAttr(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        isAutoRoll = ta.getBoolean(R.styleable.RollHeaderView_autoRoll, true);
        isCycleRoll = ta.getBoolean(R.styleable.RollHeaderView_loopRoll, true);
        // 是否有指示器
        showDot = ta.getBoolean(R.styleable.RollHeaderView_showDot, true);
        // 中间距左右边距
        paddingLR = ta.getDimension(R.styleable.RollHeaderView_paddingLR, 0) / mContext.getResources().getDisplayMetrics().density;
        dotGravity  = ta.getInt(R.styleable.RollHeaderView_dotGravity, 0);
        // Passing the attribute values through setCycleRoll makes loopRoll false force autoRoll
        // false, whatever the XML says for autoRoll.
        setCycleRoll(isCycleRoll);
        ta.recycle();
    }

    public MarketShoppingHeaderView setCycleRoll(boolean isCycleRoll) {
        this.isCycleRoll = isCycleRoll;
        // This only clears auto-roll. A later setCycleRoll(true) does not restore it, but a later
        // setAutoRoll(true) does, even while looping is off.
        if (!isCycleRoll) {
            isAutoRoll = false; // 不是循环滚动的,不能自动滚动
        }
        return this;
    }

    private void initView() {
        View.inflate(mContext, R.layout.layout_welfare_banner, this);
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mDotLl = findViewById(R.id.ll_dot);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending roll step so mHandler stops moving the pager. Nothing here restarts
        // rolling on reattach, so startRoll or build has to be called again.
        stopRoll();
    }

    private void initData() {
        dotList = new ArrayList<ImageView>();
        mAutoRollRunnable = new AutoRollRunnable();
        mHandler = new Handler();
        // build replaces this adapter before any adapter is attached, so the pager has no pages
        // until build runs.
        mAdapter = new MyAdapter();
    }


    public MarketShoppingHeaderView setImgUrlData(List<String> data) {
        // A null or empty list is ignored and the old URLs are kept. Changes reach the pager only
        // through build.
        if (data != null && data.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(data);
        }
        return this;
    }

    /**
     * 切换动画
     *
     * @param transFormer
     * @return
     */
    public MarketShoppingHeaderView setPageTransformer(ViewPager.PageTransformer transFormer) {
        this.transFormer = transFormer;
        return this;
    }

    /**
     * 是否自动滚动
     *
     * @param isAutoRoll
     * @return
     */
    public MarketShoppingHeaderView setAutoRoll(boolean isAutoRoll) {
        this.isAutoRoll = isAutoRoll;
        return this;
    }


    /**
     * 是否显示指示器
     *
     * @param showDot
     * @return
     */
    public MarketShoppingHeaderView showDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    /**
     * 设置中间距对应左右边距
     *
     * @param px
     * @return
     */
    public MarketShoppingHeaderView setLRPadding(float px) {
        // The value is stored as given and later passed to DensityUtil.dip2px, the same path the
        // XML value takes after getAttr's conversion.
        this.paddingLR = px;
        return this;
    }

    /**
     * 点击事件
     *
     * @param listener
     * @return
     */
    public MarketShoppingHeaderView setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.headerViewClickListener = listener;
        return this;
    }

    public void build() {
        // Dots are rebuilt only for two or more URLs with showDot on. The rebuild starts from an
        // empty row, with the first dot selected.
        if (!mUrlList.isEmpty() && mUrlList.size() > 1 && showDot) {
            // 初始化指示器
            prePosition = 0;
            dotList.clear();
            mDotLl.removeAllViews();
            // One LayoutParams object carrying a 1 dp right margin is shared by every dot except
            // the last. The last dot gets mDotLl's default parameters from addView.
            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageView imageView = new ImageView(mContext);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.banner_welfare_point_sel);
                } else {
                    imageView.setBackgroundResource(R.drawable.banner_welfare_point_normal);
                }
                if (i < mUrlList.size() - 1) {
                    lp.setMargins(0, 0, DensityUtil.dip2px(1, mContext), 0);
                    imageView.setLayoutParams(lp);
                }
                mDotLl.addView(imageView);
                mDotLl.setGravity(dotGravity == 0 ? Gravity.CENTER : Gravity.RIGHT);
                // Gravity and padding are set again on each pass with the same values. The row
                // ends with paddingLR + 3 dp on both sides and 1 dp below, so paddingLR 8 gives 11
                // dp.
                mDotLl.setPadding(DensityUtil.dip2px(paddingLR + 3, mContext), 0, DensityUtil.dip2px(paddingLR + 3, mContext), DensityUtil.dip2px(1, mContext));
                dotList.add(imageView);
            }
        }

        if (!showDot) {
            mDotLl.removeAllViews();
        }
        // 初始化适配器
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // 设置切换动画
        if (transFormer != null) {
            // The limit of 3 applies only when a transformer is given, and it keeps three pages on
            // each side of the current one instantiated.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true, transFormer);
        }
        // 设置默认滚动位置
        if (mUrlList != null && mUrlList.size() > 1) {
            // In looping mode the start is the largest multiple of the URL count not above size +
            // 10000, so image 0 shows with thousands of pages to swipe back through. Example: 3
            // URLs give pageNum 10003; 10003 % 3 = 1, so the start is 10002, and 10002 % 3 = 0.
            int pageNum = mUrlList.size() + 10000;
            mViewPager.setCurrentItem(isCycleRoll ? pageNum - (pageNum % mUrlList.size()) : 0);
        }
        // 开始轮播
        startRoll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position 的范围 0-Integer.MAX_VALUE
    }

    @Override
    public void onPageSelected(int position) {
        // The endless position is folded back to a dot index: 3 dots and position 10004 give 10004
        // % 3 = 2. The size check skips the update when no dots were built, since dotList is then
        // empty while prePosition is 0.
        if (mUrlList.size() > 1) {
            if (dotList.size() > prePosition) {
                dotList.get(prePosition).setBackgroundResource(R.drawable.banner_welfare_point_normal);
                dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_welfare_point_sel);
                prePosition = position % dotList.size();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface HeaderViewClickListener {

        void HeaderViewClick(int position);
    }

    /**
     * 停止滚动
     */
    public void stopRoll() {
        // stop() is idempotent, so it runs whatever the current image count is.
        mAutoRollRunnable.stop();
    }

    /**
     * 开始滚动
     */
    public void startRoll() {
        // Rolling starts only with at least two URLs and auto-roll on. AutoRollRunnable.start
        // ignores calls while already running, so repeated calls from build and touch-up still
        // queue one step at a time.
        if (mUrlList != null && mUrlList.size() > 0) {
            if (mUrlList.size() > 1) {
                if (isAutoRoll) {
                    mAutoRollRunnable.start();
                }
            }
        }
    }

    /**
     * 自动滚动Task(每隔3秒滚动)
     */
    private class AutoRollRunnable implements Runnable {
        /**
         * Milliseconds between one page advance and the next, and also the wait before the first
         * advance.
         */
        private final long DELAY_TIME = 3000;
        /**
         * True from start until stop. run reposts itself only while this is set.
         */
        boolean running = false;

        public void start() {
            if (!running) {
                running = true;
                // Removing callbacks before posting keeps at most one pending step of this
                // runnable in the queue.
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
                // Advances one page and queues the next step, so pages change every 3000 ms for as
                // long as running stays true.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1); // 自动滚动到下一页
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    }

    private class MyAdapter extends PagerAdapter {
        // 缓存已移除的ImageView以便复用
        private List<ImageView> imgCache = new ArrayList<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Without looping, the count is the URL count. With looping, zero or one image keeps
            // the count finite, and two or more report Integer.MAX_VALUE, which positions fold
            // back from with a modulo.
            if (!isCycleRoll) {
                return mUrlList.size() > 0 ? mUrlList.size() : 0 ;
            } else {
                return mUrlList.size() <= 1 ? mUrlList.size() : Integer.MAX_VALUE;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            if (imgCache.size() > 0) {
                imageView = imgCache.remove(0);
            } else {
                imageView = new ImageView(mContext);
            }
            // 设置参数
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Insets each image by paddingLR dp on the left and right, converted to pixels by
            // DensityUtil.dip2px.
            imageView.setPadding(DensityUtil.dip2px(paddingLR, mContext), 0, DensityUtil.dip2px(paddingLR, mContext), 0);
            imageView.setOnTouchListener(new OnTouchListener() {

                private int downX = 0;
                private long downTime = 0L;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Pressing a page pauses rolling, and both up and cancel below call
                            // startRoll again.
                            stopRoll();
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            int upX = (int) v.getX();
                            long upTime = System.currentTimeMillis();
                            // Uses the same tap test as a down at the same view x followed by an
                            // up within 500 ms. The listener gets a list index, so position 10004
                            // with 3 images reports 2.
                            if (downX == upX && upTime - downTime < 500) {
                                if (headerViewClickListener != null) {
                                    headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                    }
                    return true;
                }
            });
            // 设置数据
            if (mUrlList != null && mUrlList.size() > 0) {
                String urlStr = mUrlList.get(position % mUrlList.size());
                loadImages(urlStr, imageView);
            }
            // 添加到ViewGroup
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null && object instanceof ImageView) {
                ImageView imageView = (ImageView) object;
                container.removeView(imageView);
                // The cache has no size bound and grows with every destroyed page not yet reused.
                imgCache.add(imageView);
            }
        }
    }

    private void loadImages(String url, ImageView iv) {
        if (EmptyUtils.isEmpty(url)) {
            iv.setImageResource(R.mipmap.icon_banner_search_malls);
        } else if (url.endsWith("gif")){
            GlideUtil.loadGifImage(mContext, iv, url);
        }else {
            com.talvirio.hj.glide.GlideUtil.loadImage(mContext, url, R.mipmap.icon_banner_search_malls, iv);
        }
    }

    public int dpToPx(int dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

}
