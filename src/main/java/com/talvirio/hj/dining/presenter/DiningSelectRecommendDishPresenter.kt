/*
 * Binds IDiningSelectRecommendDish views to BasePresenter, adding no requests, no state and no
 * attach-time work.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IDiningSelectRecommendDish

class DiningSelectRecommendDishPresenter: BasePresenter<IDiningSelectRecommendDish>() {

    override fun onViewAttached() {
    }

}
