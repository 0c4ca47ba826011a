/*
 * The flags from the constructor choose which drag directions stay with the nested view. On down
 * the parent is barred from intercepting. On the first move past the touch slop the main direction
 * is fixed, and the parent is released if that direction is not captured. Every event is passed on
 * to the view's own `onTouchEvent`.
 */
package com.talralor.launcher.ui.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An onTouchListener for nested scrollers.
 * 
 * It prevents the parent scroller from taking over handling a scroll touch event from the nested scrollable content.
 * Instead, it only allows the parent to take over after the scroll action has been committed to a specific direction
 * which is not captured.
 */
public final class ScrollWithinScrollTouchListener implements View.OnTouchListener
{
  private float                  startX             = 0;
  private float                  startY             = 0;
  private int                    minThresholdPx;
  private final boolean          captureLeft;
  private final boolean          captureRight;
  private final boolean          captureUp;
  private final boolean          captureDown;
  private final boolean          captureAll;

  private boolean                swipeStarted       = false;
  private boolean                swipeCaptureable   = false;

  public ScrollWithinScrollTouchListener(Context context, int captureFlags)
  {
    // A drag must go past the system touch slop before its direction counts.
    minThresholdPx = ViewConfiguration.get(context).getScaledTouchSlop();
    // Flag bits: 1 = left, 2 = right, 4 = up, 8 = down
    captureLeft = (captureFlags & 1) == 1;
    captureRight = (captureFlags & 2) == 2;
    captureUp = (captureFlags & 4) == 4;
    captureDown = (captureFlags & 8) == 8;
    // When every direction is captured, the direction test is skipped and the parent stays barred
    // until the finger lifts.
    captureAll = captureLeft && captureRight && captureUp && captureDown;

  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        // The parent is barred straight away, before any direction is known, so it cannot take the
        // first moves.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        resetSwipeState();
        startX = event.getRawX();
        startY = event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        v.getParent().requestDisallowInterceptTouchEvent(false);
        resetSwipeState();
        break;
      case MotionEvent.ACTION_MOVE:
        // The direction is chosen once per gesture, and later moves do not change it.
        if (!swipeStarted)
        {
          if (!captureAll)
          {
            float distX = event.getRawX() - startX;
            float distY = event.getRawY() - startY;
            float absDistX = Math.abs(distX);
            float absDistY = Math.abs(distY);
            // If `absDistX` equals `absDistY`, neither branch runs and the decision waits for the
            // next move.
            if (absDistX > absDistY && absDistX > minThresholdPx)
            {
              swipeStarted = true;
              // For example, with flags 5 (left and up) and a slop of 8, moving 20 px right and 3
              // px down chooses right, which is not captured, so the parent may take over.
              swipeCaptureable = distX > 0 ? captureRight : captureLeft;
            }
            else if (absDistY > absDistX && absDistY > minThresholdPx)
            {
              swipeStarted = true;
              swipeCaptureable = distY > 0 ? captureDown : captureUp;
            }
            if (swipeStarted && !swipeCaptureable)
            {
              v.getParent().requestDisallowInterceptTouchEvent(false);
            }
          }
        }
        break;
    }
    // The listener never consumes the event itself, so the view still scrolls normally.
    return v.onTouchEvent(event);
  }

  private void resetSwipeState()
  {
    startX = 0;
    startY = 0;
    swipeStarted = false;
    swipeCaptureable = false;
  }
}
