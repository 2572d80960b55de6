/*
 * Screen callback that receives the list of vouchers to show.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.VoucherListResp;
import java.util.List;

public interface VoucherView extends BaseView {
    void getVoucherList(List<VoucherListResp> voucherListRespList);
}
