package com.talralor.launcher.data.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Builds a ShortcutInfo from the result of a shortcut-creating activity or an INSTALL_SHORTCUT
 * broadcast: the target intent, the name and either a bitmap (kept as a custom icon) or an icon
 * resource of the sending app. Without either the target app's icon is used.
 */
@Singleton
public class InfoFromShortcutCreator {

    private final BentoAppIconsCache iconsCache;

    @Inject
    public InfoFromShortcutCreator(BentoAppIconsCache iconsCache) {
        this.iconsCache = iconsCache;
    }

    /** Null when the data carries no target intent. */
    public ShortcutInfo infoFromShortcutIntent(Context context, Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (intent == null) {
            Timber.w("Shortcut without an intent: %s", data);
            return null;
        }
        String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

        ShortcutInfo info = new ShortcutInfo();
        // getParcelableExtra yields any Parcelable, so each extra is type-checked below and a
        // value of the wrong type counts as absent.
        Parcelable bitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        Parcelable iconResource = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        Bitmap icon = null;
        // A bitmap wins over an icon resource when both are sent, and only a bitmap marks the icon
        // as custom.
        if (bitmap instanceof Bitmap) {
            icon = (Bitmap) bitmap;
            info.customIcon = true;
        } else if (iconResource instanceof Intent.ShortcutIconResource) {
            info.iconResource = (Intent.ShortcutIconResource) iconResource;
            Drawable drawable = iconsCache.fetchIconResource(info.iconResource);
            icon = AppInfo.toBitmap(drawable);
        }
        // Also reached when the icon resource could not be loaded, because toBitmap turns a null
        // drawable into null.
        if (icon == null) {
            icon = AppInfo.toBitmap(iconsCache.fetchFullResIcon(intent.getComponent()));
            info.usingFallbackIcon = true;
        }

        info.setIcon(icon);
        // Title and content description both take the name, which may be null.
        info.title = name;
        info.contentDescription = name;
        info.intent = intent;
        // The shortcut always belongs to the current user.
        info.user = UserHandleCompat.myUserHandle();
        return info;
    }
}
