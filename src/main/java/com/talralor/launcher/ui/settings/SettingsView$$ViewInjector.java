/*
 * Binds SettingsView's child-view fields after inflation by looking up views by id in the given
 * source. The list view and the toolbar must exist, while the capture button and the loading view
 * may be absent. The list's item clicks are wired to SettingsView.onItemClick with only the row
 * position, and reset clears all four fields.
 */
package com.talralor.launcher.ui.settings;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class SettingsView$$ViewInjector<T extends SettingsView> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.settings_list_view, "field 'settingsListView' and method 'onItemClick'");
        // The click listener is attached to this same view before the variable is reused for the
        // next lookup; the message passed above names both the field and the click method for the
        // error raised when the id is missing.
        target.settingsListView = finder.castView(view, R.id.settings_list_view, "field 'settingsListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // Only the position is forwarded, and the parent, the clicked row view and
                        // the row id are dropped, so SettingsView receives exactly the index that
                        // the Presenter's switch expects.
                        target.onItemClick(p2);
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A missing optional view gives null instead of an error, and castView then stores that null
    // in the field.
    view = finder.findOptionalView(source, R.id.hprof, null);
    target.captureHprofButton = finder.castView(view,R.id.hprof,"field 'captureHprofButton'");

        view = finder.findOptionalView(source, R.id.loadingHprof, null);
    target.loadingHprof = view;
    }

    /**
     * Undoes inject by clearing every field it set, including the two optional ones.
     */
    @Override public void reset(T target) {
        target.settingsListView = null;
        target.toolbar = null;
    target.captureHprofButton = null;
    target.loadingHprof = null;
    }
}
