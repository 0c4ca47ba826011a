/*
 * Feeds a list of search result cards to a list view, one card per row, where each row is a
 * collapsible SearchItemList backed by its own SearchItemListAdapter of results. updateAllCards
 * replaces the cards and triggers a redraw. getView inflates or recycles a row, wires expand and
 * collapse tracking to the presenter, and then either rebinds the row's existing inner adapter or
 * installs a new one whose item class matches the card's type. The inner adapter builds result
 * views of that class, gives each one its result with card and item positions, and reports clicks
 * back through the shared presenter.
 */
package com.talralor.launcher.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talralor.launcher.search.BentoSearchResult;
import com.talralor.launcher.search.BentoSearchResultCard;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.schemas.messages.tracking.SearchResultCardType;
import com.google.common.collect.Lists;

import java.util.List;

public class BentoSearchResultCardsAdapter extends BaseAdapter {
    /**
     * Cards currently shown, in display order. Every getter reads it by index, so list view
     * positions index straight into it, and it changes only through updateAllCards.
     */
    private List<BentoSearchResultCard> mData = Lists.newArrayList();
    /**
     * Receives expand, collapse and click tracking from every row and result view; the inner
     * adapters reach it through the enclosing instance.
     */
    private SearchScreen.Presenter mPresenter;

    public BentoSearchResultCardsAdapter(SearchScreen.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public BentoSearchResultCard getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the card's hash code, so with hasStableIds returning true the list view
        // treats two cards with equal hashes as the same row.
        return mData.get(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row kinds, suggestion cards and every other card type, matching the 0 and
        // 1 from getItemViewType, so a recycled row is only reused for a row of the same kind.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getType().equals(SearchResultCardType.SUGGESTION) ? 0 : 1;
    }

    public void updateAllCards(List<BentoSearchResultCard> data) {
        // Clears and refills the list, keeping only cards with at least one result. For example,
        // four cards where the second has an empty result list leave three rows at positions 0 to
        // 2. The notify call is what makes the list view rebind.
        this.mData.clear();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).getResults().isEmpty()) {
                this.mData.add(data.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public List<BentoSearchResultCard> getData() {
        // Returns a new list holding the same card objects, so callers can't add or remove rows
        // without going through updateAllCards.
        return Lists.newArrayList(mData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row. The layout is chosen by view type,
        // and since getItemViewType returns only 0 or 1, one of the two branches always runs.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(2130968705, parent, false);
            } else if (getItemViewType(position) == 1) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(2130968703, parent, false);
            }

        }
        // Both layouts are cast to SearchItemList here, so each must have that view as its root.
        final SearchItemList listView = (SearchItemList) convertView;
        listView.showItems();
        final BentoSearchResultCard bentoSearchResultCard = mData.get(position);

        // The listener captures this position's card, so expansion and collapse are tracked under
        // the type of the card the row shows now, not the one it showed before recycling.
        listView.setListener(new CollapsibleItemList.CollapsibleItemListListener() {
            @Override
            public void onItemListStateChange(CollapsibleItemList list, boolean isExpanded) {
                if (isExpanded) {
                    mPresenter.trackSearchCardExpansion(bentoSearchResultCard.getType());
                } else {
                    mPresenter.trackSearchCardCollapse(bentoSearchResultCard.getType());
                }
            }
        });
        // A card with no results hides the whole row instead of showing an empty list.
        if (bentoSearchResultCard.getResults().isEmpty()) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            listView.setCollapsedCount(bentoSearchResultCard.getShowThreshold());

            // A recycled row keeps the inner adapter from its previous card. Its card position is
            // moved to this one before rebinding, so populateView and clicks report the right
            // card.
            SearchItemListAdapter adapter = (SearchItemListAdapter) listView.getFullAdapter();
            if (adapter != null) adapter.cardPos = position;
            // For each type, the existing inner adapter is reused with new elements only if its
            // item class fits this type. A row recycled from a contact card to an SMS card, for
            // example, gets a new adapter built for SMS result views.
            switch (bentoSearchResultCard.getType()) {

                case SUGGESTION:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchSuggestionItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchSuggestionItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
                case LOCAL_APP:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchLocalAppResultItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchLocalAppResultItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
                case CONTACT:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchContactResultItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchContactResultItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
                case PLAY_STORE:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchPlaystoreResultItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchPlaystoreResultItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
                case CALENDAR:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchCalendarResultItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchCalendarResultItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
                case SMS:
                    if ((adapter == null) || !adapter.containsItemsOfType(SearchSmsResultItemView.class)) {
                        listView.setAdapter(new SearchItemListAdapter(bentoSearchResultCard.getResults(), position, SearchSmsResultItemView.class));
                    } else {
                        adapter.setElements(bentoSearchResultCard.getResults());
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Inner adapter for one card's results. Its item class is fixed at construction and decides
     * which result view newView inflates.
     */
    private class SearchItemListAdapter<T extends ISearchResultItemView> extends BindableListAdapter<BentoSearchResult> {
        /**
         * Position of the owning card in the outer list; getView overwrites it whenever the row is
         * rebound.
         */
        private int cardPos = -1;
        private final Class<T> itemClass;

        public SearchItemListAdapter(List<BentoSearchResult> elements, int cardPos, Class<T> itemClazz) {
            super(elements);
            this.cardPos = cardPos;
            this.itemClass = itemClazz;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            View view;
            if (containsItemsOfType(SearchSuggestionItemView.class)) {
                view = SearchSuggestionItemView.inflate(inflater, container);
            } else if (containsItemsOfType(SearchLocalAppResultItemView.class)) {
                view = SearchLocalAppResultItemView.inflate(inflater, container);
            } else if (containsItemsOfType(SearchContactResultItemView.class)) {
                view = SearchContactResultItemView.inflate(inflater, container);
            } else if (containsItemsOfType(SearchSmsResultItemView.class)) {
                view = SearchSmsResultItemView.inflate(inflater, container);
            } else if (containsItemsOfType(SearchCalendarResultItemView.class)) {
                view = SearchCalendarResultItemView.inflate(inflater, container);
            } else if (containsItemsOfType(SearchPlaystoreResultItemView.class)) {
                view = SearchPlaystoreResultItemView.inflate(inflater, container);
            } else {
                throw new IllegalStateException("Unknown type of search result");
            }
            return view;
        }

        public boolean containsItemsOfType(Class<?> clazz) {
            // True when clazz is itemClass itself or a subtype of it.
            return (this.itemClass.isAssignableFrom(clazz));
        }

        @Override
        public void bindView(final BentoSearchResult suggestion, final int position, final View genView) {
            // genView comes from newView, so it implements ISearchResultItemView. On a click the
            // presenter first handles the result, then records it against the outer adapter's live
            // card list, not a copy.
            final ISearchResultItemView searchResultItemView = (ISearchResultItemView) genView;
            searchResultItemView.populateView(suggestion, cardPos, position, mPresenter);
            genView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onSearchResultClicked(suggestion, cardPos, position, v);
                    mPresenter.recordSearchResultView(mData);
                }
            });

        }

        @Override
        public long getItemId(int position) {
            // The id is the result's hash code, in line with hasStableIds returning true.
            return ((BentoSearchResult) getItem(position)).hashCode();
        }
    }
}
