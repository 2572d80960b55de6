/*
 * Turns raw AppBarLayout offset changes into three states: expanded, collapsed and in between.
 * Each offset is compared with the bar's total scroll range. Subclasses are told only when the
 * state changes, not on every offset.
 */
package com.talvirio.hj.shop.utils;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
  /**
   * Starting at IDLE means in-between offsets report nothing until the bar has first been expanded
   * or collapsed.
   */
  private State mCurrentState = State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
    // An offset of 0 means the bar is fully expanded.
    if (i == 0) {
      if (mCurrentState != State.EXPANDED) {
        //展开
        onStateChanged(appBarLayout, State.EXPANDED, i);
      }
      mCurrentState = State.EXPANDED;
    } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
      // Offsets grow negative as the bar scrolls up, hence Math.abs; with a range of 300, an
      // offset of -300 counts as collapsed.
      if (mCurrentState != State.COLLAPSED) {
        //折叠
        onStateChanged(appBarLayout, State.COLLAPSED, i);
      }
      mCurrentState = State.COLLAPSED;
    } else {
      if (mCurrentState != State.IDLE) {
        //中间状态
        onStateChanged(appBarLayout, State.IDLE, i);
      }
      mCurrentState = State.IDLE;
    }
  }

  /**
   * Called only on a transition, with the offset that caused it.
   */
  public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int i);

  public enum State {
    EXPANDED,COLLAPSED,IDLE
  }
}
