/*
 * Defines a launcher screen that shows one space folder, chosen by its position in the spaces
 * presenter's folder list. The screen gives the dependency graph a module that supplies that
 * position as a singleton int. Whenever foldersReadySubject emits, the presenter reads the folder
 * at that position, binds its apps and widgets through the spaces presenter and shows its title.
 * The presenter also drives the rename and background-action popups, writes the view's grid back
 * into the folder, and reports renames and long-presses on the tracking subject. onLoad
 * dereferences getView() directly, so it relies on a view having been taken.
 */
package com.talralor.launcher.ui.spaces.single;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.alphabetical.AlphabeticalScreen;
import com.talralor.launcher.ui.settings.SettingsScreen;
import com.talralor.launcher.ui.spaces.DialogParcelable;
import com.talralor.launcher.ui.spaces.SpacesScreen;
import com.talralor.launcher.ui.widgets.SimpleWidgetPreviewScreen;
import com.talralor.launcher.util.Transition;
import com.talralor.schemas.messages.tracking.SpaceActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;
import mortar.PopupPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Layout(2130968743)
public class SingleSpace extends Screen {

    /**
     * Index of the folder this screen shows; it is passed to Module and appended to the screen
     * name.
     */
    private final int position;

    public SingleSpace(int folderPosition) {
        this.position = folderPosition;
    }

    @Override
    public Object getDaggerModule() {
        return new Module(position);
    }

    @Override
    public String getName() {
        // Appending the position gives each folder its own screen name: position 2 yields the base
        // name followed by _position_2, so two SingleSpace screens for different folders never
        // share a name.
        return super.getName() + "_position_" + position;
    }

    @dagger.Module(
            injects = SingleView.class
    )
    static class Module {
        private final int position;

        public Module(int position) {
            this.position = position;
        }

        @Provides
        @Singleton
        int provideFolderPosition() {
            // This unqualified singleton int is the value the presenter's position parameter
            // receives.
            return position;
        }
    }

    @Singleton
    static class Presenter extends LeakCheckPresenter<SingleView> {

        /**
         * Created in the constructor, attached to the view's popups in onLoad and detached in
         * dropView.
         */
        private final PopupPresenter<DialogParcelable, String> renameFolderPresenter;
        private final PopupPresenter<DialogParcelable, Integer> backgroundPopup;
        private final SpacesScreen.Presenter presenter;
        private final int position;
        private final PublishSubject<Boolean> dragSubject;
        private final Observable<Void> foldersReadySubject;
        private final BooleanPreference showSearchInSpaces;
        private PublishSubject<TrackingEvent> trackingSubject;
        /**
         * Cached title that is restored from saved state in onLoad and replaced whenever folders
         * load, so it can be shown even before the folder is read.
         */
        private CharSequence folderTitle;
        /**
         * Set in onEnterScope and released in onExitScope, so onExitScope assumes onEnterScope has
         * already run.
         */
        private Subscription subscription;

        @Inject
        Presenter(final FolderDataSource dataSource,
                  PublishSubject<Boolean> dragSubject,
                  int position,
                  SpacesScreen.Presenter spacesPresenter,
                  final Flow flow,
                  Observable<Void> foldersReadySubject,
                  @TrackingObservable final PublishSubject<TrackingEvent> trackingSubject,
                  @UserPreferenceModule.SearchInSpaces BooleanPreference showSearchInSpaces) {

            this.dragSubject = dragSubject;
            this.position = position;
            this.presenter = spacesPresenter;
            this.foldersReadySubject = foldersReadySubject;
            this.showSearchInSpaces = showSearchInSpaces;
            this.trackingSubject = trackingSubject;

            renameFolderPresenter = new PopupPresenter<DialogParcelable, String>("rename") {
                @Override
                protected void onPopupResult(String result) {
                    // A null result leaves both the folder and the tracking stream untouched.
                    if (result != null) {
                        SpaceFolder folder = getCurrentFolder();
                        // The old title is read before setTitle so the event can carry both names;
                        // renaming Work to Office sends RENAMED with Office as the new title and
                        // Work as the old one.
                        CharSequence oldTitle = folder.getTitle();
                        folder.setTitle(result);
                        // The in-memory folder is changed first and then persisted through the
                        // data source.
                        dataSource.updateSpaceTitle(folder);
                        trackingSubject.onNext(
                                TrackingUtils.newSpaceAction(SpaceActionType.RENAMED, result,
                                        position, oldTitle.toString()));
                    }
                }
            };

            backgroundPopup = new PopupPresenter<DialogParcelable, Integer>("background") {
                @Override
                protected void onPopupResult(Integer which) {

                    // The popup result is an action index. Null means nothing was chosen, indices
                    // 0 to 5 each select one case below, and any other value throws
                    // IllegalArgumentException.
                    if (which == null) {
                        return;
                    }
                    switch (which) {

                        case 0:
                            // The toast is shown at the top of the screen just before moving to
                            // the alphabetical screen.
                            Toast toast = Toast.makeText(getView().getContext(), 2131296544, Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.TOP, 0, 0);
                            toast.show();
                            // The alphabetical screen is opened with this view's center as the
                            // transition origin.
                            flow.goTo(new AlphabeticalScreen(Transition.getCenter(Presenter.this.getView())));
                            break;
                        case 1:
                            flow.goTo(new SimpleWidgetPreviewScreen());
                            break;
                        case 2:
                            // The dialog is seeded with the folder's current title. If reading
                            // that title throws ArrayIndexOutOfBoundsException, the error is
                            // logged and no dialog is shown.
                            try {
                                renameFolderPresenter.show(new DialogParcelable("Rename folder",
                                        getCurrentFolder().getTitle().toString()));
                            } catch (ArrayIndexOutOfBoundsException e) {
                                Timber.e(e, "Weird...");
                            }
                            break;
                        case 3:
                            spacesPresenter.showCreateSpace();
                            break;
                        case 4:
                            // If no activity handles the wallpaper intent, or access is refused,
                            // the exception is logged instead of propagating.
                            Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                            try {
                                getView().getContext().startActivity(intent);
                            } catch (ActivityNotFoundException | SecurityException e) {
                                Timber.e(e, "Could not find wallpaper activity");
                            }
                            break;
                        case 5:
                            flow.goTo(new SettingsScreen());
                            break;
                        default:
                            throw new IllegalArgumentException("got result of " + which);
                    }
                }
            };
        }

