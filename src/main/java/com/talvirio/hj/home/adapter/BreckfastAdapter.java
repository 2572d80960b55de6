/*
 * Fills a sectioned breakfast list whose entries are all BreckfastMultipleItem. Header rows show
 * the title with a left margin and a switch area shown only when the item says there is more; a
 * tap on its button reaches the adapter's child-click listener. Item rows show a rounded picture
 * whose height follows its measured width.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.BreckfastMultipleItem;

import java.util.List;

public class BreckfastAdapter extends BaseSectionQuickAdapter {
    private Context mContext;
    public BreckfastAdapter(int layoutResId, int sectionHeadResId, List<BreckfastMultipleItem> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
         // Both header and item rows are cast to BreckfastMultipleItem, so data of any other type
         // fails here with ClassCastException.
         bindHeader(helper, (BreckfastMultipleItem) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindIcon(helper, (BreckfastMultipleItem) item);

    }
    protected void bindHeader(BaseViewHolder helper, BreckfastMultipleItem item) {

        TextView tvTitle = helper.getView(R.id.tv_title);

        tvTitle.setText(item.header);
        ViewUtils.margin(tvTitle, 15,0,0,0);

        helper.setVisible(R.id.ll_switch, item.isMore());
        helper.addOnClickListener(R.id.btn_sb);
    }

    protected void bindIcon(BaseViewHolder helper, BreckfastMultipleItem item) {
        ImageView imgType =helper.getView(R.id.iv_type_icon);
        // the height depends on the measured width, so wait for layout
        imgType.post(() -> {
            ViewGroup.LayoutParams params = imgType.getLayoutParams();
            // The width is only known after layout, hence the post; a 300-pixel-wide image gets
            // 300 × 0.49 = 147 pixels of height. The picture loads after resizing, with corner
            // value 4 and breakfast_default as the placeholder.
            params.height = (int) (imgType.getWidth() * 0.49f);
            imgType.setLayoutParams(params);
            GlideUtil.loadRoundImage(mContext, item.getBreakfastEntity().getPicName(), R.drawable.breakfast_default, 4, imgType);
        });

    }
}
