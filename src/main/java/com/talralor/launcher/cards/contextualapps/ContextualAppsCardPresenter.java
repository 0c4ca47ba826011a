/*
 * Drives the contextual-apps card. The server's card template lists contexts, each a category of
 * app items, and the contexts active on the device arrive through an observable. The presenter
 * intersects the two sets to choose the context tabs and lists the apps of the selected one.
 * refreshView leads to updateCardData, which rebuilds availableContexts. updateCardData calls
 * updateCardView, which intersects, drops overlapping contexts, labels and validates.
 * updateCardView calls updateCurrentContextView, which resolves installed, non-hidden apps and
 * hands them to the adapter. Context and hidden-app emissions re-run updateCardView on the main
 * thread. Both subscriptions are made in the constructor and released in onDestroy.
 */
package com.talralor.launcher.cards.contextualapps;

import android.content.ComponentName;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.context.BentoContextChangeObservable;
import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.AppLauncher;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.ui.settings.hide.HiddenAppsService;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.ContextualAppItem;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.AppComponentName;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.LocalAppOpenType;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

public class ContextualAppsCardPresenter extends CardWithContextualMenuPresenter<ContextualAppsCardView, StatefulCard> {
    private final AppLauncher appLauncher;
    /**
     * Maps each app listed for the shown context to its server item id. updateCardView fills it
     * for tracking, and onContextualAppClicked reads it.
     */
    private final ArrayMap<LaunchableApp, ItemId> appItemIds = new ArrayMap<>();
    private final BentoAppCache bentoAppCache;
    private final HiddenAppsService hiddenAppsService;
    private final Subscription hiddenAppsSubscription;
    /**
     * Template contexts whose categories have at least three items. updateCardData rebuilds it
     * only when the template has categories.
     */
    private final Map<BentoContextType, Category> availableContexts = new ArrayMap<>();
    /**
     * The latest device contexts, kept in the order the observable sends them. The first entry
     * becomes the top context after filtering.
     */
    private final List<BentoContextType> currentContextList = Lists.newArrayList();
    /**
     * Index into displayedContexts of the selected tab. It falls back to 0 when the earlier
     * selection cannot be found.
     */
    private int currentDisplayedContextIdx = 0;
    private final ContextualAppsAdapter contextualAppsAdapter;
    private final Subscription contextSubscription;
    /**
     * The contexts shown as tabs, in the order of currentContextList. Each non-empty pass of
     * updateCardView replaces this list.
     */
    private List<BentoContextType> displayedContexts = Lists.newArrayList();

    @Inject
    public ContextualAppsCardPresenter(CardStreamScreen.Presenter cardsPresenter,
            AppLauncher appLauncher,
            BentoAppCache bentoAppCache,
            ContextualAppsAdapter contextualAppsAdapter,
            @BentoContextChangeObservable Observable<List<BentoContextType>> bentoContextChangeObservable,
            HiddenAppsService hiddenAppsService,
            Observable<List<ComponentName>> hiddenAppsObservable) {
        super(cardsPresenter);
        this.appLauncher = appLauncher;
        this.bentoAppCache = bentoAppCache;
        this.contextualAppsAdapter = contextualAppsAdapter;
        this.hiddenAppsService = hiddenAppsService;
        // The adapter is @Singleton, so this replaces any listener set earlier on the same adapter
        // instance.
        this.contextualAppsAdapter.setOnItemClickListener(new OnItemClickListener<LaunchableApp>() {
            @Override
            public void onItemClick(LaunchableApp item, View v) {
                onContextualAppClicked(item, v);
            }
        });

        // observeOn moves each emission to the main thread, because the handler touches views.
        contextSubscription = bentoContextChangeObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<BentoContextType>>() {
            @Override
            public void call(List<BentoContextType> contextTypes) {
                boolean doUpdate = false;
                synchronized (currentContextList) {
                    // An equal list, with the same types in the same order, skips the redraw. For
                    // example, [HOME, MUSIC] followed by [HOME, MUSIC] does nothing, but [MUSIC,
                    // HOME] redraws because order decides the top context.
                    if (!currentContextList.equals(contextTypes)) {
                        currentContextList.clear();
                        currentContextList.addAll(contextTypes);
                        doUpdate = true;
                    }
                }

                if (doUpdate && getView() != null) {
                    // A failed render is logged here instead of escaping the subscriber.
                    try{
                        updateCardView(getView());
                    } catch (Exception e) {
                        Timber.e(e, "Error rendering the contextual apps card with contexts: " + currentContextList);
                    }
                }
            }
        });

