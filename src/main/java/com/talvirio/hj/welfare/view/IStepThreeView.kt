/*
 * Single callback that hands the view the text for its operation.
 */
package com.talvirio.hj.welfare.view

import com.alvilia.library.base.BaseView

interface IStepThreeView : BaseView {
    fun upStepInfo(operateText: String)
}
