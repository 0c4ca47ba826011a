/*
 * Defines an overlay screen where the user picks one option of a card provider's single
 * radio-style preference. The screen carries the provider ID into its Dagger module, which exposes
 * it as @Named("providerId") to the singleton Presenter. On entering scope, the presenter reads
 * the card's settings, builds parallel key and label lists, and hands the labels to the view. The
 * view reports selections through reportPosition, and on leaving scope the presenter writes the
 * chosen key back and announces the change, but only if the selection moved to a valid position.
 */
package com.talralor.launcher.ui.settings.cards;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.CardPreferenceChange;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.SyncRequestObservable;
import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.cards.CardPreference;
import com.talralor.schemas.cards.CardPreferences;
import com.talralor.schemas.cards.RadioSelectorPreference;
import com.talralor.schemas.cards.RadioSelectorPreferenceItem;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Screen for supported card preferences. If these are not supported for a certain
 * provider the list stays empty.
 */
@Layout(R.layout.screen_card_preferences)
@ScreenTransition({
        R.anim.fade_in,
        R.anim.slide_up,
        R.anim.fade_out,
        R.anim.slide_down
})
public class CardPreferencesScreen extends TransitionScreen implements Overlay {

    private final String providerId;

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    public CardPreferencesScreen(final String providerId) {
        this.providerId = providerId;
    }

    // True only when a preferences object holds exactly one entry whose content is a
    // RadioSelectorPreference; any other shape, including two radio preferences, counts as
    // unsupported.
    public static boolean hasSupportedPreferences(BentoCardSettings settings) {
        // hard-coded to a single preference for now
        CardPreferences preferences = settings.getPreferences();
        return  (preferences != null && preferences.getPreferences().size() == 1 &&
                preferences.getPreferences().get(0).getPreference() instanceof RadioSelectorPreference);
    }

    // A non-static inner class, so provideProviderId returns the enclosing screen's providerId.
    @dagger.Module(
            injects = CardPreferencesView.class,
            library = true)
    class Module {

        @Provides
        @Named("providerId")
        String provideProviderId() {
            return providerId;
        }
    }

    @Singleton
    static class Presenter extends LeakCheckPresenter<CardPreferencesView> {

        private final Flow flow;
        private final CardSettingsStateService cardSettingsStateService;
        private final PublishSubject<String> syncRequestSubject;
        private final String providerId;
        private final PublishSubject<String> cardPreferenceChangeSubject;
        /**
         * Holds keys in the same order as the labels given to the view, so a reported position
         * indexes straight into this list.
         */
        private final List<String> keys = new ArrayList<>();

        /**
         * Set to -1 when no item matches the selected key or the preference is unsupported.
         */
        private int initialSelectedPos;
        private int currentSelectedPos;

        @Inject
        Presenter(final Flow flow,
                  final CardSettingsStateService cardSettingsStateService,
                  @SyncRequestObservable final PublishSubject<String> syncRequestSubject,
                  @Named("providerId") final String providerId,
                  @CardPreferenceChange final PublishSubject<String> cardPreferenceChangeSubject) {
            this.flow = flow;
            this.cardSettingsStateService = cardSettingsStateService;
            this.syncRequestSubject = syncRequestSubject;
            this.providerId = providerId;
            this.cardPreferenceChangeSubject = cardPreferenceChangeSubject;
        }

        @Override
        protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);

            BentoCardSettings settings = cardSettingsStateService.getCardSettings(providerId);
            keys.clear();
            // Reset on each entry, so values from an earlier scope do not carry over.
            initialSelectedPos = -1;
            ArrayList<String> displayStrings = new ArrayList<>();

            if (hasSupportedPreferences(settings)) {
                // this should be safe. We check preferences exist by now
                RadioSelectorPreference radioSelectorPreference = (RadioSelectorPreference) settings
                        .getPreferences().getPreferences().get(0).getPreference();
                for (RadioSelectorPreferenceItem item : radioSelectorPreference.getItems()) {
                    // Records the index this item is about to receive; for example, keys a, b, c
                    // with selected key b give initialSelectedPos 1. If several items match, the
                    // last one wins.
                    if (item.getKey().equals(radioSelectorPreference.getSelectedKey())) {
                        initialSelectedPos = displayStrings.size();
                    }

                    keys.add(item.getKey());
                    displayStrings.add(item.getDisplayString());
                }
            } else {
                Timber.w("Entering preferences screen with unsupported preferences type for " +
                        providerId);
            }

            // Because both start equal, exiting without a new selection writes nothing.
            currentSelectedPos = initialSelectedPos;

            CardPreferencesView view = getView();
            if (view != null) {
                // An unsupported preference still reaches the view, with an empty list and
                // position -1.
                view.setData(settings.getCardDisplayName(), displayStrings, initialSelectedPos);
            }
        }

        @Override
        protected void onExitScope() {
            // Pending changes are written before the superclass exits scope.
            updateSettingsIfNeeded();
            super.onExitScope();
        }

        /* package local */
        void onBackButtonClick() {
            flow.goBack();
        }

        /* package local */
        void reportPosition(int pos) {
            currentSelectedPos = pos;
        }

        /* package local */
        void updateSettingsIfNeeded() {
            if (currentSelectedPos != initialSelectedPos) {
                // Skips -1 and any position beyond the keys read at entry.
                if (currentSelectedPos >= 0 && currentSelectedPos < keys.size()) {
                    // Settings are fetched and checked again rather than reused from entry, before
                    // the selected key is set on them and saved.
                    BentoCardSettings settings = cardSettingsStateService.getCardSettings(
                            providerId);
                    if (hasSupportedPreferences(settings)) {
                        // hard-coded to a single preference for now
                        CardPreference preference = settings.getPreferences().getPreferences()
                                .get(0);
                        RadioSelectorPreference preferenceContent =
                                (RadioSelectorPreference) preference.getPreference();
                        preferenceContent.setSelectedKey(keys.get(currentSelectedPos));

                        cardSettingsStateService.updateCardSettings(settings);
                        // Listeners receive only the provider ID, and only after the update has
                        // been stored.
                        cardPreferenceChangeSubject.onNext(providerId);
                        Timber.i("Updated card preferences for " + providerId);
                    }
                }
            }
        }
    }
}
