/*
 * Defines a screen for editing or deleting an existing BentoLocation, reusing the location creator
 * in editable mode. The screen keeps the location and two caller listeners and exposes them
 * through Module, from which the injected Presenter receives them. On load, the presenter
 * registers itself as both the creator's created-listener and deleted-listener and hands it the
 * location. A created result or a deletion is forwarded to the caller, and the screen then goes
 * back. Leaving the scope any other way reports a null created result once, guarded by the
 * dismissed flag.
 */
package com.talralor.launcher.ui.location;

import android.os.Bundle;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.IsNotPersistableScreen;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationResult;
import com.talralor.schemas.bentostate.BentoLocation;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;

@ScreenTransition ({2131034125, 2131034126,
        2131034125, 2131034126})
@Layout (2130968720)
public class EditLocationScreen extends TransitionScreen implements IsNotPersistableScreen
{
    private final LocationCreatorPresenter.LocationCreatedListener locationCreatedListener;
    private final LocationCreatorPresenter.LocationDeletedListener locationDeletedListener;
    private final BentoLocation currentLocation;

    public EditLocationScreen(BentoLocation currentLocation,
                              LocationCreatorPresenter.LocationCreatedListener creationListener, LocationCreatorPresenter.LocationDeletedListener deletionListener)
    {
        this.locationCreatedListener = creationListener;
        this.locationDeletedListener = deletionListener;
        this.currentLocation = currentLocation;
    }

    @Override
    public Object getDaggerModule() {
        return new Module();
    }

    // Each method returns one constructor argument of the enclosing screen, supplying the bindings
    // the presenter's constructor asks for.
    class Module {
        LocationCreatorPresenter.LocationCreatedListener provideLocationCreatedListener()
        {
            return locationCreatedListener;
        }

        LocationCreatorPresenter.LocationDeletedListener provideLocationDeletedListener()
        {
            return locationDeletedListener;
        }

        BentoLocation provideBentoLocation()
        {
            return currentLocation;
        }


    }

    @Singleton
    public static class Presenter extends LeakCheckPresenter<EditLocationView>
            implements LocationCreatorPresenter.LocationCreatedListener, LocationCreatorPresenter.LocationDeletedListener
    {
        private final Flow flow;
        /**
         * Set on dismiss or on the first onExitScope, so the null notification on exit fires at
         * most once and never after a normal dismissal.
         */
        private boolean dismissed = false;

        private final BentoLocation bentoLocation;
        private final LocationCreatorPresenter.LocationCreatedListener createdListener;
        private final LocationCreatorPresenter.LocationDeletedListener deletedListener;

        @Inject
        Presenter(Flow flow, BentoLocation bentoLocation,
                  LocationCreatorPresenter.LocationCreatedListener createdListener,
                  LocationCreatorPresenter.LocationDeletedListener deletedListener)
        {
            this.flow = flow;
            this.bentoLocation = bentoLocation;
            this.createdListener = createdListener;
            this.deletedListener = deletedListener;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState)
        {
            super.onLoad(savedInstanceState);
            getView().getLocationCreatorPresenter().setLocationCreatedListener(this);
            // Unlike the add screen, this presenter also listens for deletion, and the creator is
            // made editable and given the location to edit.
            getView().getLocationCreatorPresenter().setLocationDeletedListener(this);
            getView().getLocationCreatorPresenter().setEditable(true);
            getView().getLocationCreatorPresenter().setEditingBentoLocation(bentoLocation);
        }

        @Override
        protected void onExitScope() {
            if (!dismissed) {
                if (getView() != null) {
                    getView().hideKeyboard();
                }
                // Only the created listener hears about an exit; the deleted listener is not
                // called here.
                notifyLocationCreatedListener(null);
                dismissed = true;
            }
            super.onExitScope();
        }


        public void dismiss()
        {
            // The flag is set before goBack, so a later onExitScope does not also send a null
            // result.
            dismissed = true;
            getView().hideKeyboard();
            flow.goBack();
        }

        /**
         * Returns the location passed in at construction.
         */
        protected BentoLocation getBentoLocation()
        {
            return bentoLocation;
        }

        @Override
        public void onLocationCreated(LocationResult result)
        {
            notifyLocationCreatedListener(result);
            dismiss();
        }

        @Override
        public void onLocationDeleted() {
            // With no deleted listener, the deletion is ignored and the screen stays open; with
            // one, the listener is notified and the screen then closes.
            if (deletedListener != null) {
                deletedListener.onLocationDeleted();
                dismiss();
            }
        }

        private void notifyLocationCreatedListener(LocationResult result)
        {
            // A null created listener turns created results and exit notifications into no-ops.
            if (createdListener != null) {
                createdListener.onLocationCreated(result);
            }
        }
    }
}
