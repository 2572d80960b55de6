/*
 * Screen callbacks for the OSS token reply and a finished user-info update.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;

public interface CompletingInfoView extends BaseView {
    void getSecurityTokenData(SecurityTokenResp securityTokenResp);

    void updateUserInfoSuccess();
}
