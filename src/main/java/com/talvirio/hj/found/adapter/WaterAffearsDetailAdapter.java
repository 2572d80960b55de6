/*
 * Binds RcvblDetBean rows for a water-fee detail list, putting the month value in tv_month and the
 * owed amount in tv_affear.
 */
package com.talvirio.hj.found.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.bean.RcvblDetBean;

public class WaterAffearsDetailAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertDetail(holder, (RcvblDetBean) item);
    }

    public WaterAffearsDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected void convertDetail(BaseViewHolder helper, RcvblDetBean item) {
        if (item != null) {
            helper.setText(R.id.tv_month, item.getRcvblYm());
            // The raw oweAmt string gets 元 appended with no formatting, so "12.5" shows "12.5元".
            helper.setText(R.id.tv_affear, item.getOweAmt() + "元");
        }
    }
}
