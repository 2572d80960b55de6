/*
 * Lays out category labels as fixed-width cells. The cell width is computed once, when the adapter
 * is built, as a quarter of the screen width after two fixed dimensions are subtracted. Every
 * bound label gets that width, and names longer than four characters are cut short with "...".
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
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.home.data.entity.LabelEntity;

import java.util.List;

public class StoreEatAdapter extends BaseQuickAdapter {
    private Context mContext;
    private int sortTypeWidth;
    private int sortTypeMargin;

    public StoreEatAdapter(int layoutResId, @Nullable List<LabelEntity> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        int screenWidth = DensityUtil.getWidthPixels(mContext);
        sortTypeMargin = (int) mContext.getResources().getDimension(R.dimen.dp_6);
        // Worked example: if the screen is 1080 px, dp_60 resolves to 180 px and dp_24 to 72 px,
        // then (1080 - 180 - 72) / 4 = 207 px per cell. The value is not recomputed if the screen
        // width changes later.
        sortTypeWidth = (int) ((screenWidth - mContext.getResources().getDimension(R.dimen.dp_60) -
                mContext.getResources().getDimension(R.dimen.dp_24)) / 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LabelEntity labelEntity = (LabelEntity) item;
        bindEatLabel(helper, labelEntity);
    }

    protected void bindEatLabel(BaseViewHolder helper, LabelEntity labelEntity) {
        TextView tv_store_eat_type = helper.getView(R.id.tv_store_eat_type);
        if (!StrUtils.isEmpty(labelEntity.getName())) {
            //控制标题在4个字
            if (labelEntity.getName().length() > 4) {
                tv_store_eat_type.setText(EmptyUtils.
                        checkStringNull(labelEntity.getName().substring(0, 4) + "..."));
            } else {
                tv_store_eat_type.setText(EmptyUtils.checkStringNull(labelEntity.getName()));
            }
        }

        // A fresh MarginLayoutParams is built on every bind: the width is the precomputed cell
        // width and the height wraps content. Its margins start at zero, so it replaces any
        // margins the view had from its layout.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(sortTypeWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_store_eat_type.setLayoutParams(lp);
    }
}
