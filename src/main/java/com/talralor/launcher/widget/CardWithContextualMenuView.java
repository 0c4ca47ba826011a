/*
 * Base card view that holds a presenter set from outside and forwards clicks on its optional
 * settings menu to that presenter. Bottom padding is taken from a dimension, and clipping to
 * padding and children is turned off, so content may draw past the view's bounds.
 */
package com.talralor.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.OnClick;
import butterknife.Optional;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.base.BentoCardView;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;

public abstract class CardWithContextualMenuView<T extends CardWithContextualMenuPresenter<? extends BentoCardView, ? extends BentoCard>>
        extends FrameLayout
        implements BentoCardView<T> {

    private T presenter;

    public CardWithContextualMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardWithContextualMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the bottom padding is replaced; left, top and right keep their current values.
        final int negativeMargin = (int) getResources().getDimension(R.dimen.card_contextual_menu_breathing_offset);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), negativeMargin);
        setClipToPadding(false);
        setClipChildren(false);
    }

    @Override
    public void resetView() {

    }
    @Override
    public final T getPresenter() {
        return presenter;
    }

    @Override
    public void onViewRecycled() {
        // After recycling, setPresenter must be called again before the settings menu is clicked.
        presenter = null;
    }

    @Override
    public void setPresenter(T presenter) {
        this.presenter = presenter;
    }

    @Optional
    @OnClick(R.id.card_settings_menu)
    public void onCardSettingsClick() {
        presenter.displaySettingsMenu();
    }

}
