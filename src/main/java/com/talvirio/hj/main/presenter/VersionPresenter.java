/*
 * Sends three independent requests for the main screen and forwards each result to VersionView:
 * the version check, the shared picture-count config and the user's red-point state. The
 * repositories are fetched in onViewAttached, so the HomeRepository calls need the view attached
 * first; the red-point call uses a LifePlusRepository instance obtained without a context. Each
 * chain switches threads through RxUtil.applySchedulers. The two Consumer-based calls deliver
 * success without checking attachment but report errors through showError only while attached. The
 * red-point call overrides only onNext and leaves errors to HttpResultObserver.
 */
package com.talvirio.hj.main.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.AppUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.main.data.req.VersionReq;
import com.talvirio.hj.main.data.resp.PublicPicConfig;
import com.talvirio.hj.main.data.resp.VersionResp;
import com.talvirio.hj.main.view.VersionView;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

/**
 * The Disposable returned by each subscribe call is discarded, and this annotation silences the
 * lint warning about that.
 */
@SuppressLint("CheckResult")
public class VersionPresenter extends BasePresenter<VersionView> {

    private HomeRepository homeRepository;
    private ShopRepository shopRepository;

    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
        shopRepository = ShopRepository.getInstance(getContext());
    }

    public void isUpVersion() {
        VersionReq versionReq = new VersionReq();
        // lastVer is the version name of the installed app, read through AppUtil.
        versionReq.setLastVer(AppUtil.getVersionName(getContext()));
        homeRepository.isUpVersion(versionReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<VersionResp>() {
                    @Override
                    public void accept(VersionResp versionResp) throws Exception {
                        getView().testAppVersion(versionResp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    public void getPublicPicConfig() {
        homeRepository.getPublicPicConfig()
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<PublicPicConfig>() {
                    @Override
                    public void accept(PublicPicConfig publicPicConfig) throws Exception {
                        getView().setPublicPicConfig(publicPicConfig);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void getBadgeViewNum(){
        // 查看是否有红点
        Integer userId = UserInfoUtils.userId();
        UserIdReq userIdReq = new UserIdReq(userId.intValue());

        LifePlusRepository.getInstance().findRedPointByUser(userIdReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<RedPointResp>(getView()) {

                    @Override
                    public void onNext(RedPointResp redPointResp) {
                        getView().onFindRedPointSuccess(redPointResp);
                    }
                });
    }

}
