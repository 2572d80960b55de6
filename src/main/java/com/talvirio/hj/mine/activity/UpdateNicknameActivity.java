/*
 * Lets the signed-in user edit their nickname. A save tap trims the input and checks it with
 * StrUtils.checkNickName, then rejects characters outside the plain-character ranges. Only then is
 * the nickname sent with the user id through UpdateNickNamePresenter. When the presenter calls
 * updateSuccess, the saved nickname is returned to the caller with result code 315 and the screen
 * closes.
 */
package com.talvirio.hj.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.StrUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.data.resp.User;
import com.talvirio.hj.mine.presenter.UpdateNickNamePresenter;
import com.talvirio.hj.mine.view.UserInfoView;

public class UpdateNicknameActivity extends BaseActivity implements UserInfoView {
	@BindView(R.id.et_nick)
	EditText etNick;
	/**
	 * Holds the trimmed value last sent to the presenter. updateSuccess returns this copy, not the
	 * current field text.
	 */
	private String nickName;

	@Override
	protected BasePresenter createPresenter() {
		return createUpdateNickNamePresenter();
	}

	@Override
	protected void initData2() {
		initView();
		initClickListener();
	}

	private void initView() {
		tvTitle.setText("昵称");
		tvRigth.setText("保存");
		tvRigth.setTextColor(ResUtils.getColor(this, R.color.color_blue_e6));
		tvRigth.setVisibility(View.VISIBLE);
	}

	private void initClickListener() {
		etNick.setOnClickListener(this);
		tvRigth.setOnClickListener(this);
	}

	protected UpdateNickNamePresenter createUpdateNickNamePresenter() {
		return new UpdateNickNamePresenter();
	}

	@Override
	public void onClickView(View v) {
		super.onClickView(v);
		int i = v.getId();
		if (i == R.id.tv_left) {
			finish();
		} else if (i == R.id.top_right_text) {
			// The format check runs first and its toast wins; the emoji check only runs on names
			// that pass it.
			if (StrUtils.checkNickName(etNick.getText().toString().trim())) {
				if (containsEmoji(etNick.getText().toString().trim())) {
					ToastUtil.showToast(UpdateNicknameActivity.this, "昵称不能包含表情符号");
					return;
				}
				// With no signed-in user, nothing is sent and no message is shown.
				if (LifePlusApplication.getInstance().user != null) {
					nickName = etNick.getText().toString().trim();
					((UpdateNickNamePresenter) presenter).updateNickName(nickName, LifePlusApplication.getInstance()
							.user.getId());
				}
			} else {
				ToastUtil.showToast(activity, "以英文字母或汉字开头，最少2个字, 最多12个字");
			}
		}
	}

	/**
	 * Scans UTF-16 chars one by one. A char holds at most 0xFFFF, so surrogate halves
	 * 0xD800–0xDFFF fail every range test. An emoji such as U+1F600 starts with 0xD83D and is
	 * reported as true.
	 */
	public boolean containsEmoji(String source) {
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isNonEmojiCharacter(codePoint)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void updateSuccess() {
		Intent intent = new Intent();
		intent.putExtra("nickName", nickName);
		// The result intent carries the nickname under "nickName".
		setResult(315, intent);
		finish();
	}

	// 普通字符（非表情）返回 true
	private boolean isNonEmojiCharacter(char codePoint) {
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint
				>= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint
				>= 0x10000) && (codePoint <= 0x10FFFF));
	}

	@Override
	public void setUserInfo(User userInfo) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_nickname;
	}
}
