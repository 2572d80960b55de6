// Replacement for FlycoTabLayout (com.flyco.tablayout): a tab was tapped.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
