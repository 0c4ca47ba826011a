/*
 * Card view inflated from the feedback layout. After inflation, ButterKnife binds the background
 * and button clicks, then Picasso loads a fixed drawable into the background, fitted,
 * center-cropped and rounded. Button taps go straight to the presenter, which holds all the logic.
 */
package com.talralor.launcher.cards.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.ui.picasso.RoundedTransformation;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.squareup.picasso.Picasso;

/**
 * The card that allows users to give feedback.
 */
public class FeedbackCardView extends CardWithContextualMenuView<FeedbackCardPresenter> {
    @InjectView(R.id.background) ImageView background;
    /**
     * Shared by every instance; the 2 dp corner radius is converted to pixels once, when the class
     * loads.
     */
    private static final RoundedTransformation roundedTransformation = new RoundedTransformation(
            UnitUtils.convertDpToPx(2.0F), 0);

    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false: the parent supplies layout params only, and the caller adds the
        // view.
        return inflater.inflate(R.layout.feedback_card_layout, parent, false);
    }

    public FeedbackCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @OnClick(R.id.yes_button)
    void onYesClick() {
        getPresenter().onYesClick();
    }

    @OnClick(R.id.no_button)
    void onNoClick() {
        getPresenter().onNoClick();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Must follow super.onFinishInflate so the children exist; background stays null until
        // this runs, and the load below needs it.
        ButterKnife.inject(this);
        // fit() waits until background has been measured before loading.
        Picasso.with(null)
                .load(R.drawable.white_backdrop)
                .fit()
                .centerCrop()
                .transform(roundedTransformation)
                .into(background);
    }
}
