/*
 * Binds ShareListResp items into rows showing a circular avatar loaded through Glide with the
 * shared post-list options, the user name, an optional level badge and the creation time from
 * DateUtils.getDateToHH.
 */
package com.talvirio.hj.found.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.resp.ShareListResp;
import com.talvirio.hj.glide.GlideOptionsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostRepeatAdapter extends BaseQuickAdapter {

    private final RequestOptions mRequestOptions = GlideOptionsUtil.postListOptions();

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Casts each item to ShareListResp, so the list must hold only that type or a
        // ClassCastException is thrown.
        convertShare(holder, (ShareListResp) item);
    }

    public PostRepeatAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void convertShare(BaseViewHolder helper, ShareListResp item) {
        // A null item leaves the recycled row's views as they were last set.
        if (item != null) {
            CircleImageView iconView = (CircleImageView) helper.getView(R.id.item_post_share_icon);
            Glide.with(mContext).load(item.getUserHead()).apply(mRequestOptions).into(iconView);
            helper.setText(R.id.item_post_share_name, item.getUserName());
            View lvallView = helper.getView(R.id.item_post_share_lvall);
            // Same badge rule as the comment list: a non-empty level other than 0 shows, so "5"
            // gives "吃货Lv5".
            if (!StrUtils.isEmpty(item.getDeliciousLevel()) && Integer.valueOf(item.getDeliciousLevel()) != 0) {
                lvallView.setVisibility(View.VISIBLE);
                helper.setText(R.id.item_post_share_lv, "吃货Lv" + item.getDeliciousLevel());
            } else {
                lvallView.setVisibility(View.GONE);
            }
            helper.setText(R.id.item_post_share_time, DateUtils.getDateToHH(item.getCreateTime()));

        }
    }
}
