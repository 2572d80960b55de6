/*
 * Screen callback that signals quitting succeeded.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;

public interface SettingView extends BaseView {
    void quitSuccess();
}
