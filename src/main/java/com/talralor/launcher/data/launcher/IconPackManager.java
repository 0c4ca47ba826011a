/*
 * Finds installed apps that ship an appfilter mapping, loads the chosen pack's
 * component-to-drawable table, and supplies themed icons for launcher activities. The constructor
 * starts a background scan of installed packages, registers package callbacks that rescan or
 * reload, and restores a pack named in the preference. Loading runs inside the Observable from
 * setSelectedIconPack on the io scheduler: it parses the appfilter into iconPackDrawables,
 * iconback and scaleFactor, then publishes the result on a BehaviorSubject. getIcon looks up the
 * mapped drawable and, failing that, draws the app's own badged icon scaled onto the pack's
 * iconback image.
 */
package com.talralor.launcher.data.launcher;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.compat.LauncherActivityInfoCompat;
import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.data.prefs.StringPreference;
import com.talralor.launcher.util.Closer;
import com.talralor.launcher.util.OldLauncherUtils;
import com.talralor.launcher.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import rx.Observable;
import rx.RxUtils;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class IconPackManager {

    private final Context context;
    private final StringPreference selectedIconPackPref;
    /**
     * Density from ActivityManager's launcher large icon density, passed to getBadgedIcon so
     * fallback icons are fetched at launcher resolution.
     */
    private final int iconDpi;

    /**
     * Filled by updateIconPackList on a background thread; getIconPacks hands out this same list,
     * so callers see it cleared and refilled during a rescan.
     */
    private final List<ApplicationInfo> iconPacks = new ArrayList<>();
    /**
     * One Runnable shared by every fetchIconPacks call; each call starts a new thread running it,
     * and because updateIconPackList is synchronized, overlapping scans run one after another.
     */
    private Runnable iconPackFetcher;

    private String selectedIconPack;
    private boolean iconPackEnabled;
    /**
     * Replays the latest enabled state to new subscribers; it holds no value until the first load
     * attempt or disable.
     */
    private BehaviorSubject<Boolean> iconPackEnabledSubject = BehaviorSubject.create();
    /**
     * Drawable name taken from the img1 attribute of the appfilter's iconback tag; it is only
     * assigned when such an attribute is found, so a later load without one leaves the earlier
     * value in place.
     */
    private String iconback;
    /**
     * Keyed by the component string exactly as the appfilter item writes it; getIcon looks it up
     * with ComponentName.toString(), so the two formats must match.
     */
    private final HashMap<String, String> iconPackDrawables = new HashMap<>();
    private Drawable iconbackDrawable;
    /**
     * Fraction of the icon square that the app's own icon is scaled to in createIcon; 0.75 is also
     * the value used when the pack's factor cannot be parsed or is above 1.
     */
    private float scaleFactor = 0.75f;

    IconPackManager(final Context context, final StringPreference selectedIconPackPref, LauncherAppsCompat launcherAppsCompat) {
        this.context = context;
        this.selectedIconPackPref = selectedIconPackPref;
        final ActivityManager manager = (ActivityManager)
                Utils.getSystemService(context, Context.ACTIVITY_SERVICE);
        this.iconDpi = manager.getLauncherLargeIconDensity();

        iconPackFetcher = new IconPackFetcher(context);
        // The scan starts before the callbacks are registered, so the list is being built while
        // package events may already arrive.
        fetchIconPacks();

        launcherAppsCompat.addOnAppsChangedCallback(new LauncherAppsCompat.OnAppsChangedCallbackCompat() {
            @Override
            public void onPackageRemoved(String packageName, UserHandleCompat user) {
                // When the active pack is removed, icons are switched off and the stored choice
                // cleared before the rescan drops it from the list.
                if (packageName.equals(selectedIconPack)) {
                    disableIconPacks();
                }
                fetchIconPacks();
            }

            @Override
            public void onPackageAdded(String packageName, UserHandleCompat user) {
                fetchIconPacks();
            }

            @Override
            public void onPackageChanged(String packageName, UserHandleCompat user) {
                if (packageName.equals(selectedIconPack)) {
                    // Reloads the same pack so a changed appfilter or changed drawables take
                    // effect; subscribe() with no handlers still runs the load on the io
                    // scheduler.
                    setSelectedIconPack(selectedIconPack).subscribe();
                }
            }

            @Override
            public void onPackagesAvailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
                // no-op
            }

            @Override
            public void onPackagesUnavailable(String[] packageNames, UserHandleCompat user, boolean replacing) {
                // no-op
            }
        });
        // Restores the pack from an earlier session; the load is asynchronous, so
        // isIconPackEnabled stays false until it finishes.
        if (selectedIconPackPref.get() != null) {
            setSelectedIconPack(selectedIconPackPref.get()).subscribe();
        }
    }

    private void fetchIconPacks() {
        Thread t = new Thread(iconPackFetcher);
        t.start();
    }

    private class IconPackFetcher implements Runnable {

        Context context;

        IconPackFetcher(final Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            updateIconPackList(context);
        }
    }

    /**
     * A package counts as an icon pack when the first of three checks succeeds, tried in order: an
     * appfilter.xml asset, an icons/res/xml/appfilter.xml asset, or a compiled xml resource named
     * appfilter. The else-if chain adds each package at most once per scan.
     */
    private synchronized void updateIconPackList(final Context context) {
        final String APPFILTER_PATH = "appfilter.xml";
        final String ICON_PACK_PATH = "icons/res/xml/";
        iconPacks.clear();
        final List<ApplicationInfo> packages = context.getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);
        for (final ApplicationInfo packageInfo : packages) {
            final String PACKAGE_NAME = packageInfo.packageName;
            Resources res = null;
            try {
                // A package whose resources cannot be resolved is logged and skipped, not treated
                // as a pack.
                res = context.getPackageManager().getResourcesForApplication(PACKAGE_NAME);
            } catch (PackageManager.NameNotFoundException e) {
                Timber.i("IconPackManager: exception building icon pack list "+e);
            }
            if (res != null) {
                if (checkAppFilterPath(res, APPFILTER_PATH)) {
                    Timber.i("IconPackManager: found icon pack=%s, appfilter path=%s", PACKAGE_NAME, APPFILTER_PATH);
                    iconPacks.add(packageInfo);
                } else if (checkAppFilterPath(res, ICON_PACK_PATH + APPFILTER_PATH)) {
                    Timber.i("IconPackManager: found icon pack=%s, appfilter path=%s", PACKAGE_NAME, ICON_PACK_PATH
                            + APPFILTER_PATH);
                    iconPacks.add(packageInfo);
                } else if (tryOpenAppFilterFromIdentifier(res, PACKAGE_NAME)) {
                    Timber.i("IconPackManager: found icon pack=%s", PACKAGE_NAME);
                    iconPacks.add(packageInfo);
                }
            }
        }
    }

    /**
     * Opening the asset is the whole test; the stream is passed to Closer in finally on both the
     * success and failure path.
     */
    private boolean checkAppFilterPath(final Resources res, final String appFilterPath) {
        InputStream appFilterStream = null;
        try {
            appFilterStream = res.getAssets().open(appFilterPath);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            Closer.close(appFilterStream);
        }
    }

    private boolean tryOpenAppFilterFromIdentifier(final Resources res, final String packageName) {
        // getIdentifier returns 0 when the package has no such resource; getXml(0) then throws
        // NotFoundException, which is reported as false.
        final int appFilterRes = res.getIdentifier("appfilter", "xml", packageName);
        boolean result = false;
        try {
            res.getXml(appFilterRes);
            result = true;
        } catch (Resources.NotFoundException ignored) {
        }
        return result;
    }

    public List<ApplicationInfo> getIconPacks() {
        return iconPacks;
    }

    /**
     * Nothing loads until the Observable is subscribed, and each subscription loads again. It
     * emits a single Boolean and completes; the enabled subject receives the same value between
     * those two calls.
     */
    public Observable<Boolean> setSelectedIconPack(final String packageName) {
        return Observable.create(new Observable.OnSubscribe<Boolean>(){
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                boolean success = loadIconPack(packageName);
                // The state is set before it is told, so listeners that reload icons see the pack.
                iconPackEnabled = success;
                Timber.i("IconPackManager: icon pack loading status: %s", success);
                if (success) {
                    selectedIconPack = packageName;
                } else {
                    selectedIconPack = null;
                }
                RxUtils.safeOnNext(subscriber, success);
                iconPackEnabledSubject.onNext(success);
                RxUtils.safeOnCompleted(subscriber);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Clearing the preference as well keeps the next launch from restoring the pack. The parsed
     * table stays in memory, but getIcon refuses to use it while iconPackEnabled is false.
     */
    public void disableIconPacks() {
        selectedIconPackPref.set(null);
        iconPackEnabled = false;
        selectedIconPack = null;
        iconPackEnabledSubject.onNext(false);
    }

    public Observable<Boolean> getIconPackEnabledObservable() {
        return iconPackEnabledSubject;
    }

    public boolean isIconPackEnabled() {
        return iconPackEnabled;
    }

    public String getSelectedIconPack() {
        return selectedIconPack;
    }

    /**
     * Must run off the main thread, which the assert checks. A compiled appfilter resource is
     * preferred; without one the raw asset is parsed with a new pull parser.
     */
    private boolean loadIconPack(final String packageName) {
        Utils.assertBackgroundThread();
        boolean result = true;
        InputStream appFilterStream = null;
        try {
            final Resources res = context.getPackageManager().getResourcesForApplication(packageName);
            final int appFilterRes = res.getIdentifier("appfilter", "xml", packageName);
            final XmlPullParser parser;
            if (appFilterRes != 0) {
                parser = res.getXml(appFilterRes);
            } else {
                // Packs found by their appfilter.xml asset have no compiled appfilter resource.
                try {
                    appFilterStream = res.getAssets().open("appfilter.xml");
                } catch (IOException e) {
                    // If this second path also fails, its IOException reaches the outer catch and
                    // the load fails.
                    appFilterStream = res.getAssets().open("icons/res/xml/appfilter.xml");
                }
                parser = Xml.newPullParser();
                parser.setInput(appFilterStream, "UTF-8");
            }

            // The old table is dropped before parsing; if parsing throws partway through, the
            // partial table remains but the load reports false.
            iconPackDrawables.clear();
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if(eventType == XmlPullParser.START_DOCUMENT) {
                    Timber.i("Start document");
                } else if(eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("item")) {
                        final String component = parser.getAttributeValue(null, "component");
                        final String drawable = parser.getAttributeValue(null, "drawable");
                        // Items missing either attribute are skipped; a component listed twice
                        // keeps the last drawable.
                        if (component != null && drawable != null) {
                            iconPackDrawables.put(component, drawable);
                        }
                    } else if (parser.getName().equals("iconback")) {
                        final String iconback = parser.getAttributeValue(null, "img1");
                        if (iconback != null) {
                            this.iconback = iconback;
                        }
                    } else if (parser.getName().equals("scale")) {
                        final String factor = parser.getAttributeValue(null, "factor");
                        if (factor != null) {
                            try {
                                // For example, "0.8" gives 0.8, "1.2" is parsed and then reset to
                                // 0.75 below, and "abc" gives 0.75.
                                scaleFactor = Float.parseFloat(factor);
                            } catch (NumberFormatException e) {
                                scaleFactor = 0.75f;
                            }
                            // Factors above 1 fall back to the default.
                            if (scaleFactor > 1.0f) {
                                scaleFactor = 0.75f;
                            }
                        }
                    }
                }
                eventType = parser.next();
            }
            // The choice is saved only after the whole document has parsed, so a pack that fails
            // to parse is never stored.
            selectedIconPackPref.set(packageName);
            selectedIconPack = packageName;
            // Fetch iconback after we select an icon pack
            if (this.iconback != null) {
                Timber.i("IconPackManager: trying to fetch iconback drawable");
                // selectedIconPack must already be set here, because getIconBackDrawable resolves
                // the drawable inside that package.
                iconbackDrawable = getIconBackDrawable();
            }
        } catch (final PackageManager.NameNotFoundException
                | XmlPullParserException
                | IOException
                | Resources.NotFoundException e) {
            // Any of these failures clears the stored choice, so a broken pack is not restored on
            // the next launch, and the false result makes setSelectedIconPack mark packs disabled.
            Timber.e("IconPackManager: exception loading from appfilter "+e);
            selectedIconPackPref.set(null);
            result = false;
        } finally {
            Closer.close(appFilterStream);
        }

        return result;
    }

    /**
     * Prefers the pack's mapped drawable, then the iconback composition; returns null when neither
     * applies.
     */
    public Drawable getIcon(final LauncherActivityInfoCompat info) {
        ComponentName componentName = info.getComponentName();
        Drawable icon = getIcon(componentName);
        if (icon == null) {
            icon = createIcon(info);
        }

        return icon;
    }

    /**
     * Returns null when packs are disabled, the pack's resources cannot be found, the component
     * has no mapping, or the mapped drawable does not exist.
     */
    public Drawable getIcon(ComponentName componentName) {
        if ((componentName != null) && (componentName.toString() != null)) {
            if (!iconPackEnabled) {
                Timber.w("IconPackManager: icon packs not enabled!");
                return null;
            }
            final Resources res = getIconPackRes();
            if (res == null) {
                Timber.e("IconPackManager: icon pack resources are null");
                return null;
            }
            String drawable = iconPackDrawables.get(componentName.toString());
            if (drawable != null) {
                // An unknown name gives identifier 0, which makes getDrawable throw
                // NotFoundException and this method return null.
                int id = res.getIdentifier(drawable, "drawable", selectedIconPack);
                Drawable icon = null;
                try {
                    icon = res.getDrawable(id);
                } catch (Resources.NotFoundException e) {
                    Timber.d("IconPackManager: drawable not found for app " + componentName
                            .getPackageName());
                }
                return icon;
            }
        }

        return null;
    }

    /**
     * Only runs when the pack defines an iconback and its drawable loaded. The app icon is scaled
     * and centred on a transparent square, the iconback is stretched to fill a second square, and
     * overlay draws the icon over the background.
     */
    private Drawable createIcon(final LauncherActivityInfoCompat info) {
        if (iconback != null) {
            if (iconbackDrawable != null) {
                int targetSize = (int) context.getResources().getDimension(R.dimen.app_icon_size);
                int width = targetSize;
                int height = targetSize;

                Drawable fbd = info.getBadgedIcon(iconDpi);
                // Worked example: with targetSize 48 px, a 48 px intrinsic icon and factor 0.75, w
                // = h = 36 and x = y = 6, so bounds are 6..42. The icon's intrinsic size is
                // scaled, not targetSize, so a larger icon can reach past the square.
                int w = (int) (fbd.getIntrinsicWidth() * scaleFactor);
                int h = (int) (fbd.getIntrinsicHeight() * scaleFactor);
                int x = (width - w) / 2;
                int y = (height - h) / 2;
                fbd.setFilterBitmap(true);
                fbd.setBounds(x, y, x + w, y + h);
                Bitmap overlayedIcon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas();
                canvas.setBitmap(overlayedIcon);
                fbd.draw(canvas);
                // Detaching the bitmap lets the same Canvas be pointed at the background bitmap
                // next.
                canvas.setBitmap(null);
                // The cast requires the iconback resource to be a bitmap drawable; any other
                // drawable type throws ClassCastException here.
                BitmapDrawable bkgd = (BitmapDrawable) iconbackDrawable;
                if (bkgd == null) {
                    return null;
                }
                bkgd.setFilterBitmap(true);
                bkgd.setBounds(0, 0, width, height);

                Bitmap iconBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(iconBitmap);
                bkgd.draw(canvas);
                canvas.setBitmap(null);

                // overlay recycles both input bitmaps, so neither may be used after this call.
                Bitmap bmp = overlay(iconBitmap, overlayedIcon);
                return OldLauncherUtils.createIconDrawable(bmp);
            }
        }
        return null;
    }

    /**
     * Returns null when the selected pack's package cannot be found, for example after it was
     * uninstalled.
     */
    private Resources getIconPackRes() {
        Resources res = null;
        try {
            res = context.getPackageManager().getResourcesForApplication(selectedIconPack);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e("IconPackManager: error fetching icon pack resources "+e);
        }

        return res;
    }

    /**
     * Looks up the iconback name as a drawable in the selected pack; returns null when no drawable
     * is found.
     */
    private Drawable getIconBackDrawable() {
        Timber.i("IconPackManager: iconback=%s, selectedIconPack=%s", iconback, selectedIconPack);

        int id = getIconPackRes().getIdentifier(iconback, "drawable", selectedIconPack);
        Timber.i("IconPackManager: identifier=%s", id);
        Drawable drawable = null;
        try {
            drawable = getIconPackRes().getDrawable(id);
        } catch (Resources.NotFoundException exception) {
            Timber.d("IconPackManager: iconback drawable not found");
        }

        if (drawable == null) {
            Timber.i("IconPackManager: iconback drawable is NULL");
        } else {
            Timber.i("IconPackManager: iconback drawable not null");
        }

        return drawable;
    }

    /**
     * bmp1 is drawn first as the bottom layer and bmp2 on top at the origin; the result takes
     * bmp1's size and config, and both inputs are recycled.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay =
                Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        bmp1.recycle();
        bmp2.recycle();
        return bmOverlay;
    }

}
