/*
 * Binds recommended shop entries into a quick-adapter list: the shop picture through GlideUtil
 * with a fallback drawable, the shop name, and one label tag. The label text is split into a list,
 * and only its first entry is shown in the TagFlowLayout. The layout is hidden when no label comes
 * out of the split.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.flowlayout.FlowLayout;
import com.alvilia.library.widgets.flowlayout.TagAdapter;
import com.alvilia.library.widgets.flowlayout.TagFlowLayout;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.NewSellEntity;

import java.util.Collections;
import java.util.List;

/**
 * Uses the raw BaseQuickAdapter type, so every item is cast in convert.
 */
public class NewRecommendItemAdapter extends BaseQuickAdapter {

    public NewRecommendItemAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be a NewSellEntity, or this cast throws
        // ClassCastException.
        bindRecommendItem(helper, (NewSellEntity) item);
    }

    protected void bindRecommendItem(BaseViewHolder baseViewHolder, NewSellEntity newSellEntity) {
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_eat_icon);
        // The picture URL is passed through filterEmpty, and icon_eat_sell is the drawable
        // GlideUtil receives for this image.
        GlideUtil.into(mContext, StrUtils.filterEmpty(newSellEntity.getSellPic()), ivIcon, R.drawable.icon_eat_sell);

        baseViewHolder.setText(R.id.iv_eat_name, StrUtils.filterEmpty(newSellEntity.getSellName()));

        // The raw label text is run through filterEmpty before splitString turns it into the list
        // of labels.
        List<String> sellLabels = StrUtils.splitString(StrUtils.filterEmpty(newSellEntity.getSellLabel()));
        TagFlowLayout tagLayout = baseViewHolder.getView(R.id.tfl_home_activities);
        // The tag layout is GONE when splitting yields no labels. In that case the adapter from an
        // earlier bind is left in place but hidden.
        tagLayout.setVisibility(sellLabels.size() > 0 ? View.VISIBLE : View.GONE);
        if (sellLabels != null && sellLabels.size() > 0) {
            String label = sellLabels.get(0);
            // Only the first label is shown, wrapped in a one-item list. A new TagAdapter is
            // created on each bind, so a recycled row does not keep an old label.
            tagLayout.setAdapter(new TagAdapter<String>(Collections.singletonList(label)) {
                @Override
                public View getView(FlowLayout parent, int position, String sellLabel) {
                    TextView tabActive;
                    tabActive = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_shop_new_recommend_tab_textview_layout, tagLayout, false);
                    tabActive.setText(StrUtils.filterEmpty(sellLabel));
                    return tabActive;
                }
            });
        }
    }


}
