/*
 * Presenter for the tag ranking screen that loads ranking entries and ranking periods from the
 * dining repository and changes a shop's collect status. Each request goes through the shared
 * scheduler transformer and an HttpResultObserver bound to the view. Only onNext is overridden
 * here, so error handling is left to that observer. The two focus methods change the passed item
 * in place, updating its focused flag and focus count, and then ask the view to refresh.
 */
package com.talvirio.hj.dining.presenter;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpJSONResult;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.dining.data.req.DiningCategoryReq;
import com.talvirio.hj.dining.data.req.DiningCollectionShopReq;
import com.talvirio.hj.dining.data.req.RankingListReq;
import com.talvirio.hj.dining.data.resp.RankListReq;
import com.talvirio.hj.dining.data.resp.RankTermReq;
import com.talvirio.hj.dining.view.IDiningTagRank;
import com.talvirio.hj.net.DiningRepository;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import java.util.List;

public class DiningTagRankPresenter extends BasePresenter<IDiningTagRank> {

    /**
     * 获取排名列表
     * @param userId 用户id
     * @param categoryId 分类的id
     * @param areaId 区域id
     * @param pageNo 页码
     * @param pageSize 每页的条数
     * @param lat  用户的经纬度
     * @param lng
     */
    public void getRankingList(int userId, int categoryId, int areaId, int pageNo, int pageSize, String lat, String lng) {
        // The stored region id is read when the call is made and sent with the caller's filter,
        // paging and location values.
        String regionId = UserInfoUtils.regionId();
        DiningRepository.Companion.getInstance().getRankingList(new RankingListReq(userId,categoryId,areaId,pageNo,pageSize,lat,lng,regionId))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<List<RankListReq>>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<List<RankListReq>> result) {
                        // The list payload goes to the view unchanged; this code does no null or
                        // empty check.
                        List<RankListReq> content = result.getObj();
                        getView().showRanks(content);
                    }
                });

    }

    /**
     * 根据当前城市的adCode获取排行榜的期数
     */
    public void getShopRanksTerm(){
        // The city code is read from the application singleton at call time, so the periods match
        // whichever city is current then.
        String adCode = LifePlusApplication.getInstance().adCode;
        DiningRepository.Companion.getInstance().getShopRanksTerm(new DiningCategoryReq(adCode))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<HttpJSONResult<RankTermReq>>(getView()) {
                    @Override
                    public void onNext(HttpJSONResult<RankTermReq> result) {
                        getView().showRankTerm(result.getObj());
                    }
                });
    }



    /**
     * Nothing runs on attach; data loads only when one of the fetch methods is called.
     */
    @Override
    protected void onViewAttached() {

    }

    /**
     * On success the item is marked not focused and its count is lowered, with no round trip to
     * reload the list.
     */
    public void gotoCancel(int userId, RankListReq item) {
        DiningRepository.Companion.getInstance().updateCollectStatus(new DiningCollectionShopReq(userId, item.getSellId(), 2))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        item.setFocused(0);
                        // The count is kept at zero or above; for example, 3 becomes 2, while 0
                        // stays 0.
                        if (item.getFocus() > 0) {
                            item.setFocus(item.getFocus() - 1);
                        } else {
                            item.setFocus(0);
                        }
                        getView().fouceCallBack();
                    }
                });
    }

    /**
     * After the request succeeds, the item's focused flag is set to 1 and its focus count rises by
     * one.
     */
    public void gotoFocus(int userId, RankListReq item) {
        DiningRepository.Companion.getInstance().updateCollectStatus(new DiningCollectionShopReq(userId, item.getSellId(), 2))
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object o) {
                        item.setFocused(1);
                        // A local update only; for example, a count of 5 becomes 6 on the item the
                        // caller passed in.
                        item.setFocus(item.getFocus() + 1);
                        getView().fouceCallBack();
                    }
                });
    }
}
