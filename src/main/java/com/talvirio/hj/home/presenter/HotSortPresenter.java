/*
 * Fetches one page of hot labels for a HotSortView. getHotSortList shows loading and picks the
 * page number. It then builds a HotLabelReq from the label type, page, page size and region id and
 * sends it through the repository using RxUtil's schedulers. The result list, or the error, goes
 * back to the view. The repository passed to the constructor is replaced by
 * HomeRepository.getInstance when the view attaches.
 */
package com.talvirio.hj.home.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.LogUtil;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.home.data.Req.HotLabelReq;
import com.talvirio.hj.home.data.entity.HotLabelEntity;
import com.talvirio.hj.home.view.HotSortView;
import com.talvirio.hj.net.HomeRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class HotSortPresenter extends BasePresenter<HotSortView> {
    private HomeRepository homeRepository;
    private HotSortView hotSortView;
    /**
     * Only ever 0, 1 or 2 when a request is built.
     */
    private int pageNo = 0;

    public HotSortPresenter(HomeRepository homeRepository, HotSortView hotSortView) {
        this.homeRepository = homeRepository;
        this.hotSortView = hotSortView;
    }

    @Override
    protected void onViewAttached() {
        homeRepository = HomeRepository.getInstance(getContext());
    }

    /**
     * Each call with dropDown set moves to the next page and wraps to 0 once it passes 2. For
     * example, pageNo 2 plus a dropDown gives 3, which resets to 0, so every fourth pull asks for
     * page 0 again. A call without dropDown repeats the current page.
     */
    public void getHotSortList(int labelType, int pageSize, boolean dropDown) {
        hotSortView.showLoading();
        if (dropDown) {
            ++pageNo;
        }
        if (pageNo > 2) {
            this.pageNo = 0;
        }
        HotLabelReq req = new HotLabelReq(labelType, pageNo, pageSize, UserInfoUtils.regionId());
        homeRepository.getHotLabelList(req).compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<List<HotLabelEntity>>(hotSortView) {
                    @Override
                    public void onNext(List<HotLabelEntity> hotLabelEntities) {
                        // When the view counts as empty, the method returns without hiding loading
                        // or delivering the list.
                        if (EmptyUtils.isEmpty(hotSortView))
                            return;
                        hotSortView.hideLoading();
                        hotSortView.getHorSortList(hotLabelEntities);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Loading is hidden before the base observer handles the error, and the
                        // error is then logged.
                        hotSortView.hideLoading();
                        super.onError(t);
                        LogUtil.d(t.toString());
                    }
                });
    }
}
