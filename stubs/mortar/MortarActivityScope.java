// A small replacement of Mortar: the scope an activity owns; it loads and saves the state of its subtree.
package mortar;

import android.os.Bundle;

public interface MortarActivityScope extends MortarScope {
    /** Call from Activity.onCreate: hands each registered Bundler its saved state. */
    void onCreate(Bundle savedInstanceState);

    /** Call from Activity.onSaveInstanceState: collects the state of every Bundler below this scope. */
    void onSaveInstanceState(Bundle outState);
}
