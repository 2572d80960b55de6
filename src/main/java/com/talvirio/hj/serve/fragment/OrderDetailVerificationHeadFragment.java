/*
 * Shows a fixed header layout with no data: initViews and fetchData do nothing, and by default no
 * presenter is created.
 */
package com.talvirio.hj.serve.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.presenter.OrderDetailTracePresenter;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class OrderDetailVerificationHeadFragment
        extends BaseLazyFragment {

    @Override
    protected BasePresenter createPresenter() {
        return newTracePresenter();
    }

    /**
     * Returns null, so createPresenter yields no presenter unless a subclass overrides this
     * method.
     */
    protected OrderDetailTracePresenter newTracePresenter() {
        return null;
    }

    @Override
    protected void initViews(final View view, Bundle savedInstanceState) {

    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_head_5;
    }
}
