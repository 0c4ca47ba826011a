/*
 * Renders one contact result as a name, a photo and up to two action icons. populateView reads the
 * LocalContact payload, builds the title, and loads the photo through Picasso from a URI derived
 * from the contact id. It then shows icons according to primaryContactType, and each icon click
 * reports the result, its action type and its positions to the presenter. ButterKnife binds the
 * fields in onFinishInflate, before any populateView call.
 */
package com.talralor.launcher.ui.search;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.contacts.LocalContact;
import com.talralor.launcher.contacts.LocalContactsService;
import com.talralor.launcher.search.BentoSearchResult;
import com.squareup.picasso.Picasso;

public class SearchContactResultItemView extends LinearLayout implements ISearchResultItemView {
    @InjectView(R.id.title)
    TextView titleView;
    @InjectView(R.id.icon)
    ImageView iconView;
    @InjectView(R.id.action_2_icon)
    ImageView action2IconView;
    @InjectView(R.id.action_1_icon)
    ImageView action1IconView;


    public SearchContactResultItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static View inflate(LayoutInflater inflator, ViewGroup parent) {
        return inflator.inflate(2130968700, parent, false);
    }

    @Override
    public void populateView(final BentoSearchResult item, final int cardPos, final int itemPos, final SearchScreen.Presenter mPresenter) {
        LocalContact contact = (LocalContact) item.payload;
        String title = contact.name;
        // The nickname is appended in parentheses when present, so name "A" with nickname "B"
        // shows "A (B)". An empty or null nickname leaves the name alone.
        if (!TextUtils.isEmpty(contact.nickname)) {
            title += " (" + contact.nickname + ")";
        }
        titleView.setText(title);
        Uri contactUri = LocalContactsService.getContactUriForPhoto(contact.id);
        // The same drawable serves as placeholder and error image, so a contact without a loadable
        // photo shows it as well.
        Picasso.with(null).load(contactUri).placeholder(2130837697).error(2130837697).into(iconView);

        // Each case sets both icons' visibility because the view may be recycled from a contact of
        // another type.
        switch (contact.primaryContactType) {
            //No primary contact type specified
            case -1:
                action2IconView.setVisibility(View.GONE);
                action1IconView.setVisibility(View.GONE);
                break;
            // Call and message actions
            case 0:
                // Action2 reports SUB_ACTION2 and action1 reports SUB_ACTION1, so each of the two
                // taps maps to a distinct action type.
                action2IconView.setVisibility(View.VISIBLE);
                Picasso.with(null).load(2130837699).into(action2IconView);
                action2IconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION2, cardPos, itemPos, v);
                    }
                });
                action1IconView.setVisibility(View.VISIBLE);
                Picasso.with(null).load(2130837698).into(action1IconView);
                action1IconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION1, cardPos, itemPos, v);
                    }
                });
                break;
            // Only phone number
            case 1:
                // Cases 1 and 2 both use action1 and report SUB_ACTION1; they differ only in the
                // image loaded into it.
                action2IconView.setVisibility(View.GONE);
                action1IconView.setVisibility(View.VISIBLE);
                Picasso.with(null).load(2130837698).into(action1IconView);
                action1IconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION1, cardPos, itemPos, v);
                    }
                });
                break;
            // Only email
            case 2:
                action2IconView.setVisibility(View.GONE);
                action1IconView.setVisibility(View.VISIBLE);
                Picasso.with(null).load(2130837696).into(action1IconView);
                action1IconView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.onSearchResultClicked(item, SearchScreen.Presenter.ActionType.SUB_ACTION1, cardPos, itemPos, v);
                    }
                });
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until this runs, so populateView must come after inflation
        // completes.
        ButterKnife.inject(this);
    }


}
