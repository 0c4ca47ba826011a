package com.talralor.launcher.ui;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.music.MusicService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (not part of the test suite): boots the program under Robolectric, its host
 * here (LauncherApplication, then MainActivity), prints the texts the first screen shows and writes
 * a PNG of it to the file named by -Dstart.png (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartRun.HostContext.class, StartRun.HostWallpaper.class}, qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    private static LocalBackend backend;

    /** The backend stand-in on loopback, and the device's id, before the app starts. */
    @BeforeClass public static void startBackend() throws Exception {
        // Robolectric has no ANDROID_ID, and the sync's client state carries one, so it is set
        // before the app starts.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "start-device");
        backend = new LocalBackend();
        System.setProperty(BentoConfiguration.API_ENDPOINT_PROPERTY, backend.start());
    }

    @AfterClass public static void stopBackend() {
        System.clearProperty(BentoConfiguration.API_ENDPOINT_PROPERTY);
        backend.stop();
    }

    @Test public void start() throws Exception {
        MainActivity activity = boot().get();
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // The bitmap takes the decor view's laid-out size. At w360dp-h640dp-xhdpi (2 px per dp),
        // the screen area is 720 × 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY); // stands in for the wallpaper the window shows through
        root.draw(canvas);
        // The default is relative, so it resolves against the working directory.
        File file = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        // The parent directory may not exist yet, for example target/ on a clean checkout.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + file.getAbsolutePath());
    }

    static ActivityController<MainActivity> boot() {
        return boot(null, null);
    }

    /**
     * The host's frame clock: a frame comes when the looper's clock passes the next vsync (as on a
     * device), not at once on each request, so the frame counter's loop lets the looper go idle.
     */
    public static ActivityController<MainActivity> boot(Intent intent, Bundle savedState) {
        // Paused before the activity is built, so even its first frames come only as the looper
        // clock passes each vsync.
        ShadowChoreographer.setPaused(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // With a bundle, the activity is created and restored from the saved state, as after
        // recreation.
        if (savedState == null) {
            controller.setup();
        } else {
            controller.setup(savedState);
        }
        // One second of looper time lets the start's posted work and its frames run before the
        // activity is handed out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller;
    }

    /** Runs what is due on the main looper, up to and with the next frame. */
    public static void frame() {
        // getFrameDelay is the vsync interval, so idling that long reaches the next frame and no
        // further.
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * The host's part that Robolectric leaves out: binding MusicService creates the service and
     * hands its own binder to the connection.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class HostContext extends ShadowContextImpl {
        @Implementation
        @Override protected boolean bindService(final Intent intent, final ServiceConnection connection, int flags) {
            // Every bind but MusicService's is left to Robolectric.
            if (intent.getComponent() == null || !intent.getComponent().getClassName().equals(MusicService.class.getName())) {
                return super.bindService(intent, connection, flags);
            }
            // Posted, so onServiceConnected comes after bindService has returned, as a connection
            // does on a device.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override public void run() {
                    MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
                    connection.onServiceConnected(intent.getComponent(), service.onBind(intent));
                }
            });
            return true;
        }
    }

    /**
     * The host's wallpaper service, for what the launcher asks of it: a plain (not live) wallpaper
     * and scroll offsets. It stands in for Robolectric's own shadow, which needs SDK 36 classes.
     */
    @Implements(WallpaperManager.class)
    public static class HostWallpaper {
        /**
         * Returns the same manager getSystemService gives, so both ways reach this shadow.
         */
        @Implementation protected static WallpaperManager getInstance(Context context) {
            return (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
        }

        @Implementation protected WallpaperInfo getWallpaperInfo() {
            // Null means the wallpaper is not a live one.
            return null;
        }

        @Implementation protected Drawable getDrawable() {
            return new ColorDrawable(Color.DKGRAY);
        }

        @Implementation protected Drawable getBuiltInDrawable() {
            return getDrawable();
        }

        /**
         * Offsets are accepted and ignored; nothing scrolls a wallpaper here.
         */
        @Implementation protected void setWallpaperOffsets(IBinder windowToken, float xOffset, float yOffset) {
        }

        @Implementation protected void setWallpaperOffsetSteps(float xStep, float yStep) {
        }
    }

    private static void printTexts(View view) {
        // isShown also checks the ancestors, so a hidden group's texts are skipped along with it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint, so input fields show their prompt.
            CharSequence text = TextUtils.isEmpty(textView.getText()) ? textView.getHint() : textView.getText();
            if (!TextUtils.isEmpty(text)) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
