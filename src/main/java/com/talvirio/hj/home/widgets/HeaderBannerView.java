/*
 * Shows a rolling banner of pictures as a ListView header and handles taps on it. showHeader
 * inflates and binds the layout, keeps the list, loads its picture URLs into the banner and then
 * adds the header; updateData reloads the URLs. A tap is mapped by its position back to the stored
 * banner list and then either opens the annual bill page for the logged-in user or goes through
 * JumpUtils.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.Code;
import com.talvirio.hj.home.data.entity.BannerEntity;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.shop.activity.ShopDetailsActivity;
import com.talvirio.hj.utils.JumpUtils;
import com.talvirio.hj.utils.WebUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderBannerView extends AbsHeaderView<List<BannerEntity>> implements RollHeaderView.HeaderViewClickListener {

    @BindView(R.id.home_banner)
    RollHeaderView homeBanner;
    private ListView mListView;
    /**
     * Picture URLs are built in the same order as mBannerList, so one banner position indexes both
     * lists.
     */
    private List<String> mBannerUrl = new ArrayList<>();
    private List<BannerEntity> mBannerList;
    private View view;
    private int userId;
    private Activity mActivity;
    public HeaderBannerView(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void showHeader(List<BannerEntity> list, ListView mListView) {
        this.mListView = mListView;
        view = layoutInflater.inflate(R.layout.header_banner_layout, mListView, false);
        ButterKnife.bind(this, view);
        this.mBannerList = list;
        initData(list);
        mListView.addHeaderView(view,null,true);
    }

    /**
     * The sy001 event is logged before any check, so taps are counted even when the list is empty
     * or the banner has no target URL.
     */
    @Override
    public void HeaderViewClick(int position){
        JCountEventFactory.Companion.onEvent(mActivity, "sy001");
        if (mBannerList == null || mBannerList.size() <= 0) {
            return;
        }
        BannerEntity bannerEntity = mBannerList.get(position);
        String turnToUrl = bannerEntity.getTurnToUrl();//转化URL
        if (StrUtils.isEmpty(turnToUrl)) {
            return;
        }
        String pictureInfo =StrUtils.filterEmpty(bannerEntity.getPictureInfo());
        // A pictureInfo of "0" marks the annual bill banner: the user id is appended to the URL,
        // so a URL ending in "=" with user id 42 opens one ending in "=42"; with no user the login
        // screen opens instead.
        if (!StrUtils.isEmpty(pictureInfo) && StrUtils.isEquals("0",pictureInfo)) { // 年度账单
            if(LifePlusApplication.getInstance().user!=null){
                userId = LifePlusApplication.getInstance().user.getId();
                WebUtils.startWebByUrl(mActivity, turnToUrl + userId, "年度账单", false);
            }else{
                RouterManager.startLoginActivity(mActivity);
            }

        } else {
            JumpUtils.jumpUrl(turnToUrl, mActivity, Code.HOME_BANNER);
        }
    }

    private void initData(List<BannerEntity> list) {
        syncData(list);
    }

    public void updateData(List<BannerEntity> list) {
        syncData(list);
    }
    /**
     * Integer.parseInt throws NumberFormatException if shopId is not a decimal integer; with no
     * user the login screen opens instead.
     */
    private void openShopIfLoggedIn(String shopId){
        if(LifePlusApplication.getInstance().user!=null){
            ShopDetailsActivity.goToPage(mActivity,Integer.parseInt(shopId));
        }else{
            RouterManager.startLoginActivity(mActivity);
        }
    }
    /**
     * mBannerList is replaced on every call, but the images are rebuilt only for a non-empty list;
     * a null or empty list keeps the old images while taps see the new list and return early.
     */
    private void syncData(List<BannerEntity> bannerEntities) {
        mBannerList = bannerEntities;
        if (bannerEntities != null && bannerEntities.size() > 0) {
            mBannerUrl.clear();
            for(BannerEntity entity : bannerEntities) {
                mBannerUrl.add(entity.getPictureUrl());
            }
            homeBanner.setImgUrlData(mBannerUrl).build();
        }
        // The click listener is set on every sync, even when no images were loaded.
        homeBanner.setOnHeaderViewClickListener(this);
    }

    public void removeView() {
        mListView.removeHeaderView(view);
    }
}
