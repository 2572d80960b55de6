/*
 * Shows a list of image URLs as a swipeable banner with indicator dots, optional looping and
 * automatic paging every three seconds. Callers set options and data through the chainable
 * setters, then call build(), which rebuilds the dots, installs a fresh adapter and picks the
 * starting page. For looping, the adapter reports a huge page count, and every page position is
 * reduced modulo the URL count to pick an image, a dot or a click index. A Handler-posted runnable
 * advances the pager. Attaching to or detaching from the window starts or stops it, and touching a
 * page pauses it until the finger lifts.
 */
package com.talvirio.hj.home.widgets;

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
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description：首页头部
 */
public class RollHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private WeakReference<Context> mContext;
    // 属性
    private float paddingLR;//内容左右边距
    private boolean isAutoRoll;//是否自动轮播
    private boolean isCycleRoll;//是否循环轮播
    private boolean showDot;//是否显示dot
    private int dotGravity;//dot位置

    private LinearLayout mDotLl;//点点
    // 数据
    private List<ImageView> dotList = null;//点集合
    private ViewPager mViewPager; // 滚动窗口
    private MyAdapter mAdapter = null;// 自己写的PagerAdpter
    private Handler mHandler = null;
    private AutoRollRunnable mAutoRollRunnable = null;// 控制自动轮播
    private HeaderViewClickListener headerViewClickListener;
    private ViewPager.PageTransformer transFormer;

    private List<String> mUrlList = new ArrayList<>();//url
    private int prePosition = 0; // 前一点位置

    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }

    public RollHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RollHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styled attributes, inflation, dots and image loading all use the application context
        // held weakly, not the context passed to the constructor.
        mContext = new WeakReference<>(LifePlusApplication.getInstance().getContext());
        paddingLR = 0;
        isAutoRoll = true;
        isCycleRoll = true;
        showDot = true;
        dotGravity = 0;

        getAttr(attrs);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }


    private void getAttr(AttributeSet attrs) {
        TypedArray array = mContext.get().obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        isAutoRoll = array.getBoolean(R.styleable.RollHeaderView_autoRoll, true);
        isCycleRoll = array.getBoolean(R.styleable.RollHeaderView_loopRoll, true);
        showDot = array.getBoolean(R.styleable.RollHeaderView_showDot, true);
        // getDimension returns pixels, so dividing by density stores dp, which dip2px converts
        // back later; for example, 24px at density 2 is stored as 12.
        paddingLR = array.getDimension(R.styleable.RollHeaderView_paddingLR, 0) / mContext.get().getResources().getDisplayMetrics().density;
        dotGravity = array.getInt(R.styleable.RollHeaderView_dotGravity, 0);
        // Applied after reading autoRoll, so loopRoll=false forces autoRoll off even when the
        // autoRoll attribute is true.
        setCycleRoll(isCycleRoll);
        array.recycle();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to the view, which must contain the ids
        // vp and ll_dot.
        View view = View.inflate(mContext.get(), R.layout.layout_banner, this);
        mViewPager = view.findViewById(R.id.vp);
        mDotLl = view.findViewById(R.id.ll_dot);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRoll();
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();
        // The Handler uses the looper of the thread that builds the view, so the auto-roll runs
        // there.
        mHandler = new Handler();
        mAdapter = new MyAdapter();
    }

    /**
     * 设置数据
     *
     * @return
     */
    public RollHeaderView setImgUrlData(List<String> data) {
        // A null or empty list is ignored and the previous URLs stay in place.
        if (data != null && data.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(data);
        }
        return this;
    }

    //设置轮播动画
    public RollHeaderView setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        transFormer = pageTransformer;
        return this;
    }

    public RollHeaderView setCycleRoll(boolean isCycleRoll) {
        this.isCycleRoll = isCycleRoll;
        // Turning looping off also turns auto-roll off; a later setAutoRoll(true) turns it back
        // on, so call order matters.
        if (!isCycleRoll) {
            isAutoRoll = false;
        }
        return this;
    }

    public RollHeaderView setAutoRoll(boolean isAutoRoll) {
        this.isAutoRoll = isAutoRoll;
        return this;
    }

    public RollHeaderView showDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    public RollHeaderView setLRPadding(float paddingLR) {
        this.paddingLR = paddingLR;
        return this;
    }

    public RollHeaderView setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        headerViewClickListener = listener;
        return this;
    }

    /**
     * Must run after the setters and data are in place, since only here do they reach the dots and
     * adapter.
     */
    public void build() {


        // 如果有图片url再设置dot显示
        if (!mUrlList.isEmpty() && mUrlList.size() > 1 && showDot) {
            prePosition = 0;
            dotList.clear();
            mDotLl.removeAllViews();

            // 定义布局参数(控制点点大小和位置)
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // 循环添加点点对象
            for (int i = 0; i < mUrlList.size(); i++) {
                ImageView imgTemp = new ImageView(mContext.get());
                if (i == 0) {
                    imgTemp.setBackgroundResource(R.drawable.banner_point_sel); // 第一个点点显示
                } else {
                    imgTemp.setBackgroundResource(R.drawable.banner_point_normal);// 其余默认的点点
                }

                // 除最后一个点点外都设置右边距
                if (i < mUrlList.size() - 1) {
                    // A single params object is shared by every dot except the last, which keeps
                    // default params and so has no 5dp right margin.
                    params.setMargins(0, 0, DensityUtil.dip2px(5, mContext.get()), 0);
                    imgTemp.setLayoutParams(params);
                }

                // 将点点作为子布局添加
                mDotLl.addView(imgTemp);
                //设置居中
                mDotLl.setGravity(dotGravity == 0 ? Gravity.CENTER : Gravity.RIGHT);

                mDotLl.setPadding(DensityUtil.dip2px(paddingLR + 10, mContext.get()), 0, DensityUtil.dip2px(paddingLR + 10, mContext.get()), DensityUtil.dip2px(8, mContext.get()));

                // 所有点点添加到集合中方面以后使用
                dotList.add(imgTemp);
            }
        }

        // A new adapter makes getCount reflect the current list and isCycleRoll, and starts with
        // an empty view cache.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        if (transFormer != null) {
            // Keeping three pages on each side alive gives the transformer neighbouring pages to
            // act on.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true, transFormer);
        }


        // 第一次进入默认值
        if (mUrlList != null && mUrlList.size() > 1) {
            // Rounding down to a multiple of the size lands on the first image far from position
            // 0, so the user can swipe backwards. For example, 3 URLs give 10003, and 10003 - 1 =
            // 10002, where 10002 % 3 = 0.
            int index = mUrlList.size() + 10000;//设置很大的值, 取整到第一张图片的位置
            mViewPager.setCurrentItem(isCycleRoll ? index - index % mUrlList.size() : 0);
        }
        // AutoRollRunnable.start() does nothing while already running, so calling build again does
        // not post a second timer.
        startRoll();
    }


    /**
     * 设置监听
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With dots off, dotList is empty and 0 > 0 fails, so no dot is touched. Otherwise the
        // virtual position is reduced modulo the dot count; for example, page 10004 with 3 dots
        // lights dot 2.
        if (mUrlList.size() > 1) {// 当有多张图片时
            if (dotList.size() > prePosition) {
                dotList.get(prePosition).setBackgroundResource(R.drawable.banner_point_normal);// 1.更改前一个位置背景换成默认的点点
                dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_point_sel);// 2.更改现在position位置背景换成选中的点点
                prePosition = position % dotList.size();// 3。在每次更换后，都重新赋值，标记记录前一个点点位置
            }
        }
    }

    private class MyAdapter extends PagerAdapter {

        /**
         * 回收的ImageView, 以便复用
         */
        private List<ImageView> imgCache = new ArrayList<>();

        @Override
        public int getCount() {
            // Without looping, the count is simply the URL count, so 0 for an empty list.
            if (!isCycleRoll) {
                return mUrlList.size() > 0 ? mUrlList.size() : 0;
            }

            // One looping image gets a single page, so it cannot be swiped or auto-rolled.
            if (mUrlList.size() == 1) {
                return  1;
            }

            return Integer.MAX_VALUE;// 无限数量, 实现循环滚动
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image;
            // Views that destroyItem recycled are reused before new ones are made.
            if (imgCache.size() > 0) {
                image = imgCache.remove(0);
            } else {
                image = new ImageView(mContext.get());
            }
            //如果图片小了，则需要指定宽高或者padding
            image.setScaleType(ImageView.ScaleType.FIT_XY);// 图片充满控件
            // Padding and the listener are reset on every call, because a recycled view still
            // carries the previous page's listener and its captured position.
            image.setPadding(DensityUtil.dip2px(paddingLR, mContext.get()),
                    0, DensityUtil.dip2px(paddingLR, mContext.get()), 0);

            image.setOnTouchListener(new OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:// 捕获到按下事件后就停止轮播
                            stopRoll();

                            // Records the view's own x within the pager, not the touch point. A
                            // tap is a down and up with the page unmoved and under 500 ms; a swipe
                            // that shifts the page changes getX.
                            downX = (int) v.getX(); // 按下时记录坐标
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        // When the ViewPager takes over a swipe, the child receives ACTION_CANCEL,
                        // and this restarts rolling.
                        case MotionEvent.ACTION_CANCEL:// 再次启动轮播
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();// 再次启动轮播
                            int touchX = (int) v.getX();
                            long upTime = System.currentTimeMillis();
                            if (downX == touchX && (upTime - downTime) < 500) {// 按下和抬起坐标相同，时间不超过0.5秒
                                if (headerViewClickListener != null && !mUrlList.isEmpty()) {
                                    // Reduces the virtual position to the real image index, e.g.
                                    // 10005 with 3 URLs reports 2.
                                    headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                                }
                            }
                            break;
                    }
                    // Returning true keeps the following MOVE, UP and CANCEL events coming to this
                    // view.
                    return true;
                }
            });

            if (mUrlList != null && mUrlList.size() > 0) {
                //设置图片url
                String imageUrl = mUrlList.get(position % mUrlList.size());
                loadImages(imageUrl, image);
            }

            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages go into imgCache for instantiateItem to reuse.
            if (object != null && object instanceof ImageView) {
                ImageView img = (ImageView) object;
                container.removeView(img);
                imgCache.add(img);//回收imaageview 以便复用
            }
        }
    }


    /**
     * The running flag makes start and stop idempotent, and run re-posts itself every DELAY_TIME
     * until stop clears the flag and removes pending posts.
     */
    private class AutoRollRunnable implements Runnable {
        private final long DELAY_TIME = 3000;// 自动轮播时差毫秒
        boolean running = false;

        /**
         * 开始轮播
         */
        public void start() {
            if (!running) {
                running = true;
                // Clears any queued post first, so only one timer is ever pending.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, DELAY_TIME);// 延时3s执行
            }
        }

        /**
         * 停止轮播
         */
        public void stop() {
            if (running) {
                mHandler.removeCallbacks(this);// 从消息队列移除runnable
                running = false;
            }
        }

        @Override
        public void run() {
            // A run reached after stop sees running false and neither advances nor re-posts.
            if (running) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }

    }

    /**
     * 停止轮播
     */
    public void stopRoll() {
        mAutoRollRunnable.stop();
    }


    /**
     * 启动轮播
     */
    public void startRoll() {
        //有多个图片并且判断自动滚动
        if (mUrlList != null && mUrlList.size() > 1 && isAutoRoll) {
            mAutoRollRunnable.start();
        }
    }

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    private void loadImages(String url, ImageView imageView) {
        // Empty URLs show the default banner directly. Others load rounded, with radius 8 and the
        // same drawable as placeholder.
        if (EmptyUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.banner_default);
        } else {
            GlideUtil.loadRoundImage(mContext.get(), url, R.drawable.banner_default, 8, imageView);
        }

    }
}
