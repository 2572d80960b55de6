/*
 * Hides the red-point badge of one module on the card-bag screen and tells the view which module
 * it was. It holds no repository field and calls the no-argument LifePlusRepository.getInstance()
 * at call time, so onViewAttached has nothing to do. Errors are left to the HttpResultObserver
 * built with the view.
 */
package com.talvirio.hj.mine.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.badge.data.req.RedPointDismissReq;
import com.talvirio.hj.mine.view.CardBagView;
import com.talvirio.hj.net.LifePlusRepository;

public class CardBagPresenter extends BasePresenter<CardBagView> {
    @Override
    protected void onViewAttached() {

    }
    /**
     * @param modelId   模块唯一编码
     * @param type    模块类型
     */
    public void hiddenRedPointByUser(String modelId,int type){
        RedPointDismissReq redPointDismissReq = new RedPointDismissReq();
        redPointDismissReq.setModelId(modelId);
        // type is converted to text, so 3 is sent as "3".
        redPointDismissReq.setType(type+"");
        LifePlusRepository.getInstance().hiddenRedPointByUser(redPointDismissReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object data) {
                        // modelId is captured from the call, so the view can match the reply to
                        // the module it asked about.
                        getView().hiddenRedPointSuccess(modelId);
                    }
                });
    }
}
