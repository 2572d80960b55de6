/*
 * Loads the current user's vouchers for a sell-info id and gives the list to the attached voucher
 * view, with a loading indicator around the request. If there is no user id, the method ends
 * before any request. Otherwise the call goes through an HttpResultObserver bound to the view. In
 * onNext, loading is hidden and the list is delivered if a view remains.
 */
package com.talvirio.hj.mine.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.VoucherSellInfoIdReq;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.mine.view.VoucherView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class VoucherPersenter extends BasePresenter<VoucherView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    public void getVoucherList(int sellInfoId){
        // Loading is shown before the user check, which is why the early return must hide it
        // again.
        getView().showLoading();
        // Without a user id, no request is made; loading is hidden and nothing else reaches the view.
        if(UserInfoUtils.userIdIsNull()){
            getView().hideLoading();
            return;
        }
        // The user id comes from UserInfoUtils and the middle argument is fixed at 0.
        VoucherSellInfoIdReq req = new VoucherSellInfoIdReq(UserInfoUtils.userId(),0,sellInfoId);
        lifePlusRepository.getVoucherList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<VoucherListResp>>(getView()) {
                    @Override
                    public void onNext(List<VoucherListResp> voucherListResps) {
                        //判断是否为空
                        if (EmptyUtils.isEmpty(VoucherPersenter.this.getView())) {
                            return;
                        }
                        // Loading is hidden before the list is handed to the view.
                        VoucherPersenter.this.getView().hideLoading();
                        VoucherPersenter.this.getView().getVoucherList(voucherListResps);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When a view is attached, loading is hidden before the base error handling,
                        // and the error is logged afterwards.
                        if (!EmptyUtils.isEmpty(VoucherPersenter.this.getView())) {
                            // Guarded so that a detached view does not receive hideLoading.
                            VoucherPersenter.this.getView().hideLoading();
                        }
                        super.onError(e);
                        LogUtil.d(e.toString());
                    }
                });
    }
}
