/*
 * Shows each shop where a voucher can be used, with its name and a head image loaded by Glide, and
 * registers the row's detail area for child clicks. convert casts each item to SellInfoResp and
 * delegates to bindUsableShopItem.
 */
package com.talvirio.hj.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.StrUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideOptionsUtil;
import com.talvirio.hj.mine.data.resp.SellInfoResp;

import java.util.List;

/**
 * 卡券查看可用店铺列表
 */

public class VoucherUseableAdapter extends BaseQuickAdapter {
    private Context mContext;

    public VoucherUseableAdapter(int layoutResId, @Nullable List<SellInfoResp> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    protected void bindUsableShopItem(BaseViewHolder baseViewHolder, final SellInfoResp sellInfoResp) {
        baseViewHolder.setText(R.id.tv_userableshop_name, StrUtils.filterEmpty(sellInfoResp.sellName));
        ImageView voucherShopHead = (ImageView) baseViewHolder.getView(R.id.voucher_shop_head);
        // Glide is tied to the context passed to the constructor and applies the shared options
        // from GlideOptionsUtil before loading the image into the head view.
        Glide.with(mContext).load(sellInfoResp.sellImgUrlOne)
                .apply(GlideOptionsUtil.diningRecommendOptions())
                .into(voucherShopHead);

        // Taps on the detail area reach the adapter's child click listener, where the host tells
        // them apart by the rl_useableshop_detail id.
        baseViewHolder.addOnClickListener(R.id.rl_useableshop_detail);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every list item is a SellInfoResp; any other type throws
        // ClassCastException while binding.
        bindUsableShopItem(baseViewHolder, (SellInfoResp) o);
    }
}
