/*
 * Qualifier annotation, kept at runtime, that marks the injected Boolean stream the home pager
 * uses to set up its wallpaper.
 */
package com.talralor.launcher.ui.stream;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
public @interface WallpaperLoadingStatus {
}
