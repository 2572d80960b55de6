/*
 * Lays out up to nine image views in a grid of square cells. setUrlList turns the input into url
 * strings, rebuilds one child per url and sets the column count, which onMeasure and onLayout then
 * read together with cellSize. A click on a child hands its position, its url and a copy of the
 * list to openGallery. Subclasses supply openGallery and loadImage.
 */
package com.talvirio.hj.widgets.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvirio.hj.found.data.bean.PicUrlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures in a grid: one picture at two thirds of the width, four as two by two,
 * any other number in rows of three square cells. A tap opens the gallery at that picture.
 * Subclasses load the pictures and open the gallery.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    protected Context mContext;
    /**
     * 4 dp in pixels, used both between columns and between rows.
     */
    private final int spacing;
    private final ArrayList<String> urlList = new ArrayList<>();
    /**
     * Set only in setUrlList; measuring and layout both depend on it.
     */
    private int columns;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The pictures, as url strings or PicUrlBean items.
     */
    public void setUrlList(List<?> list) {
        urlList.clear();
        if (list != null) {
            for (Object item : list) {
                if (urlList.size() == MAX_COUNT) {
                    break;
                }
                // PicUrlBean items give their picUrl; anything else goes through String.valueOf,
                // so a null item becomes the text null.
                urlList.add(item instanceof PicUrlBean ? ((PicUrlBean) item).getPicUrl() : String.valueOf(item));
            }
        }
        removeAllViews();
        // Picture counts map to columns as follows: 0 or 1 give 1, 2 gives 2, 3 gives 3, 4 gives
        // 2, and 5 to 9 give 3.
        columns = urlList.size() == 4 ? 2 : Math.min(3, Math.max(1, urlList.size()));
        for (int i = 0; i < urlList.size(); i++) {
            final int position = i;
            RatioImageView imageView = new RatioImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The copied list gives the gallery its own snapshot of the urls.
            imageView.setOnClickListener(v -> openGallery(position, urlList.get(position), new ArrayList<>(urlList)));
            addView(imageView);
            loadImage(imageView, urlList.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        // Rows are rounded up: 5 pictures in 3 columns give 2 rows.
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // At width 300 and spacing 12, the cell is (300 - 24) / 3 = 92, so 2 rows are 2 * 92 + 12
        // = 196 high.
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing);
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // A single picture gets two thirds of the width. Every other count, including the two
            // by two case, uses a third of the width less spacing.
            return width * 2 / 3;
        }
        return (width - 2 * spacing) / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = column * (cell + spacing);
            int top = row * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    protected abstract void openGallery(int position, String url, ArrayList<String> urlList);

    protected abstract void loadImage(RatioImageView imageView, String url);
}
