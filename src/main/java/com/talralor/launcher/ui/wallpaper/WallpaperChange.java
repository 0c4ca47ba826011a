/*
 * A runtime-retained javax.inject qualifier that picks out one of several bindings of the same
 * type.
 */
package com.talralor.launcher.ui.wallpaper;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Documented @Retention(RetentionPolicy.RUNTIME)
public @interface WallpaperChange {
}
