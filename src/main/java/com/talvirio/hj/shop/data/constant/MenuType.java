/*
 * Integer codes for menu layouts: breakfast-only, a normal category, or one parent menu with
 * several child menus.
 */
package com.talvirio.hj.shop.data.constant;

public interface MenuType {
    /**
     * 单独分类 早餐
     */
    int MENU_TYPE_MORNING = 1;
    /**
     * 一般分类
     */
    int MENU_TYPE_NORMAL = 2;
    /**
     * 一份父菜单对应多份子菜单
     */
    int MENU_TYPE_ONE_PARENT = 3;
}
