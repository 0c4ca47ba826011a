/*
 * Stacked concert card: when collapsed, the list is one row tall and up to two background item
 * views peek out below it through their top margins. When expanded, the list grows to hold every
 * item and those views slide back to margin zero. populateConcert loads the adapter, collapses
 * with animation and fills the background views with items 1 and 2. The expand button and taps on
 * a background view both reach onExpandClick, and expansion runs open only through the callback
 * given to the presenter's expandCard. Each transition collects animators and plays them one after
 * another in an AnimatorSet.
 */
package com.talralor.launcher.cards.concerts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.ItemListView;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.schemas.cards.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class ConcertCardView extends CardWithContextualMenuView<ConcertCardPresenter> {
    // Views
    @InjectView(R.id.events_list) ItemListView itemsListView;
    /**
     * Toggles expansion; it is hidden while expanded or when fewer than two items exist.
     */
    @InjectView(R.id.expand_button) ChevronButton chevronButton;
    @InjectView(R.id.background_item1) ConcertItemView backgroundItem1View;
    @InjectView(R.id.background_item2) ConcertItemView backgroundItem2View;

    // Adapters
    private ItemAdapter adapter;
    /**
     * Fixed order, backgroundItem1View then backgroundItem2View; the index p of a view sets its
     * peek depth, and the view is shown only when there are more than p + 1 items.
     */
    private List<ConcertItemView> orderedItemViews;

    // Child item states
    private final int peekHeightPx;
    /**
     * Added to every peek offset; with both values at 4dp, the first view sits at 8dp and the
     * second at 12dp.
     */
    private final int marginTopPx;
    /**
     * adjustListHeight sizes the list to a row count times this value.
     */
    private final int itemHeightPx;
    /**
     * Half the platform short animation time, used for each background view shift.
     */
    private final int peekAnimDuration;
    /**
     * Platform medium animation time, used for the list height change and passed to expandCard.
     */
    private final int expandAnimDuration;

    // Internal state
    boolean expanded;

    public ConcertCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.expanded = false;
        this.itemHeightPx = (int) getResources().getDimension(2131493062);

        this.peekHeightPx = UnitUtils.convertDpToPx(4);
        this.marginTopPx = UnitUtils.convertDpToPx(4);
        this.peekAnimDuration = getResources().getInteger(android.R.integer.config_shortAnimTime)/2;
        this.expandAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // Starts empty so onFinishInflate can attach it before any data arrives.
        this.adapter = new ItemAdapter(Collections.<Item>emptyList());
    }


    public static ConcertCardView inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the caller adds the returned view to its parent.
        return (ConcertCardView) inflater.inflate(2130968609, parent, false);
    }

    @Override
    public void resetView() {
        // Jumps to the collapsed state without animation; close(false) applies the sizes at once
        // and sets expanded to false through its listener.
        close(false);
        setExpanded(false);
    }


    @OnClick(R.id.expand_button)
    public void onExpandClick() {
        if (expanded) {
            // Collapsing clears the flag first, which shows the chevron again when two or more
            // items exist, then animates the close.
            setExpanded(false);
            close(true);
        } else {
            setExpanded(true);
            // The flag is set before the deferred open, so the chevron hides at once and a second
            // tap collapses the card.
            scrollThenOpen();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection must come before setAdapter, because itemsListView is null until then.
        ButterKnife.inject(this);
        itemsListView.setAdapter(adapter);
        orderedItemViews = Arrays.asList(backgroundItem1View, backgroundItem2View);
    }

    /*
     * Expansion actions
     **/

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Example: one item gives a count of 1, so the chevron is hidden even when collapsed, as
        // there is nothing to expand into.
        int count = adapter != null ? adapter.getCount() : 0;
        if (expanded || count < 2) {
            chevronButton.setVisibility(View.GONE);
        } else {
            chevronButton.setVisibility(View.VISIBLE);
        }
    }

    public void populateConcert(List<Item> items) {
        adapter.setElements(items);
        // Runs after setElements so that close sizes the list and places the background views for
        // the new item count.
        close(true);
        updateBackgroundCards(items);
    }

    private void scrollThenOpen() {
        // open runs only when the presenter invokes this callback, and it always animates.
        getPresenter().expandCard(new Runnable() {
            @Override
            public void run() {
                ConcertCardView.this.open(true);
            }
        }, expandAnimDuration);
    }

    private void open(boolean animated) {
        List<Animator> animators = new ArrayList<>(3);

        // hides background items
        List<Animator> bgAnimators = hideBackgroundCards(animated);
        if (bgAnimators != null && !bgAnimators.isEmpty()) {
            animators.addAll(bgAnimators);
        }

        // expand items list to all items
        Animator listAnimator = adjustListHeight(adapter.getCount(), animated);
        if (listAnimator != null) {
            animators.add(listAnimator);
        }

        // Null or empty results mean that part is already in its target state, so an already open
        // card starts no set.
        if (!animators.isEmpty()) {
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animators);
            set.start();
        }
    }

    private void close(boolean animated) {
        // Clears expanded only when the collapse ends, or at once in the immediate path.
        SimpleAnimatorListener listener = new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ConcertCardView.this.setExpanded(false);
            }
        };
        List<Animator> animators = new ArrayList<>(3);

        // The list shrinks to one row first, then the background views slide down under it.
        Animator listAnimator = adjustListHeight(1, animated);
        if (listAnimator != null) {
            animators.add(listAnimator);
        }

        List<Animator> bgAnimators = showBackgroundCards(animated);
        if (bgAnimators != null && !bgAnimators.isEmpty()) {
            animators.addAll(bgAnimators);
        }

        // In the immediate path the helpers have already applied every change and returned no
        // animators, so the listener is called directly with a null animation.
        if (animated) {
            if (!animators.isEmpty()) {
                AnimatorSet set = new AnimatorSet();
                set.addListener(listener);
                set.playSequentially(animators);
                set.start();
            }
        } else {
            listener.onAnimationEnd(null);
        }
    }

    /*
     *  Shift events list animation (in, or out)
     */
    private Animator adjustListHeight(int displayCount, boolean animated) {
        ValueAnimator animator = null;
        // Reads the height from the layout params; returns null when no change is needed or when
        // the change was applied immediately. Example: 3 rows at 200px target 600px.
        int currentHeight = itemsListView.getLayoutParams().height;
        int newHeight = displayCount * itemHeightPx;
        if (newHeight != currentHeight) {
            if (animated) {
                animator = buildHeightAnimator(currentHeight, newHeight, new AccelerateInterpolator());
            } else {
                itemsListView.getLayoutParams().height = newHeight;
                itemsListView.requestLayout();
            }
        }
        return animator;
    }


    private void updateBackgroundCards(List<Item> items) {
        // Item 0 is the visible list row when collapsed, so the background views take items 1 and
        // 2. With two items, backgroundItem2View keeps whatever it showed before but stays at
        // margin zero.
        if (items.size() > 2) {
            backgroundItem2View.populateAsBackgroundCard(items.get(2), this);
        }
        if (items.size() > 1) {
            backgroundItem1View.populateAsBackgroundCard(items.get(1), this);
        }
    }

    private List<Animator> showBackgroundCards(boolean animated) {
        List<Animator> animators = new ArrayList<>(2);
        int position = 0;
        for (ConcertItemView item : orderedItemViews) {
            // Example with 2 items: position 0 gives 2 > 1, so backgroundItem1View moves down;
            // position 1 gives 2 > 2, which is false, so backgroundItem2View moves up.
            if (adapter.getCount() > position + 1) {
                Animator animator = moveBackgroundItemDown(item, position, animated);
                if (animator != null) {
                    animators.add(animator);
                }
            } else {
                Animator animator = moveBackgroundItemUp(item, animated);
                if (animator != null) {
                    animators.add(animator);
                }
            }
            position++;
        }
        return animators;
    }

    private List<Animator> hideBackgroundCards(boolean animated)  {
        // animate in reverse order: backgroundItem2View before backgroundItem1View
        List<Animator> animators = new ArrayList<>(2);
        // Starting the iterator at size walks the list backwards, so the deeper view moves first.
        for (ListIterator<ConcertItemView> iterator = orderedItemViews.listIterator(orderedItemViews.size()); iterator.hasPrevious(); ) {
            Animator animator = moveBackgroundItemUp(iterator.previous(), animated);
            if (animator != null) {
                animators.add(animator);
            }
        }
        return animators;
    }

    private Animator moveBackgroundItemDown(final ConcertItemView view, int position, boolean animated) {
        Animator animator = null;
        // Skipped when the view is already offset; the target margin is peekHeightPx × (position +
        // 1) + marginTopPx.
        if (!isBackgroundCardShowing(view)) {
            int peekMultiple = position + 1;
            int currentMargin = backgroundCardTopMargin(view);
            int finalMargin = (peekHeightPx * peekMultiple) + marginTopPx;
            if (animated) {
                animator = shiftAnimated(view, currentMargin, finalMargin);
            } else {
                shiftImmediately(view, finalMargin);
            }
        }
        return animator;
    }

    private Animator moveBackgroundItemUp(final ConcertItemView view, boolean animated) {
        Animator animator = null;
        // Only a shown view moves; margin zero is the hidden position.
        if (isBackgroundCardShowing(view)) {
            int currentMargin = backgroundCardTopMargin(view);
            int finalMargin = 0;
            if (animated) {
                animator = shiftAnimated(view, currentMargin, finalMargin);
            } else {
                shiftImmediately(view, finalMargin);
            }
        }
        return animator;
    }

    private void shiftImmediately(final View view, int newMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = newMargin;
        view.requestLayout();
    }

    private Animator shiftAnimated(final View view, int startMargin, int endMargin) {
        // Animates topMargin frame by frame over peekAnimDuration; the caller starts it through an
        // AnimatorSet.
        ValueAnimator animator = ValueAnimator.ofInt(startMargin, endMargin);
        animator.setDuration(peekAnimDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        return animator;
    }

    private boolean isBackgroundCardShowing(ConcertItemView backgroundItemView) {
        // Note: the member attribute 'topMargin' in this LayoutParams class,
        // (FrameLayout.LayoutParams), is set by providing a value for layout_marginTop in XML
        int currentMargin = backgroundCardTopMargin(backgroundItemView);
        // Margin zero is the only hidden state; any other value, including an intermediate
        // animated one, counts as showing.
        return currentMargin != 0;
    }

    private int backgroundCardTopMargin(ConcertItemView backgroundItemView) {
        return ((FrameLayout.LayoutParams) backgroundItemView.getLayoutParams()).topMargin;
    }

    /*
     * Animation helpers
     **/
    private ValueAnimator buildHeightAnimator(int startHeight, int endHeight, Interpolator interpolator) {
        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        heightAnimator.setInterpolator(interpolator);
        // Accelerates over expandAnimDuration, writing each animated value into the list's layout
        // height.
        heightAnimator.setDuration(expandAnimDuration);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                itemsListView.getLayoutParams().height = (Integer)anim.getAnimatedValue();
                itemsListView.requestLayout();
            }
        });
        return heightAnimator;
    }

    /*
     * Adapters
     **/


    private class ItemAdapter extends BindableListAdapter<Item> {

        public ItemAdapter(List<Item> elements) {
            super(elements);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return ConcertItemView.inflate(inflater, container);
        }

        @Override
        public void bindView(Item item, int position, View genView) {
            ConcertItemView view = (ConcertItemView)genView;
            // Each row click goes to the presenter's onConcertClicked for that item.
            view.populate(item, getPresenter());
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the hash code of the item's nested id value.
            return ((Item) getItem(position)).getId().getId().hashCode();
        }
    }
}
