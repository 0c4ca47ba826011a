/*
 * Holds the stream screen's Dagger module and its singleton presenter. The presenter owns a
 * CardStream built from injected services. While in scope, it rebuilds the card list on the io
 * scheduler on every StreamChange, plus once at start, hands each result to CardStream on the main
 * thread, and shows or hides the view's new-cards prompt from CardStream's list of unseen cards.
 * Three PopupPresenters route dialog results: the block answer and feedback go to injected
 * subjects, and a settings choice goes to that card's presenter. Card actions are recorded through
 * CardTrackingService before they are carried out.
 */
package com.talralor.launcher.ui.stream;

import android.app.Application;
import android.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.CardUpdate;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.base.CardPresenter;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.CardNameService;
import com.talralor.launcher.cards.core.CardPresenterMapping;
import com.talralor.launcher.cards.core.CardStream;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.core.StreamChange;
import com.talralor.launcher.cards.core.StreamService;
import com.talralor.launcher.cards.delegates.ActionHandler;
import com.talralor.launcher.cards.delegates.LocationCategoryAdapter;
import com.talralor.launcher.cards.feedback.FeedbackDialogResult;
import com.talralor.launcher.cards.feedback.FeedbackModalResult;
import com.talralor.launcher.cards.news.NewsCardView;
import com.talralor.launcher.cards.notification.NotificationItemView;
import com.talralor.launcher.cards.settings.SettingsMenuParcelable;
import com.talralor.launcher.cards.system.ControlPanelView;
import com.talralor.launcher.core.util.Screen;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.data.prefs.IntPreference;
import com.talralor.launcher.data.prefs.UserPreferenceModule.StreamBackgroundColor;
import com.talralor.launcher.data.prefs.UserPreferenceModule.UseBentoBrowser;
import com.talralor.launcher.notifications.NotificationModule.ConfirmNotificationBlock;
import com.talralor.launcher.notifications.NotificationStyler;
import com.talralor.launcher.state.CardSettingsStateService;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.settings.SettingsScreen;
import com.talralor.launcher.ui.spaces.DialogParcelable;
import com.talralor.launcher.ui.swipe.BaseScreen;
import com.talralor.schemas.bentostate.BentoCardSettings;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Card;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.listeners.ActionClickListener;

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
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The stream page of the home pager: the cards, the "new cards" prompt, the card popups and the
 * footer buttons.
 */
@Layout(R.layout.card_stream_view)
public class CardStreamScreen extends Screen {

    @Override public Object getDaggerModule() {
        // A new module instance per call. Its singletons live in the graph built for this screen.
        return new Module();
    }

    @dagger.Module(
            addsTo = BaseScreen.Module.class,
            injects = {
                    CardStreamView.class,
                    ControlPanelView.class,
                    NotificationItemView.class,
                    NewsCardView.class,
                    LocationCategoryAdapter.class
            },
            library = true
    )
    public static class Module {

        /** One ActionHandler for the stream's cards. */
        @Provides @Singleton ActionHandler provideActionHandler(ActivityOwner activityOwner, Flow flow,
                                                                @UseBentoBrowser BooleanPreference bentoBrowserPref) {
            return new ActionHandler(activityOwner, flow, bentoBrowserPref);
        }

        /** One NotificationStyler for the notification card's items. */
        @Provides @Singleton NotificationStyler provideNotificationStyler(Application application) {
            return new NotificationStyler(application.getResources());
        }
    }

    @Singleton
    public static class Presenter extends LeakCheckPresenter<CardStreamView> {

        /**
         * Built in the constructor from injected parts, not injected itself. onExitScope destroys
         * it.
         */
        private final CardStream cardStream;
        private final StreamService streamService;
        private final StatefulCardService statefulCardService;
        private final CardSettingsStateService cardSettingsStateService;
        private final CardTrackingService cardTrackingService;
        private final CardNameService cardNameService;
        private final ActionHandler actionHandler;
        private final Flow flow;
        /**
         * Shared subject: every value pushed into it triggers a full rebuild of the stream.
         */
        private final PublishSubject<StreamChange> streamChanges;
        private final IntPreference streamBackgroundColor;

