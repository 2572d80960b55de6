/*
 * Sends one feedback message for the logged-in user and tells the view when the server accepts it.
 * The user's id, name and phone are read from LifePlusApplication at send time, so a user must be
 * logged in or the call throws. Errors reach showError only while the view is attached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.FeedbackReq;
import com.talvirio.hj.mine.view.FeedBackSubmitView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class FeedBackSubmitPresenter extends BasePresenter<FeedBackSubmitView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }



    public void feedback(String content){
        FeedbackReq feedbackReq = new FeedbackReq();
        // The id is sent as text, so 42 becomes "42".
        feedbackReq.setUserId(LifePlusApplication.getInstance().user.getId()+"");
        feedbackReq.setUserName(LifePlusApplication.getInstance().user.getUserName());
        feedbackReq.setUserPhone(LifePlusApplication.getInstance().user.getUserPhone());
        // The title is always empty, so only the content carries the message.
        feedbackReq.setAdviceTitle("");
        feedbackReq.setAdviceContext(content);
        // Unlike most presenters in this package, this chain composes no RxUtil.applyDispose step.
        lifePlusRepository.feedback(feedbackReq).compose(RxUtil.applySchedulers()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getView().feedbackSuccess();
            }
        }, throwable -> {
            if (isAttach()) {
                getView().showError(throwable.getMessage());
            }
        });


    }


}
