package com.talralor.launcher.cards.notification;

import android.util.LruCache;
import android.widget.RemoteViews;

import timber.log.Timber;

/**
 * The purpose of this class is to keep inflated BentoNotificationContainer around so we don't have to recreate
 * views when recycling them.
 */
public class NotificationViewCache {

    private final LruCache<RemoteViews, BentoNotificationContainer> cache;

    /**
     * Constructor.
     *
     * @param size LRU capacity.
     */
    public NotificationViewCache(int size) {
        // Capacity counts entries, since the default size of each entry is one. Least recently
        // used views are evicted past it.
        this.cache = new LruCache<>(size);
    }

    /**
     * Return a view in the cache and remove it, null if not found.
     *
     * @param remoteViews the remote views that served as a base to build the view.
     * @return view from the cache or null if no entry
     */
    public BentoNotificationContainer remove(RemoteViews remoteViews) {
        // LruCache rejects null keys, so a null key is treated as a miss.
        if (remoteViews != null) {
            return cache.remove(remoteViews);
        }
        return null;
    }

    /**
     * Put a cached view in the cache.
     *
     * @param remoteViews the remote views that served as a base to build the view.
     * @param view the view built from the remote views
     */
    public void put(RemoteViews remoteViews, BentoNotificationContainer view) {
        // A view that still has a parent is only logged; it is cached anyway.
        if (view.getParent() != null) {
            Timber.e("Notification View Cache: Caching with parent!");
        }
        cache.put(remoteViews, view);
    }
}
