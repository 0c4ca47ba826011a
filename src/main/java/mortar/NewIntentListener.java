package mortar;

import android.content.Intent;

/**
 * Listens to activity new intent callback from {@link android.app.Activity}
 * This interface is used to be able to pass a ViewPresenter (wrapper around a View, typically in a Flow)
 * interested in receiving those events from an Activity.
 */
public interface NewIntentListener {
    /**
     * Receives the intent handed to the Activity's onNewIntent callback.
     */
    void onNewIntent(Intent intent);
}
