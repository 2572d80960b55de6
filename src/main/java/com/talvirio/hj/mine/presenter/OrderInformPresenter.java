/*
 * Loads pages of order notification messages and marks messages read for the current user, feeding
 * results into the attached order notice view. Paging state is not kept here. The caller passes
 * the page and a refresh flag, and the flag travels into both the success and the completion
 * callbacks. The repository is set in onViewAttached and must exist before either call.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.AllMessageReadReq;
import com.talvirio.hj.mine.data.req.SystemMessageReq;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.view.OrderInformView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

/**
 * @描述 订单提醒MVP类
 */
@SuppressLint("CheckResult")
public class OrderInformPresenter extends BasePresenter<OrderInformView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * This list request goes through an HttpResultObserver bound to the view rather than the
     * dispose transformer. The user id comes from UserInfoUtils and is sent both as a separate
     * argument and inside the request object.
     */
    public void getOrderInformMessage(int page, boolean isRefresh, int type) {
        SystemMessageReq req = new SystemMessageReq();
        req.setUserId(UserInfoUtils.userId() + "");
        req.setPage(page);
        req.setType(type);
        lifePlusRepository.getSystemMessageList(UserInfoUtils.userId(), req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<SystemMessageResp>(getView()) {
                    @Override
                    public void onNext(SystemMessageResp systemMessageResp) {
                        // Hands the view the page size held by the request, together with the
                        // response and the refresh flag.
                        OrderInformPresenter.this.getView().getOrderInformMsgSuccsess(systemMessageResp, isRefresh, req.getPageSize());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the message is shown only while a view is
                        // attached.
                        super.onError(e);
                        if (OrderInformPresenter.this.isAttach()) {
                            OrderInformPresenter.this.getView().showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        //判断是否为空
                        if (EmptyUtils.isEmpty(OrderInformPresenter.this.getView())) {
                            return;
                        }
                        // Runs only after a stream that ends without error, passing the same
                        // refresh flag that onNext received.
                        OrderInformPresenter.this.getView().loadOnFinishList(isRefresh);

                    }
                });

    }

    public void setAllMessageRead() {
        AllMessageReadReq req = new AllMessageReadReq();
        // The request carries a fixed type of 1, whereas the read-all request in
        // SystemMessagePresenter leaves the type unset.
        req.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        req.setType(1);

        lifePlusRepository.setAllMessageRead(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(o -> getView().setAllMsgReadSuccess(), throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
