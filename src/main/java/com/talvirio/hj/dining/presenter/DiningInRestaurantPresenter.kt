/*
 * Runs shop searches for the dining section and loads the category or label tags that sit above
 * the results. fetchDiningTypes fetches tags for the current region and also sets orderTypeReq,
 * which every later shop search sends. fetchShop builds a paged ShopSearchReq from the shared
 * page, type and orderTypeReq fields and passes it to fetchShops, which keeps only the newest
 * request subscribed. dealShopResult then advances or resets the paging state and hands the list
 * to the view. A refresh call resets paging before the request is built, while load-more continues
 * from the stored page and type.
 */
package com.talvirio.hj.dining.presenter

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.LifePlusApplication
import com.talvirio.hj.dining.data.entity.ShopType
import com.talvirio.hj.dining.data.req.DiningCategoryReq
import com.talvirio.hj.dining.data.req.DiningTypeReq
import com.talvirio.hj.dining.data.resp.DiningLabelsResp
import com.talvirio.hj.dining.data.resp.DiningTypeResp
import com.talvirio.hj.dining.view.IDiningInRestaurant
import com.talvirio.hj.net.DiningRepository
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.req.ShopSearchReq
import com.talvirio.hj.shop.data.resp.ShopSearchResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils
import io.reactivex.disposables.Disposable

/**
 * 餐厅内的搜索
 */
class DiningInRestaurantPresenter : BasePresenter<IDiningInRestaurant>() {

    /**
     * Search type sent with each shop request; refresh resets it to DEFAULT_TYPE, and a result
     * carrying newType replaces it.
     */
    private var type = DEFAULT_TYPE
    /**
     * Next page to request: 0 after a refresh, and raised only after a result reaches an attached
     * view.
     */
    private var page = DEFAULT_PAGE
    /**
     * Holds the in-flight shop search so a newer search can dispose it, which stops a stale
     * response from reaching the view.
     */
    private var mDisposable: Disposable? = null
    /**
     * Order type sent with shop searches: 7 after categories were requested (also the default), 10
     * after labels.
     */
    private var orderTypeReq = 7
    companion object {
        const val DEFAULT_TYPE = 1
        // 默认分页是 0
        const val DEFAULT_PAGE = 0
        /**
         * Values accepted by fetchDiningTypes; any other value sends no request and leaves
         * orderTypeReq unchanged.
         */
        const val TYPE_CATEGORY = 1
        const val TYPE_LABELS = 2
    }

    override fun onViewAttached() {
    }

    /**
     *  orderTypeReq = 10
     *  type:2 获取标签种类
     *  = 1 获取特色分类
     */
    fun fetchDiningTypes(type: Int) {
        // orderTypeReq is switched before the request is sent, so it keeps the new value even if
        // the tag request fails.
        if (type == TYPE_CATEGORY) {
            orderTypeReq = 7
            DiningRepository.getInstance().diningCategories(DiningCategoryReq(UserInfoUtils.regionId()))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<DiningTypeResp>>(view) {
                    override fun onNext(result: List<DiningTypeResp>) {
                        dealCategories(result)
                    }

                })
        } else if (type == TYPE_LABELS) {
            orderTypeReq = 10
            // The label request also sends type, which is always TYPE_LABELS on this branch.
            DiningRepository.getInstance().dininglabels(DiningTypeReq(type = type, regionId = UserInfoUtils.regionId()))
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<List<DiningLabelsResp>>(view) {
                    override fun onNext(result: List<DiningLabelsResp>) {
                        dealLabels(result)
                    }
                })
        }
    }

    /**
     * @param dishName
     * @param sortType 商品排序规则
     * @param refresh 是刷新还是加载更多
     */
    fun fetchShop(dishName: String /*菜名*/, sortType: Int, refresh: Boolean) {
        // Refresh starts again at page 0 with the default type; load-more reuses the page and type
        // left by the previous result.
        if (refresh) {
            type = DEFAULT_TYPE
            page = DEFAULT_PAGE
        }

        // With no logged-in user the method returns without a request and without telling the
        // view.
        val userId = UserInfoUtils.userId()
                ?: return

        val req = ShopSearchReq()
        // 数据分页
        req.pageNow = page
        req.pageSize = 10
        req.dishName =dishName
        // 纬度
        req.latitude = LifePlusApplication.getInstance().lat
        // 经度
        req.longitude = LifePlusApplication.getInstance().log
        // Every search uses a fixed radius of 9.0 and pages of 10 items.
        req.distance = 9.0
        req.orderType = orderTypeReq
        req.sortType = sortType
        req.userAccountId = userId
        req.type = type
        req.regionId = UserInfoUtils.regionId()

        fetchShops(req, refresh)
    }

    /**
     * 请求网络，返回商品列表
     */
    private fun fetchShops(shopSearchReq: ShopSearchReq, refresh: Boolean) {
        // The old search is disposed both here and in doOnSubscribe, which also stores the new
        // subscription for the next call.
        mDisposable?.dispose()
        HomeRepository.getInstance(getContext()).shopSearch(shopSearchReq)
            .compose(RxUtil.applySchedulers())
            .doOnSubscribe {
                mDisposable?.dispose()
                mDisposable = it
            }
            .subscribe(object : HttpResultObserver<ShopSearchResp>(view) {
                override fun onNext(result: ShopSearchResp) {
                    dealShopResult(result, refresh)
                }
            })
    }

    private fun dealShopResult(result: ShopSearchResp, refresh: Boolean) {
        // A result that arrives after the view detached is dropped, and page is not advanced.
        if (!isAttach()) {
            return
        }

        // Example: a load-more sent with page 3 moves page to 4; if the result also has newType 2,
        // type becomes 2 and page becomes 1 for the next request.
        page++
        if (result.newType != null) {
            type = result.newType!!
            // 之前的page++则重置为一页
            page = 1
        }

        view.showShopList(result.results, refresh)
    }

    /**
     * 获取商品分类
     */
    private fun dealCategories(result: List<DiningTypeResp>) {
        if (!isAttach()) {
            return
        }
        val tagList = mutableListOf<ShopType>()

        for (resp in result) {
            // A null categoryName becomes an empty string, so each response item yields one tag,
            // in response order.
            tagList.add(ShopType(resp.id, resp.categoryName ?: ""))
        }

        view.showCategories(tagList)
    }

    /**
     * 获取标签种类
     */
    private fun dealLabels(result: List<DiningLabelsResp>) {
        if (!isAttach()) {
            return
        }

        val tagList = arrayListOf<ShopType>()

        for (resp in result) {
            // Same mapping as for categories, but the label name is used and the list goes to
            // showLabels.
            tagList.add(ShopType(resp.id, resp.name ?: ""))
        }

        view.showLabels(tagList)
    }
}
