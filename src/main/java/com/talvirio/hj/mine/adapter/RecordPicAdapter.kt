/*
 * Shows a list of picture addresses, each row loading its string through GlideUtil.loadRoundImage
 * into its single image view. convert casts every item to String?, so the items must be strings or
 * null.
 */
package com.talvirio.hj.mine.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.glide.GlideUtil

class RecordPicAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_pic_record, ArrayList()) {
    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindPic(holder,item as String?)
    }

    /**
     * 绑定图片
     *
     * @param resp 图片地址
     */
    protected fun bindPic(holder: BaseViewHolder?, resp: String?) {
        if (holder != null){
            val iv_pic = holder.getView<ImageView>(R.id.iv_pic)
            GlideUtil.loadRoundImage(
                mContext, resp, 0, 4,
                iv_pic
            )
        }

    }
}
