/*
 * A FrameLayout that shows a list limited to a set number of items until the user expands it, then
 * shows every item of the full adapter. The constructor inflates the layout and reads styled
 * attributes into fields, and onFinishInflate then binds the child views, rearranges the optional
 * ones and draws the initial chrome. Expanding and collapsing toggle isExpanded, swap adapters
 * when a separate collapsed adapter is set, switch between the empty view and the list, change the
 * list's max count and notify the listener. updateExpandChrome runs after each state or data
 * change to sync the chevron, jewel count, bottom spacing and stacked edge cards.
 */
package com.talralor.launcher.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.stream.CardJewelCount;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.button.ChevronButton;

public class CollapsibleItemList extends FrameLayout {
    public interface CollapsibleItemListListener {
        /**
         * Called when expanded or collapsed
         *
         * @param isExpanded true if expanded, false if collapsed
         */
        void onItemListStateChange(CollapsibleItemList itemList, boolean isExpanded);
    }

    /**
     * Number of items shown while collapsed; the default of 3 is replaced by the styled attribute
     * at construction.
     */
    private int collapsedCount = 3;
    private boolean isExpanded = false;
    private boolean showCollapseButton = true;
    private boolean showCount = true;
    private boolean showStack = false;
    private boolean showCardShadow = true;
    /**
     * Selects the expand control: 0 uses the count view, 1 uses the chevron and enlarges the
     * bottom spacer, and any other value hides both.
     */
    private int expandStyle = 1;
    private int background = 0;
    /**
     * Bottom spacer heights in pixels. The jewel value is applied at inflate time, and the chevron
     * value takes over once updateExpandChrome runs with expandStyle 1.
     */
    private int cardJewelBottomSpacePx, cardChevronBottomSpacePx;

    /**
     * fullAdapter holds all items and is what the list shows when expanded;
     * collapsedOverrideAdapter, when non-null, replaces it in the collapsed state.
     */
    private Adapter fullAdapter = null;
    private Adapter collapsedOverrideAdapter = null;


    private CollapsibleItemListListener listener = null;

    @InjectView(R.id.item_list)
    protected ItemListView itemList;

    @InjectView(R.id.item_list_wrapper)
    protected ViewGroup itemListWrapper;

    @InjectView(R.id.item_list_body)
    protected LinearLayout itemListBody;

    @InjectView(R.id.empty_list_view)
    @Optional
    protected View emptyListView;

    @InjectView(R.id.footer_view)
    @Optional
    protected View footerView;

    @Optional
    @InjectView(R.id.list_overlay_view)
    protected View listOverlayView; // overlay on top of the item list

    @InjectView(R.id.chevron_wrapper)
    protected View chevronWrapper;

    @InjectView(R.id.more_chevron)
    protected ChevronButton chevronButton;

    @InjectView(R.id.count)
    protected CardJewelCount countView;

    @InjectView(R.id.card_edge_wrapper)
    protected ViewGroup edgeWrapper;

    @InjectView(R.id.card_stack_edge_card1)
    protected View edgeCard1View;
    @InjectView(R.id.card_stack_edge_card1_shadow)
    protected View edgeCard1ShadowView;
    @InjectView(R.id.card_stack_edge_card2)
    protected View edgeCard2View;
    @InjectView(R.id.card_stack_edge_card2_shadow)
    protected View edgeCard2ShadowView;

    @InjectView(R.id.card_shadow_view)
    protected View cardShadowView;

    @InjectView(R.id.card_bottom_space)
    protected View bottomSpacer;

