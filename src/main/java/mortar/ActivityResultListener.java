package mortar;

import android.content.Intent;

/**
 * Listens to activity result callback from {@link android.app.Activity}
 * This interface is used to be able to pass a ViewPresenter (wrapper around a View, typically in a Flow)
 * interested in receiving those events from an Activity.
 */
public interface ActivityResultListener {
    /**
     * Receives the arguments of Activity.onActivityResult; data may be null when no result intent
     * exists.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
