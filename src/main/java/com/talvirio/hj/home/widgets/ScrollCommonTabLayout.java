/*
 * Wraps the library's CommonTabLayout so any change of tab, including one made in code through
 * setCurrentTab, reaches the saved select listener. It also offers a reflection helper that reads
 * a declared field.
 */
package com.talvirio.hj.home.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.lang.reflect.Field;

public class ScrollCommonTabLayout extends CommonTabLayout {

    public com.flyco.tablayout.listener.OnTabSelectListener mListener;
    public ScrollCommonTabLayout(Context context) {
        super(context);
    }

    public ScrollCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollCommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnTabSelectListener(com.flyco.tablayout.listener.OnTabSelectListener listener) {
        super.setOnTabSelectListener(listener);
        // Keeps the listener so setCurrentTab can call it directly.
        mListener = listener;
    }

    @Override
    public void setCurrentTab(int currentTab) {
        int lastCurrentTab = getCurrentTab();
        super.setCurrentTab(currentTab);
        // Setting the tab that is already current does not call the listener.
        if (lastCurrentTab != currentTab) {
            if (mListener != null) {
                mListener.onTabSelect(currentTab);
            }
        }
    }

    /**
     * Only fields declared on cls itself are found, not inherited ones; access checks are lifted,
     * and cls is passed as the target object of the read.
     */
    public static Object getValue(Class<?> cls, String fieldName) throws IllegalAccessException, NoSuchFieldException{
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(cls);//获取类属性值
    }
}
