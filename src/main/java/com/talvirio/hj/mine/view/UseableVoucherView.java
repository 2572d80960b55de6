/*
 * Screen callback that receives the usable-voucher result as a list of seller records.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.SellInfoResp;
import java.util.List;

public interface UseableVoucherView extends BaseView {
    void getUserableVoucherList(List<SellInfoResp> list);
}
