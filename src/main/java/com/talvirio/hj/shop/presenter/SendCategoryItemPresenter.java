/*
 * Pages a shop search for a category list. Between calls it keeps the page number, a
 * server-supplied search type and the last dish name. A refresh resets page and type, and each
 * response either advances the page or switches to the type the server names. Only the newest
 * request is kept: a pending one is disposed before the next starts, using the Disposable captured
 * in onSubscribe.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.net.HomeSource;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.ISendCategoryItemView;

import io.reactivex.disposables.Disposable;

public class SendCategoryItemPresenter extends BasePresenter<ISendCategoryItemView> {



    /**
     * A refresh restores page and type to these defaults.
     */
    private final int DEFAULT_TYPE = 1;
    private final int DEFAULT_PAGE = 0;

    private int pageNow = DEFAULT_PAGE;
    private int type = DEFAULT_TYPE;

    @Override
    protected void onViewAttached() {
        homeSource = HomeRepository.getInstance(getContext());
        shopSource = ShopRepository.getInstance(getContext());
    }

    private String dishTypeName = "";

    /**
     * This overload reuses the dish name stored by the previous call, which is "" before any
     * search, so load-more keeps the same search term.
     */
    public void fetchSendShopList(boolean isRefresh, int orderTyp ,String sellLabel,String distance,String activeType){
        fetchSendShopList(isRefresh, dishTypeName,orderTyp,sellLabel,distance, activeType);
    }

    public void fetchSendShopList(boolean isRefresh, String dishName,int orderTyp ,String sellLabel,String distance,String activeType){
        dishTypeName = dishName;
        // Without a refresh, the stored pageNow and type are sent as they stand.
        if (isRefresh){
            type = DEFAULT_TYPE;
            pageNow = DEFAULT_PAGE;
            getView().showLoading();
        }
        // Disposing the older request stops its response from bumping pageNow or delivering stale
        // results.
        if (!EmptyUtils.isEmpty(mDisposable) && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        ShopSearchReq shopSearchReq = new ShopSearchReq();
        shopSearchReq.setPageNow(pageNow);
        shopSearchReq.setPageSize(PageSize.COMMON_PAGESIZE);
        shopSearchReq.setDishName(dishName);
        shopSearchReq.setLatitude(UserInfoUtils.getLat());
        shopSearchReq.setLongitude(UserInfoUtils.getLng());
        // Only whether distance is empty matters: any non-empty string sends 3.0, and an empty one
        // sends 9.0.
        if (!StrUtils.isEmpty(distance)){
            shopSearchReq.setDistance(3.0);
        }else{
            shopSearchReq.setDistance(9.0);
        }
        shopSearchReq.setActiveType(activeType);
        // orderType is always 0 and childCount always 9. The orderTyp parameter goes into
        // sortType.
        shopSearchReq.setOrderType(0);
        shopSearchReq.setSortType(orderTyp);
        shopSearchReq.setChildCount(9);
        shopSearchReq.setType(type);
        shopSearchReq.setRegionId(UserInfoUtils.regionId());



        if (!StrUtils.isEmpty(sellLabel)){
            shopSearchReq.setSellLabel(sellLabel);
        }
        // The account id is sent only when the application holds a user.
        if (!EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)){
            shopSearchReq.setUserAccountId(UserInfoUtils.userId());
        }
        homeSource.shopSearch(shopSearchReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ShopSearchResp shopSearchResp) {
                        if (!isAttach())return;
                            // The page moves forward only after a response arrives. For example, a
                            // refresh sends page 0 and pageNow becomes 1. If that reply names
                            // newType 2, type becomes 2 and pageNow stays 1, so the next load asks
                            // for page 1 of type 2.
                            pageNow++;
                        // a new type from the server restarts paging for that type
                        if (shopSearchResp.getNewType() != null){
                            type = shopSearchResp.getNewType();
                            pageNow = DEFAULT_PAGE+1;
                        }
                        // isRefresh is the value captured from the call that made this request.
                        getView().fetchShopList(shopSearchResp.getResults(),isRefresh);
                    }
                });
    }

    /**
     * homeSource carries the search request, and it is set in onViewAttached.
     */
    private HomeSource homeSource;
    private ShopSource shopSource;
    private Disposable mDisposable;
    private boolean needSearchClose = false;
    private boolean needResetPage = false;
}
