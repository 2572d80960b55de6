/*
 * Base for dialog fragments that inflate a layout, optionally attach a presenter, and act as the
 * presenter's view. onCreateView builds the root view, the presenter and the loading dialog.
 * onViewCreated then runs the three init hooks. Teardown runs in reverse: onDestroyView closes the
 * loading dialog and detaches the presenter, and onDestroy disposes every request this dialog has
 * registered.
 */
package com.alvilia.library.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvilia.library.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A dialog with a layout and an optional presenter, like BaseFragment. After the view is created,
 * initView, onViewInit and initWidget run in that order; a subclass overrides the one it uses.
 */
public abstract class BaseDialogFragment<V, T extends BasePresenter<V>> extends DialogFragment implements BaseView {

    /**
     * Null when createPresenter returns null, so every use of it checks for null first.
     */
    protected T presenter;
    protected FragmentActivity mActivity;
    protected View rootView;

    /**
     * Created in onCreateView, so showLoading and hideLoading work only after the view has been
     * built.
     */
    private LoadingDialogManager dialogManager;
    /**
     * One set holds requests from both addRxDestroy and addRxStop, so all of them are disposed in
     * onDestroy and none in onStop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast to V is unchecked, so the subclass is expected to implement V for the
            // presenter to talk back to it.
            presenter.attachModelView((V) this, getContext());
        }
        dialogManager = new LoadingDialogManager(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run after the view exists: initView first, then onViewInit, then initWidget.
        // This lets a later hook rely on what an earlier one set up.
        initView(view, savedInstanceState);
        onViewInit(view, savedInstanceState);
        initWidget(view, savedInstanceState);
    }

    protected abstract int getLayoutId();

    /**
     * May return null.
     */
    protected abstract T createPresenter();

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void onViewInit(View view, Bundle savedInstanceState) {
    }

    protected void initWidget(View view, Bundle savedInstanceState) {
    }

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
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    @Override
    public boolean addRxDestroy(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean addRxStop(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public void remove(Disposable disposable) {
        disposables.delete(disposable);
    }

    @Override
    public void onDestroyView() {
        // Guards against onCreateView never having run, for example when creation failed.
        if (dialogManager != null) {
            dialogManager.dismissLoadingDialog();
        }
        if (presenter != null) {
            // The presenter is detached before super tears the view down, so it stops using this
            // view together with the view.
            presenter.onDettach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // clear disposes the requests but keeps the set usable.
        disposables.clear();
        super.onDestroy();
    }
}
