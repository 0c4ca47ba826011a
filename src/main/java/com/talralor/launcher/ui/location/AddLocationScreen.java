/*
 * Defines an overlay screen for adding a location, whose presenter connects a
 * LocationCreatorPresenter to a listener supplied by the caller. The screen stores the caller's
 * listener and exposes it through Module, and the injected Presenter receives it from there. When
 * the view loads, the presenter installs itself as the creator's created-listener, sets the
 * creator to non-editable and gives it no existing location. A created result is forwarded to the
 * caller, and the screen then navigates back. If the scope exits without a dismissal, the caller
 * receives a null result instead, once.
 */
package com.talralor.launcher.ui.location;

import android.os.Bundle;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.IsNotPersistableScreen;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationResult;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

@ScreenTransition ({2131034132, 2131034126, 2131034125,
        2131034138})
@Layout (2130968714)
public class AddLocationScreen extends TransitionScreen implements IsNotPersistableScreen, Overlay
{
    private final LocationCreatorPresenter.LocationCreatedListener listener;

    public AddLocationScreen(LocationCreatorPresenter.LocationCreatedListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    // Returned by getDaggerModule; its single method hands the screen's listener to the graph as
    // the LocationCreatedListener binding.
    class Module {
        LocationCreatorPresenter.LocationCreatedListener provideLocationCreatedListener()
        {
            return listener;
        }
    }

    @Singleton
    public static class Presenter extends LeakCheckPresenter<AddLocationView> implements LocationCreatorPresenter.LocationCreatedListener
    {
        private final Flow flow;
        private final LocationCreatorPresenter.LocationCreatedListener listener;
        /**
         * Set by dismiss or by the first onExitScope, so onExitScope sends its null result at most
         * once and skips it after a normal dismissal.
         */
        private boolean dismissed = false;

        @Inject
        Presenter(Flow flow, LocationCreatorPresenter.LocationCreatedListener listener)
        {
            this.flow = flow;
            this.listener = listener;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState)
        {
            super.onLoad(savedInstanceState);
            // onLoad dereferences the view's creator presenter, which getLocationCreatorPresenter
            // returns as null until the view has bound locationCreatorView.
            getView().getLocationCreatorPresenter().setLocationCreatedListener(this);
            //Clear any deletion listener the creator presenter may still hold.
            getView().getLocationCreatorPresenter().setLocationDeletedListener(null);
            getView().getLocationCreatorPresenter().setEditable(false);
            getView().getLocationCreatorPresenter().setEditingBentoLocation(null);
        }

        @Override
        protected void onExitScope() {
            if (!dismissed) {
                if (getView() != null) {
                    getView().hideKeyboard();
                }
                // Leaving without a created location reports null to the caller.
                notifyListener(null);
                dismissed = true;
            }
            super.onExitScope();
        }



        public void dismiss()
        {
            // The flag is set before goBack, so a later onExitScope skips its null notification.
            dismissed = true;
            getView().hideKeyboard();
            flow.goBack();
        }

        @Override
        public void onLocationCreated(LocationResult result)
        {
            notifyListener(result);
            dismiss();
        }

        private void notifyListener(LocationResult result)
        {
            // A null caller listener is allowed; the result is then dropped.
            if (listener != null) {
                listener.onLocationCreated(result);
            }
        }
    }

}
