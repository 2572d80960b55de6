/*
 * Declares callbacks for a security token result and for the success or failure of adding advice.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;

public interface SubmitSuggestionView extends BaseView {
    void getSecurityTokenData(SecurityTokenResp securityTokenBeanList);
    void addAdviceSuccess();
    void addAdviceFail();
}
