/*
 * Requests welcome-screen ad info for a region at most once per presenter and reports the outcome
 * to the attached WelcomeView. The repository is obtained in onViewAttached, so getActivity must
 * run after the view is attached. A result reaches getAdsSuccess only while a view is still
 * attached; an error first goes through the base observer's handling and then reaches
 * getAdsFailed.
 */
package com.talvirio.hj.main.activity.welcomads;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.home.data.Req.RegionIdReq;
import com.talvirio.hj.net.HomeRepository;

public class WelcomePresenter extends BasePresenter<WelcomeView>{

    private HomeRepository homeRepository;


    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
    }


    private boolean alreadyRequestActivity = false;


    public void getActivity(String regionId) {
        // The flag is set before the request and never cleared, so later calls return at once even
        // if the first request failed.
        if (alreadyRequestActivity) {
            return;
        }

        alreadyRequestActivity = true;
        RegionIdReq regionIdReq = new RegionIdReq(regionId);
        homeRepository.getActivity(regionIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<WelcomeAdsInfo>(getView()) {
                    @Override
                    public void onNext(WelcomeAdsInfo info) {
                        if (isAttach()) {
                            getView().getAdsSuccess(info);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().getAdsFailed();
                    }
                });

    }

}