        hiddenAppsSubscription = hiddenAppsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ComponentName>>() {
            @Override
            public void call(List<ComponentName> componentNames) {
                // The emitted names are ignored. Validation and listing ask hiddenAppsService
                // directly, so a redraw is enough.
                if (getView() != null) {
                    try {
                        updateCardView(getView());
                    } catch (Exception e) {
                        Timber.e(e, "Error rendering the contextual apps card with contexts: " + currentContextList);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!contextSubscription.isUnsubscribed()) {
            contextSubscription.unsubscribe();
        }

        if (!hiddenAppsSubscription.isUnsubscribed()) {
            hiddenAppsSubscription.unsubscribe();
        }
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            // Unlike the observers, which reuse availableContexts, this re-reads the template
            // data.
            updateCardData(getView());
        }
    }

    public void onContextSelected(int selectedIdx) {
        this.currentDisplayedContextIdx = selectedIdx;
        // selectedIdx indexes displayedContexts, whose entries all came from availableContexts
        // keys, so an in-range index finds a category.
        ItemId selectedId = availableContexts.get(displayedContexts.get(selectedIdx)).getId();
        getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.CATEGORY_CHANGED, selectedId, null);
        updateCurrentContextView();
    }

    /**
     * Keyed by enum name. Every context that can reach displayedContexts needs an entry, because
     * updateCardView unboxes the looked-up resource id.
     */
    private static final Map<String, Integer> contextToNameMap = new ArrayMap<>(BentoContextType.values().length);
    static {
        contextToNameMap.put("HOME", R.string.home_context);
        contextToNameMap.put("HOME_WAKEUP", R.string.home_morning_context);
        contextToNameMap.put("HOME_EVENING", R.string.home_evening_context);
        contextToNameMap.put("HOME_WEEKEND", R.string.home_weekend_context);
        contextToNameMap.put("WORK", R.string.work_context);
        contextToNameMap.put("OUT", R.string.out_context);
        contextToNameMap.put("OUT_COMMUTE_WORK", R.string.out_commute_work_context);
        contextToNameMap.put("OUT_COMMUTE_HOME", R.string.out_commute_home_context);
        contextToNameMap.put("OUT_NIGHT", R.string.out_night_context);
        contextToNameMap.put("OUT_WEEKEND", R.string.out_weekend_context);
        contextToNameMap.put("OUT_OF_TOWN", R.string.out_of_town_context);
        contextToNameMap.put("OUT_DRIVING", R.string.out_driving_context);
        contextToNameMap.put("MUSIC", R.string.music_context);
        contextToNameMap.put("GAMES", R.string.games_context);
        contextToNameMap.put("FOOD", R.string.food_context);
    }

    private void updateCardData(ContextualAppsCardView cardView) {
        List<Category> contextualAppCards = getTemplateData().getCategories();
        Timber.i("Num contextual app cards=%s", contextualAppCards.size());
        // An empty category list leaves the previous availableContexts as it was instead of
        // clearing it.
        if (!contextualAppCards.isEmpty()) {
            availableContexts.clear();
            for (int i = 0 ; i < contextualAppCards.size() ; i++) {
                Category contextualAppCategory = contextualAppCards.get(i);
                try {
                    // The category value is cast to String and parsed as an enum name. An unknown
                    // name throws IllegalArgumentException, which is logged, and that category is
                    // skipped.
                    BentoContextType type = BentoContextType.valueOf((String) contextualAppCategory.getCategory());
                    // Categories with fewer than three items are left out. For example, a WORK
                    // category with two items never becomes available.
                    if (contextualAppCategory.getItems() != null && contextualAppCategory.getItems().size() >= 3) {
                        availableContexts.put(type, contextualAppCategory);
                    }
                } catch (IllegalArgumentException e) {
                    Timber.e(e, "Exception building availableContexts: %s");
                }
            }
        }
        Timber.i("Num available contexts=%s", availableContexts.size());
        updateCardView(cardView);
    }

