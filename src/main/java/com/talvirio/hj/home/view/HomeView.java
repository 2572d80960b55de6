/*
 * View contract that the home page presenter calls into. It receives home data, activity icons, a
 * page of nearby shops with a refresh flag, sign-in reminder info and unread message data.
 */
package com.talvirio.hj.home.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.home.data.entity.HomeEntity;
import com.talvirio.hj.home.data.entity.HomeSignInfoEntity;
import com.talvirio.hj.home.data.entity.UnreadMessage;
import com.talvirio.hj.shop.data.bean.ShopSearchItemBean;

import java.util.List;

public interface HomeView extends BaseView {
    void userHome(HomeEntity homeEntity);

    void getActivityIcon(List<BannerEntity> activityList);

    /**
     * sort is the shop type the next page asks for.
     */
    void getNearbyShopsList(List<ShopSearchItemBean> shopSearchItemBeans, boolean isRefresh, int sort);

    void getUserSignRemindInfo(HomeSignInfoEntity entity);

    void getUnreadMessage(UnreadMessage entity);
}
