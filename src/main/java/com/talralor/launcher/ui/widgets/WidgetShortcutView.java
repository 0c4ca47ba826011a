/*
 * Shows a widget or shortcut in a picker as a text view with a start-side icon and a label giving
 * its cell span, and tags itself with a pending add info describing the item to place. Data enters
 * through apply, which picks the shortcut or widget binder by the holder's object type. On touch
 * down a delayed check is posted; if it runs after 120 ms the short-press listener fires, and
 * release or cancel calls the listener's cleanup only when that happened. DragShadow draws just
 * the icon as the drag image.
 */
package com.talralor.launcher.ui.widgets;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.infos.PendingAddShortcutInfo;
import com.talralor.launcher.data.launcher.infos.PendingAddWidgetInfo;
import com.talralor.launcher.util.Views;

public class WidgetShortcutView extends AppCompatTextView {

    /**
     * Side in pixels of the square icon bounds, read once from resources in the constructor.
     */
    private int appIconSize;
    private ShortPressListener shortPressListener;
    private CheckForShortPress pendingCheckForShortPress;
    /**
     * Set once the delayed check has run, so release knows whether the listener needs its cleanup
     * call.
     */
    private boolean shortPressTriggered;

    public WidgetShortcutView(Context context) {
        this(context, null);
    }

    public WidgetShortcutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WidgetShortcutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appIconSize = getResources().getDimensionPixelSize(R.dimen.screen_preview_icon_size);
    }

    /**
     * Binds this view to a pending widget built from the given widget info
     */
    public void applyFromWidgetInfo(AppWidgetProviderInfo info, CharSequence label, Drawable icon) {
        // setCompoundDrawablesRelative uses the bounds already on the drawable, so they are fixed
        // here first; the same holds in applyFromShortcutInfo.
        icon.setBounds(0, 0, appIconSize, appIconSize);
        TextViewCompat.setCompoundDrawablesRelative(this, icon, null, null, null);

        PendingAddWidgetInfo createItemInfo = new PendingAddWidgetInfo(info, null, null);

        // One span feeds both the tag and the label; e.g. a widget spanning 4 by 2 puts label, 4
        // and 2 into the format string.
        int[] spanXY = WidgetPreviewLoader.getSpanForWidget(getContext(), info);
        createItemInfo.spanX = spanXY[0];
        createItemInfo.spanY = spanXY[1];

        int[] minSpanXY = WidgetPreviewLoader.getMinSpanForWidget(getContext(), info);
        createItemInfo.minSpanX = minSpanXY[0];
        createItemInfo.minSpanY = minSpanXY[1];

        setText(String.format(getResources().getString(R.string.widgets_picker_item_info_format), label, spanXY[0], spanXY[1]));
        setTag(createItemInfo);
    }

    /**
     * Binds this view to a pending shortcut built from the given shortcut info
     */
    public void applyFromShortcutInfo(ResolveInfo info, CharSequence label, Drawable icon) {
        icon.setBounds(0, 0, appIconSize, appIconSize);
        TextViewCompat.setCompoundDrawablesRelative(this, icon, null, null, null);

        PendingAddShortcutInfo createItemInfo = new PendingAddShortcutInfo(info.activityInfo);
        createItemInfo.itemType = 1;
        createItemInfo.componentName = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        setTag(createItemInfo);

        // Shortcuts always show a 1 by 1 span in the label.
        setText(String.format(getResources().getString(R.string.widgets_picker_item_info_format),
                label, 1, 1));
    }

    /**
     * Set a listener to be called when the view has been held down briefly, and again when
     * that press is released or cancelled. Pass null to remove any previously set listener.
     */
    void setShortPressListener(ShortPressListener listener) {
        shortPressListener = listener;
    }

    /**
     * Applies icons, description, and sizing info to the view given an data object.
     */
    public void apply(SimpleWidgetPreviewAdapter.ItemHolder itemHolder) {
        // Any object that is not a ResolveInfo is cast to AppWidgetProviderInfo, so the holder
        // must carry one of those two types or the cast throws.
        if (itemHolder.o instanceof ResolveInfo) {
            applyFromShortcutInfo((ResolveInfo) itemHolder.o, itemHolder.label, itemHolder.image);
        } else {
            applyFromWidgetInfo((AppWidgetProviderInfo) itemHolder.o, itemHolder.label, itemHolder.image);
        }
    }

    private void checkForShortPress() {
        if (pendingCheckForShortPress == null) {
            pendingCheckForShortPress = new CheckForShortPress();
        }
        // A second touch down before the first check runs queues the same runnable again;
        // removeCallbacks drops every queued instance of it.
        postDelayed(pendingCheckForShortPress, 120L);
    }

    private void removeShortPressCallback() {
        if (pendingCheckForShortPress != null) {
            removeCallbacks(pendingCheckForShortPress);
        }
    }

    /**
     * Always cancels the pending check; a release before 120 ms means the listener was never
     * called, so it gets no cleanup call either.
     */
    private void cleanUpShortPress() {
        removeShortPressCallback();
        if (shortPressTriggered) {
            if (shortPressListener != null) {
                shortPressListener.cleanUpShortPress(this);
            }
            shortPressTriggered = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass still sees each event for its own press and click handling, while
        // returning true keeps the rest of the gesture coming to this view.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                checkForShortPress();
                break;
            case MotionEvent.ACTION_UP:
                cleanUpShortPress();
                break;
            case MotionEvent.ACTION_CANCEL:
                cleanUpShortPress();
                break;
        }

        return true;
    }

    class CheckForShortPress implements Runnable {

        public void run() {
            if (shortPressListener != null) {
                shortPressListener.onShortPress(WidgetShortcutView.this);
            }
            shortPressTriggered = true;
        }
    }

    public static class DragShadow extends View.DragShadowBuilder {

        /**
         * One scratch rectangle shared by all shadows, reused on every draw instead of allocating.
         */
        private static final Rect sTempRect = new Rect();

        public DragShadow(View view) {
            super(view);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            View view = getView();

            Rect ring = sTempRect;
            view.getDrawingRect(sTempRect);
            // Index 0 is the start drawable set by the apply methods, so the view given to the
            // shadow must be a TextView bound that way.
            Drawable drawable = TextViewCompat.getCompoundDrawablesRelative((TextView) view)[0];
            Rect bounds = Views.getDrawableBounds(drawable);
            ring.set(0, 0, bounds.width(), bounds.height());
            // Centres the icon horizontally and shifts it up by its top bound so it starts at the
            // top edge; e.g. canvas 200 px wide, icon 48 px wide gives an x shift of 200/2 - 48/2
            // = 76.
            canvas.translate((canvas.getWidth() / 2 - bounds.width() / 2), -bounds.top);

            drawable.draw(canvas);
        }
    }

}
