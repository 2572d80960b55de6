/*
 * A single callback that receives the list of dish entries to display.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.errands.data.bean.ErrandsDishBean

interface ErrandsSellerView : BaseView {

    /**
     * 附近饭店列表list
     */
    fun onListDishInfo(mList:List<ErrandsDishBean>)
}
