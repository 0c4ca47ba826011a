/*
 * Defines the spaces screen: a Flow screen whose Dagger module shares one BehaviorSubject as both
 * the folders-ready subject and observable, and a singleton Mortar presenter that drives
 * SpacesView. On entering scope the presenter subscribes to the folder data source and turns each
 * emitted folder list into one SingleSpace page per folder. It then feeds the folder adapter and
 * emits the ready signal, and it also reacts to page changes, the end of drags and drops onto the
 * folder index. Adding a widget or shortcut goes through an external activity: the target is kept
 * in mPendingAddInfo (saved and restored with instance state), and onActivityResult completes it.
 * While isWorkspaceLocked is true the add is parked in the static sPendingAddItem until
 * setWorkspaceLoading(false) replays it.
 */
package com.talralor.launcher.ui.spaces;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.InfoFromShortcutCreator;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.spaces.single.SingleSpace;
import com.talralor.launcher.ui.spaces.single.SingleView;
import com.talralor.launcher.ui.swipe.BaseScreen.Module.EditDock;
import com.talralor.launcher.ui.swipe.WallpaperScroller;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.IconBadger;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.launcher.widget.drag.DragUtils;
import com.talralor.launcher.widget.launcher.CellLayout;
import com.talralor.launcher.widget.launcher.LauncherAppWidgetHost;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.talralor.schemas.messages.tracking.SpaceActionType;
import com.talralor.schemas.messages.tracking.SpaceAppLocation;
import com.talralor.schemas.messages.tracking.SpaceItemType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import dagger.Provides;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ActivityResultListener;
import mortar.ActivityResultRegistrar;
import mortar.LeakCheckPresenter;
import mortar.MortarScope;
import mortar.PauseAndResumeRegistrar;
import mortar.PausesAndResumes;
import mortar.PopupPresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Layout(R.layout.spaces_view)
public class SpacesScreen extends Screen {
    /**
     * Holds an add deferred because the workspace was locked when its result arrived. It is
     * static, so it outlives any single presenter, and checkForPendingItem consumes it once.
     */
    private static PendingAddArguments sPendingAddItem;

    @Override public Object getDaggerModule() {
        return new Module();
    }

    @dagger.Module(injects = SpacesView.class, library = true)
    public static class Module {
        /**
         * A BehaviorSubject replays its latest item to new subscribers, so a listener that
         * subscribes after the folders loaded still receives the ready signal.
         */
        @Singleton @Provides Subject<Void, Void> provideAllFoldersReadySubject() {
            return BehaviorSubject.create();
        }

        /**
         * Returns the very same subject typed as an Observable, so consumers of this key see
         * exactly what is pushed through the subject key.
         */
        @Singleton @Provides Observable<Void> provideAllFoldersReadyObservable(Subject<Void, Void> subject) {
            return subject;
        }
    }

    @Singleton
    public static class Presenter extends LeakCheckPresenter<SpacesView> implements ActivityResultListener, PausesAndResumes {
        private final SpacesFolderAdapter spacesFolderAdapter;
        /**
         * Created here rather than injected; its page list is replaced on every folder emission.
         */
        private final SpacesScreenPagerAdapter screenPagerAdapter = new SpacesScreenPagerAdapter();
        private final PublishSubject<TrackingEvent> trackingSubject;
        private final DockManager dockManager;
        private final ActivityOwner activityOwner;
        private final AppWidgetManagerCompat appWidgetManager;
        private final ActivityResultRegistrar resultRegistrar;
        private final PauseAndResumeRegistrar resumeRegistrar;
        private final InfoFromShortcutCreator infoFromShortcutCreator;
        private final BentoAppIconsCache iconsCache;
        private final AppLauncher appLauncher;
        private final NotificationCountProvider countProvider;

