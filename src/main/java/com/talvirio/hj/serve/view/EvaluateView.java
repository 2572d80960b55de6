/*
 * Declares the callbacks for an evaluation screen: a security token result, a successful comment,
 * and the list of dishes.
 */
package com.talvirio.hj.serve.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SecurityTokenResp;
import com.talvirio.hj.serve.data.resp.EvaluateDishListResp;

public interface EvaluateView extends BaseView {

    void getSecurityTokenData(SecurityTokenResp securityTokenBeanList);

    void commentSuccess();

    void getDishListSuccess(EvaluateDishListResp evaluateDishListResp);
}
