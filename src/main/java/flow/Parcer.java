package flow;

import android.os.Parcelable;

/**
 * Converts keys to and from {@link android.os.Parcelable} so they can be saved
 * to a parcelable bundle.
 */
public interface Parcer<T> {
    /**
     * Reverses wrap, turning a saved Parcelable back into its key.
     */
    T unwrap(Parcelable p);

    Parcelable wrap(T instance);
}
