/*
 * Provides a settings screen where the user picks the tint laid over the stream background and
 * whether the wallpaper behind it is blurred, with a live preview of both. The constructor obtains
 * the presenter through Mortar, onFinishInflate binds views and restores persisted values, and the
 * listeners then write each change straight back through the presenter while updating the preview.
 * The view registers with the presenter while attached to a window. In edit mode, injection and
 * binding are skipped so the layout can render without a presenter.
 */
package com.talralor.launcher.ui.settings.background;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.wallpaper.WallpaperService;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class StreamBackgroundSettingsView extends ScrimInsetsLinearLayout {

    @Inject
    StreamBackgroundSettingsScreen.Presenter presenter;

    @InjectView(R.id.seek_bar)
    SeekBar seekBar;

    @InjectView(R.id.toolbar)
    protected Toolbar toolbar;

    @InjectView(R.id.iv_wallpaper_preview)
    ImageView wallpaperPreview;

    @InjectView(R.id.frame_wallpaper_preview_overlay)
    FrameLayout wallpaperContainer;

    @InjectView(R.id.btn_blur_high)
    CompoundButton highBlurButton;

    @InjectView(R.id.btn_blur_up_to_6)
    CompoundButton lowBlurButton;

    @InjectView(R.id.btn_blur_none)
    CompoundButton noBlurButton;

    @InjectView(R.id.layout_blur_setting)
    ViewGroup blurSettingContainer;

    /**
     * Colour read from the presenter at inflate; its red, green and blue stay fixed, and only the
     * alpha is replaced as the seek bar moves.
     */
    private int streamBackgroundColor;

    private int newBackgroundColor;

    public StreamBackgroundSettingsView(Context context) {
        this(context, null);
    }

    public StreamBackgroundSettingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamBackgroundSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Mortar.inject fills presenter from the scope reached through the context; this is
        // skipped in edit mode.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In edit mode no views are bound and presenter is unset, so the rest of this method would
        // fail; the early return leaves the layout as inflated.
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        } else {
            return;
        }

        newBackgroundColor = streamBackgroundColor = presenter.getStreamBackgroundColor();

        ColorDrawable colorDrawable = new ColorDrawable(streamBackgroundColor);
        wallpaperContainer.setForeground(colorDrawable);

        toolbar.setTitle(R.string.setting_steramBackgroundColor);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onNavigationClicked();
            }
        });

        // Shows the preview with the persisted blur state first; for a live wallpaper the branch
        // below replaces it with an unblurred preview.
        loadWallpaperPreview(presenter.getBlurWallpaperEnabled(), presenter.getBlurWallpaperLevel());

        int progress = presenter.getTransparencyPercent();

        // Progress is set before the listener is attached, so restoring it does not call
        // setWallpaperPreviewOverlayColor and rewrite the stored colour.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setWallpaperPreviewOverlayColor(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Blur is not offered for a live wallpaper: the controls are hidden, the persisted flag is
        // switched off and the preview takes the unblurred path.
        if (WallpaperService.isCurrentWallpaperLive(getContext())) {
            blurSettingContainer.setVisibility(GONE);
            presenter.setBlurWallpaperEnabled(false);
            loadWallpaperPreview(false);
        } else {
            // follow persisted settings
            if (presenter.getBlurWallpaperEnabled()) {
                // Blur on with level above 0 checks high, blur on with level 0 checks low, and
                // blur off checks none. The buttons are checked before their listeners exist, so
                // restoring them triggers no writes.
                if (presenter.getBlurWallpaperLevel() > 0) {
                    highBlurButton.setChecked(true);
                } else {
                    lowBlurButton.setChecked(true);
                }
            } else {
                noBlurButton.setChecked(true);
            }

            // Each button applies its blur setting when it becomes checked
            highBlurButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the transition to checked acts; unchecking a button writes nothing.
                    if (isChecked) {
                        presenter.setBlurWallpaperEnabled(true);
                        // High is stored as level 1, which the restore branch above reads back as
                        // high because it is greater than 0.
                        presenter.setBlurWallpaperLevel(1);
                        loadWallpaperPreview(true, 1);
                    }
                }
            });
            lowBlurButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        presenter.setBlurWallpaperEnabled(true);
                        presenter.setBlurWallpaperLevel(0);
                        loadWallpaperPreview(true, 0);
                    }
                }
            });
            noBlurButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        presenter.setBlurWallpaperEnabled(false);
                        loadWallpaperPreview(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // The presenter holds this view only between attach and detach; dropView in
            // onDetachedFromWindow releases it before the superclass detaches.
            presenter.takeView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    private void setWallpaperPreviewOverlayColor(int progress) {
        // Maps the progress percent to an 8-bit alpha with integer division; for example, 50 gives
        // 255 * 50 / 100 = 127, and 100 gives 255.
        int alpha = 255 * progress / 100;
        newBackgroundColor = Color.argb(alpha, Color.red(streamBackgroundColor), Color.green(streamBackgroundColor), Color.blue(streamBackgroundColor));
        ColorDrawable d = (ColorDrawable) wallpaperContainer.getForeground();
        d.setColor(newBackgroundColor);
        // Every progress change is persisted at once; there is no separate save step.
        presenter.setStreamBackgroundColor(newBackgroundColor);
    }

    /**
     * Blurred previews come from WallpaperService. Otherwise WallpaperManager supplies the image:
     * a null WallpaperInfo means a static wallpaper, whose drawable is shown, and a non-null one
     * means a live wallpaper, shown by its thumbnail.
     */
    private void loadWallpaperPreview(boolean blurEnabled, int level) {
        if (blurEnabled) {
            WallpaperService.applyBlurredWallpaper(wallpaperPreview, level);
        } else {
            WallpaperManager manager = WallpaperManager.getInstance(getContext());
            WallpaperInfo wallpaperInfo = manager.getWallpaperInfo();
            if (wallpaperInfo == null) {
                wallpaperPreview.setImageDrawable(manager.getDrawable());
            } else {
                final PackageManager pm = getContext().getPackageManager();
                wallpaperPreview.setImageDrawable(manager.getWallpaperInfo().loadThumbnail(pm));
            }
        }
    }

    /**
     * level is passed as 0 but is read only on the blurred path.
     */
    private void loadWallpaperPreview(boolean blurEnabled) {
        loadWallpaperPreview(blurEnabled, 0);
    }
}
