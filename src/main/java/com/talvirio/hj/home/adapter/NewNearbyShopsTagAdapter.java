/*
 * Shows shop filter tags like NearbyShopsTagAdapter. The width is set so four tags fit across the
 * screen, the name comes from the entity, and the selected or unselected style follows the tag's
 * select flag. In addition it holds an adapterPosition value that callers can set and read. That
 * value is only stored and returned here and does not affect binding. Width and margin are
 * computed once in the constructor; each bind applies them as fresh margin layout params.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DensityUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ResUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.NearbyShopsTagEntity;

import java.util.List;

/**
 * 排序筛选 - 商家筛选
 */

public class NewNearbyShopsTagAdapter extends BaseQuickAdapter<NearbyShopsTagEntity, BaseViewHolder> {

    /**
     * Only stored and returned by the accessors below. Nothing in this class reads it while
     * binding.
     */
    private int adapterPosition;

    private int sortTypeMargin;
    private int sortTypeWidth;

    /**
     * Returns the last value passed to setAdapterPosition, or 0 if it was never set.
     */
    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * The per-tag width is (screen width - dp_30 - dp_16) / 4 pixels. The cast covers the
     * subtraction and integer division follows, so a 1080 px screen with 90 and 48 px insets gives
     * 235 px.
     */
    public NewNearbyShopsTagAdapter(int layoutResId, @Nullable List<NearbyShopsTagEntity> data, Context context) {
        super(layoutResId, data);
        int screenWidth = DensityUtil.getWidthPixels(context);
        sortTypeMargin = (int) context.getResources().getDimension(R.dimen.dp_4);
        sortTypeWidth = (int) (screenWidth - context.getResources().getDimension(R.dimen.dp_30) - context.getResources().getDimension(R.dimen.dp_16)) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyShopsTagEntity item) {
        bindShopTypeTag(helper, item);
    }

    /**
     * Applies new margin params with the fixed width and dp_4 start and end margins on every bind.
     * checkStringNull keeps a null name from being shown directly.
     */
    protected void bindShopTypeTag(BaseViewHolder baseViewHolder, NearbyShopsTagEntity tag) {
        //商家筛选标签
        TextView tvShopType = baseViewHolder.getView(R.id.tv_shop_type);
        tvShopType.setText(EmptyUtils.checkStringNull(tag.getName()));

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(sortTypeWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mlp.setMarginStart(sortTypeMargin);
        mlp.setMarginEnd(sortTypeMargin);
        tvShopType.setLayoutParams(mlp);

        // Both branches set the background and the text color, so a recycled tag view always
        // matches its current select flag.
        if (tag.isSelect()) {
            tvShopType.setBackground(ResUtils.getDrawable(mContext, R.drawable.shape_shop_sec_type_check_bg_r4_stroke_5172e6));
            tvShopType.setTextColor(ResUtils.getColor(mContext, R.color.color_ff5172e6));
        } else {
            tvShopType.setBackground(ResUtils.getDrawable(mContext, R.drawable.shape_shop_sec_type_uncheck_bg_r4_stroke_e6ecf1));
            tvShopType.setTextColor(ResUtils.getColor(mContext, R.color.color_ff444655));
        }
    }
}
