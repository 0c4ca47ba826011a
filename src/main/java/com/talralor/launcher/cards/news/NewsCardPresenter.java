/*
 * Presenter for the news card in the card stream. It fills the card view with the lead stories of
 * its categories and the selected edition name, refetches the card when its preferences change,
 * and uses Flow to open the story detail screen or the preferences screen. The constructor
 * subscribes to the preference-change stream, and onDestroy ends that subscription. Fetch outcomes
 * reported through the fetcher listener callbacks end the view's loading state or mark it as
 * failed.
 */
package com.talralor.launcher.cards.news;

import android.util.Pair;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CategoriesCardPresenter;
import com.talralor.launcher.cards.core.CardPreferenceChange;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.ui.settings.cards.CardPreferencesScreen;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.Transition;
import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.CategoryTemplateData;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.RadioSelectorPreference;
import com.talralor.schemas.cards.RadioSelectorPreferenceItem;

import flow.Flow;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class NewsCardPresenter extends CategoriesCardPresenter<NewsCardView>
        implements ClientCardRequestFetcherListener {

    private final Flow flow;
    private final Subscription preferenceChangeSubscription;
    private final CardSettingsStateService cardSettingsStateService;

    @Inject public NewsCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                                     ClientCardRequestService clientCardRequestService,
                                     Flow flow,
                                     @CardPreferenceChange Observable<String> preferenceChangeObservable,
                                     CardSettingsStateService cardSettingsStateService) {
        super(cardsPresenter, clientCardRequestService);
        this.flow = flow;
        this.cardSettingsStateService = cardSettingsStateService;
        preferenceChangeSubscription = preferenceChangeObservable.subscribe(new Action1<String>() {
            @Override
            public void call(String providerId) {
                StatefulCard card = getBentoCard();
                // The stream carries provider ids, and only a change for this card's provider
                // triggers a refetch. Events that arrive before a card is bound are ignored.
                if (card != null && providerId.equals(card.getBaseCard().getProviderId())) {
                    NewsCardView view;
                    final long timestamp = System.currentTimeMillis();
                    fetchNewCard();
                    // The fetch starts whether or not a view is attached; only the loading
                    // indicator depends on the view.
                    view = getView();
                    if (view != null) {
                        view.onLoadingStart(timestamp, 30000L);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the superclass teardown stops further preference events from
        // starting fetches for this presenter.
        preferenceChangeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void updateCardBody(NewsCardView view) {
        view.populateLeadStories(getCategories());
        view.onLoadingComplete();

        // With no edition name available, the quick tip name is left as it was.
        CharSequence editionName = getCurrentEditionName();
        if (editionName != null) {
            view.setQuickTipName(editionName);
        }
    }

    @Override
    public void refreshView() {
        final NewsCardView view = getView();
        if (view != null) {
            updateCardBody(view);
        }
    }

    public void openExpandedStory(Item story, int position, View v) {
        // Tracking runs before navigation. getBentoCard must be non-null here, because its card
        // key is read for the new screen.
        getTrackingService().trackFullScreen(getCardActionPrototype(), getSelectedCategoryId(), true);
        getTrackingService().trackItemSelect(getCardActionPrototype(), story, position, null);
        flow.goTo(new NewsCardDetailScreen(getCardActionPrototype(),
                getBentoCard().getCardKey(),
                story.getId(),
                Transition.getCenter(v)));
    }

    @Override
    public void onClientCardRequestFailed(Object token) {
        NewsCardView view = getView();
        if (view != null) {
            view.onLoadingFailed();
        }
    }

    @Override
    public void onClientCardRequestFetchSuccess(Object token) {
        NewsCardView view = getView();
        if (view != null) {
            view.onLoadingComplete();
        }
    }

    @Override
    public void onClientCardRequestTimeout(Object token) {
        NewsCardView view = getView();
        if (view != null) {
            view.onLoadingFailed();
        }
    }

    private CharSequence getCurrentEditionName() {
        BentoCardSettings settings = cardSettingsStateService.getCardSettings(getBentoCard());

        // Only the first preference is read, and it must be a RadioSelectorPreference or the cast
        // throws. For example, items keyed a and b with selected key b give b's display string,
        // and no matching key gives null.
        if (settings != null && CardPreferencesScreen.hasSupportedPreferences(settings)) {
            RadioSelectorPreference topLevelPreference = (RadioSelectorPreference)
                    settings.getPreferences().getPreferences().get(0).getPreference();

            for (RadioSelectorPreferenceItem item : topLevelPreference.getItems()) {
                if (item.getKey().equals(topLevelPreference.getSelectedKey())) {
                    return item.getDisplayString();
                }
            }
        }
        return null;
    }

    @Override
    public List<Pair<String, Runnable>> getCustomSettingsMenuOptions() {
        StatefulCard bentoCard = getBentoCard();
        // Without a bound card there is nothing to edit, so no menu entries are offered.
        if (bentoCard == null) {
            return Collections.emptyList();
        }

        BentoCardSettings settings = cardSettingsStateService.getCardSettings(bentoCard);
        if (settings != null && CardPreferencesScreen.hasSupportedPreferences(settings)) {
            final String providerId = bentoCard.getBaseCard().getProviderId();
            // A single entry labelled with the edit-news string. Its runnable keeps the provider
            // id read while the menu was built.
            return Collections.singletonList(Pair.create(getString(R.string.menu_item_edit_news), new Runnable() {
                @Override public void run() {
                    getTrackingService().trackOpenPreferences(getCardActionPrototype(), getSelectedCategoryId());
                    flow.goTo(new CardPreferencesScreen(providerId));
                }
            }));
        }

        return Collections.emptyList();
    }

    private List<Category> getCategories() {
        // The cast requires the card's template data to be CategoryTemplateData, and getBentoCard
        // must be non-null.
        return ((CategoryTemplateData) getBentoCard().getTemplateData()).getCategories();
    }
}
