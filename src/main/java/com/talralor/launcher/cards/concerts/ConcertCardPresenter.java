/*
 * Drives the concert card: refreshView hands the card's list items to ConcertCardView in reverse
 * order. onConcertClicked reports a tapped item's default action to the stream presenter as a
 * SELECT action on this card.
 */
package com.talralor.launcher.cards.concerts;

import android.view.View;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.google.common.collect.Lists;

import javax.inject.Inject;

/**
 * The concert card presenter.
 *
 */
public class ConcertCardPresenter extends CardWithContextualMenuPresenter<ConcertCardView, StatefulCard> {

    @Inject
    public ConcertCardPresenter(CardStreamScreen.Presenter cardsPresenter) {
        super(cardsPresenter);
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            // Reversed, so items [A, B, C] reach the view as [C, B, A]; nothing happens while no
            // view is attached.
            getView().populateConcert(Lists.reverse(getTemplateData().getItems()));
        }
    }


    public void onConcertClicked(Item item, View targetView) {
        Action action = item.getDefaultAction();
        getStreamPresenter().onCardItemAction(
                getBentoCard(),
                item.getId(),
                null,
                CardItemActionTypeGeneric.SELECT,
                action,
                targetView);
    }

    private List2TemplateData getTemplateData() {
        // Throws ClassCastException if the card carries any other template data type.
        return (List2TemplateData) getBentoCard().getTemplateData();
    }
}
