/*
 * Screen callback that receives the list of usable group-buy entries.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.UsableGroupBuyResp;
import java.util.List;

public interface IGroupBuyView extends BaseView {
    void onGroupBuyListSuccess(List<UsableGroupBuyResp> usableGroupBuyResps);
}
