/*
 * Contract for a list item that can be dragged sideways, swiped away, dismissed and tapped.
 */
package com.talralor.launcher.ui.touch;

import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;

public interface SwipeableItem
{

  void move(float deltaX);

  /**
   * The returned animator may be null. Callers then attach no listener for the end of the swipe.
   */
  ViewPropertyAnimator swipe(final float translationX);

  void setDismissed();

  boolean onTap(MotionEvent event);

}
