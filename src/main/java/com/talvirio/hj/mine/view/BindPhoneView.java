/*
 * Screen callbacks for a sent code, a bound or changed phone, and two account-merge steps, the
 * last one delivering a User.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.User;

public interface BindPhoneView extends BaseView {
    void getCodeSuccess();

    void bindPhoneSuccsee();

    void updatePhoneSuccess();

    void mergeUserAccount();

    void mergeUserSuccess(User user);
}
