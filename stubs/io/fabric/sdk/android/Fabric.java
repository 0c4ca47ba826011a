// A stand-in for Fabric (io.fabric.sdk.android.Fabric): holds the kits it was started with; talks to no server.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = Collections.unmodifiableList(kits);
    }

    /** Starts the kits once per process; later calls return the first instance. */
    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            synchronized (Fabric.class) {
                if (singleton == null) {
                    // Only stores the kits, unlike Fabric, which also initializes each one.
                    singleton = new Fabric(Arrays.asList(kits));
                }
            }
        }
        return singleton;
    }
}
