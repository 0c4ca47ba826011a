/*
 * Card view that lists notification items. It takes its adapter from the presenter given to
 * setPresenter and passes expand and collapse changes to the presenter's onExpanded. The adapter
 * and listener are attached when the view joins the window and removed when it leaves.
 * onViewRecycled drops the presenter reference.
 */
package com.talralor.launcher.cards.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.cards.base.BentoCardView;
import com.talralor.launcher.widget.CollapsibleItemList;

public class NotificationCardView extends NotificationItemList implements BentoCardView<NotificationCardPresenter> {
    private NotificationCardPresenter presenter;

    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(2130968622, parent, false);
    }

    public NotificationCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // Only requests a layout pass; it does not rebind items.
        requestLayout();
    }

    public void updateCollapsedCount(int collapsedCount) {
        setCollapsedCount(collapsedCount);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListener(new CollapsibleItemList.CollapsibleItemListListener() {
            @Override public void onItemListStateChange(CollapsibleItemList view, boolean isExpanded) {
                // Guarded because onViewRecycled can clear the presenter while the view is still
                // attached.
                if (getPresenter() != null) {
                    getPresenter().onExpanded(isExpanded);
                }
            }
        });
        // setPresenter must run before attaching; without a presenter this line throws.
        setAdapter(presenter.getAdapter());
    }

    @Override protected void onDetachedFromWindow() {
        // Clearing both on detach means a detached view holds neither the presenter's adapter nor
        // its listener.
        setAdapter(null);
        setListener(null);
        super.onDetachedFromWindow();
    }

    @Override public void onViewRecycled() {
        presenter = null;
    }

    @Override public void resetView() {
        setExpanded(false);
    }

    @Override
    public void setPresenter(NotificationCardPresenter presenter) {
        this.presenter = presenter;
        // presenter must be non-null here, and setCardPresenter receives the same instance just
        // stored.
        setAdapter(presenter.getAdapter());
        setCardPresenter(getPresenter());
    }

    @Override
    public NotificationCardPresenter getPresenter() {
        return this.presenter;
    }
}
