/*
 * Binds the shop category list and marks one row as selected by comparing each row's layout
 * position with selectedPostion. The selected row gets a selected text view and a visible
 * indicator.
 */
package com.talvirio.hj.dining.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvirio.hj.R
import com.talvirio.hj.dining.data.entity.ShopType

class ShopTypeAdapter : BaseQuickAdapter<ShopType, BaseViewHolder>(R.layout.item_dining_shop_type_item, arrayListOf()) {
    /**
     * Index of the selected row, first row by default. It is read only while binding, so after a
     * change, rows show it only once they are bound again.
     */
    var selectedPostion: Int = 0
    override fun convert(helper: BaseViewHolder, item: ShopType) {
        bindShopType(helper, item)
    }

    protected fun bindShopType(holder: BaseViewHolder?, type: ShopType?) {
        if(holder==null) return
        if(type==null) return
        holder.setText(R.id.tv_shop_type, type.categoryName)
        // Compares against layoutPosition, so the mark follows the row's current position on
        // screen.
        val isSelected = (selectedPostion==holder.layoutPosition)
        val textView = holder.getView<TextView>(R.id.tv_shop_type)
        textView.setSelected(isSelected)
        holder.setGone(R.id.view_indicator_type_selected, isSelected)
    }

}
