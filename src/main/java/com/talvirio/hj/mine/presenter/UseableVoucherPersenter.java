/*
 * Requests one page of vouchers tied to a sell-info id and hands the list to the attached view,
 * wrapping the call in the view's loading indicator. Results flow through an HttpResultObserver
 * bound to the view. The base observer's error handling runs after loading is hidden. The
 * repository must already be set by onViewAttached.
 */
package com.talvirio.hj.mine.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.VoucherListReq;
import com.talvirio.hj.mine.data.resp.SellInfoResp;
import com.talvirio.hj.mine.view.UseableVoucherView;
import com.talvirio.hj.net.LifePlusRepository;

import java.util.List;

public class UseableVoucherPersenter extends BasePresenter<UseableVoucherView> {

    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }



    public void getVoucherListBySellInfoId(int sellInfoId,int page,int pageSize){
        // Loading is shown before the request is built and is hidden again in onNext or onError.
        // The getView result is used here without a check, so a view must be attached.
        getView().showLoading();
        // Page and pageSize pass straight through, so the caller owns the paging.
        VoucherListReq req = new VoucherListReq(sellInfoId,page,pageSize);
        lifePlusRepository.getVoucherSellList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<SellInfoResp>>(getView()) {
                    @Override
                    public void onNext(List<SellInfoResp> sellInfoResps) {
                        //判断是否为空
                        if (EmptyUtils.isEmpty(UseableVoucherPersenter.this.getView())) {
                            return;
                        }
                        // Loading is hidden before the list is handed over.
                        UseableVoucherPersenter.this.getView().hideLoading();
                        UseableVoucherPersenter.this.getView().getUserableVoucherList(sellInfoResps);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading only if a view remains, then runs base error handling and
                        // logs the error text.
                        if (!EmptyUtils.isEmpty(UseableVoucherPersenter.this.getView())) {
                            UseableVoucherPersenter.this.getView().hideLoading();
                        }
                        super.onError(e);
                        LogUtil.d(e.toString());
                    }
                });
    }
}
