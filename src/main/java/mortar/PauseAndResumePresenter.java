package mortar;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells listeners registered per scope when the activity resumes and pauses; an entry drops
 * itself when its scope exits. The activity is its view and says whether it is running.
 */
public class PauseAndResumePresenter extends Presenter<PauseAndResumeActivity>
        implements PauseAndResumeRegistrar {
    private final Set<Registration> registrations = new HashSet<>();

    @Override
    public void register(MortarScope scope, PausesAndResumes listener) {
        // Equality follows the listener, so a repeat registration keeps one set entry.
        Registration registration = new Registration(listener);
        scope.register(registration);
        // add is false for a listener already held, so a repeat registration gets no second
        // resume.
        boolean added = registrations.add(registration);
        // A listener that joins while the activity runs has missed its resume, so it gets it now.
        if (added && isRunning()) {
            listener.onResume();
        }
    }

    @Override
    public boolean isRunning() {
        PauseAndResumeActivity activity = getView();
        // With no activity as view, nothing counts as running.
        return activity != null && activity.isRunning();
    }

    @Override
    protected MortarScope extractScope(PauseAndResumeActivity view) {
        return view.getScope();
    }

    @Override
    protected void onExitScope() {
        // Every listener is dropped once this presenter's own scope ends.
        registrations.clear();
        super.onExitScope();
    }

    /** Called by the activity from onResume, once it counts as running. */
    public void activityResumed() {
        // A copy is walked, as a listener may end a scope and so remove entries.
        for (Registration registration : new HashSet<>(registrations)) {
            registration.registrant.onResume();
        }
    }

    /** Called by the activity from onPause. */
    public void activityPaused() {
        // A copy is walked, as a listener may end a scope and so remove entries.
        for (Registration registration : new HashSet<>(registrations)) {
            registration.registrant.onPause();
        }
    }

    /**
     * An inner class, so that its onExitScope can remove it from the presenter's set.
     */
    private class Registration implements Scoped {
        final PausesAndResumes registrant;

        private Registration(PausesAndResumes registrant) {
            this.registrant = registrant;
        }

        @Override
        public void onEnterScope(MortarScope scope) {
        }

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
