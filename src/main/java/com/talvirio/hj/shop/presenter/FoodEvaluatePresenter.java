/*
 * Pages through a dish's comments for a comment list. The current page is kept in pageNow across
 * calls, and each call hands isRefresh back to the view with the result or failure.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.entity.FoodEvaluateEntity;
import com.talvirio.hj.shop.data.req.DishCommentReq;
import com.talvirio.hj.shop.view.IFoodEvaluateView;

import java.util.List;

public class FoodEvaluatePresenter extends BasePresenter<IFoodEvaluateView> {



    @Override
    protected void onViewAttached() {
        // fetchDishComments uses this field, so the view must be attached before the first load.
        shopSource = ShopRepository.getInstance(getContext());
    }

    private int pageNow = 1;

    /**
     * Refresh resets to page 1. Load-more advances before the request, so refresh followed by two
     * loads asks for pages 1, 2, 3. A failed load-more rolls the page back.
     */
    public void fetchDishComments(int dishId,boolean isRefresh){
        if (isRefresh){
            pageNow = 1;
        }else{
            pageNow++;
        }
        DishCommentReq dishCommentReq = new DishCommentReq();
        dishCommentReq.setDishId(dishId);
        dishCommentReq.setPageNow(pageNow);
        dishCommentReq.setPageSize(PageSize.COMMON_PAGESIZE);
        shopSource.findCommentByDishId(dishCommentReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<FoodEvaluateEntity>>(getView()) {
                    @Override
                    public void onNext(List<FoodEvaluateEntity> entities) {
                        if (isAttach()){
                            // isRefresh is passed with the list, so the view knows whether a
                            // refresh or a load-more produced it.
                            getView().fetchCommentListSuccess(entities,isRefresh);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            pageNow--;
                        }
                        super.onError(e);
                        // The view is told of the failure after the base observer has handled the
                        // error.
                        getView().fetchCommentListFailed();
                    }
                });
    }

    private ShopSource shopSource;
}
