/*
 * Keeps two blurred, shrunk copies of the device wallpaper as PNG files in app-private storage and
 * loads them into views. The constructor subscribes to the wallpaper-change stream on the
 * computation scheduler. Each event runs handleWallpaperChange, which uses saveBlurredWallpaper to
 * render, blur and store the wallpaper at a high radius and then a low one, and publishes the
 * combined outcome on the shared loading-status subject. applyBlurredWallpaper reads one of those
 * files back by name, so the filenames tie the writer to the reader.
 */
package com.talralor.launcher.ui.wallpaper;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.BlurWallpaperEnabled;
import com.talralor.launcher.ui.picasso.StackBlurTransformation;
import com.talralor.launcher.ui.stream.WallpaperLoadingStatus;
import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.util.Utils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

@Singleton
public class WallpaperService {

  /**
   * Radii in dp, converted to pixels on each call; the high-radius file is the one shown for every
   * blur level except 0.
   */
  private static final int BLUR_RADIUS_DP_HIGH = 40;
  private static final int BLUR_RADIUS_DP_LOW = 15;
  private static final String BLURRED_WP_HIGH_FILENAME = "high_blurred_wallpaper.png";
  private static final String BLURRED_WP_LOW_FILENAME = "low_blurred_wallpaper.png";

  private final Context context;
  private final BehaviorSubject<Boolean> streamBackgroundSubject;
  private final BooleanPreference blurWallpaperEnabled;

