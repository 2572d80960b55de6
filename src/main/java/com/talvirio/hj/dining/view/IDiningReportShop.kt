/*
 * Callbacks for a shop report: submit success, submit failure, and OSS success.
 */
package com.talvirio.hj.dining.view

import com.alvilia.library.base.BaseView

interface IDiningReportShop : BaseView {

    fun reportSuccess()
    fun reportFailed()
    fun ossSuccess()
}
