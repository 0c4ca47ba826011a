package com.talralor.launcher.state;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.data.BentoConfiguration;
import com.talralor.launcher.data.annotations.LoggedInProvider;
import com.talralor.launcher.data.annotations.UpdateRequested;
import com.talralor.launcher.data.api.auth.AccessTokenExpiry;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.auth.AuthProvider;
import com.google.common.base.Preconditions;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit.RetrofitError;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Controller class to manage syncs between the launcher and the message bus on the server.  Starts a new thread
 * to do the actual syncing, service calls are made by {@link MessageBusEndpoint}.
 */
@Singleton
public class MessageBusController {
    /**
     * Milliseconds, taken from the configuration once; caps the failure backoff computed in the
     * sync loop.
     */
    private final Context context;
    private final MessageBusEndpoint messageBusEndpoint;
    private final StatefulCardService statefulCardService;
    private final Provider<AuthProvider> loggedInProvider;
    private final BehaviorSubject<Boolean> updateSubject;
    private final BehaviorSubject<SyncResult> syncResultSubject;
    private final AccessTokenExpiry accessTokenExpiry;
    private final long maxBackoffTime;

    /**
     * Thread used to run syncs in the background.  Uses wait notify to be requested to run a new sync.
     */
    private class SyncThread extends Thread {
        /**
         * Zero means no sync is pending. Otherwise it holds the time the oldest uncollapsed
         * request arrived.
         */
        private long syncRequestTime;
        private long lastAttempt;
        private long lastSuccess;
        private long lastFailure;
        private int numFailures;
        /**
         * Time of the attempt that got the first 401 in the current run of 401s; zero while none
         * is being tracked.
         */
        private long firstUnauthorisedResponseTime;

        /**
         * elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
         * differences between these stamps stay valid when the user sets the clock.
         */
        private long getTime() {
            return SystemClock.elapsedRealtime();
        }

        /**
         * Method to request that a sync is performed.  Performs collapsing, if multiple sync requests are received
         * before the current sync is finished, they will be collapsed together into one sync.
         * @return true if the sync was accepted, false if it has been collapsed
         */
        public synchronized boolean requestSync() {
            boolean newRequest = false;

            // Only the first request after a sync starts sets the time, so the 300 ms debounce
            // counts from the oldest request, not the newest.
            if (syncRequestTime == 0) {
                syncRequestTime = getTime();
                newRequest = true;
            }

            // Notify even for collapsed requests, so a thread parked in waitUnchecked wakes and
            // re-checks its state.
            notify();

            return newRequest;
        }

        @Override
        public void run() {
            while (true) {
                long sleepTime = 0;

                // Don't sync if there is no network or not logged in
                if ((numFailures > 0) && !Utils.isNetworkAvailable(context)) {
                    Timber.i("Sync skipped: no network");
                    syncResultSubject.onNext(SyncResult.FAIL_NETWORK);
                    waitUnchecked();
                    continue;
                }

                // A null provider result means no user is logged in. Pending requests stay pending
                // until a later notify.
                if (loggedInProvider.get() == null) {
                    Timber.i("Sync skipped: not logged in");
                    waitUnchecked();
                    continue;
                }

                // Sync if we have requested it, but enforce that minimum time between attempts,
                // or retry if previous sync failed
                boolean doSync;
                long now = getTime();

                synchronized (this) {
                    doSync = syncRequestTime > 0;

                    // Debounce, so a burst of requests collapses into one sync. Example: a request
                    // at 5000 and now at 5120 gives a 180 ms sleep.
                    if ((now - syncRequestTime) < 300) {
                        sleepTime = 300 - (now - syncRequestTime);
                    }
                }

                if (doSync) {
                    // Backoff applies only while the latest outcome is a failure.
                    if (lastFailure > lastSuccess) {
                        Preconditions.checkArgument(numFailures > 0);

                        // Back off proportionally to the failure count, minus the time already
                        // waited since the last attempt
                        long waitTime = Math.min(numFailures * 10000L, maxBackoffTime);
                        // This replaces the debounce delay. Example: 3 failures give min(30000,
                        // maxBackoffTime). If the cap is higher and the last attempt was 12000 ms
                        // ago, the thread sleeps 18000 ms. Zero or less means no sleep.
                        sleepTime = waitTime - (now - lastAttempt);
                    }

                    if (sleepTime > 0) {
                        try {
                            Timber.i("Sleeping for %d ms, %d failures", sleepTime, numFailures);
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException ex) {
                            // An interrupt only cuts the wait short; the sync still runs.
                            Timber.i("Interrupted");
                        }
                    }

                    // Runs before the request time is cleared, so requests arriving during the
                    // flush are collapsed into this sync.
                    messageBusEndpoint.preSync();
                    // From here on, a new request sets a fresh time and causes another pass after
                    // this one.
                    synchronized (this) {
                        syncRequestTime = 0;
                    }

                    try {
                        lastAttempt = getTime();
                        messageBusEndpoint.sync();
                        lastSuccess = getTime();
                        numFailures = 0;
                        firstUnauthorisedResponseTime = 0;

                        syncResultSubject.onNext(SyncResult.SUCCESS);
                    } catch (RetrofitError ex) {
                        // Every error counts as an ordinary failure, except a non-network error
                        // with response status 453, which is handled as a client-update request in
                        // the else branch.
                        if (ex.getKind().equals(RetrofitError.Kind.NETWORK) || (ex.getResponse() == null) ||
                                (ex.getResponse().getStatus() != 453)) {
                            // Normal request error
                            lastFailure = getTime();
                            numFailures++;

                            Timber.w("Sync failed: " + ex.toString() + ", took " + (lastFailure - lastAttempt) +
                                    " ms");

                            // -1 marks an error with no response.
                            int code = -1;

                            if (ex.getResponse() != null) {
                                code = ex.getResponse().getStatus();
                            }

                            if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // Track how long we keep receiving unauthorized responses and, if it is long
                                // enough, force the access token to expire so a new one is requested
                                if (firstUnauthorisedResponseTime == 0) {
                                    // The window starts at the first 401. Example: first at 10000
                                    // and another at 131000 is 121000 ms later, so the token is
                                    // expired and tracking restarts.
                                    firstUnauthorisedResponseTime = lastAttempt;
                                } else {
                                    if ((lastAttempt - firstUnauthorisedResponseTime) >= 120000) {
                                        Timber.w("Expiring auth token");
                                        accessTokenExpiry.setExpiresIn(0);
                                        firstUnauthorisedResponseTime = 0;
                                    }
                                }
                            } else if (ex.getKind().equals(RetrofitError.Kind.NETWORK) &&
                                    (!Utils.isNetworkAvailable(context))) {
                                syncResultSubject.onNext(SyncResult.FAIL_NETWORK);
                            } else if ((code >= HttpURLConnection.HTTP_BAD_REQUEST) &&
                                    (code < 600)) {
                                // Network is up, but it's not working
                                syncResultSubject.onNext(SyncResult.FAIL_SERVER);
                            }
                        } else {
                            // Update required request
                            updateSubject.onNext(true);

                            // Sleep for an hour before retrying, without counting this as a failure
                            Timber.w("Client update requested, sleeping");
                            // SystemClock.sleep does not return early on interrupt. numFailures
                            // and lastFailure stay untouched, so no backoff follows the hour.
                            SystemClock.sleep(3600000L);
                        }
                    } catch (RuntimeException ex) {
                        // RetrofitError is itself a RuntimeException, so only other runtime
                        // failures reach here. The endpoint's 180-second timeout is one of them,
                        // and it arrives with a TimeoutException cause.
                        lastFailure = getTime();
                        numFailures++;

                        if ((ex.getCause() != null) && (ex.getCause() instanceof TimeoutException)) {
                            Timber.w("Sync failed: timeout");
                        } else {
                            Timber.e(ex, "Sync failed");
                        }
                    }
                } else {
                    // No sync requested
                    synchronized (this) {
                        if (syncRequestTime == 0) {
                            waitUnchecked();
                        }
                    }
                }
            }
        }

