/*
 * View for the add-location screen that hosts a LocationCreatorView and ties it to
 * AddLocationScreen.Presenter. The constructor gets the presenter injected through Mortar.
 * onFinishInflate binds the child view and hands this view to the presenter, and
 * onDetachedFromWindow releases it again.
 */
package com.talralor.launcher.ui.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.location.LocationCreatorPresenter;
import com.talralor.launcher.widget.location.LocationCreatorView;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class AddLocationView extends ScrimInsetsLinearLayout
{
    @Inject
    protected AddLocationScreen.Presenter mPresenter;

    @InjectView (R.id.screen_add_location_widget)
    LocationCreatorView locationCreatorView;


    public AddLocationView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Mortar.inject(context, this);
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Binding must come before takeView, because the presenter's onLoad reaches the creator
        // presenter through locationCreatorView.
        ButterKnife.inject(this);

        mPresenter.takeView(this);
        Utils.showKeyboard(this);
        locationCreatorView.setTitle(getResources().getString(2131296461));
        locationCreatorView.startEditingPlace();
    }

    public void hideKeyboard()
    {
        Utils.hideKeyboard(this);
    }


    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        mPresenter.dropView(this);
    }

    public LocationCreatorPresenter getLocationCreatorPresenter()
    {
        // Returns null while locationCreatorView is unbound, that is, before onFinishInflate has
        // run.
        return locationCreatorView == null ? null : locationCreatorView.getPresenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // super still handles the event for its own purposes; its return value is ignored.
        super.onTouchEvent(ev);
        return true; //consume the touch so background views are not activated
    }
}
