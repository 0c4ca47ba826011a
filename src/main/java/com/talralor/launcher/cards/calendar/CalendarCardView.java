/*
 * Renders a calendar card that shows one day's agenda at a time and lets the user step between
 * days. populateFrame sets the title, the date and the back/forward arrows for
 * agendas[currentIndex]. Then either populateItems fills the collapsible list with a short and a
 * full list of items, or populateNoItemsView shows an empty message with an optional quote. Arrow,
 * icon, new-event and item clicks are forwarded to the presenter. expandItemList and
 * collapseItemList keep the list's expanded state and the chevron together, so within this class
 * the chevron is never left visible on an expanded list.
 */
package com.talralor.launcher.cards.calendar;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.CollapsibleItemList;
import com.talralor.launcher.widget.button.ChevronButton;
import com.talralor.schemas.cards.AgendaItem;
import com.talralor.schemas.cards.DailyAgenda;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.QuoteItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CalendarCardView extends CardWithContextualMenuView<CalendarCardPresenter> {

    /**
     * These fields are null until ButterKnife.inject runs in onFinishInflate.
     */
    @InjectView(R.id.calendarTitle) TextView titleView;
    @InjectView(R.id.calendarDate) TextView dateView;
    @InjectView(R.id.calendarNoItemsMsg) TextView noItemsMsgView;
    @InjectView(R.id.quoteBody) TextView quoteBody;
    @InjectView(R.id.quoteAuthor) TextView quoteAuthor;
    @InjectView(R.id.item_list) CollapsibleItemList itemList;
    @InjectView(R.id.back_button) View backButton;
    @InjectView(R.id.forward_button) View forwardButton;
    @InjectView(R.id.calendar_icon) ImageView defaultCalendarIcon;
    @InjectView(R.id.chevron_button) protected ChevronButton chevronButton;

    /**
     * attachToRoot is false, so the inflated card is returned detached and the caller must add it
     * to parent itself.
     */
    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.card_calendar, parent, false);
    }

    public CalendarCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Keeps the left, top and right padding but forces the bottom padding to zero.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    /**
     * Collapses first, which makes the chevron visible, then hides it again when both lists are
     * the same size. For example, 3 collapsed and 3 expanded items means expanding would reveal
     * nothing more.
     */
    public void populateItems(List<Item> collapsedViewItems, List<Item> expandedViewItems) {
        itemList.setVisibility(View.VISIBLE);
        itemList.hideItemsOverlay();
        collapseItemList();
        // The expanded adapter gets the full list and the collapsed adapter the short one; both
        // are replaced on every call.
        itemList.setAdapter(new AgendaItemAdapter(expandedViewItems));
        itemList.setCollapsedViewAdapter(new AgendaItemAdapter(collapsedViewItems));
        itemList.showItems();
        if (collapsedViewItems.size() == expandedViewItems.size()) chevronButton.setVisibility(INVISIBLE);
    }

    public void populateNoItemsView(QuoteItem quoteItem) {
        // Expanding first also hides the chevron, which is hidden again below.
        expandItemList();
        itemList.hideItems();
        itemList.showItemsOverlay();
        noItemsMsgView.setVisibility(View.VISIBLE);
        noItemsMsgView.setText(R.string.calendar_no_items_msg);
        chevronButton.setVisibility(View.INVISIBLE);
        // The quote views are only touched when a quote is given.
        if (quoteItem != null) {
            quoteBody.setVisibility(View.VISIBLE);
            quoteBody.setText(quoteItem.getQuote());
            quoteAuthor.setVisibility(View.VISIBLE);
            quoteAuthor.setText(quoteItem.getAuthor());
        }
    }

    /**
     * currentIndex must lie in 0 to agendas.size()-1, otherwise agendas.get throws.
     */
    public void populateFrame(final List<DailyAgenda> agendas, final int currentIndex, final int indexOfToday) {
        defaultCalendarIcon.setImageDrawable(getPresenter().getDefaultCalendarIcon());

        DailyAgenda currentAgenda = agendas.get(currentIndex);
        boolean isToday = currentIndex == indexOfToday;
        long startOfCurrentDay = currentAgenda.getStartOfDay();
        // Positive diff means the shown day started in the past. For example, a start at midnight
        // read at 10:00 gives diff 10 h, which falls inside (0, 24 h), so the card is labelled
        // today.
        long diff = System.currentTimeMillis() - startOfCurrentDay;
        DateTime dateTime = new DateTime(startOfCurrentDay);
        if (diff > 0 && diff < DateUtils.DAY_IN_MILLIS) {
            titleView.setText(R.string.calendar_today_label);
        }
        else if (isToday && startOfCurrentDay - System.currentTimeMillis() < DateUtils.DAY_IN_MILLIS) {
            titleView.setText(R.string.calendar_tomorrow_label);
        }
        else {
            titleView.setText(CalendarCardUtils.getDayOfTheWeek(dateTime));
        }

        String dateOfMonth = CalendarCardUtils.getDateOfTheMonth(dateTime);
        String monthOfYear = CalendarCardUtils.getMonthOfYear(dateTime);
        // The date line is the month text, a space, then the day-of-month text, both formatted by
        // CalendarCardUtils.
        String dateText = monthOfYear + " " + dateOfMonth;
        dateView.setText(dateText);

        // The listeners capture this call's currentIndex, so they are set again on each
        // populateFrame call to point at the right neighbour.
        if (currentIndex > 0) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The presenter is told about the new index before the slide-in animation
                    // starts and the list is shown expanded.
                    getPresenter().onIndexChange(currentIndex - 1, CalendarCardView.this);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_left_in);
                    itemList.startAnimation(animation);
                    expandItemList();
                }
            });
        }
        else {
            // INVISIBLE hides the arrow but keeps its space in the layout.
            backButton.setVisibility(View.INVISIBLE);
        }

        // For example, with 3 agendas and currentIndex 2, the test 3 < 3 fails and the forward
        // arrow is hidden.
        if (currentIndex + 1 < agendas.size()) {
            forwardButton.setVisibility(View.VISIBLE);
            forwardButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPresenter().onIndexChange(currentIndex + 1, CalendarCardView.this);
                    Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_right_in);
                    itemList.startAnimation(animation);
                    expandItemList();
                }
            });
        }
        else {
            forwardButton.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.chevron_button)
    void onChevronClick() {
        expandItemList();
    }

    /**
     * Expanded lists never show the chevron; collapseItemList is the only method here that shows
     * it again.
     */
    private void expandItemList() {
        itemList.setExpanded(true);
        chevronButton.setVisibility(INVISIBLE);
    }

    private void collapseItemList() {
        itemList.setExpanded(false);
        chevronButton.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, so bindView can reach the card's presenter for item clicks.
     */
    private class AgendaItemAdapter extends BindableListAdapter<Item> {

        public AgendaItemAdapter(List<Item> elements) {
            super(elements);
        }

        @Override
        public View newView(LayoutInflater inflater, int position, ViewGroup container) {
            return CalendarItemView.inflate(inflater, container);
        }

        @Override
        public void bindView(final Item item, int position, View genView) {
            // Views of any other type are left untouched.
            if (!(genView instanceof CalendarItemView)) return;

            CalendarItemView view = (CalendarItemView) genView;

            if (item != null) {
                // getSpecificItem must return an AgendaItem or the cast throws. A null agenda item
                // takes the timed path in populateView.
                AgendaItem agendaItem = (AgendaItem) item.getSpecificItem();
                if (agendaItem != null && agendaItem.getAllDay()) {
                    view.populateAllDayView(item);
                }
                else {
                    view.populateView(item);
                }
                // The listener is set on each bind and captures this item, so a rebound view
                // reports its current item.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().onItemClick(item, v);
                    }
                });
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is the hash of the item's nested id, so two items with equal nested ids
            // report the same item id.
            return ((Item) getItem(position)).getId().getId().hashCode();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must come before the itemList calls below, which would otherwise hit a null
        // field.
        ButterKnife.inject(this);

        // In the layout editor's edit mode the adapters and transition are skipped.
        if (!isInEditMode()) {
            // Empty adapters give the list something to show before the first populateItems call.
            itemList.setAdapter(new AgendaItemAdapter(new ArrayList<Item>()));
            itemList.setCollapsedViewAdapter(new AgendaItemAdapter(new ArrayList<Item>()));
            itemList.setItemListTransition(null);
        }
    }

    @OnClick(R.id.calendar_icon)
    protected void onCalendarIconClick(View view) {
        getPresenter().onCalendarIconClick(view);
    }

    @OnClick(R.id.new_event)
    protected void onNewCalendarEventClick(View view) {
        getPresenter().onNewCalendarEventClick(view);
    }
}
