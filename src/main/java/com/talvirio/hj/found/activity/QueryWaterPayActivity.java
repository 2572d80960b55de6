/*
 * Screen that reads an account number, passes it to QueryWaterPayPresenter and reacts to the
 * answer through the QueryWaterPayView callback. The query button trims the input and refuses
 * blanks with a toast. querWaterPaySuccess hides the loading indicator before inspecting the
 * response. It opens WaterPayActivity only for the success code with a non-empty owed amount;
 * every other outcome ends in a toast.
 */
package com.talvirio.hj.found.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.R;
import com.talvirio.hj.found.data.resp.WaterPayQueryResp;
import com.talvirio.hj.found.presenter.QueryWaterPayPresenter;
import com.talvirio.hj.found.view.QueryWaterPayView;

public class QueryWaterPayActivity extends BaseActivity implements QueryWaterPayView {
    @BindView(R.id.et_water_account)
    EditText etWaterAccount;
    @BindView(R.id.btn_account_query)
    Button btnAccountQuery;

    @Override
    protected BasePresenter createPresenter() {
        // Creation goes through a protected factory so a subclass can supply a different
        // QueryWaterPayPresenter; the click handler casts presenter back to that type.
        return newQueryWaterPayPresenter();
    }

    protected QueryWaterPayPresenter newQueryWaterPayPresenter() {
        return new QueryWaterPayPresenter();
    }

    @Override
    protected void initData2() {
        toolbar.setBackgroundColor(ResUtils.getColor(this, R.color.white));
        tvTitle.setText("生活用水缴费");
        btnAccountQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and sends nothing. The text is
                // trimmed twice, once for this check and once for the value passed to
                // queryWaterPay.
                if (TextUtils.isEmpty(etWaterAccount.getText().toString().trim())) {
                    ToastUtil.showToast(QueryWaterPayActivity.this, "请输入水费账户");
                } else
                    ((QueryWaterPayPresenter) presenter).queryWaterPay(etWaterAccount.getText().toString().trim());
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_water_pay;
    }


    @Override
    public void querWaterPaySuccess(WaterPayQueryResp waterPayQueryResp) {
        hideLoading();
        if (null != waterPayQueryResp && null != waterPayQueryResp) {
            // Only return code "9999" takes this branch; any other code gives the generic failure
            // toast, as a null response does.
            if ("9999".equals(waterPayQueryResp.getRtnCode())) {
                // With the success code, a non-empty total owed amount opens the payment screen,
                // while an empty one shows the server's own message instead.
                if (!TextUtils.isEmpty(waterPayQueryResp.getTotalOweAmt())) {
                    Intent intent = new Intent(this, WaterPayActivity.class);
                    // Sent under the key "waterPayData", the same key WaterAffearDetailActivity
                    // reads with getSerializableExtra, so the response object travels whole to the
                    // next screen.
                    intent.putExtra("waterPayData", waterPayQueryResp);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, waterPayQueryResp.getRtnMsg());
                }

            } else {
                ToastUtil.showToast(this, "查询失败");

            }

        } else {
            ToastUtil.showToast(this, "查询失败");
        }
    }

}
