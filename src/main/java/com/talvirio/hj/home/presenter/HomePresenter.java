package com.talvirio.hj.home.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.home.data.Req.HomeReq;
import com.talvirio.hj.home.data.Req.RegionIdReq;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.HomeSignInfoEntity;
import com.talvirio.hj.home.data.entity.UnreadMessage;
import com.talvirio.hj.home.view.HomeView;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;
import com.talvirio.hj.shop.data.req.ShopSearchReq;
import com.talvirio.hj.shop.data.resp.ShopSearchResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class HomePresenter extends BasePresenter<HomeView> {
    private HomeRepository homeRepository;
    private int default_pageNow = 0;
    private int pageNow = default_pageNow;

    private Disposable mDisposable;

    private int default_type = 1;
    private int type = default_type;
    private int pageNowMore = 1;

    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
    }

    public void userHome(Integer userAccountId, String userName, double latitude, double longitude, String regionId) {
        getView().showLoading();
        String versionName = AppUtil.getVersionName(getContext());
        HomeReq homeReq = new HomeReq(userAccountId, userName, latitude, longitude, regionId, versionName);
        homeRepository.userHome(homeReq).compose(RxUtil.applySchedulers()).subscribe(result -> {
            if (EmptyUtils.isEmpty(getView()))
                return;
            getView().hideLoading();
            getView().userHome(result);
        }, err -> {
            getView().hideLoading();
            getView().showError(err.toString());
            LogUtil.d(err);
        });
    }

    public void getActivityIcon(String regionId) {
        getView().showLoading();
        RegionIdReq regionIdReq = new RegionIdReq(regionId);
        homeRepository.getActivtyIcon(regionIdReq).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<BannerEntity>>(getView()) {
                    @Override
                    public void onNext(List<BannerEntity> bannerEntities) {
                        if (EmptyUtils.isEmpty(getView()))
                            return;
                        getView().hideLoading();
                        getView().getActivityIcon(bannerEntities);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().hideLoading();
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }

    /**
     * @param labels       标签
     * @param showProgress 是否显示loading
     */
    public void getMerchants(double latitude, double longitude, Integer userAccountId, boolean select, int sortType, String regionId, String labels, String queryTag, boolean showProgress, String type) {
        if(!EmptyUtils.isEmpty(mDisposable) && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
        ShopSearchReq req = new ShopSearchReq();
        if (select) {
            req.setPageNow(default_pageNow);
        } else {
            req.setPageNow(pageNowMore);
        }
        req.setPageSize(10);
        req.setChildCount(3);
        req.setDishName("");
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        req.setActiveType(type);
        if (!StrUtils.isEmpty(queryTag)) {
            req.setDistance(3.0);
        }else {
            req.setDistance(9.0);
        }
        if (showProgress) {
            getView().showLoading();
        }
        req.setOrderType(0);
        req.setSellLabel(labels);
        req.setSortType(sortType);
        req.setUserAccountId(userAccountId);
        if (select) {
            req.setType(default_type);
        } else {
            req.setType(this.type);
        }
        req.setRegionId(regionId);

        homeRepository.shopSearch(req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopSearchResp>(getView()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ShopSearchResp result) {
                        if (EmptyUtils.isEmpty(getView()))
                            return;
                        if (showProgress) {
                            getView().hideLoading();
                        }
                        List<ShopSearchItemBean> list = result.getResults();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (result.getNewType() != null) {
                            pageNowMore = 1;
                            HomePresenter.this.type = result.getNewType();
                        } else {
                            if (select) {
                                HomePresenter.this.type = default_type;
                            } else {
                                ++pageNowMore;
                            }
                        }
                        getView().getNearbyShopsList(list, select, HomePresenter.this.type);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });

    }

    public void getUserSignRemindInfo() {
        getView().showLoading();
        UserIdReq userIdReq = new UserIdReq(UserInfoUtils.userId());
        homeRepository.getUserSignRemindInfo(userIdReq).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HomeSignInfoEntity>(getView()) {
                    @Override
                    public void onNext(HomeSignInfoEntity homeSignInfoEntity) {
                        getView().hideLoading();
                        getView().getUserSignRemindInfo(homeSignInfoEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }

    public void getUnreadMessage() {
        getView().showLoading();
        UserIdReq userIdReq = new UserIdReq(UserInfoUtils.userId());
        homeRepository.getUnreadMessage(userIdReq).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<UnreadMessage>(getView()) {
                    @Override
                    public void onNext(UnreadMessage unreadMessage) {
                        getView().hideLoading();
                        getView().getUnreadMessage(unreadMessage);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }
}
