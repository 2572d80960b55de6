/*
 * Builds a paged grid of home-screen entry icons as a ListView header and sends taps on them to
 * other screens. showHeader inflates the layout, binds the views, fills the pager through sycnData
 * and only then adds the header; updateData runs the same fill again. Each fill first reloads
 * subscript records from the local database into the shared map, then creates one five-column
 * RecyclerView page per slice of the list and gives all pages to the ViewPager. A tap opens a
 * screen chosen by the entry's jump type and route, then saves the entry's subscript to the
 * database so the next reload includes it. showHeader must run before updateData or removeView,
 * because both rely on the views and list set there.
 */
package com.talvirio.hj.home.widgets;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ScreenUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.Code;
import com.talvirio.hj.assemble.activity.AssembleActivity;
import com.talvirio.hj.dining.activity.DiningInRestaurantActivity;
import com.talvirio.hj.ecommerce.activity.ShoppingCenterActivity;
import com.talvirio.hj.errands.activity.ErrandsActivity;
import com.talvirio.hj.found.activity.QueryWaterPayActivity;
import com.talvirio.hj.greendao.daohelper.ActivitySubscriptDaoHelper;
import com.talvirio.hj.greendao.entity.ActivitySubscriptEntity;
import com.talvirio.hj.home.activity.DriveAcivity;
import com.talvirio.hj.home.activity.TicketsActivity;
import com.talvirio.hj.home.adapter.ActivityAdapter;
import com.talvirio.hj.home.adapter.CagegoryViewPagerAdapter;
import com.talvirio.hj.home.data.entity.SubscriptEntity;
import com.talvirio.hj.home.data.entity.TitleEntity;
import com.talvirio.hj.integral.activity.IntegralCenterActivity;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.shop.activity.SendCategoryActivity;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.WebUtils;
import com.talvirio.hj.welfare.activity.PublicWelfareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *
 * classification activity view
 *
 * */

public class HeaderActivityRecycleView extends AbsHeaderView<List<TitleEntity>> implements ActivityAdapter.ActivityOnItemClickListener {

    @BindView(R.id.ll_activity_classification)
    LinearLayout llAcf;
    @BindView(R.id.home_activity_vp)
    ViewPager homeActivityVp;
    @BindView(R.id.main_home_entrance_indicator)
    IndicatorView indicatorView;
    private ListView mListView;
    private View view;
    private ActivityAdapter activityAdapter;
    /**
     * Subscript records keyed by subscript id, refilled by getLocalData and handed to every page
     * adapter; setMap can swap in another instance.
     */
    private Map<Integer, ActivitySubscriptEntity> map=new HashMap<>();//存储订阅数据
    /**
     * Read only when opening the takeout page, where it is sent as the "homePic" extra; it stays
     * null until setHomePic is called.
     */
    private String homePic;
    public HeaderActivityRecycleView(Activity activity) {
        super(activity);
    }

    /**
     * The views are filled before the header is added, so the ListView gets a header whose pager
     * already holds its pages.
     */
    @Override
    protected void showHeader(List<TitleEntity> list, ListView mListView) {
        this.mListView = mListView;
        view = layoutInflater.inflate(R.layout.header_activity_layout, mListView, false);
        ButterKnife.bind(this, view);
        initData(list);
        mListView.addHeaderView(view);
    }

    private void initData(List<TitleEntity> list) {
        sycnData(list);
    }

    /**
     * Rebuilds every page and a new pager adapter from the given list while reusing the views
     * bound in showHeader, so it must not run before showHeader.
     */
    public void updateData(List<TitleEntity> list) {
        sycnData(list);
    }

