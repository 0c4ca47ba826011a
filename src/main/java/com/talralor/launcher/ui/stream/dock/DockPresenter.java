/*
 * Presents the dock and recent-apps row of the card stream view through a DockRecentsAdapter. The
 * constructor wires the adapter's click and edit callbacks to AppLauncher, Flow navigation and
 * DockManager. Entering a scope registers for pause/resume, seeds the adapter with the current
 * dock apps and subscribes to dock data, page changes, drag state and preferences; all of these go
 * into one CompositeSubscription that is cleared on exit. Each onResume fetches recent apps from a
 * fresh Single, replacing any earlier fetch. On Lollipop and later that fetch also decides the
 * permission button; on older releases the button follows the seenRecentApps preference.
 */
package com.talralor.launcher.ui.stream.dock;

import android.app.Application;
import android.os.Build;
import android.view.View;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.DockManager;
import com.talralor.launcher.data.launcher.SeenRecentAppsBooleanPreference;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.ui.alphabetical.AlphabeticalScreen;
import com.talralor.launcher.ui.stream.CardStreamView;
import com.talralor.launcher.ui.stream.dock.dialog.DockEnableScreen;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;

import flow.Flow;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;
import mortar.PauseAndResumeRegistrar;
import mortar.PausesAndResumes;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

