/*
 * Callbacks for a category screen: secondary home data, dining labels and the global shopping
 * count.
 */
package com.talvirio.hj.shop.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.dining.data.resp.DiningLabelsResp;
import com.talvirio.hj.home.data.entity.HomeEntity;

import java.util.List;

public interface ISendCategoryView extends BaseView{
    void onGetSecondarySuccess(HomeEntity data);

    void onGetLabelsSuccess(List<DiningLabelsResp> labels);

    void setGlobalShoppingNum(Integer globalShopNum);
}