    public CollapsibleItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.cardstream_list, this);
        // Attributes are read by index into the styleable array, and each getter falls back to its
        // second argument when the attribute is absent. The array must be recycled after the last
        // read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CollapsibleItemList, 0, 0);

        Resources res = context.getResources();
        // The two spacing defaults come from dimension resources, so an unset attribute still
        // yields a density-scaled pixel size.
        cardJewelBottomSpacePx = typedArray.getDimensionPixelSize(0, res.getDimensionPixelSize(R.dimen.card_jewel_bottom_space));
        cardChevronBottomSpacePx = typedArray.getDimensionPixelSize(1, res.getDimensionPixelSize(R.dimen.card_chevron_bottom_space));
        collapsedCount = typedArray.getInteger(2, 3);
        showCount = typedArray.getBoolean(4, true);
        showCollapseButton = typedArray.getBoolean(3, true);
        showStack = typedArray.getBoolean(5, false);
        expandStyle = typedArray.getInt(7, 1);
        showCardShadow = typedArray.getBoolean(6, true);
        typedArray.recycle();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, injection and list setup are skipped, so the preview shows the raw
        // inflated layout.
        if (isInEditMode()) {
            return;
        }

        // Fields are null until this call and every statement below depends on it. The attribute
        // fields were already set by the constructor.
        ButterKnife.inject(this);
        itemList.setMaxCount(collapsedCount);
        setBottomSpacerHeight(cardJewelBottomSpacePx);
        // The optional empty and overlay views are moved to the end of the wrapper, so they are
        // drawn after the list, and the footer goes to index 1 of the body. Any optional view
        // missing from the layout is skipped.
        moveViewToEnd(emptyListView, itemListWrapper);
        moveViewToEnd(listOverlayView, itemListWrapper);
        moveViewToIndex(footerView, itemListBody, 1);

        if (!showCardShadow) {
            cardShadowView.setVisibility(GONE);
        }

        if (background == 1) {
            itemList.setBackground(null);
        }

        // Sets the chevron, count and spacer to match the initial collapsed state.
        updateExpandChrome();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Returns every item of fullAdapter when expanded. Otherwise it returns the smaller of that
     * count and collapsedCount: 2 items with collapsedCount 3 gives 2, and 7 items gives 3. It
     * counts fullAdapter even when a collapsed override adapter is on screen.
     */
    public int getNumVisibleItems() {
        if (isExpanded) {
            return fullAdapter.getCount();
        }

        return fullAdapter.getCount() < collapsedCount ? fullAdapter.getCount() : collapsedCount;
    }

    public void setExpanded(boolean isExpanded) {
        if (isExpanded) {
            expand();
        } else {
            collapse();
        }
    }

    public void setListener(CollapsibleItemListListener l) {
        listener = l;
    }

    /**
     * While collapsed, the new limit applies immediately; while expanded, it is stored and applied
     * by the next collapse.
     */
    public void setCollapsedCount(int newCollapsedCount) {
         collapsedCount = newCollapsedCount;
        if (!isExpanded) {
            itemList.setMaxCount(collapsedCount);
        }
        updateExpandChrome();
    }


    public Adapter getFullAdapter() {
        return fullAdapter;
    }

    /**
     * The list switches to the new adapter only when that adapter is the one on screen, meaning
     * expanded, or collapsed with no override. Otherwise it is just stored for the next expand,
     * but the chrome still updates because counts come from fullAdapter.
     */
    public void setAdapter(Adapter adapter) {
        fullAdapter = adapter;
        if (collapsedOverrideAdapter == null || isExpanded) {
            itemList.setAdapter(adapter);

            if (adapter != null && adapter.getCount() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }

        updateExpandChrome();
    }

    /**
     * Touches the list only while collapsed, and a null argument falls back to fullAdapter. While
     * expanded, the override is stored and used at the next collapse.
     */
    public void setCollapsedViewAdapter(Adapter adapter) {
        collapsedOverrideAdapter = adapter;
        if (!isExpanded) {
            Adapter shown = adapter != null ? adapter : fullAdapter;
            itemList.setAdapter(shown);

            if (shown != null && shown.getCount() > 0) {
                hideEmptyView();;
            } else {
                showEmptyView();
            }
            updateExpandChrome();
        }
    }


    public void hideItems() {
        hideView(itemList);
    }
    public void showItems() {
        showView(itemList);
    }
    public void hideItemsOverlay() {
        hideView(listOverlayView);
    }
    public void showItemsOverlay() {
        showView(listOverlayView);
    }
    public void hideFooter() {
        hideView(footerView);
    }
    public void showFooter() {
        showView(footerView);
    }

    /**
     * Both empty-view helpers do nothing when the layout has no empty view, leaving the list's
     * visibility unchanged.
     */
    private void hideEmptyView() {
        if (emptyListView != null) {
            showView(itemList);
            hideView(emptyListView);
        }
    }

    private void showEmptyView() {
        if (emptyListView != null) {
            hideView(itemList);
            showView(emptyListView);
        }
    }

    @OnClick(R.id.chevron_wrapper)
    protected void onChevronClick() {
        onExpandClick();
    }
    @OnClick(R.id.count)
    protected void onCountClick() {
        onExpandClick();
    }

    /**
     * Shared by the chevron and count click targets, so either one toggles the state.
     */
    private void onExpandClick() {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * The guard makes repeated calls no-ops, so the listener fires only on a real state change.
     * Setting the max count to Integer.MAX_VALUE lifts the limit so every item shows.
     */
    protected void expand() {
        if (!isExpanded) {
            isExpanded = true;
            if (itemList.getAdapter() != fullAdapter) {
                itemList.setAdapter(fullAdapter);
            }
            if (fullAdapter != null && fullAdapter.getCount() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
            itemList.setMaxCount(Integer.MAX_VALUE); // show all

            if (listener != null) {
                listener.onItemListStateChange(this, isExpanded);
            }
            updateExpandChrome();
        }
    }

    protected void collapse() {
        if (isExpanded) {
            isExpanded = false;
            // Without an override, the adapter is left alone because expand already put
            // fullAdapter on the list. The emptiness check still uses whichever adapter is shown.
            if (collapsedOverrideAdapter != null) {
                itemList.setAdapter(collapsedOverrideAdapter);
            }
            Adapter shown = collapsedOverrideAdapter != null ? collapsedOverrideAdapter : fullAdapter;
            if (shown != null && shown.getCount() > 0) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
            itemList.setMaxCount(collapsedCount);

            if (listener != null) {
                listener.onItemListStateChange(this, isExpanded);
            }
            updateExpandChrome();
        }
    }


    private void updateExpandChrome() {
        // visibility of chevron button / count view to expand/collapse 
        if (isExpandButtonVisible()) {
            showExpandButton();
        } else {
            hideExpandButton();
        }


        // update data for the count view

        // start by setting the # of jewels to be displayed
        int numJewelsBeforeCollapse = fullAdapter == null ? 0 : fullAdapter.getCount();
        countView.setCount(numJewelsBeforeCollapse);


        if (isExpanded) {
            // icon/text for the count view
            countView.showCollapseIcon();

            // button display for the chevron when expanded
            chevronButton.displayUpChevron();

            // Expanded means nothing is hidden, so both edge cards are removed.
            updateEdgeCards(0); // no hidden items
        } else {
            // button display for the chevron when collapsed
            chevronButton.displayDownChevron();

            // # of jewels
            if (showCount) {
                countView.showCount();
            } else {
                countView.showExpandIcon();
            }


            // for the overlay -- how many cards are hidden (for stacks -- only appropriate for non-expanded)
            if (fullAdapter != null) {
                // Edge cards reflect the items beyond the collapsed limit, clamped at 0. For
                // example, 5 items with collapsedCount 3 leaves 2 hidden, which shows both edge
                // cards. With no fullAdapter, the edge cards keep their previous visibility.
                int numHiddenItems = fullAdapter.getCount() - collapsedCount;
                if (numHiddenItems < 0) {
                    numHiddenItems = 0;
                }
                updateEdgeCards(numHiddenItems);
            }
        }
        
    }

    /**
     * When expanded, the control shows only if showCollapseButton is set. When collapsed, it shows
     * only if fullAdapter has strictly more items than collapsedCount, so 3 items with a limit of
     * 3 hides it.
     */
    private boolean isExpandButtonVisible() {
        if (isExpanded) {
            return  showCollapseButton;
        } else {
            return  fullAdapter != null && fullAdapter.getCount() > collapsedCount;
        }
    }

    /**
     * Without showStack, both edge cards stay hidden whatever the count. Otherwise 1 hidden item
     * shows the first edge card, and 2 or more show both.
     */
    private void updateEdgeCards(int numHiddenItems) {
        if (!showStack) {
            setEdgeCard1Visibility(View.GONE);
            setEdgeCard2Visibility(View.GONE);
        } else {
            switch (numHiddenItems) {
                case 0:
                    setEdgeCard1Visibility(View.GONE);
                    setEdgeCard2Visibility(View.GONE);
                    break;
                case 1:
                    setEdgeCard1Visibility(View.VISIBLE);
                    setEdgeCard2Visibility(View.GONE);
                    break;
                default:
                    setEdgeCard1Visibility(View.VISIBLE);
                    setEdgeCard2Visibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Each edge card and its shadow are toggled together so they never disagree.
     */
    private void setEdgeCard1Visibility(int visibility) {
        edgeCard1ShadowView.setVisibility(visibility);
        edgeCard1View.setVisibility(visibility);
    }
    private void setEdgeCard2Visibility(int visibility) {
        edgeCard2ShadowView.setVisibility(visibility);
        edgeCard2View.setVisibility(visibility);
    }

    private void hideView(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
    private void showView(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The index is the container's child count, taken before the view is detached from its parent.
     */
    private void moveViewToEnd(View view, ViewGroup container) {
        moveViewToIndex(view, container, container.getChildCount());
    }

    /**
     * A view is moved only when its current parent is a ViewManager; a view with no parent stays
     * unattached.
     */
    private void moveViewToIndex(View view, ViewGroup container, int index) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if(parent instanceof ViewManager) {
                ((ViewManager)parent).removeView(view);
                container.addView(view, index);
            }
        }
    }

    private void showExpandButton() {
        if (expandStyle == 0) {
            countView.setVisibility(VISIBLE);
        } else if (expandStyle == 1) {
            // While the chevron shows, 5 dp converted to pixels is added on top of the chevron
            // spacing; hiding it restores the plain chevron spacing.
            chevronWrapper.setVisibility(VISIBLE);
            // increase bottom spacing to accommodate chevron height
            setBottomSpacerHeight(cardChevronBottomSpacePx + UnitUtils.convertDpToPx(5.0F));
        } else {
            countView.setVisibility(GONE);
            chevronWrapper.setVisibility(GONE);
        }
    }

    private void hideExpandButton() {
        if (expandStyle == 0) {
            countView.setVisibility(GONE);
        } else if (expandStyle == 1) {
            chevronWrapper.setVisibility(GONE);
            // adjust bottom spacing
            setBottomSpacerHeight(cardChevronBottomSpacePx);
        } else {
            countView.setVisibility(GONE);
            chevronWrapper.setVisibility(GONE);
        }
    }

    /**
     * Reuses the spacer's existing layout params, and setLayoutParams is what makes the changed
     * height trigger a new layout.
     */
    private void setBottomSpacerHeight(int newHeightInPx) {
        ViewGroup.LayoutParams lp = bottomSpacer.getLayoutParams();
        lp.height = newHeightInPx;
        bottomSpacer.setLayoutParams(lp);
    }

    /**
     * Replaces the item list's layout transition, which animates the list's own child changes.
     */
    public void setItemListTransition(LayoutTransition transition) {
        itemList.setLayoutTransition(transition);
    }
}
