/*
 * Shows sign-in records, one per row, with the sign date as month and day, a signed or unsigned
 * icon, and the streak count. convert casts each item to SignRecordResp?, so any other item type
 * throws ClassCastException.
 */
package com.talvirio.hj.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.DateUtils
import com.alvilia.library.utils.ResUtils
import com.talvirio.hj.R
import com.talvirio.hj.mine.data.resp.SignRecordResp

class SignRecordAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_sign_record, ArrayList()){

    public override fun convert(holder: BaseViewHolder?, item: Any?) {
        bindSignRecord(holder,item as SignRecordResp?)
    }

    /**
     * 绑定签到记录
     *
     * @param resp 签到记录
     */
    protected fun bindSignRecord(holder: BaseViewHolder?, resp: SignRecordResp?) {
        // The views are looked up first, but nothing is set unless the record is non-null. A null
        // record leaves the date, icon and number unchanged.
        if (holder != null) {
            val tv_sign_number = holder.getView<TextView>(R.id.tv_sign_number)
            val tv_sign_date = holder.getView<TextView>(R.id.tv_sign_date)
            val iv_sign_status = holder.getView<ImageView>(R.id.iv_sign_status)

            if (resp != null) {
                // signTime is formatted by DateUtils.getDataMMDD into the month-day label,
                // whatever the sign state.
                tv_sign_date.text = DateUtils.getDataMMDD(resp.signTime)

                // Only signState 1 sets the number text, for example continuitySignCount 3 shows
                // "+3". Any other state changes the icon and shows the layout's "+0".
                if (resp.signState == 1) { //已签到，显示连续签到天数
                    iv_sign_status.setImageDrawable(
                        ResUtils.getDrawable(
                            mContext,
                            R.drawable.icon_checked_sign
                        )
                    )
                    tv_sign_number.text = "+" + resp.continuitySignCount.toString()
                } else {
                    iv_sign_status.setImageDrawable(
                        ResUtils.getDrawable(
                            mContext,
                            R.drawable.icon_not_sign
                        )
                    )
                    tv_sign_number.text = "+0"
                }
            }
        }

    }
}
