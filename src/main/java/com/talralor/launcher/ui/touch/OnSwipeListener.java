/*
 * Lets items of a swipeable list be dragged sideways and dismissed. During intercept, a
 * `GestureDetector` decides whether the horizontal motion belongs to the items. `onTouchEvent`
 * then picks the item under the first move, translates it with the finger, and on lift either
 * flings it off screen or snaps it back. The velocity tracker, the item being dragged and the
 * start x are shared between the two paths, and are cleared on up or cancel.
 */
package com.talralor.launcher.ui.touch;

import android.animation.Animator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;

import com.talralor.launcher.core.anim.SimpleAnimatorListener;

public class OnSwipeListener implements SwipeableOnItemTouchListener
{


  // Cached ViewConfiguration and system-wide constant values
  private final int mMinFlingVelocity;
  private final int mTouchSlop;

  private VelocityTracker mVelocityTracker = null;

  private float mDownX;
  private int mMinSwipeDp;
  private int mViewWidth;
  private SwipeableItem mDownView;

  private final GestureDetector mGestureDetector;


  public OnSwipeListener(Context context, final SwipeableViewGroup parentView)
  {
    // Twenty times the platform minimum, so only a deliberate fast flick dismisses an item.
    mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity() * 20;
    mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
    {

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
      {
        if (mVelocityTracker == null)
        {
          // The tracker is started afresh here, seeded with the down event, so the velocity
          // measured later is for this gesture only.
          mVelocityTracker = VelocityTracker.obtain();
        }
        else
        {
          mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(e1);

        // The ratio is of absolute distances, and steep motion is rejected. For example,
        // `distanceX` -8 and `distanceY` 20 gives 0.4, which passes. If there is no vertical
        // motion the ratio is infinite and passes. If both distances are zero the ratio is NaN and
        // fails.
        boolean diagonalScrolling = (Math.abs(distanceX) / Math.abs(distanceY)) > 0.25f;
        // `distanceX` is the previous x minus the current x, so a negative value means the finger
        // moves right. A swipe is claimed only while the parent is not already scrolling.
        boolean handlesSwipeGesture = !parentView.isScrolling() && distanceX < 0 && diagonalScrolling;
        parentView.requestDisallowInterceptTouchEvent(handlesSwipeGesture);
        return handlesSwipeGesture;
      }

      @Override
      public boolean onSingleTapUp(MotionEvent ev)
      {
        // A tap goes to the item under the touch, if that item is a `SwipeableItem`, and does not
        // start a drag.
        mDownX = ev.getRawX();
        final View v = parentView.findChildViewUnder(ev.getX(), ev.getY());
        if (v instanceof SwipeableItem)
        {
          final SwipeableItem item = (SwipeableItem) v;
          return item.onTap(ev);
        }
        else
        {
          return super.onSingleTapUp(ev);
        }

      }

    });
  }

  private void resetViewIfAvailable()
  {
    if (mDownView != null)
    {
      mDownView.swipe(0);
      mDownView = null;
    }
  }

  @Override
  public boolean onInterceptTouchEvent(SwipeableViewGroup parentView, MotionEvent ev)
  {
    return mGestureDetector.onTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(SwipeableViewGroup parentView, MotionEvent ev)
  {
    // The width is read on the first touch, since the parent may not have been laid out when this
    // listener was built.
    if (mViewWidth == 0 || mMinSwipeDp == 0)
    {
      mViewWidth = ((View) parentView).getWidth();
      // A drag further than half the parent's width dismisses the item whatever its speed.
      mMinSwipeDp = (int) (mViewWidth * 1.0 / 2);
    }
    switch (ev.getActionMasked())
    {
      case MotionEvent.ACTION_MOVE:
        if (mVelocityTracker == null)
        {
          mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        // The result is in pixels per second, which is the unit compared against
        // `mMinFlingVelocity` on lift.
        mVelocityTracker.computeCurrentVelocity(1000);
        // The item and the start x are fixed on the first move of a drag, and later moves measure
        // from there.
        if (mDownView == null)
        {
          mDownX = ev.getRawX();
          final View v = parentView.findChildViewUnder(ev.getX(), ev.getY());
          if (v instanceof SwipeableItem)
          {
            mDownView = (SwipeableItem) v;
          }
        }
        final float deltaX = ev.getRawX() - mDownX;

        // Let the parent intercept again once the finger has moved left by more than twice the touch slop
        if (mTouchSlop * 2 + deltaX < 0)
        {
          parentView.requestDisallowInterceptTouchEvent(false);
        }
        if (mDownView != null)
        {
          mDownView.move(deltaX);
        }
        break;

      case MotionEvent.ACTION_UP:
        if (mDownView != null)
        {
          // Tracker values come from the last `ACTION_MOVE`, because `computeCurrentVelocity` is
          // only called there.
          final float velocityX = Math.abs(mVelocityTracker.getXVelocity());
          final float velocityY = Math.abs(mVelocityTracker.getYVelocity());
          final float translation = ev.getRawX() - mDownX;
          boolean swipingToRight = (translation > 0);
          ViewPropertyAnimator swipeAnimator = null;
          // Either the distance or a mostly horizontal fast fling is enough. For example, with a
          // width of 1080 a drag of -600 px beats 540 and sends the item to -1080.
          if ((Math.abs(translation) > mMinSwipeDp) || (velocityX > velocityY
                  && velocityX > mMinFlingVelocity))
          {
            // A local copy is kept because `mDownView` is cleared below, before the animation
            // ends.
            final SwipeableItem downView = mDownView;
            swipeAnimator = mDownView.swipe(swipingToRight ? mViewWidth : -mViewWidth);
            if (swipeAnimator != null)
            {
              {
                swipeAnimator.setListener(new SimpleAnimatorListener()
                {
                  @Override
                  public void onAnimationEnd(Animator animation)
                  {
                    // The item is marked dismissed only after it has fully slid out.
                    downView.setDismissed();
                  }
                });
              }
            }
          }
          else
          {
            // If neither the distance nor the fling is enough, the item animates back to x = 0.
            resetViewIfAvailable();
          }
          mDownView = null;
        }
        if (mVelocityTracker != null)
        {
          mVelocityTracker.recycle();
          mVelocityTracker = null;
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        // A cancelled gesture always snaps the item back, never dismisses it.
        resetViewIfAvailable();
        if (mVelocityTracker != null)
        {
          mVelocityTracker.recycle();
          mVelocityTracker = null;
        }
        break;
    }
    // Returning true keeps the rest of the gesture coming here once it has been intercepted.
    return true;
  }

}
