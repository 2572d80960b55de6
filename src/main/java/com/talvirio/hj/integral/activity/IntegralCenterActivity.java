/*
 * Runs the points centre screen: the user's points total, a rolling banner and a three-column grid
 * of goods that can be redeemed for points. The static entry methods send signed-out users to
 * login, return silently when no region is cached, and otherwise start the screen. On setup,
 * initData2 builds the views and asks the presenter for the centre data using the user id and the
 * cached region id. The presenter answers through setIntegrationCenter, which fills the banner,
 * the grid and the total. A redeem tap goes through a confirmation dialog to convertibleGoods, and
 * convertibleGoodsSuccess reloads the data; mTurnPictureList links the banner images to
 * HeaderViewClick.
 */
package com.talvirio.hj.integral.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.RequestCode;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.dialog.HomeSignSuccessDialog;
import com.talvirio.hj.home.widgets.RollHeaderView;
import com.talvirio.hj.integral.adapter.IntegralGoodAdapter;
import com.talvirio.hj.integral.data.req.IntergralCenterReq;
import com.talvirio.hj.integral.data.req.IntergralConvertibleReq;
import com.talvirio.hj.integral.data.resp.IntegralCenterResp;
import com.talvirio.hj.integral.data.resp.IntergralConvertibleResp;
import com.talvirio.hj.integral.data.resp.TurnPictureListBean;
import com.talvirio.hj.integral.presenter.IntegralCenterPresenter;
import com.talvirio.hj.integral.view.IntegralCenterView;
import com.talvirio.hj.janalytics.countevent.JCountEventFactory;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.utils.JumpUtils;
import com.talvirio.hj.utils.WebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 积分中心
 */
public class IntegralCenterActivity extends BaseActivity implements RollHeaderView.HeaderViewClickListener, IntegralCenterView {


    /**
     * 返回icon
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_integral_title)
    TextView tvIntegralTitle;
    /**
     * 我的积分
     */
    @BindView(R.id.tv_my_integrals)
    TextView tvMyIntegrals;
    /**
     * 查看明细
     */
    @BindView(R.id.iv_checkdetails)
    ImageView ivCheckdetails;
    /**
     * Rolling banner at the top, filled from the response's picture list and hidden when that list
     * is null or empty.
     */
    @BindView(R.id.rbv_integral_head)
    RollHeaderView rbvIntegralHead;
    /**
     * 进入积分商城
     */
    @BindView(R.id.tv_enter_mall)
    TextView tvEnterMall;
    /**
     * 积分商城
     */
    @BindView(R.id.ll_integral_mall)
    LinearLayout llIntegralMall;
    /**
     * 积分商品列表
     */
    @BindView(R.id.rv_integral_mall)
    RecyclerView rvIntegralMall;
    /**
     * Header icon, given the rules image in initData2; tapping it opens the points rules page.
     */
    @BindView(R.id.iv_public_icon)
    ImageView ivPublicIcon;
    /**
     * Banner entries from the last non-empty response, in the same order as the image URLs handed
     * to the banner, so a banner position indexes straight into this list; stays null until such a
     * response arrives.
     */
    private List<TurnPictureListBean> mTurnPictureList;
    /**
     * Goods grid adapter, created in initAdapter; initListener registers handlers on it, so
     * initAdapter must run first.
     */
    private IntegralGoodAdapter mAdapter;

    /**
     * 无参数 跳转到 IntegralCenterActivity
     */
    public static void goToPage(Context context) {
        // The signed-out check runs before the region check, so login opens even when no region is
        // cached.
        if (UserInfoUtils.userIdIsNull()) {
            RouterManager.startLoginActivity(context);
        } else {
            // 没有选城市的时候
            if (TextUtils.isEmpty(SPUtil.getInstance().getCache("regionId"))) {
                // Without a region nothing opens and no message is shown; initData depends on
                // this, since it parses regionId as an int.
                return;
            }
            context.startActivity(new Intent(context, IntegralCenterActivity.class));
        }

    }

