/*
 * Presenter for the video gallery view; nothing runs when the view attaches.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.talvirio.hj.dining.view.IDiningVideoGallery

class DiningVideoGalleryPresenter : BasePresenter<IDiningVideoGallery>() {

    override fun onViewAttached() {

    }

}
