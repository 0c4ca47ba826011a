package com.talralor.launcher.ui.search;

import com.talralor.launcher.search.BentoSearchResult;

/**
 * Interface for views which can be populated with search results. Any implementers of this interface should
 * be aware that they can be recycled and receive a new search result in their populateView method
 */
public interface ISearchResultItemView {
    /**
     * cardPos is the card's position in the card list; itemPos is the result's position within
     * that card.
     */
    void populateView(BentoSearchResult item, int cardPos, int itemPos, SearchScreen.Presenter presenter);
}
