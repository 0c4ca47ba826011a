// A small replacement of Mortar: something told when it joins and when it leaves a scope.
package mortar;

public interface Scoped {
    /** Called once, when registered with a live scope. */
    void onEnterScope(MortarScope scope);

    /** Called once, when the scope it joined is destroyed. */
    void onExitScope();
}
