/*
 * Drives the calendar card: it keeps the index of the selected day within the card's
 * AgendaTemplateData and redraws the view from that day's agenda. A redraw splits the day's items
 * into all-day and timed events and picks up to two of them for the collapsed card, showing the
 * quote item instead when the day has no events. Redraws happen on refreshView, on a day change,
 * on a timezone change and when the user unlocks the screen; both event subscriptions are opened
 * in the constructor and released in onDestroy. Clicks on items, the day icon and the new-event
 * control are forwarded to the stream presenter and, for the day icon, to the action handler.
 */
package com.talralor.launcher.cards.calendar;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.delegates.ActionHandler;
import com.talralor.launcher.data.launcher.BentoAppCache;
import com.talralor.launcher.state.ScreenEvent;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.AgendaItem;
import com.talralor.schemas.cards.AgendaTemplateData;
import com.talralor.schemas.cards.CalendarAction;
import com.talralor.schemas.cards.DailyAgenda;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.QuoteItem;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CalendarCardPresenter extends CardWithContextualMenuPresenter<CalendarCardView,StatefulCard> {

    /**
     * Index into getDailyAgendas() of the day shown; processNewBentoCard resets it to the default
     * day and onIndexChange moves it, and every handler reads it to find the current agenda.
     */
    private int currentIdx = 0;
    private final ActionHandler actionHandler;
    private final BentoAppCache bentoAppCache;
    private final Subscription timezoneChangeSubscription;
    private Subscription userPresentSubscription;

    @Inject
    public CalendarCardPresenter(CardStreamScreen.Presenter cardsPresenter, ActionHandler actionHandler,
                                 BentoAppCache bentoAppCache, Observable<String> timezoneChangeObservable,
                                 Observable<ScreenEvent> screenOnOffObservable) {
        super(cardsPresenter);
        this.actionHandler = actionHandler;
        this.bentoAppCache = bentoAppCache;
        // The emitted timezone string is ignored; any emission redraws the card, and refreshView
        // does nothing while no view is attached.
        this.timezoneChangeSubscription = timezoneChangeObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                CalendarCardPresenter.this.refreshView();
            }
        });
        this.userPresentSubscription = screenOnOffObservable.subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ScreenEvent>() {
            @Override
            public void call(ScreenEvent screenEvent) {
                // Only USER_PRESENT causes a redraw; other screen events are ignored.
                if (screenEvent.equals(ScreenEvent.USER_PRESENT)) {
                    CalendarCardPresenter.this.refreshView();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are released before the superclass teardown so no event can refresh a
        // destroyed presenter.
        timezoneChangeSubscription.unsubscribe();
        userPresentSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void processNewBentoCard(StatefulCard bentoCard) {
        // New card data moves the selection back to the template's default day; this method does
        // not redraw the view itself.
        currentIdx = getTemplateData().getDefaultDayIndex();
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            updateView(getView());
        }
    }

    private void updateView(CalendarCardView view) {
        List<DailyAgenda> dailyAgendas = getTemplateData().getDailyAgendas();
        DailyAgenda currentAgenda = dailyAgendas.get(currentIdx);

        // The frame receives every day plus both the selected and the default index, so it can
        // mark each of them.
        view.populateFrame(dailyAgendas, currentIdx, getTemplateData().getDefaultDayIndex());

        List<Item> agendaItems = new ArrayList<>();
        List<Item> allDayAgendaItems = new ArrayList<>();
        List<Item> allItems = new ArrayList<>();
        List<Item> itemsDisplayedInCollapsedState = new ArrayList<>();
        QuoteItem quoteItem = null;
        // Null items are skipped; AgendaItems go to the all-day or timed list and also to allItems
        // in their input order; for QuoteItems the last one seen wins; items of any other type are
        // dropped.
        for (Item item : currentAgenda.getItems()) {
            if (item != null) {
                if (item.getSpecificItem() instanceof AgendaItem) {
                    // Add to agendaItems or allDayAgendaItems depending on whether the item is all day
                    AgendaItem agendaItem = (AgendaItem) item.getSpecificItem();
                    if (agendaItem != null && agendaItem.getAllDay()) {
                        allDayAgendaItems.add(item);
                    } else {
                        agendaItems.add(item);
                    }
                    allItems.add(item);
                } else if (item.getSpecificItem() instanceof QuoteItem) {
                    quoteItem = (QuoteItem) item.getSpecificItem();
                }
            }
        }

        if (allDayAgendaItems.isEmpty() && agendaItems.isEmpty()) {
            // quoteItem stays null when the day has no QuoteItem.
            view.populateNoItemsView(quoteItem);
        } else {
            itemsDisplayedInCollapsedState.clear();
            // The collapsed card has two slots: with no all-day events both go to timed events;
            // with only all-day events up to two all-day ones fill them; with both kinds the first
            // all-day event takes one slot and one timed event the other.
            int availableCollapsedCount;
            if (allDayAgendaItems.isEmpty()) {
                availableCollapsedCount = 2;
            } else if (agendaItems.isEmpty()) {
                List<Item> allDayItemsToDisplay = this.allDayItemsToDisplay(allDayAgendaItems);
                itemsDisplayedInCollapsedState.addAll(allDayItemsToDisplay);
                // With three all-day events this gives a subList of two and a count of 0;
                // itemsToDisplay then returns an empty list because agendaItems is empty in this
                // branch.
                availableCollapsedCount = (2 - allDayItemsToDisplay.size());
            } else {
                itemsDisplayedInCollapsedState.add(allDayAgendaItems.get(0));
                availableCollapsedCount = 1;
            }
            List<Item> agendaItemsToDisplay = this.itemsToDisplay(agendaItems, availableCollapsedCount);
            itemsDisplayedInCollapsedState.addAll(agendaItemsToDisplay);
            // allItems keeps the input order, while the timed items in the collapsed list come out
            // sorted by start time.
            view.populateItems(itemsDisplayedInCollapsedState, allItems);
        }
    }

    public void onIndexChange(int newIndex, CalendarCardView view) {
        currentIdx = newIndex;
        updateView(view);
        // The CATEGORY_CHANGED interaction is tracked after the redraw, with the id of the newly
        // selected day.
        ItemId currentAgendaId = getTemplateData().getDailyAgendas().get(currentIdx).getId();
        getStreamPresenter().getCardTrackingService().trackCardInteraction(getCardActionPrototype(), CardInteractionType.CATEGORY_CHANGED, currentAgendaId, null);
    }

    public void onItemClick(Item item, View v) {
        // The item's default action is passed with a null position value.
        getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(), null, CardItemActionTypeGeneric.SELECT, item.getDefaultAction(), v);
    }

    public void onCalendarIconClick(View v) {

        List<DailyAgenda> dailyAgendas = getTemplateData().getDailyAgendas();
        DailyAgenda currentAgenda = dailyAgendas.get(currentIdx);

        // Nothing happens when the day has no day action; otherwise the action is performed
        // through actionHandler and then reported to the stream presenter with the day index as
        // position.
        if(currentAgenda != null && currentAgenda.getDayAction() != null) {
            actionHandler.performAction(currentAgenda.getDayAction(), v);
            ItemId currentAgendaId = getTemplateData().getDailyAgendas().get(currentIdx).getId();
            getStreamPresenter().onCardItemAction(getBentoCard(), currentAgendaId, currentIdx, CardItemActionTypeGeneric.SELECT, currentAgenda.getDayAction(), null);
        }
    }

    public void onNewCalendarEventClick(View v) {
        List<DailyAgenda> dailyAgendas = getTemplateData().getDailyAgendas();
        DailyAgenda currentAgenda = dailyAgendas.get(currentIdx);

        // The new event starts at the current day's start; the resulting action is handed to the
        // stream presenter rather than performed through actionHandler.
        CalendarAction calendarAction = CalendarAction.newBuilder().setBegin(currentAgenda.getStartOfDay()).setNewEvent(true).build();
        Action action = Action.newBuilder().setSpecificAction(calendarAction).build();

        ItemId currentAgendaId = getTemplateData().getDailyAgendas().get(currentIdx).getId();
        getStreamPresenter().onCardItemAction(getBentoCard(), currentAgendaId, currentIdx, CardItemActionTypeGeneric.SELECT, action, null);
    }

    private List<Item> allDayItemsToDisplay(List<Item> allDayItems) {
        // Caps the all-day events at two, returning a view of the first two when there are more
        // and the list itself otherwise.
        return allDayItems.size() > 2 ? allDayItems.subList(0, 2) : allDayItems;
    }

    /**
     * Sorts the timed events by start in place, then takes a window of availableCollapsedCount
     * items that starts at the first upcoming event. With starts 9,10,11,12, a count of 2 and the
     * time 11:30, the index is 3 and the end 5 exceeds 4, so the window slides back to start 2 and
     * ends at 4, giving the 11 and 12 events. At 8:00 it gives 9 and 10.
     */
    private List<Item> itemsToDisplay(List<Item> allItems, int availableCollapsedCount) {
        int start;
        int end;
        Collections.sort(allItems, new AgendaItemComparator());

        int upcomingIdx = this.findFirstUpcomingIndex(allItems);

        if (upcomingIdx >= 0) {
            start = upcomingIdx;
            end = start + availableCollapsedCount;
            if (end > allItems.size()) {
                end = allItems.size();
                start = Math.max(0, end - availableCollapsedCount);
            } else if ( start < 0 ) {
                start = 0;
                end = Math.min(availableCollapsedCount, allItems.size());
            }
        } else {
            // No event is upcoming, so the last events of the day are shown; an empty list gives
            // start 0 and end 0.
            end = allItems.size();
            start = Math.max(0, end - availableCollapsedCount);
        }

        return allItems.subList(start, end);
    }

    private int findFirstUpcomingIndex(List<Item> items) {
        // Because the list is sorted, the first event beginning strictly after now is the next
        // one; an event that has already begun does not count as upcoming.
        long currentTime = System.currentTimeMillis();
        int i = 0;

        while (i < items.size()) {
            // The cast holds because callers pass only the timed AgendaItem list built in
            // updateView.
            AgendaItem agendaItem = (AgendaItem) items.get(i).getSpecificItem();
            if (agendaItem.getBegin() > currentTime) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public Drawable getDefaultCalendarIcon() {
        return bentoAppCache.fetchDefaultCalendarIcon();
    }

    private AgendaTemplateData getTemplateData() {
        // Assumes the card's template data is an AgendaTemplateData; other template data throws
        // ClassCastException here.
        return (AgendaTemplateData) getBentoCard().getTemplateData();
    }

    private static final class AgendaItemComparator implements Comparator<Item> {
        @Override
        public int compare(Item lhs, Item rhs) {

            long lBegin = ((AgendaItem) lhs.getSpecificItem()).getBegin();
            long rBegin = ((AgendaItem) rhs.getSpecificItem()).getBegin();

            // Orders by ascending start time; comparing rather than subtracting keeps the sign
            // correct for longs that are far apart.
            return (lBegin < rBegin) ? -1 : ((lBegin == rBegin) ? 0 : 1 );
        }
    }
}
