/*
 * Submits a filled WelfareStepBean through the repository's insertPublic call and passes the
 * returned string to the view's upStepInfo. No state is kept, and errors are left to
 * HttpResultObserver.
 */
package com.talvirio.hj.welfare.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.net.LifePlusRepository
import com.talvirio.hj.welfare.data.daoentry.WelfareStepBean
import com.talvirio.hj.welfare.view.IStepThreeView

class StepThreePresenter : BasePresenter<IStepThreeView>() {

    override fun onViewAttached() {
    }

    fun insertPublic(bean: WelfareStepBean) {
        LifePlusRepository.getInstance().insertPublic(bean)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<String>(view) {
                // The string is handed over unchanged, and the view decides how to use it.
                override fun onNext(t: String) {
                    view.upStepInfo(t)
                }
            })
    }
}
