/*
 * Draws an app icon and, when its count is above zero, a red badge with that count, shown as "99+"
 * above 99. The (package, count) stream passed to subscribeToCount is kept. It is subscribed then
 * and again on attach, and unsubscribed on detach or replacement, so at most one subscription is
 * live. Each pair changes the count only when its package equals the component package of the
 * intent held by the view's tag, so pairs for other apps are ignored.
 */
package com.talralor.launcher.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;

import com.talralor.launcher.data.api.model.HasIntent;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * An app icon with a notification count drawn in a red circle at its top right corner. The count
 * follows the (package, count) updates of a NotificationCountProvider for the package of the app
 * held in the view's tag.
 */
public class IconBadger extends LauncherIcon {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeCount;
    private Observable<Pair<String, Integer>> countObservable;
    private Subscription subscription;

    public IconBadger(Context context) {
        this(context, null);
    }

    public IconBadger(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xFFE53935);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeCount(int count) {
        if (badgeCount != count) {
            badgeCount = count;
            invalidate();
        }
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Replaces any earlier subscription, so a recycled view only follows its latest app.
     */
    public void subscribeToCount(Observable<Pair<String, Integer>> counts) {
        unsubscribe();
        countObservable = counts;
        subscribe();
    }

    private void subscribe() {
        // Without a stream there is nothing to follow. An existing subscription means the view is
        // already listening, so attaching after subscribeToCount does not open a second one.
        if (countObservable == null || subscription != null) {
            return;
        }
        subscription = countObservable.subscribe(new Action1<Pair<String, Integer>>() {
            @Override
            public void call(Pair<String, Integer> packageCount) {
                // The package is read on every update, not when subscribing, so a tag changed
                // later is honoured. A tag that is not HasIntent, or an intent without a
                // component, gives null and the pair is dropped.
                String packageName = getPackageName();
                if (packageName != null && packageName.equals(packageCount.first)) {
                    setBadgeCount(packageCount.second);
                }
            }
        });
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Cleared so the next subscribe call can open a fresh subscription.
            subscription = null;
        }
    }

    private String getPackageName() {
        Object tag = getTag();
        Intent intent = tag instanceof HasIntent ? ((HasIntent) tag).getIntent() : null;
        return intent != null && intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribe();
    }

    @Override
    protected void onDetachedFromWindow() {
        // countObservable is kept, so attaching again resubscribes to the same stream.
        unsubscribe();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeCount <= 0) {
            return;
        }
        // The radius is a sixth of the shorter side, and the circle touches the top and right
        // edges. A 96×96 view gets radius 16, centred at (80, 16).
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        String text = badgeCount > 99 ? "99+" : String.valueOf(badgeCount);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the text is centred on cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
