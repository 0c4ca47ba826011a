/*
 * Hosts the edit-location form. Constructor injection supplies the screen presenter.
 * onFinishInflate finds the inner LocationCreatorView, attaches to the presenter and fills the
 * form from the presenter's BentoLocation, and onDetachedFromWindow detaches again. The view also
 * exposes the inner view's presenter and consumes every touch that reaches it.
 */
package com.talralor.launcher.ui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationCreatorView;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;
import com.talralor.schemas.bentostate.BentoLocation;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * Overlay hosting a LocationCreatorView preset with a saved location, which can be changed or
 * deleted there.
 */
public class EditLocationView extends ScrimInsetsLinearLayout {
    @Inject protected EditLocationScreen.Presenter mPresenter;
    private LocationCreatorView locationCreatorView;

    public EditLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected in the constructor, from the context's Mortar scope, so mPresenter is set
        // before onFinishInflate uses it.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        locationCreatorView = (LocationCreatorView) findViewById(R.id.screen_add_location_widget);
        // Attached before getBentoLocation is read below.
        mPresenter.takeView(this);
        locationCreatorView.setTitle(getResources().getString(R.string.screens_edit_location_title));
        locationCreatorView.enableDelete();
        BentoLocation location = mPresenter.getBentoLocation();
        // With no location, the form only gets its title and delete action. The address is filled
        // only when both the point and its address exist.
        if (location != null) {
            locationCreatorView.setPlaceName(location.getName());
            if (location.getPoint() != null && location.getPoint().getAddress() != null) {
                locationCreatorView.setPlaceSearchEdit(location.getPoint().getAddress().getDisplayAddress());
            }
        }
    }

    public void hideKeyboard() {
        Utils.hideKeyboard(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.dropView(this);
    }

    public LocationCreatorPresenter getLocationCreatorPresenter() {
        // Null until inflation has finished and found the inner view.
        return locationCreatorView == null ? null : locationCreatorView.getPresenter();
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch here, so touches do not fall through to views
        // underneath.
        super.onTouchEvent(ev);
        return true;
    }
}