    public void updateCardView(ContextualAppsCardView cardView) {
        // The card is made visible first and hidden again below if nothing qualifies.
        getCardView().setCardVisible();
        // A copy is used so that retainAll leaves currentContextList intact while keeping device
        // order. For example, current [WORK, HOME, MUSIC] with available {HOME, MUSIC, FOOD} gives
        // [HOME, MUSIC].
        List<BentoContextType> newContextList = Lists.newArrayList(currentContextList);
        newContextList.retainAll(availableContexts.keySet());

        if (availableContexts.isEmpty() || newContextList.isEmpty()) {
            Timber.i("Setting contextual apps card invisible. Reason: availableContexts = " + availableContexts.keySet() + " currentContexts = " + currentContextList);
            // Clearing this means the next non-empty update starts from index 0 rather than
            // restoring a selection.
            displayedContexts.clear();
            getCardView().setCardInvisible();
        } else {
            newContextList = filterContextsByAppsOverlap(newContextList);

            BentoContextType currentTopContext = null;
            BentoContextType currentDisplayedContext = null;
            // The old top and selected contexts are kept so the selection can be restored below.
            if (!displayedContexts.isEmpty()) {
                currentTopContext = displayedContexts.get(0);
                currentDisplayedContext = displayedContexts.get(currentDisplayedContextIdx);
            }

            displayedContexts = newContextList;

            // Make sure the same context is selected in the view between updates
            if (currentTopContext != null && currentDisplayedContext != null && currentTopContext.equals(newContextList.get(0))){
                currentDisplayedContextIdx = displayedContexts.indexOf(currentDisplayedContext);
            } else {
                currentDisplayedContextIdx = 0;
            }

            // indexOf gives -1 when the previously selected context is no longer shown.
            if (currentDisplayedContextIdx == -1) currentDisplayedContextIdx = 0;

            List<String> contexts = Lists.newArrayList();
            for (BentoContextType context : displayedContexts) {
                String contextName = cardView.getContext().getResources().getString(contextToNameMap.get(context.name()));
                contexts.add(contextName);
            }

            if (contexts.isEmpty()) {
                Timber.i("Setting contextual apps card invisible. Reason: Context strings are empty");
            }
            else {
                cardView.populateContextViews(contexts, currentDisplayedContextIdx);
                // Every displayed context must resolve at least one installed, non-hidden app. One
                // failing context hides the whole card.
                if (!validateLauncherAppsForDisplayedContexts()) {
                    Timber.e("Setting contextual apps card invisible. Reason: failed launcher apps validations");
                    getCardView().setCardInvisible();
                }
                else {
                    updateCurrentContextView();
                }
            }
        }
    }

    private List<BentoContextType> filterContextsByAppsOverlap(List<BentoContextType> newContextList) {
        // The first, top-priority context is always kept. Each later one is kept only if it
        // differs enough from every context kept so far, so earlier contexts win over later ones.
        List<BentoContextType> contextsToRetain = Lists.newArrayList(newContextList.get(0));
        for (int i = 1 ; i < newContextList.size() ; i++) {
            boolean isUnique = true;
            for (int j = 0 ; j < contextsToRetain.size() ; j++) {
                if (hasSignificantOverlap(newContextList.get(i), contextsToRetain.get(j), availableContexts)) {
                    isUnique = false;
                    break;
                }
            }
            if (isUnique) {
                contextsToRetain.add(newContextList.get(i));
            }
        }
        return contextsToRetain;
    }

    // Overlap is measured in % of difference from the existing context.
    // We need 40%+ difference to consider it useful.
    private boolean hasSignificantOverlap(BentoContextType newContext, BentoContextType existingContext, Map<BentoContextType, Category> availableContexts) {
        // Sets collapse duplicate components, so an app listed twice counts once.
        Set<AppComponentName> existingApps = new HashSet<>(availableContexts.get(existingContext).getItems().size());
        Set<AppComponentName> newApps = new HashSet<>(availableContexts.get(newContext).getItems().size());
        for (Item item : availableContexts.get(existingContext).getItems()) {
            Object contextualAppItem = ((ContextualAppItem)item.getSpecificItem()).getApp();
            // Only AppComponentName values are compared. Items with other app types are ignored.
            if (contextualAppItem instanceof AppComponentName) {
                existingApps.add((AppComponentName)contextualAppItem);
            }
        }
        for (Item item : availableContexts.get(newContext).getItems()) {
            Object contextualAppItem = ((ContextualAppItem)item.getSpecificItem()).getApp();
            if (contextualAppItem instanceof AppComponentName) {
                newApps.add((AppComponentName)contextualAppItem);
            }
        }
        // The ratio is the share of the new context's apps missing from the existing one. With
        // five new apps and two unseen, 2/5 = 0.4 is not below 0.4, so the context is kept. With
        // one unseen, 0.2 counts as overlap and the context is dropped. If newApps is empty, 0.0/0
        // is NaN, the comparison is false, and the context counts as distinct.
        return (((double)Sets.difference(newApps, existingApps).size()) / newApps.size()) < 0.4;
    }

