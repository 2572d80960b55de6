/*
 * Loads the detail entries of a single voucher and passes them to the attached view, showing a
 * loading indicator while the request runs. The voucher id is sent twice, as its own argument and
 * wrapped in a request object. Results go through an HttpResultObserver bound to the view, and
 * onNext drops the data if no view remains.
 */
package com.talvirio.hj.mine.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.VoucherListDetailsIdReq;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;
import com.talvirio.hj.mine.view.VoucherListDetailsView;
import com.talvirio.hj.net.LifePlusRepository;

import java.util.List;

public class VoucherListDetailsPresenter extends BasePresenter<VoucherListDetailsView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }

    /**
     * Both the repository and the view must be present, since loading is shown straight away
     * through getView.
     */
    public void getVoucherListDetails(int voucherId) {
        VoucherListDetailsIdReq req = new VoucherListDetailsIdReq(voucherId);
        // Loading is shown after the request object is built but before the call is made.
        getView().showLoading();
        lifePlusRepository.getVoucherDetails(voucherId,req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<VoucherListDetailsResp>>(getView()) {
                    @Override
                    public void onNext(List<VoucherListDetailsResp> voucherListDetailsResps) {
                        //判断是否为空
                        if (EmptyUtils.isEmpty(VoucherListDetailsPresenter.this.getView())) {
                            return;
                        }
                        // The indicator is hidden first, then the entries are delivered.
                        VoucherListDetailsPresenter.this.getView().hideLoading();
                        VoucherListDetailsPresenter.this.getView().getVoucherListDetails(voucherListDetailsResps);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden, if the view is still attached, before the base error
                        // handling, and the error is logged afterwards.
                        if (!EmptyUtils.isEmpty(VoucherListDetailsPresenter.this.getView())) {
                            VoucherListDetailsPresenter.this.getView().hideLoading();
                        }
                        super.onError(e);
                        LogUtil.d(e.toString());
                    }
                });

    }
}
