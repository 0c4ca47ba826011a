/*
 * Root view of the card settings screen, wired to its presenter through Mortar and to its list and
 * toolbar through ButterKnife.
 */
package com.talralor.launcher.ui.settings.cards;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class CardSettingsView extends ScrimInsetsLinearLayout {

    @InjectView(R.id.card_list)
    ListView cardSettingsList;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    CardSettingsScreen.Presenter mPresenter;

    public CardSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injecting in the constructor sets mPresenter before onFinishInflate or attachment use
        // it.
        Mortar.inject(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.takeView(this);

        // The adapter is the one the presenter built on scope entry, so it matches the current
        // visit.
        cardSettingsList.setAdapter(mPresenter.getItemAdapter());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must run before the toolbar is used, since it fills the toolbar and list fields.
        ButterKnife.inject(this);

        toolbar.setTitle(R.string.card_settings);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onNavigationClicked();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the presenter's hold on this view before the superclass detaches it.
        mPresenter.dropView(this);
        super.onDetachedFromWindow();
    }
}
