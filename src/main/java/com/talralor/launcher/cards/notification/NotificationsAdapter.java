/*
 * Feeds a list of notifications to a list view through BindableAdapter. newView creates a
 * NotificationItemView wired to the card presenter. bindView then hands the row the item at that
 * position. setNotifications keeps the caller's list itself, not a copy, and refreshes the view.
 * remove refreshes only when something was actually removed. Item ids come from each item's
 * hashCode, and 0 is used when there is no item.
 */
package com.talralor.launcher.cards.notification;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.notifications.BentoNotificationData;
import com.talralor.launcher.widget.BindableAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class NotificationsAdapter extends BindableAdapter<BentoNotificationData> {

    private final NotificationCardPresenter parentPresenter;
    private List<BentoNotificationData> notifications = new ArrayList<>();

    NotificationsAdapter(NotificationCardPresenter parent) {
        this.parentPresenter = parent;
    }

    void setNotifications(List<BentoNotificationData> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    public int getPosition(BentoNotificationData notification) {
        // Gives -1 when the notification is not in the list.
        return notifications.indexOf(notification);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public BentoNotificationData getItem(int position) {
        // Out-of-range positions such as -1 or the list size give null instead of throwing.
        return position >= 0 && position < notifications.size() ? notifications.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        BentoNotificationData notificationData = getItem(position);
        return notificationData != null ? notificationData.hashCode() : 0;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return NotificationItemView.inflate(container, parentPresenter);
    }

    @Override
    public void bindView(BentoNotificationData item, int position, View view) {
        try {
            // Reads from the adapter's own list by position rather than using the item argument.
            // Any exception, such as a bad index or a view of another type, hides the row instead
            // of being thrown.
            BentoNotificationData notification = notifications.get(position);
            view.setVisibility(View.VISIBLE);
            ((NotificationItemView) view).setNotificationData(notification);
        } catch (Exception t) {
            Timber.e(t, "Error populating notification");
            view.setVisibility(View.GONE);
        }
    }

    public void remove(BentoNotificationData notification) {
        // List.remove matches by equals and removes only the first match.
        boolean deleted = notifications.remove(notification);
        if (deleted) {
            notifyDataSetChanged();
        }
    }
}
