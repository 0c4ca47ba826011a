/*
 * Flow screen for choosing spaces, paired with a Presenter that holds the folder data and the
 * user's selection. On entering scope, the presenter reads a folder fetch result and fills two
 * adapters: recommended folders, with switches on, and additional folders, with switches off. It
 * preselects the recommended folders, and the adapters then call addFolder and removeFolder as
 * switches change. When the view's button calls dismiss, or at once when no recommended folders
 * arrive, the presenter sets the dock apps, saves the selection as all spaces, marks the step seen
 * and moves to the next screen. Tracking events are emitted for view, select, unselect and save.
 */
package com.talralor.launcher.ui.nux.spaces;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.app.AppFoldersFetcher;
import com.talralor.launcher.data.api.app.FoldersFetchResult;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.nux.NuxFlowService;
import com.talralor.launcher.ui.nux.NuxModule.SeenSpaces;
import com.talralor.schemas.apps.AppWithScreenPosition;
import com.talralor.schemas.messages.tracking.NuxSpacesActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.subjects.PublishSubject;

import timber.log.Timber;

@ScreenTransition({2131034132, 2131034127, 2131034122, 2131034138})
@Layout(2130968741)
public class SpacesSetupScreen extends TransitionScreen {

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  // An empty module that only declares SpacesSetupView as an injection target. library = true
  // means Dagger does not flag bindings the module leaves unused.
  @dagger.Module(
      injects = SpacesSetupView.class,
      library = true
  )
  static class Module {
  }

  @Singleton
  static class Presenter extends LeakCheckPresenter<SpacesSetupView> {

    private final Flow flow;
    private final NuxFlowService nuxFlowService;
    private final AppFoldersFetcher appFoldersFetcher;
    private final FolderDataSource folderDataSource;
    private final DockManager dockManager;
    private final BooleanPreference seenSpacesPref;
    private final SpacesSetupItemAdapter recommendedSpacesAdapter;
    private final SpacesSetupItemAdapter additionalSpacesAdapter;
    /**
     * Holds the folders to be saved as spaces. It is seeded with the recommended folders because
     * their switches start on, then kept in step with the switches by addFolder and removeFolder.
     */
    private final List<SpaceFolder> selectedFolders;
    /**
     * Holds the favorite apps from the fetch result, which are handed to the dock manager on
     * dismiss.
     */
    private final List<AppWithScreenPosition> favoriteApps;
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final BentoAppIconsCache iconsCache;

    @Inject
    Presenter(Flow flow, NuxFlowService nuxFlowService, AppFoldersFetcher appFoldersFetcher,
            FolderDataSource folderDataSource, DockManager dockManager,
            @SeenSpaces BooleanPreference seenSpacesPref,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
            BentoAppIconsCache iconsCache) {
      this.flow = flow;
      this.nuxFlowService = nuxFlowService;
      this.appFoldersFetcher = appFoldersFetcher;
      this.folderDataSource = folderDataSource;
      this.dockManager = dockManager;
      this.seenSpacesPref = seenSpacesPref;
      // Both adapters share this presenter. True makes recommended rows start switched on; false
      // leaves additional rows off.
      this.recommendedSpacesAdapter = new SpacesSetupItemAdapter(this, true);
      this.additionalSpacesAdapter = new SpacesSetupItemAdapter(this, false);
      this.selectedFolders = new ArrayList<>();
      this.favoriteApps = new ArrayList<>();
      this.trackingSubject = trackingSubject;
      this.iconsCache = iconsCache;
    }

