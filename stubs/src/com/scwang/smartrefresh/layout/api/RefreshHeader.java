// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): a pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
