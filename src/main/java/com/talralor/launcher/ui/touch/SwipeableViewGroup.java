/*
 * Parent view operations that a swipe handler needs from its container.
 */
package com.talralor.launcher.ui.touch;

import android.view.View;

public interface SwipeableViewGroup
{
  void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

  View findChildViewUnder(float x, float y);

  boolean isScrolling();

}
