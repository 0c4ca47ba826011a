/*
 * A collapsible picker with one or two lists that animates its own height between a collapsed
 * minimum and an estimated content height. open can first wait for a card presenter to expand,
 * then show grows the frame; close shrinks it either at once or with an animation, and a delayed
 * AnimationCleanupRunner backs up each animation's end listener. The state field moves from CLOSED
 * to SHOWING to OPEN to HIDING and back to CLOSED, and it gates open, show and close. Item clicks
 * pass through wrappers that record which list was hit and, depending on mode and
 * requireTwoSelections, schedule a close; outside touches and the back key also close it, and the
 * lists' scroll offsets drive the alpha of a shadow view.
 */
package com.talralor.launcher.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;
import com.talralor.launcher.ui.touch.OutsideTouchListener;
import com.talralor.launcher.ui.touch.ScrollWithinScrollTouchListener;
import com.talralor.launcher.util.UnitUtils;

import javax.inject.Inject;

import mortar.Mortar;

public class Selector extends FrameLayout implements HandlesBack {

  /**
   * Its two methods have empty bodies, so a subclass overrides only what it needs; start fires
   * when SHOWING or HIDING begins and end fires once OPEN or CLOSED is reached.
   */
  public static class SelectorListener {
    public void startStateChange(boolean isMenuOpening) {}
    public void endStateChange(boolean isOpening) {}
  }

  private SelectorListener listener;

  /**
   * Set by Mortar.inject in init; it stays null in edit mode because init returns before that
   * call.
   */
  @Inject OutsideTouchEventDispatcher outsideTouchEventDispatcher;

  /**
   * The four views below are bound from view_selector in onFinishInflate and are null until then.
   */
  @InjectView(R.id.selector_wrapper) protected LinearLayout selectorWrapper;
  @InjectView(R.id.selector_left) protected AbsListView mLeftList;
  @InjectView(R.id.selector_right) protected AbsListView mRightList;
  @InjectView(R.id.selector_shadow) protected View selectorShadow;

  /**
   * init can override both flags from the Selector styled attributes.
   */
  private boolean useShadow = true;
  private boolean requireTwoSelections = false;

  /**
   * Shadow thresholds in pixels, converted from 18dp here and 5dp below; updateShadow explains how
   * they are used.
   */
  private int fullShadowScrollTriggerPx;
  private int minShadowScrollTriggerPx;
  private enum SelectorState { OPEN, CLOSED, SHOWING, HIDING }
  /**
   * Only show moves the state out of CLOSED and only close moves it out of OPEN; the animation end
   * listeners finish each transition.
   */
  private SelectorState state = SelectorState.CLOSED;
  private int leftScrollPosition = 0;
  private int rightScrollPosition = 0;
  /**
   * Collapsed height; when it is 0, a closed selector is also set to GONE so it takes no layout
   * space.
   */
  private int minHeightInPx = 0;
  /**
   * Upper limit on the height estimated for either list, read from the cardMinWidth dimension.
   */
  private int maxHeightInPx = 0;
  /**
   * Extra wrapper height during animations, read from the cardCornerRadius dimension.
   */
  private int drawFudgeInPx = 0;
  /**
   * These flags record which lists were clicked since the last show; resetClickState clears both.
   */
  private boolean leftClicked = false;
  private boolean rightClicked = false;
  private enum SelectorMode {SINGLE, DOUBLE}
  /**
   * Null until one of the click-listener setters runs; those setters also install the recorders
   * that read this field, so a recorded click finds it set.
   */
  private SelectorMode mode = null;

  public Selector(Context context) {
    super(context);
    init(context, null);
    // When the view is inflated from a layout file, onFinishInflate is called automatically; a
    // selector built in code calls it here so its views get bound and its listeners installed.
    onFinishInflate();
  }

  public Selector(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public Selector(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    // Layout preview skips injection and inflation; onFinishInflate makes the same check.
    if (isInEditMode()) return;

    Mortar.inject(context, this);
    // Inflates the children into this frame; they are bound to fields later, in onFinishInflate.
    inflate(context, R.layout.view_selector, this);

    minShadowScrollTriggerPx = UnitUtils.convertDpToPx(5);
    fullShadowScrollTriggerPx = UnitUtils.convertDpToPx(18);

    maxHeightInPx = (int)context.getResources().getDimension(R.dimen.cardMinWidth);
    drawFudgeInPx = (int)context.getResources().getDimension(R.dimen.cardCornerRadius);

    if (attrs != null) {
      Resources.Theme theme = context.getTheme();
      // Values are read by their index in the Selector styleable, and the array is recycled once
      // all three are read.
      TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.Selector, 0, 0);
      useShadow               = a.getBoolean(0, true);
      requireTwoSelections    = a.getBoolean(2, false);
      minHeightInPx           = a.getDimensionPixelSize(1, 0);
      a.recycle();
    }
  }

