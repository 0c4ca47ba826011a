/*
 * Wraps one status-bar notification for display. Its identity fields are copied into an immutable
 * metadata record when it is built, while the Notification object, the collapsed or expanded view
 * state and the read, swiped and trim flags can change afterwards. Equality and hashing use only
 * that metadata, so two instances for the same posted notification match even when their
 * Notification or view state differ. getRemoteView picks the layout that matches the current
 * state.
 */
package com.talralor.launcher.notifications;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.talralor.schemas.generic.AndroidNotificationMetadata;

public class BentoNotificationData {

    public enum State {
        COLLAPSED, EXPANDED
    }

    // state of view/layout
    private State state = State.COLLAPSED;
    private boolean read = false;
    private boolean swiped = false;

    // the state of data
    private boolean fullTrim;

    // notification details

    private String groupKey;
    /**
     * Built once in the constructor; equals and hashCode read only its key, id, package and tag.
     */
    private final AndroidNotificationMetadata metadata;
    private Notification notification;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BentoNotificationData(StatusBarNotification sbn, boolean fullTrim, boolean read) {
        this.fullTrim = fullTrim;

        // Key stays null below API 20 (KITKAT_WATCH), where StatusBarNotification has no getKey,
        // and null is then passed to the builder.
        String key = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            key = sbn.getKey();
        }
        // groupKey is read only on API 21 and above and is otherwise left null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            groupKey = sbn.getGroupKey();
        }

        this.metadata = AndroidNotificationMetadata.newBuilder()
                .setPackageName(sbn.getPackageName())
                .setTag(sbn.getTag())
                .setId(sbn.getId())
                .setKey(key)
                .setPostTime(sbn.getPostTime())
                .build();

        // StatusBarNotification holds the reference to Notification so we can safely use that
        this.notification = sbn.getNotification();
        this.read = read;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BentoNotificationData(StatusBarNotification sbn) {
        // Shorthand for a notification that is neither fully trimmed nor read.
        this(sbn, false, false);
    }

    public AndroidNotificationMetadata getMetadata() {
        return metadata;
    }

    public Notification getNotification() {
        return this.notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public boolean isFullTrim() {
        return fullTrim;
    }

    public void setFullTrim(boolean fullTrim) {
        this.fullTrim = fullTrim;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        this.read = true;
    }

    public boolean isSwiped() {
        return swiped;
    }

    public void setSwiped() {
        this.swiped = true;
    }

    public void setNotSwiped() {
        this.swiped = false;
    }

    /**
     * When this is false, getRemoteView returns null while the state is EXPANDED, because
     * bigContentView is null.
     */
    public boolean isExpansionPossible() {
        return this.notification.bigContentView != null;
    }

    // get the appropriate remoteview for the current notification state
    public RemoteViews getRemoteView() {
        // EXPANDED yields bigContentView, and COLLAPSED yields contentView.
        return (State.EXPANDED.equals(getState()))
                ? this.notification.bigContentView
                : this.notification.contentView;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BentoNotificationData that = (BentoNotificationData) o;

        final AndroidNotificationMetadata metadata = getMetadata();
        final AndroidNotificationMetadata otherMetadata = that.getMetadata();

        boolean equals = true;

        // The key is compared only on API 20 and above, where the constructor filled it. Below
        // that, the comparison starts from true and rests on id, package and tag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            equals = TextUtils.equals(metadata.getKey(), otherMetadata.getKey());
        // Each later check runs only while every earlier one has matched, so the first mismatch
        // decides the result.
        if(equals)
            equals = metadata.getId().equals(otherMetadata.getId());
        if(equals)
            equals = TextUtils.equals(metadata.getPackageName(), otherMetadata.getPackageName());
        if(equals)
            equals = TextUtils.equals(metadata.getTag(), otherMetadata.getTag());

        return equals;
    }

    @Override
    public int hashCode() {
        final AndroidNotificationMetadata metadata = getMetadata();
        // Mixes the package, the tag (0 when null), the id and, on API 20 and above, the key with
        // the usual multiply-by-31 step, the same fields that equals compares.
        int result = metadata.getPackageName().hashCode();
        result = 31 * result + (metadata.getTag() != null ? metadata.getTag().hashCode() : 0);
        result = 31 * result + metadata.getId();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            result = 31 * result + metadata.getKey().hashCode();
        }
        return result;
    }

}
