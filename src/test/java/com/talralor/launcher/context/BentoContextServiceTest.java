/*
 * Feeds BentoContextService a timed sequence of tracking events and records every context list it
 * publishes to a BehaviorSubject. Two apps are registered with Robolectric's package manager and
 * paired with backend categories, and the location service returns no saved or mined places, so
 * every context comes from app opens, headphones and screen events. The expected lists show the
 * newest context first: a Games app open gives GAMES, connecting headphones puts MUSIC in front, a
 * Travel & Local app open puts FOOD in front, and a screen-on ten minutes later leaves only MUSIC.
 */
package com.talralor.launcher.context;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.talralor.launcher.data.launcher.compat.LauncherAppsCompat;
import com.talralor.launcher.data.launcher.compat.UserHandleCompat;
import com.talralor.launcher.search.LocalAppInfo;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalState;
import com.talralor.schemas.apps.AppInfoResult;
import com.talralor.schemas.bentostate.BentoLocation;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.messages.tracking.DeviceStateEvent;
import com.talralor.schemas.messages.tracking.DeviceStateEventType;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.LocalAppAction;
import com.talralor.schemas.messages.tracking.LocalAppOpen;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BentoContextServiceTest {

    @Test
    public void trackingEventsBecomeTheTopContexts() {
        List<LocalAppInfo> apps = Arrays.asList(install("com.example.puzzle", "Games"),
                install("com.yelp.android", "Travel & Local"));
        // Subscribed before the service exists; an empty BehaviorSubject replays nothing, so the
        // list holds exactly the service's publications in order.
        BehaviorSubject<List<BentoContextType>> contexts = BehaviorSubject.create();
        final List<List<BentoContextType>> published = new ArrayList<>();
        contexts.subscribe(new Action1<List<BentoContextType>>() {
            @Override
            public void call(List<BentoContextType> types) {
                published.add(types);
            }
        });
        // The observable hands the service the two installed apps at once, which links each
        // package name to its category.
        BentoContextService service = new BentoContextService(new NoLocations(), Observable.just(apps),
                new LocalState(), contexts);
        // Must run before any event is processed.
        service.initialize();

        // Event times are offsets from now: 0 s, 1 s, 2 s and then 10 minutes.
        long t = System.currentTimeMillis();
        service.processNewEvent(event(t, openApp("com.example.puzzle")));
        service.processNewEvent(event(t + 1000, HeadphonesAction.newBuilder().setConnected(true).build()));
        service.processNewEvent(event(t + 2000, openApp("com.yelp.android")));
        service.processNewEvent(event(t + 10 * 60 * 1000,
                DeviceStateEvent.newBuilder().setType(DeviceStateEventType.SCREEN_ON).build()));

        // Four events give four publications, one list per event.
        assertEquals(Arrays.asList(
                Arrays.asList(BentoContextType.GAMES),
                Arrays.asList(BentoContextType.MUSIC, BentoContextType.GAMES),
                Arrays.asList(BentoContextType.FOOD, BentoContextType.MUSIC, BentoContextType.GAMES),
                Arrays.asList(BentoContextType.MUSIC)), published);
    }

    private static TrackingEvent event(long time, Object specificEvent) {
        return TrackingEvent.newBuilder().setClientTime(time).setSpecificEvent(specificEvent).build();
    }

    /**
     * Every open is marked as coming from the all-apps list.
     */
    private static LocalAppAction openApp(String pkg) {
        return LocalAppAction.newBuilder().setPackageName(pkg)
                .setAction(LocalAppOpen.newBuilder().setSource(LocalAppOpenType.ALLAPPS).build()).build();
    }

    /**
     * Registers an activity with a MAIN/LAUNCHER filter so LauncherAppsCompat.getActivityList
     * finds it; get(0) throws if the package has no such activity.
     */
    private static LocalAppInfo install(String pkg, String category) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
        return new LocalAppInfo(LauncherAppsCompat.create(app).getActivityList(pkg, UserHandleCompat.myUserHandle()).get(0),
                AppInfoResult.newBuilder().setCategory(category).setAppComponentName(AppComponentName.newBuilder()
                        .setPackageName(pkg).setClassName(component.getClassName()).build()).build());
    }

    /**
     * Passes nulls to the parent constructor and answers both location queries with a new empty
     * list, so no location context can arise.
     */
    static class NoLocations extends BentoStateLocationService {
        NoLocations() {
            super(null, null, null);
        }

        @Override
        public List<BentoLocation> getSavedLocations() {
            return new ArrayList<>();
        }

        @Override
        public List<BentoLocation> getMinedLocations() {
            return new ArrayList<>();
        }
    }
}
