package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.ApiException;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.CartAccountReq;
import com.talvirio.hj.shop.data.req.ChoiceVocherReq;
import com.talvirio.hj.shop.data.req.ChooseSendOrDineReq;
import com.talvirio.hj.shop.data.req.PayOrderReq;
import com.talvirio.hj.shop.data.req.SendPriceReq;
import com.talvirio.hj.shop.data.req.SpikeAccountReq;
import com.talvirio.hj.shop.data.req.SpikeOrderReq;
import com.talvirio.hj.shop.data.resp.CartAccountResp;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.data.resp.ChooseSendOrDineResp;
import com.talvirio.hj.shop.data.resp.CreateOrderResp;
import com.talvirio.hj.shop.data.resp.SendPriceResp;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.ConfirmOrderView;

/**
 * Presenter for order confirmation. It holds the applied voucher (id, pay type and discount)
 * across requests. The account, delivery-price, send/dine and voucher-toggle responses overwrite
 * it, and the later requests send it back to the server.
 */
public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {
    private ShopRepository shopSource;

    //选中的优惠券id
    public String userVoucherId;
    //使用优惠券类型
    public String voucherPayType;
    /**
     * Voucher discount from the latest price calculation. A value above 0 turns the view's voucher
     * toggle on.
     */
    public double voucherPrice;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }
    /**
     * 点完餐，提交订单
     */
    public void confirmPay(String orderType, PayOrderReq payOrderReq, SpikeOrderReq spikeOrderReq) {
        getView().showLoading();
        // An orderType of "takeOut" places a normal order from payOrderReq. Any other value places
        // a spike order from spikeOrderReq, and the request of the other kind is ignored.
        if (StrUtils.isEquals("takeOut", orderType)) {
            // The voucher fields come from the last price response. An empty id means the order is
            // placed without a voucher.
            if (!EmptyUtils.isEmpty(userVoucherId)) {
                payOrderReq.setUserVoucherId(userVoucherId);
                // Only the takeOut order sends the discount amount; the spike order below carries
                // just the voucher id.
                payOrderReq.setVoucherPrice(voucherPrice);
            }
            if (payOrderReq != null) {
                shopSource.placeOrder(payOrderReq)
                        .compose(RxUtil.<CreateOrderResp>applySchedulers())
                        .subscribe(new HttpResultObserver<CreateOrderResp>(getView()) {

                            @Override
                            public void onNext(CreateOrderResp createOrderResp) {
                                LogUtil.e("fetchShopList:");
                                if (isAttach()) {
                                    getView().creatOrderSuccess(createOrderResp);
                                }
                                // hideLoading runs even when the view is no longer attached,
                                // matching showLoading at the start.
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAttach()) {
                                    getView().showError(e.getMessage());
                                    // Only ApiException carries a server state code;
                                    // creatOrderError always receives a non-null string.
                                    if (e instanceof ApiException) {
                                        String code = EmptyUtils.checkStringNull(((ApiException) e).getState());
                                        getView().creatOrderError(code);
                                    }
                                }
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            if (spikeOrderReq != null) {
                if (!EmptyUtils.isEmpty(userVoucherId)) {
                    spikeOrderReq.setUserVoucherId(userVoucherId);
                }
                shopSource.spikeOrder(spikeOrderReq).compose(RxUtil.<CreateOrderResp>applySchedulers())
                        .subscribe(new HttpResultObserver<CreateOrderResp>(getView()) {

                            @Override
                            public void onNext(CreateOrderResp createOrderResp) {
                                LogUtil.e("fetchShopList:");
                                if (isAttach()) {
                                    getView().creatOrderSuccess(createOrderResp);
                                }
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAttach()) {
                                    getView().showError(e.getMessage());
                                    if (e instanceof ApiException) {
                                        String code = EmptyUtils.checkStringNull(((ApiException) e).getState());
                                        getView().creatOrderError(code);
                                    }
                                }
                                getView().hideLoading();
                            }
                        });
            }
        }

    }

    /**
     * 获取  提交订单之前,金额计算
     */
    public void getAccountOrder(String orderType, CartAccountReq cartAccountReq, SpikeAccountReq spikeAccountReq) {
        getView().showLoading();
        // Prices the order before submission. It uses the same orderType split as confirmPay, and
        // both branches expect a CartAccountResp.
        if (StrUtils.isEquals("takeOut", orderType)) {
            if (cartAccountReq != null) {
                shopSource.getAccountOrder(cartAccountReq).compose(RxUtil.<CartAccountResp>applySchedulers())
                        .subscribe(new HttpResultObserver<CartAccountResp>(getView()) {

                            @Override
                            public void onNext(CartAccountResp cartAccountResp) {
                                LogUtil.e("cartAccountResp:");
                                if (isAttach()) {
                                    // The view receives the raw response first; the stored voucher
                                    // state is updated from it afterwards.
                                    getView().getCartSuccess(cartAccountResp);
                                    if (cartAccountResp != null) {
                                        // Here a response without a voucher leaves the previous id
                                        // and pay type in place. getSendPrice and chooseSendOrDine
                                        // clear them instead.
                                        if (cartAccountResp.getUserVoucher() != null) {
                                            userVoucherId = cartAccountResp.getUserVoucher().getId();
                                            voucherPayType = cartAccountResp.getUserVoucher().getPayType();
                                        }
                                        if (cartAccountResp.getPriceCalculation() != null) {
                                            voucherPrice = cartAccountResp.getPriceCalculation().getVoucherPrice();
                                            // The toggle is only ever switched on from a price
                                            // response. A discount of 0 leaves the view's toggle
                                            // as it was.
                                            if (voucherPrice > 0) {
                                                getView().setOpenOrCloseVoucher(true);
                                            }
                                        }

                                    }

                                }
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAttach()) {
                                    getView().getCartFail(e.getMessage());
                                }
                                getView().hideLoading();
                            }
                        });
            }
        } else {
            if (spikeAccountReq != null) {
                // The spike account response has the same shape and updates the voucher state in
                // the same way.
                shopSource.getSpikeAccountOrder(spikeAccountReq).compose(RxUtil.<CartAccountResp>applySchedulers())
                        .subscribe(new HttpResultObserver<CartAccountResp>(getView()) {

                            @Override
                            public void onNext(CartAccountResp cartAccountResp) {
                                LogUtil.e("cartAccountResp:");
                                if (isAttach()) {
                                    getView().getCartSuccess(cartAccountResp);
                                    if (cartAccountResp != null) {
                                        if (cartAccountResp.getUserVoucher() != null) {
                                            userVoucherId = cartAccountResp.getUserVoucher().getId();
                                            voucherPayType = cartAccountResp.getUserVoucher().getPayType();
                                        }
                                        if (cartAccountResp.getPriceCalculation() != null) {
                                            voucherPrice = cartAccountResp.getPriceCalculation().getVoucherPrice();
                                            if (voucherPrice > 0) {
                                                getView().setOpenOrCloseVoucher(true);
                                            }
                                        }
                                    }

                                }
                                getView().hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (isAttach()) {
                                    getView().getCartFail(e.getMessage());
                                }
                                getView().hideLoading();
                            }
                        });
            }
        }

    }

    /**
     * 送餐价格以及  选择送餐或者自取    普通餐
     */
    public void getSendPrice(SendPriceReq req, boolean isSend) {
        getView().showLoading();
        // Sends the current voucher id, so delivery is priced with it. The id is null until some
        // response has set it.
        req.setUserVoucherId(userVoucherId);
        shopSource.getSendPrice(req).compose(RxUtil.<SendPriceResp>applySchedulers())
                .subscribe(new HttpResultObserver<SendPriceResp>(getView()) {
                    @Override
                    public void onNext(SendPriceResp sendPriceResp) {
                        if (isAttach()) {
                            getView().getSendPriceSuccess(sendPriceResp);
                            if (sendPriceResp != null) {
                                if (sendPriceResp.getUserVoucher() != null) {
                                    userVoucherId = sendPriceResp.getUserVoucher().getId();
                                    voucherPayType = sendPriceResp.getUserVoucher().getPayType();

                                } else {
                                    // A response without a voucher clears the stored one. After
                                    // that, confirmPay places the order without a voucher.
                                    userVoucherId = "";
                                    voucherPayType = "";
                                }
                                if (sendPriceResp.getPriceCalculation() != null) {
                                    voucherPrice = sendPriceResp.getPriceCalculation().getVoucherPrice();
                                    if (voucherPrice > 0) {
                                        getView().setOpenOrCloseVoucher(true);
                                    }
                                }
                            }

                        }
                        getView().hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // isSend tells the view which delivery option the failed request was for.
                        getView().chooseSendPriceError(isSend);
                        if (isAttach()) {
                            getView().showError(e.getMessage());
                            if (e instanceof ApiException) {
                                String code = EmptyUtils.checkStringNull(((ApiException) e).getState());
                                getView().creatOrderError(code);
                            }
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 点击选中 送餐或者打包
     */
    public void chooseSendOrDine(ChooseSendOrDineReq req, final int chooseType) {
        getView().showLoading();
        // The current voucher id goes out here as voucherId.
        req.setVoucherId(userVoucherId);
        shopSource.chooseSendOrDine(req).compose(RxUtil.<ChooseSendOrDineResp>applySchedulers())
                .subscribe(new HttpResultObserver<ChooseSendOrDineResp>(getView()) {
                    @Override
                    public void onNext(ChooseSendOrDineResp resp) {
                        if (isAttach() && resp != null) {
                            // chooseType is passed back unchanged, so the view knows which option
                            // the response belongs to.
                            getView().onCheckedSendOrDine(chooseType, resp);
                            if (resp.getUserVoucher() != null) {
                                userVoucherId = resp.getUserVoucher().getId();
                                voucherPayType = resp.getUserVoucher().getPayType();
                            } else {
                                // A response without a voucher clears the stored one, as in
                                // getSendPrice.
                                userVoucherId = "";
                                voucherPayType = "";
                            }
                            if (resp.getPriceCalculation() != null) {
                                voucherPrice = resp.getPriceCalculation().getVoucherPrice();
                                if (voucherPrice > 0) {
                                    getView().setOpenOrCloseVoucher(true);
                                }
                            }
                        }
                        getView().hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isAttach()) {
                            getView().showError(e.getMessage());
                            if (e instanceof ApiException) {
                                String code = EmptyUtils.checkStringNull(((ApiException) e).getState());
                                getView().creatOrderError(code);
                            }
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 开启或关闭优惠券卷
     */

    public void choiceVocher(ChoiceVocherReq req, boolean isOpenVoucher) {
        getView().showLoading();
        shopSource.choiceVocher(req)
                .compose(RxUtil.<ChoiceVocherResp>applySchedulers())
                .subscribe(new HttpResultObserver<ChoiceVocherResp>(getView()) {
                    @Override
                    public void onNext(ChoiceVocherResp vocherResp) {
                        if (isAttach() && vocherResp != null) {
                            getView().openOrCloseVoucherSuccess(isOpenVoucher, vocherResp);

                            // A toggle response without a voucher keeps the previous id and pay
                            // type.
                            if (vocherResp.getUserVoucher() != null) {
                                userVoucherId = vocherResp.getUserVoucher().getId();
                                voucherPayType = vocherResp.getUserVoucher().getPayType();
                            }

                            if (vocherResp.getPriceCalculation() != null) {
                                voucherPrice = vocherResp.getPriceCalculation().getVoucherPrice();
                                if (voucherPrice > 0) {
                                    getView().setOpenOrCloseVoucher(true);
                                }
                            }
                        }

                        getView().hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // isOpenVoucher tells the view which toggle direction failed.
                        getView().openOrCloseVoucherError(isOpenVoucher);
                        if (isAttach()) {
                            getView().showError(e.getMessage());
                            if (e instanceof ApiException) {
                                String code = EmptyUtils.checkStringNull(((ApiException) e).getState());
                                getView().creatOrderError(code);
                            }
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * 获取未读消息数量
     */
    public void getBadgeViewNum() {
        UserIdReq redPointReq = new UserIdReq(UserInfoUtils.userId());
        // This uses the no-argument LifePlusRepository.getInstance rather than a context-bound
        // repository.
        LifePlusRepository.getInstance().findRedPointByUser(redPointReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<RedPointResp>(getView()) {
                    @Override
                    public void onNext(RedPointResp redPointResp) {
                        getView().onFindRedPointSuccess(redPointResp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().onFindRedPointError();
                    }
                });
    }

}
