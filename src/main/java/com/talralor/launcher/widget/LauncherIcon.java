package com.talralor.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talralor.launcher.data.launcher.infos.AppInfo;

/**
 * An app's icon. The AppInfo it shows is kept as the view's tag, where click and drag handlers
 * read it back.
 */
public class LauncherIcon extends ImageView {

    public LauncherIcon(Context context) {
        this(context, null);
    }

    public LauncherIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromApplicationInfo(AppInfo info) {
        // Scale 1 is the normal size.
        applyFromApplicationInfoWithScale(info, 1f);
    }

    /**
     * Shows the icon drawn at the given scale of its normal size (1 is the normal size).
     */
    public void applyFromApplicationInfoWithScale(AppInfo info, float scale) {
        setImageBitmap(info.iconBitmap);
        setContentDescription(info.title);
        // Scaling is a draw-time transform around the view's pivot; the layout size stays the
        // same.
        setScaleX(scale);
        setScaleY(scale);
        // Click and drag handlers read the AppInfo back from the tag, and IconBadger reads its
        // intent from there.
        setTag(info);
    }
}
