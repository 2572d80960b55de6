/*
 * Shows a seller's qualification images in a two-column grid and opens a full-screen gallery when
 * one is tapped. A caller starts the screen through goToPage, which carries the seller id as an
 * intent extra. initData2 reads that id, builds the grid adapter with an empty placeholder view,
 * and then asks the presenter for the images, but only when the id is positive. The presenter
 * reports back through fetchSellCredentialSuccess, which replaces the adapter's list. The same
 * list is handed to the gallery on click.
 */
package com.talvirio.hj.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.gallery.GalleryActivity;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.shop.adapter.ShopBusinessQualificationAdapter;
import com.talvirio.hj.shop.presenter.ShopBusinessQualificationPresenter;
import com.talvirio.hj.shop.view.IShopBusinessQualificationView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 商家资质页面
 */
public class ShopBusinessQualificationActivity extends BaseActivity implements IShopBusinessQualificationView {
    /**
     * Intent extra key written by goToPage and read back by initData; both sides must use this
     * constant for the id to arrive.
     */
    private static final String KEY_SELLID = "key_sellid";
    @BindView(R.id.tv_shop_info_title)
    TextView tvShopInfoTitle;
    @BindView(R.id.rv_shop_info_gallery)
    RecyclerView rvShopInfoGallery;

    private ShopBusinessQualificationAdapter shopBusinessQualificationAdapter;
    /**
     * Stays -1 when the extra is missing, and initShow only sends a request when the id is above
     * zero, so an id of 0 or -1 leaves the grid on its empty view.
     */
    private int sellId =-1;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected factory below, so a subclass can supply a different presenter
        // by overriding newBusinessQualificationPresenter alone.
        return newBusinessQualificationPresenter();
    }

    public static void goToPage(Context mContext, int sellId) {
        Intent intent = new Intent(mContext, ShopBusinessQualificationActivity.class);
        intent.putExtra(KEY_SELLID, sellId);
        mContext.startActivity(intent);
    }

    protected ShopBusinessQualificationPresenter newBusinessQualificationPresenter() {
        return new ShopBusinessQualificationPresenter();
    }

    @Override
    protected void initData2() {
        // Order matters here: the id must be read and the adapter bound before initShow sends the
        // request, because the callback writes into shopBusinessQualificationAdapter.
        initData();
        initRecycler();
        initShow();
    }

    private void initRecycler() {
        shopBusinessQualificationAdapter = new ShopBusinessQualificationAdapter(new ArrayList<>());
        rvShopInfoGallery.setLayoutManager(new GridLayoutManager(activity, 2));
        shopBusinessQualificationAdapter.bindToRecyclerView(rvShopInfoGallery);
        shopBusinessQualificationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data list is cast to ArrayList for the gallery, and
                // position tells the gallery which image to open on.
                GalleryActivity.goToPage(activity, (ArrayList<String>) shopBusinessQualificationAdapter.getData(), position);
            }
        });

        // The adapter displays this view while its list is empty, for example before the response
        // arrives or when the seller has no images.
        View view=LayoutInflater.from(activity).inflate(R.layout.shop_empty_shop_qualification_layout,null);
        shopBusinessQualificationAdapter.setEmptyView(view);
    }

    private void initData() {
        sellId = getIntent().getIntExtra(KEY_SELLID, -1);
    }

    private void initShow() {
        // tvTitle comes from the base class and is only written when EmptyUtils does not report it
        // empty.
        if(!EmptyUtils.isEmpty(tvTitle)){
            tvTitle.setText(R.string.shop_business_qualification_title);
        }
        if(sellId>0){
            ((ShopBusinessQualificationPresenter) presenter).getSellCredentials(sellId);
        }
    }

    @Override
    public void fetchSellCredentialSuccess(List<String> images) {
        // Replaces rather than appends, so the grid shows exactly the images of the latest
        // response.
        shopBusinessQualificationAdapter.setNewData(images);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_business_qualification;
    }
}
