/*
 * Loads shop category menus and a paged shop search for the attached ClassificationView. The
 * search pages through open shops first and switches to the closed-shop search, starting again at
 * page 0, once a page comes back shorter than COMMON_PAGESIZE. pageNow, needSearchClose and
 * needResetPage carry that state between calls and change only when a response arrives. Each new
 * search disposes the previous one held in mDisposable, so one search at a time is live. The
 * sources are assigned in onViewAttached, which must run before any request.
 */
package com.talvirio.hj.shop.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.net.HomeSource;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.bean.ShopMenuBean;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.bean.ShopSecondMenuBean;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.req.TypeIdReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.ClassificationView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ClassificationPresenter extends BasePresenter<ClassificationView> {

    private HomeSource homeSource;
    private ShopSource shopSource;
    /**
     * Zero-based index of the last page that arrived; a successful fresh search sets it to 0.
     */
    private int pageNow = 0;
    /**
     * Holds the last dish name searched, which the overload taking only the sort type reuses; it
     * stays empty until a search names one.
     */
    private String dishTypeName = "";
    /**
     * Holds the subscription of the search in flight, so a newer search can cancel it before its
     * late response overwrites newer results.
     */
    private Disposable mDisposable;
    /**
     * Becomes true once the open-shop results run out; later calls then go to the closed-shop
     * search until a fresh call clears it.
     */
    private boolean needSearchClose = false;
    /**
     * Set together with needSearchClose so the first closed-shop request asks for page 0 instead
     * of continuing the open-shop page count; any arriving page clears it.
     */
    private boolean needResetPage = false;

    @Override
    protected void onViewAttached() {
        homeSource = HomeRepository.getInstance(getContext());
        shopSource = ShopRepository.getInstance(getContext());
    }

    /**
     * Both public overloads go through shopEsTypesV2 and differ only in whether a parent type name
     * narrows the categories.
     */
    public void shopEsTypes(int cityId) {
        TypeIdReq req = new TypeIdReq(cityId);
        shopEsTypesV2(req);
    }

    public void shopEsTypes(int cityId, String parentType) {
        TypeIdReq req = new TypeIdReq(cityId);
        req.setParentName(parentType);
        shopEsTypesV2(req);
    }

    private void shopEsTypes(TypeIdReq req) {
        shopSource.shopEsTypes(req).compose(RxUtil.<List<ShopMenuBean>>applySchedulers())
                .subscribe(new HttpResultObserver<List<ShopMenuBean>>(getView()) {
                    @Override
                    public void onNext(List<ShopMenuBean> list) {
                        if (isAttach()) {
                            getView().shopTypesSuccess(list);
                        }
                    }
                });
    }

    private void shopEsTypesV2(TypeIdReq req) {
        shopSource.shopEsTypesV2(req).compose(RxUtil.<List<ShopSecondMenuBean>>applySchedulers())
                .subscribe(new HttpResultObserver<List<ShopSecondMenuBean>>(getView()) {
                    @Override
                    public void onNext(List<ShopSecondMenuBean> list) {
                        if (isAttach()) {
                            getView().shopTypesSuccessV2(list);
                        }
                    }
                });
    }


    /**
     * 据名称(示例：饭)查询店铺
     */
    public void fetchShopList(final boolean fresh, int sortType) {
        // Reuses the last dish name, so paging or re-sorting keeps the current search term.
        fetchShopList(fresh, dishTypeName, sortType);
    }

    public void fetchShopList(final boolean fresh, final String dishName, int sortType) {
        dishTypeName = dishName;
        // A fresh search restarts the open-shop search at page 0; any other call asks for the
        // next page. pageNow only moves once that page arrives.
        int requestPage;
        if (fresh) {
            needSearchClose = false;
            requestPage = 0;
        } else {
            requestPage = pageNow + 1;
        }
        // This check runs after the next page is computed, so a pending switch wins. Example:
        // open page 2 returns 4 items, and the next non-fresh call computes page 3; this resets
        // it to 0 for the first closed-shop page.
        if (needResetPage) {
            requestPage = 0;
        }
        final int page = requestPage;
        // Cancelling the previous search keeps its results from arriving after this one and mixing
        // with them.
        if (!EmptyUtils.isEmpty(mDisposable) && !mDisposable.isDisposed())
            mDisposable.dispose();
        // There is no attach check here, so the view must be attached when a search starts.
        getView().showLoading();
        ShopSearchReq shopSearchReq = new ShopSearchReq();
        shopSearchReq.setPageNow(page);
        // The same page size marks the last open-shop page in the check below.
        shopSearchReq.setPageSize(PageSize.COMMON_PAGESIZE);
        shopSearchReq.setDishName(dishName);
        shopSearchReq.setLatitude(LifePlusApplication.getInstance().lat);
        shopSearchReq.setLongitude(LifePlusApplication.getInstance().log);
        // Distance, order type and child count are the same for every search; only page, dish
        // name, sort type, position, region and user vary.
        shopSearchReq.setDistance(9.0);
        shopSearchReq.setOrderType(0);
        shopSearchReq.setSortType(sortType);
        shopSearchReq.setChildCount(9);
        shopSearchReq.setRegionId(UserInfoUtils.regionId());
        // The user id is added only when the application holds a user, so a search can run without
        // one.
        if (!EmptyUtils.isEmpty(LifePlusApplication.getInstance().user))
            shopSearchReq.setUserAccountId(LifePlusApplication.getInstance().user.getId());
        if (!needSearchClose) {
            homeSource.shopSearch(shopSearchReq)
                    .compose(RxUtil.<ShopSearchResp>applySchedulers())
                    .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(ShopSearchResp shopSearchResp) {
                            // Null results count as an empty page for the size check below, but
                            // the view still receives the list as returned.
                            List<ShopSearchItemBean> exist = shopSearchResp.getResults();
                            if (exist == null)
                                exist = new ArrayList<>();
                            pageNow = page;
                            needResetPage = false;
                            // For example, a fresh search whose page 0 comes back short sets both
                            // flags. The next non-fresh call computes page 1, resets it to 0 and
                            // uses shopSearchClosed. When that page arrives pageNow becomes 0, so
                            // the following call asks for closed page 1.
                            if (exist.size() < PageSize.COMMON_PAGESIZE) {
                                needSearchClose = true;
                                needResetPage = true;
                            }
                            getView().fetchShopList(shopSearchResp.getResults(), fresh);
                        }
                    });
        } else {
            homeSource.shopSearchClosed(shopSearchReq)
                    .compose(RxUtil.<ShopSearchResp>applySchedulers())
                    .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(ShopSearchResp shopSearchResp) {
                            // Closed-shop pages have no short-page check, so later calls keep
                            // paging this list until a fresh call returns to the open-shop search.
                            pageNow = page;
                            needResetPage = false;
                            getView().fetchClosedShopList(shopSearchResp.getResults(), fresh);
                        }
                    });
        }
    }

    /**
     * The suppression covers the Disposable that subscribe returns, which this method does not
     * keep, so later searches never cancel this count request.
     */
    @SuppressLint("CheckResult")
    public void getGlobalShoppingNum() {
        shopSource.getGlobalShoppingNum(SPUtil.getInstance().getUserId())
                .compose(RxUtil.applySchedulers())
                .subscribe(integer -> getView().setGlobalShoppingNum(integer), e -> {
                    // This subscription uses plain lambdas instead of HttpResultObserver, so the
                    // error message reaches the view only through this handler.
                    if (isAttach())
                        getView().showError(e.getMessage());
                });
    }
}
