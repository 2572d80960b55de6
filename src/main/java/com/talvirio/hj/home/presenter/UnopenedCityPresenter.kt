/*
 * Loads the cities that are open from the repository and passes the list to the unopened city
 * view. getOpenCity subscribes to the repository's openCity stream through the shared scheduler
 * setup. A response is delivered only while a view is present. Failures run the base observer's
 * error handling first and then show the throwable as a toast. Nothing loads on attach, so the
 * view must call getOpenCity itself.
 */
package com.talvirio.hj.home.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.home.data.entity.OpenCityResp
import com.talvirio.hj.home.view.UnopenedCityView
import com.talvirio.hj.net.LifePlusRepository

class UnopenedCityPresenter: BasePresenter<UnopenedCityView>() {

    /**
     * The repository is created lazily, the first time getOpenCity reads it.
     */
    private val lifePlusRepository: LifePlusRepository by lazy {
        LifePlusRepository.getInstance(context)
    }

    override fun onViewAttached() {
    }

    fun getOpenCity(){
        lifePlusRepository.openCity
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<ArrayList<OpenCityResp>>(view) {
                override fun onNext(openCityResps: ArrayList<OpenCityResp>) {
                    // The view may be gone when the response arrives, so the list is only
                    // delivered while the view is still there.
                    if (EmptyUtils.isEmpty(view)) {
                        return
                    }
                    view.getOpenCity(openCityResps)
                }

                override fun onError(throwable: Throwable) {
                    // Base handling runs first, and then the toast shows the throwable's text.
                    super.onError(throwable)
                    ToastUtil.showToast(throwable.toString())
                }
            })
    }

}
