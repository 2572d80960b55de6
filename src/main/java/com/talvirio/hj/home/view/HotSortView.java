/*
 * View contract with a single callback that receives a list of HotLabelEntity items.
 */
package com.talvirio.hj.home.view;

import com.alvilia.library.base.BaseView;
import com.talvirio.hj.home.data.entity.HotLabelEntity;

import java.util.List;

public interface HotSortView extends BaseView {
    void getHorSortList(List<HotLabelEntity> hotLabels);
}
