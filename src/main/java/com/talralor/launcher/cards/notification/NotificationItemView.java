/*
 * Shows one notification as a row with two stacked layers, and moves the topmost one as the user
 * swipes. The swiped flag lives in BentoNotificationData, not in the view. Because of that, a
 * recycled view rebinding an item restores its layer positions from the data. refreshView renders
 * the item's RemoteViews into a BentoNotificationContainer, reusing one from NotificationViewCache
 * when possible. It picks a gray or white background from the contrast of the dominant text color.
 * Taps either trigger a button inside the notification or go to the presenter as a content click.
 * Creation order matters: inflate sets the presenter and colors, and the constructor injects the
 * dependencies. onFinishInflate binds the layers, and setNotificationData must come before any
 * touch callback.
 */
package com.talralor.launcher.cards.notification;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.notifications.NotifUtils;
import com.talralor.launcher.notifications.NotificationStyler;
import com.talralor.launcher.ui.touch.SwipeableItem;
import com.talralor.launcher.widget.ReadStateItemView;
import com.talralor.launcher.widget.RecyclableItemView;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import mortar.Mortar;

import timber.log.Timber;

/**
 * A Notification item view is a card that contains two stacked layers:
 * <ul>
 * <li>Top layer which holds the actual push notification</li>
 * <li>Middle layer which is visible when the card is swiped and has two buttons "Block" and "Undo"</li>
 * </ul>
 * By default, only the top layer is visible (a normal push notification card, that is).<br>
 * When the user swipes, the top layer slides away and reveals the middle layer.<br>
 * Once swiped, further swipes move the middle layer instead.
 */
public class NotificationItemView extends FrameLayout implements SwipeableItem, ReadStateItemView, RecyclableItemView {

    /**
     * The platform's short animation time, used for swipe, block and undo animations.
     */
    private final int animDuration;

    @Inject
    NotificationViewCache notificationViewCache;

    @Inject
    NotificationStyler notificationStyler;

    /**
     * Layer that holds the actual push notification
     */
    @InjectView(R.id.layer_container)
    LinearLayout topLayerContainer;

    /**
     * Layer that is displayed when the top layer is swiped, containing the "block" and "undo" buttons
     */
    @InjectView(R.id.blocked_container)
    LinearLayout middleLayerContainer;

    /**
     * notificationContainer is the container currently shown in the top layer. It is replaced on
     * each refresh.
     */
    private BentoNotificationData notificationData;
    private BentoNotificationContainer notificationContainer;

    /**
     * These are filled only by inflate. A view built without it keeps 0 here and a null
     * parentPresenter. Black serves only as the contrast reference.
     */
    private int blackBackgroundColor;
    private int grayBackgroundColor;
    private int whiteBackgroundColor;

    public static View inflate(ViewGroup parent, NotificationCardPresenter parentPresenter) {
        // attachToRoot is false, so the caller decides when the row is added to the parent.
        NotificationItemView view = (NotificationItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_transient_notifications_entry, parent, false);
        view.parentPresenter = parentPresenter;
        view.blackBackgroundColor = parent.getContext().getResources().getColor(R.color.black);
        view.grayBackgroundColor = parent.getContext().getResources().getColor(R.color.notification_background_gray_color);
        view.whiteBackgroundColor = parent.getContext().getResources().getColor(R.color.white);
        return view;
    }

    private NotificationCardPresenter parentPresenter;

