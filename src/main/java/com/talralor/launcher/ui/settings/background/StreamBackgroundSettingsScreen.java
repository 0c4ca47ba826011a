/*
 * Defines the stream background settings screen and a singleton presenter that stands between
 * StreamBackgroundSettingsView and three stored preferences: whether the wallpaper is blurred, the
 * blur level, and the stream background color. The presenter's getters and setters pass straight
 * through to those preference objects. getTransparencyPercent derives a percentage from the
 * color's alpha channel, and onNavigationClicked goes back through the Flow history.
 */
package com.talralor.launcher.ui.settings.background;

import android.graphics.Color;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.BlurWallpaperEnabled;
import com.talralor.launcher.data.prefs.UserPreferenceModule.BlurWallpaperLevel;
import com.talralor.launcher.data.prefs.UserPreferenceModule.StreamBackgroundColor;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

@Layout(R.layout.stream_background_settings_view)
@ScreenTransition({2131034135, 2131034127, 2131034122, 2131034140})
public class StreamBackgroundSettingsScreen extends TransitionScreen {
    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    // Only StreamBackgroundSettingsView may be injected through this module, and it provides no
    // bindings, so the Presenter comes from its @Inject constructor.
    @dagger.Module(injects = {StreamBackgroundSettingsView.class})
    static class Module {}

    // One instance is shared by every view injected from the graph, and it keeps the same
    // preference objects throughout.
    @Singleton
    static class Presenter extends LeakCheckPresenter<StreamBackgroundSettingsView> {

        private final Flow flow;
        private final BooleanPreference blurWallpaperEnabled;
        private final IntPreference blurWallpaperLevel;
        private final IntPreference streamBackgroundColor;

        @Inject
        protected Presenter(final Flow flow, @BlurWallpaperEnabled final BooleanPreference blurWallpaperEnabled,
                @BlurWallpaperLevel final IntPreference blurWallpaperLevel,
                @StreamBackgroundColor final IntPreference streamBackgroundColor) {
            this.flow = flow;
            this.blurWallpaperEnabled = blurWallpaperEnabled;
            this.blurWallpaperLevel = blurWallpaperLevel;
            this.streamBackgroundColor = streamBackgroundColor;
        }

        public void onNavigationClicked() {
            // Pops the current screen off the Flow history, returning to the screen that opened
            // this one.
            flow.goBack();
        }

        public int getTransparencyPercent() {
            // Only the top 8 bits of the stored ARGB int count here, and integer division
            // truncates, so alpha 128 gives 12800 / 255 = 50, alpha 255 gives 100, and alpha 0
            // gives 0.
            final int alpha = Color.alpha(streamBackgroundColor.get());
            return (alpha * 100) / 255;
        }

        public void setStreamBackgroundColor(int alpha) {
            streamBackgroundColor.set(alpha);
        }

        public int getStreamBackgroundColor() {
            // Returns the whole stored color int, including alpha, not just the alpha channel.
            return streamBackgroundColor.get();
        }

        public void setBlurWallpaperEnabled(boolean isEnabled) {
            blurWallpaperEnabled.set(isEnabled);
        }

        public boolean getBlurWallpaperEnabled() {
            return blurWallpaperEnabled.get();
        }

        public int getBlurWallpaperLevel() {
            // The value comes straight from the preference, with no range check here.
            return blurWallpaperLevel.get();
        }

        public void setBlurWallpaperLevel(int level) {
            blurWallpaperLevel.set(level);
        }
    }
}
