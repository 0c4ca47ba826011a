/*
 * Keeps an in-memory set of hidden app components, filled from the hidden list that
 * BentoAppsStateService returns at construction. Callers toggle and query membership by the
 * component of an item's intent. Changes stay in the set until save publishes a copy of it through
 * the injected subject. FilterHidden wraps the same service as an Rx function that drops hidden
 * items from a list.
 */
package com.talralor.launcher.ui.settings.hide;

import android.content.ComponentName;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.state.BentoAppsStateService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.functions.Func1;
import rx.subjects.Subject;

public class HiddenAppsService {

    /**
     * A LinkedHashSet drops duplicates from the seed list and lets save emit components in the
     * order they were first hidden.
     */
    private final Set<ComponentName> disabledAppsSet = new LinkedHashSet<>();
    private final Subject<List<ComponentName>, List<ComponentName>> disabledAppsSubject;

    public HiddenAppsService(
            final BentoAppsStateService bentoAppsStateService,
            Subject<List<ComponentName>, List<ComponentName>> disabledAppsSubject) {
        this.disabledAppsSubject = disabledAppsSubject;
        // The state service is read only here, so later changes reach the service only through
        // setAppEnabled.
        List<ComponentName> listField = bentoAppsStateService.getHiddenApps();
        for (int i = 0; i < listField.size(); i++) {
            disabledAppsSet.add(listField.get(i));
        }

    }

    public void save() {
        List<ComponentName> disabledAppsList = new ArrayList<>(disabledAppsSet.size());
        for (ComponentName componentName : disabledAppsSet) {
            disabledAppsList.add(componentName);
        }
        // Emits a new list rather than the set, so later toggles do not alter what subscribers
        // already received.
        disabledAppsSubject.onNext(disabledAppsList);
    }

    /**
     * A checked (enabled) app is removed from the hidden set and an unchecked one is added.
     * Removing an absent component or adding a present one changes nothing.
     */
    public void setAppEnabled(HasIntent hasIntent, boolean checked) {
        if (checked) {
            disabledAppsSet.remove(getPackageForIntent(hasIntent));
        } else {
            disabledAppsSet.add(getPackageForIntent(hasIntent));
        }
    }

    public boolean isIntentHidden(HasIntent hasIntent) {
        return isComponentHidden(getPackageForIntent(hasIntent));
    }

    private ComponentName getPackageForIntent(HasIntent hasIntent) {
        // Hidden state is keyed by the intent's explicit component, not by the whole intent.
        return hasIntent.getIntent().getComponent();
    }

    public boolean isComponentHidden(ComponentName packageName) {
        return disabledAppsSet.contains(packageName);
    }

    public static class FilterHidden<T extends HasIntent> implements Func1<List<T>, List<T>> {

        private final HiddenAppsService hiddenAppsService;

        @Inject public FilterHidden(HiddenAppsService hiddenAppsService) {
            this.hiddenAppsService = hiddenAppsService;
        }

        /**
         * A null input gives null, not an empty list. Otherwise the result is a new list that
         * keeps the input order, minus hidden items.
         */
        @Override public List<T> call(List<T> hasIntents) {
            List<T> hasIntentList = null;
            if (hasIntents != null) {
                hasIntentList = new ArrayList<>(hasIntents.size());
                for (int i = 0; i < hasIntents.size(); i++) {
                    T hasIntent = hasIntents.get(i);
                    if (!hiddenAppsService.isIntentHidden(hasIntent)) {
                        hasIntentList.add(hasIntent);
                    }
                }
            }
            return hasIntentList;
        }
    }
}
