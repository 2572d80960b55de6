/*
 * Callbacks a pull-to-refresh header implements for the reset, pull, refreshing and completion
 * phases, plus drag position changes.
 */
package com.talvirio.hj.auctionandseckill.widgets;

public interface RefreshHeader {

    void reset();

    void pull();

    void refreshing();

    void complete();

    void onPositionChange(float currentPosition, float lastPosition, float refreshHeight, boolean mRefreshing, RefreshLayout.State state);


}
