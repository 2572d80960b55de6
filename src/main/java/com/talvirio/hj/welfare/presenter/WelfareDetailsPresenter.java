/*
 * Drives the public-good details screen. Each public method builds a request, runs the matching
 * repository call on RxUtil's schedulers, and passes the result to one callback on the attached
 * WelfareDetailsView. Five of the six calls pair the item id with the user id read from SPUtil at
 * call time, while selectGoodDetailsForUpdate sends only the id. The repository is set in
 * onViewAttached, so none of these methods may run before a view is attached. Only onNext is
 * overridden, so any other outcome is left to HttpResultObserver.
 */
package com.talvirio.hj.welfare.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.welfare.data.req.FocusPublicReq;
import com.talvirio.hj.welfare.data.req.PublicGoodIdReq;
import com.talvirio.hj.welfare.data.resp.SelectGoodDetailsForUpdateResp;
import com.talvirio.hj.welfare.data.resp.WelfareDetailsResp;
import com.talvirio.hj.welfare.view.WelfareDetailsView;

public class WelfareDetailsPresenter extends BasePresenter<WelfareDetailsView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * The Boolean that the server returns is passed unchanged to focusPublicGoodSuccess, leaving
     * the view to interpret it.
     */
    public void focusPublicGood(int id) {
        lifePlusRepository.getFocusPublicGood(new FocusPublicReq(id, SPUtil.getInstance().getUserId())).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Boolean>(getView()) {
            @Override
            public void onNext(Boolean o) {
                WelfareDetailsPresenter.this.getView().focusPublicGoodSuccess(o);
            }
        });

    }

    public void getDetails(int id) {
        lifePlusRepository.getGoodDetails(new FocusPublicReq(id, SPUtil.getInstance().getUserId())).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<WelfareDetailsResp>(getView()) {
            @Override
            public void onNext(WelfareDetailsResp o) {
                WelfareDetailsPresenter.this.getView().getDetailsSuccess(o);

            }
        });
    }

    /**
     * This mirrors focusPublicGood: the same request shape, with the server's Boolean forwarded to
     * supportPublicGoodSuccess.
     */
    public void supportPublicGood(int id ){
        lifePlusRepository.supportPublicGood(new FocusPublicReq(id, SPUtil.getInstance().getUserId())).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Boolean>(getView()) {
            @Override
            public void onNext(Boolean o) {
                WelfareDetailsPresenter.this.getView().supportPublicGoodSuccess(o);

            }
        });
    }

    /**
     * The response body is discarded, and any emitted value triggers submitPublicSuccess.
     */
    public void submitPublic(int id){
        lifePlusRepository.submitPublic(new FocusPublicReq(id, SPUtil.getInstance().getUserId())).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object o) {
                WelfareDetailsPresenter.this.getView().submitPublicSuccess();

            }
        });
    }
    /**
     * On success the view is sent to backToUpdate rather than to a callback specific to deletion.
     */
    public void delPublic(int id) {
        lifePlusRepository.delPublic(new FocusPublicReq(id, SPUtil.getInstance().getUserId())).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object o) {
                WelfareDetailsPresenter.this.getView().backToUpdate();
            }
        });
    }
    /**
     * This request carries only the item id, with no user id, unlike the other calls here.
     */
    public void selectGoodDetailsForUpdate(int id){
        lifePlusRepository.selectGoodDetailsForUpdate(new PublicGoodIdReq( id)).compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<SelectGoodDetailsForUpdateResp>(getView()) {
            @Override
            public void onNext(SelectGoodDetailsForUpdateResp o) {
                WelfareDetailsPresenter.this.getView().selectGoodDetailsForUpdateSuccess(o);
            }
        });
    }
}
