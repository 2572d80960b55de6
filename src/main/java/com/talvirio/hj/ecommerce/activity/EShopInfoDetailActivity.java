/*
 * Shows a seller's details from a SellInfoBean passed in the starting Intent: name, address,
 * label, contact numbers and up to three images in a horizontal gallery. goToPage packs the
 * extras. initData2 then reads them, builds the gallery list, wires clicks and fills the text
 * views, in that order. At click time the contact row chooses between the landline and mobile
 * numbers, sometimes through a bottom popup. Every dial goes through a confirmation dialog that
 * opens the system dialer.
 */
package com.talvirio.hj.ecommerce.activity;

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
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.ToastUtil;
import com.alvilia.library.widgets.BottomPopupOption;
import com.talvirio.hj.R;
import com.talvirio.hj.dialog.AlertDialogMe;
import com.talvirio.hj.ecommerce.data.bean.SellInfoBean;
import com.talvirio.hj.shop.adapter.ShopGalleryAdapter;
import com.talvirio.hj.shop.widget.GapDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class EShopInfoDetailActivity extends BaseActivity {
    @BindView(R.id.tv_shop_info_title)
    TextView tvShopInfoTitle;
    @BindView(R.id.rv_shop_info_gallery)
    RecyclerView rvShopInfoGallery;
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
    @BindView(R.id.tv_shop_label)
    TextView tvShopLabel;
    /**
     * Intent extra keys shared by goToPage and initData; both sides must use the same names.
     */
    private static String KEY_SELLID = "key_sellid";
    private static String KEY_SELL_INFO = "key_sell_info";
    private SellInfoBean sellInfo;

    /**
     * Read from the Intent, with -1 as the fallback when the extra is absent.
     */
    private int sellId = -1;
    private ShopGalleryAdapter shopGalleryAdapter;
    /**
     * Set in initShow and read again by the click handlers, so clicks on the contact row depend on
     * initShow having run.
     */
    private String sellAddress;
    private String sellPhone;
    private String sellCall;

    /**
     * 打开当前页面
     */
    public static void goToPage(Context context, int sellId, SellInfoBean sellInfo) {
        Intent intent = new Intent(context, EShopInfoDetailActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        intent.putExtra(KEY_SELL_INFO, sellInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eshop_info_detail;
    }


    /**
     * Order matters. initData loads sellInfo, which initShow reads, and initRecycler creates
     * shopGalleryAdapter, which initShow fills. Swapping either pair would dereference a null
     * field.
     */
    @Override
    protected void initData2() {
        initData();
        initRecycler();
        initListener();
        initShow();
    }

    private void initData() {
        // sellInfo is not checked here, and initShow calls its getters directly, so callers must
        // pass a non-null bean.
        sellInfo = (SellInfoBean) getIntent().getSerializableExtra(KEY_SELL_INFO);
        sellId = getIntent().getIntExtra(KEY_SELLID, -1);
    }

    private void initRecycler() {
        shopGalleryAdapter = new ShopGalleryAdapter(new ArrayList<>());
        rvShopInfoGallery.setAdapter(shopGalleryAdapter);
        // A horizontal, non-reversed list with gap decorations between the images.
        rvShopInfoGallery.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvShopInfoGallery.addItemDecoration(new GapDividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL));
        shopGalleryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the full gallery at the tapped index over the adapter's current list. The
                // cast relies on that list being an ArrayList, and both lists handed to the
                // adapter in this class are.
                GalleryActivity.goToPage(activity, (ArrayList<String>) shopGalleryAdapter.getData(), position);
            }
        });
    }

    private void initListener() {
        tvShopMobileContent.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initShow() {
        String sellName = EmptyUtils.checkStringNull(sellInfo.getSellName());
        sellAddress = EmptyUtils.checkStringNull(sellInfo.getSellAddress());
        sellPhone = EmptyUtils.checkStringNull(sellInfo.getSellPhone());
        sellCall = EmptyUtils.checkStringNull(sellInfo.getSellCall());
        String imageOne = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlOne());
        String imageTwo = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlTwo());
        String imageThree = EmptyUtils.checkStringNull(sellInfo.getSellImgUrlThree());
        // Empty image URLs are skipped, so the indices shift. With only images one and three set,
        // the list is [one, three], and tapping position 1 opens image three.
        List<String> imageList = new ArrayList<>();
        if (!EmptyUtils.isEmpty(imageOne)) {
            imageList.add(imageOne);
        }
        if (!EmptyUtils.isEmpty(imageTwo)) {
            imageList.add(imageTwo);
        }
        if (!EmptyUtils.isEmpty(imageThree)) {
            imageList.add(imageThree);
        }
        // With no images the adapter keeps the empty list it got in initRecycler.
        if (!EmptyUtils.isEmpty(imageList)) {
            shopGalleryAdapter.setNewData(imageList);
        }

        tvShopLabel.setText(EmptyUtils.checkStringNull(sellInfo.getLabel()));
        tvTitle.setText(R.string.shop_info_detail_title);
        tvShopNameContent.setText(sellName);
        tvShopAddressContent.setText(sellAddress);
        // With no landline, only the mobile number shows. Otherwise both show on two lines,
        // landline first.
        if (sellCall.isEmpty()) {
            tvShopMobileContent.setText(sellPhone);

        } else {
            tvShopMobileContent.setText(sellCall + "\n" + sellPhone);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Picks the number to dial. With no landline it dials the mobile number, which may
            // itself be empty and then only shows a toast. With a landline but no mobile it dials
            // the landline, and with both present it opens a popup to choose.
            case R.id.tv_shop_mobile_content:
                if (sellCall.isEmpty()) {
                    callShopHoster(sellPhone);
                } else {
                    if (sellPhone.isEmpty()) {
                        callShopHoster(sellCall);
                    } else {
                        showPopWindow();
                    }
                }
                break;
            case R.id.top_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Item order follows setItemText: position 0 is the landline and position 1 is the mobile
     * number. The listener is attached after the popup is shown. Each choice starts the dial
     * confirmation and then dismisses the popup.
     */
    public void showPopWindow() {
        BottomPopupOption popupOption = new BottomPopupOption(this);
        popupOption.setItemText(sellCall, sellPhone);
        popupOption.showPopupWindow();
        popupOption.setItemClickListener(new BottomPopupOption.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        callShopHoster(sellCall);
                        popupOption.dismiss();
                        break;
                    case 1:
                        callShopHoster(sellPhone);
                        popupOption.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * An empty number only shows a toast. Otherwise a dialog shows the number, and the cancel
     * listener is empty. Confirm sends ACTION_DIAL with a tel: URI, which opens the dialer with
     * the number filled in rather than placing the call.
     */
    private void callShopHoster(String phone) {
        if (EmptyUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.shop_info_phonenum_empty));
            return;
        }
        new AlertDialogMe(activity)
                .builder()
                .setMsg(phone)
                .setNegativeButtonColor(getResources().getColor(R.color.color_ff36364b))
                .setPositiveButtonColor(getResources().getColor(R.color.color_ff36364b))
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show();
    }
}
