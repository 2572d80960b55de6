/*
 * Screen callback that signals an address was added.
 */
package com.talvirio.hj.mine.view;

import com.alvilia.library.base.BaseView;

public interface NewAddressView extends BaseView {
    void addAddressSuccess();
}
