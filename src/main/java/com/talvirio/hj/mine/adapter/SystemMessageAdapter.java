/*
 * Shows each system message as a row with its title, its creation time formatted with FORMAT, and
 * its content. convert casts each list item to SystemMessageResp.MessageListBean and hands it to
 * bindMessageItem, which fills the three text views.
 */
package com.talvirio.hj.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvilia.library.utils.DateUtils;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;

import java.util.List;

/**
 * 系统消息 adapter
 */

public class SystemMessageAdapter extends BaseQuickAdapter {
    public SystemMessageAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // The cast assumes every list item is a MessageListBean; any other type throws
        // ClassCastException while binding.
        bindMessageItem(baseViewHolder, (SystemMessageResp.MessageListBean) o);
    }

    protected void bindMessageItem(BaseViewHolder baseViewHolder, SystemMessageResp.MessageListBean bean) {
        TextView tvTitle = baseViewHolder.itemView.findViewById(R.id.tv_title);
        TextView tvTime = baseViewHolder.itemView.findViewById(R.id.tv_time);
        TextView tvContent = baseViewHolder.itemView.findViewById(R.id.tv_content);
        tvTitle.setText(bean.getTitle());
        // The creation time is formatted by DateUtils with FORMAT as year/month/day followed by
        // 24-hour time with seconds.
        tvTime.setText(DateUtils.getDateToYouWant(bean.getCreateTime(), FORMAT));
        tvContent.setText(bean.getContent());
    }

    /**
     * This instance field is set during construction, so it is ready before any row is bound, even
     * though it is declared after its use.
     */
    public final String FORMAT = "yyyy/MM/dd HH:mm:ss";

}
