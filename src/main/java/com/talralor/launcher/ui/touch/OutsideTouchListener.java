package com.talralor.launcher.ui.touch;

import android.view.MotionEvent;

/**
 * Listeners which want to observe outside-of-view touch events should implement this interface and register with an
 * OutsideTouchEventDispatcher
 */
public interface OutsideTouchListener
{

  /**
   * Return true if handled; the dispatcher ORs all results.
   */
  public boolean onTouchOutsideOfView(MotionEvent event);
}
