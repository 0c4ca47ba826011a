/*
 * Shows a web page as an overlay in the launcher. A BrowseScreen carries the URL and a pair of
 * centre coordinates, and its inner Module exposes both to the screen's object graph. The
 * singleton Presenter receives them there, loads the transformed URL once its BrowseView is taken,
 * forwards pause and resume to that view, and leaves by going back in the Flow history.
 */
package com.talralor.launcher.ui.browse;

import android.os.Bundle;
import android.os.Handler;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.BrowseUrlTransformer;
import com.talralor.launcher.util.LauncherUtils;

import dagger.Provides;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;
import mortar.PauseAndResumeRegistrar;
import mortar.PausesAndResumes;

@Layout(2130968750)
@ScreenTransition({
  2131034122,
  2131034138,
  2131034132,
  2131034138
})
public class BrowseScreen extends TransitionScreen implements Overlay {

  private final String sourceUrl;
  private final int[] centerXY;

  public BrowseScreen(String sourceUrl, int[] centerXY) {
    this.sourceUrl = sourceUrl;
    this.centerXY = centerXY;
  }

  @Override
  public Object getDaggerModule() {
    return new Module();
  }

  // Not static, so each instance reads the fields of the BrowseScreen that created it;
  // getDaggerModule makes a new one on every call.
  @dagger.Module(injects = BrowseView.class, library = true, complete = true)
  class Module {
    @Provides @Named("source_url")
    String provideSourceUrl() {
      return sourceUrl;
    }

    @Provides
    int[] provideCenterXY() {
      // Returns the screen's own array rather than a copy, so the presenter and the view share the
      // same int[].
      return centerXY;
    }
  }

  @Singleton
  public static class Presenter extends LeakCheckPresenter<BrowseView> implements PausesAndResumes {

    private final String sourceUrl;
    private final Flow flow;
    private final ActivityOwner activityOwner;
    private final PauseAndResumeRegistrar pauseAndResumeRegistrar;
    private final int[] centerXY;

    private boolean dismissed = false;

    @Inject
    Presenter(@Named("source_url") String sourceUrl, Flow flow, ActivityOwner activityOwner, PauseAndResumeRegistrar pauseAndResumeRegistrar, int[] centerXY) {
      this.sourceUrl = sourceUrl;
      this.flow = flow;
      this.activityOwner = activityOwner;
      this.pauseAndResumeRegistrar = pauseAndResumeRegistrar;
      this.centerXY = centerXY;
    }

    @Override
    protected void onEnterScope(MortarScope scope) {
      super.onEnterScope(scope);
      // Registering with the scope is what causes onPause and onResume below to be called.
      pauseAndResumeRegistrar.register(scope, this);
    }

    @Override
    protected void onExitScope() {
      if (!dismissed) {
        dismissed = true;
      }

      // The view may already have been dropped, hence the null check; onDestroy removes its
      // children and destroys the web view.
      final BrowseView v = getView();
      if (v != null) {
        v.onDestroy();
      }

      super.onExitScope();
    }

    public void dismiss() {
      dismissed = true;
      flow.goBack();
    }

    public ActivityOwner getActivityOwner() {
      return activityOwner;
    }

    public void loadExternally(String url, boolean dismiss) {
      LauncherUtils.displayURLInBrowser(url, activityOwner.getActivity(), null);
      if (dismiss) {
        // The Handler posts to the looper of the calling thread, and one second later the
        // presenter dismisses itself. With dismiss false, as when a link is handed off from the
        // web view, the overlay stays open.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            dismiss();
          }
        }, 1000);
      }
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
      super.onLoad(savedInstanceState);
      // The URL is passed through BrowseUrlTransformer.maybeTransformUrl before the view loads it.
      getView().loadUrl(BrowseUrlTransformer.maybeTransformUrl(sourceUrl));
    }

    @Override
    public void onResume() {
      // Pause and resume can arrive while no view is attached; each call is skipped in that case.
      if (getView() != null) {
        getView().onResume();
      }
    }

    @Override
    public void onPause() {
      if (getView() != null) {
        getView().onPause();
      }
    }

    public int[] getCenterXY() {
      return centerXY;
    }
  }
}
