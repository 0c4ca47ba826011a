/*
 * Delivers each Intent passed to onNewIntent to every listener registered through register while
 * the listener's scope lives. Each listener is wrapped in a Registration that is both stored in a
 * set and registered with the scope, so that scope's exit removes it; the presenter's own scope
 * exit clears the whole set.
 */
package mortar;

import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class NewIntentPresenter extends Presenter<HasScope> implements NewIntentRegistrar {
    /**
     * Wrappers compare by listener, so a repeated registration of one listener yields one entry
     * and one delivery per intent.
     */
    private final Set<Registration> registrations = new HashSet<>();

    @Override
    public void register(MortarScope scope, NewIntentListener l) {
        Registration registration = new Registration(l);
        scope.register(registration);
        registrations.add(registration);
    }

    @Override
    protected MortarScope extractScope(HasScope view) {
        return view.getScope();
    }

    @Override
    protected void onExitScope() {
        registrations.clear();
        super.onExitScope();
    }

    public void onNewIntent(Intent intent) {
        for (Registration registration : registrations) {
            registration.registrant.onNewIntent(intent);
        }
    }

    private class Registration implements Scoped {
        final NewIntentListener registrant;

        private Registration(NewIntentListener registrant) {
            this.registrant = registrant;
        }

        @Override
        public void onEnterScope(MortarScope scope) {
        }

        /**
         * Matching is by listener, so this also removes an entry that was added through another
         * Registration wrapping the same listener.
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

            return registrant.equals(that.registrant);
        }

        @Override
        public int hashCode() {
            return registrant.hashCode();
        }
    }
}
