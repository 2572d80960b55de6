/*
 * Screen callbacks for the user's address list, a finished delete whose result arrives as a plain
 * Object, and the open-city list, which is typed as ArrayList rather than List.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.home.data.entity.OpenCityResp;
import com.talvirio.hj.mine.data.resp.GetUserAddressResp;
import java.util.ArrayList;
import java.util.List;

public interface ReceivingAddressView extends BaseView {
    void getAddressSuccess(List<GetUserAddressResp> addressResps);

    void deleteAddressSuccess(Object object);

    void getOpenCity(ArrayList<OpenCityResp> openCityResps);
}
