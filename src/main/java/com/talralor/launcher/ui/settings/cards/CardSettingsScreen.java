/*
 * Defines the card settings screen for Flow navigation, with its layout, flip transitions and the
 * presenter behind it. The presenter's work follows its Mortar scope: entering builds a fresh list
 * adapter from the stored settings, the adapter calls enableCard, disableCard and openPreferences
 * on user input, and leaving sends one sync request if any card was enabled during the visit.
 */
package com.talralor.launcher.ui.settings.cards;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.SyncRequestObservable;
import com.talralor.schemas.bentostate.BentoCardSettings;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.subjects.PublishSubject;

@ScreenTransition({
        R.anim.anim_flip_in_to_front,
        R.anim.anim_flip_out_to_front,
        R.anim.anim_flip_in_to_back,
        R.anim.anim_flip_out_to_back,
})
@Layout(R.layout.card_settings_screen)
public class CardSettingsScreen extends TransitionScreen {

    @Override
    public Object getDaggerModule() {
        // A new module per screen; it adds members injection for CardSettingsView to the screen's
        // scope.
        return new Module();
    }

    @dagger.Module(
            injects = {
                    CardSettingsView.class,
            },
            library = true)
    static class Module {
    }

    @Singleton
    static class Presenter extends LeakCheckPresenter<CardSettingsView> {

        private final CardSettingsStateService cardSettingsStateService;
        private final StatefulCardService statefulCardService;
        private final Flow flow;

        private CardSettingsItemAdapter itemAdapter;
        /**
         * Set by enableCard and cleared on each scope entry; disabling a card later in the same
         * visit does not clear it.
         */
        private boolean unblocked;

        protected PublishSubject<String> syncRequestSubject;

        @Inject
        Presenter(
                Flow flow,
                CardSettingsStateService cardSettingsStateService,
                StatefulCardService statefulCardService,
                @SyncRequestObservable PublishSubject<String> syncRequestSubject) {
            this.flow = flow;
            this.cardSettingsStateService = cardSettingsStateService;
            this.statefulCardService = statefulCardService;
            this.syncRequestSubject = syncRequestSubject;
        }

        @Override
        protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            unblocked = false;
            // Rebuilt on every entry so the list shows the settings as stored now.
            itemAdapter = new CardSettingsItemAdapter(cardSettingsStateService.getCardSettings().getSettings(), this);
        }

        @Override
        protected void onExitScope() {
            if (unblocked) {
                // Only enabling sets the flag, so a visit that only disables cards sends nothing.
                syncRequestSubject.onNext("CARD_UNBLOCK");
            }
            super.onExitScope();
        }

        public CardSettingsItemAdapter getItemAdapter() {
            return itemAdapter;
        }

        public void onNavigationClicked() {
            flow.goBack();
        }

        /** Enables the card and unblocks its provider; a sync is requested
         * when the screen is left.
         */
        void enableCard(BentoCardSettings cardSettings) {
            unblocked = true;
            // The object is changed in place, so the adapter row holding it already shows the new
            // state when rebound.
            cardSettings.setEnabled(true);
            cardSettingsStateService.updateCardSettings(cardSettings);
            statefulCardService.unBlockProvider(cardSettings.getProviderId());
        }

        void disableCard(BentoCardSettings cardSettings) {
            cardSettings.setEnabled(false);
            cardSettingsStateService.updateCardSettings(cardSettings);
            statefulCardService.temporarilyBlockProvider(cardSettings.getProviderId());
        }

        public void openPreferences(String providerId) {
            flow.goTo(new CardPreferencesScreen(providerId));
        }

    }
}
