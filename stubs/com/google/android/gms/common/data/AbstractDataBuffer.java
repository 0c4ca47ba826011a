// A stand-in for Google Play services' AbstractDataBuffer: a released-after-use list of results.
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T> {
    private List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    @Override public Iterator<T> iterator() {
        return items.iterator();
    }

    /** Frees the results; the buffer is empty afterwards. */
    public void release() {
        items = Collections.emptyList();
    }
}
