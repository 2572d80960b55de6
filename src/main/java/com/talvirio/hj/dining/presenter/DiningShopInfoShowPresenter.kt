/*
 * Presenter for the shop info display view; nothing runs when the view attaches.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IDiningShopInfoShow

class DiningShopInfoShowPresenter : BasePresenter<IDiningShopInfoShow>() {

    override fun onViewAttached() {

    }

}
