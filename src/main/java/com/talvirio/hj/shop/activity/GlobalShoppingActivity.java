/*
 * Shows the signed-in user's shopping cart grouped by seller, with pull-to-refresh, per-dish
 * delete, clearing the whole cart and checkout for one seller. initData2 builds the adapter.
 * initData then reads the stored user and asks GlobalShoppingPresenter for the carts, or opens
 * login when no user is stored. The presenter calls back onGlobalCartsDataSuccess, which sorts
 * sellers, carries over check states from the adapter's current rows and shows or hides the
 * toolbar clear action; the delete and clear callbacks trim the adapter. A ShoppingCloseEvent on
 * EventBus finishes the screen, and later resumes reload the cart.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.widgets.CusRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.shop.adapter.GlobalShoppingAdapter;
import com.talvirio.hj.shop.data.bean.CheckDishes;
import com.talvirio.hj.shop.data.event.ShoppingCloseEvent;
import com.talvirio.hj.shop.data.req.GlobalShoppingReq;
import com.talvirio.hj.shop.data.resp.GlobalShopingResp;
import com.talvirio.hj.shop.data.resp.shoppingcart.DishInfoBean;
import com.talvirio.hj.shop.data.utils.UserInfoUtils;
import com.talvirio.hj.shop.presenter.GlobalShoppingPresenter;
import com.talvirio.hj.shop.view.IGlobalShoppingView;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【全局】
 */

