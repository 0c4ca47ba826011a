package mortar;

import android.content.Context;

import dagger.ObjectGraph;

/**
 * Basic interface every MortarScope must implement.
 */
public interface MortarScope {

    /**
     * Returns this scope's {@link dagger.ObjectGraph} for injection.
     */
    ObjectGraph getObjectGraph();

    /**
     * Returns a child {@link MortarScope} of this scope
     * for the given {@link Blueprint}.
     */
    MortarScope requireChild(Blueprint blueprint);

    /**
     * The name of this scope.
     */
    String getName();

    /**
     * Destroys the given child scope.
     */
    void destroyChild(MortarScope child);

    /**
     * Returns true when this scope has been destroyed.
     */
    boolean isDestroyed();

    /**
     * Returns a context aware of this scope, built on the given base context.
     */
    Context createContext(Context baseContext);

    /**
     * Register a {@link Scoped} item that shall
     * be notified when this scope is entered or exited
     */
    void register(Scoped s);
}
