/*
 * Screen, laid out from base_view, for the home pager, with its Dagger module and a singleton
 * presenter that the pager's view binds to. The module exposes the presenter's page-change stream,
 * the drag subject as a plain observable, a shared EditDock subject and the recent-apps Single, so
 * page presenters can react to the pager without holding it. While in a Mortar scope, the
 * presenter listens to EditDock, to wallpaper loading and to home clicks. When a view is attached,
 * it turns each of these into a page move or a wallpaper setup. Drag-and-drop targets call its
 * drop methods. These read the dragged item from the event's local state and act through the
 * folder, spaces-state and hidden-apps services, or start a per-package system screen.
 */
package com.talralor.launcher.ui.swipe;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.DragEvent;

import com.talralor.launcher.R;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.BlurWallpaperEnabled;
import com.talralor.launcher.data.prefs.UserPreferenceModule.BlurWallpaperLevel;
import com.talralor.launcher.data.prefs.UserPreferenceModule.SearchInSpaces;
import com.talralor.launcher.state.BentoSpacesStateService;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.ui.stream.WallpaperLoadingStatus;
import com.talralor.launcher.ui.stream.dock.RecentAppManager;

import dagger.Provides;
import flow.Layout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import mortar.HomeClickListener;
import mortar.HomeClickRegistrar;
import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * The home pager: search, card stream and spaces, with the drop targets of a drag.
 */
@Layout(R.layout.base_view)
public class BaseScreen extends Screen {

    /**
     * Returns a fresh module; addsTo in its annotation makes its graph extend the activity's
     * graph.
     */
    @Override public Object getDaggerModule() {
        return new Module();
    }

    /** The pager's streams, shared by the presenters of its pages. */
    @dagger.Module(
            addsTo = MainActivity.Module.class,
            injects = BaseView.class,
            library = true
    )
    public static class Module {

        /** Emits true to bring the dock in (stream page) and false to move on to the spaces. */
        @Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface EditDock {
        }

        /**
         * Reads the stream from the singleton Presenter, so every injected consumer sees the same
         * subject that onPageSelected feeds.
         */
        @Provides Observable<Integer> providePageChanges(Presenter presenter) {
            return presenter.getPageChanges();
        }

        /**
         * Handed out typed as an Observable, so consumers of this binding can listen to drag state
         * but not emit through it.
         */
        @Provides Observable<Boolean> provideDragging(PublishSubject<Boolean> dragSubject) {
            return dragSubject;
        }

        @Provides @Singleton @EditDock Subject<Boolean, Boolean> provideEditDock() {
            return PublishSubject.create();
        }

        @Provides Single<List<LaunchableApp>> provideRecentApps(RecentAppManager recentAppManager) {
            return recentAppManager.getRecentAppsObservable();
        }
    }

    /**
     * One presenter per graph: the page-change binding in Module and the view injected with it
     * share this instance and its subjects.
     */
    @Singleton
    public static class Presenter extends LeakCheckPresenter<BaseView> implements HomeClickListener {

        /**
         * Owned by this presenter; within this class only onPageSelected emits on it.
         */
        private final PublishSubject<Integer> pageChanges = PublishSubject.create();
        private final PublishSubject<Boolean> dragSubject;
        private final Subject<Boolean, Boolean> editDockSubject;
        private final Observable<Boolean> wallpaperLoadingStatus;
        private final HomeClickRegistrar homeClickRegistrar;
        private final BooleanPreference searchInSpaces;
        private final BooleanPreference blurWallpaperEnabled;
        private final IntPreference blurWallpaperLevel;
        private final HiddenAppsService hiddenAppsService;
        private final FolderDataSource folderDataSource;
        private final BentoSpacesStateService spacesStateService;
        /**
         * Replaced on each scope entry and null until onEnterScope first runs, so onExitScope
         * requires a prior entry.
         */
        private CompositeSubscription subscriptions;

