/*
 * Binds one love-value record per row. Each row gets an avatar loaded by Glide, the user name, the
 * score, the time formatted by `DateUtils.getDateToHH`, and a fixed text label chosen from the
 * record's numeric type.
 */
package com.talvirio.hj.welfare.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideOptionsUtil
import com.talvirio.hj.welfare.data.bean.UsrePublicGoodResultsBean

/**
 *
 * Description: 单次爱心值记录详情
 *
 */
class OnceLoveValueItemAdapter: BaseQuickAdapter<UsrePublicGoodResultsBean, BaseViewHolder>(R.layout.item_once_love_value, mutableListOf()) {
    override fun convert(helper: BaseViewHolder?, item: UsrePublicGoodResultsBean?) {
        bindLoveValueItem(helper, item)
    }

    protected fun bindLoveValueItem(holder: BaseViewHolder?, bean: UsrePublicGoodResultsBean?){
        // If the holder or the bean is null, nothing is bound.
        if (holder == null){
            return
        }
        if (bean == null){
            return
        }

        /*头像*/
        val userHead = holder.getView<ImageView>(R.id.civ_shop_avatar)
        // A null `userHead` is replaced with "" so Glide always gets a non-null model. The request
        // options come from `diningShopListHeadOptions`.
        Glide.with(mContext).load(bean.userHead ?: "").apply(GlideOptionsUtil.diningShopListHeadOptions()).into(userHead)

        /*用户名*/
        holder.setText(R.id.tv_shop_name, StrUtils.filterEmpty(bean.userName))
            .setText(R.id.tv_number, StrUtils.filterEmpty(bean.score.toString()))   /*爱心值*/
            .setText(R.id.tv_time_order, DateUtils.getDateToHH(bean.createTime))    /*消费时间*/

        // Types 1, 2 and 3 each map to their own label. Every other value, such as 0 or 4, falls
        // to the last branch, so `tv_shop_type` is always set and never keeps a label from a
        // recycled row.
        if (bean.type == 1){    /*外卖*/
            holder.setText(R.id.tv_shop_type, "外卖")
        }else if (bean.type == 2){  /*堂食*/
            holder.setText(R.id.tv_shop_type, "堂食")
        }else if (bean.type == 3){  /*团购*/
            holder.setText(R.id.tv_shop_type, "团购")
        }else{
            holder.setText(R.id.tv_shop_type, "未知")
        }

    }
}
