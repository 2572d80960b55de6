/*
 * Sends voucher requests for a cart and hands each result to the attached IChooseVoucherView. The
 * two repositories are assigned only in onViewAttached, so every request method relies on that
 * having run first. getVoucherList fetches the voucher list through LifePlusRepository, while
 * chooseVoucher and choiceVocher both post a ChoiceVocherReq through ShopRepository and differ in
 * how they report back. The latter also shows and hides a loading indicator and echoes the open or
 * close flag to the view. Each observer uses the schedulers from RxUtil and re-checks the view
 * before touching it, since a response can arrive after the view has gone.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.ApiException;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.mine.data.req.VoucherSellInfoIdReq;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.ChoiceVocherReq;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.view.IChooseVoucherView;

import java.util.List;

public class ChooseVoucherListPersenter extends BasePresenter<IChooseVoucherView> {
    private LifePlusRepository lifePlusRepository;
    private ShopRepository shopSource;


    @Override
    protected void onViewAttached() {
        // Both lookups need the view's context, so until a view is attached both fields stay null.
        lifePlusRepository= LifePlusRepository.getInstance(getContext());
        shopSource=ShopRepository.getInstance(getContext());
    }

    /**
     * 查询一堆外卖优惠券
     */
    public void getVoucherList(int cartId,int sellInfoId,int userId){
        // The list covers one cart, sell info and user, and it reaches the view whole, with no
        // paging.
        VoucherSellInfoIdReq req=new VoucherSellInfoIdReq(cartId,sellInfoId,userId);
        lifePlusRepository.getVoucherListByCart(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<VoucherListResp>>(getView()){
                    @Override
                    public void onNext(List<VoucherListResp> voucherListResps) {
                        // The view may have detached before the response arrived, so the result is
                        // dropped rather than sent to a missing view.
                        if(EmptyUtils.isEmpty(getView())){
                            return;
                        }
                        getView().getVoucherList(voucherListResps);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the shared error handling the error is only logged, so the view
                        // gets no voucher-specific callback on failure.
                        LogUtil.d(e.toString());
                    }
                })
        ;
    }

    public void chooseVoucher(ChoiceVocherReq req){
        shopSource.choiceVocher(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ChoiceVocherResp>(getView()){
                    @Override
                    public void onNext(ChoiceVocherResp vocherResp) {
                        // A detached view or a null body drops the result with no callback.
                        if(!isAttach()){
                            return;
                        }
                        if(vocherResp==null) return;
                        getView().onChooseVoucherSuccess(vocherResp);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure callbacks run in a fixed order: hide the indicator, signal the
                        // general error, show the message, and then, for an ApiException, pass its
                        // state code so the view can branch on it.
                        if (isAttach()) {
                            getView().hideLoading();
                            getView().onChooseVoucherError();
                            getView().showError(e.getMessage());
                            if (e instanceof ApiException) {
                                String code= EmptyUtils.checkStringNull(((ApiException) e).getState());
                                getView().onChooseVoucherOrderError(code);
                            }
                        }
                    }
                });
    }

    /**
     * 开启或关闭优惠券
     */

    public void choiceVocher(ChoiceVocherReq req, boolean isOpenVoucher){
        // The view is used here without an attach check, so this method must only be called while
        // a view is attached.
        getView().showLoading();
        shopSource.choiceVocher(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ChoiceVocherResp>(getView()){
                    @Override
                    public void onNext(ChoiceVocherResp vocherResp) {
                        if(isAttach() && vocherResp!=null){
                            // isOpenVoucher is taken from the call, so the view knows which toggle
                            // this response answers.
                            getView().openOrCloseVoucherSuccess(isOpenVoucher,vocherResp);
                        }
                        // While the view is attached, this runs whether or not the result was
                        // delivered, which pairs it with showLoading above.
                        if (isAttach()) {
                            getView().hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isAttach()) {
                            // The same flag tells the view whether a failed request was an open or
                            // a close.
                            getView().openOrCloseVoucherError(isOpenVoucher);
                            getView().showError(e.getMessage());
                            if (e instanceof ApiException) {
                                String code= EmptyUtils.checkStringNull(((ApiException) e).getState());
                                getView().onChooseVoucherOrderError(code);
                            }
                        }
                        // Hiding the indicator is also the last step on the error path, so
                        // showLoading is matched whether the request succeeds or fails, as long as
                        // the view stays attached.
                        if (isAttach()) {
                            getView().hideLoading();
                        }

                    }
                });
    }

}
