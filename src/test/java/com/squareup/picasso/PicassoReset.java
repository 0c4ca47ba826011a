package com.squareup.picasso;

import android.os.Looper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric plug-in for the tests: each test starts the real LauncherApplication in the same JVM, and its graph sets
 * Picasso's process-wide singleton, which may be set once per process. Clear it before each test's application, as a
 * new process would have it.
 */
public class PicassoReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Before the sandbox's first test there is no main looper yet, and no Picasso either.
        if (Looper.getMainLooper() != null) {
            // The field is package-private, which is why this class sits in Picasso's package.
            Picasso.singleton = null;
        }
    }
}
