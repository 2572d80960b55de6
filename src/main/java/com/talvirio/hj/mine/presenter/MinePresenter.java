/*
 * Fetches one page of system messages for the logged-in user and passes the result to the view.
 * The user id is read from LifePlusApplication on each call, and the repository must already be
 * assigned in onViewAttached. Failures reach showError only while the view is attached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.SystemMessageReq;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.view.MineView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class MinePresenter extends BasePresenter<MineView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());

    }
    public void  isReadSysMsg(int page) {
        SystemMessageReq systemMessageReq = new SystemMessageReq();
        // The same id goes into the request as text and, below, as a separate numeric argument to
        // getSystemMessageList.
        systemMessageReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
        // page is passed through unchanged; the presenter checks no bounds on it.
        systemMessageReq.setPage(page);
        lifePlusRepository.getSystemMessageList(LifePlusApplication.getInstance().user.getId(),systemMessageReq)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.applyDispose(getView()))
                .subscribe(new Consumer<SystemMessageResp>() {
                    @Override
                    public void accept(SystemMessageResp resp) throws Exception {
                        getView().getSystemMsgSuccsess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
