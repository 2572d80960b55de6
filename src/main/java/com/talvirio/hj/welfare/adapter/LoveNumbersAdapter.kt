/*
 * Shows love-score ranking entries as rows with an avatar, a user name and a score. `convert` only
 * forwards each row to `bindScoreRankItem`.
 */
package com.talvirio.hj.welfare.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.welfare.data.resp.LoveScoreRankResp

class LoveNumbersAdapter: BaseQuickAdapter<LoveScoreRankResp, BaseViewHolder>(R.layout.item_love_scorerank, mutableListOf()) {
    override fun convert(helper: BaseViewHolder?, item: LoveScoreRankResp?) {
        bindScoreRankItem(helper, item)
    }

    protected fun bindScoreRankItem(holder: BaseViewHolder?, resp: LoveScoreRankResp?){
        // If the holder or the item is null, the method returns early and the row keeps its
        // earlier content.
        if (holder == null){
            return
        }
        if (resp == null){
            return
        }

        val head = holder.getView<ImageView>(R.id.iv_user_head)
        // The avatar is loaded through `GlideUtil`, with `icon_eat_sell` passed as the drawable
        // argument. The name and the score both go through `StrUtils.filterEmpty` before being
        // displayed.
        GlideUtil.into(mContext, resp.userHead, head, R.drawable.icon_eat_sell)
        holder.setText(R.id.tv_user_name, StrUtils.filterEmpty(resp.userName))
            .setText(R.id.tv_love_value, StrUtils.filterEmpty(resp.score))
    }
}
