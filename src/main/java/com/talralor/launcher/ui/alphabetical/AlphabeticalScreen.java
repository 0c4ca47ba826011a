/*
 * Defines the all-apps screen, which lists installed apps alphabetically. The screen carries a
 * start point, startXY, which its inner Module exposes as an int[] binding; the singleton
 * Presenter receives it together with the app list stream and other services. On entering its
 * scope the Presenter builds an AlphabeticalAdapter and subscribes to the app list. Each emission
 * filters hidden apps, relabels the launcher's own alias entry as a settings item and loads the
 * sections, and the screen is left when a drag starts. isLoaded tracks the loading state, so the
 * progress bar is hidden once both the data and the view are present.
 */
package com.talralor.launcher.ui.alphabetical;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@Layout(R.layout.alphabetical_layout)
@ScreenTransition({ R.anim.pop_enter, R.anim.pop_exit, R.anim.push_left_in, R.anim.push_left_out })
public class AlphabeticalScreen extends TransitionScreen implements Overlay {
  // Do not inject anything in this constructor.  Leave all DI
  // to either the Module or the Presenter below
  private final int[] startXY;

  public AlphabeticalScreen(final int[] startXY) {
    this.startXY = startXY;
  }

  // Each call returns a new Module tied to this screen instance, because Module is an inner class
  // that reads startXY.
  @Override public Object getDaggerModule() {
    return new Module();
  }

  // Scoped to one Mortar scope: the adapter exists only between onEnterScope and onExitScope, so
  // scrollToSection and getAdapter rely on being called in that window.
  @Singleton static class Presenter extends LeakCheckPresenter<AlphabeticalView> {
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final Observable<List<LauncherApp>> mLauncherApps;
    private final PublishSubject<Boolean> dragSubject;
    private final AppLauncher appLauncher;
    private final Flow flow;
    private final Application application;
    private final int[] startXY;
    private final NotificationCountProvider countProvider;
    private final HiddenAppsService hiddenAppsService;
    private Subscription subscribe;
    // Contains all icons
    private AlphabeticalAdapter mSectionedListAdapter;
    /**
     * True once an app list has been loaded into the adapter; it is saved with the state so a
     * restored view hides its progress bar immediately.
     */
    private boolean isLoaded;
    /**
     * Fast-scroll alphabet from top to bottom; the touch strip is divided into one equal band per
     * entry.
     */
    static final String[] ALPHABETS = {
        "*", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    @Inject Presenter(final Observable<List<LauncherApp>> launcherApps,
        PublishSubject<Boolean> dragSubject, AppLauncher appLauncher, Flow flow,
        Application application, int[] startXY, NotificationCountProvider countProvider,
        HiddenAppsService hiddenAppsService) {
      this.mLauncherApps = launcherApps;
      this.dragSubject = dragSubject;
      this.appLauncher = appLauncher;
      this.flow = flow;
      this.application = application;
      this.startXY = startXY;
      this.countProvider = countProvider;
      this.hiddenAppsService = hiddenAppsService;
    }

    void scrollToSection(final float height, final float y) {
      // For a 560 px strip each of the 28 entries covers 20 px, so y = 45 gives position 2 and
      // section A; a y past the strip falls back to the first entry, *. A letter with no apps
      // leaves the list where it is.
      double pixelsPerItem = height / (double) ALPHABETS.length;
      int position = (int) (y / pixelsPerItem);
      String targetSection = ALPHABETS[0];
      if (position >= 0 && position < ALPHABETS.length) {
        targetSection = ALPHABETS[position];
      }
      int adapterPosition = this.mSectionedListAdapter.getIndexForSection(targetSection);
      if (adapterPosition != -1) {
        getView().scrollToPosition(adapterPosition);
      }
    }

    @Override protected void onEnterScope(final MortarScope scope) {
      super.onEnterScope(scope);
      this.mSectionedListAdapter =
          new AlphabeticalAdapter(new OnItemClickListener<HasIntent>() {
            @Override
            public void onItemClick(final HasIntent item, final View v) {
              appLauncher.launchApp(item, LocalAppOpenType.ALLAPPS, v);
            }
          }, this.dragSubject, this.countProvider);
      // Filtering runs on the computation scheduler and results arrive on the main thread, where
      // the adapter is updated; every emission rebuilds all sections.
      this.compositeSubscription.add(//
          mLauncherApps.map(new HiddenAppsService.FilterHidden<LauncherApp>(hiddenAppsService))
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Action1<List<LauncherApp>>() {
                @Override public void call(final List<LauncherApp> launcherApps) {
                  // Runs before sectioning, so the relabelled settings entry is placed under the
                  // key of its new title.
                  addSettingsIcon(launcherApps);
                  mSectionedListAdapter.setLauncherAppLists(launcherApps);
                  isLoaded = true;
                  hideLoading();
                }
              }));
      // Kept apart from compositeSubscription; a drag start reported through the shared subject,
      // which the adapter also receives, sends Flow back from this screen.
      this.subscribe = dragSubject.subscribe(new Action1<Boolean>() {
        @Override public void call(final Boolean isDragging) {
          if (isDragging) {
            flow.goBack();
          }
        }
      });
    }

