/*
 * Lets the user pick a voucher for an order and hands the choice back to the calling screen.
 * goToPageForResult packs the current voucher id, encoded value, sell id and type into the intent,
 * and initData2 reads them, asks the presenter for the user's vouchers and builds the list with a
 * header button for going without a voucher. Tapping an enabled voucher moves the selection mark
 * and sends a chooseVoucher request. The presenter's callbacks then do one of three things: finish
 * with RESULT_OK and the response, roll the selection back, or show an order-error dialog that
 * finishes with RESULT_CODE_ORDER_ERROR. previousPosition and currentPosition carry the confirmed
 * and the pending selection from the click to that callback.
 */
package com.talvirio.hj.shop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.widgets.RecyclerViewSpacesItemDecoration;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.activity.UseableVoucherActivity;
import com.talvirio.hj.mine.activity.VoucherListDetailsActivity;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import com.talvirio.hj.shop.adapter.ChooseVoucherAdapter;
import com.talvirio.hj.shop.data.req.ChoiceVocherReq;
import com.talvirio.hj.shop.data.resp.ChoiceVocherResp;
import com.talvirio.hj.shop.presenter.ChooseVoucherListPersenter;
import com.talvirio.hj.shop.view.IChooseVoucherView;
import com.talvirio.hj.utils.WebUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseVoucherListActivity extends BaseActivity implements IChooseVoucherView {
    @BindView(R.id.rv_voucher)
    RecyclerView rvVoucher;
    private ChooseVoucherAdapter voucherAdapter;
    /**
     * Result code set when the user leaves either order-error dialog; it is public so the caller
     * can compare it in onActivityResult.
     */
    public static final int RESULT_CODE_ORDER_ERROR = 201;
    /**
     * Intent extra keys written by goToPageForResult and read back by initData; both sides must
     * use the same constants.
     */
    private static final String USER_VOUCHER_ID = "USER_VOUCHER_ID";
    private static final String ENDCODE_VALUE = "ENDCODE_VALUE";
    private static final String TYPE = "type";
    private static final String SELL_IDS = "SELL_IDS";
    private String userVoucherId;
    private String mEndcodeValue;
    private int userId;
    private String type;
    private ChooseVoucherListPersenter mChooseVoucherListPersenter;
    private String sellId;
    /**
     * Adapter index of the confirmed voucher, taken from userVoucherId when the list loads or from
     * currentPosition on success; -1 means none is selected.
     */
    private int previousPosition = -1;
    /**
     * Index of the enabled voucher clicked last, whose request is still awaiting the presenter's
     * answer; it stays -1 until such a click happens.
     */
    private int currentPosition = -1;

    /**
     * sellIds must be a decimal integer string, because initData parses it with Integer.parseInt;
     * requestCode comes back to the caller's onActivityResult together with RESULT_OK or
     * RESULT_CODE_ORDER_ERROR.
     */
    public static void goToPageForResult(Activity activity, String userVoucherId, String endcodeValue, String sellIds, int requestCode, String type) {
        Intent intent = new Intent(activity, ChooseVoucherListActivity.class);
        intent.putExtra(USER_VOUCHER_ID, userVoucherId);
        intent.putExtra(ENDCODE_VALUE, endcodeValue);
        intent.putExtra(SELL_IDS, sellIds);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected BasePresenter createPresenter() {
        return createChooseVoucherListPresenter();
    }

    /**
     * The presenter is kept in a typed field because initData calls it directly, so it must be
     * created before initData2 runs.
     */
    protected ChooseVoucherListPersenter createChooseVoucherListPresenter() {
        mChooseVoucherListPersenter = new ChooseVoucherListPersenter();
        return mChooseVoucherListPersenter;
    }

    @Override
    protected void initData2() {
        initData();
        initToolbar();
        initRecycler();
        initListener();
    }

    private void initData() {
        userVoucherId = getIntent().getStringExtra(USER_VOUCHER_ID);
        mEndcodeValue = getIntent().getStringExtra(ENDCODE_VALUE);
        type = getIntent().getStringExtra(TYPE);
        sellId = getIntent().getStringExtra(SELL_IDS);
        // With no logged-in user no request is sent, the list stays empty and the empty view
        // shows.
        if (LifePlusApplication.getInstance().user != null) {
            userId = LifePlusApplication.getInstance().user.getId();
            // A non-numeric sellId throws NumberFormatException here.
            mChooseVoucherListPersenter.getVoucherList(userId, Integer.parseInt(sellId), 1);
        }
    }


    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("可用代金券");
        // The right-hand icon opens the voucher description page; its click listener is set in
        // initListener.
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_right.setImageResource(R.mipmap.icon_question_title_right);
    }

    private void initRecycler() {
        //创建一个map类型，保存上下左右的padding值
        HashMap<String, Integer> map = new HashMap<>();
        //顶部padding20
        map.put("top_decoration", 20);
        //右部padding25
        map.put("right_decoration", 25);
        //左部padding25
        map.put("left_decoration", 25);
        // The decoration reads the spacing values from the map under these keys.
        rvVoucher.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        voucherAdapter = new ChooseVoucherAdapter(R.layout.item_voucher_list, new ArrayList<VoucherListResp>(), this);
        rvVoucher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header button sends choiceVocher without a voucherId and with false; its answer
        // arrives in openOrCloseVoucherSuccess, which finishes with RESULT_OK.
        Button button = new Button(this);
        button.setText("不使用代金券");
        button.setTextColor(getResources().getColor(R.color.color_cc444655));
        button.setBackground(getResources().getDrawable(R.drawable.shape_shadow_layout));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceVocherReq choiceVocherReq = new ChoiceVocherReq();
                choiceVocherReq.setEndcodeValue(mEndcodeValue);
                choiceVocherReq.setSellInfoId(sellId + "");
                choiceVocherReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
                ((ChooseVoucherListPersenter) presenter).choiceVocher(choiceVocherReq, false);
            }
        });
        // When type equals this label, the header is left out and the list opens without the
        // no-voucher option.
        if (!StrUtils.isEquals("暂无可用", type)) {
            voucherAdapter.addHeaderView(button);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.tv_view_empty, null);
        // The adapter shows this view while its data is empty, for example before the list arrives
        // or when no user is logged in.
        voucherAdapter.setEmptyView(view);
        rvVoucher.setAdapter(voucherAdapter);
    }

    private void initListener() {
        voucherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes getData directly and is used to pick the voucher for both child
                // buttons.
                VoucherListResp voucherResp = voucherAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_seller_detail:
                        // The seller page is opened with getVoucherId, whereas the selection
                        // request further down sends getId.
                        UseableVoucherActivity.goToPage(ChooseVoucherListActivity.this, voucherResp.getVoucherId());
                        break;
                    case R.id.tv_user_record:
                        Intent intent = new Intent(ChooseVoucherListActivity.this, VoucherListDetailsActivity.class);
                        // putExtra accepts the whole response object, so VoucherListResp must be
                        // Parcelable or Serializable.
                        intent.putExtra("voucherListResp", voucherResp);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        voucherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // currentPosition is recorded only for enabled vouchers, so clicks on disabled
                // ones leave it alone. onChooseVoucherError reads it.
                VoucherListResp voucherResp = voucherAdapter.getData().get(position);
                if (voucherResp.getEnable() == 1) {
                    currentPosition = position;
                    // Example: previousPosition 2 and a click on 5 mark item 5, clear item 2 and
                    // rebind both rows, while previousPosition stays 2 until success. Clicking the
                    // confirmed item again skips the redraw but still sends the request.
                    if (position != previousPosition) {
                        voucherResp.setSelected(true);
                        if (previousPosition != -1) {
                            VoucherListResp previousResp = voucherAdapter.getData().get(previousPosition);
                            previousResp.setSelected(false);
                            voucherAdapter.setData(previousPosition, previousResp);
                        }
                        voucherAdapter.setData(position, voucherResp);
                    }
                    ChoiceVocherReq choiceVocherReq = new ChoiceVocherReq();
                    choiceVocherReq.setEndcodeValue(mEndcodeValue);
                    choiceVocherReq.setSellInfoId(sellId + "");
                    choiceVocherReq.setUserId(LifePlusApplication.getInstance().user.getId() + "");
                    // The request identifies the voucher by getId, the same id that getVoucherList
                    // compares with userVoucherId.
                    choiceVocherReq.setVoucherId(voucherResp.getId() + "");
                    ((ChooseVoucherListPersenter) presenter).chooseVoucher(choiceVocherReq);
                }
            }
        });
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the voucher description in a web page, titled with the voucher_description
                // string.
                WebUtils.startWebByUrl(ChooseVoucherListActivity.this, "https://voucher.example/lifeplus_active/#/Vouchers_Details", ResUtils.getString(ChooseVoucherListActivity.this, R.string.voucher_description), false);
            }
        });
    }

    @Override
    public void getVoucherList(List<VoucherListResp> voucherResps) {
        // Example: userVoucherId "37" with ids 12, 37 and 50 marks index 1 and sets
        // previousPosition to 1. If several ids match, the last one wins; when userVoucherId is
        // null the selected flags stay as received.
        if (userVoucherId != null) {
            int index = 0;
            for (VoucherListResp resp : voucherResps) {
                if (userVoucherId.equals(resp.getId() + "")) {
                    resp.setSelected(true);
                    previousPosition = index;
                } else {
                    resp.setSelected(false);
                }
                index++;
            }
        }
        voucherAdapter.replaceData(voucherResps);
        // The footer is added only when vouchers exist, so an empty list shows the empty view
        // alone.
        if (voucherResps.size() > 0) {
            TextView textView = new TextView(this);
            textView.setText("没有更多有效券了");
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            voucherAdapter.addFooterView(textView);
        }
    }

    @Override
    public void onChooseVoucherSuccess(ChoiceVocherResp choiceVocherResp) {
        // The pending choice becomes the confirmed one before the result is returned.
        previousPosition = currentPosition;
        Intent intent = new Intent();
        intent.putExtra("ChoiceVocherResp", choiceVocherResp);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChooseVoucherError() {
        // Undoes the optimistic redraw from the click: it clears the pending voucher, marks the
        // confirmed one again and rebinds both rows. Example: with current 5 and previous 2, item
        // 5 is cleared and item 2 is selected again.
        VoucherListResp voucherResp = voucherAdapter.getData().get(currentPosition);
        voucherResp.setSelected(false);
        if (previousPosition != -1) {
            VoucherListResp previousResp = voucherAdapter.getData().get(previousPosition);
            previousResp.setSelected(true);
            voucherAdapter.setData(previousPosition, previousResp);
        }
        voucherAdapter.setData(currentPosition, voucherResp);
    }

    @Override
    public void onChooseVoucherOrderError(String code) {
        // Code 701 opens the fail dialog and 702 the overtime dialog; any other code does nothing
        // and the screen stays open.
        if ("701".equalsIgnoreCase(code)) {
            showFailConfirmDialog();
        } else if ("702".equalsIgnoreCase(code)) {
            showOvertimeConfirmDialog();
        }
    }

    @Override
    public void openOrCloseVoucherSuccess(boolean success, ChoiceVocherResp choiceVocherResp) {
        // The success flag is not read, so both outcomes finish with RESULT_OK and the response.
        Intent intent = new Intent();
        intent.putExtra("ChoiceVocherResp", choiceVocherResp);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void openOrCloseVoucherError(boolean success) {

    }

    void showOvertimeConfirmDialog() {
        // The dialog is centred with wrap-content height; its tv_go_back view closes it and
        // finishes the activity with RESULT_CODE_ORDER_ERROR and an empty intent.
        final Dialog dialog = new Dialog(ChooseVoucherListActivity.this, R.style.dialog_style);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(R.layout.view_dialog_overtime_confirm_order);

        TextView tvGoBack = (TextView) dialog.findViewById(R.id.tv_go_back);
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                ChooseVoucherListActivity.this.setResult(RESULT_CODE_ORDER_ERROR, intent);
                ChooseVoucherListActivity.this.finish();
            }
        });

        dialog.show();
    }

    void showFailConfirmDialog() {
        // Works like showOvertimeConfirmDialog but inflates the fail layout; the result code and
        // exit path are the same.
        final Dialog dialog = new Dialog(ChooseVoucherListActivity.this, R.style.dialog_style);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(R.layout.view_dialog_fail_confirm_order);

        TextView tvGoBack = (TextView) dialog.findViewById(R.id.tv_go_back);
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                ChooseVoucherListActivity.this.setResult(RESULT_CODE_ORDER_ERROR, intent);
                ChooseVoucherListActivity.this.finish();
            }
        });

        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_voucher_list;
    }
}
