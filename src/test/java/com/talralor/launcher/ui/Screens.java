package com.talralor.launcher.ui;

import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SyncResult;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.talralor.backend.LocalBackend;
import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.TestApps;
import com.talralor.launcher.TestingContainer;
import com.talralor.launcher.state.BentoSyncAdapter;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.messages.tracking.NuxScreen;

import org.apache.avro.io.Encoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumWriter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import flow.Flow;

/**
 * Reaches the launcher's screens for their tests: start it (StartRun.boot, with StartRun's host
 * shadows), then push a screen on the activity's Flow as the taps that open it do.
 */
public final class Screens {
    /**
     * Static helpers only; never instantiated.
     */
    private Screens() {
    }

    public static MainActivity start() {
        return StartRun.boot().get();
    }

    /** Marks the onboarding as done, so the launcher starts on the home pager. */
    public static void seeOnboarding() {
        TestingContainer container = new TestingContainer();
        ((LauncherApplication) RuntimeEnvironment.getApplication()).inject(container);
        for (NuxScreen screen : NuxScreen.values()) {
            container.nuxFlowService.setSeen(screen);
        }
    }

    /** Goes through the onboarding as a new user who skips what can be skipped; ends on the home pager. */
    public static void onboard(MainActivity activity) {
        // The taps follow the onboarding pages as a new user meets them: one button, two skips,
        // two buttons. A change to the pages needs this list changed. settle() after each tap lets
        // the next page appear before its view is looked up.
        for (int id : new int[] {R.id.nux_button, R.id.nux_skip, R.id.nux_skip, R.id.nux_button, R.id.nux_button}) {
            top(activity).findViewById(id).performClick();
            settle();
        }
    }

    /** Installs an app with one launcher activity and tells the launcher, as the system does. */
    public static ComponentName install(String pkg, String label) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = TestApps.install(app, pkg, label);
        // Installing alone does not tell the launcher. The ACTION_PACKAGE_ADDED broadcast with a
        // "package:" URI is what makes it reload its apps.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", pkg, null)));
        settle();
        return component;
    }

    public static Flow flow(MainActivity activity) {
        return activity.presenter.getFlow();
    }

    /** Shows a screen on top and returns its view. */
    public static View show(MainActivity activity, Object screen) {
        flow(activity).goTo(screen);
        // Lets the screen change finish before the top view is taken.
        settle();
        return top(activity);
    }

    /**
     * Lets work on background threads finish and their results reach the main thread; the main
     * looper's clock (and so its frames and animations) keeps pace with the wait.
     */
    public static void settle() {
        // 20 rounds of 50 ms give about 1 s of looper time and 1 s of real time. Background
        // threads run on wall-clock time meanwhile, and their posts reach the main looper in the
        // next round.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        StartRun.frame();
    }

    /** A drag event as the system hands it to drop targets (DragEvent has no public factory). */
    public static DragEvent drag(int action, float x, float y, Object localState, String label, String... mimeTypes) {
        try {
            // DragEvent.obtain is hidden, so it is looked up by its full parameter list. A
            // platform with another signature makes getMethod throw, and the test fails with an
            // AssertionError.
            Method obtain = DragEvent.class.getMethod("obtain", int.class, float.class, float.class, float.class,
                    float.class, int.class, Object.class, ClipDescription.class, ClipData.class,
                    Class.forName("android.view.SurfaceControl"),
                    Class.forName("com.android.internal.view.IDragAndDropPermissions"), boolean.class);
            // Offsets and flags are zero, and there is no clip data, surface or permissions. Only
            // the action, position, local state and the description with label and MIME types are
            // set.
            return (DragEvent) obtain.invoke(null, action, x, y, 0f, 0f, 0, localState,
                    new ClipDescription(label, mimeTypes), null, null, null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands a drag event to a view's drag listener, as the system does with a drop target's. */
    public static boolean drop(View target, DragEvent event) {
        try {
            // The listener sits in View's private mListenerInfo and is called directly, not
            // through dispatchDragEvent. The target must have an OnDragListener set.
            Field info = View.class.getDeclaredField("mListenerInfo");
            info.setAccessible(true);
            Object listeners = info.get(target);
            Field drag = listeners.getClass().getDeclaredField("mOnDragListener");
            drag.setAccessible(true);
            boolean taken = ((View.OnDragListener) drag.get(listeners)).onDrag(target, event);
            settle();
            return taken;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Takes the dialog shown last: its list item at position, else its OK button with the text typed. */
    public static void answerDialog(int position, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog with an android.R.id.list gives its list by id. Otherwise the first ListView
        // found depth-first in its window is used.
        ListView list = dialog.findViewById(android.R.id.list) instanceof ListView
                ? (ListView) dialog.findViewById(android.R.id.list) : findList(dialog.getWindow().getDecorView());
        // A null text picks the list item at position. Any other text goes into the first
        // EditText, and the positive button is pressed, which needs a support AlertDialog.
        if (text == null) {
            // The item view is a fresh one from the adapter, and the position doubles as the id.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        } else {
            EditText edit = findEdit(dialog.getWindow().getDecorView());
            edit.setText(text);
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
    }

    private static ListView findList(View view) {
        return (ListView) find(view, ListView.class);
    }

    private static EditText findEdit(View view) {
        return (EditText) find(view, EditText.class);
    }

    /**
     * Depth-first in child order: the view itself, then each child's subtree. Returns the first
     * match, or null if there is none.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    /** A card as the backend stand-in takes it: Avro JSON. */
    public static String json(Card card) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as JSON with Card's schema, the form LocalBackend is built with (compare CARD in
        // MessageBusEndpointTest).
        Encoder encoder = EncoderFactory.get().jsonEncoder(Card.SCHEMA$, out);
        new SpecificDatumWriter<Card>(Card.SCHEMA$).write(card, encoder);
        encoder.flush();
        return out.toString("UTF-8");
    }

    /**
     * The system's sync manager runs the sync the app asked for, as it would on a device; then waits
     * until the backend holds more than the user's syncs states and the answer is handled.
     */
    public static void runRequestedSync(LocalBackend backend, String user, int syncs) throws InterruptedException {
        // Must equal the authority and account the app requested its sync on, or getStatus finds
        // no extras.
        String authority = "com.talralor.launcher.state.provider";
        Account account = new Account(RuntimeEnvironment.getApplication().getString(R.string.account_name),
                "com.talralor.launcher");
        ShadowContentResolver.Status status = null;
        // Polls up to 100 × 50 ms = 5 s for the app's sync request to be recorded with its extras.
        for (int i = 0; i < 100 && (status == null || status.syncExtras == null); i++) {
            Thread.sleep(50);
            status = ShadowContentResolver.getStatus(account, authority);
        }
        assertNotNull("the app asked for a sync", status.syncExtras);
        new BentoSyncAdapter(RuntimeEnvironment.getApplication(), true)
                .onPerformSync(account, status.syncExtras, authority, null, new SyncResult());
        // Waits up to 5 s for a state beyond the given count. The 500 ms and settle() after it
        // give the app time to handle the answer.
        for (int i = 0; i < 100 && backend.getClientStates(user).size() == syncs; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(500);
        settle();
    }

    public static View top(MainActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return ((MainActivity.ShellView) content.getChildAt(0)).getTopChild();
    }

    public static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only a class's own fields, so the chain is walked up. The first
        // match, nearest the runtime class, wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
