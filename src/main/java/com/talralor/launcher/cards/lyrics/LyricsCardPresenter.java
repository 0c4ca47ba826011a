/*
 * Drives a lyrics card that pages through a list of lyrics items. processNewBentoCard copies and
 * reverses the card's template items and resets the position. The view's next and previous buttons
 * call back here to move lyricsIdx and repopulate the view. Each of those clicks, a lyrics click
 * and an image click that shows the header restarts a five-second Handler timer, whose hideHeader
 * runnable collapses the header. headerShowing is shared between the click toggle and that
 * runnable, so the flag and the header stay in step.
 */
package com.talralor.launcher.cards.lyrics;

import android.os.Handler;
import android.view.View;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class LyricsCardPresenter extends CardWithContextualMenuPresenter<LyricsCardView, StatefulCard> {
    /**
     * Position in lyricsItems; zero is the first entry after reversal, which is the last item of
     * the template data.
     */
    private int lyricsIdx;
    private List<Item> lyricsItems;
    private Handler handler;
    private boolean headerShowing;
    private Runnable hideHeader;

    @Inject
    public LyricsCardPresenter(CardStreamScreen.Presenter cardsPresenter) {
        super(cardsPresenter);
        lyricsIdx = 0;
        // Starts empty so getSelectedItem returns null and updateLyrics does nothing until a card
        // arrives.
        lyricsItems = Collections.emptyList();
        // Handler tied to the Looper of the thread that constructs the presenter, so hideHeader
        // runs on that thread.
        handler = new Handler();
        headerShowing = false;
        hideHeader = new Runnable() {
            @Override
            public void run() {
                headerShowing = false;
                if (getCardView() != null) {
                    getCardView().hideHeader();
                }
            }
        };
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            updateLyrics(getView());
        }
    }

    @Override
    public void processNewBentoCard(StatefulCard bentoCard) {
        // Copying before reversing leaves the template's own list untouched. Example: template
        // items [A, B, C] become [C, B, A], so C is shown first.
        List<Item> ourItems = new ArrayList<>(getTemplateData().getItems());
        Collections.reverse(ourItems);
        lyricsItems = ourItems;
        lyricsIdx = 0;
        headerShowing = false;
    }

    /**
     * Skips populating when lyricsIdx is out of range, which covers an empty list.
     */
    private void updateLyrics(LyricsCardView view) {
        Item selected = getSelectedItem();
        if (selected != null) {
            view.populateHighlightedLyrics(lyricsItems, lyricsIdx);
        }
    }

    public void onLyricsClick(View v) {
        resetTimer();
        Item item = getSelectedItem();
        if(item != null) {
            Action action = item.getDefaultAction();
            getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(), null, CardItemActionTypeGeneric.SELECT, action, v);
        }
    }

    public void onArtistImageClick() {
        // Toggle: a shown header is collapsed and its timer cancelled, a hidden one is expanded
        // and the timer started, and each change is tracked as COLLAPSE or EXPAND.
        if(headerShowing) {
            headerShowing = false;
            cancelTimer();
            if (getCardView() != null) {
                getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.COLLAPSE, getSelectedItem().getId(), null);
                getCardView().hideHeader();
            }
        } else {
            headerShowing = true;
            resetTimer();
            if (getCardView() != null) {
                getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.EXPAND, getSelectedItem().getId(), null);
                getCardView().showHeader();
            }
        }
    }

    /**
     * Cancelling first keeps at most one pending hideHeader, so each interaction pushes the
     * collapse 5000 ms into the future instead of stacking callbacks.
     */
    private void resetTimer() {
        // Reset timer for 5 seconds.
        cancelTimer();
        handler.postDelayed(hideHeader, 5000);
    }

    private void cancelTimer() {
        handler.removeCallbacks(hideHeader);
    }

    /**
     * Moves toward index 0, the later items in template order; at 0 nothing changes apart from the
     * timer reset. Example: with [C, B, A] and lyricsIdx 1 (B), this moves to C.
     */
    public void onNextClick(LyricsCardView view) {
        resetTimer();
        if (lyricsIdx > 0) {
            lyricsIdx--;
            updateLyrics(view);
            getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.CATEGORY_CHANGED, lyricsItems.get(lyricsIdx).getId(), null);
        }
    }

    /**
     * Moves toward the end of the reversed list; the bound lyricsIdx + 1 < size keeps the index
     * valid, so with three items it stops at 2.
     */
    public void onPrevClick(LyricsCardView view) {
        resetTimer();
        if (lyricsIdx + 1 < lyricsItems.size()) {
            lyricsIdx++;
            updateLyrics(view);
            getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.CATEGORY_CHANGED, lyricsItems.get(lyricsIdx).getId(), null);
        }
    }

    private List2TemplateData getTemplateData() {
        // Assumes the card uses List2TemplateData; any other template type fails the cast.
        return (List2TemplateData) getBentoCard().getTemplateData();
    }

    private Item getSelectedItem() {
        return (lyricsIdx < lyricsItems.size() ? lyricsItems.get(lyricsIdx) : null);
    }
}
