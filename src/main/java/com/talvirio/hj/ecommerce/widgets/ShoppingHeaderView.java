/*
 * Shows a swipeable image banner with optional position dots, auto-advancing every three seconds
 * and optionally looping endlessly. XML attributes set the starting options, and the chained
 * setters can change them. The page images and dots are created only when build() runs, so
 * setImgUrlData and the other setters must come before it. The pager's selection callback moves
 * the highlighted dot, and a Handler-driven runnable advances the page. Touching an image pauses
 * the rolling, and a short tap reports the real image index to the click listener.
 */
package com.talvirio.hj.ecommerce.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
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

public class ShoppingHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private LinearLayout mDotLl;

    private float paddingLR = 0;
    private boolean isAutoRoll = true;
    private boolean isCycleRoll = true;
    private boolean showDot = true;
    private int dotGravity = 0;
    private int radio = 12 ;
    private List<ImageView> dotList=null;

    private MyAdapter mAdapter = null;
    private Handler mHandler = null;

    private ViewPager.PageTransformer transFormer;
    private AutoRollRunnable mAutoRollRunnable = null;
    private HeaderViewClickListener headerViewClickListener ;
    private Context mContext;
    private List<String> mUrlList = new ArrayList<>();
    private int prePosition = 0;


    public ShoppingHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public ShoppingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The corner radius is applied before the XML attributes are read, so it always uses the
        // field's default of 12 dp. At density 2.0 that gives 24 px, and only on API 21 or later.
        setRadio(radio);
        getAttr(attrs);
        initView();
        initData();
        initListener();
    }



    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    public void setRadio(int radio) {
        ViewStyleSetter setter = new ViewStyleSetter(this);
        if (Build.VERSION.SDK_INT >= 21) {
            setter.setRound(dpToPx(radio));
        }
    }

    private void getAttr(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        // TypedArray indices are positions in the RollHeaderView styleable array, not attribute
        // ids.
        isAutoRoll = typedArray.getBoolean(R.styleable.RollHeaderView_autoRoll, true);
        isCycleRoll = typedArray.getBoolean(R.styleable.RollHeaderView_loopRoll, true);
        showDot = typedArray.getBoolean(R.styleable.RollHeaderView_showDot, true);
        // getDimension returns pixels, so dividing by density turns the value back into dp. For
        // example, 8dp at density 3 gives 24px / 3 = 8. The padding stays in dp so it can later go
        // through DensityUtil.dip2px.
        paddingLR = typedArray.getDimension(R.styleable.RollHeaderView_paddingLR, 0f) / mContext.getResources().getDisplayMetrics().density;
        dotGravity = typedArray.getInt(R.styleable.RollHeaderView_dotGravity, 0);
        // This must run after autoRoll has been read, because a non-looping banner forces auto
        // roll off whatever the XML said.
        setCycleRoll(isCycleRoll);
        typedArray.recycle();
    }

    public ShoppingHeaderView setCycleRoll(boolean isCycle) {
        this.isCycleRoll = isCycle;
        if (!isCycle) {
            // Calling setAutoRoll(true) after this turns auto roll back on, so the order of the
            // setters matters.
            this.isAutoRoll = false;
        }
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
        // Removing the pending callback keeps the Handler from advancing a pager that is no longer
        // on screen.
        stopRoll();
    }

    private void initData() {
        dotList = new ArrayList<>();
        mAutoRollRunnable = new AutoRollRunnable();
        mHandler = new Handler();
        mAdapter = new MyAdapter();
    }

    public ShoppingHeaderView setImgUrlData(List<String> list) {
        // A null or empty list is ignored, and the previous URLs are kept.
        if(list != null && list.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(list);
        }
        return this;
    }

    public ShoppingHeaderView setPageTransformer(ViewPager.PageTransformer transFormer) {
        this.transFormer = transFormer;
        return this;
    }

    public ShoppingHeaderView setAutoRoll(boolean isAuto) {
        this.isAutoRoll = isAuto;
        return this;
    }

    public ShoppingHeaderView showDot(boolean showDot) {
        this.showDot = showDot;
        return this;
    }

    public ShoppingHeaderView setLRPadding(float padding) {
        this.paddingLR = padding;
        return this;
    }

    public ShoppingHeaderView setOnHeaderViewClickListener(HeaderViewClickListener clickListener) {
        this.headerViewClickListener = clickListener;
        return this;
    }

    public void build() {
        // Dots are built only for two or more images when showDot is on. Otherwise dotList stays
        // as it was, and onPageSelected's size check guards against that.
        if(!mUrlList.isEmpty() && mUrlList.size() > 1 && showDot) {
            // This resets the dot index so that the first dot, highlighted below, matches the page
            // that build selects.
            prePosition = 0;
            dotList.clear();
            mDotLl.removeAllViews();
            LinearLayout.LayoutParams lp;
            lp = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            for(int i=0; i<mUrlList.size(); i++) {
                ImageView view = new ImageView(mContext);
                if(i == 0) {
                    view.setBackgroundResource(R.drawable.banner_welfare_point_sel);
                } else {
                    view.setBackgroundResource(R.drawable.banner_welfare_point_normal);
                }
                // The same params object is shared by every dot except the last one. The last dot
                // is added without params, so it gets no trailing margin.
                if(i < (mUrlList.size()-1) ) {
                    lp.setMargins(0,0, DensityUtil.dip2px(1f,mContext),0);
                    view.setLayoutParams(lp);
                }
                mDotLl.addView(view);
                mDotLl.setGravity(dotGravity == 0 ? Gravity.CENTER : Gravity.RIGHT);
                mDotLl.setPadding(DensityUtil.dip2px(paddingLR+3,mContext), 0 ,DensityUtil.dip2px(paddingLR+3,mContext), DensityUtil.dip2px(1f,mContext));
                dotList.add(view);
            }
        }

        // A fresh adapter makes the pager rebuild its pages from the current URL list and
        // isCycleRoll.
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        if(transFormer != null) {
            // Keeping three pages on each side alive gives a transformer neighbouring views to
            // animate.
            mViewPager.setOffscreenPageLimit(3);
            mViewPager.setPageTransformer(true,transFormer);
        }

        if(mUrlList != null && mUrlList.size() > 1) {
            // Start far from zero on the first image so a cyclic pager can scroll both ways
            int nowPage = 10000 + mUrlList.size();
            // Since (10000 + size) % size equals 10000 % size, the result is a multiple of size.
            // For 3 images, 10003 - 1 = 10002, and 10002 % 3 = 0.
            mViewPager.setCurrentItem(isCycleRoll ? nowPage - (nowPage % mUrlList.size()) : 0);
        }

        startRoll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // prePosition is always taken modulo the dot count. The size check skips dot updates when
        // no dots were built.
        if(mUrlList.size() > 1 && dotList.size() > prePosition){
            dotList.get(prePosition).setBackgroundResource(R.drawable.banner_welfare_point_normal);
            // Adapter positions can be huge in loop mode, so they are folded onto a dot index.
            // With 3 dots, position 10004 selects dot 2.
            dotList.get(position % dotList.size()).setBackgroundResource(R.drawable.banner_welfare_point_sel);
            prePosition = position % dotList.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class AutoRollRunnable implements Runnable {
        /**
         * This delay is the wait before the first step and the gap between each later step.
         */
        private final long DELAY_TIME = 3000;
        /**
         * This flag keeps start from posting a second chain of callbacks, and it lets run stop
         * re-posting after stop.
         */
        boolean started = false;

        public void start() {
            if(!started) {
                started = true;
                // Clearing first means that at most one copy of this runnable is ever queued.
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this,DELAY_TIME);
            }
        }

        public void stop() {
            if(started) {
                mHandler.removeCallbacks(this);
                this.started = false;
            }
        }

        @Override
        public void run() {
            if(started) {
                // Each tick moves one page forward. In a non-looping pager, ViewPager does not
                // move past the last page.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                // The runnable re-posts itself, so it keeps rolling until stop clears started and
                // removes the callback.
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    }

    public void stopRoll() {
        mAutoRollRunnable.stop();
    }

    public void startRoll() {
        // Rolling is pointless with fewer than two images, and it is skipped when auto roll is
        // off.
        if(mUrlList != null && mUrlList.size() > 1 && isAutoRoll) {
            mAutoRollRunnable.start();
        }
    }

    private class MyAdapter extends PagerAdapter {
        /**
         * Views from destroyItem are kept here and reused by instantiateItem, so paging does not
         * keep creating new ImageViews.
         */
        private List<ImageView> imgCache = new ArrayList<>();
        @Override
        public int getCount() {
            // Looping with two or more images reports Integer.MAX_VALUE pages, and every use of
            // position wraps it with modulo. With zero or one image, or without looping, the count
            // is the list size.
            return isCycleRoll ? (mUrlList.size() <= 1 ? mUrlList.size() : Integer.MAX_VALUE) : (mUrlList.size() > 0 ? mUrlList.size() : 0);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView;
            if(imgCache.size() > 0) {
                imageView = imgCache.remove(0);
            } else {
                imageView = new ImageView(mContext);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The padding is set again on every bind because a recycled view may still carry
            // padding from before a setLRPadding change.
            imageView.setPadding(DensityUtil.dip2px(paddingLR,mContext), 0 ,DensityUtil.dip2px(paddingLR,mContext), 0);
            imageView.setOnTouchListener(new OnTouchListener() {
                private int downX = 0;
                private long downTime = 0;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Auto roll pauses while a finger is down and resumes on up or cancel.
                            stopRoll();
                            // v.getX() is the view's position in its parent, not the touch point.
                            // A swipe that shifts the page changes it, but a tap in place does
                            // not.
                            downX = (int)v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            startRoll();
                            break;
                        case MotionEvent.ACTION_UP:
                            startRoll();
                            int endX = (int)v.getX();
                            long endTime = System.currentTimeMillis();
                            // A click needs the view not to have moved and the press to last under
                            // 500 ms. The index is wrapped back into the URL list.
                            if(downX == endX && endTime - downTime < 500 && headerViewClickListener != null) {
                                headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                            }
                        default:
                            break;
                    }
                    // Returning true consumes the touch so the ImageView receives the later UP and
                    // CANCEL events.
                    return true;
                }
            });

            if(mUrlList!=null&&mUrlList.size()>0) {
                String imgUrl = mUrlList.get(position % mUrlList.size());
                loadImages(imgUrl, imageView);
            }

            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only ImageViews are removed and cached, since instantiateItem returns nothing else.
            if(object!=null&&object instanceof ImageView){
                ImageView view= (ImageView) object;
                container.removeView(view);
                imgCache.add(view);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void loadImages(String url, ImageView view) {
        // An empty URL shows the placeholder directly. Otherwise Glide loads the image with that
        // placeholder and a corner value of 12.
        if(EmptyUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.icon_banner_search_malls);
        } else {
            GlideUtil.loadRoundImage(mContext,url,R.mipmap.icon_banner_search_malls, 12, view);
        }
    }

    public interface HeaderViewClickListener{
        void HeaderViewClick(int position);
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // This rounds dp times density, so 12 dp at density 2.75 gives 33 px.
        return Math.round(dp * (displayMetrics.density));
    }

}
