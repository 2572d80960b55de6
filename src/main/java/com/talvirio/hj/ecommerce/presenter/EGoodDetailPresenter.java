/*
 * Loads the data for a product detail screen (praise ratio, first comments, product details, spec
 * options and one seller's cart) and changes cart quantities. Each step is one ECommerceSource
 * call whose result is passed to EGoodDetailView. The source is set in onViewAttached, so every
 * method needs the view attached first. Each success callback checks isAttach, so a response that
 * arrives after the view detaches is dropped. Cart changes run one at a time: isUpdating blocks
 * new ones until the server answers.
 */
package com.talvirio.hj.ecommerce.presenter;

import android.view.View;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.ecommerce.data.bean.GoodEvaluateBean;
import com.talvirio.hj.ecommerce.data.bean.GoodsListBean;
import com.talvirio.hj.ecommerce.data.req.ClearEcommerceCarReq;
import com.talvirio.hj.ecommerce.data.req.EShoppingTrolleyReq;
import com.talvirio.hj.ecommerce.data.req.GoodCommentReq;
import com.talvirio.hj.ecommerce.data.req.UpdateEShoppingCartReq;
import com.talvirio.hj.ecommerce.data.resp.EcommerceTrolleyResp;
import com.talvirio.hj.ecommerce.data.resp.GoodDetailResp;
import com.talvirio.hj.ecommerce.data.resp.SpecResultResp;
import com.talvirio.hj.ecommerce.view.EGoodDetailView;
import com.talvirio.hj.ecommerce.widgets.AddSubWidget;
import com.talvirio.hj.net.ECommerceRepository;
import com.talvirio.hj.net.ECommerceSource;
import com.talvirio.hj.shop.data.bean.DishPraiseRatioBean;
import com.talvirio.hj.shop.data.constant.UpdateType;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class EGoodDetailPresenter extends BasePresenter<EGoodDetailView> implements EShopTrolleyUpdate {
    /**
     * Assigned in onViewAttached and null before then, so any request made earlier fails with a
     * NullPointerException.
     */
    private ECommerceSource eCommerceSource;

    private int pageNow = 1;
    private boolean isUpdateTrolley = false;
    private boolean isUpdating = false;

    @Override
    protected void onViewAttached() {
        eCommerceSource = ECommerceRepository.getInstance(getContext());
    }

    /**
     * Fetches the praise ratio for one dish id and passes the bean to the view unchanged.
     */
    public void fetchPraiseRatio(int dishId) {
        eCommerceSource.findPraiseRatioByDishId(dishId)
                .compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<DishPraiseRatioBean>(getView()) {
            @Override
            public void onNext(DishPraiseRatioBean dishPraiseRatioBean) {
                if (isAttach()) {
                    getView().fetchPraiseRatioSuccess(dishPraiseRatioBean);
                }
            }
        });
    }

    public void fetchDishComments(int goodsId) {
        GoodCommentReq request = new GoodCommentReq();
        request.setGoodsId(goodsId);
        request.setPageNow(1);
        // Only the first two comments are fetched.
        request.setPageSize(2);

        eCommerceSource.findCommentByDishId(request)
                .compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<List<GoodEvaluateBean>>(getView()) {
            @Override
            public void onNext(List<GoodEvaluateBean> pageResult) {
                if (isAttach()) {
                    getView().fetchCommentListSuccess(pageResult);
                }
            }
        });
    }

    /**
     * 查询商品详情
     */
    public void fetchDishDetail(int goodsId) {
        // Fetches the full detail of one product id; the response goes to the view only while it
        // is attached.
        eCommerceSource.findShopDishesByDishesId(goodsId)
                .compose(RxUtil.applySchedulers()).subscribe(new HttpResultObserver<GoodDetailResp>(getView()) {
            @Override
            public void onNext(GoodDetailResp shopDetailResp) {
                if (isAttach()) {
                    getView().fetchDishSuccess(shopDetailResp);
                }
            }
        });
    }

    /**
     * Sends the item's new count, one more or one less than its current count, to the server, and
     * updates the bean only after the server accepts it. The call returns at once when there is no
     * user id or while an earlier update is still pending, so quick repeated taps are ignored, not
     * queued. Example: a count of 0 with SUBTRACT gives -1, which is raised to 0, so the request
     * asks for 0.
     */
    @Override
    public void updateShopShoppingCart(final int sellId, final GoodsListBean goodsListBean, final AddSubWidget widget, final UpdateType updateType, int trolleyCount, View view) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        if (isUpdating) {
            return;
        }
        // Set before the request, so a second call made during the network round trip returns
        // early; it is cleared in both onNext and onError.
        isUpdating = true;

        int curChoseCount = goodsListBean.getGoodsCount();
        // Any update type other than ADD counts as a decrement.
        if (updateType == UpdateType.ADD) curChoseCount++;
        else curChoseCount--;
        if (curChoseCount < 0) curChoseCount = 0;

        final UpdateEShoppingCartReq request = new UpdateEShoppingCartReq();
        request.setUserId(UserInfoUtils.userId());
        request.setSellId(sellId);
        request.setGoodsId(goodsListBean.getGoodsId());
        request.setGoodsCount(curChoseCount);
        request.setSpecIds(goodsListBean.getSpecIds());
        request.setConditionInfo(goodsListBean.getConditionInfo());
        eCommerceSource.updateEShopCartInfo(request).compose(RxUtil.<Object>applySchedulers()).subscribe(new HttpResultObserver<Object>(getView()) {
            @Override
            public void onNext(Object updateShoppingCartResp) {
                if (isAttach()) {
                    // The bean's count is taken from the request only on success, so after an
                    // error it keeps its old value.
                    goodsListBean.setGoodsCount(request.getGoodsCount());
                    getView().updateShoppingCartSuccess(goodsListBean, widget, updateType);
                }
                // Cleared even when the view has detached, so later updates are not blocked.
                isUpdating = false;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Only the base error handling runs before the flag is cleared; the view gets no
                // failure callback here.
                isUpdating = false;
            }
        });
    }

    @Override
    public void clearUserCar(int shopId) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        // showLoading runs before the request, and hideLoading is called only on success while the
        // view is attached.
        getView().showLoading();
        ClearEcommerceCarReq clearReq = new ClearEcommerceCarReq();
        // shopId is sent as the sell id, which clears that seller's cart for the current user.
        clearReq.setSellId(shopId);
        clearReq.setUserId(UserInfoUtils.userId());
        eCommerceSource.deleteShoppingCartInfo(clearReq)
                .compose(RxUtil.<Object>applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object result) {
                        if (isAttach()) {
                            getView().clearShoppingCartSuccess();
                            getView().hideLoading();
                        }
                    }
                });
    }

    public void searchDishSpec(Integer dishesId, final GoodsListBean data) {
        eCommerceSource.searchDishSpec(dishesId)
                .compose(RxUtil.<SpecResultResp>applySchedulers())
                .subscribe(new HttpResultObserver<SpecResultResp>(getView()) {
                    @Override
                    public void onNext(SpecResultResp specResultResp) {
                        if (isAttach()) {
                            // data is passed back unchanged so the view knows which product the
                            // spec list belongs to.
                            getView().getDishSpecSuccess(specResultResp.getSpecResult(), data);
                        }
                    }
                });
    }

    /**
     * shopId is captured so the view gets it back together with the cart response.
     */
    public void fetchShopShoppingCart(final int shopId) {
        if (UserInfoUtils.userIdIsNull()) {
            return;
        }
        EShoppingTrolleyReq request = new EShoppingTrolleyReq();
        request.setSellId(shopId);
        request.setUserId(UserInfoUtils.userId());
        eCommerceSource.getShopShoppingCartInfo(request).compose(RxUtil.<EcommerceTrolleyResp>applySchedulers()).subscribe(new HttpResultObserver<EcommerceTrolleyResp>(getView()) {
            @Override
            public void onNext(EcommerceTrolleyResp myShoppingCartResp) {
                if (isAttach()) {
                    getView().fetchShopShoppingCartSuccess(myShoppingCartResp, shopId);
                }
            }
        });
    }
}
