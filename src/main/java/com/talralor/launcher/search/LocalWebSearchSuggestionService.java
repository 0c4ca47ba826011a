/*
 * Reads past searches from the browser's content provider, filtered by a LIKE prefix and sorted
 * newest first. At most ten results are returned. A provider that throws a runtime exception is
 * logged and yields the suggestions gathered so far, usually none.
 */
package com.talralor.launcher.search;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.talralor.launcher.util.Closer;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Queries from the browser's search history that start with the query. The browser provider
 * answers only where the browser shares it; elsewhere there are none.
 */
public class LocalWebSearchSuggestionService {
    static final Uri SEARCHES_URI = Uri.parse("content://browser/searches");
    private static final String[] COLUMNS = {"search", "date"};
    private static final int MAX_SUGGESTIONS = 10;

    private final Application application;

    public LocalWebSearchSuggestionService(Application application, PublishSubject<TrackingEvent> trackingSubject) {
        this.application = application;
    }

    /**
     * Latest first.
     */
    public List<LocalWebSearchSuggestion> fetchWebSeachesForPrefixQuery(String query) {
        List<LocalWebSearchSuggestion> suggestions = Lists.newArrayList();
        if (TextUtils.isEmpty(query)) {
            return suggestions;
        }
        String prefix = query.toLowerCase(Locale.getDefault());
        Cursor c = null;
        try {
            // The backslash is escaped before % and _, so the escapes added for those are not
            // doubled. A query of "50%" therefore matches the literal text "50%".
            c = application.getContentResolver().query(SEARCHES_URI, COLUMNS, "search LIKE ? ESCAPE '\\'",
                    new String[]{query.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"},
                    "date DESC");
            while (c != null && c.moveToNext() && suggestions.size() < MAX_SUGGESTIONS) {
                String search = c.getString(0);
                // Each row is checked again in Java with a lower-cased prefix, so a row is kept
                // only if it starts with the query ignoring case, whatever the provider's LIKE
                // does with case.
                if (search != null && search.toLowerCase(Locale.getDefault()).startsWith(prefix)) {
                    // The searches table gives no count, so each suggestion counts as one.
                    suggestions.add(new LocalWebSearchSuggestion(search, c.getLong(1), 1));
                }
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Browser search history not available");
        } finally {
            Closer.close(c);
        }
        return suggestions;
    }
}
