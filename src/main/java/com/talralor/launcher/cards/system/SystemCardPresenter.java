/*
 * Presents a system card: it fills the view from the card's request and, on click, hands that
 * request to a visitor built from the injected navigation, activity and sync subjects.
 */
package com.talralor.launcher.cards.system;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.data.annotations.ClockSetupRequested;
import com.talralor.launcher.state.MessageBusController;
import com.talralor.launcher.state.SyncRequestObservable;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.stream.CardStreamScreen;

import flow.Flow;

import javax.inject.Inject;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SystemCardPresenter extends CardWithContextualMenuPresenter<SystemCardView, BentoSystemCard> {

    private final RequestActionVisitor actionHandler;

    @Inject
    public SystemCardPresenter(CardStreamScreen.Presenter cardsPresenter, Flow flow, ActivityOwner activityOwner,
                               @ClockSetupRequested BehaviorSubject<Boolean> isClockSetupRequested,
                               BehaviorSubject<MessageBusController.SyncResult> syncResultSubject,
                               @SyncRequestObservable PublishSubject<String> syncRequestSubject) {
        super(cardsPresenter);
        // This runs after super(cardsPresenter), so the base part is already constructed when
        // getTrackingService() is read for the visitor.
        this.actionHandler = new RequestActionVisitor(activityOwner, flow, getTrackingService(),
                isClockSetupRequested, syncResultSubject, syncRequestSubject);
    }

    @Override
    public void refreshView() {
        // With no view attached there is nothing to populate, so the call does nothing.
        if (getView() != null) {
            getView().populateView(getBentoCard().getRequest());
        }
    }

    @Override
    public boolean isCardBlockable() {
        return false;
    }

    public void onSystemCardClick() {
        // Double dispatch: the request's own type picks which visit method of the handler runs.
        getBentoCard().getRequest().visit(actionHandler);
    }
}
