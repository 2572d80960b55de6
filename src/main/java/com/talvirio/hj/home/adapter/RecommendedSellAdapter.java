/*
 * Binds good-comment entries into list rows. convert casts each item to GoodCommentEntity, and
 * bindCommentItem fills in the avatar, user name, an optional gourmet-level tag and the comment
 * text. Unlike the sibling adapters, it stores no context of its own and relies on the inherited
 * mContext.
 */
package com.talvirio.hj.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.home.data.entity.GoodCommentEntity;

import java.util.List;

public class RecommendedSellAdapter extends BaseQuickAdapter {

    public RecommendedSellAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommentItem(helper, (GoodCommentEntity) item);
    }

    /**
     * 绑定评论
     *
     * @param helper
     * @param entity
     */
    protected void bindCommentItem(BaseViewHolder helper, GoodCommentEntity entity) {
        ImageView headImg = helper.getView(R.id.civ_avatar);
        String url = entity.getUserHead();
        // The avatar URL is filtered for empty before loading, with icon_user_pic passed as the
        // default image.
        GlideUtil.into(mContext, StrUtils.filterEmpty(url), headImg, R.drawable.icon_user_pic);


        helper.setText(R.id.tv_gourmet_name, StrUtils.filterEmpty(entity.getUserName()));

        TextView gourmetNameTag = helper.getView(R.id.tv_gourmet_name_tag);
        RelativeLayout rlGourmetNameTag = helper.getView(R.id.rl_gourmet_name_tag);

        // A level of 0 or below hides the tag with INVISIBLE rather than GONE, so the tag keeps
        // its space and the row layout does not shift. A level of 3, for example, fills
        // gourmet_level with 3.
        if (entity.getDeliciousLevel() > 0) {
            rlGourmetNameTag.setVisibility(View.VISIBLE);
            gourmetNameTag.setText(StrUtils.filterEmpty(ResUtils.getString(mContext, R.string.gourmet_level, entity.getDeliciousLevel())));
        } else {
            rlGourmetNameTag.setVisibility(View.INVISIBLE);
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        // An empty comment falls back to a fixed placeholder sentence. It is wrapped in the same
        // str_comment_content format as a real comment, so both read alike.
        if (StrUtils.isEmpty(entity.getComment())) {
            tvContent.setText(ResUtils.getString(mContext, R.string.str_comment_content, "此用户没有填写评价。"));
        } else {
            tvContent.setText(ResUtils.getString(mContext, R.string.str_comment_content, StrUtils.filterEmpty(entity.getComment())));
        }
    }
}
