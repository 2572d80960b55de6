/*
 * Loads a shop's comments page by page, optionally filtered, and hands each page to
 * IShopEvaluateView together with the refresh and load-more flags. pageNow and type persist
 * between calls: a refresh resets both, and pageNow moves forward only when a page arrives, so
 * after a failure the same page is requested again.
 */
package com.talvirio.hj.shop.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.net.ShopSource;
import com.talvirio.hj.shop.data.constant.PageSize;
import com.talvirio.hj.shop.data.req.ShopCommentReq;
import com.talvirio.hj.shop.data.resp.ShopCommentResp;
import com.talvirio.hj.shop.view.IShopEvaluateView;

public class ShopEvaluatePresenter extends BasePresenter<IShopEvaluateView> {

    private ShopSource shopSource;

    /**
     * Pages are 1-based. A refresh resets to 1, and every other call requests the next page and
     * advances by one once that page arrives.
     */
    private int pageNow = 1;

    /**
     * Filter saved on refresh and reused by the one-argument overload; -1 or any value other than
     * 1 to 3 leaves the request unfiltered.
     */
    private int type = -1;

    @Override
    protected void onViewAttached() {
        shopSource = ShopRepository.getInstance(getContext());
    }

    public void fetchCommentList(int sellId) {
        fetchCommentList(sellId, type, false, false);
    }

    /**
     * The switch reads the type argument, not the stored field, so load-more callers must pass the
     * same type as the refresh to keep the filter. For example, a refresh requests page 1, and the
     * next call asks for page 2 and sets pageNow to 2 once it arrives.
     */
    public void fetchCommentList(final int sellId, int type, final boolean isRefresh, final boolean isLoadMore) {
        if (isRefresh) {
            this.pageNow = 1;
            this.type = type;
        }
        final int requestPage = isRefresh ? 1 : this.pageNow + 1;
        ShopCommentReq commentReq = new ShopCommentReq();
        // 1: with images, 2: praised, 3: not praised
        switch (type) {
            case 1:
                commentReq.setCommentImg("1");
                break;
            case 2:
                commentReq.setIsPraise("1");
                break;
            case 3:
                commentReq.setIsPraise("0");
                break;
        }
        commentReq.setSellInfoId(sellId);
        commentReq.setPageSize(PageSize.COMMON_PAGESIZE);
        commentReq.setPageNow(requestPage);
        shopSource.findSellComment(commentReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<ShopCommentResp>(getView()) {
                    @Override
                    public void onNext(ShopCommentResp shopHomeResp) {
                        pageNow = requestPage;
                        if (isAttach()) {
                            getView().fetchCommentSuccess(shopHomeResp, isRefresh, isLoadMore);
                        }
                    }
                });
    }
}
