/*
 * Finds browser history and bookmark rows whose address starts with the query. cleanUrl is the
 * normalisation applied both to the query beforehand and to every returned row. Rows come back
 * ordered by visits, then date, and at most ten are kept. A runtime failure in the provider is
 * logged, and the suggestions gathered so far are returned, usually none.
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
 * Pages from the browser's history and bookmarks whose address starts with the query. The
 * browser provider answers only where the browser shares it; elsewhere there are none.
 */
public class LocalWebUrlSuggestionService {
    static final Uri BOOKMARKS_URI = Uri.parse("content://browser/bookmarks");
    private static final String[] COLUMNS = {"title", "url", "visits", "date"};
    private static final String[] URL_PREFIXES = {"http://", "https://", "http://www.", "https://www."};
    private static final int MAX_SUGGESTIONS = 10;

    private final Application application;

    public LocalWebUrlSuggestionService(Application application, PublishSubject<TrackingEvent> trackingSubject) {
        this.application = application;
    }

    /**
     * The address without its scheme, a leading "www." or a trailing "/", in lower case: both
     * "https://www.Example.com/" and "example.com" give "example.com".
     */
    public static String cleanUrl(String url) {
        if (url == null) {
            return "";
        }
        String clean = url.trim().toLowerCase(Locale.US);
        int scheme = clean.indexOf("://");
        if (scheme >= 0) {
            clean = clean.substring(scheme + 3);
        }
        if (clean.startsWith("www.")) {
            clean = clean.substring(4);
        }
        if (clean.endsWith("/")) {
            clean = clean.substring(0, clean.length() - 1);
        }
        return clean;
    }

    /**
     * Most visited first. The query is expected cleaned by cleanUrl.
     */
    public List<LocalWebUrlSuggestion> fetchWebUrlsForPrefixQuery(String cleanQuery) {
        List<LocalWebUrlSuggestion> suggestions = Lists.newArrayList();
        if (TextUtils.isEmpty(cleanQuery)) {
            return suggestions;
        }
        String[] args = new String[URL_PREFIXES.length];
        // The result is one "url LIKE ? ESCAPE" clause per prefix joined by OR, with args filled
        // in the same order so each placeholder gets its own pattern.
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < URL_PREFIXES.length; i++) {
            selection.append(i == 0 ? "" : " OR ").append("url LIKE ? ESCAPE '\\'");
            // The backslash is escaped first, so the escapes added for % and _ stay single and
            // those characters match literally.
            args[i] = URL_PREFIXES[i] + cleanQuery.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        }

        Cursor c = null;
        try {
            c = application.getContentResolver().query(BOOKMARKS_URI, COLUMNS, selection.toString(), args,
                    "visits DESC, date DESC");
            while (c != null && c.moveToNext() && suggestions.size() < MAX_SUGGESTIONS) {
                String url = c.getString(1);
                // A row that passed LIKE is kept only if its cleaned form starts with the query,
                // which holds matching to cleanUrl's rules rather than the provider's.
                if (cleanUrl(url).startsWith(cleanQuery)) {
                    String title = c.getString(0);
                    // An empty title falls back to the URL, and the visit count is floored at 1 so
                    // a row with zero visits still counts once.
                    suggestions.add(new LocalWebUrlSuggestion(TextUtils.isEmpty(title) ? url : title, url,
                            c.getLong(3), Math.max(1, c.getLong(2))));
                }
            }
        } catch (RuntimeException e) {
            Timber.w(e, "Browser history not available");
        } finally {
            Closer.close(c);
        }
        return suggestions;
    }
}