    public NotificationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the @Inject fields from the context's Mortar scope. refreshView needs both of
        // them.
        Mortar.inject(context, this);
        animDuration = this.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs, both layer fields are null and the block and undo buttons have no
        // listeners.
        ButterKnife.inject(this);
    }

    public void setNotificationData(BentoNotificationData notification) {
        // Rebinding the same object does nothing. A different object sets the layer positions from
        // its swiped flag and then rebuilds the content.
        if (notificationData != notification) {
            notificationData = notification;
            if (notification.isSwiped()) {
                setSwiped();
            } else {
                resetAllLayers();
            }
            refreshView();
        }
    }

    @Override
    public void markAsRead() {
        parentPresenter.markNotificationRead(notificationData);
    }

    @Override
    public final void move(float x) {
        // Follows the finger. Before a swipe this moves the notification, and after one it moves
        // the block and undo layer.
        View v = getTopmostLayer();
        if (v != null) {
            v.setTranslationX(x);
        }
    }

    @Override
    public boolean onTap(MotionEvent e) {
        // Taps count only while the notification layer is showing and a container was built.
        // Otherwise false is returned.
        if (!notificationData.isSwiped() && notificationContainer != null) {
            onNotificationClick(notificationContainer, e);
            return true;
        }
        return false;
    }

    @Override
    public final ViewPropertyAnimator swipe(float x) {
        View v = getTopmostLayer();
        if (v != null) {
            return v.animate().translationX(x).setDuration(animDuration);
        } else {
            return null;
        }
    }

    @Override
    public final void setDismissed() {
        // The first dismissal marks the data swiped and starts a pending dismissal. A second one,
        // made by swiping the middle layer, finalizes it.
        if (notificationData.isSwiped()) {
            parentPresenter.finalizeDismiss();
        } else {
            notificationData.setSwiped();
            parentPresenter.startDimiss(notificationData);
        }
    }

    private View getTopmostLayer() {
        return notificationData.isSwiped() ? middleLayerContainer : topLayerContainer;
    }

    private void resetAllLayers() {
        topLayerContainer.setTranslationX(0);
        middleLayerContainer.setTranslationX(0);
    }

    private void setSwiped() {
        // Moves the top layer right by its full width, off the card. If the view has not been laid
        // out yet, the width is 0 and the layer stays in place.
        topLayerContainer.setTranslationX(topLayerContainer.getWidth());
        middleLayerContainer.setTranslationX(0);
    }

    @OnClick(R.id.block)
    public void onBlockClick() {
        // The swiped flag is cleared only when the slide-back animation ends. Until then
        // getTopmostLayer still returns the middle layer.
        if (notificationData.isSwiped()) {
            parentPresenter.cancelPendingDismissal(notificationData);
            topLayerContainer.animate()
                    .translationX(0)
                    .setDuration(animDuration)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notificationData.setNotSwiped();
                        }
                    });
        }
        // The presenter is asked to block the notification whether or not the row was swiped.
        parentPresenter.blockNotification(notificationData,this);
    }

    @OnClick(R.id.undo)
    public void onUndoClick() {
        // Undo is the same slide-back as block, without blocking anything.
        if (notificationData.isSwiped()) {
            parentPresenter.cancelPendingDismissal(notificationData);
            topLayerContainer.animate()
                    .translationX(0)
                    .setDuration(animDuration)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            notificationData.setNotSwiped();
                        }
                    });
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Only negative directions report true. For example, -1 gives true and 1 gives false.
        return direction < 0;
    }

    @Override
    public void onViewRecycled() {
        // Returns this row's containers to the cache, so a later row bound to the same RemoteViews
        // can reuse them.
        removeAndCacheRenderedNotifications();
    }

    void refreshView() {
        // Clearing first means the top layer holds at most the one container added below.
        removeAndCacheRenderedNotifications();

        if (notificationData == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        RemoteViews remoteView = notificationData.getRemoteView();
        if (remoteView == null) {
            // The row is hidden in three cases: no data, no RemoteViews, or no container could be
            // built.
            Timber.w("Could not build RemoteView for Notification: %s", notificationData.getMetadata().toString());
            setVisibility(GONE);
            return;
        }
        notificationContainer = buildNotificationContainer(remoteView);
        if (notificationContainer == null) {
            Timber.w("Could not build view for Notification: %s", notificationData.getMetadata().toString());
            setVisibility(GONE);
            return;
        }
        topLayerContainer.addView(notificationContainer);
        // The Boolean has three states, and null means undecided. The result is stored on the
        // container, so a reused container skips the text scan.
        Boolean containerHasGrayBackground = notificationContainer.hasGrayBackground();
        if (containerHasGrayBackground == null) {
            containerHasGrayBackground = shouldBackgroundBeGray(notificationContainer);
            notificationContainer.setGrayBackground(containerHasGrayBackground);
        }
        topLayerContainer.setBackgroundColor(containerHasGrayBackground ? grayBackgroundColor : whiteBackgroundColor);
    }

    /**
     * Decide the background from the dominant text color of a notification.
     * The color used for the most characters is taken as dominant; if it contrasts
     * better against black than against white, the background should be gray.
     *
     * @param view The View containing the text
     * @return true if the background should be gray, false otherwise
     */
    private boolean shouldBackgroundBeGray(BentoNotificationContainer view) {
        // Gray is the default when no text is found.
        boolean isBackgroundColorGray = true;
        Map<Integer, Integer> colorWeights = getDominantTextColor(view);
        if (colorWeights != null && !colorWeights.isEmpty()) {
            ArrayList<Map.Entry<Integer, Integer>> colorCount = Lists.newArrayList(colorWeights.entrySet());
            // The list is sorted ascending by character count and then reversed, so the color used
            // most comes first. For example, {white: 12, dark gray: 40} puts dark gray first. Dark
            // gray contrasts more against white than against black, so the background is white.
            Collections.sort(colorCount, new Comparator<Map.Entry<Integer, Integer>>() {
                @Override
                public int compare(Map.Entry<Integer, Integer> lhs, Map.Entry<Integer, Integer> rhs) {
                    return lhs.getValue().compareTo(rhs.getValue());
                }
            });
            Collections.reverse(colorCount);

            double whiteBackgroundColorContrast = ColorUtils.calculateContrast(colorCount.get(0).getKey(), whiteBackgroundColor);
            double blackBackgroundColorContrast = ColorUtils.calculateContrast(colorCount.get(0).getKey(), blackBackgroundColor);
            // Light text contrasts more against black, and that choice gives the gray background.
            isBackgroundColorGray = blackBackgroundColorContrast > whiteBackgroundColorContrast;
        }
        return isBackgroundColorGray;
    }

    /**
     * Return a map of the text colors used in the view and the number of characters written in each.
     * @param view A notification, can be a container and contain other views
     * @return a map of color : number of characters, or null if the view has no text
     */
    private Map<Integer, Integer> getDominantTextColor(View view) {
        // A TextView with text gives one entry, its current color mapped to its length, and one
        // with empty text gives null. A ViewGroup sums its children's counts per color. It returns
        // an empty map, not null, when none of its children have text. Any other view gives null.
        // For example, a group holding a red "Hi" and a red "Hello" gives {red: 7}.
        Map<Integer, Integer> result = null;
        if (view instanceof TextView) {
            TextView textview = ((TextView) view);
            result = Maps.newHashMapWithExpectedSize(1);
            if (textview.getText().length() > 0) {
                result.put(textview.getCurrentTextColor(), textview.getText().length());
            } else {
                result = null;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            result = Maps.newHashMap();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                Map<Integer, Integer> childResult = getDominantTextColor(viewGroup.getChildAt(i));
                if (childResult != null) {
                    for (Integer key : childResult.keySet()) {
                        if (!result.containsKey(key)) {
                            result.put(key, childResult.get(key));
                        } else {
                            result.put(key, result.get(key) + childResult.get(key));
                        }
                    }
                }
            }
        }
        return result;
    }

    private BentoNotificationContainer buildNotificationContainer(RemoteViews remoteViews) {
        // A container from the cache is returned as it is. The background flag is worked out only
        // for freshly inflated ones.
        BentoNotificationContainer notificationView = notificationViewCache.remove(remoteViews);
        Exception lastEx = null;
        try {
            if (notificationView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                notificationView = BentoNotificationContainer.inflate(inflater,this,notificationStyler);
                notificationView.applyRemoteView(remoteViews);
                // Below Lollipop the flag comes from NotifUtils and the notification data. From
                // Lollipop on, it comes from the text-color scan.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    notificationView.setGrayBackground(NotifUtils.hasGrayBackground(notificationData));
                } else {
                    notificationView.setGrayBackground(shouldBackgroundBeGray(notificationView));
                }
            }
            return notificationView;
        } catch (Exception e) {
            lastEx = e;
        }
        Timber.e(lastEx, "Could not add view for RemoteView: " + remoteViews);
        return null;
    }

    /**
     * Remove all Notification containers from topLayerContainer and put them in a cache for reuse.
     */
    private void removeAndCacheRenderedNotifications() {
        for (int i = 0; i < topLayerContainer.getChildCount(); i++) {
            View v = topLayerContainer.getChildAt(i);
            if (v instanceof BentoNotificationContainer) {
                topLayerContainer.removeViewAt(i);
                BentoNotificationContainer notifier = (BentoNotificationContainer) v;
                // A container without RemoteViews has no cache key, so it is dropped rather than
                // cached.
                if (notifier.getRemoteViews() == null) {
                    continue;
                }
                notificationViewCache.put(notifier.getRemoteViews(), notifier);
            }
        }
        // Clears whatever children remain without requesting a new layout pass.
        topLayerContainer.removeAllViewsInLayout();
    }

    private void onNotificationClick(View layout, MotionEvent e) {
        if (layout instanceof BentoNotificationContainer) {
            View deepClickable = findNotificationClickedButtonAction(((BentoNotificationContainer) layout), e);
            if (deepClickable != null) {
                // The button inside the notification handles the click itself. The presenter is
                // then told about the click with no extra view.
                deepClickable.performClick();
                parentPresenter.handleClickOnNotification(notificationData, null, getContext());
                return;
            }
        }
        parentPresenter.handleContentClick(notificationData, this);
    }

    /**
     * @param layout the view group to search through for an onClick listener
     * @param e the current motion event
     * @return A button or similar type (with the condition that it contains the x and y from the motion event)
     * that has some sort of onClick listener attached to it
     */
    private View findNotificationClickedButtonAction(ViewGroup layout, MotionEvent e) {
        // Compares raw screen coordinates against each child's position on screen. The search
        // descends only into the first child that contains the point. If that child is neither a
        // clickable button or image nor a group, the search stops with null.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (!doesNotificationViewContain(v, (int) e.getRawX(), (int) e.getRawY())) {
                continue;
            }
            if (v.hasOnClickListeners() &&
                    (v instanceof Button || v instanceof ImageButton || v instanceof ImageView))
                return v;
            if (v instanceof ViewGroup) {
                return findNotificationClickedButtonAction((ViewGroup)v, e);
            }
            return null;
        }
        return null;
    }

    private static boolean doesNotificationViewContain(View view, int rx, int ry) {
        int[] l = new int[2];
        view.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        int w = view.getWidth();
        int h = view.getHeight();
        // Rect.contains includes the left and top edges and excludes the right and bottom ones.
        // For example, a 50x20 view at (100, 200) contains (100, 200) but not (150, 210).
        Rect rect = new Rect(x, y, x+w, y+h);
        return rect.contains(rx, ry);
    }

}
