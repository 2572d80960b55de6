/*
 * Loads the cities that are open from the repository and hands the list to the attached city
 * picker view. getOpenCity subscribes to the repository's openCity stream with the shared
 * scheduler setup. A result reaches the view only while the view still exists. Errors go to the
 * base observer first and are then shown as a toast.
 */
package com.talvirio.hj.home.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.RxUtil
import com.alvilia.library.utils.ToastUtil
import com.talvirio.hj.home.data.entity.OpenCityResp
import com.talvirio.hj.home.view.CityPickerView
import com.talvirio.hj.net.LifePlusRepository

class CityPickerPresenter : BasePresenter<CityPickerView>() {

    /**
     * Built on first access, so getInstance runs with getContext() only when getOpenCity is first
     * called.
     */
    private val lifePlusRepository: LifePlusRepository by lazy {
        LifePlusRepository.getInstance(getContext())
    }

    /**
     * Nothing is fetched on attach, so callers must call getOpenCity themselves.
     */
    override fun onViewAttached() {

    }

    fun getOpenCity() {
        this.lifePlusRepository.openCity
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ArrayList<OpenCityResp>>(view) {

                    override fun onNext(openCityResps: ArrayList<OpenCityResp>) {
                        // A response that arrives after the view has gone is dropped.
                        if (EmptyUtils.isEmpty(view)) {
                            return
                        }
                        getView().getOpenCity(openCityResps)
                    }

                    override fun onError(throwable: Throwable) {
                        // The base observer handles the error before the toast shows the raw
                        // throwable text.
                        super.onError(throwable)
                        ToastUtil.showToast(throwable.toString())
                    }
                })
    }
}
