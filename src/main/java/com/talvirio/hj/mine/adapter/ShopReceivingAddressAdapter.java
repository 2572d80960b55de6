/*
 * Binds each receiving address to a list row that shows the consignee name, phone, a headline
 * address and the detail address, and marks one row with a checked icon. The work happens in the
 * overridden onBindViewHolder, which reads each address from mData by position. The selection is
 * held in redCheckIndex: callers change it through setRedCheckIndex, which redraws every row. Each
 * row then compares that value with its address id to pick the checked or unchecked icon.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;

import java.util.List;

/**
 * 收货地址-列表Adapter
 */
public class ShopReceivingAddressAdapter extends BaseQuickAdapter {

    private int type;
    /**
     * Zero means no address id has been chosen, and then the first row is shown checked; any other
     * value is compared with each address id.
     */
    public int redCheckIndex = 0;

    public ShopReceivingAddressAdapter(int layoutResId, @Nullable List<GetUserAddressResp> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvName = (TextView) holder.itemView.findViewById(R.id.shop_food_name);
        TextView tvNumber = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tvAddress = (TextView) holder.itemView.findViewById(R.id.tv_address);
        TextView tvAddressDetail = (TextView) holder.itemView.findViewById(R.id.tv_address_detail);
        ImageView ivSelect = (ImageView) holder.itemView.findViewById(R.id.check_selected_address);
        // The item is read directly from mData at the adapter position, so position must be a
        // valid index into the data list.
        GetUserAddressResp addressResp = (GetUserAddressResp) mData.get(position);
        tvName.setText(addressResp.getConsigneeName());
        tvNumber.setText(addressResp.getConsigneePhone());
        // An empty title address falls back to the street address; for example, a title of "" and
        // a street of "X Road" shows "X Road".
        tvAddress.setText(EmptyUtils.isEmpty(addressResp.getTitleAddress()) ? addressResp.getStreetAddress() : addressResp.getTitleAddress());
        tvAddressDetail.setText(addressResp.getDescAddress());
        // Registering the edit button sends taps on it to the adapter's child click listener, not
        // the row click listener.
        holder.addOnClickListener(R.id.item_edit);

        if(redCheckIndex==0){
            if(position==0)
                ivSelect.setImageResource(R.mipmap.order_pay_checked);
            else
                ivSelect.setImageResource(R.mipmap.order_pay_unchecked);
        }else {
            // If redCheckIndex matches no id, for example 7 when the ids are 3 and 5, every row
            // shows the unchecked icon.
            if(redCheckIndex==addressResp.getId())
                ivSelect.setImageResource(R.mipmap.order_pay_checked);
            else
                ivSelect.setImageResource(R.mipmap.order_pay_unchecked);
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindAddressItem(baseViewHolder, (GetUserAddressResp) o);
    }

    protected void bindAddressItem(BaseViewHolder baseViewHolder, GetUserAddressResp address) {

    }

    /**
     * notifyDataSetChanged makes the new selection visible; without it, rows already bound would
     * keep their old icons.
     */
    public void setRedCheckIndex(int redCheckIndex) {
        this.redCheckIndex = redCheckIndex;
        notifyDataSetChanged();
    }
}
