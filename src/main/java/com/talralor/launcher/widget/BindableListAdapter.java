package com.talralor.launcher.widget;

import java.util.ArrayList;
import java.util.List;

import rx.android.internal.Assertions;

/**
 * Specialisation of the BindableAdapter that works as a ListAdapter. Usage is for example:
 *
 * <pre>
 * {@code public class PoiListAdapter extends BindableListAdapter<Poi> {
 *     public PoiListAdapter(List<Poi> pois) {
 *         super(pois);
 *     }
 *     @Override
 *     public View newView(Context context, int position, ViewGroup parent) {
 *         return BentoListItemView.inflate(parent);
 *     }
 *     @Override
 *     public void bindView(BentoListItemView itemView, int position, Context context) {
 *         final Poi poi = getItem(position);
 *         final String title = poi.getName().getLocalizedValue();
 *         itemView.setTitle(title);
 *         itemView.setSubtitle(poi.getType().name());
 *     }
 * }}
 * </pre>
 *
 * @param <T> the type of the item
 */
public abstract class BindableListAdapter<T> extends BindableAdapter<T> {

    private final List<T> elements;

    public BindableListAdapter(List<T> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter. A
        // null list throws.
        this.elements = new ArrayList<>(items);
    }

    public void setElements(List<T> newElements) {
        // Changes and notifyDataSetChanged must happen on the UI thread, where the list view reads
        // the data.
        Assertions.assertUiThread();
        elements.clear();
        elements.addAll(newElements);
        notifyDataSetChanged();
    }

    public void addElements(List<T> additionalElements) {
        Assertions.assertUiThread();
        // New items are appended after the existing ones; duplicates are kept.
        elements.addAll(additionalElements);
        notifyDataSetChanged();
    }

    @Override
    public T getItem(int position) {
        // Positions outside 0 to getCount() - 1 throw IndexOutOfBoundsException.
        return elements.get(position);
    }

    @Override
    public int getCount() {
        return elements.size();
    }


}
