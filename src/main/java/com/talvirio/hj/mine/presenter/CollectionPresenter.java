/*
 * Loads the user's collection list and toggles the collected state of an item, using two
 * repositories assigned in onViewAttached. getCollectionList sends the caller's user id, type and
 * position, plus the region from UserInfoUtils, and passes the response to the view.
 * updateCollectStatus sends the item id and type with the logged-in user's id. The list error
 * callback checks attachment, while status-update errors are left to HttpResultObserver with the
 * view.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.http.HttpResultObserver;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.CollectionListReq;
import com.talvirio.hj.mine.data.resp.CollectionListResp;
import com.talvirio.hj.mine.view.CollectionView;
import com.talvirio.hj.net.LifePlusRepository;
import com.talvirio.hj.net.ShopRepository;
import com.talvirio.hj.shop.data.req.ClearCarReq;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;

import io.reactivex.functions.Consumer;

@SuppressLint("CheckResult")
public class CollectionPresenter extends BasePresenter<CollectionView> {
    private LifePlusRepository lifePlusRepository;
    /**
     * Used only by updateCollectStatus; the list comes from lifePlusRepository.
     */
    private ShopRepository shopSource;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
        shopSource=ShopRepository.getInstance(getContext());
    }

    public void getCollectionList(int userId,double lat, double lon,int type) {
        CollectionListReq req=new CollectionListReq();
        req.setUserId(userId);
        req.setType(type);
        // lat and lon are sent as the olat and olng fields.
        req.setOlat(lat);
        req.setOlng(lon);
        req.setRegionId(UserInfoUtils.regionId());
        lifePlusRepository.getCollectionList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<CollectionListResp>() {
                    @Override
                    public void accept(CollectionListResp collectionListResp) throws Exception {
                        getView().getCollectionListSuccess(collectionListResp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }

    public  void updateCollectStatus(String activityInfoId,int type){
        ClearCarReq clearCarReq=new ClearCarReq();
        // If activityInfoId is not an integer, for example "abc", parseInt throws and the
        // exception is swallowed. Neither sellInfoId nor type is then set, and the request below
        // still goes out with those fields at their defaults.
        try {
            clearCarReq.setSellInfoId(Integer.parseInt(activityInfoId));
            clearCarReq.setType(type);
        }catch (Exception e){

        }
        // With no logged-in user the method returns silently, sending nothing and calling no view
        // method.
        if (EmptyUtils.isEmpty(LifePlusApplication.getInstance().user)) {
            return;
        }
        clearCarReq.setUserId(LifePlusApplication.getInstance().user.getId());
        shopSource.updateCollectStatus(clearCarReq)
                .compose(RxUtil.applySchedulers())
                .subscribe(new HttpResultObserver<Object>(getView()) {
                    @Override
                    public void onNext(Object data) {
                        // The success path checks attachment before it touches the view.
                        if (isAttach()) {
                            getView().updateCollectSuccess();
                        }
                    }
                });
    }
}
