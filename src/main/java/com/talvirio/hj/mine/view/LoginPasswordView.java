/*
 * Screen callbacks for a password login that succeeds with its User or fails, and for red-point
 * data.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.badge.data.resp.RedPointResp;
import com.talvirio.hj.mine.data.resp.User;

public interface LoginPasswordView extends BaseView {
    void loginSuccess(User user);

    void loginfail();

    void onFindRedPointSuccess(RedPointResp redPointResp);
}
