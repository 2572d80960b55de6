/*
 * Screen callback that is told which model id's red point was hidden.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;

public interface CardBagView extends BaseView {
    void hiddenRedPointSuccess(String modelId);
}