    /**
     * Finds the first entry matching the launcher alias test and replaces it, at the same index,
     * with a new LauncherApp whose intent carries the settings category and whose title is
     * formatted with R.string.settings_format. The removed item's ItemInfo is modified in place
     * before it is passed to the new item.
     */
    private void addSettingsIcon(final List<LauncherApp> launcherApps) {
      if (!launcherApps.isEmpty()) {
        int position = -1;
        for (int x = 0; x < launcherApps.size(); x++) {
          final ComponentName componentName = launcherApps.get(x).getIntent().getComponent();
          if (componentName.getPackageName().equals("com.talralor.launcher")
              && componentName.getShortClassName().equals(".LauncherAlias1")
              || componentName.getShortClassName().equals(".LauncherAlias2")) {
            position = x;
            break;
          }
        }
        if (position != -1) {
          LauncherApp removed = launcherApps.remove(position);
          // The intent is copied, so adding the category does not alter the original Intent
          // object.
          final Intent copy = new Intent(removed.getIntent());
          copy.addCategory("settings");
          String title = String.format(application.getString(R.string.settings_format), removed.getTitle());
          removed.getItemInfo().intent = copy;
          removed.getItemInfo().title = title;
          LauncherApp newItem = new LauncherApp(removed.getIcon(), removed.getItemInfo());
          launcherApps.add(position, newItem);
        }
      } else {
        // An empty list is only logged, and nothing is replaced.
        final IllegalStateException exception =
            new IllegalStateException("list shouldn't be empty");
        Timber.e(exception, "list shouldn't be empty");
      }
    }

    /**
     * Called from both the data callback and onLoad, so the progress bar is hidden by whichever of
     * the two happens last.
     */
    private void hideLoading() {
      final AlphabeticalView view = getView();
      if (view != null && isLoaded) {
        view.hideProgressBar();
      }
    }

    @Override protected void onLoad(final Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // A null bundle means a fresh load, so the in-memory isLoaded value is kept.
      if (savedInstanceState != null) {
        isLoaded = savedInstanceState.getBoolean("loaded", false);
      }
      hideLoading();
    }

    @Override protected void onSave(final Bundle outState) {
      outState.putBoolean("loaded", this.isLoaded);
      super.onSave(outState);
    }

    @Override protected void onExitScope() {
      // Both subscriptions are cancelled, so no callback reaches the dropped adapter or Flow after
      // the scope ends.
      this.compositeSubscription.unsubscribe();
      this.subscribe.unsubscribe();
      this.mSectionedListAdapter = null;
      super.onExitScope();
    }

    AlphabeticalAdapter getAdapter() {
      return mSectionedListAdapter;
    }

    public int[] getStartXY() {
      return this.startXY;
    }
  }

  // Non-static inner class, so provideStartXY returns the startXY of the screen that created it;
  // as a singleton binding, the array is provided once per graph.
  @dagger.Module(library = true, complete = true, injects = AlphabeticalView.class)
  class Module {
    @Singleton @Provides int[] provideStartXY() {
      return startXY;
    }
  }
}
