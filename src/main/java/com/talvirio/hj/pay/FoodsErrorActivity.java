/*
 * Shows a fixed payment-failure screen whose close icon and finish button both simply end the
 * activity.
 */
package com.talvirio.hj.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvilia.library.base.BaseActivity;
import com.talvirio.hj.R;

/**
 * 支付结果
 */
public class FoodsErrorActivity extends BaseActivity {
    Button btnFinish;
    ImageView ivClose;
    TextView tvStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foods_error;
    }

    /**
     * Binds the three views, sets the status text to the failure message, and gives both the close
     * icon and the button the same action, finish(), so the screen has no retry path.
     */
    @Override
    protected void initData2() {
        btnFinish = findViewById(R.id.btn_finish);
        ivClose = findViewById(R.id.iv_close);
        tvStatus = findViewById(R.id.tv_status);
        tvStatus.setText("支付失败");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
