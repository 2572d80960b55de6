/*
 * Displays a sectioned list of hot categories in which header rows and picture rows use different
 * bindings. Header rows go through convertHeader to bindTitleAndMore, which sets the title and
 * chooses between a back view and a change-batch view. Content rows go through convert to
 * bindPictureByType, which picks one of two layouts by item type. Clicks on the change-batch view
 * are forwarded to a listener supplied through setChangeBatchClickListener.
 */
package com.talvirio.hj.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.base.adapter.BaseSectionMultiItemQuickAdapter;
import com.alvilia.library.base.adapter.entity.SectionMultiEntity;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.HotSortMultipleItem;

import java.util.List;

public class HotSortAdapter extends BaseSectionMultiItemQuickAdapter {
    private Context mContext;

    /**
     * Receives the tapped change-batch TextView, for example so the caller can update it.
     */
    public interface ChangeBatchClickListener {
        void onChangeBatchClickListener(TextView tv);
    }

    public HotSortAdapter(int layoutResId, List<HotSortMultipleItem> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        // These type ids must match what getItemType() returns. bindPictureByType switches on the
        // same two constants.
        this.addItemType(HotSortMultipleItem.IMAGE_TEXT_ONE, R.layout.item_image_text_one);
        this.addItemType(HotSortMultipleItem.IMAGE_TEXT_TWO, R.layout.item_image_text_two);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionMultiEntity item) {
        //标题与更多
        bindTitleAndMore(helper, (HotSortMultipleItem) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        //绑定图片
        bindPictureByType(helper, (HotSortMultipleItem) item);
    }


    protected void bindTitleAndMore(BaseViewHolder helper, HotSortMultipleItem data) {
        TextView titleView = helper.getView(R.id.tv_title);
        // header is the section title taken from the header item.
        titleView.setText(data.header);
        // Clears all margins on the title each time a header row is bound.
        ViewUtils.margin(titleView, 0, 0, 0, 0);
        // Rows with more content swap the back view for the change-batch view; all other headers
        // show only the back view.
        if (data.isMore()) {
            helper.setVisible(R.id.tv_home_back, false);
            final TextView changeBatchView = helper.getView(R.id.tv_change_batch);
            helper.setVisible(R.id.tv_change_batch, data.isMore());
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks. While none is set, clicks do nothing.
            changeBatchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeBatchClickListener != null) {
                        changeBatchClickListener.onChangeBatchClickListener(changeBatchView);
                    }
                }
            });
        } else {
            helper.setVisible(R.id.tv_home_back, true);
            helper.setVisible(R.id.tv_change_batch, false);
        }
    }

    protected void bindPictureByType(BaseViewHolder helper, HotSortMultipleItem item) {

        // An item whose type matches neither constant is left unbound.
        switch (item.getItemType()) {
            case HotSortMultipleItem.IMAGE_TEXT_ONE:
                ImageView pictureView = helper.getView(R.id.hot_sort_picture_one);
                // The large placeholder image is used while loading or when the picture is empty.
                GlideUtil.into(mContext, StrUtils.filterEmpty(item.getHotLabelEntity().getPicName()), pictureView, R.drawable.icon_hot_big);
                helper.setText(R.id.tv_goods_limit_count_one, StrUtils.filterEmpty(item.getHotLabelEntity().getName()));
                break;
            case HotSortMultipleItem.IMAGE_TEXT_TWO:
                pictureView = helper.getView(R.id.hot_sort_picture_two);
                GlideUtil.into(mContext, StrUtils.filterEmpty(item.getHotLabelEntity().getPicName()), pictureView, R.drawable.icon_hot_small);
                helper.setText(R.id.tv_goods_limit_count_two, StrUtils.filterEmpty(item.getHotLabelEntity().getName()));
                break;
        }
    }

    /**
     * May stay null; the click handler checks for null before calling it.
     */
    private ChangeBatchClickListener changeBatchClickListener;

    public void setChangeBatchClickListener(ChangeBatchClickListener changeBatchClickListener) {
        this.changeBatchClickListener = changeBatchClickListener;
    }
}