@Singleton
public class DockPresenter extends LeakCheckPresenter<CardStreamView>
                           implements PausesAndResumes {

  private final AppLauncher appLauncher;
  private final DockRecentsAdapter dockRecentsAdapter;
  private final PauseAndResumeRegistrar resumeRegistrar;
  private final Provider<Single<List<LaunchableApp>>> recentAppsProvider;
  private final Observable<LauncherApp[]> dockAppsObservable;
  private final BooleanPreference recentAppsEnabled;
  private final SeenRecentAppsBooleanPreference seenRecentApps;
  private final Observable<Boolean> dragSubject;
  private final Observable<Integer> pageChangeSubject;
  private final Subject<Boolean, Boolean> editDockSubject;
  private final Application application;

  /**
   * Held apart from subscriptions because it is replaced on every resume.
   */
  private Subscription onResumeSubscription;
  /**
   * Emptied with clear(), which leaves it usable, so a later onEnterScope can add to it again;
   * unsubscribe() would make later adds end at once.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private final DockManager dockManager;

  @Inject
  public DockPresenter(AppLauncher appLauncher,
                       final DockRecentsAdapter dockRecentsAdapter,
                       final Flow flow,
                       PauseAndResumeRegistrar resumeRegistrar,
                       Provider<Single<List<LaunchableApp>>> recentAppsProvider,
                       Observable<LauncherApp[]> dockAppsObservable,
                       SeenRecentAppsBooleanPreference seenRecentApps,
                       BooleanPreference recentAppsEnabled,
                       Observable<Integer> pageChangeSubject,
                       Observable<Boolean> dragSubject,
                       Subject<Boolean, Boolean> editDockSubject,
                       final DockManager dockManager,
                       Application application) {
    this.appLauncher = appLauncher;
    this.dockRecentsAdapter = dockRecentsAdapter;
    this.resumeRegistrar = resumeRegistrar;
    this.recentAppsProvider = recentAppsProvider;
    this.dockAppsObservable = dockAppsObservable;
    this.seenRecentApps = seenRecentApps;
    this.recentAppsEnabled = recentAppsEnabled;
    this.pageChangeSubject = pageChangeSubject;
    this.dragSubject = dragSubject;
    this.editDockSubject = editDockSubject;
    this.application = application;
    this.dockManager = dockManager;

    // Set once, in the constructor; the presenter is a singleton, so these listeners are not
    // replaced when scopes change.
    dockRecentsAdapter.setOnDockItemClickListener(new OnItemClickListener<HasIntent>() {
      @Override public void onItemClick(HasIntent item, View v) { onDockAppClicked(item, v); }
    });
    dockRecentsAdapter.setOnRecentsItemClickListener(new OnItemClickListener<HasIntent>() {
      @Override public void onItemClick(HasIntent item, View v) { onRecentAppClicked(item, v); }
    });

    dockRecentsAdapter.setDockRecentEventListener(new DockRecentsAdapter.DockRecentEventListener() {

      @Override public void onAllAppsClicked(View view) {
        // The centre of the tapped view is passed to the alphabetical screen.
        flow.goTo(new AlphabeticalScreen(Transition.getCenter(view)));
      }

      // Position is the dock slot index supplied by the adapter; the write goes through
      // DockManager.
      @Override public void addNewAppToDock(HasIntent hasIntent, int position) {
        dockManager.setDockApp(hasIntent, position);
      }

      @Override public void removeApp(int position) {
        dockManager.clearDockApp(position);
      }

      @Override public void onShowRecentsClicked() {
        flow.goTo(new DockEnableScreen());
      }
    });
  }

  @Override protected void onEnterScope(MortarScope scope) {
    super.onEnterScope(scope);

    // Without this registration, onResume never runs and no recent apps are loaded.
    resumeRegistrar.register(scope, this);

    // Seeds the adapter synchronously so it has dock apps before dockAppsObservable first emits.
    dockRecentsAdapter.setDockApps(dockManager.getDockApps());

    // If the underlying data changes, re-notify the adapter.
    subscriptions.add(dockAppsObservable
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<LauncherApp[]>() {
          @Override public void call(LauncherApp[] launchableApps) {
            dockRecentsAdapter.setDockApps(launchableApps);
          }
        }));

    // Any page change, whatever its index, scrolls the dock back to its start.
    subscriptions.add(pageChangeSubject.subscribe(new Action1<Integer>() {
      @Override public void call(Integer integer) {
        snapDock();
      }
    }));

    subscriptions.add(dragSubject.subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean isDragging) {
        // Drag events can arrive while no view is attached; they are then ignored.
        if (getView() == null) {
          return;
        }
        if (isDragging) {
          getView().darkenStream();
          getView().scrollStartOfDock();
        } else {
          getView().resetStreamColor();
          snapDock();
        }
      }
    }));

    subscriptions.add(recentAppsEnabled.observe().subscribe(new Action1<Boolean>() {
      @Override public void call(Boolean recentAppsEnabled) {
        dockRecentsAdapter.setRecentAppsEnabled(recentAppsEnabled);
      }
    }));

    // Below Lollipop the permission button simply follows the preference; on newer releases
    // onResume decides it instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      subscriptions.add(seenRecentApps.observe().subscribe(new Action1<Boolean>() {
        @Override public void call(Boolean seenRecentApps) {
          if (seenRecentApps) {
            dockRecentsAdapter.hideGetPermissionButton();
          } else {
            dockRecentsAdapter.showGetPermissionButton();
          }
        }
      }));
    }
  }

  @Override protected void onExitScope() {
    super.onExitScope();

    subscriptions.clear();
    // The resume fetch is not in the composite, so it is cancelled separately.
    if (onResumeSubscription != null && !onResumeSubscription.isUnsubscribed()) {
      onResumeSubscription.unsubscribe();
    }
  }

  public DockRecentsAdapter getDockRecentsAdapter() {
    return dockRecentsAdapter;
  }

  /* package */ void onDockAppClicked(HasIntent item, View view) {
    appLauncher.launchApp(item,
                          LocalAppOpenType.DOCK,
                          view);
  }

  /* package */ void onRecentAppClicked(HasIntent item, View view) {
    appLauncher.launchApp(item,
                          LocalAppOpenType.RECENT,
                          view);
  }

  @Override public void onResume() {
    // An earlier fetch still in flight is dropped, so its stale result cannot overwrite the newer
    // one.
    if (onResumeSubscription != null && !onResumeSubscription.isUnsubscribed()) {
      onResumeSubscription.unsubscribe();
    }
    onResumeSubscription = recentAppsProvider.get()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<LaunchableApp>>() {
      @Override public void call(List<LaunchableApp> recentApps) {
        // The button shows only when the preference is false and usage-stats access is off; for
        // example, seen=false with access granted hides it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (seenRecentApps.get()) {
            dockRecentsAdapter.hideGetPermissionButton();
          } else {
            if (LauncherUtils.isUsageStatsEnabled(application)) {
              dockRecentsAdapter.hideGetPermissionButton();
            } else {
              dockRecentsAdapter.showGetPermissionButton();
            }
          }
        }

        // A null list keeps the previous recents, but the dock is still snapped.
        if (recentApps != null) {
          dockRecentsAdapter.setRecentApps(recentApps);
        }
        snapDock();
      }
    });
  }

  /**
   * Null-safe, because page changes and fetch results can arrive while no view is attached.
   */
  private void snapDock() {
    CardStreamView view = getView();
    if (view != null) {
      view.scrollStartOfDock();
    }
  }

  /**
   * The resume fetch keeps running until the next resume or the scope exit.
   */
  @Override public void onPause() {
    // Do nothing.
  }

  public void moveRight() {
    // Emits false on editDockSubject, the only place this presenter writes to it.
    editDockSubject.onNext(false);
  }
}
