// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): what a header or footer may ask
// of its refresh layout.
package com.scwang.smartrefresh.layout.api;


import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    RefreshKernel requestDrawBackgroundFor(RefreshInternal internal, int backgroundColor);

    RefreshKernel requestRemeasureHeightFor(RefreshInternal internal);
}
