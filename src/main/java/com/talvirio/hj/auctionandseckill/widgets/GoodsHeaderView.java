/*
 * Shows a horizontal banner of images that moves one page at a time, with a "current / total"
 * counter on top, styled from RollHeaderView XML attributes. The constructor first reads the
 * attributes. It then inflates the layout and places the counter using them, creates the adapter
 * over the shared URL list, and wires up the layout manager, snap helper and scroll listener.
 * Callers supply URLs with setImgUrlData, may add a click listener, and then call build, which
 * attaches the adapter and jumps to the start position. After that, the scroll listener refreshes
 * the counter and the inner snap helper limits each fling to one item.
 */
package com.talvirio.hj.auctionandseckill.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.adapter.BannerAdapter;
import com.talvirio.hj.ecommerce.widgets.ViewStyleSetter;
import com.talvirio.hj.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsHeaderView extends LinearLayout {

    private Context mContext;
    private TextView mNumIndicator;
    /**
     * The same list instance is handed to the adapter in initData; setImgUrlData refills it in
     * place instead of replacing the reference.
     */
    private List<String> mUrlList = new ArrayList<>();
    private BannerAdapter adapter;
    private HeaderViewClickListener headerViewClickListener;

    /**
     * A value of 0 centers the counter horizontally; any other value aligns it to the parent's
     * right edge.
     */
    private int dotGravity = 0;

    private float textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom, dotMarginBottom;

    private int mCurrentIndex;
    private RecyclerView recycler;

    public GoodsHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        new ViewStyleSetter(this);
        // Must run before initView, which places and pads the counter from these values;
        // initListener in turn needs the recycler that initView looks up.
        getAttr(attrs);
        initView();
        initData();
        initListener();
    }


    private void getAttr(AttributeSet attrs) {
        // Every attribute falls back to 0 when absent, so an unstyled view gets a centered counter
        // with no padding or bottom margin.
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.RollHeaderView);
        dotGravity = array.getInt(R.styleable.RollHeaderView_dotGravity, 0);
        textPaddingTop = array.getDimension(R.styleable.RollHeaderView_textPaddingTop, 0);
        textPaddingLeft = array.getDimension(R.styleable.RollHeaderView_textPaddingLeft, 0);
        textPaddingRight = array.getDimension(R.styleable.RollHeaderView_textPaddingRight, 0);
        textPaddingBottom = array.getDimension(R.styleable.RollHeaderView_textPaddingBottom, 0);
        dotMarginBottom = array.getDimension(R.styleable.RollHeaderView_dotBottomMargin, 0);
        array.recycle();
    }

    private void initListener() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //获取当前显示的item在一页数据中的索引
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Needs a non-empty list because the position is taken modulo its size; with 3
                // URLs, first visible position 4 gives index 1 and the text "2  /  3".
                int index = firstVisibleItemPosition % mUrlList.size();

                mNumIndicator.setText((index + 1) + "  /  " + mUrlList.size());
            }

        });

    }

    /**
     * The argument goes to getDrawable, so it must be a drawable resource id rather than a color
     * value.
     */
    public void setDotBackGround(int color) {
        mNumIndicator.setBackground(mContext.getResources().getDrawable(color));
    }

    private void initView() {
        inflate(mContext, R.layout.indicator2_banner, this);
        recycler = findViewById(R.id.recycler);
        mNumIndicator = findViewById(R.id.numIndicator);

        // The cast requires the counter's parent in indicator2_banner to be a RelativeLayout; the
        // dimension values below are truncated to whole pixels.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNumIndicator.getLayoutParams();
        params.addRule(dotGravity == 0 ? RelativeLayout.CENTER_HORIZONTAL : RelativeLayout.ALIGN_PARENT_RIGHT);
        params.bottomMargin = (int) dotMarginBottom;
        mNumIndicator.setLayoutParams(params);

        mNumIndicator.setPadding((int) textPaddingLeft, (int) textPaddingTop, (int) textPaddingRight, (int) textPaddingBottom);
    }

    private void initData() {
        adapter = new BannerAdapter(mContext, mUrlList);

    }

    public GoodsHeaderView setImgUrlData(List<String> urlList) {
        // Null or empty input is ignored and the previous URLs stay; returning this lets calls be
        // chained before build.
        if (urlList == null || urlList.size() <= 0) {
            return this;
        }
        mUrlList.clear();
        mUrlList.addAll(urlList);
        return this;
    }

    public GoodsHeaderView setOnHeaderViewClickListener(HeaderViewClickListener headerViewClickListener) {
        this.headerViewClickListener = headerViewClickListener;
        // The adapter already exists because initData runs in the constructor.
        adapter.setOnHeaderViewClickListener(headerViewClickListener);
        return this;
    }

    public void build() {
        recycler.setAdapter(adapter);
        // Starts at the position equal to the list size, which the scroll listener's modulo maps
        // to index 0; with 3 URLs, position 3 shows the first image.
        recycler.scrollToPosition(mUrlList.size());
        mNumIndicator.setText((mCurrentIndex + 1) + "  /  " + mUrlList.size());
    }

    private void loadImages(String url, ImageView imageView) {
        // Empty URLs get the default image set directly; otherwise GlideUtil loads the URL with
        // the default image passed along.
        if (EmptyUtils.isEmpty(url)) {
            imageView.setImageResource(R.mipmap.icon_default_img);
        } else {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            GlideUtil.loadRoundImage(mContext, url, R.mipmap.icon_default_img, 0, imageView);
        }
    }




    private class PagerSnapHelper extends LinearSnapHelper {
        /**
         * 限制一次 fling 最多移动一项。
         *
         * @param layoutManager 连接到此 LinearSnapHelper 的 RecyclerView 布局管理器
         * @param velocityX     x 方向移动的速度
         * @param velocityY     y 方向移动的速度
         * @return 吸附的目标位置
         */
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            // After a fast fling the stock target can be several items away; the steps below move
            // at most one item.
            final int targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            final View currentView = findSnapView(layoutManager);
            if (targetPos == RecyclerView.NO_POSITION || currentView == null) {
                return targetPos;
            }
            final int currentPosition = layoutManager.getPosition(currentView);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            // Moving backward, the step starts from the last visible item; moving forward, it
            // starts from the first; with no movement, it starts from the current position. For
            // example, current 5, first 5, last 6 and target 8 gives 5, then 6; target 2 with
            // first 4 and last 5 gives 5, then 4.
            int currentIndex = last;
            if (targetPos >= currentPosition) {
                if (targetPos > currentPosition) {
                    currentIndex = first;
                } else {
                    currentIndex = currentPosition;
                }
            }
            if (targetPos < currentIndex) {
                currentIndex--;
            } else if (targetPos > currentIndex) {
                currentIndex++;
            }
            return currentIndex;
        }
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 and becomes 5.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }


    /**
     * The listener is stored here and passed to the adapter by setOnHeaderViewClickListener.
     */
    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }
}
