/*
 * Lists sort options in the sort popup. Each row shows its typeName, and the name view is marked
 * selected only for the row whose layout position equals selectedPosition.
 */
package com.talvirio.hj.dining.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.DiningSort

/**
 *
 * 排序弹窗Adapter
 */
class DiningPopupSortAdapter : BaseQuickAdapter<DiningSort, BaseViewHolder>(R.layout.dining_list_item_sort_main, mutableListOf()) {

    override fun convert(holder: BaseViewHolder, item: DiningSort?) {
        bindSort(holder, item)
    }

    protected fun bindSort(holder: BaseViewHolder?, sort: DiningSort?) {
        if (holder == null) {
            return
        }
        if (sort == null) {
            return
        }
        holder.setText(R.id.tv_name, sort.typeName)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // The flag is set on every bind, so recycled rows lose a stale selection.
        tvName.setSelected(selectedPosition == holder.getLayoutPosition())
    }

    /**
     * Starts at 0, so the first option is marked. Changing this value does not redraw rows by
     * itself; a rebind is needed before the change shows.
     */
    var selectedPosition = 0
}