        @Override
        protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);

            // Each emission is handled on the main thread, because the handler touches views. It
            // clears the grid and then rebinds this folder's apps and widgets, stamping each item
            // with this position as its screenId and -100 as its container.
            subscription = foldersReadySubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            LauncherAppState.getNumColumns();
                            LauncherAppState.getNumRows();
                            SingleView view = getView();
                            // If folders become ready with no view attached, clearing is skipped,
                            // but items are still bound through the spaces presenter.
                            if (view != null) {
                                view.clearAllApps();

                                view.getCellLayout();
                            }

                            try {
                                // If there is no folder at this position, getCurrentFolder throws
                                // IndexOutOfBoundsException. The rest of the rebuild is then
                                // skipped, including updating the title and clearing the loading
                                // state.
                                SpaceFolder spaceFolder = getCurrentFolder();
                                List<ItemInfo> list = spaceFolder.getAppsList();
                                for (ItemInfo info : list) {
                                    info.screenId = position;
                                    info.container = -100;
                                    presenter.bindItem(info);
                                }

                                list = spaceFolder.getWidgetList();
                                for (ItemInfo item : list) {
                                    item.screenId = position;
                                    item.container = -100;
                                    // The cast requires every widget-list entry to be a
                                    // LauncherAppWidgetInfo; lists saved from
                                    // SingleView.getWidgetList only ever hold that type.
                                    presenter.bindAppWidget((LauncherAppWidgetInfo) item);
                                }

                                folderTitle = spaceFolder.getTitle();
                                updateFolderTitle();

                                // Loading is marked finished only after this folder's apps,
                                // widgets and title were all applied.
                                presenter.setWorkspaceLoading(false);
                            } catch (IndexOutOfBoundsException e) {
                                // no folder at this position
                            }
                        }
                    });
        }

        /**
         * Does nothing without a view; onLoad calls it again, so a title cached earlier still
         * reaches the view once one is taken.
         */
        private void updateFolderTitle() {
            SingleView view = getView();

            if (view != null) {
                view.setSpaceTitle(folderTitle);
            }
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            if (savedInstanceState != null) {
                // Bundle.getString returns null for a missing key, so a bundle saved without a
                // title resets folderTitle to null.
                folderTitle = savedInstanceState.getString("title");
            }
            // Both popups follow the view's lifetime, because they are taken here and dropped in
            // dropView.
            renameFolderPresenter.takeView(getView().getCreateFolderPopup());
            backgroundPopup.takeView(getView().getBackgroundLongClickPopup());
            updateFolderTitle();
        }

        @Override
        protected void onSave(Bundle outState) {
            // The title is saved only when present, matching the null handling in onLoad.
            if (folderTitle != null) {
                outState.putString("title", folderTitle.toString());
            }
            super.onSave(outState);
        }

        @Override
        public void dropView(SingleView view) {
            // The popups are detached from this view's popup instances before the presenter
            // releases the view itself.
            renameFolderPresenter.dropView(view.getCreateFolderPopup());
            backgroundPopup.dropView(view.getBackgroundLongClickPopup());
            super.dropView(view);
        }

        @Override
        protected void onExitScope() {
            // Stops rebuilds from foldersReadySubject once the scope is gone.
            subscription.unsubscribe();
            super.onExitScope();
        }

        public void updateAllApps() {
            presenter.updateAllAppsInFolders();
            // Emitting false on the shared drag subject signals that dragging has ended.
            dragSubject.onNext(false);
        }

        public void showOnBackgroundLongClick() {
            // The tracking event carries the cached title, which is still null if no folder has
            // loaded and no title was restored.
            trackingSubject.onNext(
                    TrackingUtils.newSpaceAction(SpaceActionType.LONG_PRESS, folderTitle, position, null));
            // Title long-press, settings click and grid long-press in SingleView all end here, so
            // they open the same popup.
            backgroundPopup.show(new DialogParcelable(null, null));
        }

        void updateAppsInFolder() {
            // Copies the view's current grid into the folder; this needs both a taken view and an
            // existing folder at this position.
            getCurrentFolder().setAppsList(getView().getAppsList());
            getCurrentFolder().setWidgetList(getView().getWidgetList());
        }

        private SpaceFolder getCurrentFolder() {
            // The folder is looked up by index on every call instead of being cached, so changes
            // to the spaces presenter's list are picked up.
            return presenter.getFolderAt(position);
        }

        boolean shouldShowSearchInSpaces() {
            return showSearchInSpaces.get();
        }
    }
}
