/*
 * Lists tags in a filterable list, showing each tag's display text, and a click reports the tag's
 * value to the listener. Filtering lowercases the typed prefix and keeps a tag when its lowercased
 * value, or any space-separated word in that value, starts with the prefix. The first filter run
 * copies the current list into originalObjects. Each later run filters from that copy, and each
 * result replaces the displayed list.
 */
package com.talralor.launcher.widget.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.talralor.launcher.widget.BindableAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagsAdapter extends BindableAdapter<TagsAdapter.Tag> implements Filterable {

    public interface TagSelectedListener {
        void onTagSelected(String tag);
    }

    private List<Tag> tags; // what we display
    private List<Tag> originalObjects; // what is used by the filter

    private final TagSelectedListener listener;

    private Filter filter;

    public TagsAdapter(List<Tag> tags, TagSelectedListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Tag getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal tags share an id, because ids come from Tag.hashCode.
        return getItem(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View button = inflater.inflate(2130968684, container, false);
        // The listener is attached once per inflated row and reads the view's tag at click time,
        // so a reused row reports the value it was last bound to.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagSelected((String) v.getTag());
            }
        });
        return button;
    }

    @Override
    public void bindView(Tag item, int position, View view) {
        view.setTag(item.value);
        TagSuggestionView tagSuggestionView = (TagSuggestionView) view;
        // With no filter text, only new tags get highlighting, and it covers their whole display
        // text.
        tagSuggestionView.populateResult(item.display, null, item.isNewTag);
    }

    @Override
    public Filter getFilter() {
        if (null == filter)
            filter = new ArrayFilter();

        return filter;
    }


    /**
     * Display is the shown text. Value is what clicks report and what toString and filtering use.
     * isNewTag makes the whole text highlighted.
     */
    public static final class Tag {
        String display;
        String value;
        final boolean isNewTag;

        public Tag(String display, String value) {
            this(display, value, false);
        }

        public Tag(String display, String value, boolean newTag) {
            this.display = display;
            this.value = value;
            isNewTag = newTag;
        }

        @Override
        public String toString() {
            return value == null ? "" : value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Tag tag = (Tag) o;

            // Tags are equal when the flag, display and value all match, and two null values count
            // as equal; hashCode below combines the same three fields.
            return (isNewTag == tag.isNewTag) && display.equals(tag.display)
                    && !(value != null ? !value.equals(tag.value) : tag.value != null);
        }

        @Override
        public int hashCode() {
            int result = display != null ? display.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            result = 31 * result + (isNewTag ? 1 : 0);
            return result;
        }
    }

    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // Filtering from this one snapshot lets a shorter prefix bring back tags that a longer
            // one removed.
            if (originalObjects == null) {
                originalObjects = new ArrayList<>(tags);
            }

            // A null or empty prefix restores every original tag.
            if (prefix == null || prefix.length() == 0) {
                List<Tag> list = new ArrayList<>(originalObjects);
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                List<Tag> values = new ArrayList<>(originalObjects);

                final int count = values.size();
                final List<Tag> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final Tag value = values.get(i);
                    final String valueText = value.toString().toLowerCase();

                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Value "New York" with prefix "yo" fails the start test, but its word
                        // "york" matches. The break adds a tag only once even when several words
                        // match.
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces what getCount and getItem see; zero matches invalidate the list instead of
            // refreshing it.
            tags = (List<Tag>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