    private void populateView(FoldersFetchResult foldersFetchResult) {
      Timber.i("SpacesNux: recommended folders=%s",
              foldersFetchResult.getRecommendedFolders());
      recommendedSpacesAdapter.setFolders(foldersFetchResult.getRecommendedFolders());
      additionalSpacesAdapter.setFolders(foldersFetchResult.getAdditionalFolders());
      // Recommended folders start out selected.
      selectedFolders.addAll(foldersFetchResult.getRecommendedFolders());
      // Record favorite apps.
      favoriteApps.addAll(foldersFetchResult.getFavoriteApps());
      Timber.i("SpacesNux: successfully set new folders");

      // A missing view is only logged. The view calls repopulate itself in onAttachedToWindow, so
      // the adapters filled here are picked up then.
      if (getView() != null) {
        getView().repopulate();
      } else {
        Timber.i("SpacesNux: view or card view might be null");
      }
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
      // A null result, a null recommended list or an empty one skips the screen. With nothing
      // selected, createSpacesAndDismiss falls back to a single blank folder. Both paths call
      // super.onEnterScope before returning.
      FoldersFetchResult foldersFetchResult = appFoldersFetcher.getFoldersFetchResult();
      if (foldersFetchResult == null || foldersFetchResult.getRecommendedFolders() == null
              || foldersFetchResult.getRecommendedFolders().isEmpty()) {
        Timber.w("SpacesNux: foldersFetchResult is null or empty");
        createSpacesAndDismiss();
        super.onEnterScope(scope);
        return;
      }

      Timber.i("SpacesNux: foldersFetchResult is not null or empty");
      populateView(foldersFetchResult);
      trackRecommendedFolders(foldersFetchResult.getRecommendedFolders());
      trackAdditionalFolders(foldersFetchResult.getAdditionalFolders());
      super.onEnterScope(scope);
    }

    protected BentoAppIconsCache getIconsCache() {
      return iconsCache;
    }

    protected PublishSubject<TrackingEvent> getTrackingSubject() {
      return trackingSubject;
    }

    void addFolder(SpaceFolder folder) {
      Timber.i("SpacesNux: adding folder %s to selected folders", folder);
      // Each toggle also emits a tracking event carrying the folder title: SELECT here, UNSELECT
      // in removeFolder.
      selectedFolders.add(folder);
      trackingSubject.onNext(TrackingUtils.newSpacesNuxAction(folder.getTitle().toString(),
              NuxSpacesActionType.SELECT));
    }

    void removeFolder(SpaceFolder folder) {
      Timber.i("SpacesNux: removing folder %s from selected folders", folder);
      selectedFolders.remove(folder);
      trackingSubject.onNext(TrackingUtils.newSpacesNuxAction(folder.getTitle().toString(),
              NuxSpacesActionType.UNSELECT));
    }

    private void createSpacesAndDismiss() {
      // When no folder is selected, one blank folder titled "New Space" is saved, so the saved
      // spaces list is never empty.
      if (selectedFolders.isEmpty()) {
        Timber.i("SpacesNux: User did not select any recommended space. "
                + "Creating a default one");
        selectedFolders.add(SpaceFolder.newBlankFolder("New Space"));
      }

      // Dock apps and spaces are stored, and the screen is left, before the SAVE events go out,
      // one event per selected folder.
      dockManager.initializeDockApps(favoriteApps);
      folderDataSource.setAllSpaces(selectedFolders);
      dismissInternal();
      trackSaveSelectedFolders();
    }

    private void trackSaveSelectedFolders() {
      for (SpaceFolder spaceFolder : selectedFolders) {
        trackingSubject.onNext(
                TrackingUtils.newSpacesNuxAction(spaceFolder.getTitle().toString(),
                        NuxSpacesActionType.SAVE));
      }
    }

    private void trackRecommendedFolders(List<SpaceFolder> params) {
      for (SpaceFolder spaceFolder : params) {
        trackingSubject.onNext(
                TrackingUtils.newSpacesNuxAction(spaceFolder.getTitle().toString(),
                        NuxSpacesActionType.VIEW_RECOMMEND));
      }
    }

    private void trackAdditionalFolders(List<SpaceFolder> params) {
      for (SpaceFolder spaceFolder : params) {
        trackingSubject.onNext(
                TrackingUtils.newSpacesNuxAction(spaceFolder.getTitle().toString(),
                        NuxSpacesActionType.VIEW_ADDITIONAL));
      }
    }

    /**
     * This is the entry point for the view's create button. It takes the same path as the
     * automatic skip in onEnterScope.
     */
    void dismiss() {
      createSpacesAndDismiss();
    }

    private void dismissInternal() {
      seenSpacesPref.set(true);
      goToNextScreen();
    }

    private void goToNextScreen() {
      // The next screen comes from nuxFlowService, so this presenter does not fix the order of
      // setup steps.
      Screen screen = nuxFlowService.getNextScreen();
      flow.goTo(screen);
      flow.replaceTo(screen);
    }

    public SpacesSetupItemAdapter getRecommendedSpacesAdapter() {
      return recommendedSpacesAdapter;
    }

    public SpacesSetupItemAdapter getAdditionalSpacesAdapter() {
      return additionalSpacesAdapter;
    }
  }
}
