/*
 * Binds advice entries to a list. Each row shows its text and a red dot only while its isRead
 * value is 0. historicalAdviceRefresh changes the read flag of entries that match an adviceId, and
 * setData redraws each changed row.
 */
package com.talvirio.hj.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alvilia.library.utils.StrUtils
import com.talvirio.hj.R
import com.talvirio.hj.mine.data.resp.MyHistoricalAdviceResps

class HistoricalAdviceAdapter :
    BaseQuickAdapter<MyHistoricalAdviceResps, BaseViewHolder>(
        R.layout.item_historcal_advice, mutableListOf()
    ) {
    override fun convert(helper: BaseViewHolder?, item: MyHistoricalAdviceResps?) {
        bindAdviceItem(helper, item)
    }
    protected fun bindAdviceItem(helper: BaseViewHolder?, item: MyHistoricalAdviceResps?) {
        // With no holder, nothing is bound.
        if (helper == null) {
            return
        }
        val adviceContext: TextView = helper.getView(R.id.tv_adviceContext)
        val readStatus: ImageView = helper.getView(R.id.item_red_historical_advice_view)
        // When item is null, the views keep whatever a recycled holder last showed.
        if (item != null) {
            adviceContext.text = StrUtils.filterEmpty(item.adviceContext)
            // Only 0 shows the dot. Both 1 and any other value hide it.
            if (item.isRead == 0) {
                readStatus.visibility = View.VISIBLE
            } else if (item.isRead == 1) {
                readStatus.visibility = View.GONE
            } else {
                readStatus.visibility = View.GONE
            }
        }

    }
    /**
     * Every item whose adviceId equals the given adviceId is updated. An isRead other than 0 or 1
     * is stored as -1. No match changes nothing.
     */
    fun historicalAdviceRefresh(adviceId: Int, isRead: Int) {
        // The size is read once, which holds because setData replaces an entry in place and never
        // changes the count.
        var dataLenth = data.size
        for (i in 0 until dataLenth) {
            if ((data.get(i) as MyHistoricalAdviceResps).adviceId == adviceId) {
                var itemTypeData: MyHistoricalAdviceResps = data.get(i) as MyHistoricalAdviceResps
                if (isRead == 0) {
                    itemTypeData.isRead = 0
                } else if (isRead == 1) {
                    itemTypeData.isRead = 1
                } else {
                    itemTypeData.isRead = -1
                }
                // Replaces position i with the changed entry and rebinds that row. For example, an
                // entry with adviceId 7 at index 2 called with isRead 1 now has isRead 1, and row
                // 2 loses its dot.
                setData(i,itemTypeData)
            }
        }
    }
}
