package com.talralor.launcher.ui.touch;

import android.view.MotionEvent;
import android.view.View;

import com.talralor.launcher.util.UnitUtils;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Detects touches which fall outside of registered views and notifies the listeners of those views.
 * 
 * The area of each view can be extended slightly above and below its bounds, so touches just outside of the view
 * still count as inside.
 */
public class OutsideTouchEventDispatcher
{

  /**
   * Copy-on-write: changes build a new list under the lock, so dispatch iterates a snapshot
   * without locking.
   */
  private List<ViewAndListener> listeners = new ArrayList<ViewAndListener>();

  public OutsideTouchEventDispatcher()
  {
  }

  /**
   * A view may be registered more than once; each entry is notified separately.
   */
  public synchronized void registerListener(View view, OutsideTouchListener listener, float topFuzzDp, float bottomFuzzDp)
  {
    Preconditions.checkNotNull(view);
    Preconditions.checkNotNull(listener);

    List<ViewAndListener> copyToModify = new ArrayList<ViewAndListener>(listeners);
    copyToModify.add(new ViewAndListener(view, listener, topFuzzDp, bottomFuzzDp));
    listeners = copyToModify;
  }

  /**
   * Removes every entry for this exact view instance; nothing happens if there is none.
   */
  public synchronized void removeListeners(View view)
  {
    Preconditions.checkNotNull(view);

    List<ViewAndListener> copyToModify = new ArrayList<ViewAndListener>(listeners);
    Iterator<ViewAndListener> it = copyToModify.iterator();
    while (it.hasNext())
    {
      ViewAndListener vl = it.next();
      if (view == vl.view)
      {
        it.remove();
      }
    }
    listeners = copyToModify;
  }

  private static class ViewAndListener
  {
    private final View                view;
    private final OutsideTouchListener listener;
    private final int                 topFuzzPx;
    private final int                 bottomFuzzPx;

    ViewAndListener(View view, OutsideTouchListener listener, float topFuzzDp, float bottomFuzzDp)
    {
      this.view = view;
      this.listener = listener;
      this.topFuzzPx = UnitUtils.convertDpToPx(topFuzzDp);
      this.bottomFuzzPx = UnitUtils.convertDpToPx(bottomFuzzDp);
    }

    /**
     * Bounds are strict, so a point exactly on an edge counts as outside. Fuzz widens only
     * vertically. With top 100, height 50 and 10px fuzz each side, inside means y between 90 and
     * 160.
     */
    boolean isInsideView(float x, float y)
    {
      int locationArray[] = new int[2];
      // Screen coordinates, matching the raw event coordinates.
      view.getLocationOnScreen(locationArray);
      int left = locationArray[0];
      int top = locationArray[1];

      return (y > top - topFuzzPx) && (y < top + view.getHeight() + bottomFuzzPx)
              && (x > left) && (x < left + view.getWidth());
    }

  }

  /**
   * Dispatches a touch event to all the listeners whose views do not contain the event's raw x, y values
   */
  public boolean dispatch(MotionEvent event)
  {
    float x = event.getRawX();
    float y = event.getRawY();
    boolean handled = false;
    for (ViewAndListener vl : listeners)
    {
      if (!vl.isInsideView(x, y))
      {
        // All outside listeners are called, even after one returns true.
        handled |= vl.listener.onTouchOutsideOfView(event);
      }
    }
    return handled;
  }
}
