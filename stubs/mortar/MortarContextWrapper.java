// A small replacement of Mortar: a Context that answers getSystemService with its scope.
package mortar;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

/**
 * Views inflated through this context keep it, so Mortar.getScope(view.getContext()) finds the
 * scope; for that the LayoutInflater is cloned into this context.
 */
class MortarContextWrapper extends ContextWrapper {
    private final MortarScope scope;
    private LayoutInflater inflater;

    MortarContextWrapper(Context base, MortarScope scope) {
        super(base);
        this.scope = scope;
    }

    @Override public Object getSystemService(String name) {
        if (Mortar.isScopeSystemService(name)) {
            return scope;
        }
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }
}
