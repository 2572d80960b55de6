/*
 * Loads the shopping center's banners and category list. Each is a separate request with an empty
 * body, so they can be called in any order. Each result goes to its own view callback and is
 * delivered only while the view is still attached.
 */
package com.talvirio.hj.ecommerce.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.EmptyReq
import com.talvirio.hj.ecommerce.data.resp.ShoppingBannerResp
import com.talvirio.hj.ecommerce.data.resp.ShoppingCategoryResp
import com.talvirio.hj.ecommerce.view.IShoppingCenterView
import com.talvirio.hj.net.LifePlusRepository

class ShoppingCenterPresenter : BasePresenter<IShoppingCenterView>() {
    override fun onViewAttached() {

    }

    /**
     * The banner result goes to onShoppingBanner.
     */
    fun getShoppingBanner() {
        val req = EmptyReq()
        LifePlusRepository.getInstance().getShoppingBanner(req).compose(
            RxUtil.applySchedulers()
        ).subscribe(object : HttpResultObserver<ArrayList<ShoppingBannerResp>>(view) {
            override fun onNext(result: ArrayList<ShoppingBannerResp>) {
                if (!isAttach) {
                    return
                }
                view!!.onShoppingBanner(result)
            }

        })
    }

    /**
     * The category result goes to onMallCategories.
     */
    fun getMallCategories() {
        val req = EmptyReq()
        LifePlusRepository.getInstance().getMallCategories(req).compose(
            RxUtil.applySchedulers()
        ).subscribe(object : HttpResultObserver<ArrayList<ShoppingCategoryResp>>(view) {
            override fun onNext(result: ArrayList<ShoppingCategoryResp>) {
                if (!isAttach) {
                    return
                }
                view!!.onMallCategories(result)
            }

        })
    }
}
