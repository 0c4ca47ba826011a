/*
 * Cricinfo news card: a header with the category name, a dropdown selector of categories, a
 * collapsible list of news rows, a timed progress bar and an error overlay. The presenter pushes
 * data in through populateFrame, populateLists, populateNewsItems and the loading callbacks.
 * Selector picks, chevron, footer, error and row taps flow back to the presenter. The widget
 * fields are bound in onFinishInflate, so they stay null before inflation finishes and in edit
 * mode.
 */
package com.talralor.launcher.cards.cricinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.delegates.LoadingProgressListener;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.TimedProgressBar;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.schemas.cards.Item;

import java.util.List;

public class CricinfoCardView extends CardWithContextualMenuView<CricinfoCardPresenter> implements LoadingProgressListener, HandlesBack {

    @InjectView(R.id.startColumn)
    protected TextView titlePrimaryTextView;

    @InjectView(R.id.feed)
    protected CollapsibleItemList itemsView;

    @InjectView(R.id.dropdown_selector)
    protected Selector mSelector;

    @InjectView(R.id.progress) TimedProgressBar contentLoadingProgressBar;

    @InjectView(R.id.dropdown_selector_icon)
    protected ImageView dropdownSelectorIcon;

    @InjectView(R.id.cricinfo_chevron) protected ChevronButton chevronButton;

    @InjectView(R.id.error_dialog) ViewGroup errorDialog;

    @InjectView(R.id.error_text) TextView errorText;

    @InjectView(R.id.error_blocking_view) View blockingView;

