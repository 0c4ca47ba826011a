/*
 * Defines the icon pack settings screen and its presenter. The presenter takes a snapshot of the
 * installed icon packs when it is built. It offers them to IconPackSettingsView as a single-choice
 * list whose first row means no pack, and it maps a picked row back to a package name. Picking a
 * pack asks IconPackManager to switch and shows a progress dialog until the returned observable
 * ends. The subscription is kept so it can be cancelled when the scope exits, and back navigation
 * goes through Flow.
 */
package com.talralor.launcher.ui.settings.iconpack;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.launcher.IconPackManager;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

@ScreenTransition({
        2131034135,
        2131034127,
        2131034122,
        2131034140})
@Layout(2130968736)
public class IconPackSettingsScreen extends TransitionScreen {
    @Override
    public Object getDaggerModule() {
        // Returns a new empty module; its adapter lists IconPackSettingsView as the type it can
        // inject.
        return new Module();
    }

    static class Module {
    }

    @Singleton
    static class Presenter extends LeakCheckPresenter<IconPackSettingsView> {

        private final Flow flow;
        /**
         * Filled only in the constructor, so packs installed later appear only once this presenter
         * is rebuilt.
         */
        private final List<ApplicationInfo> iconPackInfos = new ArrayList<>();
        private final IconPackManager iconPackManager;
        /**
         * Holds the pending switch so onExitScope can cancel it.
         */
        private Subscription selectSubscription;

        @Inject protected Presenter(Flow flow, IconPackManager iconPackManager) {
            this.flow = flow;
            this.iconPackManager = iconPackManager;
            iconPackInfos.addAll(iconPackManager.getIconPacks());
        }

        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
        }

        @Override protected void onExitScope() {
            // Cancelling here stops callbacks from reaching a view that has left with the scope.
            if (selectSubscription != null) {
                selectSubscription.unsubscribe();
                selectSubscription = null;
            }
            super.onExitScope();
        }

        protected ListAdapter getAdapter(Context context) {
            return new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_single_choice, getDisplayStrings(context));
        }

        public void onNavigationClicked() {
            flow.goBack();
        }

        // Position 0 is the "none" entry; the rest map to iconPackInfos shifted by one
        protected void onSelected(int position) {
            if (position == 0) {
                // This branch shows no progress dialog and keeps no subscription.
                iconPackManager.disableIconPacks();
            } else {
                getView().showProgressDialog();
                // Example: with two packs, row 2 selects iconPackInfos.get(1).
                ApplicationInfo selectedIconPack = iconPackInfos.get(position - 1);
                selectSubscription = iconPackManager.setSelectedIconPack(selectedIconPack.packageName)
                        .subscribe(new Observer<Boolean>() {
                            @Override public void onCompleted() {
                                // getView() can be null if the view was dropped before the switch
                                // ended, so each callback checks it before touching the dialog.
                                if (getView() != null) {
                                    getView().clearProgressDialog();
                                }
                            }

                            @Override public void onError(Throwable e) {
                                Timber.e(e, "Error setting icon pack");
                                if (getView() != null) {
                                    getView().clearProgressDialog();
                                }
                            }

                            @Override public void onNext(Boolean aBoolean) {
                                if (getView() != null) {
                                    getView().clearProgressDialog();
                                }
                            }
                        });
            }
        }

        private List<String> getDisplayStrings(Context context) {
            PackageManager pm = context.getPackageManager();
            ArrayList<String> displayStrings = new ArrayList<>();
            // This first row matches position 0, which onSelected and getSelected both treat as no
            // pack.
            displayStrings.add(context.getResources().getString(2131296444));
            for (ApplicationInfo iconPack : iconPackInfos) {
                // Labels come from PackageManager in iconPackInfos order, keeping rows aligned
                // with indices.
                displayStrings.add(pm.getApplicationLabel(iconPack).toString());
            }
            return displayStrings;
        }

        public int getSelected() {
            String selected = iconPackManager.getSelectedIconPack();
            // With no stored selection or an empty pack list, the no-pack row is checked.
            if (selected == null || iconPackInfos.isEmpty()) {
                return 0;
            }
            for (int i = 0; i < iconPackInfos.size(); i++) {
                if (iconPackInfos.get(i).packageName.equals(selected)) {
                    // The result is shifted past the no-pack row; a stored package missing from
                    // the list falls through to 0.
                    return i + 1;
                }
            }
            return 0;
        }
    }
}
