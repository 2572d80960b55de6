/*
 * Binds each row of a quick-adapter list to a head image. convert casts the item to a String URL
 * and passes it to loadHeadImage, which fills the rounded image view iv_head. An empty URL shows
 * the local unknown-head image with the dp_0 border value. Otherwise GlideUtil loads the URL, with
 * the wechat-head image as its fallback and the dp_1 border value.
 */
package com.talvirio.hj.assemble.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.glide.GlideUtil;

public class AssembleAdapter extends BaseQuickAdapter {
    public AssembleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        // Every item in this adapter's data must be a String; any other type throws
        // ClassCastException here.
        String headpic = (String) o;
        loadHeadImage(holder, headpic);
    }

    //加载头像
    protected void loadHeadImage(BaseViewHolder holder, String headUrl) {
        RoundedImageView ivHead = holder.getView(R.id.iv_head);
        if (EmptyUtils.isEmpty(headUrl)) {
            ivHead.setBorderWidth(R.dimen.dp_0);
            Glide.with(mContext)
                    .load(R.mipmap.icon_unknown_head)
                    .apply(GlideOptionsUtil.getDishImageOptions())
                    .into(ivHead);
        } else {
            ivHead.setBorderWidth(R.dimen.dp_1);
            GlideUtil.into(mContext, headUrl, ivHead, R.mipmap.icon_wechat_head);
        }
    }
}
