/*
 * Lets a view group hand intercept and touch events to a pluggable swipe handler.
 */
package com.talralor.launcher.ui.touch;

import android.view.MotionEvent;

public interface SwipeableOnItemTouchListener
{

  boolean onInterceptTouchEvent(SwipeableViewGroup parentView, MotionEvent ev);

  public boolean onTouchEvent(SwipeableViewGroup parentView, MotionEvent ev);

}
