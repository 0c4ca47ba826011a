// A small replacement of Mortar (the Blueprint API): describes a child scope by name and Dagger module.
package mortar;

/**
 * Describes a scope: its name, unique among its siblings, and the Dagger module(s) that the scope's
 * graph adds to its parent's graph.
 */
public interface Blueprint {
    String getMortarScopeName();

    /**
     * A module, a Collection of modules, or null for none.
     */
    Object getDaggerModule();
}
