/*
 * Loads a shop's recommended dishes one page at a time and keeps every loaded dish in one list.
 * After each page the whole list goes to the view, and getImageList derives image URLs from that
 * same list. page records the last page that loaded successfully and starts at -1, so the first
 * call requests page 0.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.dining.data.req.DiningRecommendReq
import com.talvirio.hj.dining.data.resp.DiningShopDishes
import com.talvirio.hj.dining.view.IDiningNetizenRecommend
import com.talvirio.hj.net.DiningRepository

class DiningNetizenRecommendPresenter: BasePresenter<IDiningNetizenRecommend>() {

    /**
     * This list only grows and is never cleared here, so the view always receives every dish
     * loaded so far.
     */
    private val dishes = ArrayList<DiningShopDishes>()

    private var page = -1

    override fun onViewAttached() {

    }

    fun fetchRecommendList(sellId: Int) {
        // Advanced only once the request for this page succeeds.
        val nextPage = page + 1

        val req = DiningRecommendReq(
                sellId,
                nextPage
        )

        DiningRepository.getInstance()
                .diningRecommendDished(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ArrayList<DiningShopDishes>>(view) {
                    override fun onNext(result: ArrayList<DiningShopDishes>) {
                        page = nextPage
                        dishes.addAll(result)

                        view.showRecommendDishes(dishes)
                        view.listLoadMoreComplete()

                        // A page smaller than 20 is treated as the last one: 20 items leave
                        // load-more open, while 13 items end it.
                        if (result.size < 20) {
                            view.loadMoreEnd()
                        }

                    }
                })
    }

    fun getImageList(): ArrayList<String> {
        val imageList = ArrayList<String>()
        // URLs keep the order of dishes, so an index into this list matches the same dish.
        for (dish in this.dishes) {
            imageList.add(dish.dishImgUrl)
        }
        return imageList
    }
}
