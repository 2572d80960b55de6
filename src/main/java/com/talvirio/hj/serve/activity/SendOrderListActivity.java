/*
 * Shows the activity_send_order_list layout and does no data setup, because initData2 is empty.
 */
package com.talvirio.hj.serve.activity;

import com.alvilia.library.base.BaseActivity;
import com.talvirio.hj.R;

public class SendOrderListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_order_list;
    }

    @Override
    protected void initData2() {

    }
}
