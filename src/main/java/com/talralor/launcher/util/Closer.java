package com.talralor.launcher.util;

import java.io.Closeable;
import java.io.IOException;

import timber.log.Timber;

/**
 * Closes resources in finally blocks without throwing.
 */
public final class Closer {
    private Closer() {
    }

    /**
     * Closes the resource if it is not null; a failure to close is only logged.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "Failed to close %s", closeable);
        }
    }
}
