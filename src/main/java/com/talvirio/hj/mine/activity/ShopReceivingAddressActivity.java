/*
 * Lists the logged-in user's saved addresses for shop checkout and lets the user add, edit, delete
 * or pick one. The presenter loads and deletes addresses and reports back through
 * getAddressSuccess and deleteAddressSuccess, which change addressList in place so the adapter
 * sharing it can redraw. Picking an address copies it into a ShopGetUserAddressResp and finishes
 * with result code 3 under KEY_ADDRESS. NewAddressActivity handles adding and editing, and the
 * list reloads whenever it returns ResultCode.ADD_ADDRESS.
 */
package com.talvirio.hj.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.mine.adapter.ShopReceivingAddressAdapter;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.data.resp.ShopGetUserAddressResp;
import com.talvirio.hj.mine.presenter.ReceivingAddressPresenter;
import com.talvirio.hj.mine.view.ReceivingAddressView;

import java.util.ArrayList;
import java.util.List;

public class ShopReceivingAddressActivity extends BaseActivity implements ReceivingAddressView {


    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    private ShopReceivingAddressAdapter addressAdapter;
    /**
     * The adapter holds this same list instance, so it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<GetUserAddressResp> addressList;
    /**
     * This is the row last long-pressed. deleteAddressSuccess removes this index once the server
     * confirms the delete.
     */
    private int position;
    public static final String KEY_ADDRESS = "address";
    private static final String KEY_ADDRESSID = "KEY_ADDRESSID";

    @Override
    protected BasePresenter createPresenter() {
        return createReceivingAddressPresenter();
    }

    /**
     * The caller receives result code 3 with KEY_ADDRESS when the user picks a row. addressId is
     * handed to the adapter as its red-check index.
     */
    public static void gotoPage(Activity activity, int requestCode, int addressId) {
        Intent intent = new Intent(activity, ShopReceivingAddressActivity.class);
        intent.putExtra(KEY_ADDRESSID, addressId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This variant expects no result, and the missing extra makes initRecycler use 0.
     */
    public static void gotoPage(Activity activity) {
        Intent intent = new Intent(activity, ShopReceivingAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData2() {
        // initView must run first because it creates addressList. initRecycler must run before
        // initListener because the listeners attach to the adapter it builds.
        initView();
        initData();
        initRecycler();
        initListener();
    }

    protected ReceivingAddressPresenter createReceivingAddressPresenter() {
        return new ReceivingAddressPresenter();
    }

    private void initData() {
        // Without a user nothing is requested, and the list stays empty.
        if (LifePlusApplication.getInstance().user != null) {
            ((ReceivingAddressPresenter) presenter).getAddresss(LifePlusApplication.getInstance().user.getId());
        }
    }

    private void initRecycler() {
        Intent intent = getIntent();
        int id = intent.getIntExtra(KEY_ADDRESSID, 0);
        addressAdapter = new ShopReceivingAddressAdapter(R.layout.item_shop_receiving_address, addressList, 1);
        addressAdapter.setRedCheckIndex(id);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
    }

    private void initView() {
        addressList = new ArrayList<>();
        tvTitle.setText(R.string.address_receive_goods_address);
        tvRigth.setVisibility(View.VISIBLE);
        tvRigth.setText(R.string.address_add_new_address);
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult ignores this request code 3 and reacts only to the result code.
                startActivityForResult(new Intent(activity, NewAddressActivity.class), 3);
            }
        });
        addressAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The position is stored before the dialog opens, because the delete callback arrives
            // later and has no index of its own.
            this.position = position;
            dialog(position);
            return true;
        });
        addressAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_edit: // 编辑
                    Intent intent = new Intent(this, NewAddressActivity.class);
                    // Editing passes the existing entry under "address", the same string as
                    // KEY_ADDRESS.
                    intent.putExtra("address", addressList.get(position));
                    startActivityForResult(intent, 3);
                    break;
            }
        });
        addressAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position)-> {

            GetUserAddressResp address = addressList.get(position);

            Intent intent = new Intent();
            // Every field is copied one by one into the shop type. isIsDefault maps to setDefault.
            ShopGetUserAddressResp  shopGetUserAddressResp = new ShopGetUserAddressResp();
            shopGetUserAddressResp.setId(address.getId());
            shopGetUserAddressResp.setUserID(address.getUserID());
            shopGetUserAddressResp.setDescAddress(address.getDescAddress());
            shopGetUserAddressResp.setStreetAddress(address.getStreetAddress());
            shopGetUserAddressResp.setConsigneeName(address.getConsigneeName());
            shopGetUserAddressResp.setConsigneePhone(address.getConsigneePhone());
            shopGetUserAddressResp.setLat(address.getLat());
            shopGetUserAddressResp.setLng(address.getLng());
            shopGetUserAddressResp.setDefault(address.isIsDefault());
            shopGetUserAddressResp.setOverDistance(address.getOverDistance());
            shopGetUserAddressResp.setRegionId(address.getRegionId());
            shopGetUserAddressResp.setTitleAddress(address.getTitleAddress());
            intent.putExtra(KEY_ADDRESS, shopGetUserAddressResp);
            // Result code 3 together with KEY_ADDRESS is what a caller started through
            // gotoPage(activity, requestCode, addressId) receives.
            setResult(3, intent);
            finish();
        });
    }

    private void dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_delete, null);
        builder.setView(view);
        builder.setCancelable(true);
        TextView title = view.findViewById(R.id.title);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_comfirm = view.findViewById(R.id.btn_comfirm);
        // The dialog is created before the button listeners are set, so both listeners can capture
        // it and dismiss it.
        AlertDialog dialog = builder.create();
        dialog.show();
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request uses the row's address id. The local list changes only in
                // deleteAddressSuccess.
                dialog.dismiss();
                ((ReceivingAddressPresenter) presenter).deleteAddresss(addressList.get(position).getId());
            }
        });
    }

    @Override
    public void getOpenCity(ArrayList<OpenCityResp> openCityResp) {

    }

    @Override
    public void getAddressSuccess(List<GetUserAddressResp> resp) {
        // The list is refilled in place so the adapter built in initRecycler sees the new rows.
        addressList.clear();
        addressList.addAll(resp);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteAddressSuccess(Object o) {
        // This removes by the stored long-press index rather than by address id.
        addressList.remove(position);
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full list is reloaded from the server after an add or an edit instead of being
        // patched locally.
        if (resultCode == ResultCode.ADD_ADDRESS) {
            ((ReceivingAddressPresenter) presenter).getAddresss(LifePlusApplication.getInstance().user.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address;
    }


}