        /**
         * Waits for a requestSync notify. An interrupt is treated like a spurious wakeup, and the
         * loop re-checks everything.
         */
        private void waitUnchecked() {
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Ignore, assume spurious
                }
            }
        }

        @Override
        public String toString() {
            return "SyncThread{" +
                    "syncRequestTime=" + syncRequestTime +
                    ", lastAttempt=" + lastAttempt +
                    ", lastSuccess=" + lastSuccess +
                    ", lastFailure=" + lastFailure +
                    ", numFailures=" + numFailures +
                    '}';
        }
    }

    /**
     * One thread per controller, and the controller is a singleton, so at most one sync runs at a
     * time.
     */
    private final SyncThread syncThread = new SyncThread();

    public static enum SyncResult {
        UNKNOWN,
        SUCCESS,
        FAIL_NETWORK,
        FAIL_SERVER;
    }

    @Inject
    public MessageBusController(Application context,
                                MessageBusEndpoint messageBusEndpoint,
                                StatefulCardService statefulCardService,
                                @SyncRequestObservable Observable<String> syncObservable,
                                @LoggedInProvider Provider<AuthProvider> loggedInProvider,
                                @UpdateRequested BehaviorSubject<Boolean> updateSubject,
                                BehaviorSubject<SyncResult> syncResultSubject,
                                AccessTokenExpiry accessTokenExpiry,
                                BentoConfiguration bentoConfiguration) {
        this.context = context;
        this.messageBusEndpoint = messageBusEndpoint;
        this.statefulCardService = statefulCardService;
        this.loggedInProvider = loggedInProvider;
        this.updateSubject = updateSubject;
        this.syncResultSubject = syncResultSubject;
        this.accessTokenExpiry = accessTokenExpiry;
        maxBackoffTime = bentoConfiguration.getSyncMaxBackoffOnServerErrors();

        // A daemon thread does not keep the VM from exiting. It is started before the
        // subscription, so the first request finds it running.
        syncThread.setDaemon(true);
        syncThread.start();

        // Request sync on sync requests
        syncObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String source) {
                requestSync(source);
            }
        });
    }

    private void requestSync(String source) {
        // Only logged; the request is still recorded on the thread object.
        if (!syncThread.isAlive()) {
            Timber.e("Sync thread is dead, state=" + syncThread.toString());
        }

        boolean newRequest = syncThread.requestSync();
        Timber.i("%s sync request from %s", (newRequest ? "New" : "Collapsed"), source);

        // Collapsed requests skip the refresh, since one was already shown for the pending sync.
        if (newRequest) {
            // Refresh the view immediately to give the user some feedback, even if a sync is pending
            statefulCardService.refreshCards(null);
        }
    }
}
