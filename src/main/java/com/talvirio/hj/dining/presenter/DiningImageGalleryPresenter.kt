/*
 * Asks OSS for the metadata of one stored image and hands it to IDiningImageGallery if the view is
 * still attached.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.entity.ossentity.OSSImageInfoEntity
import com.talvirio.hj.dining.view.IDiningImageGallery
import com.talvirio.hj.net.OSSGalleryRepository

// 图片展示
class DiningImageGalleryPresenter :BasePresenter<IDiningImageGallery>(){
    fun getImageInfo(path: String) {
        OSSGalleryRepository.instance
                .getOSSImageInfo("${path}?x-oss-process=image/info")
                .compose(RxUtil.applySchedulers())
                .subscribe(object :HttpResultObserver<OSSImageInfoEntity>(view){
                    override fun onNext(result: OSSImageInfoEntity) {
                        if (!isAttach)
                            return
                        view.showImageInfo(result)
                    }
                })
    }
    override fun onViewAttached() {

    }
}
