package mortar;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/**
 * Forwards activity results to listeners registered per scope; an entry drops itself when its
 * scope exits.
 */
public class ActivityResultPresenter extends Presenter<HasScope> implements ActivityResultRegistrar {
    private final Set<Registration> registrations = new HashSet<>();

    @Override
    public void register(MortarScope scope, ActivityResultListener l) {
        // Equality follows the listener, so a repeat registration keeps one set entry.
        Registration registration = new Registration(l);
        // The registration rides on the listener's scope, which calls onExitScope on it when that
        // scope ends.
        scope.register(registration);
        registrations.add(registration);
    }

    @Override
    protected MortarScope extractScope(HasScope view) {
        return view.getScope();
    }

    @Override
    protected void onExitScope() {
        // Every listener is dropped once this presenter's own scope ends.
        registrations.clear();
        super.onExitScope();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every listener sees every result and picks its own request codes. A copy is walked, as
        // a listener may end a scope and so remove entries.
        for (Registration registration : new HashSet<>(registrations)) {
            // Results go out in no set order, since the entries sit in a HashSet.
            registration.registrant.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An inner class, so that its onExitScope can remove it from the presenter's set.
     */
    private class Registration implements Scoped {
        final ActivityResultListener registrant;

        private Registration(ActivityResultListener registrant) {
            this.registrant = registrant;
        }

        @Override
        public void onEnterScope(MortarScope scope) {
        }

        /**
         * Called by the listener's scope, which need not be this presenter's scope.
         */
        @Override
        public void onExitScope() {
            // Remove this registration whose scope just expired
            registrations.remove(this);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Registration that = (Registration) o;

            // The listener must not be null: equals and hashCode both call it.
            return registrant.equals(that.registrant);
        }

        @Override
        public int hashCode() {
            return registrant.hashCode();
        }
    }
}
