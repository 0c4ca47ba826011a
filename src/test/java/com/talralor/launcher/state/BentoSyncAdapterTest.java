/*
 * Runs BentoSyncAdapter against Robolectric's content resolver. An account is added, the adapter's
 * manager requests a sync, and the extras recorded for that request are passed to onPerformSync as
 * the system would pass them. A Timber tree captures log messages, and the test passes if one of
 * them reports the sync request tagged with "test".
 */
package com.talralor.launcher.state;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.SyncResult;
import android.os.Bundle;

import com.talralor.launcher.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class BentoSyncAdapterTest {

    /**
     * The sync status is looked up for this authority, so it must match the authority the
     * adapter's requests use.
     */
    private static final String AUTHORITY = "com.talralor.launcher.state.provider";

    @Test
    public void requestedSyncReachesMessageBusController() {
        Application app = RuntimeEnvironment.getApplication();
        // A copy-on-write list lets the assertion iterate over the log while other threads may
        // still add lines.
        final List<String> log = new CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        });
        // The account a login leaves behind.
        Account account = new Account(app.getString(R.string.account_name), "com.talralor.launcher");
        // The account is registered with AccountManager so the request has an account to sync.
        AccountManager.get(app).addAccountExplicitly(account, null, null);

        // The adapter as BentoSyncService creates it; the request as the scheduler makes it.
        BentoSyncAdapter adapter = new BentoSyncAdapter(app, true);
        adapter.syncAdapterManager.requestSync("test");
        // Robolectric records each requested sync per account and authority. A non-null extras
        // bundle shows the request was made for this account.
        Bundle extras = ShadowContentResolver.getStatus(account, AUTHORITY).syncExtras;
        assertNotNull(extras);

        // The system's sync manager runs the adapter with the request's extras.
        adapter.onPerformSync(account, extras, AUTHORITY, null, new SyncResult());

        // Any line ending with the request's source text counts, because endsWith also accepts a
        // message that carries a prefix.
        boolean reached = false;
        for (String line : log) {
            reached |= line.endsWith("sync request from syncAdapter-test");
        }
        assertTrue(log.toString(), reached);
    }
}
