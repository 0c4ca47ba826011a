/*
 * Exposes per-app notification counts for intent-bearing items and a stream of (package, count)
 * changes.
 */
package com.talralor.launcher.notifications;

import android.util.Pair;

import com.talralor.launcher.data.api.model.HasIntent;

import rx.Observable;

public interface NotificationCountProvider {
    int getCountForIntent(HasIntent item);
    Observable<Pair<String, Integer>> getObservable();
}
