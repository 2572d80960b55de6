/*
 * Drives a category screen. It loads dining labels for a type in the user's region, the user's
 * cross-shop cart count, and secondary-page content for an id. Labels and secondary content come
 * from the DiningRepository companion singleton, and the cart count comes from ShopRepository. The
 * class-level CheckResult suppression covers the discarded Disposable that the lambda subscribe
 * returns.
 */
package com.talvirio.hj.shop.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.alvilia.library.utils.SPUtil;
import com.talvirio.hj.dining.data.req.DiningTypeReq;
import com.talvirio.hj.dining.data.resp.DiningLabelsResp;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.net.DiningRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.req.SecondaryReq;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.view.ISendCategoryView;

import java.util.List;

@SuppressLint("CheckResult")
public class SendCategoryPresenter extends BasePresenter<ISendCategoryView> {
    private DiningRepository diningRepository;

    @Override
    protected void onViewAttached() {
        diningRepository = DiningRepository.Companion.getInstance();
        shopSource = ShopRepository.getInstance(getContext());
    }
    public void getLabels(int type){
        // The request pairs the given type with the current region id from UserInfoUtils.
        DiningTypeReq req = new DiningTypeReq(type, UserInfoUtils.regionId());
        diningRepository.dininglabels(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<DiningLabelsResp>>(getView()) {
                    @Override
                    public void onNext(List<DiningLabelsResp> diningLabelsResps) {
                        getView().onGetLabelsSuccess(diningLabelsResps);
                    }
                });
    }

    private ShopSource shopSource;

    @SuppressLint("CheckResult")
    public void getGlobalShoppingNum(){
        // The user id comes from SPUtil here, not UserInfoUtils. Lambdas replace
        // HttpResultObserver, so an error reaches the view only through showError with the
        // throwable's message, and only while attached.
        shopSource.getGlobalShoppingNum(SPUtil.getInstance().getUserId())
                .compose(RxUtil.applySchedulers())
                .subscribe(integer -> getView().setGlobalShoppingNum(integer), throwable -> {
                    if (isAttach()){
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public void getSecondary(String secondaryId){
        // The secondary id is sent as a string, and the resulting HomeEntity goes straight to
        // onGetSecondarySuccess.
        SecondaryReq req = new SecondaryReq(secondaryId);
        diningRepository.secondary(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HomeEntity>(getView()) {
                    @Override
                    public void onNext(HomeEntity entity) {
                        getView().onGetSecondarySuccess(entity);
                    }
                });
    }
}