        @Inject
        public Presenter(PublishSubject<Boolean> dragSubject,
                         @Module.EditDock Subject<Boolean, Boolean> editDockSubject,
                         @WallpaperLoadingStatus Observable<Boolean> wallpaperLoadingStatus,
                         HomeClickRegistrar homeClickRegistrar,
                         @SearchInSpaces BooleanPreference searchInSpaces,
                         @BlurWallpaperEnabled BooleanPreference blurWallpaperEnabled,
                         @BlurWallpaperLevel IntPreference blurWallpaperLevel,
                         HiddenAppsService hiddenAppsService,
                         FolderDataSource folderDataSource,
                         BentoSpacesStateService spacesStateService) {
            this.dragSubject = dragSubject;
            this.editDockSubject = editDockSubject;
            this.wallpaperLoadingStatus = wallpaperLoadingStatus;
            this.homeClickRegistrar = homeClickRegistrar;
            this.searchInSpaces = searchInSpaces;
            this.blurWallpaperEnabled = blurWallpaperEnabled;
            this.blurWallpaperLevel = blurWallpaperLevel;
            this.hiddenAppsService = hiddenAppsService;
            this.folderDataSource = folderDataSource;
            this.spacesStateService = spacesStateService;
        }

        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // Registers this presenter for home clicks, tied to the entered scope.
            homeClickRegistrar.register(scope, this);
            // A new composite each time, because an unsubscribed CompositeSubscription would at
            // once unsubscribe anything added to it later.
            subscriptions = new CompositeSubscription();
            // No observeOn here: the handler runs on whichever thread emits on the EditDock
            // subject, and it ignores values while no view is attached.
            subscriptions.add(editDockSubject.subscribe(new Action1<Boolean>() {
                @Override public void call(Boolean dockIn) {
                    BaseView view = getView();
                    if (view == null) {
                        return;
                    }
                    if (dockIn) {
                        view.moveToStream();
                    } else {
                        view.moveToSpaces();
                    }
                }
            }));
            // observeOn moves the wallpaper handler to the Android main thread before it touches
            // the view.
            subscriptions.add(wallpaperLoadingStatus.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean isLoaded) {
                            if (getView() != null) {
                                getView().setupWallpaper(isLoaded);
                            }
                        }
                    }));
        }

        @Override protected void onExitScope() {
            // Ends both subscriptions before the scope goes, so neither handler runs after exit.
            subscriptions.unsubscribe();
            super.onExitScope();
        }

        /** The home button brings the pager back to the stream. */
        @Override public void onHomeClicked() {
            if (getView() != null) {
                getView().moveToStream();
            }
        }

        Observable<Integer> getPageChanges() {
            return pageChanges;
        }

        /**
         * Returns the subject itself, unlike the module's Observable binding, so a caller holding
         * the presenter can emit drag states.
         */
        public PublishSubject<Boolean> getDragSubject() {
            return dragSubject;
        }

        /**
         * Passed on only while the pager is shown: a re-created activity restores the saved page
         * before the pages take their views again, and that page was seen before.
         */
        public void onPageSelected(int position) {
            if (getView() != null) {
                pageChanges.onNext(position);
            }
        }

        public void onSearchBoxClicked() {
            if (getView() != null) {
                getView().moveToSearch();
            }
        }

        public boolean shouldShowSearchInSpaces() {
            return searchInSpaces.get();
        }

        public boolean shouldBlurWallpaper() {
            return blurWallpaperEnabled.get();
        }

        public int getBlurWallpaperLevel() {
            return blurWallpaperLevel.get();
        }

        public void onDragEnded() {
            // False tells drag observers that the drag is over.
            dragSubject.onNext(false);
        }

        /** A drop outside every target puts the drop bar away. */
        public void dropOnBottom() {
            dragSubject.onNext(false);
        }

        /** An app dropped nowhere goes back where it was: the spaces are reloaded from storage. */
        public void appUndo(DragEvent event) {
            folderDataSource.resetSpaces();
        }

        public void removeShortcutOrWidget(DragEvent event) {
            // The drag's local state must be an ItemInfo; any other type fails this cast.
            ItemInfo item = (ItemInfo) event.getLocalState();
            // Null means the spaces are not available; then nothing is removed and nothing is
            // written back.
            List<SpaceFolder> spaces = spacesStateService.getSpacesNullable();
            if (spaces == null) {
                return;
            }
            // A bound item's screenId is the index of its space; an item from no space is in none.
            if (item.screenId >= 0 && item.screenId < spaces.size()) {
                // screenId is narrowed to int only after the bounds check against size, so the
                // cast is exact. Example: with 3 spaces, screenId 2 picks the third space, while 3
                // or -1 picks none.
                SpaceFolder space = spaces.get((int) item.screenId);
                // Both lists are searched because the item may be either an app or a widget.
                removeSame(space.getAppsList(), item);
                removeSame(space.getWidgetList(), item);
            }
            // Writes every space back, including the case where no space index matched.
            folderDataSource.updateAllAppInSpaces(spaces);
        }

        /** The spaces are read anew, so the dragged item is found in its space by its cell and title. */
        private static void removeSame(List<ItemInfo> items, ItemInfo item) {
            // Removal goes through the iterator so the list can shrink during the loop without a
            // ConcurrentModificationException, and every matching entry is removed, not just the
            // first.
            for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
                ItemInfo other = it.next();
                // Example: a dragged item at cell (1, 2) titled Mail removes each entry at (1, 2)
                // whose title is also Mail; TextUtils.equals treats two null titles as equal.
                if (other.cellX == item.cellX && other.cellY == item.cellY && TextUtils.equals(other.title, item.title)) {
                    it.remove();
                }
            }
        }

        public void removeFolder(SpaceFolder folder) {
            folderDataSource.deleteSpace(folder);
        }

        public void hideApp(DragEvent event) {
            // setAppEnabled only changes the service's state; save is what persists the hidden
            // flag.
            hiddenAppsService.setAppEnabled((HasIntent) event.getLocalState(), false);
            hiddenAppsService.save();
        }

        public void uninstallApp(DragEvent event) {
            startForPackage(Intent.ACTION_DELETE, event);
        }

        public void startApplicationDetailsActivity(DragEvent event) {
            startForPackage(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, event);
        }

        private void startForPackage(String action, DragEvent event) {
            // The local state must be a HasIntent, and getComponent is null for an intent with no
            // explicit component; in that case nothing is started.
            ComponentName component = ((HasIntent) event.getLocalState()).getIntent().getComponent();
            if (getView() == null || component == null) {
                return;
            }
            Context context = getView().getContext();
            // Builds a package: URI from the component's package, so the target screen opens for
            // that app; FLAG_ACTIVITY_NEW_TASK lets the start work even if the view's context is
            // not an Activity.
            context.startActivity(new Intent(action, Uri.fromParts("package", component.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
