/*
 * Loads a goods item's comments ten at a time, optionally filtered by rating or by whether they
 * have images. All three overloads funnel into the five-argument method. That method keeps the
 * current page in pageNow and reports success or failure to the view. The int overload maps a
 * filter tab number onto the two string filters, and refresh and hasMore go back to the view
 * unchanged.
 */
package com.talvirio.hj.ecommerce.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.req.GoodCommentReq;
import com.talvirio.hj.ecommerce.view.IGoodEvaluateView;
import com.talvirio.hj.net.ECommerceRepository;
import com.talvirio.hj.net.ECommerceSource;

import java.util.List;

public class GoodEvaluatePresenter extends BasePresenter<IGoodEvaluateView>{
    private ECommerceSource shopSource;
    /**
     * One counter shared by every call on this presenter. It starts at 1, is reset by each refresh
     * and is incremented by each load-more.
     */
    private int pageNow = 1;


    @Override
    protected void onViewAttached() {
        shopSource = ECommerceRepository.getInstance(getContext());
    }

    public void fetchDishComments(final int dishId, final boolean refresh, final boolean hasMore) {
        // Both filters are null, so neither is set on the request and the comments load
        // unfiltered.
        fetchDishComments(dishId,null,null,refresh,hasMore);
    }

    public void fetchDishComments(final int dishId, String isGood, String hasImg, final boolean refresh, final boolean hasMore) {
        // The page number changes before the request is sent and a failed load-more rolls it
        // back, so the next load-more asks for the same page again.
        if (refresh) {
            pageNow = 1;
        } else {
            pageNow++;
        }
        GoodCommentReq req = new GoodCommentReq();
        req.setGoodsId(dishId);
        // A null filter is left unset on the request rather than sent as a value.
        if (isGood != null) {
            req.setIsGood(isGood);
        }
        if (hasImg!=null){
            req.setHasImg(hasImg);
        }
        req.setPageNow(pageNow);
        req.setPageSize(10);
        shopSource.findCommentByDishId(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<GoodEvaluateBean>>(getView()) {
                    @Override
                    public void onNext(List<GoodEvaluateBean> commentResp) {
                        if (isAttach()) {
                            // refresh and hasMore are handed back exactly as the caller passed
                            // them, so the view decides whether to replace or append the list.
                            getView().fetchCommentListSuccess(commentResp, refresh, hasMore);

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: a failed load-more of page 3 returns pageNow to 2, so the next
                        // load-more sends page 3 again. A failed refresh keeps pageNow at 1.
                        if (!refresh) {
                            pageNow--;
                        }
                        super.onError(e);
                        getView().fetchCommentListFailed();
                    }
                });
    }

    /**
     * Mapping: 1 sets hasImg to "1", 2 sets isGood to "0", and 3 sets isGood to "1". Any other
     * value, for example 0, leaves both null and loads unfiltered comments.
     */
    public void fetchDishComments(int goodsId, int mType, final boolean refresh, final boolean hasMore) {
        String isGood= null ;
        String hasImg = null ;
        switch (mType) {
            case 1:  //有图
                hasImg = "1";
                break;
            case 2:  //差评
                isGood = "0";
                break;
            case 3: //  好评
                isGood = "1";
                break;

        }
        fetchDishComments(goodsId,isGood,hasImg,refresh,hasMore);
    }
}