        private final PopupPresenter<DialogParcelable, Boolean> blockNotificationPopupPresenter;
        private final PopupPresenter<DialogParcelable, FeedbackModalResult> feedbackPopupPresenter;
        private final PopupPresenter<SettingsMenuParcelable, Pair<CardKey, Integer>> cardSettingsPopupPresenter;

        /**
         * Created on entering the scope and unsubscribed on leaving it.
         */
        private CompositeSubscription subscriptions;
        /**
         * The card whose settings menu was opened last; onBlockClicked acts on it.
         */
        private BentoCard menuCard;
        /**
         * Decides whether a build resets the stream or merges into it. It is only read and written
         * on the main thread.
         */
        private boolean streamLoaded;

        @Inject
        public Presenter(CardPresenterMapping mapping,
                         ClientCardRequestService clientCardRequestService,
                         StatefulCardService statefulCardService,
                         @CardUpdate Observable<BentoCard> cardUpdates,
                         StreamService streamService,
                         PublishSubject<StreamChange> streamChanges,
                         CardSettingsStateService cardSettingsStateService,
                         CardTrackingService cardTrackingService,
                         CardNameService cardNameService,
                         ActionHandler actionHandler,
                         Flow flow,
                         @StreamBackgroundColor IntPreference streamBackgroundColor,
                         @ConfirmNotificationBlock final BehaviorSubject<Boolean> confirmNotificationBlock,
                         @FeedbackDialogResult final PublishSubject<FeedbackModalResult> feedbackResults) {
            this.cardStream = new CardStream(mapping, clientCardRequestService, statefulCardService, cardUpdates);
            this.streamService = streamService;
            this.statefulCardService = statefulCardService;
            this.cardSettingsStateService = cardSettingsStateService;
            this.cardTrackingService = cardTrackingService;
            this.cardNameService = cardNameService;
            this.actionHandler = actionHandler;
            this.flow = flow;
            this.streamChanges = streamChanges;
            this.streamBackgroundColor = streamBackgroundColor;

            blockNotificationPopupPresenter = new PopupPresenter<DialogParcelable, Boolean>("blocknotification") {
                @Override protected void onPopupResult(Boolean block) {
                    confirmNotificationBlock.onNext(block);
                }
            };
            feedbackPopupPresenter = new PopupPresenter<DialogParcelable, FeedbackModalResult>("feedback") {
                @Override protected void onPopupResult(FeedbackModalResult result) {
                    feedbackResults.onNext(result);
                }
            };
            cardSettingsPopupPresenter = new PopupPresenter<SettingsMenuParcelable, Pair<CardKey, Integer>>("cardsettings") {
                // A null option index, or a card whose presenter has no contextual menu, is
                // ignored.
                @Override protected void onPopupResult(Pair<CardKey, Integer> choice) {
                    CardPresenter presenter = cardStream.getPresenter(choice.first);
                    if (choice.second != null && presenter instanceof CardWithContextualMenuPresenter) {
                        ((CardWithContextualMenuPresenter) presenter).onSettingMenuOptionSelected(choice.second);
                    }
                }
            };
        }

