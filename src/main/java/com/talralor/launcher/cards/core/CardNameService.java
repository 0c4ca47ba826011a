/*
 * Produces user-visible names for cards. Stateful cards take their name from their stored
 * settings, and other cards map a few card type numbers to string resources. A missing name is
 * handed to Utils.throwIfNotProd and then falls back to an unknown-name resource. The result is
 * wrapped in a display format resource. getApplicationName separately looks up an installed
 * package's label.
 */
package com.talralor.launcher.cards.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.bentostate.BentoCardSettings;

import javax.inject.Singleton;

/**
 * Service for obtaining a user visible name for a card.
 */
@Singleton
public class CardNameService {

    private final CardSettingsStateService cardSettingsStateService;

    public CardNameService(final CardSettingsStateService cardSettingsStateService) {
        this.cardSettingsStateService = cardSettingsStateService;
    }

    public CharSequence getCardName(final Context context, final BentoCard bentoCard) {
        final String format = context.getString(R.string.display_name_format);

        String name = null;
        if (bentoCard instanceof StatefulCard) {
            name = getCardName((StatefulCard) bentoCard);
        } else {
            // Card types not listed here leave name null, which the check below handles.
            switch (bentoCard.getCardType()) {
                case 1:
                    name = context.getString(R.string.card_name_system);
                    break;
                case 2:
                    name = context.getString(R.string.card_name_notifications);
                    break;
                case 18:
                    name = context.getString(R.string.card_name_tutorial);
                default:
            }
        }

        // Covers stateful cards without settings and types with no mapping.
        if (name == null) {
            Utils.throwIfNotProd(new IllegalStateException("no card name found"));
            name = context.getString(R.string.unknown_name);
        }

        // The resolved name is substituted into the display_name_format resource.
        return String.format(format, name);
    }

    public String getCardName(final StatefulCard statefulCard) {
        final BentoCardSettings cardSettings = cardSettingsStateService.getCardSettings(statefulCard);
        // Returns null when the settings service has no entry for the card.
        return cardSettings == null ? null : cardSettings.getCardDisplayName();
    }

    /**
     * Returns an empty string, not null, when the package manager cannot find the package.
     */
    public static String getApplicationName(Context context, String packagename) {
        PackageManager pkgManager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pkgManager.getApplicationInfo(packagename, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // no-op
        }

        return (info != null)? String.valueOf(pkgManager.getApplicationLabel(info)) : "";
    }
}