    public CricinfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the bottom padding is forced to zero; the other sides keep the values from
        // attributes.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the caller must add the returned view to its parent itself.
        return inflater.inflate(R.layout.cricinfo_layout, parent, false);
    }

    public void populateFrame(String primaryCategory) {
        setVisibility(VISIBLE);
        // primaryCategory is the raw display name from the presenter, so "/" can still arrive here
        // and is handled by getDisplayNameForPrimaryCategory.
        populateHeader(primaryCategory);

        // The footer is shown only while the list is expanded, matching what the expand listener
        // does on state changes.
        if (itemsView.isExpanded()) {
            itemsView.showFooter();
        } else {
            itemsView.hideFooter();
        }
    }

    public void populateNewsItems(List<Item> newsItems) {
        // This removes the overlay and hides the bar without calling completeProgress, unlike
        // onLoadingComplete.
        hideLoadingView();
        populateItems(newsItems);
    }

    public void populateLists(List<String> categoryNames, int categoryIdx) {
        // A new adapter replaces the previous one on every refresh; the selection is set after the
        // adapter so the index refers to the new names.
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(getContext(), R.layout.selectors_list_item, categoryNames);

        mSelector.setListAdapter(categoryAdapter);
        mSelector.setSelected(categoryIdx);
        mSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes categoryNames, which follows the presenter's category list
                // order.
                getPresenter().onCategoryChange(CricinfoCardView.this, position);
            }
        });
    }

    @Override
    public void resetView() {
        mSelector.close(false);
        // The list collapses and the chevron is shown again; onChevronClick does the reverse.
        itemsView.setExpanded(false);
        chevronButton.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.cricinfo_chevron)
    void onChevronClick() {
        itemsView.setExpanded(true);
        // INVISIBLE hides the chevron but keeps its space, so the card does not reflow when it
        // disappears.
        chevronButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete() {
        itemsView.hideItemsOverlay();
        contentLoadingProgressBar.completeProgress();
        contentLoadingProgressBar.hide();
    }

    @Override
    public void onLoadingStart(long startedTimeMillis, long durationMillis) {
        itemsView.showItemsOverlay();
        contentLoadingProgressBar.show();
        // The bar gets the original start time and the full duration rather than the time left, so
        // a fetch already under way keeps its place.
        contentLoadingProgressBar.play(startedTimeMillis, durationMillis);
    }

    @Override
    public void onLoadingFailed() {
        contentLoadingProgressBar.completeProgress();
        contentLoadingProgressBar.hide();

        // The blocking view and the dialog are shown together; onErrorDismiss hides both and asks
        // the presenter to redraw the card.
        blockingView.setVisibility(VISIBLE);
        errorText.setText(R.string.stocks_card_error_text);
        errorDialog.setVisibility(VISIBLE);
    }

    @OnClick(R.id.error_button)
    void onErrorDismiss() {
        blockingView.setVisibility(GONE);
        errorDialog.setVisibility(GONE);
        getPresenter().refreshView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor no binding happens and the listeners are not installed.
        if (!isInEditMode()) {
            ButterKnife.inject(this);

            mSelector.setSelectorListener(new Selector.SelectorListener() {
                @Override
                public void startStateChange(boolean isOpen) {
                    toggleSelectorIcon(isOpen);
                    BaseCardPresenter presenter = getPresenter();
                    // A presenter may not be attached yet when the selector changes state, so the
                    // call is skipped then.
                    if (presenter != null) {
                        presenter.onSelectorStateChange(isOpen);
                    }
                }
            });

            itemsView.setListener(new CollapsibleItemList.CollapsibleItemListListener() {
                @Override
                public void onItemListStateChange(CollapsibleItemList list, boolean isExpanded) {
                    if (isExpanded) {
                        // Footer visibility follows the expanded state before the presenter hears
                        // of the change.
                        list.showFooter();
                    } else {
                        list.hideFooter();
                    }

                    getPresenter().onExpandChange(isExpanded);
                }
            });
        }
    }

    @OnClick(R.id.title_container)
    void onTitleContainerClick() {
        toggleSelector();
    }

    private void toggleSelector() {
        // Taps that arrive while the selector is animating are ignored, so an open and a close
        // never overlap.
        if (!mSelector.isTransitioning()) {
            if (!mSelector.isOpen()) {
                mSelector.open(getPresenter());
            } else {
                mSelector.close(true);
                // Only closing notifies the presenter through onCollapsed; opening hands the
                // presenter to the selector instead.
                getPresenter().onCollapsed();
            }
        }
    }

    private void toggleSelectorIcon(boolean isOpen) {
        if (isOpen) {
            useUpIcon();
        } else {
            useDownIcon();
        }
    }

    public void useUpIcon() {
        dropdownSelectorIcon.setVisibility(VISIBLE);
        // Rotating by 180 degrees flips the arrow to point up; useDownIcon rotates it back to 0.
        dropdownSelectorIcon.animate().rotation(180).start();
    }
    public void useDownIcon() {
        dropdownSelectorIcon.animate().rotation(0).start();
        dropdownSelectorIcon.setVisibility(VISIBLE);
    }

    @OnClick(R.id.footer_text)
    void onFooterClick(View v) {
        getPresenter().onMoreClick(v);
    }

    private void populateItems(List<Item> items) {
        itemsView.showItems();
        itemsView.setAdapter(new ItemAdapter(items));
    }

    private void populateHeader(String primaryCategory) {
        titlePrimaryTextView.setText(getDisplayNameForPrimaryCategory(primaryCategory, getContext()));
    }

    private void hideLoadingView() {
        itemsView.hideItemsOverlay();
        contentLoadingProgressBar.hide();
    }

    private static String getDisplayNameForPrimaryCategory(String primaryCategory, Context context) {
        // "/" maps to a string resource title; any other name is lowercased and then capitalized,
        // as in the presenter's spinner labels.
        return primaryCategory.equalsIgnoreCase("/") ?
                context.getResources().getString(R.string.stocks_card_front_page_title) : StringUtil.capitalize(primaryCategory.toLowerCase());
    }

    @Override
    public boolean onBackPressed() {
        // Back is handled by the selector, and its return value tells the caller whether the press
        // was consumed.
        return mSelector.onBackPressed();
    }

    /**
     * Builds a CricinfoItemView row for each item and binds it to that item's data and its click
     * action.
     */
    private class ItemAdapter extends BindableListAdapter<Item> {

        public ItemAdapter(List<Item> elements) {
            super(elements);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return CricinfoItemView.inflate(inflater, container);
        }

        @Override
        public void bindView(final Item item, final int position, View v) {
            // A row that is not a CricinfoItemView is left unbound.
            if (v instanceof CricinfoItemView) {
                CricinfoItemView view = (CricinfoItemView) v;

                view.populateView(item, getPresenter(), position);
                // The listener is replaced on every bind, so a recycled row reports its current
                // item and position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().onStoryClick(item, position, v);
                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            // The row id is the hash of the item's inner id value, so two distinct ids can
            // collide.
            return getItem(position).getId().getId().hashCode();
        }
    }

}
