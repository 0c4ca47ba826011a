/*
 * Installs a fake icon pack whose Resources are replaced by PackResources. It then checks that
 * IconPackManager lists the pack, accepts it as the selected pack, and maps an app's component to
 * the pack's drawable. PackResources answers only the two names the pack uses and serves the
 * appfilter from an inline XML string. The pack list may still be empty right after the manager is
 * built, so the test polls for it before asserting.
 */
package com.talralor.launcher.data.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

/** An installed icon pack is found, and its appfilter maps an app's component to the pack's drawable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IconPackManagerTest {
    /**
     * One shared instance, so the test can check identity with assertSame rather than equality.
     */
    private static final Drawable ZEBRA_ICON = new ColorDrawable(0xff00ff00);

    /** The icon pack app's resources: an appfilter xml and one drawable. */
    static class PackResources extends Resources {
        PackResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        /**
         * Gives the appfilter xml id for "appfilter" and the drawable id for "zebra_icon". Any
         * other name gets 0, which Resources uses to mean not found.
         */
        @Override public int getIdentifier(String name, String type, String pkg) {
            return name.equals("appfilter") ? 0x7f010001 : name.equals("zebra_icon") ? 0x7f020001 : 0;
        }

        @Override public XmlResourceParser getXml(int id) {
            try {
                final XmlPullParser parser = Xml.newPullParser();
                // The filter maps the zebra app's ComponentInfo string to the drawable
                // "zebra_icon", and it also carries a scale element.
                parser.setInput(new StringReader("<resources><scale factor=\"0.8\"/><item component="
                        + "\"ComponentInfo{com.example.zebra/com.example.zebra.Main}\" drawable=\"zebra_icon\"/></resources>"));
                // A plain XmlPullParser can't be cast to XmlResourceParser, so a dynamic proxy
                // forwards each call to it. close is answered with null because the plain parser
                // does not implement it, and forwarding it would fail.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> method.getName().equals("close")
                                ? null : method.invoke(parser, args));
            } catch (Exception e) {
                // Any failure while building the parser surfaces as the NotFoundException that
                // getXml callers expect for a missing resource.
                throw new NotFoundException(e.toString());
            }
        }

        @Override public Drawable getDrawable(int id) {
            // Any other id falls through to the base resources.
            return id == 0x7f020001 ? ZEBRA_ICON : super.getDrawable(id);
        }
    }

    @Test public void aPacksAppfilterGivesTheAppItsIcon() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pack = new PackageInfo();
        pack.packageName = "com.example.iconpack";
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = pack.packageName;
        shadowOf(app.getPackageManager()).installPackage(pack);
        // Makes the shadow package manager hand out PackResources for the pack's package, so the
        // manager reads this appfilter.
        ShadowPackageManager.resources.put(pack.packageName, new PackResources(app.getResources()));
        ComponentName zebra = TestApps.install(app, "com.example.zebra", "Zebra");

        IconPackManager icons = TestApps.iconPacks(app, LauncherAppsCompat.create(app));
        // Polls up to 100 times at 20 ms each, about 2 s. If the list is still empty after that,
        // get(0) below fails.
        for (int i = 0; i < 100 && icons.getIconPacks().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(pack.packageName, icons.getIconPacks().get(0).packageName);
        // toBlocking().first() waits for the selection's first emission, which must be true.
        assertTrue(icons.setSelectedIconPack(pack.packageName).toBlocking().first());
        assertSame(ZEBRA_ICON, icons.getIcon(zebra));
        // A component missing from the appfilter gets null.
        assertEquals(null, icons.getIcon(new ComponentName("com.example.other", "com.example.other.Main")));
    }
}
