/*
 * Screen callback that signals the password update succeeded.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;

public interface UpdatePassWordView extends BaseView {
    void updateSuccess();
}
