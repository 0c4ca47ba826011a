/*
 * The nearby-places card view. It shows a header with a category selector, a collapsible item
 * list, an error message and a touch-blocking overlay. The presenter drives it through
 * populateLists, populateFrame, populateItems and the loading callbacks. User input goes back
 * through the selector listeners, the location adapter and the click handlers. Views bound in
 * onFinishInflate must exist before any of these methods run.
 */
package com.talralor.launcher.cards.yelp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.cards.delegates.LocationCategoryAdapter;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.TouchEatingView;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.talralor.schemas.cards.Item;

import java.util.List;

public class YelpCardView extends CardWithContextualMenuView<YelpCardPresenter>
        implements LoadingProgressListener, HandlesBack {

    /**
     * Passing false for attachToRoot means the caller must add the returned view to parent itself.
     */
    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.view_card_yelp_container, parent, false);
    }

    @InjectView(R.id.card_yelp_items_list) protected CollapsibleItemList itemsView;
    @InjectView(R.id.flipper) protected Selector mSelector;
    @InjectView(R.id.card_title_layout) protected SelectorBar selectorBar;
    @InjectView(R.id.card_expand_chevron) protected View chevronButton;
    @InjectView(R.id.card_yelp_error_view) protected TextView errorView;
    @InjectView(R.id.block_touches) protected TouchEatingView blockingView;

    public YelpCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the inflated left, top and right padding but forces the bottom padding to 0.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    public void populateItems(List<Item> items) {
        // Every call clears the progress overlay and the touch blocker first, whether items
        // arrived or not.
        hideLoadingView();
        blockingView.setVisibility(View.GONE);
        // A null or empty list shows the error text and hides the chevron. A non-empty list gets a
        // new adapter, and its chevron is shown.
        if (items != null && !items.isEmpty()) {
            itemsView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            itemsView.showItems();
            itemsView.setAdapter(new ItemAdapter(items));
            chevronButton.setVisibility(View.VISIBLE);
        } else {
            itemsView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            chevronButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingComplete() {
        selectorBar.completeProgress();
    }

    @Override
    public void onLoadingStart(long startedTimeMillis, long durationMillis) {
        // Covers the list, starts the header progress from the given start time and duration, and
        // blocks touches. It also closes the selector with animation so that no other choice can
        // be made during the fetch.
        itemsView.showItemsOverlay();
        selectorBar.startProgress(startedTimeMillis, durationMillis);
        blockingView.setVisibility(View.VISIBLE);
        mSelector.close(true);
    }

    @Override
    public void onLoadingFailed() {

    }

    public void populateFrame(String primarycategory, String secondarycategory) {
        populateHeader(primarycategory, secondarycategory);
        // The footer is shown only while the list is expanded, the same rule the list's state
        // listener follows.
        if (itemsView.isExpanded()) {
            itemsView.showFooter();
        } else {
            itemsView.hideFooter();
        }
    }

    @Override
    public void resetView() {
        // Closes the selector without animation, collapses the list and shows the chevron again.
        mSelector.close(false);
        itemsView.setExpanded(false);
        chevronButton.setVisibility(View.VISIBLE);
    }

    private void populateHeader(String primarycat, String secondarycat) {
        // Both titles are lower-cased before StringUtil.capitalize. Both arguments must be
        // non-null, or toLowerCase throws.
        selectorBar.setTitle(StringUtil.capitalize(primarycat.toLowerCase()),
                StringUtil.capitalize(secondarycat.toLowerCase()));
    }

    public void populateLists(List<String> categoryNames, List<CategoryNameWithId> locations,
                              int category_selected, int subcategory_selected) {
        // A new adapter is built for the category names on every call, while the location adapter
        // field is reused and only given new locations.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(),
                R.layout.flipr_categories_text,
                categoryNames);
        locationCategoryAdapter.setLocations(locations);
        mSelector.setListAdapters(categoryAdapter, locationCategoryAdapter);
        setSelectedCatgories(category_selected, subcategory_selected);
        mSelector.setOnItemClickListeners(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the list position is passed on, and the presenter maps it back to a
                // category.
                getPresenter().onCategoryChange(YelpCardView.this, position);
            }
        }, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Location clicks go through the adapter, whose listener below decides between
                // choosing an existing location and entering a new one.
                locationCategoryAdapter.onItemClick(position);
            }
        });
    }

    public void setSelectedCatgories(int category_selected, int subcategory_selected) {
        mSelector.setSelecteds(category_selected, subcategory_selected);
    }

    @OnClick(R.id.card_title_layout)
    void onTitleContainerClick() {
        toggleSelector();
    }

    private void toggleSelector() {
        // Clicks during an open or close animation are ignored. Opening hands the presenter to the
        // selector, and closing also tells the presenter through onCollapsed.
        if (!mSelector.isTransitioning()) {
            if (!mSelector.isOpen()) {
                mSelector.open(getPresenter());
            } else {
                mSelector.close(true);
                getPresenter().onCollapsed();
            }
        }
    }

    private void hideLoadingView() {
        itemsView.hideItemsOverlay();
        selectorBar.hideProgress();
    }

    private void toggleSelectorIcon(boolean isDown) {
        // true selects the up icon and false the down icon. It is called with the selector's new
        // open state.
        if (isDown) {
            selectorBar.useUpIcon();
        } else {
            selectorBar.useDownIcon();
        }
    }

    @OnClick(R.id.card_yelp_footer)
    void onFooterClick(View view) {
        getPresenter().onMoreClick(view);
    }

    @OnClick(R.id.card_expand_chevron)
    void onChevronClick() {
        itemsView.setExpanded(true);
        // INVISIBLE rather than GONE, so the chevron keeps its layout space after the list
        // expands.
        chevronButton.setVisibility(View.INVISIBLE);
    }

    /**
     * This field initializer runs after the superclass constructor returns, so getContext() is
     * already available. Each callback checks for a presenter, because one may not be attached
     * yet.
     */
    private final LocationCategoryAdapter locationCategoryAdapter
            = new LocationCategoryAdapter(getContext(),
            R.layout.flipr_categories_text,
            new LocationCategoryAdapter.LocationCategoryListener() {
                @Override
                public void onLocationSelected(int position) {
                    if (getPresenter() != null) {
                        getPresenter().onSubcategoryChange(YelpCardView.this, position);
                    }
                }

                @Override
                public void onNewLocationSelected(String hint, String s, int position) {
                    // The right-hand list is moved to the new entry's position before the
                    // presenter starts fetching it.
                    mSelector.setSelectedRight(position);
                    if (getPresenter() != null) {
                        getPresenter().onNewLocationSelected(YelpCardView.this, s);
                    }
                }

                @Override
                public void onNewLocationCanceled() {
                    // Cancelling resets the right-hand selection to index 0 and refreshes the
                    // adapter.
                    mSelector.setSelectedRight(0);
                    locationCategoryAdapter.notifyDataSetChanged();
                }
            });

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            ButterKnife.inject(this);
            // The listeners are attached only after binding, since they use mSelector and
            // itemsView. The layout editor skips both.
            mSelector.setSelectorListener(new Selector.SelectorListener() {
                @Override
                public void startStateChange(boolean open) {
                    toggleSelectorIcon(open);
                    YelpCardPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.onSelectorStateChange(open);
                    }
                }
            });
            itemsView.setListener(new CollapsibleItemList.CollapsibleItemListListener() {
                @Override
                public void onItemListStateChange(CollapsibleItemList collapsableItemList,
                                                  boolean isExpanded) {
                    // Footer visibility follows the expanded state, then the presenter is told of
                    // the change.
                    if (isExpanded) {
                        collapsableItemList.showFooter();
                    } else {
                        collapsableItemList.hideFooter();
                    }
                    getPresenter().onExpandChange(isExpanded);
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the selector's own result, so back counts as handled only when the selector
        // consumed it.
        return mSelector.onBackPressed();
    }

    private class ItemAdapter extends BindableListAdapter<Item> {

        public ItemAdapter(List<Item> elements) {
            super(elements);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return YelpItemView.inflate(inflater, container);
        }

        @Override
        public void bindView(final Item item, final int position, View genView) {
            // Views of any other type are left unbound. The click listener keeps this row's item
            // and position.
            if (genView instanceof YelpItemView) {
                final YelpItemView view = (YelpItemView) genView;
                view.populateView(item, getPresenter(), position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().onItemClick(item, position, view);
                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            // Uses the hash code of the item's nested id, so two different ids can produce the
            // same item id.
            return ((Item)getItem(position)).getId().getId().hashCode();
        }
    }

}
