/*
 * Orders activity infos by their app labels, as shown to the user, using a locale-aware Collator.
 * The labels are looked up in the app cache on every comparison.
 */
package com.talralor.launcher.ui.alphabetical;

import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;

import java.text.Collator;
import java.util.Comparator;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
class ShortcutNameComparator implements Comparator<LauncherActivityInfoCompat> {
	private final Collator mCollator;
    private final BentoAppCache appCache;

    @Inject
    ShortcutNameComparator(BentoAppCache appCache) {
        this.appCache = appCache;
        // Collator.getInstance() uses the default locale, so the sort order follows the device's
        // language rules rather than raw character codes.
        mCollator = Collator.getInstance();
	}
	@Override
	public final int compare(LauncherActivityInfoCompat infoA,
			LauncherActivityInfoCompat infoB) {
        String labelA = appCache.getAppLabel(infoA);
        String labelB = appCache.getAppLabel(infoB);
		// Labels are fetched on every call, so sorting n apps makes about n log n lookups in the
		// cache.
		return mCollator.compare(labelA, labelB);
	}
}