  @Inject public WallpaperService(Application context, @WallpaperChange Observable<Void> wallpaperChangeObservable,
                           @BlurWallpaperEnabled BooleanPreference blurWallpaperEnabled, @WallpaperLoadingStatus BehaviorSubject<Boolean> streamBackgroundSubject) {
    this.context = context;
    this.streamBackgroundSubject = streamBackgroundSubject;
    this.blurWallpaperEnabled = blurWallpaperEnabled;

    // Work moves off the emitting thread here, which the background-thread assertions in the save
    // path depend on.
    wallpaperChangeObservable.observeOn(Schedulers.computation())
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void anyVoid) {
            handleWallpaperChange();
          }
    });
  }

  private void handleWallpaperChange() {
    // The && short-circuits: if the high-radius file fails, the low one is not attempted and false
    // is published.
    boolean result = saveBlurredWallpaper(BLUR_RADIUS_DP_HIGH, BLURRED_WP_HIGH_FILENAME) &&
        saveBlurredWallpaper(BLUR_RADIUS_DP_LOW, BLURRED_WP_LOW_FILENAME);

    // Notify any observers that stream background has been updated
    streamBackgroundSubject.onNext(result);
  }

  /**
   * Generates a blurred and scaled down wallpaper in internal storage.
   * @param blurRadiusDp The blur radius (in dp) for the wallpaper
   * @param filename The filename to use for storage of the image file
   * @return True for success. For live wallpapers, blurWallpaperEnabled is also set to false.
   */
  private boolean saveBlurredWallpaper(int blurRadiusDp, String filename) {
    Utils.assertBackgroundThread();
    Drawable wallpaperDrawable = null;
    Bitmap bitmap = null, scaledBitmap = null;

    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

      // By default, scale the wallpaper down by a factor of 4 before blurring
      int xPixelFactor = 4;
      int yPixelFactor = 4;

      wallpaperDrawable = wallpaperManager.getDrawable();
      // Get thumbnail for live wallpapers
      if (wallpaperManager.getWallpaperInfo() != null) {
        PackageManager packageManager = context.getPackageManager();
        wallpaperDrawable = wallpaperManager.getWallpaperInfo().loadThumbnail(packageManager);
        // Live wallpaper: keep the thumbnail at full scale and disable wallpaper blurring
        xPixelFactor = 1;
        yPixelFactor = 1;
        blurWallpaperEnabled.set(false);
      }

      // The built-in drawable is only tried on KitKat and later, where getBuiltInDrawable exists.
      if (wallpaperDrawable == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        wallpaperDrawable = wallpaperManager.getBuiltInDrawable();
      }

      if (wallpaperDrawable == null) {
        // xPixelFactor is 1 only in the live branch, so it doubles as the live flag in this log
        // line.
        Timber.e("Unable to fetch wallpaper drawable: isLive=%s", xPixelFactor == 1);
        return false;
      }

      int radiusInPx = UnitUtils.convertDpToPx(blurRadiusDp);
      StackBlurTransformation blur = new StackBlurTransformation(radiusInPx);

      // Bitmap.createBitmap rejects non-positive sizes, and a drawable without an intrinsic size
      // reports -1, so such drawables fail early.
      if (wallpaperDrawable.getIntrinsicWidth() <= 0 || wallpaperDrawable.getIntrinsicHeight() <= 0) {
        return false;
      }

      int wpWidth = wallpaperDrawable.getIntrinsicWidth();
      int wpHeight = wallpaperDrawable.getIntrinsicHeight();

      bitmap = Bitmap.createBitmap(wallpaperDrawable.getIntrinsicWidth(),
          wallpaperDrawable.getIntrinsicHeight(),
          Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      wallpaperDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      wallpaperDrawable.draw(canvas);

      // Example: a 1440x2560 wallpaper is scaled to 360x640 before blurring; a live thumbnail
      // (factor 1) is copied at full size; a drawable no larger than the factor on either side is
      // blurred unscaled.
      if (wpWidth > xPixelFactor && wpHeight > yPixelFactor) {
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, wpWidth / xPixelFactor, wpHeight / yPixelFactor, true);
        // Freed right after scaling so the full-size copy is not held during the blur.
        bitmap.recycle();
      } else {
        scaledBitmap = bitmap;
      }

      // Blur scaled down image
      Bitmap result = blur.transform(scaledBitmap);
      return storeImage(result, filename);

    } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException e) {
      Timber.e(e, "Ran out of memory creating blurred wallpaper");
      return false;
    } finally {
      // The isRecycled check skips the bitmap already freed after scaling.
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }

      if (scaledBitmap != null) {
        scaledBitmap.recycle();
      }
    }
  }

  private boolean storeImage(Bitmap bitmap, String filename) {
    Utils.assertBackgroundThread();

    boolean success = false;
    // Written under the fixed name in getFilesDir, replacing any earlier file, so
    // applyBlurredWallpaper finds the latest one.
    File imageFile = new File(context.getFilesDir(), filename);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(imageFile);
      // PNG is lossless, so the quality value 90 has no effect; success only means the stream
      // opened and compress returned without an IOException.
      bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
      success = true;
    } catch (IOException e) {
      Timber.e(e, "Error storing blurred wallpaper image");
    } finally {
      Closer.close(fos);
    }

    return success;
  }

  public static boolean isCurrentWallpaperLive(Context context) {
    // if wallpaperInfo is not null, we're live wallpaper
    WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
    return wallpaperManager.getWallpaperInfo() != null;
  }

  public static void applyBlurredWallpaper(final ImageView target, int blurLevel) {
    // Level 0 picks the low-radius file; any other value, negative included, picks the high-radius
    // one.
    String filename = blurLevel == 0 ? BLURRED_WP_LOW_FILENAME : BLURRED_WP_HIGH_FILENAME;

    File imageFile = new File(target.getContext().getFilesDir(), filename);
    // The view is shown before loading and hidden again only if the file cannot be loaded, for
    // example before the first save.
    target.setVisibility(View.VISIBLE);
    Picasso.with(null)
        .load(imageFile)
        .memoryPolicy(MemoryPolicy.NO_STORE)
        .into(target, new Callback() {
          @Override
          public void onSuccess() {

          }

          @Override
          public void onError() {
            target.setVisibility(View.GONE);
          }
        });
  }

}
