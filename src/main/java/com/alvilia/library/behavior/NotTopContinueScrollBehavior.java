/*
 * AppBarLayout behavior that also accepts nested scrolls the default would refuse whenever the
 * bar's top-and-bottom offset is zero or negative, so the bar keeps following scrolls that start
 * away from the top.
 */
package com.alvilia.library.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior 非顶部滑动处理
 */

public class NotTopContinueScrollBehavior extends AppBarLayout.Behavior{
    public NotTopContinueScrollBehavior(){}
    /**
     * This constructor is the one used when the behavior is declared in layout XML.
     */
    public  NotTopContinueScrollBehavior(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean startNestedScroll =  super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        if (!startNestedScroll &&  getTopAndBottomOffset() <=0 ){
            startNestedScroll = true;
        }
        return startNestedScroll;
    }
}
