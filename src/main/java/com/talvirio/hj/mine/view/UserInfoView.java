/*
 * Screen callbacks that receive the user's data and learn an update finished.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.User;

public interface UserInfoView extends BaseView {
    void setUserInfo(User userInfo);

    void updateSuccess();
}
