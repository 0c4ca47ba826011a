package com.talralor.launcher.data.api.model;

import android.content.Intent;

/**
 * Anything that can be launched or matched by the intent it opens.
 */
public interface HasIntent {
    /**
     * May return null; AppLauncher.launchApp then returns false and starts nothing.
     */
    Intent getIntent();
}
