/*
 * Shows and edits the logged-in user's profile: avatar, nickname and birthday, plus a link to the
 * receiving addresses screen. It asks UserInfoPresenter for a fresh User by the id of
 * LifePlusApplication's user, and setUserInfo fills the views. Nickname and avatar are changed in
 * other activities started for a result. Their results update the app-wide user, write it to Paper
 * under "user_info" and set this screen's own result code. A birthday picked in the time picker is
 * sent through updateUserInfo, and only updateSuccess then stores it in the app-wide user and
 * Paper.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.DateUtils;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.mine.data.req.UpdateUserDataReq;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.UserInfoPresenter;
import com.talvirio.hj.mine.view.UserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.util.Calendar;
import java.util.Date;

/**
 * 用户资料
 */
public class UserInfoActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.headpic_enter_img)
    ImageView headpicEnterImg;
    @BindView(R.id.info_userhead_img)
    CircleImageView infoUserheadImg;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.info_nickname_text)
    TextView infoNicknameText;
    @BindView(R.id.loginpwd_enter_img)
    ImageView loginpwdEnterImg;

    @BindView(R.id.birthday_enter_img)
    ImageView birthdayEnterImg;
    @BindView(R.id.info_birthday_text)
    TextView infoBirthdayText;
    @BindView(R.id.rl_birthday)
    RelativeLayout rlBirthday;
    @BindView(R.id.address_enter_img)
    ImageView addressEnterImg;
    @BindView(R.id.info_address_text)
    RelativeLayout infoAddressText;

    @BindView(R.id.rl_nickname_text)
    RelativeLayout rlNicknameText;

    /**
     * User most recently loaded from the server; it is read only inside setUserInfo.
     */
    private User userInfo;
    /**
     * Formatted birthday picked in the picker. It is held between the picker callback and
     * updateSuccess, which applies it only once the server confirms.
     */
    private String selectedDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData2() {
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Every listener is this activity; onClick tells the views apart by id.
        ivBack.setOnClickListener(this);
        headRl.setOnClickListener(this);
        rlNicknameText.setOnClickListener(this);
        rlBirthday.setOnClickListener(this);
        infoAddressText.setOnClickListener(this);
    }

    private void initView() {
        tvTitle.setText("个人资料");
    }


    private void initData() {
        // Without a logged-in user nothing is requested, and the views keep their layout defaults.
        if (LifePlusApplication.getInstance().user != null)
            ((UserInfoPresenter) presenter).getUserInfo(LifePlusApplication.getInstance().user.getId());
    }


    @Override
    protected BasePresenter createPresenter() {
        return createUserInfoPresenter();
    }

    protected UserInfoPresenter createUserInfoPresenter() {
        return new UserInfoPresenter();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click while no user is logged in closes the screen.
        if (LifePlusApplication.getInstance().user == null) {
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.head_rl:
                Intent browseHeadPic = new Intent(UserInfoActivity.this, BrowseHeadPicActivity.class);
                // Request code 215; onActivityResult acts only when the result code is also 215.
                startActivityForResult(browseHeadPic, 215);
                break;
            case R.id.rl_nickname_text:
                Intent updateNickname = new Intent(UserInfoActivity.this, UpdateNicknameActivity.class);
                // Request code 315; on a 315 result the new name is read from the "nickName"
                // extra.
                startActivityForResult(updateNickname, 315);
                break;
            case R.id.rl_birthday:
                chooseBirthday();
                break;
            case R.id.info_address_text:
                ReceivingAddressActivity.gotoPage(activity);
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserInfo(User userInfo) {
        this.userInfo = userInfo;
        // An empty or null head value falls back to the bundled default drawable.
        if (TextUtils.isEmpty(this.userInfo.getUserHead())) {
            GlideUtil.intoDefault(this, R.drawable.ic_info_head, infoUserheadImg);
        } else {
            GlideUtil.intoDefault(this, this.userInfo.getUserHead(), infoUserheadImg);
        }
        infoNicknameText.setText(this.userInfo.getUserName());
        if (!TextUtils.isEmpty(this.userInfo.getUserBirth())) {
            // userBirth is read as a millisecond timestamp held in a string, and
            // DateUtils.getDateTo formats it for display.
            String birthday = DateUtils.getDateTo(Long.parseLong(this.userInfo.getUserBirth()));
            infoBirthdayText.setText(birthday);
        }
    }

    @Override
    public void updateSuccess() {
        // Copies the confirmed string into the app-wide user and writes the whole user to Paper,
        // so the stored copy matches the screen.
        LifePlusApplication.getInstance().user.setUserBirth(selectedDate);
        Paper.book().write("user_info", LifePlusApplication.getInstance().user);
        infoBirthdayText.setText(selectedDate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The new nickname goes into the app-wide user and Paper, and
        // setResult(125) hands code 125 to whoever started this screen.
        if (requestCode == 315 && resultCode == 315) {
            String userName = data.getStringExtra("nickName");
            LifePlusApplication.getInstance().user.setUserName(userName);
            Paper.book().write("user_info", LifePlusApplication.getInstance().user);
            infoNicknameText.setText(userName);
            setResult(125);
        } else if (requestCode == 215 && resultCode == 215) {
            // Reloads the avatar from the app-wide user's head value, not from the returned
            // intent, then saves that user and reports code 115.
            GlideUtil.intoDefault(this, LifePlusApplication.getInstance().user.getUserHead(), infoUserheadImg);
            Paper.book().write("user_info", LifePlusApplication.getInstance().user);
            setResult(115);
        }
    }

    public void chooseBirthday() {
        //当前日期
        String dateToString = DateUtils.getDateToString(System.currentTimeMillis());
        // The parts of today's formatted date are read as year, month and day, in that order.
        String[] date = dateToString.split("-");

        Calendar startDate = Calendar.getInstance();
        // Earliest date that can be picked is 1 January 1930.
        startDate.set(1930, Calendar.JANUARY, 1);

        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so the month part is reduced by one: "05" becomes 4,
        // which Calendar reads as May. Today is therefore the latest date that can be picked.
        endDate.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));

        // The picker shows only year, month and day wheels, limited to startDate through endDate.
        // The selection callback only sends the update request; the views change later, in
        // updateSuccess.
        TimePickerView pvTime = new TimePickerBuilder(UserInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedDate = DateUtils.getDateToString(date);
                //更新个人资料出生日期
                UpdateUserDataReq updateUserDataReq = new UpdateUserDataReq();
                updateUserDataReq.setId(LifePlusApplication.getInstance().user.getId());
                updateUserDataReq.setUserBirth(selectedDate);
                ((UserInfoPresenter) presenter).updateUserInfo(updateUserDataReq);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(startDate, endDate)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#999999"))//设置没有被选中项的文字颜色
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setLabel("年", "月", "日", "", "", "")
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker opens on the current date.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
}
