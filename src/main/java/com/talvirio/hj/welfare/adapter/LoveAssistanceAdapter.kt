/*
 * Shows help-application records as list rows and styles the support-count part of each row
 * according to the current `type` string. `convert` hands each row to `bindAssistanceItem`. That
 * method loads the picture, picks a status icon, and fills in the name, the progress and the time.
 * It then styles `tv_supportCount` and `tv_follow` for either "loveAssistance" or "needHelp".
 * `supportRefresh` changes that same `type` field and adjusts the counts, so any row bound
 * afterwards, including the rows it refreshes itself, uses the new styling.
 */
package com.talvirio.hj.welfare.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil
import com.talvirio.hj.welfare.data.resp.LoveAssistranceResp

/**
 *<p>类描述：爱心互助、需要帮助标签内adapter</p>
 */
class LoveAssistanceAdapter(var type: String): BaseQuickAdapter<LoveAssistranceResp, BaseViewHolder>(R.layout.item_love_assistance, mutableListOf()) {
    override fun convert(helper: BaseViewHolder?, item: LoveAssistranceResp?) {
        bindAssistanceItem(helper, item)
    }

    /* 数据item数据显示 */
    protected fun bindAssistanceItem(holder: BaseViewHolder?, resp: LoveAssistranceResp?) {
        // If the holder or the item is null, nothing is bound and the row keeps whatever it showed
        // before.
        if (holder == null){
            return
        }
        if (resp == null){
            return
        }

        val iv_applyPic = holder.getView<ImageView>(R.id.iv_applyPic)
        GlideUtil.into(mContext, resp.applyPic, iv_applyPic, R.drawable.icon_eat_sell)

        val iv_status = holder.getView<ImageView>(R.id.iv_status)
        // Only status values 0 through 4 set an icon. Any other value leaves `iv_status` showing
        // its previous image.
        if (resp.status == 0){   /*初审*/
            iv_status.setImageResource(R.drawable.icon_first_trial)
        }else if (resp.status == 1){    /*待公示*/
            iv_status.setImageResource(R.drawable.icon_public_notice)
        }else if (resp.status == 2){    /*待复审*/
            iv_status.setImageResource(R.drawable.icon_review)
        }else if (resp.status == 3){    /*已受助*/
            iv_status.setImageResource(R.drawable.icon_aided)
        }else if (resp.status == 4){    /*已驳回*/
            iv_status.setImageResource(R.drawable.icon_dismissed)
        }

        holder.setText(R.id.tv_apply_name, StrUtils.filterEmpty(resp.applyName))
            /*申报进度*/
            .setText(R.id.tv_focus_progess, StrUtils.filterEmpty(resp.focusProgess))
            .setText(R.id.tv_create_time, StrUtils.filterEmpty(DateUtils.getDateToString(resp.createTime)))

        val tv_supportCount = holder.getView<TextView>(R.id.tv_supportCount)
        val tv_follow = holder.getView<TextView>(R.id.tv_follow)

        // The comparison is against the field, which `supportRefresh` can change. For example,
        // "needHelp" gives a 12sp grey count with the `need_help_supportCount` format. A value
        // that matches neither string leaves the text, size, colours and background untouched.
        if (StrUtils.isEquals("loveAssistance", type)){
            tv_supportCount.text = ResUtils.getString(mContext, R.string.str_supportCount, resp.supportCount)
            tv_supportCount.textSize = 15f
            tv_supportCount.setTextColor(ResUtils.getColor(mContext, R.color.color_ff6866))
            tv_follow.setTextColor(ResUtils.getColor(mContext, R.color.color_ffb01c))
            tv_follow.background = ResUtils.getDrawable(mContext, R.drawable.shape_shop_sec_type_check_bg_r2_stroke_5172e6)
        }else if (StrUtils.isEquals("needHelp", type)){
            tv_supportCount.text = ResUtils.getString(mContext, R.string.need_help_supportCount, resp.supportCount)
            tv_supportCount.textSize = 12f
            tv_supportCount.setTextColor(ResUtils.getColor(mContext, R.color.color_868a98))
            tv_follow.setTextColor(ResUtils.getColor(mContext, R.color.color_read_38))
            tv_follow.background = ResUtils.getDrawable(mContext, R.drawable.shape_shop_sec_type_check_bg_r2_stroke_eb5b38)
        }

    }

    /**
     * Every item whose id matches is updated, so duplicate ids are each adjusted once. For
     * example, `supportCount` 5 with `isSupport` true becomes 6, and with false becomes 4. There
     * is no lower bound, so 0 with false becomes -1.
     */
    fun supportRefresh(id: Int, type: String, isSupport: Boolean){
        this.type = type
        var count = data.size
        for (i in 0 until count){
            if (data[i].id == id){
                val resp = data[i]
                if (isSupport){
                    resp.supportCount++
                }else{
                    resp.supportCount--
                }
                // The same object is written back at index `i` through `setData`, so that row is
                // rebound with the changed count and the `type` set above.
                setData(i, resp)
            }
        }
    }
}
