/*
 * Loads pages of system messages and marks them all read for the logged-in user, reporting to the
 * attached system message view. Both calls read the id from the application's current user, so
 * they need a logged-in user and a repository already set by onViewAttached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.AllMessageReadReq;
import com.talvirio.hj.mine.data.req.SystemMessageReq;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.view.SystemMessageView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

/**
 * @描述 系统消息业务类
 */
@SuppressLint("CheckResult")
public class SystemMessagePresenter extends BasePresenter<SystemMessageView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * Only the page number is supplied; page size and type keep whatever the request object
     * defaults to, and the view receives the response without any paging context.
     */
    public void getSystemMessage(int page) {
        SystemMessageReq req = new SystemMessageReq();
        req.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        req.setPage(page);
        // The user id is sent twice: as the first argument and inside the request.
        lifePlusRepository.getSystemMessageList(LifePlusApplication.getInstance().user.getId(), req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<SystemMessageResp>() {
                    @Override
                    public void accept(SystemMessageResp systemMessageResp) throws Exception {
                        getView().getSystemMsgSuccsess(systemMessageResp);
                    }
                }, throwable -> {
                    // Errors are shown only while a view is attached.
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });

    }

    public void setAllMessageRead() {
        AllMessageReadReq req = new AllMessageReadReq();
        // No type is set here, unlike the read-all request in OrderInformPresenter, which sends
        // type 1.
        req.setUserId(LifePlusApplication.getInstance().user.getId() + "");

        lifePlusRepository.setAllMessageRead(req)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        getView().setAllMsgReadSuccess();
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

}
