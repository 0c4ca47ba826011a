// A small replacement of Mortar: a node of the scope tree over a Dagger ObjectGraph.
package mortar;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dagger.ObjectGraph;

/**
 * A named scope: its graph is its parent's graph plus the modules of its Blueprint. It tells its
 * registered {@link Scoped}s when it is destroyed, and hands each {@link Bundler} the state saved
 * for it, once, after the activity scope above it was created from a saved Bundle.
 */
class RealScope implements MortarScope {
    private static final String CHILD_PREFIX = "scope:";

    private final String name;
    private final RealScope parent;
    private final boolean validate;
    private final ObjectGraph graph;
    private final Map<String, RealScope> children = new LinkedHashMap<>();
    private final Set<Scoped> registered = new LinkedHashSet<>();
    private boolean destroyed;
    /** Restored state not yet handed out: per Bundler key, and per child scope under CHILD_PREFIX. */
    private Bundle restored;

    RealScope(String name, RealScope parent, boolean validate, ObjectGraph graph) {
        this.name = name;
        this.parent = parent;
        this.validate = validate;
        this.graph = graph;
        if (validate) {
            graph.validate();
        }
    }

    @Override public ObjectGraph getObjectGraph() {
        assertLive();
        return graph;
    }

    @Override public String getName() {
        return name;
    }

    @Override public boolean isDestroyed() {
        return destroyed;
    }

    @Override public MortarScope requireChild(Blueprint blueprint) {
        assertLive();
        RealScope child = children.get(blueprint.getMortarScopeName());
        if (child == null) {
            child = adopt(new RealScope(blueprint.getMortarScopeName(), this, validate, plus(blueprint)));
        }
        return child;
    }

    MortarActivityScope requireActivityChild(Blueprint blueprint) {
        assertLive();
        RealScope child = children.get(blueprint.getMortarScopeName());
        if (child == null) {
            child = adopt(new RealActivityScope(blueprint.getMortarScopeName(), this, validate, plus(blueprint)));
        } else if (!(child instanceof MortarActivityScope)) {
            throw new IllegalStateException(child.name + " is not an activity scope");
        }
        return (MortarActivityScope) child;
    }

    @Override public void destroyChild(MortarScope child) {
        if (child.isDestroyed()) {
            return;
        }
        RealScope found = children.get(child.getName());
        if (found != child) {
            throw new IllegalArgumentException(child.getName() + " is not a child of " + name);
        }
        found.destroy();
    }

    @Override public Context createContext(Context baseContext) {
        return new MortarContextWrapper(baseContext, this);
    }

    @Override public void register(Scoped scoped) {
        assertLive();
        if (registered.add(scoped)) {
            scoped.onEnterScope(this);
        }
        if (scoped instanceof Bundler) {
            Bundler bundler = (Bundler) scoped;
            bundler.onLoad(take(bundler.getMortarBundleKey()));
        }
    }

    /** Hands out the restored state of this subtree: to the live children and registered Bundlers. */
    void load(Bundle state) {
        restored = state;
        for (RealScope child : new ArrayList<>(children.values())) {
            child.load(take(CHILD_PREFIX + child.name));
        }
        for (Scoped scoped : new ArrayList<>(registered)) {
            if (scoped instanceof Bundler) {
                Bundler bundler = (Bundler) scoped;
                bundler.onLoad(take(bundler.getMortarBundleKey()));
            }
        }
    }

    /** The state of this subtree; restored state that nobody took yet is kept. */
    Bundle save() {
        Bundle state = restored == null ? new Bundle() : new Bundle(restored);
        for (Scoped scoped : new ArrayList<>(registered)) {
            if (scoped instanceof Bundler) {
                Bundler bundler = (Bundler) scoped;
                Bundle out = new Bundle();
                bundler.onSave(out);
                state.putBundle(bundler.getMortarBundleKey(), out);
            }
        }
        for (RealScope child : children.values()) {
            state.putBundle(CHILD_PREFIX + child.name, child.save());
        }
        return state;
    }

    private RealScope adopt(RealScope child) {
        children.put(child.name, child);
        child.restored = take(CHILD_PREFIX + child.name);
        return child;
    }

    private Bundle take(String key) {
        if (restored == null || !restored.containsKey(key)) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    private ObjectGraph plus(Blueprint blueprint) {
        Object module = blueprint.getDaggerModule();
        if (module == null) {
            return graph.plus();
        }
        if (module instanceof Collection) {
            return graph.plus(((Collection<?>) module).toArray());
        }
        return graph.plus(module);
    }

    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        for (RealScope child : new ArrayList<>(children.values())) {
            child.destroy();
        }
        if (parent != null && parent.children.get(name) == this) {
            parent.children.remove(name);
        }
        List<Scoped> leaving = new ArrayList<>(registered);
        registered.clear();
        for (Scoped scoped : leaving) {
            scoped.onExitScope();
        }
    }

    private void assertLive() {
        if (destroyed) {
            throw new IllegalStateException("Scope " + name + " was destroyed");
        }
    }

    @Override public String toString() {
        return "RealScope@" + Integer.toHexString(System.identityHashCode(this)) + "{name='" + name + "'}";
    }
}
