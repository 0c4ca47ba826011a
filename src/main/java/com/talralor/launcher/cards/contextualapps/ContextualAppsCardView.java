/*
 * Card view that shows a grid of apps for the chosen context, with up to three text selectors that
 * switch the context through the presenter. Inflation binds the views with ButterKnife and
 * installs a five-column grid that does not scroll. A one-time measure callback spaces the columns
 * evenly. Attaching to a window installs the presenter's adapter and detaching removes it. The
 * list height switches between a one-row and a two-row dimension based on the item count, and is
 * recomputed on attach and in appsListUpdated.
 */
package com.talralor.launcher.cards.contextualapps;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.CardWithContextualMenuView;

import java.util.List;

/**
 * ContextualAppsCardView displays the apps for the selected context, with selectors for up to three contexts.
 */
public class ContextualAppsCardView extends CardWithContextualMenuView<ContextualAppsCardPresenter> {

    public static View inflate(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.card_contextual_apps, parent, false);
    }

    @InjectView(R.id.apps_list) protected RecyclerView appsList;
    @InjectViews({R.id.context_one, R.id.context_two, R.id.context_three}) protected List<TextView> contextViews;

    /**
     * Pixel heights for the list with one row and with two rows, chosen by updateAppsListHeight.
     */
    private final int oneRowHeight = getResources().getDimensionPixelSize(R.dimen.contextual_card_min_height);
    private final int twoRowHeight = getResources().getDimensionPixelSize(R.dimen.contextual_card_max_height);

    public ContextualAppsCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor, where onFinishInflate also skips injection, so appsList
        // would be null there.
        if (!isInEditMode()) {
            Views.waitForMeasure(this, new Views.OnMeasuredCallback() {
                @Override
                public void onMeasured(final View view, int width, int height) {
                    // Distribute the free space among items in a row. There are 5 columns; each item gets a margin
                    // on both sides and the list padding gets what is left, so the sides match the gaps in between.
                    width = width - getPaddingLeft() - getPaddingRight();
                    final int iconWidth = getResources().getDimensionPixelSize(R.dimen.contextual_apps_item_size);
                    final int numColumns = 5;
                    // Free space is split into 12 shares: 10 item margins (two per column) plus
                    // one share per side. For example, width 1003 and icon 150 give (1003 - 750) /
                    // 12 = 21.
                    final int singlePaddingBetween = (width - numColumns * iconWidth) / ((numColumns * 2) + 2);
                    appsList.addItemDecoration(new EvenlySpacedDecoration(singlePaddingBetween));

                    // Whatever the margins do not use becomes list padding, including the
                    // integer-division remainder. Continuing the example, 1003 - 750 - 210 = 43,
                    // so the left side gets 21 and the right side gets 22.
                    int sidePaddingTotal = width - numColumns * iconWidth - singlePaddingBetween * numColumns * 2;
                    final int leftSidePadding = sidePaddingTotal / 2;
                    final int rightSidePadding = sidePaddingTotal - leftSidePadding;
                    appsList.setPadding(leftSidePadding, appsList.getPaddingTop(),
                            rightSidePadding, appsList.getPaddingBottom());
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // The adapter is set here and cleared in onDetachedFromWindow, so the list drops it
            // while off screen.
            appsList.setAdapter(getPresenter().getContextualAppsAdapter());
            // Must follow setAdapter because the height depends on the adapter's item count.
            updateAppsListHeight();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        appsList.setAdapter(null);
        super.onDetachedFromWindow();
    }

    public void populateContextViews(final List<String> contexts, final int selectedContextId) {
        // This mutates the caller's list by removing entries past the third, since only three
        // selector views exist. An unmodifiable list would throw here.
        if (contexts.size() > 3) {
            contexts.subList(3, contexts.size()).clear();
        }
        // Hiding every selector first keeps selectors beyond the new count hidden when the number
        // of contexts shrinks.
        for (TextView contextView : contextViews) {
            contextView.setVisibility(GONE);
        }
        int titleTextAppearance = getTitleTextAppearance(contexts.size());
        for (int i = 0; i < contexts.size(); ++i) {
            TextView contextView = contextViews.get(i);
            contextView.setText(contexts.get(i));
            contextView.setVisibility(VISIBLE);
            contextView.setTextAppearance(getContext(), titleTextAppearance);
            // The selection is matched by index. A selectedContextId outside 0 to size - 1 leaves
            // no selector selected.
            if (i == selectedContextId) {
                contextView.setSelected(true);
            } else {
                contextView.setSelected(false);
            }
            contextView.setOnClickListener(buildOnClickListenerForContextSelector(i));
        }
    }

    /**
     * Counts 1 and 2 get their own styles. Any other count, including 0 and 3, uses the
     * three-context style.
     */
    int getTitleTextAppearance(int numberOfContexts) {
        int titleTextAppearance;
        switch (numberOfContexts) {
            case 1:
                titleTextAppearance = R.style.Title_ContextualApps_OneContext;
                break;
            case 2:
                titleTextAppearance = R.style.Title_ContextualApps_TwoContexts;
                break;
            default:
                titleTextAppearance = R.style.Title_ContextualApps_ThreeContexts;
                break;
        }
        return titleTextAppearance;
    }

    public void appsListUpdated() {
        updateAppsListHeight();
    }

    private View.OnClickListener buildOnClickListenerForContextSelector(final int selectedContextIndex) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The presenter is told first. The selection highlight is then updated locally,
                // without calling populateContextViews again.
                getPresenter().onContextSelected(selectedContextIndex);
                for (int i = 0; i < contextViews.size(); ++i) {
                    TextView contextView = contextViews.get(i);
                    if (i == selectedContextIndex) {
                        contextView.setSelected(true);
                    } else {
                        contextView.setSelected(false);
                    }
                }
            }
        };
    }

    private void updateAppsListHeight() {
        // With five columns, a sixth item needs a second row, so 6 items give twoRowHeight and 5
        // give oneRowHeight. With no adapter yet, the list gets one row.
        if (appsList.getAdapter() != null && appsList.getAdapter().getItemCount() > 5) {
            appsList.getLayoutParams().height = twoRowHeight;
        } else {
            appsList.getLayoutParams().height = oneRowHeight;
        }

        // Changing the layout params field alone does not trigger a new layout.
        appsList.requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Injection must come first, because appsList is null until it runs.
            ButterKnife.inject(this);
            appsList.setLayoutManager(new NoScrollGridLayoutManager(5));
            appsList.setItemAnimator(new ContextualAppsItemAnimator());
        }
    }

    /**
     * Shows or hides only the first two children, and expects at least two. The card view itself
     * keeps its own visibility.
     */
    public void setCardVisible() {
        getChildAt(0).setVisibility(View.VISIBLE);
        getChildAt(1).setVisibility(View.VISIBLE);
    }

    public void setCardInvisible() {
        getChildAt(0).setVisibility(View.GONE);
        getChildAt(1).setVisibility(View.GONE);
    }

    /**
     * Adds the same gap on the left and right of every item. Neighbours end up 2 * space apart,
     * and edge items get space plus the list padding.
     */
    private static final class EvenlySpacedDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public EvenlySpacedDecoration(final int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
                final RecyclerView.State state) {

            outRect.left = space;
            outRect.right = space;
        }
    }
}
