/*
 * Tab item for the FlycoTabLayout CommonTabLayout. The constructor stores a title and two icon
 * ints, and the three CustomTabEntity getters hand these back unchanged.
 */
package com.talvirio.hj.home.data.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {
    /**
     * The fields are public and mutable, so code outside the class can change them after
     * construction.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
