/*
 * Sends a public-good complaint and tells the attached view when the server accepts it. The
 * repository is fetched in onViewAttached, so complaint must only be called after a view is
 * attached.
 */
package com.talvirio.hj.welfare.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.welfare.data.req.AdvicePublicGoodReq;
import com.talvirio.hj.welfare.view.WelfareComplaintView;

public class WelfareComplaintPresenter extends BasePresenter<WelfareComplaintView> {
    private LifePlusRepository lifePlusRepository;
    @Override
    protected void onViewAttached() {
        lifePlusRepository=LifePlusRepository.getInstance(getContext());
    }
    public void complaint(AdvicePublicGoodReq req){
        lifePlusRepository.advicePublicGood(req).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object o) {
                // The response body is ignored, and any emitted value counts as a successful
                // complaint.
                WelfareComplaintPresenter.this.getView().complaintSuccess();
            }
        });
    }
}
