/*
 * Lists the user's saved delivery addresses and either returns the chosen one to the caller or
 * opens the editor to add or change one. Callers start it through the static launch helpers, which
 * pass the shop position, distance limit, region, type and sort flag as extras, and initView reads
 * these back. When the sort flag is set, getAddressSuccess puts the in-range addresses first and
 * records how many there are in thresholdSize, which the item click then uses to refuse
 * out-of-range choices. Fetching, deleting and the editor's result all update the same addressList
 * that backs the adapter.
 */
package com.talvirio.hj.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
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
import com.alvilia.library.utils.DistanceUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.mine.adapter.ReceivingAddressAdapter;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.presenter.ReceivingAddressPresenter;
import com.talvirio.hj.mine.view.ReceivingAddressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class ReceivingAddressActivity extends BaseActivity implements ReceivingAddressView {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    private ReceivingAddressAdapter addressAdapter;

    // 带回上一个页面的数据Key -- 地址
    public static final String KEY_ADDRESS = "address";
    // 地址详细地址
    public static final String KEY_DETAIL_ADDRESS = "detail_address";
    // 地址纬度
    public static final String KEY_LAT = "lat";
    // 地址经度
    public static final String KEY_LNG = "lng";
    // (跑腿送)收货人联系方式
    public static final String KEY_SEND_PHONE = "sendPhone";
    // 收货人姓名
    public static final String KEY_SEND_USERNAME = "sendUserName";
    // 地址区域
    public static final String KEY_SEND_REGIONID = "regionId";
    // 地址类型
    public static final String KEY_SEND_TYPE = "type";

    /**
     * 商铺纬度
     */
    private static final String KEY_SHOP_LAT = "shopLat";

    /**
     * 商铺经度
     */
    private static final String KEY_SHOP_LNG = "shopLng";

    /**
     * 商铺距离( 超出距离不可下单 )
     */
    private static final String KEY_SHOP_LIMITDISTANCE = "limitDistance";

    /** 地址排序标记 */
    private static final String KEY_SHOP_SORT = "sort";

    /**
     * Every launcher that sets the sort extra puts this value, and the sorting branches run only
     * when the extra equals it.
     */
    private static final String VALUE_SHOP_SORT = "sort";

    /**
     * 请求码 收货地址
     */
    private static final int REQUEST_CODE_RECEIVEADDRESS = 50000;

    /**
     * Text of the address the caller currently has selected. getAddressSuccess marks matching rows
     * with the red check, and deleteAddressSuccess compares it with deleteAddress. After initView
     * it is never null.
     */
    private String address = "";
    /**
     * Street plus description of the row whose deletion was last confirmed. It is set before the
     * delete request so that the success callback can compare it.
     */
    private String deleteAddress = "";
    /**
     * Index of the last long-pressed row; deleteAddressSuccess removes this index.
     */
    private int position;

    private List<GetUserAddressResp> addressList = new ArrayList<>();
    private List<GetUserAddressResp> overRangeAddressList = new ArrayList<>();

    /**
     * Working lists that are cleared and refilled on each sorted fetch, then copied into
     * addressList in-range first.
     */
    private List<GetUserAddressResp> withinTheRange = new ArrayList<>();
    private List<GetUserAddressResp> overTheRange = new ArrayList<>();

    /**
     * Set to false whenever an address is returned, and on delete set to true only if the removed
     * address equals the selected one.
     */
    public  static boolean  isNeedClearAddress;
    private int regionId;
    private int type;
    private int requestCode;
    /** 地址是否需要排序 */
    private String sort;

    private Double shopLat;
    private Double shopLng;
    private Double limitDistance;

    /**
     * Number of leading in-range rows in addressList. In sorted mode, clicks on rows at this index
     * or later are refused. Example: with 3 addresses of which 2 are in range, rows 0 and 1 can be
     * picked and row 2 cannot. It is set only by sorted fetches.
     */
    private int thresholdSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_address;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createReceivingAddressPresenter();
    }

    /**
     * Launches only when both coordinates are non-zero; otherwise it does nothing. type becomes
     * the request code, and no type or region extras are sent, so the screen runs with type 0 and
     * regionId 0.
     */
    public static void gotoPage(Activity activity, double lat, double lng, double distance, String address,int type) {
        if (lat != 0 && lng != 0) {
            Intent intent = new Intent(activity, ReceivingAddressActivity.class);
            intent.putExtra(KEY_SHOP_LAT, lat);
            intent.putExtra(KEY_SHOP_LNG, lng);
            intent.putExtra("address", address);
            intent.putExtra(KEY_SHOP_LIMITDISTANCE, distance);
            intent.putExtra(KEY_SHOP_SORT, VALUE_SHOP_SORT);
            activity.startActivityForResult(intent, type);
        }
    }

    /**
     * The only launcher that sends type, region and requestCode. The type 1 click branch returns
     * requestCode as the result code.
     */
    public static void goToPage(Activity activity, int type, double lat, double lng, double distance,
                                int regionId,String address,int requestCode) {
        Intent intent = new Intent(activity, ReceivingAddressActivity.class);
        intent.putExtra(KEY_SEND_TYPE, type);
        intent.putExtra(KEY_SHOP_SORT, VALUE_SHOP_SORT);
        intent.putExtra(KEY_SHOP_LAT, lat);
        intent.putExtra(KEY_SHOP_LNG, lng);
        intent.putExtra(KEY_SHOP_LIMITDISTANCE, distance);
        intent.putExtra(KEY_SEND_REGIONID, regionId);
        intent.putExtra("address", address);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends no extras, so sort is null and the list is unsorted, and for type 0 a tap opens the
     * editor.
     */
    public static void gotoPage(Activity activity, int type) {
        activity.startActivityForResult(new Intent(activity, ReceivingAddressActivity.class), type);
    }

    public static void gotoPage(Activity activity) {
        activity.startActivity(new Intent(activity, ReceivingAddressActivity.class));
    }

    /**
     * initRecycler must come before initListener, because the listeners are set on addressAdapter,
     * which initRecycler creates.
     */
    @Override
    protected void initData2() {
        initView();
        initData();
        initRecycler();
        initListener();
    }

    protected ReceivingAddressPresenter createReceivingAddressPresenter() {
        return new ReceivingAddressPresenter();
    }

    /**
     * With no logged-in user nothing is fetched, and the list stays empty.
     */
    private void initData() {
        if (LifePlusApplication.getInstance().user != null) {
            ((ReceivingAddressPresenter) presenter).getAddresss(LifePlusApplication.getInstance().user.getId());
        }
    }

    private void initRecycler() {

        addressAdapter = new ReceivingAddressAdapter(R.layout.item_receiving_address, addressList, 1);

        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
    }

    private void initView() {
        tvTitle.setText(R.string.address_receive_goods_address);
        tvRigth.setVisibility(View.VISIBLE);
        tvRigth.setText(R.string.address_add_new_address);
        regionId = getIntent().getIntExtra(KEY_SEND_REGIONID, 0);
        type = getIntent().getIntExtra(KEY_SEND_TYPE, 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        sort = getIntent().getStringExtra(KEY_SHOP_SORT);
        // getDoubleExtra falls back to 0, so launches without these extras get a shop position of
        // 0, 0 and a limit of 0.
        shopLat = getIntent().getDoubleExtra(KEY_SHOP_LAT, 0);
        shopLng = getIntent().getDoubleExtra(KEY_SHOP_LNG, 0);
        limitDistance = getIntent().getDoubleExtra(KEY_SHOP_LIMITDISTANCE, 0);
        address = getIntent().getStringExtra("address");
        if (address == null) {
            address = "";
        }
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

                // The editor is always opened with request code 3, but onActivityResult reloads by
                // result code only.
                startActivityForResult(new Intent(activity, NewAddressActivity.class), 3);

            }
        });

        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored for deleteAddressSuccess, which removes this index once the server
                // confirms.
                ReceivingAddressActivity.this.position = position;

                dialog(position);

                return true;
            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.item_edit) {
                    Intent intent = new Intent(ReceivingAddressActivity.this, NewAddressActivity.class);
                    intent.putExtra(KEY_ADDRESS, (Parcelable) addressList.get(position));
                    startActivityForResult(intent, 3);
                }

            }
        });

        // Branches on type, then on whether the list is sorted. For type 1 the whole address
        // object is returned with requestCode as the result code. Other types return separate
        // fields with RESULT_OK, or open the editor when the list is unsorted.
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                GetUserAddressResp resp = addressList.get(position);

                if (type == 1){
                    // Sorted type 1 accepts a row only if it lies before thresholdSize and its
                    // regionId string equals regionId. Example: with regionId 5 the row's regionId
                    // must be "5", or the cross-city toast shows.
                    if (regionId != 0 && !EmptyUtils.isEmpty(sort) && sort.equals(VALUE_SHOP_SORT)) {
                        if (position < thresholdSize) {
                            if (addressList.get(position).getRegionId().equals("" + regionId)) {
                                isNeedClearAddress = false;
                                Intent intent = new Intent();
                                intent.putExtra(KEY_ADDRESS, (Parcelable) addressList.get(position));
                                setResult(requestCode, intent);
                                finish();
                            } else {
                                ToastUtil.showToastCenter("暂时还不支持跨城市的跑腿服务哦");
                            }
                        } else {
                            ToastUtil.showToastCenter("收货地址不能超出跑腿最大距离(" + limitDistance + "Km以内)");
                        }
                    } else {
                        isNeedClearAddress = false;
                        Intent intent = new Intent();
                        intent.putExtra(KEY_ADDRESS, (Parcelable) addressList.get(position));
                        setResult(requestCode, intent);
                        finish();
                    }
                }else {
                    // In sorted mode, a row at or after thresholdSize is ignored without any
                    // toast.
                    if (!EmptyUtils.isEmpty(sort) && sort.equals(VALUE_SHOP_SORT)) {
                        if (position < thresholdSize) {
                            isNeedClearAddress = false;
                            Intent intent = new Intent();
                            // The title is sent when it is non-empty, otherwise street plus
                            // description. Example: an empty title with street "A" and description
                            // "B" sends "AB".
                            intent.putExtra(KEY_ADDRESS,
                                    resp.getTitleAddress().isEmpty() ? resp.getStreetAddress() + resp.getDescAddress()
                                            : resp.getTitleAddress());
                            intent.putExtra(KEY_DETAIL_ADDRESS, resp.getStreetAddress() + resp.getDescAddress());
                            intent.putExtra(KEY_SEND_PHONE, resp.getConsigneePhone());
                            intent.putExtra(KEY_LAT, resp.getLat());
                            intent.putExtra(KEY_LNG, resp.getLng());
                            intent.putExtra(KEY_SEND_USERNAME, resp.getConsigneeName());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(ReceivingAddressActivity.this, NewAddressActivity.class);
                        intent.putExtra(KEY_ADDRESS, resp);
                        startActivityForResult(intent, 3);
                    }
                }
            }
        });
    }

    /**
     * The confirm button stores the row's text and requests deletion by id. The list changes only
     * when deleteAddressSuccess runs.
     */
    private void dialog(int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.dialog_delete, null);

        builder.setView(view);

        builder.setCancelable(true);

        // 标题
        TextView title = view.findViewById(R.id.title);

        // 取消按钮
        Button cancel = view.findViewById(R.id.btn_cancel);

        // 确认按钮
        Button comfirm = view.findViewById(R.id.btn_comfirm);

        //显示
        AlertDialog alertDialog = builder.create();

        alertDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

                deleteAddress = addressList.get(position).getStreetAddress() + addressList.get(position).getDescAddress();

                ((ReceivingAddressPresenter) presenter).deleteAddresss(addressList.get(position).getId());

            }
        });
    }

    @Override
    public void getOpenCity(ArrayList<OpenCityResp> datas) {
    }


    /**
     * Rebuilds addressList from scratch on each fetch. In sorted mode a row counts as in range
     * only if its distance is strictly below limitDistance and its region matches: regionId for
     * type 1, or the application's adCode for other types. Example: with a limit of 3.0 in the
     * same region, a row 2.5 away goes first and one 3.0 away goes after.
     */
    @Override
    public void getAddressSuccess(List<GetUserAddressResp> addressResps) {
        addressList.clear();

        if(type == 1){
            if (regionId != 0 && !EmptyUtils.isEmpty(sort) && sort.equals(VALUE_SHOP_SORT)) {
                withinTheRange.clear();
                overTheRange.clear();
                for (int i = 0; i < addressResps.size(); i++) {
                    GetUserAddressResp resps = addressResps.get(i);
                    Double distance =
                            DistanceUtils.calculateDistance(shopLat, shopLng, Double.valueOf(resps.getLat()), Double.valueOf(resps.getLng()));
                    if (distance < limitDistance && resps.getRegionId().equals("" + regionId)) {
                        // In-range rows are tagged 2 and the others 1 through setOverDistance.
                        resps.setOverDistance(2);
                        withinTheRange.add(resps);
                    } else {
                        resps.setOverDistance(1);
                        overTheRange.add(resps);
                    }
                }

                thresholdSize = withinTheRange.size();
                addressList.addAll(withinTheRange);
                addressList.addAll(overTheRange);
                addressAdapter.notifyDataSetChanged();
            } else {
                // Unsorted type 1 tags every row 2 and leaves thresholdSize unchanged.
                for (int i = 0; i < addressResps.size(); i++) {
                    GetUserAddressResp resps = addressResps.get(i);
                    resps.setOverDistance(2);
                    addressList.add(resps);
                }
                addressAdapter.notifyDataSetChanged();
            }
        }else {
            if (!EmptyUtils.isEmpty(sort) && sort.equals(VALUE_SHOP_SORT)) {
                withinTheRange.clear();
                overTheRange.clear();

                for (int i = 0; i < addressResps.size(); i++) {
                    GetUserAddressResp resps = addressResps.get(i);
                    Double distance =
                            DistanceUtils.calculateDistance(shopLat, shopLng, Double.valueOf(resps.getLat()), Double.valueOf(resps.getLng()));

                    if (distance < limitDistance && resps.getRegionId().equals(LifePlusApplication.getInstance().adCode)) {
                        resps.setOverDistance(2);
                        withinTheRange.add(resps);
                    } else {
                        resps.setOverDistance(1);
                        overTheRange.add(resps);
                    }

                }

                thresholdSize = withinTheRange.size();
                addressList.addAll(withinTheRange);
                addressList.addAll(overTheRange);
                addressAdapter.notifyDataSetChanged();
            } else {
                // Other unsorted types add the rows as they come, without tagging them.
                addressList.addAll(addressResps);
                addressAdapter.notifyDataSetChanged();
            }
        }
        // A row matches if address equals its street plus description, its title, or its title
        // plus description. setRedCheckIndex is called for each matching row in order.
        for (int i = 0; i < addressList.size(); i++) {
            if (address.equals(addressList.get(i).getStreetAddress() + addressList.get(i).getDescAddress())
                    || address.equals(addressList.get(i).getTitleAddress())
                    || address.equals(addressList.get(i).getTitleAddress() + addressList.get(i).getDescAddress())) {
                addressAdapter.setRedCheckIndex(i);
            }
        }
    }

    @Override
    public void deleteAddressSuccess(Object object) {
        // Removes the row by the stored index, then lowers thresholdSize if that row was in range,
        // so the boundary still falls on the first out-of-range row. Example: with a threshold of
        // 3, deleting row 1 leaves it at 2.
        addressList.remove(position);
        if (position < thresholdSize) {
            thresholdSize--;
        }

        // True only when the removed text is non-empty and equals the selected address.
        if (deleteAddress.equals(address) && !EmptyUtils.isEmpty(deleteAddress) && !EmptyUtils.isEmpty(address)) {
            isNeedClearAddress = true;
        } else {
            isNeedClearAddress = false;
        }

        addressAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child result equal to ResultCode.ADD_ADDRESS triggers a full reload, whatever the
        // request code was.
        if (resultCode == ResultCode.ADD_ADDRESS) {
            ((ReceivingAddressPresenter) presenter).getAddresss(LifePlusApplication.getInstance().user.getId());
        }
    }
}
