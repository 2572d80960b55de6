/*
 * Success and failure callbacks for submitting a food safety report.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView

interface IDiningFoodSafetyReport : BaseView {

    fun reportSuccess()
    fun reportFailed()
}
