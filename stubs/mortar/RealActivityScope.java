// A small replacement of Mortar: the activity's scope, which loads and saves its subtree's state.
package mortar;

import android.os.Bundle;

import dagger.ObjectGraph;

class RealActivityScope extends RealScope implements MortarActivityScope {
    RealActivityScope(String name, RealScope parent, boolean validate, ObjectGraph graph) {
        super(name, parent, validate, graph);
    }

    private String stateKey() {
        return "mortar:" + getName();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        load(savedInstanceState == null ? null : savedInstanceState.getBundle(stateKey()));
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putBundle(stateKey(), save());
    }
}