        /**
         * Every stream change rebuilds the stream off the main thread. The first build fills the
         * stream; later ones add, update and remove cards and count the added ones as new.
         */
        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            subscriptions = new CompositeSubscription();
            // startWith builds the stream once on subscription without waiting for a change. The
            // change's contents are ignored, since the map only calls buildStream.
            // onBackpressureLatest keeps the newest change when the builder falls behind.
            subscriptions.add(streamChanges.startWith(new StreamChange("CardStreamScreen"))
                    .onBackpressureLatest()
                    .observeOn(Schedulers.io())
                    .map(new Func1<StreamChange, List<BentoCard>>() {
                        @Override public List<BentoCard> call(StreamChange change) {
                            // buildStream runs on the io scheduler, and its result is moved back
                            // to the main thread before CardStream sees it.
                            return streamService.buildStream();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<BentoCard>>() {
                        @Override public void call(List<BentoCard> cards) {
                            if (streamLoaded) {
                                cardStream.handleNewCardsReceived(cards);
                            } else {
                                cardStream.resetStream(cards);
                                streamLoaded = true;
                            }
                        }
                    }));
            subscriptions.add(cardStream.getNewUnseenCardsObservable()
                    .subscribe(new Action1<List<CardKey>>() {
                        @Override public void call(List<CardKey> unseen) {
                            // Unseen-card updates can arrive while no view is attached; they are
                            // skipped then.
                            if (getView() == null) {
                                return;
                            }
                            if (unseen.isEmpty()) {
                                getView().hideNewCardsPrompt();
                            } else {
                                // The prompt shows the number from getNewCardsAvailable, not the
                                // size of the unseen list.
                                getView().showNewCardsPrompt(cardStream.getNewCardsAvailable());
                            }
                        }
                    }));
        }

        @Override protected void onExitScope() {
            // Unsubscribing first stops any further builds from reaching the CardStream that is
            // destroyed next.
            subscriptions.unsubscribe();
            cardStream.onDestroy();
            super.onExitScope();
        }

        @Override protected void onLoad(android.os.Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            CardStreamView view = getView();
            // Each time a view loads, the popup presenters take that view's popups, so a pending
            // popup can show on the new view.
            blockNotificationPopupPresenter.takeView(view.getBlockNotificationPopup());
            feedbackPopupPresenter.takeView(view.getFeedbackPopup());
            cardSettingsPopupPresenter.takeView(view.getCardSettingsPopup());
        }

        @Override public void dropView(CardStreamView view) {
            // The popups are released before super.dropView clears the view.
            blockNotificationPopupPresenter.dropView(view.getBlockNotificationPopup());
            feedbackPopupPresenter.dropView(view.getFeedbackPopup());
            cardSettingsPopupPresenter.dropView(view.getCardSettingsPopup());
            super.dropView(view);
        }

        public RecyclerView.Adapter getAdapter() {
            return cardStream.getAdapter();
        }

        public int getStreamBackgroundColor() {
            return streamBackgroundColor.get();
        }

        public CardTrackingService getCardTrackingService() {
            return cardTrackingService;
        }

        public PopupPresenter<DialogParcelable, Boolean> getBlockNotificationPopupPresenter() {
            return blockNotificationPopupPresenter;
        }

        public PopupPresenter<DialogParcelable, FeedbackModalResult> getFeedbackPopupPresenter() {
            return feedbackPopupPresenter;
        }

        public void onNewCardsClick() {
            if (getView() != null) {
                getView().hideNewCardsPrompt();
                getView().moveToTopOfList();
            }
        }

        public void showCardSettingsMenu(BentoCard card, String[] menuOptions) {
            menuCard = card;
            // Needs an attached view for its Context.
            String title = String.valueOf(cardNameService.getCardName(getView().getContext(), card));
            cardSettingsPopupPresenter.show(new SettingsMenuParcelable(title, menuOptions, card.getCardKey()));
        }

        /** Dismissal waits for the snackbar: its undo puts the card back. */
        public void onCardDismissed(BentoCard card) {
            // Dismissal happens in two steps: startDismiss now, then finishDismiss when the
            // snackbar goes away, unless undo restores the card. With no view, no undo can be
            // offered, so the dismissal finishes at once.
            cardStream.startDismiss(card);
            if (getView() == null) {
                cardStream.finishDismiss();
                return;
            }
            getView().showSnackbar(getView().getResources().getString(R.string.stream_card_dismissed),
                    R.string.stream_undo,
                    new ActionClickListener() {
                        @Override public void onActionClicked(Snackbar snackbar) {
                            cardStream.undoDismiss();
                        }
                    },
                    new Runnable() {
                        @Override public void run() {
                            cardStream.finishDismiss();
                        }
                    });
        }

        public void immediateDismiss(BentoCard card) {
            cardStream.immediateDismiss(card);
        }

        public void removeFromStream(CardKey cardKey) {
            cardStream.removeCardFromStream(cardKey);
        }

        /** Blocks the provider of the card whose menu was shown last and takes the card away. */
        public void onBlockClicked() {
            // Copied to a local and checked, since no card may have had its menu opened yet.
            BentoCard card = menuCard;
            if (card == null) {
                return;
            }
            // Only a stateful card with stored settings gets its provider disabled. Any other card
            // is still dismissed.
            if (card instanceof StatefulCard) {
                BentoCardSettings settings = cardSettingsStateService.getCardSettings((StatefulCard) card);
                if (settings != null) {
                    settings.setEnabled(false);
                    cardSettingsStateService.updateCardSettings(settings);
                }
            }
            cardStream.immediateDismiss(card);
        }

        public CardAction newCardActionPrototype(BentoCard card) {
            CardAction.Builder builder = CardAction.newBuilder()
                    .setCollapseKey(card.getCardKey().getKey())
                    .setTemplateType(card.getCardType())
                    .setCardPosition(cardStream.getIndexOfCardInStream(card.getCardKey()));
            // The card and provider ids are added only when the stateful card has a base card;
            // otherwise the action carries just key, type and position.
            if (card instanceof StatefulCard && ((StatefulCard) card).getBaseCard() != null) {
                Card baseCard = ((StatefulCard) card).getBaseCard();
                builder.setCardId(baseCard.getId()).setProviderId(baseCard.getProviderId());
            }
            return builder.build();
        }

        public void trackCardInteraction(BentoCard card, CardInteractionType type, ItemId categoryId, Action action) {
            cardTrackingService.trackCardInteraction(newCardActionPrototype(card), type, categoryId, action);
        }

        /** Records the item action, then performs it (a null action is only recorded). */
        public void onCardItemAction(BentoCard card, ItemId itemId, Integer position, Object actionType,
                                     Action action, View view) {
            // Recorded first, then the stateful card's item state is updated, and only then is the
            // action performed.
            cardTrackingService.trackCardItemAction(newCardActionPrototype(card), itemId, position, actionType, action);
            if (card instanceof StatefulCard) {
                statefulCardService.itemActionByUser((StatefulCard) card, itemId);
            }
            actionHandler.performAction(action, view);
        }

        public void onCardShowMore(BentoCard card, ItemId categoryId, Action action, View view) {
            // A show-more is recorded as a TRAY_OPEN interaction before the action runs.
            cardTrackingService.trackCardInteraction(newCardActionPrototype(card), CardInteractionType.TRAY_OPEN, categoryId, action);
            actionHandler.performAction(action, view);
        }

        public void notifyCardPresenterChanged(CardKey cardKey) {
            cardStream.notifyChanged(cardKey);
        }

        public void moveCardToTop(CardKey cardKey, ScrollToPositionListener listener) {
            if (getView() != null) {
                // Scrolling uses the card's position counted from the start, while
                // getViewPositionFromBottom counts from the end.
                getView().moveCardToTop(cardStream.getCardPositionFromStart(cardKey), listener);
            }
        }

        public int getViewPositionFromBottom(CardKey cardKey) {
            return cardStream.getCardPositionFromEnd(cardKey);
        }

        public void showSnackbar(int copyResource, int actionResource, ActionClickListener listener) {
            if (getView() != null) {
                getView().showSnackbar(copyResource, actionResource, listener);
            }
        }

        public void onJoinUsClick(View view) {
            // The URL comes from string resources, opened through the shared ActionHandler.
            actionHandler.openURL(view.getResources().getString(R.string.stream_join_us_url), view);
        }

        public void onFeedbackClick() {
            actionHandler.launchFeedback();
        }

        public void onSettingsClick() {
            flow.goTo(new SettingsScreen());
        }

        /** Shows the stream tips again from the start. */
        public void onTipsClick() {
            if (getView() != null) {
                // The list goes back to the top before the tips presenter is reset.
                getView().resetToTopOfList();
                getView().resetTipsPresenter();
            }
        }
    }
}
