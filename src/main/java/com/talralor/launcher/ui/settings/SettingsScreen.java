/*
 * Defines the top-level settings screen and its presenter. getDaggerModule supplies a module
 * through which SettingsView receives the singleton Presenter. The view forwards each list click
 * as a row position. The presenter maps that position to a settings sub-screen through Flow or,
 * for one row, to an activity for Intent.ACTION_SET_WALLPAPER. The presenter also runs
 * Utils.captureHprof when asked and tells the view when it has finished.
 */
package com.talralor.launcher.ui.settings;

import android.content.Intent;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.ui.settings.background.StreamBackgroundSettingsScreen;
import com.talralor.launcher.ui.settings.cards.CardSettingsScreen;
import com.talralor.launcher.ui.settings.hide.HideAppScreen;
import com.talralor.launcher.ui.settings.iconpack.IconPackSettingsScreen;
import com.talralor.launcher.ui.settings.locations.LocationSettingsScreen;
import com.talralor.launcher.ui.settings.misc.MiscSettingsScreen;
import com.talralor.launcher.ui.settings.notifications.NotificationSettingsScreen;
import com.talralor.launcher.ui.settings.size.IconSizeScreen;
import com.talralor.launcher.ui.settings.unit.UnitSettingsScreen;
import com.talralor.launcher.util.Utils;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

@Layout(R.layout.settings_view)
@ScreenTransition({2131034132, 2131034127, 2131034122, 2131034138})
public class SettingsScreen extends TransitionScreen {
    // A new module is returned on each call, and it holds no state, so instances are
    // interchangeable.
    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    // Only SettingsView may be injected through this module, and it provides no bindings of its
    // own, so Presenter comes from its @Inject constructor.
    @dagger.Module(injects = {SettingsView.class}, library = true)
    static class Module {}

    // @Singleton makes the graph give every SettingsView the same Presenter, which keeps its Flow
    // for its whole lifetime.
    @Singleton
    static class Presenter extends ViewPresenter<SettingsView> {

        private final Flow flow;

        @Inject
        Presenter(final Flow flow) {
            this.flow = flow;
        }

        /**
         * The position is the row index in the list that SettingsView builds from
         * R.array.general_settings, so these cases must stay in the same order as that array; for
         * example, the fourth row gives position 3 and opens HideAppScreen.
         */
        protected void onSettingsItemSelected(int position) {
            switch (position) {
                case 0:
                    flow.goTo(new LocationSettingsScreen());
                    break;
                case 1:
                    flow.goTo(new NotificationSettingsScreen());
                    break;
                case 2:
                    flow.goTo(new CardSettingsScreen());
                    break;
                case 3:
                    flow.goTo(new HideAppScreen());
                    break;
                case 4:
                    flow.goTo(new IconPackSettingsScreen());
                    break;
                case 5:
                    flow.goTo(new IconSizeScreen());
                    break;
                case 6:
                    // This row leaves the Flow history unchanged and instead starts an outside
                    // activity, using the current view's context.
                    final Intent wallpaperIntent = new Intent(Intent.ACTION_SET_WALLPAPER);
                    AppLauncher.launchWithAnim(getView().getContext(), wallpaperIntent, null);
                    break;
                case 7:
                    flow.goTo(new StreamBackgroundSettingsScreen());
                    break;
                case 8:
                    flow.goTo(new UnitSettingsScreen());
                    break;
                case 9:
                    flow.goTo(new MiscSettingsScreen());
                    break;
                default:
                    // Any position outside 0 to 9, such as an extra entry in the array, fails here
                    // instead of being silently ignored.
                    throw new IllegalStateException();
            }
        }

        protected void onCaptureHprofClicked() {
            // The capture is posted to the view's message queue, so it runs on the UI thread after
            // the click handler that hid the button has returned; completeCaptureHprof then
            // restores the button once captureHprof returns.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    Utils.captureHprof(getView().getContext());
                    getView().completeCaptureHprof();
                }
            });
        }
    }
}
