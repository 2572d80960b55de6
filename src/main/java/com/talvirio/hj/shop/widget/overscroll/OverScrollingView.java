/*
 * Declares the contract for a view that can be pulled past the limits of its content, either by
 * touch or by animation. Touch input reaches an implementation through handleOverScroll, and
 * progress is reported to any number of registered OnOverScrollListener instances through state,
 * start, offset and end callbacks. A single optional OnScrollCallback answers whether the content
 * sits at each of the four edges.
 */
package com.talvirio.hj.shop.widget.overscroll;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OverScrollingView {

  /**
   * The three state values are distinct and back the OverScrollState annotation, so a state
   * argument holds exactly one of them.
   */
  int OVERSCROLL_STATE_IDLE = 0;
  int OVERSCROLL_STATE_TOUCH_SCROLL = 1;
  int OVERSCROLL_STATE_AUTO_SCROLL = 2;

  @IntDef({ OVERSCROLL_STATE_IDLE, OVERSCROLL_STATE_TOUCH_SCROLL, OVERSCROLL_STATE_AUTO_SCROLL })
  @Retention(RetentionPolicy.SOURCE) @interface OverScrollState {}

  int OVERSCROLL_EDGE_UNSPECIFIED = 0;
  /**
   * Edge values are single bits, so they combine with bitwise OR; for example START_OR_END is 0x04
   * | 0x08 = 0x0C and TOP_OR_BOTTOM is 0x01 | 0x02 = 0x03.
   */
  int OVERSCROLL_EDGE_TOP = 0x1;
  int OVERSCROLL_EDGE_BOTTOM = 0x02;
  int OVERSCROLL_EDGE_START = 0x04;
  int OVERSCROLL_EDGE_END = 0x08;
  int OVERSCROLL_EDGE_START_OR_END = OVERSCROLL_EDGE_START | OVERSCROLL_EDGE_END;
  int OVERSCROLL_EDGE_TOP_OR_BOTTOM = OVERSCROLL_EDGE_TOP | OVERSCROLL_EDGE_BOTTOM;

  /**
   * Allows the four single edges, the two same-axis pairs and UNSPECIFIED, which is zero and
   * carries no bit; mixed combinations such as TOP | START are not listed.
   */
  @IntDef({
      OVERSCROLL_EDGE_UNSPECIFIED, OVERSCROLL_EDGE_TOP, OVERSCROLL_EDGE_BOTTOM,
      OVERSCROLL_EDGE_TOP_OR_BOTTOM, OVERSCROLL_EDGE_START, OVERSCROLL_EDGE_END,
      OVERSCROLL_EDGE_START_OR_END
  })
  @Retention(RetentionPolicy.SOURCE) @interface OverScrollEdge {}

  void setOverScrollEnabled(boolean enabled);

  boolean isOverScrollEnabled();

  void addOnOverScrollListener(@NonNull OnOverScrollListener listener);

  /**
   * Unlike addOnOverScrollListener, this accepts null.
   */
  void removeOnOverScrollListener(@Nullable OnOverScrollListener listener);

  void clearOnOverScrollListeners();

  void setOnScrollCallback(@Nullable OnScrollCallback callback);

  boolean handleOverScroll(@NonNull MotionEvent event);

  /**
   * The direction parameter is a plain int, not annotated with OverScrollEdge.
   */
  void animateVerticalOverScroll(float translation, float velocity, int direction);

  void animateHorizontalOverScroll(float translation, float velocity, int direction);

  boolean hasScrolledToTop();

  boolean hasScrolledToBottom();

  boolean hasScrolledToStart();

  boolean hasScrolledToEnd();

  /**
   * One delta per axis, matching the vertical and horizontal animate methods.
   */
  float computeOverScrollDeltaOffsetY();

  float computeOverScrollDeltaOffsetX();

  interface OnScrollCallback {

    boolean hasScrolledToTop(@NonNull OverScrollingView overScrollingView);

    boolean hasScrolledToBottom(@NonNull OverScrollingView overScrollingView);

    boolean hasScrolledToStart(@NonNull OverScrollingView overScrollingView);

    boolean hasScrolledToEnd(@NonNull OverScrollingView overScrollingView);
  }

  /**
   * Every method returns false, so a subclass overrides only the edges it needs to report.
   */
  class SimpleOnScrollCallback implements OnScrollCallback {

    @Override public boolean hasScrolledToTop(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    @Override public boolean hasScrolledToBottom(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    @Override public boolean hasScrolledToStart(@NonNull OverScrollingView overScrollingView) {
      return false;
    }

    @Override public boolean hasScrolledToEnd(@NonNull OverScrollingView overScrollingView) {
      return false;
    }
  }

  @SuppressWarnings("unused")
  interface OnOverScrollListener {
    void onOverScrollStateChange(@NonNull OverScrollingView overScrollingView,
        @NonNull View target, @OverScrollState int state);

    void onOverScrollStart(@NonNull OverScrollingView overScrollingView, @NonNull View target,
        @OverScrollEdge int edge);

    void onOverScrollOffsetChange(@NonNull OverScrollingView overScrollingView,
        @NonNull View target, float offset);

    void onOverScrollEnd(@NonNull OverScrollingView overScrollingView, @NonNull View target,
        @OverScrollEdge int edge);
  }
}
