/*
 * Shows a swipeable strip of images loaded from URLs, with a text counter such as "2  /  5" over
 * it, and reports taps on a page to a listener. The constructor reads styled attributes, inflates
 * the layout and registers the view as its own page-change listener. Callers then chain
 * setImgUrlData, setPageTransformer and setOnHeaderViewClickListener, and finish with build, which
 * attaches a fresh adapter and writes the first counter text. MyAdapter maps pager positions to
 * list indexes with a modulo, reuses the page views it removed, and loads each image through
 * loadImages. onPageSelected keeps mCurrentIndex and the counter in step with the visible page.
 */
package com.talvirio.hj.ecommerce.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager mViewPager;
    private TextView mNumIndicator;
    private ViewPager.PageTransformer transFormer;
    private MyAdapter mAdapter = null;
 
    /**
     * Switches MyAdapter.getCount between a finite page count and an effectively endless one. It
     * starts false.
     */
    private boolean isCycleRoll = false;
  
    /**
     * Zero-based index of the page on screen, set by build and onPageSelected. The counter shows
     * it plus one.
     */
    private int mCurrentIndex;
    /**
     * setImgUrlData replaces the contents only with a non-empty list. Once filled, the list never
     * becomes empty again, so the modulo by its size in the adapter never divides by zero.
     */
    private List<String> mUrlList = new ArrayList<>();
    private HeaderViewClickListener headerViewClickListener;
    private int dotGravity = 0;
    private float textPaddingTop;
    private float textPaddingLeft;
    private float textPaddingRight;
    private float textPaddingBottom;
    private float dotMarginBottom;

    public GoodsHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        new ViewStyleSetter(this);
        // getAttr must run before initView, because initView reads dotGravity, the text paddings
        // and dotMarginBottom to place the counter.
        getAttr(attrs);
        initView();
        initData();
        initListener();
    }
    private void getAttr(AttributeSet attrs) {
        // Each dimension defaults to 0, as does dotGravity, when the attribute is absent. recycle
        // releases the TypedArray after the values have been copied into fields.
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        dotGravity  = ta.getInt(R.styleable.RollHeaderView_dotGravity, 0);
        textPaddingTop = ta.getDimension(R.styleable.RollHeaderView_textPaddingTop, 0);
        textPaddingLeft = ta.getDimension(R.styleable.RollHeaderView_textPaddingLeft, 0);
        textPaddingRight = ta.getDimension(R.styleable.RollHeaderView_textPaddingRight, 0);
        textPaddingBottom = ta.getDimension(R.styleable.RollHeaderView_textPaddingBottom, 0);
        dotMarginBottom = ta.getDimension(R.styleable.RollHeaderView_dotBottomMargin, 0);
        ta.recycle();
    }
    private void initListener() {
        mViewPager.addOnPageChangeListener(this);
    }

    public void setDotBackGround( int backgroundId ){
        mNumIndicator.setBackground( mContext.getResources().getDrawable( backgroundId ) );
    }

    private void initView() {
        View.inflate(mContext, R.layout.indicator_banner, this);
        mViewPager = findViewById(R.id.bannerViewPager);
        mNumIndicator = findViewById(R.id.numIndicator);
        /*dotGravity = 0 at center; dotGravity != 0 at right*/
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNumIndicator.getLayoutParams();
        // The cast just above requires numIndicator's parent in indicator_banner to be a
        // RelativeLayout; any other parent makes it throw ClassCastException.
        params.addRule(dotGravity == 0 ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = (int) dotMarginBottom;
        mNumIndicator.setLayoutParams(params);
        // The float pixel sizes from getAttr are cast to int, which drops the fraction, so a
        // padding of 12.7 px becomes 12 px.
        mNumIndicator.setPadding(((int) textPaddingLeft), ((int) textPaddingTop), ((int) textPaddingRight), ((int) textPaddingBottom));
        
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void initData() {
        // build replaces this adapter with a new one before any adapter is attached, so the pager
        // shows no pages until build runs.
        mAdapter = new MyAdapter();
    }


    /**
     * 图片URL
     *
     * @param list
     * @return
     */
    public GoodsHeaderView setImgUrlData(List<String> list) {
        // A null or empty list leaves the previous URLs in place. The pager sees a new list only
        // after build, because the adapter is not notified here.
        if (list != null && list.size() > 0) {
            mUrlList.clear();
            mUrlList.addAll(list);
        }
        return this;
    }

    /**
     * 切换动画
     *
     * @param transFormer
     * @return
     */
    public GoodsHeaderView setPageTransformer(ViewPager.PageTransformer transFormer) {
        this.transFormer = transFormer;
        return this;
    }





    /**
     * 点击事件
     *
     * @param listener
     * @return
     */
    public GoodsHeaderView setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.headerViewClickListener = listener;
        return this;
    }

    /**
     * Call build after the setters. The counter is written from the list size at this moment, so
     * three URLs give "1  /  3".
     */
    public void build() {
        // 初始化适配器
        mAdapter = new MyAdapter();
        mViewPager.setAdapter(mAdapter);
        // 设置切换动画
        if (transFormer != null) {
            // The limit of 5 is set only when a transformer is given, and it keeps up to five
            // pages on each side of the current one instantiated.
            mViewPager.setOffscreenPageLimit(5);
            mViewPager.setPageTransformer(true, transFormer);
        }
        mCurrentIndex = 0;
        mNumIndicator.setText((mCurrentIndex+1) + "  /  " + mUrlList.size());

        // 设置默认滚动位置
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onPageSelected(int position) {
        // Without cycling, pager positions equal list indexes, so selecting position 2 of 4 images
        // shows "3  /  4".
        mCurrentIndex = position;
        mNumIndicator.setText((mCurrentIndex+1) + "  /  " +mUrlList.size() );
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface HeaderViewClickListener {

        void HeaderViewClick(int position);
    }


    /**
     * Serves one ImageView per page; the view itself is the key object. Views move between
     * destroyItem and instantiateItem through imgCache.
     */
    private class MyAdapter extends PagerAdapter {
        // 缓存已移除的ImageView以便复用
        private List<ImageView> imgCache = new ArrayList<>();

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Without cycling, the count is the URL count, and 0 when the list is empty. With
            // cycling, a single image stays one page, and more images report Integer.MAX_VALUE, so
            // positions must be folded back with a modulo.
            if (!isCycleRoll) {
                return mUrlList.size() > 0 ? mUrlList.size() : 0 ;
            } else {
                return mUrlList.size() == 1 ? 1 : Integer.MAX_VALUE;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            // Views are taken from the front of the cache. Each reuse gets a new touch listener
            // that replaces the old one, so the captured position always belongs to the page being
            // built.
            if (imgCache.size() > 0) {
                imageView = imgCache.remove(0);
            } else {
                imageView = new ImageView(mContext);
            }
            // 设置参数
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         
            imageView.setOnTouchListener(new OnTouchListener() {

                private int downX = 0;
                private long downTime = 0L;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                          
                            // v.getX() is the page view's x position within its parent, not the
                            // finger's coordinate, so the check below compares the view's position
                            // at down and at up.
                            downX = (int) v.getX();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_UP:
                           
                            int upX = (int) v.getX();
                            long upTime = System.currentTimeMillis();
                            // A tap is an up at the same view x as the down, less than 500 ms
                            // later: down at 0 ms and up at 320 ms counts, up at 600 ms does not.
                            // The listener gets a list index, so position 7 with 3 images reports
                            // 1.
                            if (downX == upX && upTime - downTime < 500) {
                                if (headerViewClickListener != null) {
                                    headerViewClickListener.HeaderViewClick(position % mUrlList.size());
                                }
                            }
                            break;
                    }
                    // Returning true consumes every event delivered to the page view, including
                    // the actions the switch ignores.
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
            // The cache has no size bound; it grows by one for each destroyed page that has not
            // yet been reused.
            if (object != null && object instanceof ImageView) {
                ImageView imageView = (ImageView) object;
                container.removeView(imageView);
                imgCache.add(imageView);
            }
        }
    }

    private void loadImages(String url, ImageView iv) {
        // A URL that EmptyUtils reports as empty shows the local icon_default_img at once. Any
        // other URL is handed to GlideUtil.loadRoundImage with banner_default and 0 passed
        // alongside.
        if (EmptyUtils.isEmpty(url)) {
            iv.setImageResource(R.mipmap.icon_default_img);
        } else {
            GlideUtil.loadRoundImage(mContext, url, R.drawable.banner_default, 0, iv);
        }
    }

    public int dpToPx(int dp) {
        // Example: 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }


    /**
     * Both points are in this view's coordinates and persist across the events of a gesture;
     * downPoint changes only on a down.
     */
    PointF downPoint = new PointF(); // 记录按下时的位置
    PointF currentPoint = new PointF(); // 记录当前的位置

    /**
     * As a ViewGroup's onTouchEvent, this runs only for gestures whose down no child consumed. It
     * blocks the parent from intercepting at the down, then releases it once a move is mostly
     * horizontal, or on cancel. Mostly vertical moves change nothing, so the parent stays blocked
     * for the rest of that gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 如果按下
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            // 通知父组件不要拦截该组件的事件传递
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE){ // 手指移动时
            // Differences are truncated to whole pixels. Example: down at (100, 50) and a move to
            // (60, 55) give dx -40 and dy 5, so the parent may intercept again.
            int dx = (int) (currentPoint.x - downPoint.x);
            int dy = (int) (currentPoint.y - downPoint.y);
            if (Math.abs(dx) > Math.abs(dy)){ // 只在x轴滑动
                if (dx > 0){ // 如果是向右滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dx < 0) { // 如果是向左滑
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else { // 只在y轴滑动
                if (Math.abs(dx) > Math.abs(dy)){
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

}
