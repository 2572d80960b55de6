/*
 * Fills auction bid-ranking rows. convert casts each item to AuctionBid, and bindBid writes a
 * masked bidder name, the price with a ¥ prefix and a bid-type label. It then colours the three
 * labels by bid type and by the highest-price flag.
 */
package com.talvirio.hj.auctionandseckill.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.auctionandseckill.data.resp.AuctionBid;

public class BidRankAdapter extends BaseQuickAdapter {
    public BidRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        AuctionBid aution = (AuctionBid) o;
        bindBid(baseViewHolder, aution);
    }

    protected void bindBid(BaseViewHolder baseViewHolder, AuctionBid auctionBid) {
        TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_name);
        TextView tvType = (TextView) baseViewHolder.getView(R.id.tv_type);
        TextView tvPrice = (TextView) baseViewHolder.getView(R.id.tv_auction_price);

        String name = auctionBid.getUserName();
        // Masking keeps the first and last character, so "Alice" shows "A***e"; a one-character
        // name "A" shows "A***", and an empty name shows "***".
        if (name.length() > 1) {
            char firstChar = name.charAt(0);
            char lastChar = name.charAt(name.length() - 1);
            tvName.setText(new StringBuffer().append(firstChar).append("***").append(lastChar));
        } else {
            tvName.setText(name + "***");
        }

        tvPrice.setText("¥"+ String.valueOf(auctionBid.getPrice()));

        // Bid type 1 gets the 抢购出价 label: color_ff0035 on all three labels for the highest bid,
        // otherwise color_ff999999 with a color_fe8002 price. Any other type gets 秒杀出价 in
        // color_ff0035. Each branch sets all three colours, because recycled rows would otherwise
        // keep a previous row's colours.
        if (auctionBid.getBidType() == 1) {
            tvType.setText("抢购出价");
            if (auctionBid.isHighestPrice() == 1){
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));
            }else {
                tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff999999));
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff999999));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe8002));
            }
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));

            tvType.setText("秒杀出价");
            tvType.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));
            tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff0035));
        }
    }
}
