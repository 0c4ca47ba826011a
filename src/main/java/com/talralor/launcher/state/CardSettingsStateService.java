/*
 * Stores per-provider card settings as one CARD_SETTINGS_LIST record in the shared state store.
 * Reads return either the whole list or the entry for one provider id, reached from a card through
 * its base card. updateCardSettings rebuilds the list without that provider's old entry, appends
 * the new one and writes the record back. It holds this object's monitor for the whole cycle.
 */
package com.talralor.launcher.state;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.bentostate.BentoCardSettingsList;
import com.talralor.schemas.bentostate.BentoStateDataType;
import com.talralor.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.avro.specific.SpecificRecord;

@Singleton
public class CardSettingsStateService {
    private final BentoStateService bentoStateService;

    @Inject
    public CardSettingsStateService(BentoStateService bentoStateService) {
        this.bentoStateService = bentoStateService;
    }

    /**
     * Synchronized on the same monitor as updateCardSettings, which already holds it when it calls
     * here; reentrancy makes that allowed.
     */
    private synchronized <T extends SpecificRecord> void update(BentoStateDataType type, T data) {
        bentoStateService.update(type, data);
    }

    public BentoCardSettingsList getCardSettings() {
        return bentoStateService.getSpecificData(BentoStateDataType.CARD_SETTINGS_LIST);
    }

    public BentoCardSettings getCardSettings(String providerId) {
        BentoCardSettingsList settings = getCardSettings();
        return findByProviderId(settings, providerId);
    }

    public BentoCardSettings getCardSettings(StatefulCard card) {
        BentoCardSettings settings = null;

        // A card without a base card or provider id gets null, the same result as a provider with
        // no stored settings.
        if (card.getBaseCard() != null
            && card.getBaseCard().getProviderId() != null) {

            final String providerId = card.getBaseCard().getProviderId();
            settings = getCardSettings(providerId);
        }

        return settings;
    }

    public synchronized void updateCardSettings(BentoCardSettings settingsUpdate) {
        BentoCardSettingsList settings = getCardSettings();
        List<BentoCardSettings> newSettingsList = new ArrayList<>();
        // Every entry matching the update's provider id is dropped and the update is appended, so
        // that provider ends up with one entry, at the end of the list.
        for (BentoCardSettings s : settings.getSettings()) {
            if (!StringUtil.equals(s.getProviderId(), settingsUpdate.getProviderId())) {
                newSettingsList.add(s);
            }
        }
        newSettingsList.add(settingsUpdate);
        settings.setSettings(newSettingsList);
        update(BentoStateDataType.CARD_SETTINGS_LIST, settings);
    }

    private BentoCardSettings findByProviderId(BentoCardSettingsList settings, String providerId) {
        for (BentoCardSettings cardSettings : settings.getSettings()) {
            // equals is called on the stored id, so stored ids are expected to be non-null. The
            // first match is returned, and null when none matches.
            if (cardSettings.getProviderId().equals(providerId)) {
                return cardSettings;
            }
        }

        return null;
    }
}
