/*
 * Drives the tutorial card through six steps, each shown by the view and each reported as a
 * tutorial tracking event; step starts at 0, step one. Handlers call increaseStepTo, which only
 * moves forward and sends a VIEW event, and most then call refreshView to redraw the chevron,
 * content and current step. onDoneClicked and onCardDismissed both set the seen preference;
 * onCardDismissed also sends a NEXT event and pushes false to the shared show subject.
 */
package com.talralor.launcher.cards.system.tutorial;

import android.util.Pair;
import android.widget.Toast;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.data.annotations.ShowTutorialCard;
import com.talralor.launcher.data.prefs.BooleanPreference;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.nux.NuxModule;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.schemas.messages.tracking.TutorialProgress;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TutorialCardPresenter extends CardWithContextualMenuPresenter<TutorialCardView, TutorialCard> {
    /**
     * Toggled only by the chevron; refreshView turns it into chevron direction and content
     * visibility.
     */
    private boolean isContentOpen = false;
    private final BooleanPreference seenTutorialCardPref;
    private final Subject<Boolean,Boolean> showTutorialCardSubject;
    private final PublishSubject<TrackingEvent> trackingSubject;

    @Inject
    public TutorialCardPresenter(
            CardStreamScreen.Presenter presenter,
            @NuxModule.SeenTutorialCard BooleanPreference seenTutorialCardPref,
            @ShowTutorialCard Subject<Boolean, Boolean> showTutorialCardSubject,
            @TrackingObservable PublishSubject<TrackingEvent> trackingSubject) {
        super(presenter);
        this.seenTutorialCardPref = seenTutorialCardPref;
        this.showTutorialCardSubject = showTutorialCardSubject;
        this.trackingSubject = trackingSubject;
    }

    /**
     * Does nothing without an attached view; otherwise calls setAllGone before showing only the
     * current step.
     */
    @Override public void refreshView(){
        if(getView()!=null){
            if(isContentOpen){
                getView().showUpChevron();
                getView().showContent();
            } else {
                getView().showDownChevron();
                getView().hideContent();
            }
            getView().setAllGone();
            switch (step){
                case STEP_ONE:
                    getView().showStepOne();
                    // Step one is the starting value and increaseStepTo never moves to it, so its
                    // VIEW event is sent here, once per refresh while still on step one.
                    trackView(TutorialProgress.CARD_START);
                    break;
                case STEP_TWO:
                    getView().showStepTwo();
                    break;
                case STEP_THREE:
                    getView().showStepThree();
                    break;
                case STEP_FOUR:
                    getView().showStepFour();
                    break;
                case STEP_FIVE:
                    getView().showStepFive();
                    break;
                case STEP_SIX:
                    getView().showStepSix();
                    break;
                // step is assigned only through increaseStepTo with the six constants, so this is
                // reached only if that changes.
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override public void onCardDismissed(){
        // Sends NEXT with CARD_DONE, unlike the VIEW events used for steps, then tells subscribers
        // to hide the card and persists that it was seen.
        super.onCardDismissed();
        trackNext(TutorialProgress.CARD_DONE);
        showTutorialCardSubject.onNext(false);
        seenTutorialCardPref.set(true);
    }

    @Override public List<Pair<String, Runnable>> getCustomSettingsMenuOptions(){
        // Opening the settings menu is itself the final step, so step and view update before the
        // options are returned; both options only show a toast.
        increaseStepTo(STEP_SIX);
        refreshView();
        return Arrays.asList(
                Pair.create(getString(R.string.card_settings_menu_favorite), new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                getView().getContext(),
                                getString(R.string.card_settings_menu_favorite_toast),
                                Toast.LENGTH_SHORT).show();
                    }
                }),
                Pair.create(getString(R.string.card_settings_menu_dont_see), new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                getView().getContext(),
                                getString(R.string.card_settings_menu_dont_see_toast),
                                Toast.LENGTH_SHORT).show();
                    }
                })
        );
    }

    @Override public boolean isCardBlockable(){
        return false;
    }

    //--Header Events-------------------------------------------------------------------------------
    public void onChevronButtonClicked(){
        // Always at least step five, whether the content is being opened or closed.
        increaseStepTo(STEP_FIVE);
        isContentOpen = !isContentOpen;
        refreshView();
    }

    public void onSelectorBarClicked(boolean isOpen){
        // isOpen is the selector's state before this click: closing moves to step four, opening to
        // step three; refreshView runs either way.
        if(isOpen){
            getView().closeSelector();
            onCollapsed();
            increaseStepTo(STEP_FOUR);
        } else {
            increaseStepTo(STEP_THREE);
            getView().expandSelector(this);
        }
        refreshView();
    }
    //----------------------------------------------------------------------------------------------

    private static final int STEP_ONE = 0;
    private static final int STEP_TWO = 1;
    private static final int STEP_THREE = 2;
    private static final int STEP_FOUR = 3;
    private static final int STEP_FIVE = 4;
    private static final int STEP_SIX = 5;
    private int step;

    /**
     * Example: at STEP_FOUR (3), increaseStepTo(STEP_THREE) changes nothing and sends no event,
     * while increaseStepTo(STEP_SIX) sets 5 and sends a CARD_DONE VIEW event; it never redraws, so
     * callers refresh.
     */
    private void increaseStepTo(int stepNum){
        if(this.step<stepNum) {
            this.step = stepNum;
            trackView(getTutorialProgressForInt(stepNum));
        }
    }

    /**
     * STEP_SIX and the dismissal both report CARD_DONE, as VIEW and NEXT respectively.
     */
    private TutorialProgress getTutorialProgressForInt(int step){
        TutorialProgress tutorialProgress;
        switch (step){
            case STEP_ONE :
                tutorialProgress = TutorialProgress.CARD_START;
                break;
            case STEP_TWO :
                tutorialProgress = TutorialProgress.SELECTOR;
                break;
            case STEP_THREE:
                tutorialProgress = TutorialProgress.SELECTOR_PICK;
                break;
            case STEP_FOUR:
                tutorialProgress = TutorialProgress.CARD_EXPAND;
                break;
            case STEP_FIVE:
                tutorialProgress = TutorialProgress.PREFERENCES;
                break;
            case STEP_SIX:
                tutorialProgress = TutorialProgress.CARD_DONE;
                break;
            default:
                throw new IllegalStateException();
        }
        return tutorialProgress;
    }

    /**
     * Defaults to 0; only stored here and exposed through getSelectedPosition.
     */
    private int selectedPosition;

    public void onAdapterItemClicked(CharSequence text, int position){
        // Jumps straight to step four, so step three's event is never sent if that step was
        // skipped; the title is set directly and no refreshView runs here.
        setSelectedPosition(position);
        increaseStepTo(STEP_FOUR);
        getView().setSelectorTitle(text);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void onButtonClicked(){
        // The first button press moves from step one to step two.
        increaseStepTo(STEP_TWO);
        refreshView();
    }

    public void onDoneClicked(){
        // Persists seen before asking the stream presenter to dismiss this card.
        seenTutorialCardPref.set(true);
        getStreamPresenter().onCardDismissed(getBentoCard());
    }

    /**
     * NEXT marks leaving a step, while trackView's VIEW marks reaching one.
     */
    private void trackNext(TutorialProgress tutorialProgress){
        trackingSubject.onNext(TrackingUtils.newTutorialEvent(NuxGenericActionType.NEXT, tutorialProgress));
    }

    private void trackView(TutorialProgress tutorialProgress){
        trackingSubject.onNext(TrackingUtils.newTutorialEvent(NuxGenericActionType.VIEW, tutorialProgress));
    }
}
