/*
 * Declares callbacks for a security token result and a successful comment, the same pair that
 * EvaluateView declares.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;

public interface ShopCommentView extends BaseView {

    void getSecurityTokenData(SecurityTokenResp securityTokenBeanList);

    void commentSuccess();
}
