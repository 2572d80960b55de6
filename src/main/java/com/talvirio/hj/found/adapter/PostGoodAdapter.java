/*
 * Binds a list of GoodListResp entries, each row showing an avatar loaded through Glide with
 * shared options and a user name.
 */
package com.talvirio.hj.found.adapter;

import android.annotation.SuppressLint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.resp.GoodListResp;
import com.talvirio.hj.glide.GlideOptionsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostGoodAdapter extends BaseQuickAdapter<GoodListResp, BaseViewHolder> {
    /**
     * Built once and reused for every row's avatar request.
     */
    private final RequestOptions mRequestOptions = GlideOptionsUtil.postListOptions();
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodListResp resp) {
        bindGood(baseViewHolder, resp);
    }

    /**
     * The row layout is chosen by the caller and must contain item_post_good_icon and
     * item_post_good_name.
     */
    public PostGoodAdapter(int layoutResId) {
        super(layoutResId);
    }


    @SuppressLint("SetTextI18n")
    protected void bindGood(BaseViewHolder baseViewHolder, GoodListResp resp) {
        // Null entries are skipped, leaving the row's views as they were.
        if (resp!=null){
            CircleImageView projectAvatar = (CircleImageView) baseViewHolder.getView(R.id.item_post_good_icon);
            Glide.with(mContext).load(resp.getUserHead()).apply(mRequestOptions).into(projectAvatar);
            baseViewHolder.setText(R.id.item_post_good_name,resp.getUserName());
        }

    }

}