        @Inject Presenter(SpacesFolderAdapter spacesFolderAdapter, FolderDataSource dataSource,
                          PublishSubject<Boolean> dragSubject,
                          Observable<Integer> pageChangeObservable,
                          @EditDock Subject<Boolean, Boolean> editDockSubject,
                          Subject<Void, Void> folderChangedReadySubject,
                          WallpaperScroller wallpaperScroller,
                          @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
                          DockManager dockManager,
                          ActivityOwner activityOwner,
                          AppWidgetManagerCompat appWidgetManager,
                          ActivityResultRegistrar resultRegistrar,
                          PauseAndResumeRegistrar resumeRegistrar,
                          InfoFromShortcutCreator infoFromShortcutCreator,
                          BentoAppIconsCache iconsCache,
                          AppLauncher appLauncher,
                          NotificationCountProvider countProvider) {
            this.spacesFolderAdapter = spacesFolderAdapter;
            this.dataSource = dataSource;
            this.dragSubject = dragSubject;
            this.pageChangeObservable = pageChangeObservable;
            this.editDockSubject = editDockSubject;
            this.folderChangedReadySubject = folderChangedReadySubject;
            this.wallpaperScroller = wallpaperScroller;
            this.trackingSubject = trackingSubject;
            this.dockManager = dockManager;
            this.activityOwner = activityOwner;
            this.appWidgetManager = appWidgetManager;
            this.resultRegistrar = resultRegistrar;
            this.resumeRegistrar = resumeRegistrar;
            this.infoFromShortcutCreator = infoFromShortcutCreator;
            this.iconsCache = iconsCache;
            this.appLauncher = appLauncher;
            this.countProvider = countProvider;
        }

        /**
         * Both registrations are tied to the scope, so result and pause/resume callbacks arrive
         * only while this scope lives. Loading starts out true, which keeps isWorkspaceLocked true
         * and holds back pending adds.
         */
        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);

