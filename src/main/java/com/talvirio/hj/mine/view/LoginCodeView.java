/*
 * Screen callbacks for a code login that succeeds with its User or fails, a sent code, a finished
 * quit, and red-point data.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.mine.data.resp.User;

public interface LoginCodeView extends BaseView {
    void codeLoginSuccess(User user);

    void getCodeSuccess();

    void quitSuccess();

    void codeLoginFail();

    void onFindRedPointSuccess(RedPointResp redPointResp);
}
