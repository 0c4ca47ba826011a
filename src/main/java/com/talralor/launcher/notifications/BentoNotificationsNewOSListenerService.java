/*
 * Android notification listener that feeds the app's notification service and reports through a
 * shared BehaviorSubject whether listener access works. onCreate injects dependencies and
 * subscribes to user dismissals, forced refreshes and a heartbeat that retries after a failed
 * fetch. onBind schedules, a second later, a connection event that marks access enabled and seeds
 * the service with all active notifications, and onUnbind marks access disabled. Single posts and
 * removals are forwarded, but a post after a failed fetch triggers a full reseed instead.
 * onDestroy releases the subscriptions that onCreate set up.
 */
package com.talralor.launcher.notifications;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.talralor.launcher.LauncherApplication;
import com.talralor.launcher.ui.MainActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BentoNotificationsNewOSListenerService extends NotificationListenerService {

    private Subscription dismissedSubscription;
    private Subscription forceRefreshSubscription;
    private Subscription heartbeatSubscription;
    /**
     * getNotifications sets this to true after it obtains an array and to false otherwise. It
     * starts false, so the first post or heartbeat tick forces a full fetch.
     */
    private boolean previousFetchSuccessful = false;

    /**
     * Static, so the reflective lookup is kept across service instances once it has succeeded.
     */
    private static Method getActiveNotifications; // We only want to load this via reflection once

    @Inject protected BehaviorSubject<Boolean> mEnabledSubject;
    @Inject protected Observable<BentoNotificationData> mDismissedObservable;
    @Inject protected Observable<Boolean> forceRefreshObservable;
    @Inject Observable<String> heartbeatObservable;
    @Inject protected BentoNotificationsService service;


    // static access to the most recently created listener service
    private static WeakReference<BentoNotificationsNewOSListenerService> instance;

    /**
     * Returns null before any service is created or after the last one has been garbage collected,
     * because the weak reference does not keep it alive.
     */
    public static BentoNotificationsNewOSListenerService getInstance() {
        return instance == null ? null : instance.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must happen before the subscriptions below, since they read the injected
        // observables and service.
        LauncherApplication.get(this)
                .plus(new NotificationListenerModule())
                .inject(this);

        // A successful cancel signals that access works. A SecurityException or
        // NullPointerException signals that it does not, and the error is logged instead of
        // reaching the subscription's error path.
        dismissedSubscription = mDismissedObservable.subscribe(new Action1<BentoNotificationData>() {
            @Override
            public void call(BentoNotificationData notificationData) {
                // this is called whenever a dismissed event is triggered by the user
                try {
                    dismissNotification(notificationData);
                    mEnabledSubject.onNext(true);
                } catch (SecurityException|NullPointerException e) {
                    mEnabledSubject.onNext(false);
                    Timber.w(e, "Error while trying to dismiss notification");
                }

            }
        });

        forceRefreshSubscription = forceRefreshObservable.subscribe(
                new Action1<Boolean>() {
                    @Override
                    public void call(Boolean forceRefresh) {
                        // Only a true value reseeds, and false is ignored.
                        if (forceRefresh && service != null) {
                            Timber.i("Forced refresh of notifications done");
                            seedNotifications();
                        }
                    }
                }
        );

        // Ticks are handled on the computation scheduler, and each one retries a full fetch only
        // while the last fetch failed.
        heartbeatSubscription = heartbeatObservable.observeOn(Schedulers.computation()).subscribe(
                new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if(!previousFetchSuccessful) {
                            Timber.i("Forced refresh on heartbeat due to previous failures");
                            seedNotifications();
                        }
                    }
                }
        );

        // Published after all subscriptions exist.
        instance = new WeakReference<BentoNotificationsNewOSListenerService>(BentoNotificationsNewOSListenerService.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is released so that the streams stop calling into a destroyed service.
        dismissedSubscription.unsubscribe();
        dismissedSubscription = null;
        forceRefreshSubscription.unsubscribe();
        forceRefreshSubscription = null;
        heartbeatSubscription.unsubscribe();
        heartbeatSubscription = null;


        LauncherApplication.getRefWatcher(getApplicationContext()).watch(this);
    }

    /**
     * @param notificationData info about notification to dismiss
     * @throws SecurityException if access to notifications is blocked
     * @throws NullPointerException if the listener isn't bound
     */
    private void dismissNotification(BentoNotificationData notificationData) throws SecurityException, NullPointerException {
        // On API 21 and above, the notification is cancelled by its key. Older versions cancel by
        // package, tag and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(notificationData.getMetadata().getKey());
        } else {
            cancelNotification(notificationData.getMetadata().getPackageName(), notificationData.getMetadata().getTag(), notificationData.getMetadata().getId());
        }

        // watch the dismissed notification data for leaks
        LauncherApplication.getRefWatcher(getApplicationContext()).watch(notificationData);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Timber.i("onNotificationPosted: Notification ID: " + sbn.getId());
        // After a failed fetch, a post triggers a full reseed instead of forwarding this single
        // notification.
        if(!previousFetchSuccessful) {
            //get existing notifications
            Timber.i("Forcing refresh because of previous failure");
            seedNotifications();
        }
        else {
            // Posted notifications are sent as fully trimmed and unread.
            service.onNotificationPosted(new BentoNotificationData(sbn, true, false), false);
        }

        // receiving a callback means the listener is available
        mEnabledSubject.onNext(true);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Timber.i("onNotificationRemoved: Notification ID: " + sbn.getId());
        // The new wrapper can match the stored one because equality rests only on identity
        // metadata.
        service.onNotificationRemoved(new BentoNotificationData(sbn));

        // receiving a callback means the listener is available
        mEnabledSubject.onNext(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.v("NOTIFICATION LISTENER ------ BIND");
        // handleAccess runs at once, but connection handling is posted 1000 ms later on a Handler
        // tied to the calling thread's looper.
        IBinder iBinder = super.onBind(intent);
        handleAccess();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                handleConnectionEvent();
            }
        }, 1000);
        return iBinder;
    }

    private void handleAccess() {
        // When the app is waiting for the user to grant access, binding brings MainActivity
        // forward. The flag is cleared so this happens once, and NEW_TASK is needed because a
        // service is not an activity.
        if (NotifUtils.WAITING_FOR_ENABLE) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            NotifUtils.WAITING_FOR_ENABLE = false;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Access is marked disabled before the framework unbinds.
        handleDisconnectionEvent();
        Timber.v("NOTIFICATION LISTENER ------ UNBIND");
        return super.onUnbind(intent);
    }

    private void handleConnectionEvent() {
        // assume enabled if we get a connection
        mEnabledSubject.onNext(true);

        seedNotifications();
    }

    private void seedNotifications() {
        // let notification manager know we've started and pass initial notifications
        BentoNotificationData[] notifications = getNotifications();
        // Null means the fetch failed or access is off, and the service is then not called.
        if (notifications != null) {
            service.seedData(notifications);
        }
    }

    private void handleDisconnectionEvent() {
        mEnabledSubject.onNext(false);
    }

    private BentoNotificationData[] getNotifications() {
        BentoNotificationData[] notifications = null;

        // This early return leaves previousFetchSuccessful and the enabled subject unchanged.
        if (!NotifUtils.isNotifListenerEnabled(this)) {
            // Uh oh- shouldn't happen. This method should be called after onBind
            Timber.e("Listener permission not enabled after being bound");
            return null;
        }
        StatusBarNotification[] statusBarNotifications = null;
        boolean fullTrim = false;

        // On API 21 and above, the reflective getActiveNotifications(int) overload is tried first
        // with the argument 1, and fullTrim stays false on this path. Any lookup or call failure
        // is only logged, and the legacy call below then runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (getActiveNotifications == null) {
                    // restricted retrieval of notifications
                    getActiveNotifications = this.getClass().getMethod("getActiveNotifications", int.class);
                }
                // only get basic details when in this state
                statusBarNotifications = (StatusBarNotification[]) getActiveNotifications.invoke(this, 1);

                // if successful, assume we have access
                mEnabledSubject.onNext(true);
            } catch (NoSuchMethodException e) {
                Timber.i(e, "Error fetching notifications the lollipop way");
            } catch (InvocationTargetException e) {
                Timber.i(e, "Error fetching notifications the lollipop way");
            } catch (IllegalAccessException e) {
                Timber.i(e, "Error fetching notifications the lollipop way");
            } catch (SecurityException e) {
                Timber.i(e, "Error fetching notifications the lollipop way");
            } catch (NullPointerException e) {
                Timber.i(e, "Error fetching notifications the lollipop way");
            }
        }
        // Reached below API 21 or when the reflective call failed. A call that does not throw
        // marks access enabled and sets fullTrim true, even if it returns null.
        if (statusBarNotifications == null) {
            // Fall back to legacy way
            try {
                // get existing notifications
                statusBarNotifications = this.getActiveNotifications();
                if(statusBarNotifications == null)
                    Timber.i("Null notifications returned");
                mEnabledSubject.onNext(true);
                fullTrim = true;
            } catch (NullPointerException e) {
                mEnabledSubject.onNext(false);
                Timber.i(e, "Error fetching notifications");
            } catch (SecurityException e) {
                mEnabledSubject.onNext(false);
                Timber.i(e, "Error fetching notifications");
            }
        }

        // Success means getting an array, even an empty one. For example, if reflection throws
        // NoSuchMethodException and the legacy call returns 3 notifications, access is signalled
        // as enabled, fullTrim is true, previousFetchSuccessful becomes true and 3 items are
        // converted.
        if (statusBarNotifications == null) {
            previousFetchSuccessful = false;
            Timber.i("Failed to fetch notifications");
        }
        else {
            previousFetchSuccessful = true;
            // Conversion uses the fullTrim value chosen by whichever path produced the array.
            notifications = NotifUtils.convertToBentoNotificationData(statusBarNotifications, fullTrim);
        }

        return notifications;
    }
}
