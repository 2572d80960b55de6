/*
 * Binds recommended-user cards (RecommendUserModalListBean) into item_card_epicure_recycler,
 * showing the name, level tag, avatar and either a follow or a followed button. The host can
 * remove a user's card or flip its follow state in place. Clicks on both follow buttons and on
 * iv_cha are registered as child-click ids for the adapter's item-child click listener.
 */
package com.talvirio.hj.found.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.bean.RecommendUserModalListBean;
import com.talvirio.hj.glide.GlideOptionsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EpicureRecommendAdapter extends BaseQuickAdapter<RecommendUserModalListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendUserModalListBean bean) {
        bindUser(baseViewHolder, bean);
    }

    public EpicureRecommendAdapter(@Nullable List data) {
        super(R.layout.item_card_epicure_recycler, data);
    }

    /**
     * Each matching card is deleted through the library's remove(i), which updates getData() and
     * notifies the removal.
     */
    public void ignoreUser(int userId) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == userId) {
                remove(i);
            }
        }
    }

    /**
     * Sets focused on each card whose userId matches and rebinds it through setData, so bindUser
     * swaps the two buttons.
     */
    public void followUserFefresh(int userId, boolean mIsFollow) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getUserId() == userId) {
                RecommendUserModalListBean userBean = getData().get(i);
                if (mIsFollow) {//关注
                    userBean.setFocused(1);
                } else {//取消
                    userBean.setFocused(0);
                }
                setData(i, userBean);
            }
        }
    }

    /**
     * 绑定推荐用户数据
     */
    @SuppressLint("SetTextI18n")
    protected void bindUser(BaseViewHolder baseViewHolder, RecommendUserModalListBean userBean) {
        CircleImageView civAvatar = baseViewHolder.getView(R.id.civ_avatar);
        TextView tvTopFollow = baseViewHolder.getView(R.id.tv_top_follow);
        TextView tvTopFollowed = baseViewHolder.getView(R.id.tv_top_followed);
        baseViewHolder
                .setText(R.id.tv_user_name, userBean.getUserName())
                .setText(R.id.tv_tag_activate, "吃货Lv" + userBean.getDeliciousLevel());
        // Only a focused value of 0 counts as not followed; any other value shows the followed
        // button.
        if (userBean.getFocused() == 0) {//未关注
            tvTopFollow.setVisibility(View.VISIBLE);
            tvTopFollowed.setVisibility(View.GONE);
        } else {
            tvTopFollow.setVisibility(View.GONE);
            tvTopFollowed.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(userBean.getUserHead()).apply(GlideOptionsUtil.getAvatarOptions()).into(civAvatar);
        //最后添加点击事件
        baseViewHolder.addOnClickListener(R.id.tv_top_follow)
                .addOnClickListener(R.id.tv_top_followed)
                .addOnClickListener(R.id.iv_cha);
    }

}
