/*
 * Presenter for the shop search screen. It builds request objects, sends them through
 * HomeRepository on RxUtil's schedulers and hands each result to the attached SearchShopsView.
 * onViewAttached must run before any request method, because that is where the repository is
 * fetched. There are three flows: hot labels, name suggestions and the paged merchant search, and
 * the last of these keeps currentType between pages. Every success callback first checks that a
 * view is still attached, and a null result list becomes an empty list before it reaches the view.
 */
package com.talvirio.hj.home.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.home.data.Req.SearchHotTableReq;
import com.talvirio.hj.home.data.Req.SearchShopReq;
import com.talvirio.hj.home.data.entity.SearchHotTableBean;
import com.talvirio.hj.home.data.entity.SearchShopEntity;
import com.talvirio.hj.home.view.SearchShopsView;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchShopPresenter extends BasePresenter<SearchShopsView> {
    /**
     * Null until onViewAttached runs, so calling a request method earlier throws
     * NullPointerException.
     */
    private HomeRepository homeRepository;
    /**
     * Sent as the request type; replaced by the server's newType when a page has results.
     */
    public int currentType = 1;

    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
    }

    public void getHotLabelList() {
        // Sends an empty SearchHotTableReq and passes the bean to getHotTable unchanged. onError
        // is not overridden here, so errors are left to HttpResultObserver.
        homeRepository.getHotLabelList(new SearchHotTableReq()).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<SearchHotTableBean>(getView()) {
                    @Override
                    public void onNext(SearchHotTableBean bean) {
                        // The response can arrive after the view has detached, so it is dropped
                        // when getView() is empty. The same guard opens every onNext below.
                        if (EmptyUtils.isEmpty(getView()))
                            return;
                        getView().getHotTable(bean);
                    }
                });
    }

    /**
     * 按店名联想搜索
     */
    public void getSearchShops(int pageNow, double latitude, double longitude, String sellName) {
        SearchShopReq req = new SearchShopReq();
        // Both the search radius of 9.0 and the page size of 100 shops are fixed in code.
        req.setDistance(9.0);
        req.setPageSize(100);
        req.setPageNow(pageNow);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setSellName(sellName);
        req.setRegionId(UserInfoUtils.regionId());
        // Tab 0 sends order type 0 and any other tab sends 10, and getMerchants uses the same
        // mapping. A view must be attached at call time, because getTabPos is read before the
        // request is sent.
        req.setOrderType(getView().getTabPos() == 0 ? 0 : 10);
        homeRepository.getSearchShops(req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<SearchShopEntity>>(getView()) {
                    @Override
                    public void onNext(List<SearchShopEntity> result) {
                        if (EmptyUtils.isEmpty(getView()))
                            return;
                        // Replaces null with a new empty list, so the view is never handed null.
                        getView().getSearchShops(result == null ? new ArrayList<>() : result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError keeps the shared error handling, and the line after it
                        // only logs the throwable's text.
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }

    /**
     * 搜索商家列表. The page goes to getNearbyShopsList and then to getNearClosedShopList, which
     * shows the empty state and ends the refresh.
     */
    public void getMerchants(int pageNow, double latitude, double longitude, Integer userAccountId, boolean isClear, int sortType, String dishName) {
        ShopSearchReq req = new ShopSearchReq();
        req.setPageNow(pageNow);
        // Each request asks for a page of 10 shops with a child count of 3. Unlike getSearchShops,
        // it filters by dishName and sends the carried-over currentType.
        req.setPageSize(10);
        req.setChildCount(3);
        req.setDishName(dishName);
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setDistance(9.0);
        req.setType(currentType);
        req.setOrderType(getView().getTabPos() == 0 ? 0 : 10);
        req.setSortType(sortType);
        req.setUserAccountId(userAccountId);
        req.setRegionId(UserInfoUtils.regionId());
        homeRepository.shopSearch(req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {
                    @Override
                    public void onNext(ShopSearchResp resp) {
                        if (EmptyUtils.isEmpty(getView()))
                            return;
                        List<ShopSearchItemBean> results = resp.getResults() == null ? new ArrayList<>() : resp.getResults();
                        if (!results.isEmpty() && resp.getNewType() != null) {
                            // Only a non-empty page that has a newType updates this field. For
                            // example, starting at 1, a page with 5 results and newType 2 makes
                            // the next request send 2. An empty page with newType 3 then leaves it
                            // at 2.
                            currentType = resp.getNewType();
                        }
                        // Both view calls receive the same page number, list, isClear flag and raw
                        // newType, which may be null even when currentType was kept.
                        getView().getNearbyShopsList(pageNow, results, isClear, resp.getNewType());
                        getView().getNearClosedShopList(pageNow, results, isClear, resp.getNewType());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }
}
