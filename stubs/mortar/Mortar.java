// A small replacement of Mortar: entry points to the scope tree (root and activity scopes, lookup, inject).
package mortar;

import android.content.Context;

import dagger.ObjectGraph;

public final class Mortar {
    private static final String MORTAR_SCOPE_SERVICE = "mortar_scope";

    private Mortar() {
    }

    /** The scope at the top of the tree; with validate, each scope's graph is validated as made. */
    public static MortarScope createRootScope(boolean validate, ObjectGraph objectGraph) {
        return new RealScope("Root", null, validate, objectGraph);
    }

    /** The child activity scope of the given name, made on first call; destroy it with destroyChild. */
    public static MortarActivityScope requireActivityScope(MortarScope parentScope, Blueprint blueprint) {
        return ((RealScope) parentScope).requireActivityChild(blueprint);
    }

    /** The scope that the context answers for the Mortar service name. */
    public static MortarScope getScope(Context context) {
        Object scope = context.getSystemService(MORTAR_SCOPE_SERVICE);
        if (scope == null) {
            throw new IllegalArgumentException("No Mortar scope in " + context);
        }
        return (MortarScope) scope;
    }

    public static void inject(Context context, Object object) {
        getScope(context).getObjectGraph().inject(object);
    }

    /** For Context.getSystemService overrides: true for the name under which a scope is asked for. */
    public static boolean isScopeSystemService(String name) {
        return MORTAR_SCOPE_SERVICE.equals(name);
    }
}
