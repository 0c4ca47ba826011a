package com.talralor.launcher.data.launcher.infos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;

/**
 * An installed app as the all-apps list and the dock hold it.
 */
public class AppInfo extends ItemInfo implements HasIntent {

    public Intent intent;
    public Bitmap iconBitmap;
    public UserHandleCompat user;

    public AppInfo(Intent intent, CharSequence title, Bitmap iconBitmap, UserHandleCompat user) {
        this.intent = intent;
        this.title = title;
        this.iconBitmap = iconBitmap;
        this.user = user;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    /**
     * A new ShortcutInfo for this app, to be placed in a space. Its icon is the app's icon.
     */
    public ShortcutInfo makeShortcut() {
        ShortcutInfo shortcut = new ShortcutInfo();
        // copyFrom brings the position and title. The intent is copied next, so changing the
        // shortcut's intent leaves the app's intent untouched.
        shortcut.copyFrom(this);
        shortcut.intent = new Intent(intent);
        shortcut.user = user;
        shortcut.contentDescription = title;
        // The shortcut shares this bitmap object rather than holding a copy.
        shortcut.setIcon(iconBitmap);
        return shortcut;
    }

    /**
     * Draws a drawable into a bitmap of its intrinsic size (at least 1x1); null stays null.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The drawable's own bitmap is returned, not a copy, so it stays shared with the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1. Clamping to 1 keeps createBitmap from
        // throwing on a non-positive size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