    /**
     * 有result的Activity开启的方式 跳转到 IntegralCenterActivity
     */
    public static void goToPageStartActivityForResult(Activity activity) {
        if (UserInfoUtils.userIdIsNull()) {
            RouterManager.startLoginActivity(activity);
        } else {
            // 没有选城市的时候
            if (TextUtils.isEmpty(SPUtil.getInstance().getCache("regionId"))) {
                return;
            }
            // INTEGRAL_CENTER_HOME_REQUEST_CODE (18) is what the caller's onActivityResult has to
            // match.
            activity.startActivityForResult(new Intent(activity, IntegralCenterActivity.class),
                    RequestCode.INTEGRAL_CENTER_HOME_REQUEST_CODE);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_center;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Goes through the overridable newIntegralCenterPresenter; every later use casts presenter
        // to IntegralCenterPresenter, so an override must return that type.
        return newIntegralCenterPresenter();
    }

    @Override
    protected void initData2() {
        tvIntegralTitle.setText("积分中心");
        ivPublicIcon.setImageResource(R.mipmap.guize);
        // initData sends the request before initAdapter creates mAdapter; setIntegrationCenter
        // writes to mAdapter, so it relies on the response arriving after this method returns.
        initView();

        initData();
        initAdapter();
        initListener();
    }

    private void initView() {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
    }

    protected IntegralCenterPresenter newIntegralCenterPresenter() {
        return new IntegralCenterPresenter();
    }


    /**
     * The user id is read without a check because every entry point (goToPage,
     * goToPageStartActivityForResult, the personal tab) rejects signed-out users first.
     */
    private void initData() {
        ((IntegralCenterPresenter) presenter).getIntegrationCenter(new IntergralCenterReq(
                UserInfoUtils.getUser().getId(),
                Integer.parseInt(SPUtil.getInstance().getCache("regionId"))));
    }

    private void initAdapter() {
        // Starts with an empty list; setIntegrationCenter later swaps in the goods through
        // replaceData.
        mAdapter = new IntegralGoodAdapter(R.layout.item_integral_good, new ArrayList<>());//实例化adapter适配器
        rvIntegralMall.setLayoutManager(new GridLayoutManager(this, 3));
        // bindToRecyclerView also sets this adapter on the RecyclerView, so no separate setAdapter
        // call is made.
        mAdapter.bindToRecyclerView(rvIntegralMall);
    }

    private void initListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivCheckdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntegralDetailedActivity.Companion.goToPage(IntegralCenterActivity.this);
            }
        });
        tvEnterMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳到积分商城
                IntegralMallActivity.Companion.goToPage(IntegralCenterActivity.this);
            }
        });

        ivPublicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Opens the rules page in the app's web screen with a fixed title and false as
                    // the last flag.
                    WebUtils.startWebByUrl(IntegralCenterActivity.this,
                            "https://integral.example/active/#/integralRule",
                            "积分规则说明", false);
                }
        });

        // A tap on a good reads its id from the adapter's current data at the tapped position and
        // opens that good's detail page.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 积分商品点击后
                // 跳到积分商品详情
                IntegralMallDetailActivity.Companion.goToPage(IntegralCenterActivity.this,
                        ((IntegralGoodAdapter) adapter).getData().get(position).getId());

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the "get now" button reacts; clicks on other child views are ignored.
                if (view.getId() == R.id.tv_get_right_now) {
                    ///立即获取
                    AlertDialogMe alertDialogMe = new AlertDialogMe(IntegralCenterActivity.this);
                    // The redeem request is sent only from the confirm button; the cancel handler
                    // is empty. The good's id is read when confirm is pressed, not when the button
                    // was tapped.
                    alertDialogMe.builder()
                            .setTitle("确定要立即兑换么")
                            .setPositiveButtonColor(ResUtils.getColor(
                                    IntegralCenterActivity.this, R.color.color_fff543e))
                            .setNegativeButtonColor(ResUtils.getColor(
                                    IntegralCenterActivity.this, R.color.color_9a9ba2))
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((IntegralCenterPresenter) presenter)
                                            .convertibleGoods(
                                                    new IntergralConvertibleReq(
                                                            UserInfoUtils.userId(),
                                                            ((IntegralGoodAdapter) adapter).getData().get(position).getId()));
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            }
        });


        // Asks RecyclerViewSpacesItemDecoration for a right-side space of 10 on each item.
        HashMap<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("right_decoration", 10);

        RecyclerViewSpacesItemDecoration spacesItemDecoration =
                new RecyclerViewSpacesItemDecoration(spaceMap);
        rvIntegralMall.addItemDecoration(spacesItemDecoration);
        // Replaces the layout manager set in initAdapter with another three-column grid.
        rvIntegralMall.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    @Override
    public void setIntegrationCenter(@NotNull IntegralCenterResp integralCenterResp) {
        //轮播图数据处理……
        if (integralCenterResp.getTurnPictureList() != null && integralCenterResp.getTurnPictureList().size() > 0) {
            mTurnPictureList = integralCenterResp.getTurnPictureList();
            ArrayList<String> imgUrlList = new ArrayList<>();
            for (int i = 0; i < mTurnPictureList.size(); i++) {
                imgUrlList.add(mTurnPictureList.get(i).getPictureUrl());
            }
            rbvIntegralHead.setImgUrlData(imgUrlList);
            rbvIntegralHead.setAutoRoll(true);
            rbvIntegralHead.build();
            // The activity itself handles banner taps through HeaderViewClick.
            rbvIntegralHead.setOnHeaderViewClickListener(this);
        } else {
            rbvIntegralHead.setVisibility(View.GONE);
        }

        //积分商城商品列表数据处理……
        if (integralCenterResp.getGoodList().size() == 0) {
            llIntegralMall.setVisibility(View.GONE);
        }
        // Runs for an empty list too, which clears goods left over from an earlier load.
        mAdapter.replaceData(integralCenterResp.getGoodList());
        // Appending "" turns the count into text; passing an int to setText would be read as a
        // string resource id.
        tvMyIntegrals.setText(integralCenterResp.getIntegralTotalCount() + "");
    }

    @Override
    public void convertibleGoodsSuccess(@NotNull IntergralConvertibleResp convertibleResp) {
        // 兑换成功并刷新
        HomeSignSuccessDialog.Companion.showIntegralConvertibleDialog(this, "兑换成功");
        // Reloads the centre so the total and the goods reflect the redemption.
        initData();
    }

    @Override
    public void HeaderViewClick(int position) {
        // The event is logged before any check, so taps that are then ignored still count.
        JCountEventFactory.Companion.onEvent(this, "sy001");
        if (mTurnPictureList == null || mTurnPictureList.size() <= 0) {
            return;
        }
        TurnPictureListBean turnPictbean = mTurnPictureList.get(position);
        String turnToUrl = turnPictbean.getTurnToUrl();
        // A banner with no target URL ignores taps.
        if (StrUtils.isEmpty(turnToUrl)) {
            return;
        }
        String pictureInfo = StrUtils.filterEmpty(turnPictbean.getPictureInfo());

        // pictureInfo "0" marks a page that needs the user id added to the end of the URL: a
        // turnToUrl "base" and user id 42 open "base42" under a fixed title; signed-out users go
        // to login instead.
        if (!StrUtils.isEmpty(pictureInfo) &&
                StrUtils.isEquals("0", pictureInfo)) {
            if (!UserInfoUtils.userIdIsNull()) {
                WebUtils.startWebByUrl(this, turnToUrl + LifePlusApplication.getInstance().user.getId(), "年度账单", false);

            } else {
                RouterManager.startLoginActivity(this);
            }
        } else {
            // Every other pictureInfo value hands the URL to JumpUtils with the value 8.
            JumpUtils.jumpUrl(turnToUrl, this, 8);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field may already be null here when the view bindings have been cleared; stopRoll
        // halts the auto-roll turned on in setIntegrationCenter.
        if (rbvIntegralHead != null) {
            rbvIntegralHead.stopRoll();
        }
    }

    @Override
    protected boolean isActionBarEnabled() {
        // No action bar; the layout supplies its own back icon and title.
        return false;
    }
}
