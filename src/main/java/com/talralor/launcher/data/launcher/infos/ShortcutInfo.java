package com.talralor.launcher.data.launcher.infos;

import android.content.Intent;
import android.graphics.Bitmap;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;

import java.io.ByteArrayOutputStream;

/**
 * An app or shortcut icon in a space. A custom icon is the bitmap the shortcut came with and is
 * stored with it; otherwise the icon is reloaded from the icon resource or the target app.
 */
public class ShortcutInfo extends ItemInfo implements HasIntent {

    public Intent intent;
    public boolean customIcon;
    public boolean usingFallbackIcon;
    public UserHandleCompat user;
    public Intent.ShortcutIconResource iconResource;
    public CharSequence contentDescription;

    /**
     * Null until setIcon is called or getIcon loads an icon.
     */
    private Bitmap icon;

    public ShortcutInfo() {
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Returns the set icon, or loads one through the cache (icon resource, then the target
     * activity) and keeps it.
     */
    public Bitmap getIcon(BentoAppIconsCache iconsCache) {
        if (icon == null) {
            // Loaded once and kept. If the cache returns null, the next call tries again.
            icon = iconsCache.getShortcutIcon(this);
        }
        return icon;
    }

    /**
     * The icon as PNG bytes, or an empty array when there is no icon yet.
     */
    public byte[] getFlattenedBitmap() {
        if (icon == null) {
            // Callers get an empty array, never null.
            return new byte[0];
        }
        // The initial capacity is the raw ARGB size, width x height x 4; 192 x 192 gives 147456
        // bytes. PNG is lossless, so the quality of 100 has no effect.
        ByteArrayOutputStream out = new ByteArrayOutputStream(icon.getWidth() * icon.getHeight() * 4);
        icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
