/*
 * Makes a collapsible list for notification rows whose items can be swiped. After inflation it
 * sets up the inner item list with swipe touch handling, a divider, no background and no
 * layout-change animation. Expanding is done in two steps. The card presenter first scrolls the
 * card to the top, and the list expands only once that scroll stops. setCardPresenter must be
 * called before a collapsed list is expanded.
 */
package com.talralor.launcher.cards.notification;

import android.content.Context;
import android.util.AttributeSet;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.ui.stream.ScrollToPositionListener;
import com.talralor.launcher.ui.touch.OnSwipeListener;
import com.talralor.launcher.widget.CollapsibleItemList;

public class NotificationItemList extends CollapsibleItemList {

    private BaseCardPresenter cardPresenter;

    public NotificationItemList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hands touch events on the rows to OnSwipeListener, so each row's swipe methods run.
        itemList.setOnItemTouchListener(new OnSwipeListener(getContext(), itemList));
        itemList.setBackground(null);
        itemList.setDividerDrawable(getContext().getResources().getDrawable(R.drawable.listview_divider));
        itemList.setLayoutTransition(null);
    }

    @Override
    protected void expand() {
        if (!isExpanded()) {
            // Only a collapsed list goes through the scroll. Calling expand again while expanded
            // does nothing.
            getCardPresenter().moveToTop(new ScrollToPositionListener() {
                @Override
                public void onStop() {
                    // Calls the inherited expand, not this override, so the call does not re-enter
                    // moveToTop.
                    NotificationItemList.super.expand();
                }
            });
        }
    }

    public void setCardPresenter(BaseCardPresenter cardPresenter) {
        this.cardPresenter = cardPresenter;
    }

    public BaseCardPresenter getCardPresenter() {
        return cardPresenter;
    }
}
