/*
 * Robolectric test that a headset-plug broadcast flows through HeadphonesBroadcastReceiver into
 * LocalStateService and out as a HeadphonesAction tracking event. It builds the real service chain
 * over a plain Application, with one tracking subject shared by every service and the other inputs
 * never emitting. The payload of each event is collected in order, so each broadcast must add
 * exactly one event with the right connected flag.
 */
package com.talralor.launcher.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.talralor.bentostate.sync.BentoStateService;
import com.talralor.launcher.location.BentoLocationService;
import com.talralor.launcher.state.AvroFilePersistenceService;
import com.talralor.launcher.state.BentoLocationAction;
import com.talralor.launcher.state.BentoStateLocationService;
import com.talralor.launcher.state.LocalStateService;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.messages.tracking.HeadphonesAction;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.Observable;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeadphonesBroadcastReceiverTest {

    @Test
    public void headsetPlugBroadcastUpdatesLocalState() {
        Application app = RuntimeEnvironment.getApplication();
        PublishSubject<TrackingEvent> tracking = PublishSubject.create();
        final List<Object> events = new ArrayList<>();
        // Only each event's specific payload is kept, so the asserts cast straight to
        // HeadphonesAction.
        tracking.subscribe(event -> events.add(event.getSpecificEvent()));

        // Static setup runs before any BentoStateService is constructed.
        BentoStateService.staticInitialize(app);
        // Observable.never means this source emits nothing during the test.
        BentoStateService stateService = new BentoStateService(new AvroFilePersistenceService(app), Observable.never());
        BentoLocationService locationService = new BentoLocationService(app, tracking,
                new BentoStateLocationService(stateService, PublishSubject.<BentoLocationAction>create(), tracking));
        LocalStateService localStateService = new LocalStateService(tracking, app, locationService,
                Observable.<List<BentoContextType>>never(), Observable.<String>never());

        // Registered as BentoServiceContainer does.
        app.registerReceiver(new HeadphonesBroadcastReceiver(localStateService), HeadphonesBroadcastReceiver.getIntentFilter());
        // Extra "state" 1 is a plug-in; broadcasts go through the main looper, so it is idled
        // before checking.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        ShadowLooper.idleMainLooper();

        assertEquals(1, events.size());
        assertTrue(((HeadphonesAction) events.get(0)).getConnected());

        // State 0, an unplug, must add a second event with connected false.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        ShadowLooper.idleMainLooper();
        assertEquals(2, events.size());
        assertEquals(false, ((HeadphonesAction) events.get(1)).getConnected());
    }
}
