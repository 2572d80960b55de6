/*
 * Declares the callback that hands a view a list of mall sell items, with a flag marking whether
 * the load was a refresh.
 */
package com.talvirio.hj.ecommerce.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.ecommerce.data.resp.ShoppingSellsResp

interface IMallItemView : BaseView {
    fun onMallSells(result: ArrayList<ShoppingSellsResp>, refresh: Boolean)
}