  /**
   * Sets the collapse/expand listener.
   *
   * @param listener A listener to notify of state changes.
   */
  public void setSelectorListener(SelectorListener listener) {
    this.listener = listener;
  }

  /**
   * Don't forget to call {@link Selector#setOnItemClickListener(AdapterView.OnItemClickListener)}.
   *
   * @param adapter adapter to use
   */
  public void setListAdapter(ListAdapter adapter) {
    // Single-list setup hides the right list; pair it with setOnItemClickListener so that clicks
    // run in SINGLE mode.
    mLeftList.setAdapter(adapter);
    mRightList.setVisibility(GONE);
  }

  /**
   * Don't forget to call {@link Selector#setOnItemClickListeners(AdapterView.OnItemClickListener, AdapterView.OnItemClickListener)}.
   *
   * @param left adapter to use on left.
   * @param right adapater to use on right.
   */
  public void setListAdapters(ListAdapter left, ListAdapter right) {
    mLeftList.setAdapter(left);
    mRightList.setAdapter(right);
    mRightList.setVisibility(VISIBLE);
  }

  /**
   * Only for use with a single active list.  If two lists of active, use
   * {@link Selector#setOnItemClickListeners(AdapterView.OnItemClickListener, AdapterView.OnItemClickListener)}
   *
   * @param listener listener to use
   */
  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    // Wraps the listener so each left click also sets leftClicked and runs the close check.
    mLeftList.setOnItemClickListener(recordLeftClicks(listener));
    mode = SelectorMode.SINGLE;
  }

  /**
   * Only for use with double active list.  If one list is active, use
   * {@link Selector#setOnItemClickListener(AdapterView.OnItemClickListener)}
   *
   * @param left listener for the left list
   * @param right listener for the right list
   */
  public void setOnItemClickListeners(AdapterView.OnItemClickListener left, AdapterView.OnItemClickListener right) {
    mLeftList.setOnItemClickListener(recordLeftClicks(left));
    mRightList.setOnItemClickListener(recordRightClicks(right));
    mode = SelectorMode.DOUBLE;
  }

  /**
   * Selects table for single listener mode.  Wraps {@link Selector#setSelectedLeft(int)}
   *
   * @param position position to select
   */
  public void setSelected(int position) {
    setSelectedLeft(position);
  }

  /**
   * Sets selected table position on the left.
   *
   * @param position position to select
   */
  public void setSelectedLeft(int position) {
    // A position of -1 only calls setSelected(false) on the list; any other position is checked
    // and then scrolled to.
    if (position == -1) {
      mLeftList.setSelected(false);
    } else {
      mLeftList.setItemChecked(position, true);
      mLeftList.setSelection(position);
    }
  }

  /**
   * Gets the selected table position on the left.
   *
   * @return position
   */
  public int getSelectedLeft() {
    return mLeftList.getCheckedItemPosition();
  }

  /**
   * If right table is an active list, sets selected table position on the right.
   *
   * @param position position to select
   */
  public void setSelectedRight(int position) {
    if (position == -1) {
      mRightList.setSelected(false);
    } else {
      mRightList.setItemChecked(position, true);
      mRightList.setSelection(position);
    }
  }

  /**
   * If right table is an active list, gets the selected table position.
   *
   * @return position
   */
  public int getSelectedRight() {
    return mRightList.getCheckedItemPosition();
  }

  /**
   * If both tables are an active list, sets selected table positions.
   *
   * @param leftPosition left position to select
   * @param rightPosition right position to select
   */
  public void setSelecteds(int leftPosition, int rightPosition) {
    setSelectedLeft(leftPosition);
    setSelectedRight(rightPosition);
  }

  /**
   * Sets a drawable as the content selector.
   *
   * @param resID drawable resource id
   */
  public void setSelector(int resID) {
    // Only the left list receives the drawable.
    mLeftList.setSelector(resID);
  }

  public boolean isOpen() {
    return state == SelectorState.OPEN;
  }

  public boolean isTransitioning() {
    return state == SelectorState.SHOWING || state == SelectorState.HIDING;
  }

  /**
   * Acts only when CLOSED. With a presenter, the card is first asked to expand over the open
   * duration and show runs from its callback; without a presenter, show runs at once.
   */
  public void open(final BaseCardPresenter presenter) {
    if (state == SelectorState.CLOSED) {
      if (presenter == null) {
        show(presenter);
      } else {
        presenter.expandCard(new Runnable() {
          @Override public void run() {
            show(presenter);
          }
        }, getOpenAnimMillis(getContext()));
      }
    }
  }

  private void show(final BaseCardPresenter presenter) {
    // Checked again because show can run later from the expand callback; if two opens were queued
    // before then, the second becomes a no-op here.
    if (state == SelectorState.CLOSED) {
      state = SelectorState.SHOWING;
      startStateChange(true);
      // Clicks are counted per opening, so with requireTwoSelections both lists must be clicked
      // after this show.
      resetClickState();
      // The target height is measured before any resizing; e.g. left rows of 48px with 5 items
      // give 240, capped at maxHeightInPx, and the taller of the two lists is used.
      final int onHeight = computeDisplayHeight();
      // The frame starts at the collapsed height and is made visible, because a closed selector
      // may have been set to GONE.
      getLayoutParams().height = minHeightInPx;
      setVisibility(VISIBLE);
      mLeftList.setSelection(0);
      mRightList.setSelection(0);
      // The wrapper is sized to the final height plus drawFudgeInPx, so its content keeps a fixed
      // size while the frame's height animates around it.
      selectorWrapper.getLayoutParams().height = drawFudgeInPx + onHeight;

      Animator.AnimatorListener cleanupListener = new SimpleAnimatorListener() {
        @Override public void onAnimationEnd(Animator animation) {
          // Once the animation ends, the extra fudge is dropped and both heights settle at
          // onHeight.
          selectorWrapper.getLayoutParams().height = onHeight;
          getLayoutParams().height = onHeight;
          requestLayout();
          // Outside-touch closing is enabled only after the selector is fully open; close would
          // ignore a touch during SHOWING anyway.
          startListeningForOutsideTouchEvents();
          state = SelectorState.OPEN;
          endStateChange(true);
          if (presenter != null) {
            // If the card's Y was negative before moveToTop, the presenter is told
            // setExpandSelectorFirst(true).
            float oldY = ((View) presenter.getCardView()).getY();
            presenter.moveToTop(null);
            if (oldY < 0) {
              presenter.setExpandSelectorFirst(true);
            }
          }
        }
      };
      // OvershootInterpolator(2) makes the height briefly go past onHeight before it settles.
      ValueAnimator animator = buildHeightAnimator(minHeightInPx, onHeight, new OvershootInterpolator(2), cleanupListener);
      // Passes SHOWING, so the backup runner acts only if the end listener has not already set
      // OPEN.
      startCleanupListener(state, cleanupListener);
      animator.start();
    }
  }

  public void close(final boolean animated) {
    if (state == SelectorState.OPEN) {
      // HIDING is set first, so a repeated close or an outside touch during the animation is
      // ignored; the outside-touch registration is then dropped before listeners hear of the
      // change.
      state = SelectorState.HIDING;
      stopListeningForOutsideTouchEvents();
      startStateChange(false);

      // Without animation, the transition finishes at once, with the start and end notifications
      // sent back to back.
      if (!animated) {
        state = SelectorState.CLOSED;
        getLayoutParams().height = minHeightInPx;
        if (minHeightInPx == 0) {
          setVisibility(GONE);
        }
        endStateChange(false);
      } else {
        // Animates from the current measured height; e.g. from 240px down to a minHeightInPx of 0,
        // after which the view becomes GONE.
        final int hideHeight = getMeasuredHeight();
        selectorWrapper.getLayoutParams().height = drawFudgeInPx + hideHeight;
        Animator.AnimatorListener cleanupListener = new SimpleAnimatorListener() {
          @Override public void onAnimationEnd(Animator animation) {
            if (minHeightInPx == 0) {
              setVisibility(GONE);
            }
            getLayoutParams().height = minHeightInPx;
            requestLayout();
            state = SelectorState.CLOSED;
            endStateChange(false);
            // The wrapper is resized to minHeightInPx only after endStateChange has run.
            selectorWrapper.getLayoutParams().height = minHeightInPx;
          }
        };
        // AnticipateInterpolator(2) first moves the height slightly above hideHeight before it
        // shrinks.
        ValueAnimator animator = buildHeightAnimator(hideHeight, minHeightInPx, new AnticipateInterpolator(2), cleanupListener);
        startCleanupListener(state, cleanupListener);
        animator.start();
      }
    }
  }

  /**
   * On each frame, the animated int is written to the frame's layout height and a layout is
   * requested; the duration is the platform medium animation time, which open and the cleanup
   * delay also use.
   */
  private ValueAnimator buildHeightAnimator(int fromHeight, int toHeight, Interpolator interpolator, Animator.AnimatorListener cleanupListener) {
    ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
    animator.setInterpolator(interpolator);
    animator.setDuration(getOpenAnimMillis(getContext()));
    animator.addListener(cleanupListener);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        getLayoutParams().height = (int) animation.getAnimatedValue();
        requestLayout();
      }
    });
    return animator;
  }

  /**
   * Runs the cleanup listener if the selector is still in the given state after the animation should have finished.
   */
  private class AnimationCleanupRunner implements Runnable {
    private final SelectorState validState;
    private final Animator.AnimatorListener listener;

    private AnimationCleanupRunner(SelectorState validState, Animator.AnimatorListener listener) {
      this.validState = validState;
      this.listener = listener;
    }

    @Override public void run() {
      // If the end listener already ran, the state has moved on and nothing happens; otherwise the
      // listener's cancel callback is called with a null animator.
      if (Selector.this.state == validState) {
        listener.onAnimationCancel(null);
      }
    }
  }

  private void startCleanupListener(SelectorState validState, Animator.AnimatorListener cleanupListener) {
    // Runs 200ms after the animation's nominal duration; e.g. with a 400ms duration, the check
    // runs at 600ms.
    postDelayed(new AnimationCleanupRunner(validState, cleanupListener), getOpenAnimMillis(getContext()) + 200);
  }

  /**
   * Both notifiers skip the call when no listener is set.
   */
  private void endStateChange(boolean isMenuOpening) {
    if (listener != null) {
      listener.endStateChange(isMenuOpening);
    }
  }

  private void startStateChange(boolean isMenuOpening) {
    if (listener != null) {
      listener.startStateChange(isMenuOpening);
    }
  }

  private void setupShadowListeners() {
    // Scroll tracking is installed only when useShadow is set; otherwise the shadow keeps the
    // alpha of 0 given in onFinishInflate.
    if (useShadow) {
      // Twice the full threshold, so a list scrolled past its first row always gives a fully
      // opaque shadow.
      int maxScrollInterestedIn = (fullShadowScrollTriggerPx * 2);
      mRightList.setOnScrollListener(new ScrollListener(maxScrollInterestedIn) {
        @Override public void setScrollPosition(int position) {
          rightScrollPosition = position;
          updateShadow();
        }
      });
      mLeftList.setOnScrollListener(new ScrollListener(maxScrollInterestedIn) {
        @Override public void setScrollPosition(int position) {
          leftScrollPosition = position;
          updateShadow();
        }
      });
    }
  }

  private void updateShadow() {
    // Whichever list is scrolled further decides the shadow.
    int maxScrollPosition = leftScrollPosition > rightScrollPosition ? leftScrollPosition : rightScrollPosition;
    float alpha = 0f;
    // Alpha stays 0 up to the minimum, equals the position divided by the full threshold between
    // the two, and is 1 beyond; e.g. at 1px per dp, 9px gives 1 - 9/18 = 0.5 and 6px gives about
    // 0.33.
    if (maxScrollPosition > minShadowScrollTriggerPx) {
      if (maxScrollPosition > fullShadowScrollTriggerPx) {
        alpha = 1f;
      } else {
        alpha = 1f - ((float)(fullShadowScrollTriggerPx - maxScrollPosition) / fullShadowScrollTriggerPx);
      }
    }
    selectorShadow.setAlpha(alpha);
  }

  private static abstract class ScrollListener implements AbsListView.OnScrollListener {
    private final int scrollMaxValue;

    private ScrollListener(int scrollMaxValue) {
      this.scrollMaxValue = scrollMaxValue;
    }

    public abstract void setScrollPosition(int pos);

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {}

    /**
     * Reports how far the list has scrolled: while row 0 is the first visible item, the hidden
     * part of the first child, otherwise the fixed maximum; e.g. a first child whose top is at -12
     * reports 12.
     */
    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      int position;
      if (firstVisibleItem != 0) {
        position = scrollMaxValue;
      } else {
        View firstChild = view.getChildAt(0);
        // A list with no children counts as not scrolled.
        if (firstChild == null) {
          position = 0;
        } else {
          int top = firstChild.getTop();
          position = 0 - top;
        }
      }
      setScrollPosition(position);
    }
  }

  private void startListeningForOutsideTouchEvents() {
    // Registers this view with the dispatcher; a touch outside it starts an animated close, and
    // the callback returns false.
    outsideTouchEventDispatcher.registerListener(this, new OutsideTouchListener() {
      @Override public boolean onTouchOutsideOfView(MotionEvent me) {
        close(true);
        return false;
      }
    }, 20, 60);
  }

  private int computeDisplayHeight() {
    int leftHeight = Math.min(estimateHeightOfListInPx(mLeftList), maxHeightInPx);
    int rightHeight = Math.min(estimateHeightOfListInPx(mRightList), maxHeightInPx);
    return Math.max(leftHeight, rightHeight);
  }

  /**
   * Assumes every row has the first row's height: row 0 is built fresh from the adapter, measured
   * with no size limit and multiplied by the item count; a missing adapter or an empty one gives
   * 0.
   */
  private static int estimateHeightOfListInPx(AbsListView list) {
    if (list.getAdapter() == null || list.getAdapter().getCount() <= 0) return 0;
    View firstView = list.getAdapter().getView(0, null, list);
    firstView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int individualHeight = firstView.getMeasuredHeight();
    return individualHeight * list.getAdapter().getCount();
  }

  private void stopListeningForOutsideTouchEvents() {
    outsideTouchEventDispatcher.removeListeners(this);
  }

  /**
   * Both recorders set their own flag and then run the shared close check.
   */
  private AdapterView.OnItemClickListener recordLeftClicks(AdapterView.OnItemClickListener listener) {
    return new OnItemClickRecorder(listener) {
      @Override public void recordClick() {
        leftClicked = true;
        Selector.this.onItemClick();
      }
    };
  }

  private AdapterView.OnItemClickListener recordRightClicks(AdapterView.OnItemClickListener listener) {
    return new OnItemClickRecorder(listener) {
      @Override public void recordClick() {
        rightClicked = true;
        Selector.this.onItemClick();
      }
    };
  }

  /**
   * Packages up the checks for closing the selector and runs it.
   */
  private void onItemClick() {
    boolean close = false;
    // SINGLE closes on any left click. DOUBLE closes on a click in either list, or, with
    // requireTwoSelections, only once both lists have been clicked since show; e.g. a left click
    // followed by a right click closes on the right one.
    switch (mode) {
      case SINGLE:
        close = leftClicked;
        break;
      case DOUBLE:
        if (requireTwoSelections) {
          close = leftClicked && rightClicked;
        } else {
          close = leftClicked || rightClicked;
        }
        break;
    }

    if (close) {
      // The close waits the platform short animation time, and close itself returns early unless
      // the state is still OPEN.
      postDelayed(new Runnable() {
        @Override public void run() {
          Selector.this.close(true);
        }
      }, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
    }
  }

  private static abstract class OnItemClickRecorder implements AdapterView.OnItemClickListener {
    private final AdapterView.OnItemClickListener listener;

    private OnItemClickRecorder(AdapterView.OnItemClickListener listener) {
      this.listener = listener;
    }

    public abstract void recordClick();

    /**
     * The wrapped listener runs before the click is recorded, so its work finishes before any
     * close is scheduled.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      listener.onItemClick(parent, view, position, id);
      recordClick();
    }
  }

  private void resetClickState() {
    leftClicked = false;
    rightClicked = false;
  }

  /**
   * Drops any outside-touch registration when the view leaves the window, since an open selector
   * would otherwise stay registered.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopListeningForOutsideTouchEvents();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (isInEditMode()) return;
    // The views must be bound before the shadow alpha and the touch and scroll listeners below can
    // be set on them.
    ButterKnife.inject(this);
    selectorShadow.setAlpha(0f);
    mLeftList.setOnTouchListener(new ScrollWithinScrollTouchListener(getContext(), 15));
    mRightList.setOnTouchListener(new ScrollWithinScrollTouchListener(getContext(), 15));
    setupShadowListeners();
  }

  private static int getOpenAnimMillis(Context context) {
    return context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
  }

  @Override
  public boolean onBackPressed() {
    if (isOpen()) {
      close(true);
      return true;
    }
    return false;
  }
}
