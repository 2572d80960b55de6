/*
 * Base fragment that mirrors BaseActivity. onCreateView inflates and caches the root view, binds
 * views, optionally registers with EventBus, creates and attaches the presenter and builds the
 * loading dialog; onViewCreated then hands the view to initViews. onDestroyView reverses the
 * binding, the presenter attachment and the EventBus registration. These steps are therefore
 * redone each time the view is created, while the root view itself is kept.
 */
package com.alvilia.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvilia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p> 常用方法    <p/>
 *
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends BaseRxFragment {

    protected T presenter;
    protected Context context;
    protected String tag;
    protected View rootView;

    private LoadingDialogManager dialogManager;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated once per fragment instance and reused when the view is recreated.
        // It is detached from any old parent below because a view can have only one parent.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        this.context = getContext();
        this.tag = getClass().getSimpleName();

        unbinder = ButterKnife.bind(this, rootView);

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = createPresenter();
        if (null != presenter) {
            //当presenter不为空时把this关联进去
            presenter.attachModelView((V) this, getContext());
        }
        // The dialog is built from getActivity, so it belongs to the host activity.
        dialogManager = new LoadingDialogManager(getActivity());

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /**
     * 得到布局ID
     */
    protected abstract int getLayoutId();

    protected abstract void initViews(View view, Bundle savedInstanceState);

    @Override
    public void showLoading() {
        dialogManager.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dialogManager.dismissLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        // msg must not be null. A host-resolution failure is shown as a fixed no-network notice
        // and other text as is, using the context captured in onCreateView.
        if (msg.contains("Unable to resolve host")) {
            ToastUtil.showToast(context, "当前网络不可用，请检查网络设置");
        } else {
            ToastUtil.showToast(context, msg);
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (null != presenter) {
            presenter.onDettach();
        }
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    protected abstract T createPresenter();
}
