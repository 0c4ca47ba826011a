package com.talralor.launcher.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * This counter allows us to accurately count currently instantiated objects.
 */
public class LiveReferenceCounter<T> {

    // only ever increases
    private int total;

    /**
     * Weak references, so tracking never keeps an instance alive. Entries are never removed, so
     * the list grows by one per add.
     */
    private ArrayList<WeakReference<T>> references = new ArrayList<>();

    public void add(T instance) {
        total++;
        references.add(new WeakReference<T>(instance));
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the instances that have not been garbage collected yet.
     */
    public synchronized List<T> getLiveInstances() {
        // The returned list holds strong references; later calls may return fewer as instances are
        // collected.
        List<T> liveInstances = new ArrayList<>();

        for (WeakReference<T> reference : references) {
            T instance = reference.get();

            if (instance != null) {
                liveInstances.add(instance);
            }
        }

        return liveInstances;
    }

}
