/*
 * Callback contract extending BaseView with five success callbacks, four of which carry a response
 * object or Boolean, plus a backToUpdate signal that carries no data.
 */
package com.talvirio.hj.welfare.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.welfare.data.resp.SelectGoodDetailsForUpdateResp;
import com.talvirio.hj.welfare.data.resp.WelfareDetailsResp;

public interface WelfareDetailsView extends BaseView {
    void getDetailsSuccess(WelfareDetailsResp data);

    void supportPublicGoodSuccess(Boolean data);

    void focusPublicGoodSuccess(Boolean data);

    void submitPublicSuccess();

    void selectGoodDetailsForUpdateSuccess(SelectGoodDetailsForUpdateResp data);
    void backToUpdate();
}
