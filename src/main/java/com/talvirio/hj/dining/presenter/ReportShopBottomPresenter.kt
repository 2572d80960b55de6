/*
 * Presenter for the report-shop bottom view; it does nothing when the view attaches.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IReportShopBottom

class ReportShopBottomPresenter : BasePresenter<IReportShopBottom>() {

    override fun onViewAttached() {
    }
}
