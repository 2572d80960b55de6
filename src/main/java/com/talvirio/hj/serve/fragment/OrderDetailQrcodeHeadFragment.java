/*
 * Shows a QR code image that encodes the order id passed to newInstance, and asks listeners to
 * refresh the order when its view is torn down. newInstance stores the id in the fragment
 * arguments, and initViews renders it into the bound image view. onCreateView binds the views with
 * ButterKnife, and onDestroyView releases that binding before posting the refresh event.
 */
package com.talvirio.hj.serve.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.serve.event.RefreshOrderEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class OrderDetailQrcodeHeadFragment extends BaseLazyFragment {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    Unbinder unbinder;

    /**
     * Only the order id goes into the arguments bundle, and initViews reads it back under the same
     * "orderId" key.
     */
    public static OrderDetailQrcodeHeadFragment newInstance(String orderId, String status) {
        OrderDetailQrcodeHeadFragment fragment = new OrderDetailQrcodeHeadFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        // Renders the order id as a 400 by 400 pixel QR bitmap with no logo; getArguments returns
        // null unless the fragment was built through newInstance, so this line relies on that
        // factory.
        Bitmap mBitmap = CodeUtils.createImage(getArguments().getString("orderId"), 400, 400, null);
        ivQrcode.setImageBitmap(mBitmap);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can clear the bound image view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Posted on every view teardown, not only after some action inside this fragment.
        EventBus.getDefault().post(new RefreshOrderEvent(true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail_head_3;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: the fragment works only from its arguments.
        return null;
    }
}
