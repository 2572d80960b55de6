/*
 * Form for adding an address, with contact name and phone, or for editing an existing one.
 * initData2 pre-fills the fields when the Intent carries an "address" parcelable. LocationActivity
 * (request 8002) supplies the map location, and ContactsActivity (request 151) supplies a name and
 * phone. isCanSave validates the form and calls the NewAddressPresenter to add or to update,
 * depending on whether addressData is set, and addAddressSuccess ends the screen. initData2,
 * onActivityResult and isCanSave share the location state (address, address_detail, latitude,
 * longitude, regionId). dispatchTouchEvent hides the keyboard when a touch lands outside the
 * focused text field.
 */
package com.talvirio.hj.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.EmptyUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.constant.ResultCode;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import com.talvirio.hj.mine.presenter.NewAddressPresenter;
import com.talvirio.hj.mine.view.NewAddressView;

public class NewAddressActivity extends BaseActivity implements NewAddressView {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.et_dec)
    EditText etDec;
    @BindView(R.id.btn_address_submit)
    Button btnAddressSubmit;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    /**
     * Coordinates stay 0 until an edited address or a map result sets them, and they are sent as
     * they are.
     */
    double longitude = 0;
    double latitude = 0;
    /**
     * address holds the title part and address_detail the prefix before it. The presenter receives
     * address_detail + address as the full address and address alone as the last argument.
     */
    private String address = "";
    private String address_detail = "";
    /**
     * Non-null only when editing; isCanSave uses it to choose update over add.
     */
    private GetUserAddressResp addressData;
    private String regionId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNewAddressPresenter();

    }

    @Override
    protected void initData2() {
        tvTitle.setText("新增地址");
        // Without this extra the screen stays in add mode with empty fields.
        addressData = getIntent().getParcelableExtra("address");
        if (addressData != null) {
            tvTitle.setText("编辑地址");
            etName.setText(addressData.getConsigneeName());
            etPhone.setText(addressData.getConsigneePhone());
            // Shows the title when there is one, otherwise the street address.
            tvChoose.setText(EmptyUtils.isEmpty(addressData.getTitleAddress()) ? addressData.getStreetAddress() : addressData.getTitleAddress());
            etDec.setText(addressData.getDescAddress());
            // The stored values are strings parsed here, so lat and lng must hold numeric text.
            latitude = Double.parseDouble(addressData.getLat());
            longitude = Double.parseDouble(addressData.getLng());
            address = addressData.getStreetAddress();
            String title = addressData.getTitleAddress();
            // Splits the street address back into prefix and title. Street "Road 5 Block A" with
            // title "Block A" gives address_detail "Road 5 " and address "Block A", so
            // address_detail + address rebuilds the original.
            if (!EmptyUtils.isEmpty(title) && address != null && address.endsWith(title)) {
                address_detail = address.substring(0, address.length() - title.length());
                address = title;
            }
            regionId = addressData.getRegionId();
        }

    }

    protected NewAddressPresenter createNewAddressPresenter() {
        return new NewAddressPresenter();
    }

    @OnClick({R.id.tv_choose, R.id.btn_address_submit, R.id.tv_contacts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose:
                //跳转地图
                startActivityForResult(new Intent(this, LocationActivity.class), 8002);
                break;
            case R.id.btn_address_submit:
                isCanSave();
                break;
            case R.id.tv_contacts:
                // The reply is used only if it comes back with result code 137.
                startActivityForResult(new Intent(this, ContactsActivity.class), 151);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request and result pair, including a cancelled pick, passes both checks and
        // changes nothing.
        if (requestCode == 151 && resultCode == 137) {
            String phone = data.getStringExtra("phone");//获取号码
            String name = data.getStringExtra("name");//获取联系人名字
            // Each extra is applied only if present, so a reply carrying only a phone keeps the
            // name already typed.
            if (phone != null) {
                etPhone.setText(phone);
            }
            if (name != null) {
                etName.setText(name);
            }
        }
        if (requestCode == 8002 && resultCode == 8002) {
            address = data.getStringExtra("address");
            // An empty or absent detail resets the prefix, so an earlier pick's prefix is not
            // joined onto the new title.
            if (!TextUtils.isEmpty(data.getStringExtra("address_detail"))) {
                address_detail = data.getStringExtra("address_detail");
            } else {
                address_detail = "";
            }
            System.out.println("address " + address + "  address_detail  " + address_detail);
            // Missing coordinates come back as 0.
            latitude = data.getDoubleExtra("latitude", 0);
            longitude = data.getDoubleExtra("longitude", 0);
            tvChoose.setText(address_detail + address);
            regionId = data.getStringExtra("adCode");
            // Moves focus to the description field, which the user still has to fill in.
            etDec.requestFocus();
        }

    }

    // 验证地址及信息并保存
    public void isCanSave() {
        // Checks stop at the first failure, each with one toast, in this order: name empty or with
        // emoji, phone empty, address empty, description empty or with emoji, phone format, name
        // length, logged-in user.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.showToast(this, "姓名不能为空");
            return;
        } else if (StrUtils.containsEmoji(etName.getText().toString())) {
            ToastUtil.showToast(this, "姓名不能包含表情");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showToast(this, "电话号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvChoose.getText().toString())) {
            ToastUtil.showToast(this, "地址不能为空");
            return;
        }
        if (TextUtils.isEmpty(etDec.getText().toString())) {
            ToastUtil.showToast(this, "请输入详情地址");
            return;
        } else if (StrUtils.containsEmoji(etDec.getText().toString())) {
            ToastUtil.showToast(this, "详情地址不能包含表情");
            return;
        }
        // 过滤型号码里的空格
        String phone = etPhone.getText().toString().trim().replaceAll("\\s*", "");
        if (!StrUtils.checkMobile(phone)) {
            ToastUtil.showToast(this, "请输入正确的手机号码");
            return;
        }
        // Measures the untrimmed text, which must be 2 to 15 characters inclusive; a name of 1 or
        // 16 characters is rejected.
        if (etName.getText().toString().length() < 2 || etName.getText().toString().length() > 15) {
            ToastUtil.showToast(this, "名称必须大于2位小于15位");
            return;
        }
        if (LifePlusApplication.getInstance().user == null) {
            ToastUtil.showToast(this, "获取用户失败,请重新登录");
            return;
        }
        if (LifePlusApplication.getInstance().user != null) {
            // In both calls the name and description are trimmed and the phone is sent without
            // whitespace.
            if (addressData == null) {
                //新增
                ((NewAddressPresenter) presenter).addNewAddress(etName.getText().toString().trim(), phone, longitude, latitude,
                        address_detail + address, etDec.getText().toString().trim(), regionId, address);

            } else {
                //编辑
                ((NewAddressPresenter) presenter).updateNewAddress(addressData.getId(), etName.getText().toString().trim(), phone, longitude,
                        latitude, address_detail + address, etDec.getText().toString().trim(), regionId, address);
            }

        }
    }

    @Override
    public void addAddressSuccess() {
        // Hands ResultCode.ADD_ADDRESS back to the caller and closes the form.
        setResult(ResultCode.ADD_ADDRESS);
        finish();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        //点击edittext之外的地方,关闭键盘
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Acts only on ACTION_DOWN, so a drag or a release does not trigger hiding again. The
            // event always goes on to super, so the touched view still receives it.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
            // Worked example: a field at (40, 300) sized 600 by 80 spans x from 40 to 640 and y
            // from 300 to 380, so a touch at (100, 350) keeps the keyboard. The comparisons are
            // strict, so a touch exactly on an edge counts as outside.
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],//得到输入框在屏幕中上下左右的位置
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or a focused view that is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A view not attached to a window returns a null token, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
