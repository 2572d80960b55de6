/*
 * Smooth-scrolls a RecyclerView so item n sits at the top when it is already visible, or just into
 * view otherwise.
 */
package com.talvirio.hj.auctionandseckill.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerviewMoveUtils {


    /**
     * 将RecyclerView 向上移动到指定位置
     */
    public static void moveToPosition(int n, RecyclerView mRecyclerView) {
        //先获取第一个Item的位置 和 最后一个
        int firstVisibleItemPostion = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastVisibleItemPostion = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount()-1));
        if (n < firstVisibleItemPostion) {
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastVisibleItemPostion) {
            // Child index is offset from the first visible position, e.g. n=7 with first visible 5
            // uses child 2, whose top distance scrolls it to the top.
            int top = mRecyclerView.getChildAt(n - firstVisibleItemPostion).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(n);
        }
    }

}
