package com.talvirio.hj.serve.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.SPUtil;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.event.RefreshTvCuteEvent;
import com.talvirio.hj.serve.activity.OrderActivity;
import com.talvirio.hj.serve.data.resp.OrderResp;
import com.talvirio.hj.serve.presenter.ServicePresenter;
import com.talvirio.hj.serve.view.ServiceView;
import com.talvirio.hj.shop.activity.ClassificationActivity;
import com.talvirio.hj.shop.custom.ScratchView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazily loaded page with a user greeting, scratch-view controls and an order entry whose red spot
 * marks orders in state "0". The event bus is enabled so refreshView receives RefreshTvCuteEvent.
 */
@Deprecated
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ServiceFragment extends BaseLazyFragment implements ServiceView  {

    @BindView(R.id.test_button)
    Button test;
    @BindView(R.id.scratch_view)
    ScratchView scratchView;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.order)
    CommonTextView order;
    @BindView(R.id.tv_clues)
    TextView tvClues;


    private String address;
    private Unbinder unbinder;

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newServicePresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Applied only when the page becomes visible; nothing is restored when it is hidden.
        if (isVisibleToUser) {
            StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
        }
    }

    @Override
    protected void fetchData() {
        // Without a logged-in user the page goes straight to login and loads nothing.
        if (LifePlusApplication.getInstance().user != null) {
            tvClues.setLineSpacing(15, 1);
            tvClues.setText("Hi，" + LifePlusApplication.getInstance().user.getUserName() + "。\n你可能需要查看以下服务进度:");
            // The flag defaults to true, so the order list is requested until getOrderListSuccess
            // stores false; later loads skip the request.
            if (SPUtil.getInstance().getCache("isFristToOrder", true)) {
                //请求订单列表
                ((ServicePresenter) presenter).getOrderList();
            }
        } else {
            RouterManager.startLoginActivity(getActivity());
        }
    }

    protected ServicePresenter newServicePresenter() {
        return new ServicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * Runs on the main thread because it writes to tvClues. With no user it falls back to the
     * string resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RefreshTvCuteEvent event) {
        if (LifePlusApplication.getInstance().user != null)
        {
            tvClues.setLineSpacing(15, 1);
            tvClues.setText("Hi，" + LifePlusApplication.getInstance().user.getUserName() + "。\n你可能需要查看以下服务进度:");
        }else {
            tvClues.setText(ResUtils.getString(getContext(), R.string.service_the_clues));
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassificationActivity.goToPage(context);
            }
        });
        scratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onCompleted(View view) {
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.reset();
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scratchView.clear();
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LifePlusApplication.getInstance().user != null) {
                    startActivity(new Intent(getContext(), OrderActivity.class));
                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so no view field may be used after this. A second unbind
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing value reads as 0, which hides the spot.
        if (SPUtil.getInstance().getCache("isShowRedSpot",0)>0) {
            order.setRightDrawableLeft(ResUtils.getDrawable(getContext(), R.mipmap.icon_red_spot));
        }else {
            order.setRightDrawableLeft(null);
        }
    }

    @Override
    public void getOrderListSuccess(List<OrderResp> data) {
        // Cleared first so the spot stays only if some order has state "0". n counts those orders:
        // states "0","1","0" give n = 2, and an empty list leaves the spot cleared with n = 0.
        order.setRightDrawableLeft(null);
        int n = 0;
        for (int i = 0; i < data.size(); i++) {
            if ("0".equals(data.get(i).getOrderState())) {
                order.setRightDrawableLeft(ResUtils.getDrawable(getContext(), R.mipmap.icon_red_spot));
                n ++;
            }
        }
        SPUtil.getInstance().getCache("isShowRedSpot",n);
        // Stops fetchData from requesting the list again.
        SPUtil.getInstance().setCache("isFristToOrder", false);
    }

}
