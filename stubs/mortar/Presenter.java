// A small replacement of Mortar: a presenter that takes and drops a view and joins the view's scope.
package mortar;

import android.os.Bundle;

/**
 * takeView joins the scope that {@link #extractScope} finds for the view: onEnterScope runs once
 * per scope, onLoad on every takeView (with the state saved for this presenter, once, after the
 * activity was re-created), onSave when the activity saves its state, and onExitScope when the
 * scope is destroyed.
 */
public abstract class Presenter<V> {
    private V view;
    private Registration registration;

    protected abstract MortarScope extractScope(V view);

    public final void takeView(V view) {
        if (view == null) {
            throw new NullPointerException("new view must not be null");
        }
        if (this.view == view) {
            return;
        }
        if (this.view != null) {
            dropView(this.view);
        }
        this.view = view;
        MortarScope scope = extractScope(view);
        if (registration == null || registration.scope != scope) {
            registration = new Registration(scope);
        }
        scope.register(registration);
    }

    /** Forgets the view if it is the one held; another view is ignored. */
    public void dropView(V view) {
        if (view == null) {
            throw new NullPointerException("dropped view must not be null");
        }
        if (view == this.view) {
            this.view = null;
        }
    }

    protected V getView() {
        return view;
    }

    protected String getMortarBundleKey() {
        return getClass().getName();
    }

    protected void onEnterScope(MortarScope scope) {
    }

    protected void onLoad(Bundle savedInstanceState) {
    }

    protected void onSave(Bundle outState) {
    }

    protected void onExitScope() {
    }

    /** One per scope joined; only the latest one speaks for the presenter. */
    private final class Registration implements Bundler {
        final MortarScope scope;
        private Bundle pending;

        Registration(MortarScope scope) {
            this.scope = scope;
        }

        private boolean current() {
            return registration == this;
        }

        @Override public String getMortarBundleKey() {
            return Presenter.this.getMortarBundleKey();
        }

        @Override public void onEnterScope(MortarScope scope) {
            if (current()) {
                Presenter.this.onEnterScope(scope);
            }
        }

        @Override public void onLoad(Bundle savedInstanceState) {
            if (savedInstanceState != null) {
                pending = savedInstanceState;
            }
            // Without a view the state waits for the next takeView.
            if (current() && view != null) {
                Bundle state = pending;
                pending = null;
                Presenter.this.onLoad(state);
            }
        }

        @Override public void onSave(Bundle outState) {
            if (current()) {
                Presenter.this.onSave(outState);
            }
        }

        @Override public void onExitScope() {
            if (current()) {
                registration = null;
                Presenter.this.onExitScope();
            }
        }
    }
}
