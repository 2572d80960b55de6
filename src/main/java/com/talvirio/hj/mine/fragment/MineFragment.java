/*
 * Shows the signed-in user's profile page, or a signed-out placeholder, and routes taps to order,
 * settings, voucher, user-info and message screens. The presence of LifePlusApplication's shared
 * user object drives every path: fetchData and onResume fill the header from it, and each click
 * handler checks it before navigating, sending the user to login when it is null. fetchData also
 * asks MinePresenter whether system messages are read, and the answer comes back through
 * getSystemMsgSuccsess to pick the message icon. Settings and user-info screens are started for a
 * result so that onActivityResult can react to logout or profile edits by matching request and
 * result codes.
 */
package com.talvirio.hj.mine.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseLazyFragment;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.router.RouterManager;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StatusBarUtil;
import com.alvilia.library.widgets.CommonTextView;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.glide.GlideUtil;
import com.talvirio.hj.main.activity.MainActivity;
import com.talvirio.hj.mine.activity.SettingActivity;
import com.talvirio.hj.mine.activity.SystemMessageActivity;
import com.talvirio.hj.mine.activity.UserInfoActivity;
import com.talvirio.hj.mine.activity.VoucherListActivity;
import com.talvirio.hj.mine.data.resp.SystemMessageResp;
import com.talvirio.hj.mine.presenter.MinePresenter;
import com.talvirio.hj.mine.view.MineView;
import com.talvirio.hj.serve.activity.OrderActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MineFragment extends BaseLazyFragment implements MineView {
    /**
     * Filled by MineFragment_ViewBinding when the layout is bound, and set back to null by its
     * unbind, so they are only usable between those calls.
     */
    @BindView(R.id.order)
    CommonTextView order;
    @BindView(R.id.setting)
    CommonTextView setting;
    @BindView(R.id.card_package)
    CommonTextView cardPackage;
    @BindView(R.id.userhead_img)
    CircleImageView userheadImg;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_system_message)
    ImageView ivSystemMessage;
    @BindView(R.id.tv_clues)
    TextView tv_clues;
    /**
     * Page passed to isReadSysMsg; nothing here changes it, so the query always asks for page 1.
     */
    private int pageNow = 1;
    /**
     * Head URL last loaded into the avatar, compared in onActivityResult to decide whether the
     * image must be reloaded.
     */
    private String userHeadUrl;
    /**
     * Starts true and is only set to false in getSystemMsgSuccsess when an unread message is
     * found; that method reads it to choose the icon.
     */
    boolean allRead = true;
    /**
     * Used both as the request code for SettingActivity and as the result code onActivityResult
     * expects back, so only a 4444/4444 pair triggers the return-to-login path.
     */
    private final int NEED_LOGIN = 4444;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Delegates to createPresenter, so each call builds a new MinePresenter; fetchData casts the
     * inherited presenter to MinePresenter, so this must keep returning that type.
     */
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only when the page becomes visible is the status bar style set, passing false for the
        // light-status-bar flag.
        if (isVisibleToUser) {
            StatusBarUtil.setAndroidNativeLightStatusBar(getActivity(), false);
        }
    }


    @Override
    protected void fetchData() {
        // With a user present, fills name, greeting and avatar, then queries page pageNow of
        // system messages through the presenter; the answer arrives in getSystemMsgSuccsess.
        if (LifePlusApplication.getInstance().user != null) {
            tvUserName.setText(LifePlusApplication.getInstance().user.getUserName());
            // Adds 15 pixels of extra line spacing with a multiplier of 1, so the two-line
            // greeting keeps the same spacing wherever it is set.
            tv_clues.setLineSpacing(15, 1);
            tv_clues.setText("Hi，" + LifePlusApplication.getInstance().user.getUserName() + "。\n以下是你在生活Plus里面的通行证:");
            userHeadUrl = LifePlusApplication.getInstance().user.getUserHead();
            // A null or empty head URL falls back to the bundled default head drawable instead of
            // handing Glide an empty address.
            if (!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserHead())) {
                GlideUtil.intoDefault(getContext(), userHeadUrl, userheadImg);
            } else {
                GlideUtil.intoDefault(getContext(), R.drawable.ic_info_head, userheadImg);
            }
            ((MinePresenter) presenter).isReadSysMsg(pageNow);
        } else {
            // Without a user, no message query is made and the login screen opens instead.
            RouterManager.startLoginActivity(getActivity());
        }


    }


    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Every branch repeats the same null-user check, so a signed-out tap on any of the five views
     * opens login rather than the target screen.
     */
    @OnClick({R.id.order, R.id.setting, R.id.card_package, R.id.rl_user, R.id.iv_system_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order:
                if (LifePlusApplication.getInstance().user != null) {
                    startActivity(new Intent(getContext(), OrderActivity.class));

                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
                break;
            case R.id.setting:
                if (LifePlusApplication.getInstance().user != null) {
                    Intent intent = new Intent(getContext(), SettingActivity.class);
                    // Started for a result with NEED_LOGIN so that a logout inside settings can be
                    // detected in onActivityResult.
                    startActivityForResult(intent, NEED_LOGIN);

                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
                break;
            case R.id.card_package:
                if (LifePlusApplication.getInstance().user != null) {
                    startActivity(new Intent(getActivity(), VoucherListActivity.class));
                } else {
                    RouterManager.startLoginActivity(getActivity());
                }

                break;
            case R.id.rl_user:
                if (LifePlusApplication.getInstance().user != null) {
                    // Request code 115 is matched in onActivityResult against result codes 115
                    // (avatar reload) and 125 (name and greeting refresh).
                    startActivityForResult(new Intent(getContext(), UserInfoActivity.class), 115);
                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
                break;
            case R.id.iv_system_message:
                if (LifePlusApplication.getInstance().user != null) {
                    startActivity(new Intent(getContext(), SystemMessageActivity.class));
                } else {
                    RouterManager.startLoginActivity(getActivity());
                }
                break;
        }
    }

    @Override
    public void getSystemMsgSuccsess(SystemMessageResp systemMessageResp) {
        // Stops at the first unread entry; for example [read, unread, read] stops at index 1 with
        // allRead false, while an empty list leaves allRead as it was.
        List<SystemMessageResp.MessageListBean> messageList = systemMessageResp.getMessageList();
        for (int i = 0; i < messageList.size(); i++) {
            boolean read = messageList.get(i).isRead();
            if (!read) {
                allRead = read;
                break;
            }
        }

        // icon_system_message1 is shown when no unread message was found, icon_system_message2
        // otherwise.
        if (allRead) {
            GlideUtil.intoDefault(getContext(), R.drawable.icon_system_message1, ivSystemMessage);

        } else {
            GlideUtil.intoDefault(getContext(), R.drawable.icon_system_message2, ivSystemMessage);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from login, so the header follows the current
        // user; with no user it shows the placeholder literal, the mine_the_clues string and the
        // default head.
        if (LifePlusApplication.getInstance().user == null) {
            String hiText = "未登录";
            tvUserName.setText(hiText);
            tv_clues.setLineSpacing(15, 1);
            String clueName = ResUtils.getString(getContext(), R.string.mine_the_clues);
            tv_clues.setText(clueName);
            GlideUtil.intoDefault(getContext(), R.drawable.ic_info_head, userheadImg);

        } else {
            tvUserName.setText(LifePlusApplication.getInstance().user.getUserName());
            tv_clues.setLineSpacing(15, 1);
            tv_clues.setText("Hi，" + LifePlusApplication.getInstance().user.getUserName() + "。\n以下是你在生活Plus里面的通行证:");
            userHeadUrl = LifePlusApplication.getInstance().user.getUserHead();
            if (!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserHead())) {
                GlideUtil.intoDefault(getContext(), userHeadUrl, userheadImg);
            } else {
                GlideUtil.intoDefault(getContext(), R.drawable.ic_info_head, userheadImg);
            }
        }
    }

    //用户退出登陆后跳到登陆页面
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal NEED_LOGIN; the host is cast to MainActivity and switched to item
        // 0 before login opens, so this fragment must live inside MainActivity.
        if (requestCode == NEED_LOGIN && resultCode == NEED_LOGIN) {
            ((MainActivity) getActivity()).setCurrentItem(0);
            RouterManager.startLoginActivity(getActivity());
        } else if (requestCode == 115 && resultCode == 115) {
            //当修改了用户信息的时候重新刷新图片
            if (LifePlusApplication.getInstance().user != null && userHeadUrl != LifePlusApplication.getInstance().user.getUserHead()) {
                // Reached on request and result 115 when a user exists and the cached URL differs
                // under != from the user's head; only the avatar is reloaded here.
                userHeadUrl = LifePlusApplication.getInstance().user.getUserHead();
                GlideUtil.intoDefault(getContext(), userHeadUrl, userheadImg);
            }
        } else if (requestCode == 115 && resultCode == 125) {
            //更新用户信息
            if (LifePlusApplication.getInstance().user != null) {
                // Result 125 refreshes the name and greeting only, leaving the avatar as it is.
                tvUserName.setText(LifePlusApplication.getInstance().user.getUserName());
                tv_clues.setLineSpacing(15, 1);
                tv_clues.setText("Hi，" + LifePlusApplication.getInstance().user.getUserName() + "。\n以下是你在生活Plus里面的通行证:");
            }
        }
    }
}
