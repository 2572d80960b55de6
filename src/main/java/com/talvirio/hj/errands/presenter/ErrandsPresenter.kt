/*
 * Presenter for ErrandsView with no requests or state of its own.
 */
package com.talvirio.hj.errands.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.errands.view.ErrandsView

class ErrandsPresenter:BasePresenter<ErrandsView>(){
    override fun onViewAttached() {
    }

}
