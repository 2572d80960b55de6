/*
 * Sets or changes the signed-in user's login password. A text watcher enables the confirm image
 * only once the raw input reaches 6 characters. On confirm, the trimmed input must be 6–20
 * characters long and contain no characters in U+4E00–U+9FA5 or emoji. It is then MD5-hashed,
 * compared with the stored password and sent with the user id. updateSuccess writes the hash into
 * the in-memory user and closes with result 776.
 */
package com.talvirio.hj.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvilia.library.base.BaseActivity;
import com.alvilia.library.base.BasePresenter;
import com.alvilia.library.utils.MD5Utils;
import com.alvilia.library.utils.ResUtils;
import com.alvilia.library.utils.ToastUtil;
import com.talvirio.hj.LifePlusApplication;
import com.talvirio.hj.R;
import com.talvirio.hj.mine.presenter.UpdatePassWordPresenter;
import com.talvirio.hj.mine.view.UpdatePassWordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdatePasswordActivity
        extends BaseActivity
        implements UpdatePassWordView {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_set_password)
    TextView tvSetPassword;
    @BindView(R.id.iv_password_visiable)
    ImageView ivPasswordVisiable;
    @BindView(R.id.iv_sure_confirm)
    ImageView ivSureConfirm;
    @BindView(R.id.tv_back)
    TextView tvBack;
    /**
     * MD5 of the last submitted new password. updateSuccess copies it into the user object.
     */
    private String password;
    private boolean isshowpwd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createUpdatePassWordPresenter();
    }

    @Override
    protected void initData2() {
        // The heading shows 设置登录密码 only for a signed-in user with an empty phone; everything else,
        // including no user, gets 设置新登录密码.
        if (LifePlusApplication.getInstance().user != null
                && TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPhone())) {
            tvSetPassword.setText("设置登录密码");
        } else {
            tvSetPassword.setText("设置新登录密码");
        }
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                // This counts untrimmed characters. For example, "  abcd" has 6 and enables the
                // button, but trims to 4 and is then rejected by the length check on confirm.
                if (s.length() >= 6) {
                    ivSureConfirm.setBackground(ResUtils.getDrawable(UpdatePasswordActivity.this,R.drawable.icon_login_next_1));
                    ivSureConfirm.setEnabled(true);
                } else {
                    ivSureConfirm.setBackground(ResUtils.getDrawable(UpdatePasswordActivity.this,R.drawable.icon_login_next_2));
                    ivSureConfirm.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    protected UpdatePassWordPresenter createUpdatePassWordPresenter() {
        return new UpdatePassWordPresenter();
    }

    @OnClick({R.id.tv_back, R.id.iv_password_visiable, R.id.iv_sure_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_password_visiable:
                switchPasswordStatus();
                break;
            case R.id.iv_sure_confirm:
                String newPwd = etPassword.getText().toString().trim();
                // Only trimmed lengths from 6 to 20 inclusive pass; 5 and 21 both show the range
                // toast.
                if (newPwd.length() >= 21 || newPwd.length() <= 5) {
                    ToastUtil.showToast(UpdatePasswordActivity.this, "密码最少6位,最多20位");
                    return;
                }
                // The Chinese-character check runs before the emoji check, so input failing both
                // shows only the Chinese-character toast.
                if (isContainChinese(newPwd)) {
                    ToastUtil.showToast(UpdatePasswordActivity.this, "密码不能包含汉字");
                    return;
                }
                // isFitPasswordNorm shows its own toast when it returns false, so this branch
                // needs no else.
                if (isFitPasswordNorm(newPwd)) {
                    if (LifePlusApplication.getInstance().user != null) {
                        //如果新的密码和旧的密码相同,不予以提交
                        password = MD5Utils.md5(newPwd);
                        // The stored password is compared as-is with the new MD5 hash; an empty
                        // stored value skips the comparison entirely.
                        if (!TextUtils.isEmpty(LifePlusApplication.getInstance().user.getUserPassword())) {
                            if (password.equals(LifePlusApplication.getInstance().user.getUserPassword())) {
                                ToastUtil.showToast(UpdatePasswordActivity.this, "新密码不能和旧密码相同");
                                return;
                            }
                        }
                        ((UpdatePassWordPresenter) presenter).updatePassword(password,
                                LifePlusApplication.getInstance().user.getId());
                    }
                }
                break;
        }
    }

    /**
     * The selected state of the eye icon records whether the password is shown. It is flipped only
     * after the transformation is applied, and the cursor is moved back to the end of the text.
     */
    private void switchPasswordStatus() {
        if (!ivPasswordVisiable.isSelected()) {
            //显示密码
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());
        } else {
            //隐藏密码
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPassword.setSelection(etPassword.getText().toString().length());
        }
        ivPasswordVisiable.setSelected(!ivPasswordVisiable.isSelected());
    }

    public boolean isContainChinese(String str) {
        // find succeeds on any single character in the range; for example "ab中1" returns true.
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    private boolean isFitPasswordNorm(String str) {
        if (containsEmoji(str)) {
            ToastUtil.showToast(UpdatePasswordActivity.this, "密码不能包含表情符号");
            return false;
        }
        return true;
    }

    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Surrogate halves fall outside every accepted range, so any character above U+FFFF,
            // such as most emoji, makes this return true.
            if (!isNonEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    // 普通字符（非表情）返回 true
    private boolean isNonEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public void updateSuccess() {
        if (LifePlusApplication.getInstance().user != null) {
            LifePlusApplication.getInstance().user.setUserPassword(password);
            ToastUtil.showToast(UpdatePasswordActivity.this, "密码修改成功");
        }
        // Result 776 is set and the screen closes even when no user was present to update.
        setResult(776);
        finish();
    }


    /**
     * Returning false tells BaseActivity not to enable its action bar; leaving this screen is
     * handled by tv_back in onViewClicked.
     */
    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }
}
