/*
 * Defers fetchData until the fragment is both visible to the user and has a view, and runs it at
 * most once per fragment instance.
 */
package com.alvilia.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * <p> 常用方法    <p/>
 *
 */
public abstract class BaseLazyFragment<V, T extends BasePresenter<V>> extends BaseFragment<V, T> {
    protected boolean isViewCreated;//view是否创建
    protected boolean isVisibleToUser; //是否显示在用户前
    protected boolean isDataLoaded;//数据是否加载完了

    protected abstract void fetchData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        initFetchData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        initFetchData();
    }

    @Override
    public void onDestroyView() {
        isViewCreated = false;
        super.onDestroyView();
    }

    private void initFetchData() {
        // Both callers check the guard because the visibility hint can arrive before or after the
        // view exists. isDataLoaded is never reset, so a view that is recreated and shown again
        // triggers no second fetch.
        if (!(isVisibleToUser && isViewCreated && !isDataLoaded)) {
            return;
        }
        fetchData();
        isDataLoaded = true;
    }

    public boolean isDataInitiated() {
        return isDataLoaded;
    }
}
