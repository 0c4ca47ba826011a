package android.os;

/**
 * Test class path only: RxJava 1 probes android.os.Build$VERSION through the system class loader, where the real
 * android-all class would fail to initialise (it needs Robolectric's natives). Robolectric's sandbox loads the real
 * Build from android-all, not this one.
 */
public class Build {
    /**
     * Nested, so that the name looked up is android.os.Build$VERSION.
     */
    public static class VERSION {
        public static final int SDK_INT = 35;
    }
}
