package com.talralor.launcher.cards.base;

import android.util.Pair;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.messages.tracking.CardInteractionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * A card presenter which supports displaying a contextual menu on the card.  The contextual menu
 * allows the user to configure the card.
 */
public abstract class CardWithContextualMenuPresenter<T extends BentoCardView, C extends BentoCard>
        extends BaseCardPresenter<T, C> {

    /** The last shown set of menu context options and their callbacks. */
    private List<Pair<String, Runnable>> lastShownMenuOptions = null;

    public CardWithContextualMenuPresenter(CardStreamScreen.Presenter presenter) {
        super(presenter);
    }

    public void onCardDismissed() {
        getStreamPresenter().onCardDismissed(getBentoCard());
    }

    /**
     * Does nothing while no view is bound, because the option titles are read from the view's
     * resources.
     */
    public void displaySettingsMenu(){
        if (getView() != null) {
            // Kept so a later selected position indexes the same list that was shown, even if the
            // custom options change afterwards.
            lastShownMenuOptions = getCombinedSettingsMenuOptions();
            String[] menuOptions = new String[lastShownMenuOptions.size()];
            for (int i = 0; i < lastShownMenuOptions.size(); i++) {
                menuOptions[i] = lastShownMenuOptions.get(i).first;
            }

            final C bentoCard = getBentoCard();
            if (bentoCard instanceof StatefulCard) {
                getTrackingService()
                        .trackCardInteraction(getCardActionPrototype(), CardInteractionType.OPEN_SETTINGS,
                                /*category=*/ null, /*itemInterface=*/ null);
            }

            getStreamPresenter().showCardSettingsMenu(
                    bentoCard,
                    menuOptions);
        }
    }

    /**
     * Override this method in subclasses to add any specific options for the card.
     *
     * @return  A List<Pair<String, Runnable>> describing the Settings Menu for this Card.  The
     *          String is the title of this context menu option, and the Runnable is its callback,
     *          which is invoked if the card context menu option is selected by the user.
     */
    public List<Pair<String, Runnable>> getCustomSettingsMenuOptions(){
        return Collections.emptyList();
    }

    private List<Pair<String, Runnable>> getDefaultSettingsMenuOptions() {
        // Dismiss is always at position 0 and Block, when allowed, at position 1. Custom options
        // follow, e.g. with two custom options on a blockable card they are at 2 and 3, otherwise
        // at 1 and 2.
        List<Pair<String, Runnable>> options = new ArrayList<>(2);
        options.add(Pair.create(
                getString(R.string.card_settings_dismiss),
                new Runnable() {
                    @Override
                    public void run() {
                        onCardDismissed();
                    }
                }));

        if (isCardBlockable()) {
            options.add(Pair.create(
                    getString(R.string.card_settings_block),
                    new Runnable() {
                        @Override
                        public void run() {
                            onBlockClicked();
                        }
                    }));
        }
        return options;
    }

    /**
     * Default options always come before custom ones; the positions passed to
     * onSettingMenuOptionSelected depend on this order.
     */
    private List<Pair<String, Runnable>> getCombinedSettingsMenuOptions(){
        final List<Pair<String, Runnable>> defaultMenuOptions = getDefaultSettingsMenuOptions();
        final List<Pair<String, Runnable>> customMenuOptions = getCustomSettingsMenuOptions();

        final List<Pair<String, Runnable>> selectedOptions = new ArrayList<>(
                defaultMenuOptions.size() + customMenuOptions.size());
        selectedOptions.addAll(defaultMenuOptions);
        selectedOptions.addAll(customMenuOptions);

        return selectedOptions;
    }

    /**
     * Invokes one of the shown Settings Options for this card, specified by its position.
     *
     * @param position      The 0-indexed position of the context menu option.  The first context
     *                      menu option will be at 0, second at 1, and so on.
     */
    public void onSettingMenuOptionSelected(int position){
        // An invalid position is logged and ignored so that the card does not crash.
        if (lastShownMenuOptions == null || lastShownMenuOptions.size() <= position){
            Timber.e("Tried to select custom context menu option that does not exist.  " +
                            "Position: %d",
                    position);
            return;
        }

        lastShownMenuOptions.get(position).second.run();
    }

    /** Some cards should not allow the user to block them. Override for those cards to make them
     *  not blockable.
     */
    public boolean isCardBlockable() {
        return true;
    }

    private void onBlockClicked() {
        // Never send the block action if the card is not blockable.
        if (isCardBlockable()) {
            getStreamPresenter().onBlockClicked();
        }
    }

    protected String getString(int stringResId) {
        // Requires a bound view; getView() is null before bindView and after unbindView.
        return getView().getResources().getString(stringResId);
    }
}
