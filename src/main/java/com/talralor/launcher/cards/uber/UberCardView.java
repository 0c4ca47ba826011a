/*
 * Shows the card: a two-list Selector for car type and destination, the estimate item, a launch
 * icon, a chevron, and loading and input-blocking overlays. The presenter drives it through
 * populateLists, populateCardBody and the loading and estimating methods. User actions go back to
 * the presenter through the click handlers, the selector's item listeners and
 * locationCategoryAdapter's listener. Opening the selector calls fetchCurrentItem, so an estimate
 * is requested as soon as the user expands it.
 */
package com.talralor.launcher.cards.uber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.delegates.LocationCategoryAdapter;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.TouchEatingView;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.schemas.cards.CategoryNameWithId;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.UberDestinationItem;

import java.util.List;

public class UberCardView extends CardWithContextualMenuView<UberCardPresenter> implements HandlesBack{
  @InjectView(R.id.selector) Selector mSelector;

  @InjectView(R.id.item_view) UberItemView itemView;
  @InjectView(R.id.launch_app_view) LaunchUberIconView launchAppView;
  @InjectView(R.id.chevronButton) ChevronButton chevronButton;
  @InjectView(R.id.input_blocking_container) TouchEatingView blockingView;
  @InjectView(R.id.loading_view) View loadingView;

  /**
   * Built in a field initializer, after the super constructor has run, so getContext() is
   * available. Picking a known location updates the category and fetches its item. Cancelling a
   * new location puts the right list back to position 0.
   */
  private final LocationCategoryAdapter locationCategoryAdapter =
          new LocationCategoryAdapter(getContext(),
                  R.layout.location_spinner, new LocationCategoryAdapter.LocationCategoryListener() {
            @Override
            public void onLocationSelected(int position) {
              UberCardPresenter presenter = getPresenter();
              if (presenter != null) {
                // The index change has to come first, because fetchCurrentItem reads categoryIdx
                // to choose what to draw and fetch.
                presenter.onCategoryChange(UberCardView.this, position);
                presenter.fetchCurrentItem();
              }
            }

            @Override
            public void onNewLocationSelected(String locationId, String name, int position) {
              if (getPresenter() != null) {
                getPresenter().onNewLocationSelected(UberCardView.this, name, locationId);
              }
            }

            @Override
            public void onNewLocationCanceled() {
              mSelector.setSelectedRight(0);
              locationCategoryAdapter.notifyDataSetChanged();
            }
          });

  public static View inflate(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return inflater.inflate(R.layout.knowledge_card_contents_uber, parent, false);
  }

  public UberCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void populateCardBody(String selectedDestination, String selectedCarType,
      Item optItem) {
    // A new body always ends the loading state started by populateLoadingView and removes the
    // input block.
    loadingView.setVisibility(View.GONE);
    blockingView.setVisibility(View.GONE);
    // The cast relies on callers passing the result of getSelectedCarTypeItem, which only returns
    // items of this type.
    UberDestinationItem proto =
            optItem != null && optItem.getSpecificItem() != null
                    ? (UberDestinationItem) optItem.getSpecificItem() : null;
    itemView.populateItem(selectedDestination, selectedCarType, proto);
    // The tag carries the item to onUberIconClicked. A null tag makes the presenter fall back to
    // its default deep link.
    launchAppView.setTag(optItem);
  }

  public void populateLoadingView() {
    // Shown while a new location is fetched. Both views stay visible until populateCardBody hides
    // them.
    blockingView.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.VISIBLE);
  }

  public void populateEstimatingView() {
    itemView.showEstimatingView();
  }

  public void hideEstimatingView() {
    itemView.hideEstimatingView();
  }

  @Override
  public void resetView() {
    mSelector.close(false);
  }

  @Override
  public boolean onBackPressed() {
    return mSelector.onBackPressed();
  }

  public void populateLists(List<CategoryNameWithId> locations,
                            List<String> categoryNames,
                            int categoryPosition,
                            int subcategoryPosition) {
    // The left list holds car-type names and the right one the location adapter.
    // setSelectedCategories takes positions in that order, subcategory first.
    ArrayAdapter<String> categoryAdapter =
            new ArrayAdapter<>(getContext(), R.layout.location_spinner,
                    categoryNames);
    locationCategoryAdapter.setLocations(locations);
    mSelector.setListAdapters(categoryAdapter, locationCategoryAdapter);
    setSelectedCategories(subcategoryPosition, categoryPosition);

    mSelector.setOnItemClickListeners(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        getPresenter().onSubcategoryChange(UberCardView.this, position);
        launchAppView.startFastPulse();
      }
    }, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A location tap goes through the adapter, whose listener routes it to either
        // onLocationSelected or onNewLocationSelected.
        locationCategoryAdapter.onItemClick(position);
        launchAppView.startFastPulse();
      }
    });
  }

  public void setSelectedCategories(int subcategoryPosition, int categoryPosition) {
    mSelector.setSelecteds(subcategoryPosition, categoryPosition);
  }

  @OnClick(R.id.launch_app_view) void onUberIconClicked(View v) {
    // The tag is whatever populateCardBody stored and may be null; onItemClick handles that case.
    getPresenter().onItemClick((Item) v.getTag(), v);
  }

  @OnClick(R.id.item_view) void onRideItemClick() {
    toggleSelector();
  }

  @OnClick(R.id.chevronButton) void onChevronClick() {
    toggleSelector();
  }

  /**
   * While the selector is animating, a tap only resets the chevron. Otherwise the tap opens the
   * selector with the presenter, or closes it; closing also slows the icon pulse and notifies the
   * presenter through onCollapsed.
   */
  private void toggleSelector() {
    if (mSelector.isTransitioning()) {
      chevronButton.displayDownChevron();
    } else if (!mSelector.isOpen()) {
      mSelector.open(getPresenter());
      chevronButton.displayUpChevron();
    } else {
      mSelector.close(true);
      launchAppView.startSlowPulse();
      getPresenter().onCollapsed();
      chevronButton.displayDownChevron();
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Injection is skipped in the layout editor.
    if (!isInEditMode()) {
      ButterKnife.inject(this);
    }
    mSelector.setSelectorListener(new Selector.SelectorListener() {
      @Override
      public void startStateChange(boolean opening) {
        // Only opening triggers a fetch, so the estimate loads while the lists animate open. The
        // chevron direction is set when the change ends.
        if (opening) {
          getPresenter().fetchCurrentItem();
        }
      }

      @Override
      public void endStateChange(boolean opened) {
        if (opened) {
          chevronButton.displayUpChevron();
        } else {
          chevronButton.displayDownChevron();
        }

      }
    });
  }
}
