/*
 * Flow screen for choosing the launcher icon size with a seek bar while a row of dock icons
 * previews the result. Its Presenter keeps the size as a percentage in an IntPreference and maps
 * it to and from seek bar steps. It pushes progress, label text and preview scale to the taken
 * IconSizeView. It also refreshes the preview from the dock observable for as long as its Mortar
 * scope lives. The new size is applied to the device profile, and the app list told to update,
 * only when the user releases the seek bar.
 */
package com.talralor.launcher.ui.settings.size;

import android.os.Bundle;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppListManagerCompat;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule;

import flow.Flow;
import flow.Layout;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

@ScreenTransition({R.animator.slide_down_long,
            R.animator.slide_up_medium_reverse,
            R.animator.slide_down_long_reverse,
            R.animator.slide_up_medium})
    @Layout(R.layout.screen_icon_size)
    public class IconSizeScreen extends TransitionScreen {

            @Override
            public Object getDaggerModule(){
                return new Module();
            }

            // This injects only IconSizeView, and the rest of its graph is taken from ApplicationModule.
            @dagger.Module(injects = {IconSizeView.class}, addsTo = com.talralor.launcher.core.ApplicationModule.class)
            static class Module{}

            @Singleton
            static class Presenter extends LeakCheckPresenter<IconSizeView> {

                private final IntPreference iconSizePref;
                private final Flow flow;
                private final Observable<LauncherApp[]> dockObservable;
                private final AppListManagerCompat appListManagerCompat;
                private Subscription subscription;
                /**
                 * Scale last applied to the device profile, as a fraction where 1.0 means 100
                 * percent; preview scales are measured against it.
                 */
                private float initialScale;

                @Inject
                public Presenter(@UserPreferenceModule.IconSize IntPreference iconSizePref,
                                 Flow flow,
                                 @Named("dock") Observable<LauncherApp[]> dockObservable,
                                 AppListManagerCompat appListManagerCompat){
                    this.iconSizePref = iconSizePref;
                    this.flow = flow;
                    this.dockObservable = dockObservable;
                    this.appListManagerCompat = appListManagerCompat;
                    // A stored value of 100 gives 1.0f and 90 gives 0.9f.
                    this.initialScale = (float)iconSizePref.get() * .01f;
                }

                @Override
                protected void onEnterScope(MortarScope scope){
                    super.onEnterScope(scope);
                    // Each dock emission refreshes the preview row. Emissions that arrive
                    // while no view is taken are skipped.
                    subscription = dockObservable.subscribe(new Action1<LauncherApp[]>() {
                        @Override
                        public void call(LauncherApp[] launcherApps) {
                            IconSizeView view = getView();
                            if (view != null) {
                                view.displayLauncherApps(launcherApps);
                            }
                        }
                    });
                }

                @Override
                protected void onExitScope(){
                    super.onExitScope();
                    // Ending the subscription when the scope exits stops dock emissions from
                    // reaching this presenter afterwards.
                    if(!subscription.isUnsubscribed()){
                        subscription.unsubscribe();
                    }
                }

                /**
                 * Each seek bar step writes the preference at once, so the stored value follows
                 * the drag while the device profile stays unchanged until onStopTrackingTouch.
                 */
                public void onProgressChanged(int progress){
                    final int percent = mapProgressToPercent(progress);
                    iconSizePref.set(percent);
                    setThings(percent);
                }

                public void onStopTrackingTouch(){
                    // The base scale is reread from the preference and applied to the device
                    // profile, so later previews in setThings are relative to this new size; a
                    // view must be taken here because its context is used.
                    initialScale = (float) iconSizePref.get() * .01f;
                    LauncherAppState.getDeviceProfile().setIconScale(initialScale, getView().getContext());
                    appListManagerCompat.handleIconSizeChange();
                }

                private int mapProgressToPercent(int progress){
                    // Each step is five percent starting at 75: progress 0 gives 75, 5 gives 100,
                    // 10 gives 125.
                    return 5*progress + 75;
                }

                private int mapPercentToProgress(int percent){
                    // Inverse of the mapping above with integer division, so 100 gives 5, while a
                    // value off the five-percent grid such as 77 truncates to 0.
                    return (percent - 75)/5;
                }

                @Override
                protected void onLoad(final Bundle savedInstanceState){
                    super.onLoad(savedInstanceState);

                    int percent = iconSizePref.get();
                    setThings(percent);
                }

                private void setThings(int percent){
                    // Every call dereferences the view, so this may only run while a view is
                    // taken.
                    getView().setProgress(mapPercentToProgress(percent));
                    getView().setPercent(percent);

                    // icon preview scale relative to the size last applied to the device profile
                    final float currentScale = (float) percent / initialScale;
                    // Example: with initialScale 1.0 and percent 110 the preview gets 110; once
                    // 110 has been applied (initialScale 1.1), the same percent gives 100, so the
                    // preview shows no further growth.
                    getView().setIconsPercent((int)(currentScale));
                }

                public void onBackClicked(){
                    flow.goBack();
                }
            }
}
