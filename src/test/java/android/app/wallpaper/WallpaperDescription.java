package android.app.wallpaper;

/**
 * Test class path only: Robolectric 4.18's WallpaperManager shadow names this API 36 class in a method signature, and
 * the SDK 35 android-all jar lacks it, so WallpaperManager could not be loaded at all. Nothing uses it.
 */
public final class WallpaperDescription {
}
