/*
 * Shows GetUserAddressResp entries with a consignee name, a phone number and an address line. Each
 * row also has a check icon whose state depends on the entry's over-distance code and on
 * redCheckIndex. All binding happens in the overridden onBindViewHolder, which reads the entry
 * from mData by position. setRedCheckIndex moves the check mark and rebinds every row.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;

import java.util.List;

public class ReceivingAddressAdapter extends BaseQuickAdapter {
    private int type;
    /**
     * Position of the checked row; the default -1 matches no position, so no row shows the checked
     * image.
     */
    public int redCheckIndex = -1;
    public ReceivingAddressAdapter(int layoutId, @Nullable List<GetUserAddressResp> data, int type) {
        super(layoutId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        GetUserAddressResp data = (GetUserAddressResp) item;
        convertAddress(helper,data);
    }

    protected void convertAddress(BaseViewHolder helper, GetUserAddressResp item) {

    }

    /**
     * The base implementation is not called, so position indexes mData directly and assumes no
     * header rows come before the data.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView shop_food_name = holder.itemView.findViewById(R.id.shop_food_name);
        TextView tv_number = holder.itemView.findViewById(R.id.tv_number);
        TextView tv_address = holder.itemView.findViewById(R.id.tv_address);
        TextView tv_address_detail = holder.itemView.findViewById(R.id.tv_address_detail);
        TextView over_nine_range = holder.itemView.findViewById(R.id.over_nine_range);
        RelativeLayout detail_relative = holder.itemView.findViewById(R.id.detail_relative);
        ImageView checkSelected = holder.getView(R.id.check_selected_address);
        //条目数据
        GetUserAddressResp getUserAddressResp = (GetUserAddressResp) mData.get(position);
        // Over-distance codes: 0 hides the check icon with GONE. 1 dims the row to 40% opacity,
        // keeps the icon's space with INVISIBLE and shows the over-range label. Any other value
        // shows the icon, checked only when position equals redCheckIndex, e.g. code 2 at position
        // 3 with redCheckIndex 3.
        if (getUserAddressResp.getOverDistance()!=0){
            if (getUserAddressResp.getOverDistance()==1){
                checkSelected.setVisibility(View.INVISIBLE);
                detail_relative.setAlpha(0.4f);
                over_nine_range.setVisibility(View.VISIBLE);
            }else{
                checkSelected.setVisibility(View.VISIBLE);
                detail_relative.setAlpha(1f);
                over_nine_range.setVisibility(View.GONE);
                if (redCheckIndex ==position){
                    checkSelected.setImageResource(R.mipmap.order_pay_checked);
                }else{
                    checkSelected.setImageResource(R.mipmap.order_pay_unchecked);
                }
            }
        }else {
            detail_relative.setAlpha(1f);
            over_nine_range.setVisibility(View.GONE);
            checkSelected.setVisibility(View.GONE);
        }


        shop_food_name.setText(getUserAddressResp.getConsigneeName());
        tv_number.setText(getUserAddressResp.getConsigneePhone());
        // Uses the title plus the description when a title exists, otherwise the street plus the
        // description, joined with no separator: street "A Rd" and description "No.5" give "A
        // RdNo.5".
        tv_address.setText(EmptyUtils.isEmpty(getUserAddressResp.getTitleAddress()) ? getUserAddressResp.getStreetAddress() + getUserAddressResp.getDescAddress() : getUserAddressResp.getTitleAddress() + getUserAddressResp.getDescAddress());
        holder.addOnClickListener(R.id.item_edit);
    }


    /**
     * notifyDataSetChanged rebinds every row, so both the previously checked row and the newly
     * checked one redraw.
     */
    public void setRedCheckIndex(int index){
        this.redCheckIndex  = index;
        notifyDataSetChanged();
    }
}
