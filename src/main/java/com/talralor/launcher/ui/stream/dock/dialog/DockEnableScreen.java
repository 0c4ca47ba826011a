/*
 * Defines an overlay screen with its own module and layout. When onNextClicked runs, its presenter
 * tries to open a system settings page, records the recent-apps preference as true and goes back
 * in the flow.
 */
package com.talralor.launcher.ui.stream.dock.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference;
import com.talralor.launcher.ui.actionbar.ActivityOwner;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

import timber.log.Timber;

@Layout(2130968719)
@ScreenTransition({
        2131034132,
        2131034127,
        2131034122,
        2131034138
})
public class DockEnableScreen extends TransitionScreen implements Overlay {

    @dagger.Module(injects = DockEnableView.class)
    static class Module { }

    @Override public Object getDaggerModule() { return new Module(); }

    @Singleton
    static class Presenter extends LeakCheckPresenter<DockEnableView> {

        private final Flow flow;
        private final ActivityOwner owner;
        private final SeenRecentAppsBooleanPreference seenRecentAppsPref;

        @Inject
        public Presenter(Flow flow, ActivityOwner owner,
                         SeenRecentAppsBooleanPreference seenRecentAppsPref) {
            this.flow = flow;
            this.owner = owner;
            this.seenRecentAppsPref = seenRecentAppsPref;
        }

        public void onNextClicked() {
            // From Lollipop on, settings screens are tried in order, stopping at the first one
            // that starts: usage access, then security, then general settings. For example, if
            // usage access has no handler and security opens, general settings is not tried. Below
            // Lollipop the condition fails at once and no screen opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    !launchActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)) &&
                    !launchActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS))) {
                launchActivity(new Intent(Settings.ACTION_SETTINGS));
            }
            // The preference is set and the screen is popped whether or not any settings page
            // started.
            seenRecentAppsPref.set(true);
            flow.goBack();
        }

        /**
         * Returns true once startActivityForResult accepts the intent. A missing handler or denied
         * access is logged and yields false, so the caller moves on to its next fallback.
         */
        private boolean launchActivity(Intent intent) {
            try {
                owner.getActivity().startActivityForResult(intent, 0);
                return true;
            } catch (ActivityNotFoundException | SecurityException e) {
                Timber.e(e, "activity not found for intent " + intent);
            }
            return false;
        }
    }
}
