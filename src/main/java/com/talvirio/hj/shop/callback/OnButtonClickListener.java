/*
 * Callback a widget calls with itself when its plus or minus area is tapped.
 */
package com.talvirio.hj.shop.callback;

import com.talvirio.hj.shop.custom.AddSubWidget;

public interface OnButtonClickListener {
    void add(AddSubWidget addSubWidget);

    void sub(AddSubWidget addSubWidget);
}
