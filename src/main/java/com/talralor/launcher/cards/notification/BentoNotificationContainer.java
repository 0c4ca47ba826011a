/*
 * Hosts the view built from a notification's RemoteViews. On the next draw it styles the children
 * once, using the NotificationStyler handed in by inflate. applyRemoteView replaces any earlier
 * content and clears the styled flag, so new children get styled again. It intercepts every touch
 * event, so its children never receive them.
 */
package com.talralor.launcher.cards.notification;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.talralor.launcher.notifications.NotificationStyler;

/**
 * view containing an inflated notification
 */
public class BentoNotificationContainer extends LinearLayout {

    /** keep track of whether it was already styled **/
    private boolean styledViews = false;
    /**
     * Null means unset; hasGrayBackground treats that as false.
     */
    private Boolean grayBackground = null;

    private NotificationStyler styler;
    private RemoteViews remote;

    public BentoNotificationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default. Clearing that flag is what lets the styling pass in
        // onDraw run.
        setWillNotDraw(false);
    }

    /**
     * styler must be set before the first draw with children, since onDraw calls it; this factory
     * sets it right after inflating.
     */
    public static BentoNotificationContainer inflate(LayoutInflater inflator, ViewGroup parent, NotificationStyler styler) {
        BentoNotificationContainer container = (BentoNotificationContainer) inflator.inflate(2130968686, parent, false);
        container.styler = styler;
        return container;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void applyRemoteView(RemoteViews remoteView) {
        removeAllViewsInLayout();
        styledViews = false;
        this.remote = remoteView;
        // apply builds the remote layout using this container as parent for layout params. The
        // result is added as the only child.
        View notificationView = remoteView.apply(getContext(), this);
        addView(notificationView);
    }

    public RemoteViews getRemoteViews() {
        return remote;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Styling reads the children present at draw time and the gray-background setting at that
        // moment. Calling setGrayBackground later does not restyle until applyRemoteView resets
        // the flag.
        if (!styledViews) {
            // style each child view once
            for (int i = 0; i < getChildCount(); i++) {
                styler.style(getChildAt(i), hasGrayBackground());
            }
            styledViews = true;
        }
    }

    public Boolean hasGrayBackground() {
        return null == grayBackground ? false : grayBackground;
    }

    public void setGrayBackground(Boolean grayBackground) {
        this.grayBackground = grayBackground;
    }
}
