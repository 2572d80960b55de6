/*
 * Presenter for a feed screen: it loads recommended and blog entries page by page, and it sends
 * follow, unfollow, like, collect, ignore and share requests for items in the feed. Each public
 * method builds a request from its arguments and the current user id, calls a repository, and runs
 * the call through RxUtil.applySchedulers before subscribing. Results reach the EpicureView only
 * after EmptyUtils confirms the view is not empty. onViewAttached fills both repository fields, so
 * it must run before any method that uses them. Only the list load overrides onError.
 */
package com.talvirio.hj.found.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq;
import com.talvirio.hj.dining.data.req.EmptyReq;
import com.talvirio.hj.dining.data.req.FocusReq;
import com.talvirio.hj.found.data.req.ClickZanReq;
import com.talvirio.hj.found.data.req.CurrencyBlogReq;
import com.talvirio.hj.found.data.req.IgnoreUserReq;
import com.talvirio.hj.found.data.req.ShareReq;
import com.talvirio.hj.found.data.resp.CurrencyBlogResp;
import com.talvirio.hj.found.view.EpicureView;
import com.talvirio.hj.net.DiningRepository;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

public class EpicurePresenter extends BasePresenter<EpicureView> {

    /**
     * Null until onViewAttached runs. Used by the list, like and ignore calls.
     */
    private LifePlusRepository lifePlusRepository;
    /**
     * Null until onViewAttached runs. Used by the follow and collect calls.
     */
    private DiningRepository diningRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
        diningRepository = DiningRepository.Companion.getInstance();
    }

    /**
     * The page size is fixed at 10. pageNo and focused are sent to the server unchanged.
     */
    public void getRecommendAndBlogList(int pageNo, String focused) {
        CurrencyBlogReq req = new CurrencyBlogReq();
        req.setUserId(UserInfoUtils.userId());
        req.setPageNo(pageNo);
        req.setFocused(focused);
        req.setPageSize(10);
        // The loading indicator appears only for page 0. Later pages load without it, and both
        // response handlers hide it again.
        if (pageNo == 0 && !EmptyUtils.isEmpty(getView())) {
            getView().showLoading();
        }
        lifePlusRepository.getRecommendAndBlogList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<CurrencyBlogResp>(getView()) {
                    @Override
                    public void onNext(CurrencyBlogResp currencyBlogResp) {
                        // Every handler in this class makes this check before touching the view.
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().hideLoading();
                        getView().onGetRecommendAndBlogList(currencyBlogResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first. Then the loading
                        // indicator is cleared, so a failed first page does not leave it showing.
                        super.onError(e);
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().hideLoading();
                        getView().onGetRecommendAndBlogError();
                    }
                });

    }

    //聚焦大牌
    public void focusEpicure(int epicureId) {
        // The user id comes from the application singleton. Unlike clickZan, there is no zero
        // check here.
        int userId = LifePlusApplication.getInstance().user.getId();
        FocusReq req = new FocusReq(userId, epicureId);
        diningRepository.fouceGoto(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<Object>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<Object> httpJSONResult) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        // The id is echoed back so the view can update the matching entry.
                        getView().onFocusEpicureSuccess(epicureId);
                    }
                });
    }

    //取消聚焦大牌
    public void cancelFocusEpicure(int epicureId) {
        int userId = LifePlusApplication.getInstance().user.getId();
        FocusReq req = new FocusReq(userId, epicureId);
        diningRepository.fouceCancel(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<Object>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<Object> httpJSONResult) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().onCancelFocusEpicureSuccess(epicureId);
                    }
                });
    }

    //点赞
    public void clickZan(int id, int isZan) {
        int userId = LifePlusApplication.getInstance().user.getId();
        // An id of 0 returns at once, with no request sent and no callback made.
        if (userId == 0) return;
        // isZan is not part of the request. It only chooses the flag passed to the view.
        ClickZanReq req = new ClickZanReq();
        req.setId(id);
        req.setUserId(userId);
        lifePlusRepository.clickZan(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object result) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        // For example, isZan 1 gives onClickZan(id, true), and any other value,
                        // such as 0, gives onClickZan(id, false).
                        if (isZan == 1) {
                            getView().onClickZan(id, true);
                        } else {
                            getView().onClickZan(id, false);
                        }
                    }
                });
    }

    public void collectSell(int id, boolean isCollect) {
        int userId = LifePlusApplication.getInstance().user.getId();
        // The same request, with the fixed third argument 2, is sent whether isCollect is true or
        // false.
        DiningCollectionShopReq req = new DiningCollectionShopReq(userId, id, 2);
        diningRepository.updateCollectStatus(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        // The flag is inverted: isCollect true reports false to the view, and
                        // isCollect false reports true.
                        if (isCollect) {
                            getView().onCollectSell(id, false);
                        } else {
                            getView().onCollectSell(id, true);
                        }
                    }
                });
    }

    public void ignoreFocused(int ignoreUserId) {
        int userId = LifePlusApplication.getInstance().user.getId();

        IgnoreUserReq req = new IgnoreUserReq();
        req.setUserId(userId);
        req.setIgnoreUserId(ignoreUserId);
        lifePlusRepository.ignoreFocused(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        // The ignored user's id is passed back to the view.
                        getView().onIgnoreUser(ignoreUserId);
                    }
                });
    }

    public void postShare(int id) {
        // The user id comes from UserInfoUtils rather than the application singleton. The
        // repository comes from the no-argument getInstance rather than the field.
        ShareReq req = new ShareReq(id, UserInfoUtils.userId());
        LifePlusRepository.getInstance().postShare(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<EmptyReq>(getView()) {
                    @Override
                    public void onNext(EmptyReq httpResultResp) {
                        if (EmptyUtils.isEmpty(getView())) {
                            return;
                        }
                        getView().postShareCallBack(id);
                    }
                });
    }
}
