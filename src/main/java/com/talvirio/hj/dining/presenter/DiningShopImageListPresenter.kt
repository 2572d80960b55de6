/*
 * Binds IDiningShopImageList views to BasePresenter, with no requests, no state and no attach-time
 * work.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IDiningShopImageList

class DiningShopImageListPresenter: BasePresenter<IDiningShopImageList>() {

    override fun onViewAttached() {

    }
}
