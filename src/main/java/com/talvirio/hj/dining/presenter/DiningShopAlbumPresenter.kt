/*
 * Fetches a shop's picture info by sellId and passes the SellInfoPic result unchanged to the view.
 * getShopAlbum sends the request, and dealShopAlbum delivers the result only while the view is
 * attached.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.SellIdReq
import com.talvirio.hj.dining.data.resp.SellInfoPic
import com.talvirio.hj.dining.view.IDiningShopAlbum
import com.talvirio.hj.net.DiningRepository

/**
 * 商品 -> 店铺 相册
 */
class DiningShopAlbumPresenter : BasePresenter<IDiningShopAlbum>() {

    override fun onViewAttached() {
    }

    fun getShopAlbum(sellId: Int) {
        DiningRepository.getInstance()
                .diningSellInfoPic(SellIdReq(sellId = sellId))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<SellInfoPic>(view) {
                    override fun onNext(result: SellInfoPic) {
                        dealShopAlbum(result)
                    }
                })
    }

    /**
     * Only successful results arrive here; request errors are left to HttpResultObserver.
     */
    private fun dealShopAlbum(result: SellInfoPic) {
        // A result that arrives after detach is dropped silently.
        if (!isAttach()) {
            return
        }

        view.showSellInfo(result = result)
    }
}
