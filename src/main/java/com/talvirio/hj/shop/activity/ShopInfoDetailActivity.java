/*
 * Shows a shop's details that the caller passes in through an Intent: name, address, contact
 * numbers, business hours and up to three photos. initData2 runs four steps in a fixed order.
 * First it reads the bean and shop id from the Intent. Then it sets up the horizontal photo list
 * and registers click handlers, and finally fills the views. initShow needs the bean and the
 * adapter made by the earlier steps, and onClick relies on the contact fields that initShow
 * stores. Taps on the contact text open the dialer or a chooser, taps on the address open a map,
 * and the qualification row and photos open further screens.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.gallery.GalleryActivity;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.BottomPopupOption;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.ShopGalleryAdapter;
import com.talvirio.hj.shop.data.bean.ShopDetailBean;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by goToPage, which writes them, and initData, which reads them
     * back.
     */
    private static String KEY_SELLID = "key_sellid";
    private static String KEY_SELL_INFO = "key_sell_info";
    @BindView(R.id.tv_shop_info_title)
    TextView tvShopInfoTitle;
    @BindView(R.id.tv_shop_name_content)
    TextView tvShopNameContent;
    @BindView(R.id.rl_shop_name_container)
    RelativeLayout rlShopNameContainer;
    @BindView(R.id.tv_shop_goods_type_content)
    TextView tvShopGoodsTypeContent;
    @BindView(R.id.rl_shop_goods_type_container)
    RelativeLayout rlShopGoodsTypeContainer;
    @BindView(R.id.tv_shop_address_content)
    TextView tvShopAddressContent;
    @BindView(R.id.rl_shop_address_container)
    RelativeLayout rlShopAddressContainer;
    @BindView(R.id.tv_shop_mobile_content)
    TextView tvShopMobileContent;
    @BindView(R.id.rl_shop_mobile_container)
    RelativeLayout rlShopMobileContainer;
    @BindView(R.id.tv_shop_business_time_content)
    TextView tvShopBusinessTimeContent;
    @BindView(R.id.rl_shop_business_time_container)
    RelativeLayout rlShopBusinessTimeContainer;
    @BindView(R.id.rl_shop_qualification_container)
    RelativeLayout rlShopQualificationContainer;
    @BindView(R.id.rv_shop_info_gallery)
    RecyclerView rvShopInfoGallery;

    private ShopDetailBean sellInfo;
    private String sellAddress;
    private String sellPhone;
    private String sellCall;
    private ShopGalleryAdapter shopGalleryAdapter;
    /**
     * Stays -1 when the caller supplies no shop id; it is passed on unchanged to the qualification
     * screen.
     */
    private int sellId=-1;

    /**
     * initData reads the bean back with getSerializableExtra, so the bean travels in the Intent as
     * a Serializable.
     */
    public static void goToPage(Context context, int sellId, ShopDetailBean sellInfo) {
        Intent intent = new Intent(context, ShopInfoDetailActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        intent.putExtra(KEY_SELL_INFO, sellInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_info_detail;
    }

    @Override
    protected void initData2() {
        // Order matters: initShow dereferences sellInfo from initData and fills shopGalleryAdapter
        // from initRecycler.
        initData();
        initRecycler();
        initListener();
        initShow();
    }

    private void initData() {
        // No null check follows: initShow calls methods on this bean, so the Intent must carry it.
        sellInfo = (ShopDetailBean) getIntent().getSerializableExtra(KEY_SELL_INFO);
        sellId = getIntent().getIntExtra(KEY_SELLID,-1);
    }

    private void initRecycler() {
        // Starts empty; initShow replaces the data only when at least one photo URL exists.
        shopGalleryAdapter = new ShopGalleryAdapter(new ArrayList<String>());
        rvShopInfoGallery.setAdapter(shopGalleryAdapter);
        rvShopInfoGallery.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvShopInfoGallery.addItemDecoration(new GapDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL));
        shopGalleryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter's data is always built as an ArrayList, both
                // here and in initShow; the gallery opens at the tapped position.
                GalleryActivity.goToPage(activity, (ArrayList<String>) shopGalleryAdapter.getData(),position);
            }
        });
    }

    private void initListener() {
        // All four views route to this activity's onClick, which switches on the view id.
        rlShopQualificationContainer.setOnClickListener(this);
        tvShopMobileContent.setOnClickListener(this);
        rlShopAddressContainer.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initShow() {
        // Every field goes through checkStringNull before use; onClick later calls isEmpty()
        // directly on sellCall and sellPhone.
        String sellName = EmptyUtils.checkStringNull(sellInfo.getSellName());
        sellAddress = EmptyUtils.checkStringNull(sellInfo.getSellAddress());
        sellPhone = EmptyUtils.checkStringNull(sellInfo.getSellPhone());
        sellCall = EmptyUtils.checkStringNull(sellInfo.getSellCall());
        EmptyUtils.checkStringNull(sellInfo.getSellWeekBegin());
        EmptyUtils.checkStringNull(sellInfo.getSellWeekEnd());
        String sellImgUrlOne = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlOne());
        String sellImgUrlTwo = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlTwo());
        String sellImgUrlThree = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlThree());

        // Keeps the URL order and skips blanks, so with only photos two and three set the list is
        // [two, three] at positions 0 and 1.
        List<String> adapterDataList = new ArrayList<>();
        if (!EmptyUtils.isEmpty(sellImgUrlOne)) {
            adapterDataList.add(sellImgUrlOne);
        }
        if (!EmptyUtils.isEmpty(sellImgUrlTwo)) {
            adapterDataList.add(sellImgUrlTwo);
        }
        if (!EmptyUtils.isEmpty(sellImgUrlThree)) {
            adapterDataList.add(sellImgUrlThree);
        }
        if (!EmptyUtils.isEmpty(adapterDataList)) {
            shopGalleryAdapter.setNewData(adapterDataList);
        }
        // The delivery begin and end timestamps, reduced to hour strings, are what the
        // business-time row shows.
        long startTimestamp = sellInfo.getSellSendBeginTime();
        long endTimestamp = sellInfo.getSellSendEndTime();
        String startTime = DateUtils.getDataHH(DateUtils.timeToDate(startTimestamp));
        String endTime = DateUtils.getDataHH(DateUtils.timeToDate(endTimestamp));
        String businessBegin = EmptyUtils.checkStringNull(startTime);
        String businessEnd = EmptyUtils.checkStringNull(endTime);

        tvTitle.setText(R.string.shop_info_detail_title);
        tvShopNameContent.setText(sellName);
        tvShopAddressContent.setText(sellAddress);

        // With no call number only the phone is shown; otherwise both appear on two lines, call
        // number first.
        if(sellCall.isEmpty()){
            tvShopMobileContent.setText(sellPhone);
        }else{
            tvShopMobileContent.setText(sellCall+"\n"+sellPhone);
        }

        // The format string takes two arguments, the begin hour then the end hour.
        tvShopBusinessTimeContent.setText(String.format(getString(R.string.shop_info_detail_business_time_format), businessBegin, businessEnd));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.rl_shop_qualification_container:
                ShopBusinessQualificationActivity.goToPage(activity,sellId);
                break;
            case R.id.tv_shop_mobile_content:
                // Dials the one number that is present, and offers a choice only when both exist;
                // if both are empty, callShopHoster shows the empty-number toast.
                if(sellCall.isEmpty()){
                    callShopHoster(sellPhone);
                }else if(sellPhone.isEmpty()){
                    callShopHoster(sellCall);
                } else{
                    showPopWindow();
                }
                break;
            case R.id.rl_shop_address_container:
                // Passes the raw shop name from the bean, not the null-checked copy used for
                // display.
                MapShopActivity.goToPage(this, sellInfo.getLat(), sellInfo.getLng(), sellAddress, sellInfo.getSellName());
                break;
        }
    }
    /**
     * Item indexes follow the setItemText order: index 0 dials sellCall, index 1 dials sellPhone.
     */
    public void showPopWindow(){

        BottomPopupOption popupOption = new BottomPopupOption(this);
        popupOption.setItemText(sellCall, sellPhone);
        popupOption.showPopupWindow();

        popupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                switch (index) {

                    case 0:
                        callShopHoster(sellCall);
                        popupOption.dismiss();

                        break;
                    case 1:
                        callShopHoster(sellPhone);
                        popupOption.dismiss();
                        break;

                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private void callShopHoster(String phoneNum) {
        // An empty number shows a toast and starts nothing.
        if (EmptyUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        this.startActivity(intent);
    }
}
