/*
 * Shows the intro pages of the new-user flow in one Flow screen, whose Dagger module lets
 * NuxBaseView be injected. The singleton presenter keeps `progress`, an index read from
 * NuxFlowService, and shows the NUX_PAGES entry at that index. The button and skip paths mark the
 * current page's screen as seen and then re-read progress. Each view, next and skip action is
 * published as a tracking event. The login, locations-intro and spaces-intro pages branch off
 * instead of advancing. Once progress reaches the page count, the flow is replaced with the
 * service's next screen.
 */
package com.talralor.launcher.ui.nux.main;

import android.os.Bundle;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.annotations.PlayServicesAvailability;
import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.nux.NuxFlowService;
import com.talralor.launcher.ui.nux.locations.LocationSetupScreen;
import com.talralor.launcher.ui.nux.spaces.SpacesSetupScreen;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxScreen;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.google.android.gms.common.ConnectionResult;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

@Layout(R.layout.nux_main)
@ScreenTransition({
    R.anim.mortar_none_in,
    R.anim.slide_nux_slide_out,
    R.anim.slide_nux_slide_out,
    R.anim.mortar_none_out,
})
public class NuxBaseScreen extends Screen {

    @Override public Object getDaggerModule() {
        return new Module();
    }

    // The presenter is not listed here because Dagger builds it through its @Inject constructor.
    @dagger.Module(injects = NuxBaseView.class)
    static class Module { }

    @Singleton
    static class Presenter extends LeakCheckPresenter<NuxBaseView>{

        private final PublishSubject<TrackingEvent> trackingSubject;
        private final NuxFlowService nuxFlowService;
        private final Subject<Integer,Integer> playAvailabilitySubject;

        private final Flow flow;
        /**
         * progress is always re-read from the service after a page is marked seen, never
         * incremented here, and it also selects the screen used for tracking.
         */
        private int progress = 0;

        @Inject
        public Presenter(
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
            AppFoldersFetcher appFoldersFetcher, NuxFlowService nuxFlowService, Flow flow,
            @PlayServicesAvailability Subject<Integer, Integer> playAvailabilitySubject) {
            super();
            this.trackingSubject = trackingSubject;
            this.nuxFlowService = nuxFlowService;
            this.flow = flow;
            this.playAvailabilitySubject = playAvailabilitySubject;

            // Every construction also starts folder category setup as a side effect.
            progress = nuxFlowService.getNuxProgress();
            appFoldersFetcher.setupFolderCategories();
        }

        @Override
        protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // Records the view of the first page shown; setCurrentPage records each later page.
            track(NuxGenericActionType.VIEW);

        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // The value is re-read so a reloaded view shows the page the service reports now. set
            // is used here without animation, while later page changes use animateTo.
            progress = nuxFlowService.getNuxProgress();
            getView().set(
                NuxPageContent.NUX_PAGES.get(progress),
                progress
            );
        }

        void setCurrentPage() {
            getView().animateTo(
                NuxPageContent.NUX_PAGES.get(progress),
                progress
            );

            track(NuxGenericActionType.VIEW);
        }

        void onButtonClicked() {
            // The event is tracked before any branch, so NEXT carries the screen of the page the
            // user was on.
            track(NuxGenericActionType.NEXT);

            if(NuxFlowService.getNuxScreenForProgress(progress).equals(NuxScreen.LOGIN)) {
                // Probably we don't want to "next" but tell the view to handle the login
                // stuff.
                onSignInClicked();
            }else if (NuxFlowService.getNuxScreenForProgress(progress).equals(NuxScreen.LOCATIONS_INTRO)) {
                // if play services are available, then add locations screen.
                if(playAvailabilitySubject.hasValue() && playAvailabilitySubject.getValue() == ConnectionResult.SUCCESS) {
                    flow.goTo(new LocationSetupScreen());
                }else {
                    Timber.e(new IllegalStateException("skipping locations because play services is missing"), "play services missing, skipping locations");
                    goToNext();
                }
            }else if(NuxFlowService.getNuxScreenForProgress(progress).equals(NuxScreen.SPACES_INTRO)) {
                flow.goTo(new SpacesSetupScreen());
            }else {
                goToNext();
            }
        }

        private void goToNext() {
            nuxFlowService.setSeen(NuxFlowService.getNuxScreenForProgress(progress));

            progress = nuxFlowService.getNuxProgress();

            // Example: if the service reports 5 and NUX_PAGES has 5 entries, there is no page left
            // to show, so replaceTo swaps in the next screen instead of pushing it.
            if(progress >= NuxPageContent.NUX_PAGES.size()) {
                flow.replaceTo(nuxFlowService.getNextScreen());
            }else {
                setCurrentPage();
            }
        }

        void onSkipClicked() {
            nuxFlowService.setSeen(NuxFlowService.getNuxScreenForProgress(progress));

            // Tracking runs after setSeen but before progress is re-read, so the SKIP event names
            // the skipped page.
            track(NuxGenericActionType.SKIP);

            progress = nuxFlowService.getNuxProgress();
            setCurrentPage();
        }

        void track(NuxGenericActionType actionType) {
            // The event's screen comes from the current progress, so callers must track before
            // progress changes to attribute an action to the right page.
            trackingSubject.onNext(
                TrackingUtils.newGenericNuxAction(
                    actionType,
                    NuxFlowService.getNuxScreenForProgress(progress)
                )
            );
        }

        void onSignInClicked() {
            // The login page defers to the view; a successful sign-in returns through
            // handleSignInSuccess, which advances with goToNext.
            getView().onLoginClicked();
        }

        public void handleSignInSuccess() {
            goToNext();
        }
    }
}