    /**
     * Walks every displayed context with the same resolution rules as updateCurrentContextView. It
     * returns false as soon as one context is unknown or resolves no visible app.
     */
    private boolean validateLauncherAppsForDisplayedContexts() {
        for (BentoContextType contextType: this.displayedContexts) {
            if (!availableContexts.containsKey(contextType)) {
                Timber.w("Context type %s not found in available contexts", contextType.toString());
                return false;
            }

            List<LaunchableApp> contextualApps = Lists.newArrayList();

            for (Item item : availableContexts.get(contextType).getItems()) {
                Object contextualAppItem = ((ContextualAppItem)item.getSpecificItem()).getApp();
                if (contextualAppItem instanceof AppComponentName) {
                    AppComponentName appComponentName = (AppComponentName)contextualAppItem;
                    // Components are resolved through the app cache. A null result means no cached
                    // launcher app for that component, and it is logged and skipped.
                    LauncherApp appForPackage = bentoAppCache.getLauncherAppForComponentName(
                            new ComponentName(appComponentName.getPackageName(), appComponentName.getClassName()));
                    if (appForPackage != null) {
                        if (!hiddenAppsService.isIntentHidden(appForPackage)) {
                            contextualApps.add(appForPackage);
                        }
                    }
                    else {
                        Timber.w("LauncherApp is null for app %s/%s", appComponentName.getPackageName(), appComponentName.getClassName());
                    }
                }
            }

            // A context whose apps are all missing or hidden fails the whole check.
            if (contextualApps.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    private void updateCurrentContextView() {
        // An index past the end, for example a stale tab index, leaves the adapter and the id map
        // untouched.
        if (this.currentDisplayedContextIdx < this.displayedContexts.size()) {
            // Ids are cleared before rebuilding so that clicks map only to apps of the context now
            // shown.
            appItemIds.clear();

            BentoContextType currentDisplayedContext = this.displayedContexts.get(this.currentDisplayedContextIdx);
            if (availableContexts.containsKey(currentDisplayedContext)) {

                List<LaunchableApp> contextualApps = Lists.newArrayList();

                for (Item item : availableContexts.get(currentDisplayedContext).getItems()) {
                    Object contextualAppItem = ((ContextualAppItem)item.getSpecificItem()).getApp();
                    if (contextualAppItem instanceof AppComponentName) {
                        AppComponentName appComponentName = (AppComponentName)contextualAppItem;
                        LauncherApp appForPackage = bentoAppCache.getLauncherAppForComponentName(
                                new ComponentName(appComponentName.getPackageName(), appComponentName.getClassName()));
                        if (appForPackage != null) {
                            if (!hiddenAppsService.isIntentHidden(appForPackage)) {
                                // Keyed by app, so an app listed twice keeps the id of its last
                                // item, while the adapter list shows it twice.
                                appItemIds.put(appForPackage, item.getId());
                                contextualApps.add(appForPackage);
                            }
                        }
                        else {
                            Timber.w("LauncherApp is null for app %s/%s", appComponentName.getPackageName(), appComponentName.getClassName());
                        }
                    }
                }

                // The adapter redraws all rows, and the view is told afterwards so it can react to
                // the new list.
                contextualAppsAdapter.setContextualAppsList(contextualApps);
                if (getView() != null) {
                    getView().appsListUpdated();
                }
            }
        }
    }

    public ContextualAppsAdapter getContextualAppsAdapter() {
        return contextualAppsAdapter;
    }

    void onContextualAppClicked(LaunchableApp item, View v) {
        // The tracking call runs before the launch. The item id comes from the map filled by the
        // last updateCurrentContextView.
        getStreamPresenter().onCardItemAction(getBentoCard(), appItemIds.get(item), -1, CardItemActionTypeGeneric.SELECT, null, v);
        appLauncher.launchApp(item, LocalAppOpenType.CONTEXTUAL, v);
    }

    private CategoryTemplateData getTemplateData() {
        // The card's template data has to be a CategoryTemplateData, or this cast throws.
        return (CategoryTemplateData) getBentoCard().getTemplateData();
    }
}
