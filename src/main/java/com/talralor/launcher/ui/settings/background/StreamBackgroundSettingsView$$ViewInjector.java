/*
 * Binds the eight view fields of a StreamBackgroundSettingsView by resource ID and clears them
 * again. inject looks up each ID in the given source, fails if any is absent, casts the view to
 * the field's declared type and stores it on the target. reset nulls the same eight fields so the
 * target no longer holds those views.
 */
package com.talralor.launcher.ui.settings.background;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.talralor.launcher.R;

public class StreamBackgroundSettingsView$$ViewInjector<T extends StreamBackgroundSettingsView> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names appear only in the error text raised when an ID is missing or the view
   * has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is consumed by the
    // castView on the next line before it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_wallpaper_preview, "field 'wallpaperPreview'");
    target.wallpaperPreview = finder.castView(view, R.id.iv_wallpaper_preview, "field 'wallpaperPreview'");
    view = finder.findRequiredView(source, R.id.frame_wallpaper_preview_overlay, "field 'wallpaperContainer'");
    target.wallpaperContainer = finder.castView(view, R.id.frame_wallpaper_preview_overlay, "field 'wallpaperContainer'");
    view = finder.findRequiredView(source, R.id.btn_blur_high, "field 'highBlurButton'");
    target.highBlurButton = finder.castView(view, R.id.btn_blur_high, "field 'highBlurButton'");
    view = finder.findRequiredView(source, R.id.btn_blur_up_to_6, "field 'lowBlurButton'");
    target.lowBlurButton = finder.castView(view, R.id.btn_blur_up_to_6, "field 'lowBlurButton'");
    view = finder.findRequiredView(source, R.id.btn_blur_none, "field 'noBlurButton'");
    target.noBlurButton = finder.castView(view, R.id.btn_blur_none, "field 'noBlurButton'");
    view = finder.findRequiredView(source, R.id.layout_blur_setting, "field 'blurSettingContainer'");
    target.blurSettingContainer = finder.castView(view, R.id.layout_blur_setting, "field 'blurSettingContainer'");
  }

  /**
   * Mirrors inject field for field; a field bound there but not cleared here would stay referenced
   * after reset.
   */
  @Override public void reset(T target) {
    target.seekBar = null;
    target.toolbar = null;
    target.wallpaperPreview = null;
    target.wallpaperContainer = null;
    target.highBlurButton = null;
    target.lowBlurButton = null;
    target.noBlurButton = null;
    target.blurSettingContainer = null;
  }
}
