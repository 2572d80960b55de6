/*
 * Binds reply rows (RepeatListChild) under a post, showing avatar, name, time, text and like
 * count. Taps on the like view are forwarded to a caller-set OnZanClickCallBack. The parent post
 * can be stored with setHeadData, but bindChild does not read it.
 */
package com.talvirio.hj.found.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.ViewUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.resp.PostListResp;
import com.talvirio.hj.found.data.resp.RepeatListChild;
import com.talvirio.hj.glide.GlideOptionsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostChildAdapter extends BaseQuickAdapter<RepeatListChild, BaseViewHolder> {
    /**
     * Built once per adapter and reused for every avatar load.
     */
    private final RequestOptions mRequestOptions = GlideOptionsUtil.postListOptions();
    /**
     * Package-private and set through setHeadData.
     */
    PostListResp headData;

    OnZanClickCallBack zanCallback;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RepeatListChild resp) {
        bindChild(baseViewHolder, resp);
    }

    public PostChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setHeadData(PostListResp headData) {
        this.headData = headData;
    }

    public void setOnZanClickListener(OnZanClickCallBack callback){
        this.zanCallback = callback;
    }

    @SuppressLint("SetTextI18n")
    protected void bindChild(BaseViewHolder baseViewHolder, RepeatListChild resp) {
        // A null item leaves the row's views as they were.
        if (resp != null) {
            CircleImageView projectAvatar = (CircleImageView) baseViewHolder.getView(R.id.item_post_child_icon);
            Glide.with(mContext).load(resp.getUserHead()).apply(mRequestOptions).into(projectAvatar);
            baseViewHolder.setText(R.id.item_post_child_name,resp.getUserName());

            baseViewHolder.setText(R.id.item_post_child_time,
                    DateUtils.getDateToHH(resp.getCreateTime()));
            baseViewHolder.setText(R.id.item_post_child_content,resp.getComment());

            TextView postZan = baseViewHolder.getView(R.id.item_post_child_zan);
            baseViewHolder.setText(R.id.item_post_child_zan,"" + resp.getZanCount());
            // The like view shows as active when isZan() is 1.
            postZan.setSelected(resp.isZan() == 1);

            // The tap is dropped when no callback is set or when ViewUtils.isFastDoubleClick
            // reports a rapid repeat. The adapter only forwards resp and changes no counts itself.
            postZan.setOnClickListener(v -> {
                if (zanCallback != null && !ViewUtils.isFastDoubleClick()) {
                    zanCallback.onZanClick(resp);
                }
            });
        }
    }

    /**
     * Implementers must provide both methods; this adapter calls onZanClick with the tapped reply.
     */
    public interface OnZanClickCallBack {
        void onZanClick(RepeatListChild resp);
        void onPostZanClick();
    }

}
