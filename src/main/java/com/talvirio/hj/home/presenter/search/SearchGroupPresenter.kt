/*
 * Presenter for a search screen that loads hot search labels, a keyword shop list and a paged
 * merchant search, and passes each result to the attached ISearchGroupView. Every request runs
 * through RxUtil.applySchedulers and is received by an HttpResultObserver built with the view. The
 * merchant search keeps currentType and sortType across calls. getMerchants sends currentType with
 * each request, and shopSearch replaces it with the type the server returns when that response has
 * results, so later pages go out with the returned type. getMerchants opens the login screen
 * instead of searching when no user id is stored.
 */
package com.talvirio.hj.home.presenter.search

import com.alvilia.library.base.BasePresenter
import com.alvilia.library.http.HttpResultObserver
import com.alvilia.library.router.RouterManager
import com.alvilia.library.utils.EmptyUtils
import com.alvilia.library.utils.LogUtil
import com.alvilia.library.utils.RxUtil
import com.talvirio.hj.home.data.Req.SearchHotTableReq
import com.talvirio.hj.home.data.Req.SearchShopReq
import com.talvirio.hj.home.data.entity.SearchHotTableBeanNew
import com.talvirio.hj.home.data.entity.SearchShopsEntity
import com.talvirio.hj.home.view.search.ISearchGroupView
import com.talvirio.hj.net.HomeRepository
import com.talvirio.hj.shop.data.req.ShopSearchReq
import com.talvirio.hj.shop.data.resp.ShopSearchResp
import com.talvirio.hj.shop.data.utils.UserInfoUtils

class SearchGroupPresenter : BasePresenter<ISearchGroupView>() {

    /**
     * Built on first use from the presenter's context, so no repository exists until the first
     * request.
     */
    private val homeRepository: HomeRepository by lazy {
        HomeRepository.getInstance(context)
    }

    override fun onViewAttached() {

    }

    fun getHotLabelList() {
        homeRepository.getHotLabelListNew(SearchHotTableReq())
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<SearchHotTableBeanNew>(getView()) {
                override fun onNext(searchHotTableBean: SearchHotTableBeanNew) {
                    view.hotTabCallBack(searchHotTableBean)
                }
            })
    }

    /**
     * Requests up to 100 shops matching sellName around the given coordinates, with distance 9.0,
     * order type 10 and the stored region id.
     */
    fun getSearchShops(pageNow: Int, latitude: Double, longitude: Double, sellName: String) {
        val req = SearchShopReq()
        req.setDistance(9.0)
        req.setPageSize(100)
        req.setPageNow(pageNow)
        req.setLatitude(latitude)
        req.setLongitude(longitude)
        req.setSellName(sellName)
        req.setRegionId(UserInfoUtils.regionId())
        req.setOrderType(10)
        req.setSellName(sellName)
        homeRepository.getSearchShopsVersion340(req)
            .compose(RxUtil.applySchedulers())
            .subscribe(object : HttpResultObserver<SearchShopsEntity>(getView()) {
                override fun onNext(searchShopEntities: SearchShopsEntity) {
                    view.getSearchShops(searchShopEntities)
                }

                // The base observer handles the error first, and then the error text is logged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogUtil.d(e.toString())
                }

            })
    }
    /**
     * Sent as the request type by getMerchants, starting at 1, and overwritten by shopSearch with
     * the server's newType.
     */
    var currentType: Int = 1
    /**
     * Public and mutable, and read on each getMerchants call, so a change takes effect from the
     * next request.
     */
    var sortType: Int = 6
    /**
     * Used both as the requested page size and as the size handed to the view with each result
     * list.
     */
    private val pageSize = 10

    fun getMerchants(pageNow: Int, refresh: Boolean, dishName: String) {
        val req = ShopSearchReq()
        req.setPageNow(pageNow)
        req.setPageSize(pageSize)
        req.setChildCount(3)
        req.setDishName(dishName)
        req.setLatitude(UserInfoUtils.getLat())
        req.setLongitude(UserInfoUtils.getLng())
        req.setDistance(9.0)
        req.setType(currentType)
        req.setOrderType(10)
        req.setSortType(sortType)
        // Without a user id, nothing is sent and the refresh flag is dropped; only the login
        // screen is opened.
        if(UserInfoUtils.userIdIsNull()){
            RouterManager.startLoginActivity(context)
        }else{
            req.setUserAccountId(UserInfoUtils.userId())
            shopSearch(refresh, req)
        }
    }
    /**
     * Adds the region id just before sending, so every request built by getMerchants carries it.
     */
    private fun shopSearch(refresh: Boolean, nearbyShopsReq: ShopSearchReq) {
        nearbyShopsReq.setRegionId(UserInfoUtils.regionId())
        homeRepository.shopSearch(nearbyShopsReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(object : HttpResultObserver<ShopSearchResp>(getView()) {
                    override fun onNext(shopSearchResp: ShopSearchResp) {
                        // If no view is attached, the response is discarded and currentType stays
                        // as it was.
                        if (EmptyUtils.isEmpty(view)) {
                            return
                        }

                        // Example: newType 2 with five results sets currentType to 2, and the next
                        // page is requested with type 2. An empty or null result list, or a null
                        // newType, leaves currentType unchanged.
                        if (!(shopSearchResp.getResults() ?: ArrayList()).isEmpty() && shopSearchResp.getNewType() != null) {
                            currentType = shopSearchResp.getNewType()!!
                        }
                        // A null newType is reported to the view as 0, but currentType keeps its
                        // earlier value.
                        if (shopSearchResp.getNewType() == null) {
                            view.searchShopCallBack(pageSize, shopSearchResp.getResults(), refresh, 0)
                        } else {
                            view.searchShopCallBack(pageSize, shopSearchResp.getResults(), refresh, shopSearchResp.getNewType()!!)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        LogUtil.d(e.toString())
                    }
                })
    }
}
