/*
 * Fans home-click events out to listeners registered for a scope, and drops each listener when
 * that scope exits. register wraps the listener in a Registration, hands it to the scope so the
 * scope's exit calls back into it, and stores it in a set; onHomeClick walks that set. When the
 * presenter itself leaves its scope, all registrations are cleared at once.
 */
package mortar;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

public class HomeClickPresenter extends Presenter<HasScope> implements HomeClickRegistrar {
    /**
     * Entries compare by their listener, so registering the same listener twice keeps a single
     * entry and a single callback per click.
     */
    private final Set<Registration> registrations = new HashSet<>();

    @Override
    public void register(MortarScope scope, HomeClickListener l) {
        Timber.v("register called for HomeClickPresenter(%s, %s)", scope, l);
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
        Timber.v("onExitScope called for HomeClickPresenter, " +
                "clearing registrations");
        registrations.clear();
        super.onExitScope();
    }

    public void onHomeClick() {
        for (Registration registration : registrations) {
            registration.registrant.onHomeClicked();
        }
    }

    private class Registration implements Scoped {
        final HomeClickListener registrant;

        private Registration(HomeClickListener registrant) {
            this.registrant = registrant;
        }

        @Override
        public void onEnterScope(MortarScope scope) {
            Timber.v("onEnterScope called for Registration");
        }

        /**
         * Removal matches by listener, so if one listener was registered under two scopes, the
         * first scope to exit removes it for both.
         */
        @Override
        public void onExitScope() {
            Timber.v("onExitScope called for Registration");
            // Remove this registration whose scope just expired
            registrations.remove(this);
        }

        /**
         * Equality and hash delegate to the wrapped listener, which is what lets the set treat two
         * wrappers of one listener as the same entry.
         */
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
