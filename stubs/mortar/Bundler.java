// A small replacement of Mortar: a Scoped that keeps state in the activity's Bundle, under its own key.
package mortar;

import android.os.Bundle;

public interface Bundler extends Scoped {
    /** Key of this bundler's Bundle within its scope's state. */
    String getMortarBundleKey();

    /** Called on each registration and when the activity scope is created; the Bundle may be null. */
    void onLoad(Bundle savedInstanceState);

    void onSave(Bundle outState);
}
