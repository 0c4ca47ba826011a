/*
 * A FrameLayout screen where the user picks a home place and a work place from autocomplete fields
 * before continuing. Mortar injects the presenter in the constructor, ButterKnife binds the child
 * views in onFinishInflate, and the view hands itself to the presenter only while it is attached
 * to the window. The presenter returns chosen places through setSelectedHome and setSelectedWork.
 * Those methods record in isHomeSet and isWorkSet which fields are filled, and the next button is
 * enabled while at least one place is set.
 */
package com.talralor.launcher.ui.nux.locations;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;
import com.talralor.launcher.messages.TrackingUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.location.PlacesAdapter;
import com.talralor.schemas.messages.tracking.NuxGenericActionType;
import com.talralor.schemas.messages.tracking.NuxScreen;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Observable;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;

public class LocationSetupView extends FrameLayout {
    @Inject
    LocationSetupScreen.Presenter presenter;

    @InjectView(R.id.edit_home)
    AutoCompleteTextView homeSearchEdit;
    @InjectView(R.id.edit_work)
    AutoCompleteTextView workSearchEdit;
    @InjectView(R.id.button_next)
    View nextButton;
    @InjectView(R.id.button_cancel)
    View cancelButton;

    /**
     * True after setSelectedHome received a place; reset to false whenever the home field gains
     * focus again.
     */
    private boolean isHomeSet;
    private boolean isWorkSet;

    public LocationSetupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocationSetupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection runs in the constructor so presenter is ready before onAttachedToWindow uses
        // it; the two-argument constructor reaches here with defStyleAttr 0.
        Mortar.inject(context, this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationSetupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Mortar.inject(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with dropView in onDetachedFromWindow; the setup calls and the tracking event
        // below come after the view is taken.
        presenter.takeView(this);

        presenter.setupHomeSearchEdit();
        presenter.setupWorkSearchEdit();

        homeSearchEdit.requestFocus();
        // Posting defers showing the keyboard until the view's queue has handled the focus request
        // above.
        homeSearchEdit.post(new Runnable() {
            @Override
            public void run() {
                Utils.showKeyboard(homeSearchEdit);
            }
        });

        // Emits a VIEW action for the locations screen on every attach, not only the first.
        presenter.getTrackingSubject().onNext(TrackingUtils.newGenericNuxAction(NuxGenericActionType.VIEW,
                NuxScreen.LOCATIONS));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @InjectView fields; every listener and button call below relies on them being
        // non-null.
        ButterKnife.inject(this);

        homeSearchEdit.setVisibility(View.VISIBLE);
        homeSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                EditText textView = (EditText) view;
                // Gaining focus wipes the text and forgets any chosen home, so a place must be
                // picked again. For example, with home set and work unset, focusing home disables
                // next; with work still set, next stays enabled.
                if (focus) {
                    homeSearchEdit.requestFocus();
                    textView.setText(null);
                    // After setText(null) the text is empty, so the cursor is placed at position
                    // 0.
                    textView.setSelection(textView.getText() == null ? 0 : textView.getText().length());
                    isHomeSet = false;
                    presenter.clearHome();
                    if (!isWorkSet) {
                        nextButton.setEnabled(false);
                    }
                }
            }
        });
        homeSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean done = false;
                // The IME next action moves focus to the work field and reports the action as
                // handled; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    workSearchEdit.requestFocus();
                    done = true;
                }
                return done;
            }
        });

        workSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                EditText textView = (EditText) view;
                if (focus) {
                    workSearchEdit.requestFocus();
                    textView.setText(null);
                    textView.setSelection(textView.getText() == null ? 0 : textView.getText().length());
                    isWorkSet = false;
                    presenter.clearWork();
                    if (!isHomeSet) {
                        nextButton.setEnabled(false);
                    }
                }
            }
        });
        workSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean done = false;
                // On the work field, the next action only hides the keyboard, since no field
                // follows.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Utils.hideKeyboard(textView);
                    done = true;
                }
                return done;
            }
        });

        // Returning true consumes touches on the background after hiding the keyboard.
        setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.hideKeyboard(v);
                return true;
            }
        });

        // Next stays disabled until a place is selected for home or for work.
        nextButton.setEnabled(false);
        cancelButton.setEnabled(false);
        // Wait 5 seconds before enabling the cancel button.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelButton.setEnabled(true);
            }
        }, 5000);
    }

    @OnClick(R.id.button_next)
    void onBottomNextClicked() {
        Utils.hideKeyboard(this);
        presenter.onNextClicked();
    }

    @OnClick(R.id.button_cancel)
    void onCancelClicked() {
        Utils.hideKeyboard(this);
        presenter.dismiss();
    }

    public Observable<OnTextChangeEvent> onHomeTextChange() {
        return WidgetObservable.text(homeSearchEdit);
    }

    public Observable<OnTextChangeEvent> onWorkTextChange() {
        return WidgetObservable.text(workSearchEdit);
    }

    public void setHomeSearchSuggestionAdapter(PlacesAdapter placesAdapter) {
        homeSearchEdit.setAdapter(placesAdapter);
    }

    public void setWorkSearchSuggestionAdapter(PlacesAdapter placesAdapter) {
        workSearchEdit.setAdapter(placesAdapter);
    }

    /**
     * A null place keeps isHomeSet, the text and the button unchanged, but focus still moves on.
     * The work field is focused only while no work place is set, because focusing it fires its
     * listener, which would clear a chosen work place.
     */
    public void setSelectedHome(PlaceSuggestion selectedPlace) {
        if (selectedPlace != null) {
            isHomeSet = true;
            homeSearchEdit.setText(selectedPlace.getDescription());
            nextButton.setEnabled(true);
        }
        homeSearchEdit.clearFocus();
        if (!isWorkSet) {
            workSearchEdit.requestFocus();
        }
    }

    /**
     * After a work choice, focus goes to this container rather than another field and the keyboard
     * is hidden; a null place leaves the previous work state untouched.
     */
    public void setSelectedWork(PlaceSuggestion selectedPlace) {
        if (selectedPlace != null) {
            isWorkSet = true;
            workSearchEdit.setText(selectedPlace.getDescription());
            nextButton.setEnabled(true);
        }
        workSearchEdit.clearFocus();
        requestFocus();
        Utils.hideKeyboard(this);
    }
}
