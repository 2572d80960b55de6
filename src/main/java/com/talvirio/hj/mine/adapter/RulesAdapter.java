/*
 * Shows each string of the list as the text of tv_rules in its own row.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvirio.hj.R;

import java.util.List;

public class RulesAdapter extends BaseQuickAdapter {
    public RulesAdapter(int layoutId, @Nullable List<String> data) {
        super(layoutId, data);

    }

    /**
     * Items arrive as raw Objects, and each must be a String or the cast throws
     * ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String data = (String) item;
        convertRule(helper,data);
    }

    protected void convertRule(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_rules,item);
    }
}
