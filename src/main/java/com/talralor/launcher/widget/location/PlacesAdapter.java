/*
 * Lists place suggestions, with one footer row after them whenever there is at least one
 * suggestion. Suggestion rows are PlaceSuggestionViews filled from their item and tagged with
 * their position, and a click reports the item to the listener. The footer row comes from its own
 * layout and is left unbound. resetWith replaces the items and clear empties them, and each
 * notifies the list.
 */
package com.talralor.launcher.widget.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.widget.BindableAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends BindableAdapter<PlaceSuggestion> implements Filterable {

    /**
     * Row tags are this prefix plus the position, for example "places-suggestion-2" for the third
     * row.
     */
    public static String SUGGESTION_TAG = "places-suggestion-";

    public interface PlaceSelectedListener {
        void onPlaceSelected(PlaceSuggestion place);
    }

    private PlaceSelectedListener listener;
    private final List<PlaceSuggestion> list = new ArrayList<>();
    private Filter filter;

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return isFooterIndex(position) ?
                inflater.inflate(2130968682, container, false) :
                inflater.inflate(2130968683, container, false);
    }

    @Override
    public void bindView(final PlaceSuggestion item, final int position, View view) {
        if (!isFooterIndex(position)) {
            PlaceSuggestionView suggestionView = (PlaceSuggestionView) view;
            suggestionView.populateResult(item);
            suggestionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setListener must have been called before a row is clicked.
                    listener.onPlaceSelected(item);
                }
            });

            suggestionView.setTag(SUGGESTION_TAG + String.valueOf(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterIndex(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void setListener(PlaceSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the adapter.
     */
    public synchronized void resetWith(List<PlaceSuggestion> newSuggestions) {
        list.clear();
        list.addAll(newSuggestions);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Three suggestions give a count of 4, with the footer at index 3; no suggestions give 0,
        // so no footer shows.
        return list.isEmpty() ? 0 : list.size() + 1;
    }

    @Override
    public PlaceSuggestion getItem(int position) {
        return isFooterIndex(position) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the suggestion's hashCode, and the footer uses 0.
        return isFooterIndex(position) ? 0 : getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    private boolean isFooterIndex(int position) {
        // With an empty list getCount is 0, so this compares against -1 and matches no real
        // position.
        return position == getCount() - 1;
    }

    /*
   The filter does not narrow the items; it reports the current items plus a footer entry
   so that the list keeps its footer.
    */

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint returns empty results, which makes publishResults
                    // invalidate the list. Otherwise the count is the number of suggestions plus
                    // one footer entry, so it is at least 1 and the list is refreshed.
                    if (constraint != null) {
                        List<String> values = new ArrayList<>(getCount());
                        for (int i = 0; i < getCount() - 1; i++) {
                            values.add(getItem(i).toString());
                        }
                        values.add("footer");
                        filterResults.values = values;
                        filterResults.count = values.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
