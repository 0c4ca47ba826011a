package com.talralor.launcher.widget.drag;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;

import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.schemas.messages.tracking.SpaceAppLocation;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/**
 * Starts drags of apps, shortcuts and widgets and reads them back in drop targets.
 *
 * The clip's MIME types say what is dragged and so which targets take it: "app" (has a launcher
 * component: app info, the stream's move-right area), "shortcut" (can go into a space; remove),
 * "shortcut_only" (a shortcut that is no app, so it cannot be hidden), "widget" (remove),
 * "uninstallable" (not a system app) and "folder" (a space thumbnail). The clip's label is the
 * source as a SpaceAppLocation name, followed by ":position" for the dock. The local state is the
 * dragged ItemInfo (an AppInfo or ShortcutInfo, which are also HasIntent), or the SpaceFolder of a
 * dragged space.
 */
public class DragUtils {

    /**
     * MIME list for space thumbnail drags, checked with containsMime.
     */
    public static final String[] FOLDER_MIME = {"folder"};

    private static final String POSITION_SEPARATOR = ":";

    private DragUtils() {
    }

    public static boolean containsMime(DragEvent event, String mimeType) {
        // With no description there are no types, so every check is false.
        ClipDescription description = event.getClipDescription();
        // Compared as plain tokens: hasMimeType only matches "type/subtype" forms, never "folder".
        for (int i = 0; description != null && i < description.getMimeTypeCount(); i++) {
            if (mimeType.equals(description.getMimeType(i))) {
                return true;
            }
        }
        return false;
    }

    /** Drags an app out of the all-apps list; the view's tag is its AppInfo. */
    public static boolean startDragAlphabetical(View v, PublishSubject<Boolean> dragSubject) {
        return startDrag(v, SpaceAppLocation.ALPHABETICAL_LIST.name(), dragSubject);
    }

    /** Drags an app out of dock slot pos; the view's tag is its AppInfo. */
    public static boolean startDragDock(View v, PublishSubject<Boolean> dragSubject, int pos) {
        // For slot 3 the label is "DOCK:3".
        return startDrag(v, SpaceAppLocation.DOCK.name() + POSITION_SEPARATOR + pos, dragSubject);
    }

    /** Drags a shortcut or widget out of a space; the view's tag is its ItemInfo. */
    public static boolean startDragSpace(View v, PublishSubject<Boolean> dragSubject) {
        return startDrag(v, SpaceAppLocation.SPACE.name(), dragSubject);
    }

    public static boolean isFromDock(DragEvent event) {
        return getSource(event) == SpaceAppLocation.DOCK;
    }

    public static boolean isFromSpace(DragEvent event) {
        return getSource(event) == SpaceAppLocation.SPACE;
    }

    /** The dock slot a drag started from, or -1 when it did not start in the dock. */
    public static int getPositionFromEvent(DragEvent event) {
        String label = getLabel(event);
        // A label without ":" has no position; only dock labels carry one.
        int separator = label == null ? -1 : label.indexOf(POSITION_SEPARATOR);
        if (separator < 0) {
            return -1;
        }
        try {
            // "DOCK:3" gives 3, and a non-number after the colon gives -1.
            return Integer.parseInt(label.substring(separator + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Where the drag started, or null for drags these helpers did not start (e.g. a space). */
    public static SpaceAppLocation getSource(DragEvent event) {
        String label = getLabel(event);
        if (label == null) {
            return null;
        }
        int separator = label.indexOf(POSITION_SEPARATOR);
        // "DOCK:3" gives DOCK, and a label without ":" is compared whole.
        String source = separator < 0 ? label : label.substring(0, separator);
        for (SpaceAppLocation location : SpaceAppLocation.values()) {
            if (location.name().equals(source)) {
                return location;
            }
        }
        // A label that names no SpaceAppLocation, such as a plain text drag, gives null.
        return null;
    }

    /** A drop target shows that the dragged item is over it. */
    public static void callOnDragEntered(View v) {
        v.setSelected(true);
    }

    public static void callOnDragExited(View v) {
        v.setSelected(false);
    }

    public static void callOnDrop(View v) {
        v.setSelected(false);
    }

    public static void callOnDragEnded(View v) {
        v.setSelected(false);
    }

    private static String getLabel(DragEvent event) {
        ClipDescription description = event.getClipDescription();
        return description == null || description.getLabel() == null ? null : description.getLabel().toString();
    }

    private static boolean startDrag(View v, String label, PublishSubject<Boolean> dragSubject) {
        Object tag = v.getTag();
        // A view without an ItemInfo tag does not drag, and nothing is published.
        if (!(tag instanceof ItemInfo)) {
            return false;
        }
        ItemInfo item = (ItemInfo) tag;
        Intent intent = item.getIntent();
        List<String> mimeTypes = new ArrayList<>(4);
        // Widgets are checked first and get only "widget", whatever their intent.
        if (item instanceof LauncherAppWidgetInfo) {
            mimeTypes.add("widget");
        } else if (intent != null) {
            mimeTypes.add("shortcut");
            // An intent with a component is an app; one without a component is a shortcut only,
            // which cannot be hidden.
            if (intent.getComponent() != null) {
                mimeTypes.add("app");
                if (!LauncherUtils.isSystemApp(v.getContext(), item)) {
                    mimeTypes.add("uninstallable");
                }
            } else {
                mimeTypes.add("shortcut_only");
            }
        }
        // Without an intent, the clip carries the label as its text.
        ClipData.Item clipItem = intent != null ? new ClipData.Item(intent) : new ClipData.Item(label);
        // An item that is neither a widget nor has an intent gets no MIME type, so no target takes
        // it.
        ClipData clipData = new ClipData(label, mimeTypes.toArray(new String[mimeTypes.size()]), clipItem);
        // The ItemInfo travels as local state and is read back by targets in this process.
        boolean started = v.startDrag(clipData, new View.DragShadowBuilder(v), item, 0);
        // Publishes false as well, when the platform refuses the drag.
        dragSubject.onNext(started);
        return started;
    }
}
