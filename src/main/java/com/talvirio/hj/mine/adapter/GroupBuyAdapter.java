/*
 * Fills each UsableGroupBuyResp into the fixed item_group_buy_list row, showing seller name, a
 * price line, an end date and a text code.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.alvilia.library.utils.EmptyUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;

import java.util.List;

/**
 * 团购
 */

public class GroupBuyAdapter extends BaseQuickAdapter {
    public GroupBuyAdapter(@Nullable List<UsableGroupBuyResp> data) {
        super(R.layout.item_group_buy_list, data);
    }

    /**
     * The raw adapter type delivers Object, so the cast throws ClassCastException for any other
     * item type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        UsableGroupBuyResp data = (UsableGroupBuyResp) item;
        convertGroupBuy(helper,data);
    }

    protected void convertGroupBuy(BaseViewHolder helper, UsableGroupBuyResp item) {
        // The price and date lines are string concatenations with fixed prefixes. The date is
        // formatted by DateUtils.getDateToString from getSetEndTime.
        helper.setText(R.id.tv_seller_name, EmptyUtils.checkStringNull(item.getSellName()))
                .setText(R.id.tv_price_number,"1张  |   总价   ¥ "+item.getTotalPrice())
                .setText(R.id.tv_enable_time,"有效期："+DateUtils.getDateToString(item.getSetEndTime()))
                .setText(R.id.tv_code_number, EmptyUtils.checkStringNull(item.getTextCode()));
    }

}
