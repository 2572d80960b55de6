/*
 * Callback the presenter calls once an errand order's evaluation has succeeded.
 */
package com.talvirio.hj.errands.view

import com.alvilia.library.base.BaseView

interface ErrandEvaluateView : BaseView {

    /**
     * 评价成功
     */
    fun errandEvaluateSuccess(orderId: String)
}