public class GlobalShoppingActivity extends BaseActivity implements OnRefreshListener, IGlobalShoppingView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;

    private GlobalShoppingAdapter mShoppingAdapter;
    /**
     * Passed to the adapter as its starting list; later results reach the adapter through
     * replaceData.
     */
    private List<GlobalShopingResp> mShoppingCartList = new ArrayList<>();
    /**
     * Holds the latest server result only to decide whether the toolbar clear action shows. It is
     * emptied on every success callback, so an empty response hides the action.
     */
    private List<GlobalShopingResp> globalCartList = new ArrayList<>();
    private int mUserId;
    /**
     * Makes sure the footer for sellers that are not status 1 is added at most once per activity
     * instance, even across refreshes and resumes.
     */
    private boolean isFirst = true;

    public static void goToPage(Activity mActivity) {
        Intent intent = new Intent(mActivity, GlobalShoppingActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_global_shopping;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newGlobalShoppingPresenter();
    }

    @Override
    protected void initData2() {
        // initView must run first, because initListener and the presenter's callbacks both use
        // mShoppingAdapter.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mShoppingAdapter = new GlobalShoppingAdapter(mShoppingCartList);
        mShoppingAdapter.bindToRecyclerView(recyclerview);
        mShoppingAdapter.setEmptyView(R.layout.item_view_shop_car_empty);
        recyclerview.setAdapter(mShoppingAdapter);
    }

    private void initData() {
        // The user is read from Paper storage into the application on every call, so a login
        // finished elsewhere is picked up on refresh or resume.
        LifePlusApplication.getInstance().user = (User) Paper.book().read("user_info");
        if (LifePlusApplication.getInstance().user != null) {
            mUserId = UserInfoUtils.userId();
            // The request carries the user id, latitude, longitude and region id, all taken from
            // UserInfoUtils.
            GlobalShoppingReq shoppingReq = new GlobalShoppingReq();
            shoppingReq.setUserId(UserInfoUtils.userId());
            shoppingReq.setLat(UserInfoUtils.getLat());
            shoppingReq.setLng(UserInfoUtils.getLng());
            shoppingReq.setRegionId(UserInfoUtils.regionId());
            ((GlobalShoppingPresenter) presenter).getGlobalCarts(shoppingReq);
        } else {
            // With no stored user, login opens instead of a fetch; onResume reloads the cart once
            // a user has been stored.
            RouterManager.startLoginActivity(this);
        }
    }

    private void initListener() {
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setRefreshHeader(new CusRefreshHeader(this));

        mShoppingAdapter.setOnSomethingsClickListener(new GlobalShoppingAdapter.onSomethingsClickListener() {
            @Override
            public void onPaymentClick(int sellId, List<DishInfoBean> dishList) {
                // Builds the checkout list for one seller. A dish is sent only if it is not
                // unchecked, has status 0 and a dish limit of -999 or above zero. For example, a
                // checked dish with status 0 and limit 0 is left out. Only the dish id and spec
                // ids are passed on.
                ArrayList<CheckDishes> dishInfos = new ArrayList<>();
                for (DishInfoBean dishInfoBean : dishList) {
                    if (!dishInfoBean.isUnChecked()) {
                        if (dishInfoBean.getStatus() == 0 && (dishInfoBean.getDishLimit() == -999 || dishInfoBean.getDishLimit() > 0)) {
                            CheckDishes checkDishes = new CheckDishes();
                            checkDishes.setDishId(dishInfoBean.getDishId());
                            checkDishes.setSpecIds(dishInfoBean.getSpecIds());
                            dishInfos.add(checkDishes);
                        }
                    }
                }
                //跳转到付款页面
                ConfirmOrderActivity.goToPage(GlobalShoppingActivity.this, sellId, dishInfos, "takeOut");
            }

            @Override
            public void onDishesDelete(int sellId, int dishId, String specIds) {
                ((GlobalShoppingPresenter) presenter).deleteDish(sellId, dishId, UserInfoUtils.userId(), specIds);
            }
        });
    }

    protected GlobalShoppingPresenter newGlobalShoppingPresenter() {
        return new GlobalShoppingPresenter();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initData();
        srlRefresh.finishRefresh();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("购物车");
    }

    /**
     * Asks the user to confirm clearing the whole cart. Only the confirm button calls
     * deleteUserCart, and the list itself is emptied later in clearCarSuccess.
     */
    private void showClearCartDialog(int userId) {

        Dialog dialog = new Dialog(this, R.style.dialog_style);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Wrap-content height and centre gravity are set on the dialog's window before its content
        // view is set.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.setContentView(R.layout.view_dialog_delete_dishes);

        TextView dialogTitle = dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText("是否清空所有商品？");
        TextView tv_sure = dialog.findViewById(R.id.tv_sure);
        tv_sure.setText("清空");
        tv_sure.setTextColor(getResources().getColor(R.color.color_ffff4a73));

        TextView tvCancle = dialog.findViewById(R.id.tv_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GlobalShoppingPresenter) presenter).deleteUserCart(userId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onGlobalCartsDataSuccess(List<GlobalShopingResp> data) {

        globalCartList.clear();

        // A null or empty result becomes an empty list, so replaceData still empties the adapter.
        if (data == null || data.size() <= 0) {
            data = new ArrayList<>();
        } else {
            //按状态排序
            globalCartList.addAll(data);
            // The comparator maps status 1 to 0 and every other status to 1, so status-1 sellers
            // come first. Collections.sort is stable, so each group keeps the server's order; for
            // example, statuses [2,1,3,1] become [1,1,2,3].
            Collections.sort(data, new Comparator<GlobalShopingResp>() {
                @Override
                public int compare(GlobalShopingResp globalShopingResp, GlobalShopingResp t1) {
                    return Integer.compare(globalShopingResp.getStatus() == 1 ? 0 : 1, t1.getStatus() == 1 ? 0 : 1);
                }
            });

            //刷新数据后保留原有的选中状态
            for (GlobalShopingResp globalShopingResp : data) {
                // Matches sellers by id against the adapter's current, not yet replaced, rows. For
                // each match it copies the seller's unchecked flag and each dish's flag, pairing
                // dishes by dish id. Sellers or dishes that are new keep whatever flag the server
                // object carries.
                for (GlobalShopingResp shopingResp : mShoppingAdapter.getData()) {
                    if (globalShopingResp.getSellInfo().getId() == shopingResp.getSellInfo().getId()) {
                        globalShopingResp.setUnChecked(shopingResp.isUnChecked());
                        for (DishInfoBean dishInfo : globalShopingResp.getDishInfos()) {
                            for (DishInfoBean dishInfoBean : shopingResp.getDishInfos()) {
                                if (dishInfo.getDishId() == dishInfoBean.getDishId()) {
                                    dishInfo.setUnChecked(dishInfoBean.isUnChecked());
                                }
                            }
                        }
                    }
                }
            }
            // When the old and new seller counts are equal, the seller-level flag is copied again
            // by position, only where the sellers at the same index share an id.
            if (mShoppingAdapter.getData().size() == data.size()) {
                for (int i = 0; i < mShoppingAdapter.getData().size(); i++) {
                    GlobalShopingResp oldResp = mShoppingAdapter.getData().get(i);
                    GlobalShopingResp newResp = data.get(i);
                    if (oldResp != null && newResp != null) {
                        if (newResp.getSellInfo().getId() == oldResp.getSellInfo().getId()) {
                            newResp.setUnChecked(oldResp.isUnChecked());
                        }
                    }
                }

            }
            // After sorting, the first seller whose status is not 1 starts the trailing group. On
            // the first such result, isClose is set and a footer is added; tapping the footer
            // clears isClose, redraws and removes the footer. The break stops the scan at that
            // first seller either way.
            for (GlobalShopingResp globalShopingResp : data) {
                if (globalShopingResp.getStatus() != 1) {
                    if (isFirst) {
                        View footView = LayoutInflater.from(this).inflate(R.layout.item_list_global_foot_view, null);
                        footView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mShoppingAdapter.isClose = false;
                                mShoppingAdapter.notifyDataSetChanged();
                                mShoppingAdapter.removeFooterView(footView);
                            }
                        });
                        mShoppingAdapter.isClose = true;
                        mShoppingAdapter.addFooterView(footView);
                        mShoppingAdapter.notifyDataSetChanged();
                        isFirst = false;
                    }
                    break;
                }
            }

        }

        //设置toobar的清空购物车menu显示与否
        if (globalCartList.size() > 0) {
            // The clear action reads the user id from the application at tap time; initData keeps
            // that user current.
            tvRigth.setVisibility(View.VISIBLE);
            tvRigth.setText("清空");
            tvRigth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showClearCartDialog(LifePlusApplication.getInstance().user.getId());
                }
            });
        } else {
            tvRigth.setVisibility(View.GONE);
        }

        // Runs last so that the carried-over flags and the sorted order are what the list shows.
        mShoppingAdapter.replaceData(data);

    }

    @Override
    public void onDeleteDishesSuccess(int sellId, int dishId, String specIds) {
        // The adapter removes the dish by seller, dish id and spec ids; when no sellers remain,
        // the clear action is hidden.
        mShoppingAdapter.deleteDishes(sellId, dishId,specIds);
        if (mShoppingAdapter.getData().size()==0){
           tvRigth.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearCarSuccess() {
        // Empties the adapter's own data list in place and redraws, rather than going through
        // replaceData.
        mShoppingAdapter.getData().clear();
        mShoppingAdapter.notifyDataSetChanged();
        tvRigth.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseGlobalEvent(ShoppingCloseEvent shoppingCloseEvent) {
        finish();
    }
    /**
     * Starts true so that the first onResume, which follows initData2, does not fetch the cart a
     * second time.
     */
    private boolean isFirstResume=true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped because initData2 has already loaded the cart. Later
        // resumes, such as returning from login or ordering, reload it when a user is stored.
        if (isFirstResume) {
            isFirstResume=false;
        }else if (Paper.book().read("user_info") != null) {
            initData();
        }
    }
}
