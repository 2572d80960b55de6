/*
 * Fetches the group-buy entries the logged-in user can use and hands the list to the view. The
 * repository comes from onViewAttached and the user id from LifePlusApplication, so both must be
 * ready before the call. Failures go to showError only while the view is attached.
 */
package com.talvirio.hj.mine.presenter;

import android.annotation.SuppressLint;

import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.RxUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.mine.data.req.UserIdReq;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;
import com.talvirio.hj.mine.view.IGroupBuyView;
import com.talvirio.hj.net.LifePlusRepository;

import io.reactivex.functions.Consumer;

import java.util.List;

/*
 * 获取到当前用户可用的拼团列表
 */
@SuppressLint("CheckResult")
public class GroupBuyPresenter extends BasePresenter<IGroupBuyView> {
    private LifePlusRepository lifePlusRepository;

    @Override
    protected void onViewAttached() {
        lifePlusRepository = LifePlusRepository.getInstance(getContext());
    }
    /**
     * Requests getUsableGroupBuyList for the logged-in user and passes the list to
     * onGroupBuyListSuccess as received, without filtering.
     */
    public void getCollectionList() {
        UserIdReq req=new UserIdReq();
        req.setUserId(LifePlusApplication.getInstance().user.getId());
        lifePlusRepository.getUsableGroupBuyList(req)
                .compose(RxUtil.applySchedulers())
                .subscribe(new Consumer<List<UsableGroupBuyResp>>() {
                    @Override
                    public void accept(List<UsableGroupBuyResp> resp) throws Exception {
                        getView().onGroupBuyListSuccess(resp);
                    }
                }, throwable -> {
                    if (isAttach()) {
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
