/*
 * Loads a shop's credential records by sellInfoId and turns them into a list of image URL strings
 * for the view.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.bean.FoodDetailBean;
import com.talvirio.hj.shop.data.req.SellInfoIdReq;
import com.talvirio.hj.shop.view.IShopBusinessQualificationView;

import java.util.ArrayList;
import java.util.List;

public class ShopBusinessQualificationPresenter extends BasePresenter<IShopBusinessQualificationView> {
    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    public void getSellCredentials(int sellInfoId){
        SellInfoIdReq sellInfoIdReq = new SellInfoIdReq();
        sellInfoIdReq.setSellInfoId(sellInfoId);
        // map comes after the scheduling compose, so deal runs downstream of it, on whatever
        // thread that compose observes on.
        shopSource.getSellCredentials(sellInfoIdReq)
                .compose(RxUtil.applySchedulers())
                .map(this::deal)
                .subscribe(new HttpResultObserver<List<String>>(getView()) {
                    @Override
                    public void onNext(List<String> list) {
                        if (isAttach()){
                            getView().fetchSellCredentialSuccess(list);
                        }
                    }
                });
    }

    /**
     * Returns one string per bean, in iteration order, each passed through
     * EmptyUtils.checkStringNull. An empty input gives an empty list.
     */
    private List<String> deal(Iterable<FoodDetailBean> foodDetailBeans){
        List<String> list = new ArrayList<>();
        for (FoodDetailBean bean : foodDetailBeans) {
            list.add(EmptyUtils.checkStringNull(bean.getDishImgUrl()));
        }
        return list;
    }

    private ShopSource shopSource;
}