            resultRegistrar.register(scope, this);
            resumeRegistrar.register(scope, this);
            setWorkspaceLoading(true);
            // Folder lists are delivered on the main thread because onNext touches the view and
            // the adapters.
            compositeSubscription.add(dataSource.getAllSpaces()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<SpaceFolder>>() {
                        @Override public void onCompleted() {
                            // no-op
                        }

                        @Override public void onError(Throwable e) {
                            Timber.e(e, "error getting folders");
                        }

                        @Override public void onNext(List<SpaceFolder> spaceFolders) {
                            // Each emission re-locks the workspace, and nothing in this observer
                            // unlocks it. A parked add is therefore replayed only by a later
                            // setWorkspaceLoading(false).
                            Presenter.this.setWorkspaceLoading(true);
                            List<Screen> screens = new ArrayList<>(spaceFolders.size());
                            // Pages are identified only by index: three folders give
                            // SingleSpace(0), SingleSpace(1) and SingleSpace(2).
                            for (int i = 0; i < spaceFolders.size(); ++i) {
                                screens.add(new SingleSpace(i));
                            }

                            wallpaperScroller.setNumOfSpaces(screens.size());
                            // The view's adapter is re-set only when the page count changes, and
                            // this happens before the new screens are installed. With an unchanged
                            // count, the existing adapter just receives the new list; the step is
                            // also skipped while no view is attached.
                            if (screenPagerAdapter.getCount() != screens.size() && getView() != null) {
                                getView().updateAdapter(screenPagerAdapter);
                            }
                            screenPagerAdapter.setScreens(screens);
                            spacesFolderAdapter.setCategoryFolders(spaceFolders);
                            if (!selectedDefault && !spaceFolders.isEmpty()) {
                                selectedDefault = true;
                            }
                            // A Void subject carries null as its only possible item. This is the
                            // folders-ready signal, which the BehaviorSubject keeps for later
                            // subscribers.
                            folderChangedReadySubject.onNext(null);
                        }
                    }));
            // Any page change, whatever its index, scrolls the spaces view back to its start.
            compositeSubscription.add(pageChangeObservable
                    .subscribe(new Action1<Integer>() {
                        @Override public void call(Integer integer) {
                            SpacesView view = getView();
                            if (view != null) {
                                view.resetSpacesToStart();
                            }
                        }
                    }));
            // distinctUntilChanged drops repeated values, so the outline is cleared once per
            // change to not-dragging rather than on every false pushed; several paths push false.
            compositeSubscription.add(dragSubject.distinctUntilChanged()
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(Boolean isDragging) {
                            if (!isDragging) {
                                SpacesView view = getView();
                                if (view != null) {
                                    view.clearDragOutline();
                                }
                            }
                        }
                    }));
            spacesFolderAdapter.setOnItemClickListener(new OnItemClickListener<Pair<Integer, SpaceFolder>>() {
                @Override
                public void onItemClick(Pair<Integer, SpaceFolder> item, View v) {
                    // Moves the pager to the index carried in the clicked pair.
                    getView().setCurrentPage(item.first);
                }
            });
            spacesFolderAdapter.setAppDroppedInterface(new SpacesFolderAdapter.AppDroppedInterface() {
                @Override public boolean onAppDropped(DragEvent event) {
                    // The drag's local state must be an ItemInfo that also implements HasIntent:
                    // the cast fails for any other payload, and the tracking call below casts it
                    // again.
                    ItemInfo launcherApp = (ItemInfo) event.getLocalState();
                    SpaceFolder currentFolder = spacesFolderAdapter.getCurrentlySelectedFolder();
                    dataSource.moveShortcutToSpace(currentFolder, launcherApp);
                    getView().appDroppedOnRemove(launcherApp);
                    // An intent with a component counts as an app; an intent without one counts as
                    // a shortcut.
                    SpaceItemType type = launcherApp.getIntent().getComponent() != null ? SpaceItemType.APP : SpaceItemType.SHORTCUT;
                    trackingSubject.onNext(TrackingUtils.newSpaceAppAction((HasIntent) launcherApp, SpaceAppLocation.INDEX, DragUtils.getSource(event), type));
                    // Ends the drag so the drag subscription clears the outline; returning true
                    // reports the drop as handled.
                    dragSubject.onNext(false);
                    return true;
                }
            });
        }

        private final FolderDataSource dataSource;
        private final PublishSubject<Boolean> dragSubject;
        private final Observable<Integer> pageChangeObservable;
        private final Subject<Boolean, Boolean> editDockSubject;
        private final Subject<Void, Void> folderChangedReadySubject;
        private final WallpaperScroller wallpaperScroller;
        private boolean selectedDefault = false;
        /**
         * -1 means no widget id is pending. onActivityResult reads and resets this value before
         * handling any result.
         */
        int mPendingAddWidgetId = -1;
        /**
         * Holds the target of the add in progress (container, screen, cell, span). A container of
         * -1 and a screen of -1 mean nothing is pending, which is what resetAddInfo sets.
         */
        ItemInfo mPendingAddInfo = new ItemInfo();
        AppWidgetProviderInfo mPendingAddWidgetInfo;
        /**
         * Starts true, so the workspace counts as locked until setWorkspaceLoading(false) is
         * called.
         */
        private boolean mWorkspaceLoading = true;
        private boolean mWaitingForResult;
        /**
         * Collects every subscription made in onEnterScope so that onExitScope can end them
         * together.
         */
        private CompositeSubscription compositeSubscription = new CompositeSubscription();
        private final PopupPresenter<DialogParcelable, String> newFolderPresenter =
                new PopupPresenter<DialogParcelable, String>("newfolder") {
                    @Override protected void onPopupResult(String result) {
                        if (result != null) {
                            dataSource.createSpace(SpaceFolder.newBlankFolder(result));
                            trackingSubject.onNext(TrackingUtils.newSpaceAction(SpaceActionType.ADDED,
                                    result, spacesFolderAdapter.getItemCount(), null));
                        }
                    }
                };

        @Override protected void onSave(Bundle outState) {
            super.onSave(outState);
            // State is written only while an external add is actually awaited and has a real
            // target; otherwise the bundle carries no add keys.
            if (mPendingAddInfo.container != -1 && mPendingAddInfo.screenId > -1 &&
                    mWaitingForResult) {
                outState.putLong("launcher.add_container",
                        mPendingAddInfo.container);
                outState.putLong("launcher.add_screen",
                        mPendingAddInfo.screenId);
                outState.putInt("launcher.add_cell_x",
                        mPendingAddInfo.cellX);
                outState.putInt("launcher.add_cell_y",
                        mPendingAddInfo.cellY);
                outState.putInt("launcher.add_span_x",
                        mPendingAddInfo.spanX);
                outState.putInt("launcher.add_span_y",
                        mPendingAddInfo.spanY);
                outState.putParcelable("launcher.add_widget_info",
                        mPendingAddWidgetInfo);
                outState.putInt("launcher.add_widget_id",
                        mPendingAddWidgetId);
            }
        }

        @Override protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // The folder-creation popup is bound to each newly loaded view and released again in
            // dropView.
            newFolderPresenter.takeView(getView().getCreateFolderPopup());
            if (savedInstanceState != null) {
                // Missing keys read as -1, so a bundle saved without a pending add fails the check
                // below and nothing is restored.
                long pendingAddContainer = savedInstanceState
                        .getLong("launcher.add_container", -1);
                long pendingAddScreen = savedInstanceState
                        .getLong("launcher.add_screen", -1);
                if (pendingAddContainer != -1 && pendingAddScreen > -1) {
                    mPendingAddInfo.container = pendingAddContainer;
                    mPendingAddInfo.screenId = pendingAddScreen;
                    mPendingAddInfo.cellX = savedInstanceState
                            .getInt("launcher.add_cell_x");
                    mPendingAddInfo.cellY = savedInstanceState
                            .getInt("launcher.add_cell_y");
                    mPendingAddInfo.spanX = savedInstanceState
                            .getInt("launcher.add_span_x");
                    mPendingAddInfo.spanY = savedInstanceState
                            .getInt("launcher.add_span_y");
                    mPendingAddWidgetInfo = savedInstanceState
                            .getParcelable("launcher.add_widget_info");
                    mPendingAddWidgetId = savedInstanceState
                            .getInt("launcher.add_widget_id");
                    // Marks the presenter as waiting, so adds stay deferred until onActivityResult
                    // receives the restored result and clears the flag.
                    setWaitingForResult(true);
                }
            }
        }

        @Override protected void onExitScope() {
            super.onExitScope();
            // Ends the folder feed, page-change and drag subscriptions created in onEnterScope.
            compositeSubscription.unsubscribe();
        }

        @Override public void dropView(SpacesView view) {
            // Releases the popup before the presenter lets go of the view, mirroring takeView in
            // onLoad.
            newFolderPresenter.dropView(view.getCreateFolderPopup());
            super.dropView(view);
        }

        public SpacesFolderAdapter getSpacesFolderAdapter() {
            return spacesFolderAdapter;
        }

        public PagerAdapter getSpacesAppAdapter() {
            return screenPagerAdapter;
        }

        public PublishSubject<Boolean> getDragSubject() {
            return dragSubject;
        }

        public void showCreateSpace() {
            newFolderPresenter.show(new DialogParcelable(getView().getContext().getString(
                    R.string.new_space_label), null));
        }

        public void updateAllAppsInFolders() {
            dataSource.updateAllAppInSpaces(spacesFolderAdapter.getSpaceFolders());
        }

        public void updateFolderOrder() {
            dataSource.updateSpaceOrder(spacesFolderAdapter.getSpaceFolders());
        }

        public void reloadFolders() {
            dataSource.resetSpaces();
        }

        public void moveDockIn() {
            editDockSubject.onNext(true);
        }

        public SpaceFolder getFolderAt(int position) {
            return spacesFolderAdapter.getSpaceFolders().get(position);
        }

        public void trackPageClick(int position) {
            trackingSubject.onNext(TrackingUtils.newSpaceAction(SpaceActionType.CLICKED_TO, getFolderAt(position).getTitle(), position, null));
        }

        public void trackPageSwipe(int position) {
            trackingSubject.onNext(TrackingUtils.newSpaceAction(SpaceActionType.SWIPED_TO, getFolderAt(position).getTitle(), position, null));
        }

        public void notifyOnDropEvent(DragEvent event) {
            // Only a drop that started in the dock frees a dock slot, and the slot index is read
            // from the event.
            if (DragUtils.isFromDock(event)) {
                dockManager.clearDockApp(DragUtils.getPositionFromEvent(event));
            }
        }

        public void setDragOutlineAndView(View v) {
            getView().setDragOutlineAndView(v);
        }

        /**
         * Handles a dragged item that has no layout to return to. It removes the item from the
         * first folder list holding that exact instance, checking apps before widgets in each
         * folder, persists the change and stops. If no list holds the item, nothing changes.
         */
        void layoutNotFoundForDragView(ItemInfo app) {
            List<SpaceFolder> spaceFolders = spacesFolderAdapter.getSpaceFolders();
            for (SpaceFolder spaceFolder : spaceFolders) {
                List<ItemInfo> appArray = spaceFolder.getAppsList();
                for (int i = 0; i < appArray.size(); i++) {
                    // Compares references, so an equal but distinct ItemInfo is not removed.
                    if (appArray.get(i) == app) {
                        appArray.remove(i);
                        updateAllAppsInFolders();
                        return;
                    }
                }

                List<ItemInfo> widget = spaceFolder.getWidgetList();
                for (int i = 0; i < widget.size(); i++) {
                    if (widget.get(i) == app) {
                        widget.remove(i);
                        updateAllAppsInFolders();
                        return;
                    }
                }
            }
        }

        public Activity getActivity() {
            return activityOwner.getActivity();
        }

        public AppWidgetManagerCompat getAppWidgetManager() {
            return appWidgetManager;
        }

        @Override public void onActivityResult(int requestCode, final int resultCode, Intent data) {
            // The waiting flag is cleared first, so the lock checks below depend only on
            // mWorkspaceLoading. The pending widget id is read once and reset, so a later result
            // cannot reuse it.
            setWaitingForResult(false);
            int pendingAddWidgetId = mPendingAddWidgetId;
            mPendingAddWidgetId = -1;
            // Request code 11 (REQUEST_BIND_APPWIDGET) is fully handled in this branch and returns;
            // other codes fall through.
            if (requestCode == SpacesView.REQUEST_BIND_APPWIDGET) {
                int appWidgetId = -1;
                if (data != null) {
                    appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                }

                if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled bind deletes the allocated id through
                    // completeTwoStageWidgetDrop.
                    completeTwoStageWidgetDrop(Activity.RESULT_CANCELED, appWidgetId);
                } else if (resultCode == Activity.RESULT_OK) {
                    if (mPendingAddWidgetInfo == null) {
                        Utils.throwIfNotProd(new IllegalStateException("mPendingAddWidgetInfo was null"));
                    } else {
                        getView().addAppWidgetImpl(appWidgetId, mPendingAddInfo, null,
                                mPendingAddWidgetInfo, 500);
                    }
                }
                // Every bind result stops here, and result codes other than OK and CANCELED change
                // nothing.
                return;
            }

            // Request codes 9 and 5 (REQUEST_CREATE_APPWIDGET) both take the widget-drop path.
            boolean isWidgetDrop = (requestCode == 9) ||
                    (requestCode == SpacesView.REQUEST_CREATE_APPWIDGET);
            boolean workspaceLocked = isWorkspaceLocked();
            if (isWidgetDrop) {
                int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
                // Falls back to the id saved before the activity was launched. For example, a
                // missing extra gives -1, and a saved id of 42 then makes appWidgetId 42.
                appWidgetId = appWidgetId < 0 ? pendingAddWidgetId : appWidgetId;
                // A negative id, or a cancel, abandons the drop and deletes the id.
                if (appWidgetId < 0 || resultCode == Activity.RESULT_CANCELED) {
                    Timber.e("Error: appWidgetId (EXTRA_APPWIDGET_ID) was not returned " +
                            "from the widget configuration activity.");
                    completeTwoStageWidgetDrop(Activity.RESULT_CANCELED, appWidgetId);
                } else {
                    if (!workspaceLocked) {
                        if (mPendingAddInfo == null) {
                            Utils.throwIfNotProd(new IllegalStateException("mPendingAddInfo was null"));
                        } else {
                            // Only container -100 gets the layout check, which scrolls the view to
                            // that screen when it has no cell layout.
                            if (mPendingAddInfo.container == -100L) {
                                mPendingAddInfo.screenId = ensurePendingDropLayoutExists(mPendingAddInfo.screenId);
                            }

                            final SingleView screenWithId = getView().getScreenWithId(mPendingAddInfo.screenId);
                            final CellLayout dropLayout = screenWithId == null ? null : screenWithId.getCellLayout();
                            if (dropLayout != null) {
                                // Flags the target layout while the drop completes; the posted
                                // runnable clears the flag afterwards.
                                dropLayout.setDropPending(true);
                            }
                            final int dropWidgetId = appWidgetId;
                            Runnable onComplete = new Runnable() {
                                @Override public void run() {
                                    completeTwoStageWidgetDrop(resultCode, dropWidgetId);
                                    if (dropLayout != null) {
                                        dropLayout.setDropPending(false);
                                    }
                                }
                            };
                            // Posting defers completion to a later pass of the main thread's
                            // message queue instead of running it inside this callback.
                            getView().post(onComplete);
                        }
                    } else {
                        // While locked, the drop is stored with its resolved id and replayed by
                        // checkForPendingItem. Only one add can be parked, and a newer one
                        // replaces an older one.
                        sPendingAddItem = preparePendingAddArgs(requestCode, data, appWidgetId, mPendingAddInfo);
                    }
                }
            } else if (requestCode == 12) {
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the id saved before the activity was launched, not one from the result
                    // intent.
                    PendingAddArguments args = preparePendingAddArgs(requestCode, data, pendingAddWidgetId, mPendingAddInfo);
                    if (workspaceLocked) {
                        sPendingAddItem = args;
                    } else {
                        completeAdd(args);
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                // Other request codes with OK are packaged without a widget id, and completeAdd
                // acts only on the codes it handles.
                PendingAddArguments args = preparePendingAddArgs(requestCode, data, -1, mPendingAddInfo);
                if (isWorkspaceLocked()) {
                    sPendingAddItem = args;
                } else {
                    completeAdd(args);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled request of any other kind only ends the drag state.
                dragSubject.onNext(false);
            }
        }

        /**
         * On OK, builds a host view for the id from mPendingAddWidgetInfo and hands it to the view
         * at once, since the runnable runs synchronously. On CANCELED, deletes the id from the
         * widget host; any other code does nothing.
         */
        private void completeTwoStageWidgetDrop(int resultCode, final int appWidgetId) {
            Runnable onCompleteRunnable = null;
            if (resultCode == Activity.RESULT_OK) {
                final AppWidgetHostView layout = getAppWidgetHost().createView(getView().getContext(),
                        appWidgetId, mPendingAddWidgetInfo);
                onCompleteRunnable = new Runnable() {
                    @Override public void run() {
                        getView().completeAddAppWidget(appWidgetId, mPendingAddInfo.container,
                                mPendingAddInfo.screenId, layout, null);
                    }
                };
            } else if (resultCode == Activity.RESULT_CANCELED) {
                getAppWidgetHost().deleteAppWidgetId(appWidgetId);
            }
            if (onCompleteRunnable != null) {
                onCompleteRunnable.run();
            }
        }

        /**
         * Returns the screen id actually used, so the caller can scroll there. Only codes 9, 5
         * (REQUEST_CREATE_APPWIDGET), 1 (REQUEST_CREATE_SHORTCUT) and 12 add anything.
         */
        private long completeAdd(PendingAddArguments args) {
            long screenId = args.screenId;
            // Only container -100 goes through ensurePendingDropLayoutExists, and screenId still
            // equals args.screenId because that method returns its argument.
            if (args.container == -100L) {
                screenId = ensurePendingDropLayoutExists(args.screenId);
            }
            switch(args.requestCode) {
                case 9:
                case SpacesView.REQUEST_CREATE_APPWIDGET:
                    getView().completeAddAppWidget(args.appWidgetId, args.container, screenId, null, null);
                    break;
                case SpacesView.REQUEST_CREATE_SHORTCUT:
                    getView().completeAddShortcut(args.intent, args.container, screenId, args.cellX, args.cellY);
                    break;
                case 12:
                    getView().completeRestoreAppWidget(args.appWidgetId);
                    break;
            }

            // Runs for every request code, including ones the switch ignores, so the pending
            // target is cleared after each add attempt.
            resetAddInfo();
            return screenId;
        }

        /**
         * Every field goes to -1 so that onSave's guard fails and no stale target is saved.
         */
        void resetAddInfo() {
            mPendingAddInfo.container = -1;
            mPendingAddInfo.screenId = -1;
            mPendingAddInfo.cellY = mPendingAddInfo.cellX = -1;
            mPendingAddInfo.spanY = mPendingAddInfo.spanX = -1;
            mPendingAddInfo.minSpanX = mPendingAddInfo.minSpanY = -1;
            mPendingAddInfo.dropPos = null;
        }

        public ShortcutInfo infoFromShortcutIntent(Context context, Intent data) {
            return infoFromShortcutCreator.infoFromShortcutIntent(context, data);
        }

        LauncherAppWidgetHost getAppWidgetHost() {
            // Casts the owning activity, so this works only when it is a MainActivity.
            return ((MainActivity) getActivity()).getWidgetHost();
        }

        public void bindAppWidget(LauncherAppWidgetInfo launcherAppAt) {
            getView().bindAppWidget(launcherAppAt);
        }

        public void bindItem(final ItemInfo launcherAppAt) {
            IconBadger iconBadger = getView().bindItem(launcherAppAt);
            // The badge starts from the current count and then follows the provider's count
            // observable.
            iconBadger.setBadgeCount(countProvider.getCountForIntent((HasIntent) launcherAppAt));
            iconBadger.subscribeToCount(countProvider.getObservable());
        }

        BentoAppIconsCache getIconsCache() {
            return iconsCache;
        }

        @Override public void onResume() {
            // Resuming re-locks the workspace, so pending adds wait for the next
            // setWorkspaceLoading(false).
            getView().clearWaitForResume();
            setWorkspaceLoading(true);
        }

        @Override public void onPause() {
            // Ends any drag in progress when the activity pauses, which clears the outline unless
            // the last value pushed was already false.
            dragSubject.onNext(false);
        }

        boolean onAppClicked(ItemInfo item, View view) {
            return appLauncher.launchApp((HasIntent) item, LocalAppOpenType.SPACES, view);
        }

        public boolean isWorkspaceLocked() {
            // The workspace is locked while folders load or while an external activity's result is
            // awaited, and adds arriving while it is locked are parked in sPendingAddItem.
            return mWorkspaceLoading || mWaitingForResult;
        }

        public void setWorkspaceLoading(boolean value) {
            mWorkspaceLoading = value;
            // Unlocking flushes a parked add immediately, even if mWaitingForResult is still true.
            if (!value) {
                checkForPendingItem();
            }
        }

        private void checkForPendingItem() {
            if (sPendingAddItem != null) {
                // The add completes now, and only the scroll to its screen is posted, so the
                // scroll runs after this call returns.
                final long screenId = completeAdd(sPendingAddItem);
                getView().post(new Runnable() {
                    @Override public void run() {
                        getView().moveToScreenIdImmediate(screenId);
                    }
                });
                // Cleared after completion so a later unlock does not replay the same add.
                sPendingAddItem = null;
            }
        }

        void setWaitingForResult(boolean value) {
            mWaitingForResult = value;
        }

        /**
         * Always returns its argument unchanged. Its only effect is to move the view to that
         * screen when the screen has no cell layout.
         */
        private long ensurePendingDropLayoutExists(long screenId) {
            SingleView screenWithId = getView().getScreenWithId(screenId);
            CellLayout dropLayout = null;
            if (screenWithId != null) {
                dropLayout = screenWithId.getCellLayout();
            }

            if (dropLayout == null) {
                getView().moveToScreenIdImmediate(screenId);
            }

            return screenId;
        }
    }

    /**
     * Snapshot of an add to complete later. Its values are copied, so resetting mPendingAddInfo
     * does not change a parked add.
     */
    private static class PendingAddArguments {
        int requestCode;
        Intent intent;
        long container;
        long screenId;
        int cellX;
        int cellY;
        int appWidgetId;
    }

    /**
     * The intent is kept by reference, while the target fields are read from info at the time of
     * the call.
     */
    private static PendingAddArguments preparePendingAddArgs(int requestCode, Intent data, int appWidgetId, final ItemInfo info) {
        PendingAddArguments args = new PendingAddArguments();
        args.requestCode = requestCode;
        args.intent = data;
        args.container = info.container;
        args.screenId = info.screenId;
        args.cellX = info.cellX;
        args.cellY = info.cellY;
        args.appWidgetId = appWidgetId;
        return args;
    }
}
