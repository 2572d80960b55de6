/*
 * Screen callback that receives a list of voucher detail records to show.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.mine.data.resp.VoucherListDetailsResp;
import java.util.List;

public interface VoucherListDetailsView extends BaseView {
    void getVoucherListDetails(List<VoucherListDetailsResp> voucherListDetailsRespList);
}
