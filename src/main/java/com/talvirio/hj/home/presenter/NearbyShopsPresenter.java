/*
 * Loads nearby shops page by page for a NearbyShopsView, first through the open-shop search and,
 * once a page returns fewer than ten results, through the closed-shop search, restarting at page
 * zero. The fields pageNow, needSearchClose and needResetPage are shared between getMerchants and
 * the observer callbacks, so a response decides what the next call requests. Each call cancels the
 * previous unfinished request through mDisposable before starting a new one. onViewAttached must
 * run before getMerchants because it creates the repository.
 */
package com.talvirio.hj.home.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.home.view.NearbyShopsView;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NearbyShopsPresenter extends BasePresenter<NearbyShopsView> {
    /**
     * Null until onViewAttached runs; calling getMerchants before that fails on this field.
     */
    private HomeRepository homeRepository;
    /**
     * Subscription of the latest request, replaced in each onSubscribe so the next call can cancel
     * it.
     */
    private Disposable mDisposable;
    /**
     * Zero-based page index sent with every request.
     */
    private int pageNow = 0;//当前是第几页
    /**
     * Once set, every later non-refresh load goes to the closed-shop search; only a refresh clears
     * it.
     */
    private boolean needSearchClose = false;//是否需要搜索休息商铺
    /**
     * Raised together with needSearchClose so the first closed-shop page is 0 instead of
     * continuing the open-shop count.
     */
    private boolean needResetPage = false;//是否需要重置页码为0
    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
    }

    /**
     * Example: refresh asks open page 0; 10 results, load more asks page 1; 4 results sets both
     * flags; the next load more bumps pageNow to 2, the reset forces 0 and the closed search gets
     * page 0; a further load more asks closed page 1.
     */
    public void getMerchants(double latitude, double longitude, int userAccountId, final boolean isRefresh, int sortType) {
        if (isRefresh) {
            needSearchClose = false;
            pageNow = 0;
        } else {
            pageNow++;
        }
        // Checked after the increment so it overrides it.
        if(needResetPage){//需要将页面坐标设置位0
            pageNow = 0;
            needResetPage = false;
        }
        //取消上一次尚未完成的请求
        if(!EmptyUtils.isEmpty(mDisposable) && !mDisposable.isDisposed()){
            // Disposing stops the older request's callbacks, so a late response cannot change the
            // flags or the list after a newer request has begun.
            mDisposable.dispose();
        }
        // Each path below hides this again in onNext or onError.
        getView().showLoading();
        ShopSearchReq req = new ShopSearchReq();
        req.setPageNow(pageNow);
        // Must match the threshold of 10 in onNext; changing one alone makes the switch to closed
        // shops come too early or too late.
        req.setPageSize(10);
        req.setChildCount(3);
        req.setDishName("");
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setDistance(9.0);
        req.setOrderType(0);
        req.setSortType(sortType);
        req.setUserAccountId(userAccountId);

        // Read at call time, so the flags set by the previous response choose the endpoint.
        if (!needSearchClose) {
            homeRepository.shopSearch(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(ShopSearchResp shopSearchResp) {
                            // The view may already be gone when the response arrives, so nothing
                            // is touched then.
                            if(EmptyUtils.isEmpty(getView())){
                                return;
                            }
                            //不足一页时，下次改为搜索休息商铺，并将分页索引置为0
                            List<ShopSearchItemBean> shopSearchResults = shopSearchResp.getResults();
                            // A null list is counted as zero results, so it also triggers the
                            // switch to closed shops.
                            if(shopSearchResults == null){
                                shopSearchResults = new ArrayList<>();
                            }
                            if(shopSearchResults.size()<10){
                                needSearchClose = true;
                                needResetPage = true;
                            }

                            getView().hideLoading();
                            getView().getNearbyShopsList(shopSearchResp.getResults(), isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!EmptyUtils.isEmpty(getView())){
                                getView().hideLoading();
                            }
                            // The base observer's error handling still runs after the loading
                            // indicator is hidden.
                            super.onError(e);
                            LogUtil.d(e.toString());
                        }
                    });
        } else {
            homeRepository.shopSearchClosed(req)
                    .compose(RxUtil.applySchedulers())
                    .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            mDisposable = d;
                        }

                        @Override
                        public void onNext(ShopSearchResp shopSearchResp) {
                            if(EmptyUtils.isEmpty(getView())){
                                return;
                            }
                            getView().hideLoading();
                            // This path does not check the page size, so closed-shop paging
                            // continues until a refresh clears needSearchClose.
                            getView().getNearClosedShopList(shopSearchResp.getResults(), isRefresh);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if(!EmptyUtils.isEmpty(getView())){
                                getView().hideLoading();
                            }
                            super.onError(e);
                            LogUtil.d(e.toString());
                        }
                    });
        }

    }
}
