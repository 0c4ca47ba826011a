/*
 * Drives the feedback card: a yes or no tap on the card opens a follow-up popup through the stream
 * presenter, and the popup's answer comes back through the injected observable subscribed in the
 * constructor. That answer decides whether to open the store listing, compose a feedback email
 * after a short delay, or only record the choice. Each step appends an action type to a shared
 * list, which is sent as one tracking event and replaced after every popup result. The card tap
 * must come before the popup result, because processDialogResult reads the flag the tap sets.
 */
package com.talralor.launcher.cards.feedback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.data.api.auth.AuthenticationHelper;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.state.TrackingObservable;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.ui.spaces.DialogParcelable;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.IntentUtils;
import com.talralor.schemas.messages.tracking.FeedbackActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class FeedbackCardPresenter extends CardWithContextualMenuPresenter<FeedbackCardView, StatefulCard> {
    private final PublishSubject<TrackingEvent> trackingSubject;
    private final ActivityOwner activityOwner;
    private final AuthenticationHelper authenticationHelper;
    private Subscription subscription;
    /**
     * Set by the latest card tap and read when the popup answers, so it decides which follow-up
     * question the YES or NO refers to; false until a tap happens.
     */
    private boolean isEnjoyingBento;

    /**
     * Holds one round of actions. For example, a yes tap followed by YES holds YES_ENJOYING_BENTO
     * then YES_RATE_FIVE_STARS when the event is emitted.
     */
    private List<FeedbackActionType> actions = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the presenter; used only to delay the email
     * launch.
     */
    private final Handler handler = new Handler();

    @Override
    public boolean isCardBlockable() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Ends the popup-result subscription opened in the constructor, so a destroyed presenter
        // stops reacting to dialog answers.
        subscription.unsubscribe();
        super.onDestroy();
    }

    @Inject
    public FeedbackCardPresenter(CardStreamScreen.Presenter cardsPresenter,
                                 @TrackingObservable PublishSubject<TrackingEvent> trackingSubject,
                                 @FeedbackDialogResult Observable<FeedbackModalResult> feedbackDialogObservable,
                                 ActivityOwner activityOwner,
                                 AuthenticationHelper authenticationHelper) {
        super(cardsPresenter);
        this.trackingSubject = trackingSubject;
        this.activityOwner = activityOwner;
        this.authenticationHelper = authenticationHelper;
        // Subscribing here means results are handled for the presenter's whole life until
        // onDestroy, not only while a view is attached.
        subscription = feedbackDialogObservable.subscribe(new Action1<FeedbackModalResult>() {
            @Override
            public void call(FeedbackModalResult feedbackModalResult) {
                processDialogResult(feedbackModalResult);
            }
        });

    }

    @Override
    public void refreshView() {
    }


    public void onYesClick() {
        isEnjoyingBento = true;
        actions.add(FeedbackActionType.YES_ENJOYING_BENTO);
        // Needs an attached view, because the string resource is read through the view's context.
        Resources resources = getView().getContext().getResources();
        String message = resources.getString(R.string.dialog_enjoying);
        // Only opens the popup; the user's answer arrives later, asynchronously, in
        // processDialogResult.
        getStreamPresenter().getFeedbackPopupPresenter().show(new DialogParcelable(message, null));
    }

    public void onNoClick() {
        isEnjoyingBento = false;
        actions.add(FeedbackActionType.NOT_ENJOYING_BENTO);
        Resources resources = getView().getContext().getResources();
        String message = resources.getString(R.string.dialog_not_enjoying);
        getStreamPresenter().getFeedbackPopupPresenter().show(new DialogParcelable(message, null));
    }

    /**
     * Maps the popup answer to a follow-up action using the flag from the card tap. YES with the
     * flag set opens the store; YES without it sends feedback email.
     */
    private void processDialogResult(FeedbackModalResult result) {
        switch (result) {
            case YES:
                if (isEnjoyingBento) {
                    actions.add(FeedbackActionType.YES_RATE_FIVE_STARS);
                    launchPlaystore();
                } else {
                    actions.add(FeedbackActionType.YES_SEND_FEEDBACK);
                    // The feedback email is launched shortly after the card is dismissed.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            launchFeedbackEmail();
                        }
                    }, 100);
                }
                // YES and NO both remove the card, while CANCEL leaves it in place so the user can
                // answer again.
                getStreamPresenter().immediateDismiss(getBentoCard());
                break;
            case NO:
                if (isEnjoyingBento) {
                    actions.add(FeedbackActionType.NOT_RATE_FIVE_STARS);
                } else {
                    actions.add(FeedbackActionType.NOT_SEND_FEEDBACK);
                }
                getStreamPresenter().immediateDismiss(getBentoCard());
                break;
            case CANCEL:
                actions.add(FeedbackActionType.CLOSE_MODAL);
                break;
            default:
                break;
        }
        // Emitted for every result, including CANCEL, so a cancelled round reports the card tap
        // plus CLOSE_MODAL.
        trackingSubject.onNext(TrackingUtils.newFeedbackTrackingEvent(actions));
        // A fresh list starts the next round with no earlier actions.
        actions = new ArrayList<>();
    }

    private void launchIntent(Intent intent) {
        try {
            // Request code 0. If no activity can handle the intent, the error is logged and not
            // rethrown.
            activityOwner.getActivity().startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "Activity not found when trying to launch system card");
        }
    }

    private void launchFeedbackEmail() {
        // Builds the email intent with the signed-in user's name.
        Intent intent = IntentUtils.constructFeedbackIntent(activityOwner.getActivity(),
                authenticationHelper.getCurrentUsername());
        launchIntent(intent);
    }

    private void launchPlaystore() {
        try {
            // Tries the store app first. If no activity handles it, the web listing is opened
            // through launchIntent, which only logs if that also fails.
            activityOwner.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.talralor.launcher")));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.talralor.launcher"));
            launchIntent(intent);
        }
    }
}