    private void sycnData(final List<TitleEntity> list) {
        // Reloading first means the map holds the latest stored subscripts before the new page
        // adapters receive it.
        getLocalData();
        LinearLayout.LayoutParams layoutParams;
        // Pager height depends on the entry count: if the first value from getScreenWH is 1080,
        // five or fewer entries give 1080 / 4 = 270 pixels and more entries give 1080 / 2 = 540.
        if (list.size() <=5) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(ScreenUtils.getScreenWH(activity)[0]/4.0f));
        } else {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(ScreenUtils.getScreenWH(activity)[0]/2.0f));
        }
        // setMargins takes pixels, so this is 15 pixels on the left and right.
        layoutParams.setMargins(15, 0, 15, 0);
        homeActivityVp.setLayoutParams(layoutParams);
        LayoutInflater inflater= LayoutInflater.from(activity);
        int pageSize = Code.HOME_ENTRANCE_PAGE_SIZE;
        // Rounds up so that a partial last page still gets a page of its own: a page size of 10
        // with 23 entries gives ceil(2.3) = 3 pages, and an empty list gives 0 pages.
        int pageCount = (int) Math.ceil(list.size() * 1.0 / pageSize);
        List<View> viewContentList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            RecyclerView itemView = (RecyclerView) inflater.inflate(R.layout.item_home_entrance_vp, homeActivityVp, false);
            // Every page gets the same layout params object as the pager, so each page has the
            // pager's height.
            itemView.setLayoutParams(layoutParams);
            itemView.setLayoutManager(new GridLayoutManager(activity, 5));
            itemView.setNestedScrollingEnabled(false);
            HashMap<String, Integer> stringIntegerMap=new HashMap<>();
            itemView.addItemDecoration(new RecyclerViewSpacesItemDecoration(stringIntegerMap));
            // Each page adapter receives the whole list together with its page index and the page
            // size, and all of them get the same subscript map; after the loop the field refers to
            // the adapter of the last page built.
            activityAdapter = new ActivityAdapter(list,activity, i, pageSize);
            activityAdapter.setMap(map);
            itemView.setAdapter(activityAdapter);
            activityAdapter.setActivityOnItemClickListener(this);
            viewContentList.add(itemView);
        }
        CagegoryViewPagerAdapter pagerAdapter = new CagegoryViewPagerAdapter(viewContentList);
        homeActivityVp.setAdapter(pagerAdapter);
        // The indicator is shown and tied to the pager only when there are two or more pages;
        // otherwise it is hidden.
        if (homeActivityVp.getAdapter().getCount() > 1) {
            indicatorView.setVisibility(View.VISIBLE);
            indicatorView.setIndicatorCount(homeActivityVp.getAdapter().getCount());
            indicatorView.setIndicatorIndex(homeActivityVp.getCurrentItem());
            indicatorView.setUpViewPager(homeActivityVp);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }
    /**
     * Replaces the map's contents with every stored subscript row, keyed by subscript id, so a
     * later row with the same id overwrites an earlier one. A null or empty result leaves the map
     * as it was, old entries included.
     */
    public void getLocalData(){
        List<ActivitySubscriptEntity> datas=  ActivitySubscriptDaoHelper.getInstance().selectData();
        if(datas!=null&&datas.size()>0){
            map.clear();
            for (int i=0;i<datas.size();i++){
                map.put(datas.get(i).getSubscriptId(),datas.get(i));
            }
            // Only the adapter held in the field is told to refresh; when this runs at the start
            // of sycnData, that is the last-page adapter from the previous build, or none on the
            // first build.
            if(activityAdapter!=null){
                activityAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Routes a tapped entry by its jump type: "app" compares the native route with fixed paths,
     * while "h5" and "activity" open a page whose URL is the native route appended to a fixed
     * prefix. Any other type opens nothing but still records the subscript. Branches that send the
     * user to login return early, so the subscript is not saved on those taps.
     */
    @Override
    public void setOnItemClickListener(TitleEntity entity){
        String jumpType = entity.JumpType();
        String nativeJumpUrl = entity.NativeJumpUrl();
        String url = entity.getTitleUrl();
        switch (jumpType){
            // A route that matches none of these paths opens nothing.
            case "app":
                if (StrUtils.isEquals("takeout/user/dinein",nativeJumpUrl)){//餐厅页
                    JCountEventFactory.Companion.onEvent(activity, "sy002");
                    DiningInRestaurantActivity.Companion.goToPageByCategory(activity);
                }else if (StrUtils.isEquals("takeout/user/takeout",nativeJumpUrl)) {//外卖页
                    JCountEventFactory.Companion.onEvent(activity, "sy003");
                    Intent intentShop = new Intent(activity, SendCategoryActivity.class);
                    intentShop.putExtra("titleId",entity.getId());
                    intentShop.putExtra("homePic",homePic);
                    activity.startActivity(intentShop);
                } else if (StrUtils.isEquals("takeout/user/utilities",nativeJumpUrl)) {//水电费页
                    Intent intent = new Intent(activity, QueryWaterPayActivity.class);
                    activity.startActivity(intent);
                }else if (StrUtils.isEquals("takeout/user/welfareActivity",nativeJumpUrl)){//公益活动页
                    PublicWelfareActivity.Companion.goToPage(activity);
                }else if (StrUtils.isEquals("mall/home",nativeJumpUrl)){//电商
                    ShoppingCenterActivity.goToPage(activity);
                }else if (StrUtils.isEquals("fh://takeout/user/mine/point",nativeJumpUrl)) {//积分的页
                    IntegralCenterActivity.goToPage(activity);
                }else if (StrUtils.isEquals("fh://market/seckillauctionlist",nativeJumpUrl)) {//活动秒杀
                    // Seckill needs a logged-in user; switching to tab 2 casts the host to
                    // MainActivity, so this entry works only when the header lives in that
                    // activity.
                    if(UserInfoUtils.userIdIsNull()){
                        RouterManager.startLoginActivity(activity);
                        return;
                    }
                    ((MainActivity)activity).setCurrentItem(2);
                }else if (StrUtils.isEquals("fh://errands/home",nativeJumpUrl)) {//跑跑
                    ErrandsActivity.goToPage(activity);
                } else if (StrUtils.isEquals("fh://assemble/home",nativeJumpUrl)) {//拼团
                    AssembleActivity.goToPage(activity);
                }
                break;
            case "h5":

                // An empty route shows the stay-tuned toast instead of opening a page.
                if (!StrUtils.isEmpty(nativeJumpUrl)) {
                    // Routes containing carHailing/preview require login and open in DriveAcivity;
                    // every other route opens in the general web page.
                    if (nativeJumpUrl.contains("carHailing/preview")) { // 代驾特殊处理
                        if(UserInfoUtils.userIdIsNull()){
                            RouterManager.startLoginActivity(activity);
                            return;
                        }
                        DriveAcivity.gotoPage(activity, "https://app.example/" + nativeJumpUrl);
                    } else {
                        WebUtils.startWebByUrl(activity, "https://app.example/" + nativeJumpUrl, null, null,null, false);
                    }
                } else {
                    ToastUtil.showToast(activity, ResUtils.getString(activity,R.string.stay_tuned));
                }
                break;
            case "activity":
                if (!StrUtils.isEmpty(nativeJumpUrl)) {
                    // The check and the page opened both use nativeJumpUrl.
                    if (nativeJumpUrl.contains("lifeplus_travel")) {
                        if(UserInfoUtils.userIdIsNull()){
                            RouterManager.startLoginActivity(activity);
                            return;
                        }
                        TicketsActivity.gotoPage(activity, "https://app.example/" + nativeJumpUrl);
                    } else {
                        // Other activity pages open with the entry's title and the location
                        // parameters that activtyJumpUrl adds.
                        String pageUrl = "https://app.example/" + nativeJumpUrl;
                        String pageTitle = entity.getTitleName();
                        activtyJumpUrl(pageTitle, pageUrl);
                    }
                } else {
                    ToastUtil.showToast(activity, ResUtils.getString(activity,R.string.stay_tuned));
                }
                break;
        }
        // Runs after navigation for every jump type unless a login branch has already returned; an
        // entry without a subscript stores nothing.
        SubscriptEntity subscript = entity.getSubscript();
        if(subscript!=null){
            String subscriptText = subscript.getSubscriptText();
            int clickStrategy = subscript.getClickStrategy();
            int subscriptId = subscript.getSubscriptId();
            int subscriptType = subscript.getSubscriptType();
            String subscriptUrl = subscript.getSubscriptUrl();
            long updateTime = subscript.getUpdateTime();
            String titleId = subscript.getTitleId();
            // The last argument stamps the record with the click time in milliseconds; the other
            // arguments copy the fields of the server subscript.
            ActivitySubscriptEntity activitySubscriptEntity = new ActivitySubscriptEntity(clickStrategy,subscriptId,subscriptText,subscriptType,subscriptUrl,titleId,updateTime,System.currentTimeMillis());

            ActivitySubscriptDaoHelper.getInstance().addData(activitySubscriptEntity);//存储数据库
        }

    }

    /**
     * Opens a web page with lat, lng and regionId taken from the application instance; lat and lng
     * become strings by concatenation with "", and this local map is separate from the subscript
     * map field.
     */
    private void activtyJumpUrl(String pageTitle, String pageUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("lat", LifePlusApplication.getInstance().lat + "");
        map.put("lng", LifePlusApplication.getInstance().log + "");
        map.put("regionId", LifePlusApplication.getInstance().adCode);
        WebUtils.startWebByUrl(activity, pageUrl, pageTitle, map, null, true, true, false);
    }
    /**
     * Needs showHeader to have run first, since the list view and the header view are set there.
     */
    public void removeView() {
        mListView.removeHeaderView(view);
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    /**
     * Replaces the map instance; the next sycnData refills this one and passes it to the new
     * adapters.
     */
    public void setMap(Map<Integer, ActivitySubscriptEntity> map) {
        this.map = map;
    }
}
