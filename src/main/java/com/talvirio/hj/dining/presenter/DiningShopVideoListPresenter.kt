/*
 * Presenter for the shop video list view; nothing runs when the view attaches.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IDiningShopVideoList

class DiningShopVideoListPresenter : BasePresenter<IDiningShopVideoList>() {

    override fun onViewAttached() {

    }

}
