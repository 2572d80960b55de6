/*
 * Callback through which a screen receives one label-name response object.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView
import com.talvirio.hj.dining.data.resp.DiningLabelNameResp

interface DiningInRestaurantLabelView : BaseView {
    fun diningLabelName(diningLabelNameResp: DiningLabelNameResp)
}
