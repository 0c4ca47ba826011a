/*
 * A layout-backed form for picking a place and naming it. It gets its presenter through Mortar,
 * binds its child views after inflation, and exposes text-change and done-click streams for the
 * presenter to subscribe to. Attaching to a window hands the view to the presenter and detaching
 * drops it, so presenter setup always finds bound fields. isPlaceSet records whether a suggestion
 * is shown and, with the presenter's editable flag, decides whether done goes through.
 */
package com.talralor.launcher.widget.location;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.external.model.PlaceSuggestion;

import javax.inject.Inject;

import mortar.Mortar;

import rx.Observable;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;

public class LocationCreatorView extends LinearLayout {
    /**
     * Set by Mortar.inject in the constructor; stays null while the layout editor renders the
     * view.
     */
    @Inject protected LocationCreatorPresenter presenter;

    @InjectView(R.id.toolbar) protected Toolbar toolbar;

    @InjectView(R.id.location_place_edit_txt) AutoCompleteTextView placeSearchEdit;
    @InjectView(R.id.place_name_edit_text) AutoCompleteTextView placeNameEdit;
    @InjectView(R.id.location_done_btn) Button doneButton;
    @InjectView(R.id.location_delete_btn) Button deleteButton;


    /**
     * True only while a suggestion is shown in the place field; read by the presenter's done
     * handler.
     */
    private boolean isPlaceSet = false;
    /**
     * Lets the first focus keep the field's text, so an address filled in beforehand survives
     * opening the screen.
     */
    private boolean isFirstFocus = true;

    public LocationCreatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Injection is skipped while the layout editor renders the view.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LocationCreatorView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            Mortar.inject(context, this);
        }
    }

    public LocationCreatorView(Context context) {
        // The short constructors chain into the three-argument one, so each path injects.
        this(context, null);
    }

    public LocationCreatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come before the listener setup below, which uses the bound fields.
        ButterKnife.inject(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.dismiss();
            }
        });

        placeSearchEdit.setVisibility(View.VISIBLE);
        placeSearchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText searchEdit = (EditText) v;
                // On every focus after the first, the field, the presenter's place and isPlaceSet
                // are cleared and done is disabled, so a new place must be picked.
                if (hasFocus) {
                    startEditingPlace();

                    if (!isFirstFocus) {
                        searchEdit.setText(null);
                        presenter.clearLocation();
                        isPlaceSet = false;
                        doneButton.setEnabled(false);
                    }
                    isFirstFocus = false;

                    // Puts the cursor after any remaining text; with 12 characters it lands at
                    // position 12.
                    searchEdit.setSelection(
                            searchEdit.getText() != null ? searchEdit.getText().length() : 0);
                }
            }
        });

        placeNameEdit.setVisibility(View.VISIBLE);
        placeNameEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText searchEdit = (EditText) v;
                if (hasFocus) {
                    searchEdit.setSelection(
                            searchEdit.getText() == null ? 0 : searchEdit.getText().length());
                    // Opens the tag list at once, so names show before anything is typed.
                    placeNameEdit.showDropDown();
                }
            }
        });

        // Done starts disabled until setSelectedPlace or setEditable enables it; delete stays
        // hidden until enableDelete.
        doneButton.setEnabled(false);
        deleteButton.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // takeView triggers the presenter's onLoad, which needs the fields bound in
        // onFinishInflate.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
    }

    public LocationCreatorPresenter getPresenter() {
        return presenter;
    }

    public Observable<OnTextChangeEvent> onPlacesTextChange() {
        // Returns a new observable on each call; the presenter subscribes once per load.
        return WidgetObservable.text(placeSearchEdit);
    }

    public Observable<OnClickEvent> onDoneClick() {
        return ViewObservable.clicks(doneButton);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.location_cancel_btn)
    void onCancelClick() {
        getPresenter().dismiss();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.location_delete_btn)
    void onDeleteClick() {
        getPresenter().onDeleteClick();
    }

    void setEditable() {
        doneButton.setEnabled(true);
    }

    public void setPlaceAdapter(PlacesAdapter adapter) {
        placeSearchEdit.setAdapter(adapter);
    }

    public <T extends ListAdapter & Filterable> void setTagsAdapter(T adapter) {
        placeNameEdit.setAdapter(adapter);
    }

    public void setSelectedTag(String tag) {
        placeNameEdit.setText(tag);
        placeNameEdit.dismissDropDown();
    }

    public void startEditingPlace() {
        placeSearchEdit.setVisibility(View.VISIBLE);
        placeSearchEdit.requestFocus();
    }

    public void setSelectedPlace(PlaceSuggestion placeSuggestion) {
        requestFocus();

        // A null suggestion disables done and empties the field; otherwise done is enabled and the
        // description shown, and that setText also emits through onPlacesTextChange.
        isPlaceSet = placeSuggestion != null;

        if (isPlaceSet) {
            doneButton.setEnabled(true);

            placeSearchEdit.setText(placeSuggestion.getDescription());
        } else {
            doneButton.setEnabled(false);
            placeSearchEdit.setText(null);
            placeSearchEdit.setVisibility(VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void enableDelete() {
        deleteButton.setVisibility(VISIBLE);
    }

    public void setPlaceSearchEdit(CharSequence address) {
        placeSearchEdit.setText(address);
    }

    public void setPlaceName(CharSequence placeName) {
        placeNameEdit.setText(placeName);
    }

    public boolean isPlaceSet() {
        return isPlaceSet;
    }

    public String getPlaceName() {
        // null only when the field has no text object; otherwise the text, possibly empty, which
        // callers test with TextUtils.isEmpty.
        return placeNameEdit.getText() != null ?
                placeNameEdit.getText().toString() :
                null;
    }
}
