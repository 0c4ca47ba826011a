// A stand-in for Google Play services' PendingResult: a result that await() computes, blocking.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {
    /** Blocks until the result is ready; do not call on the main thread. */
    public abstract R await();
}
