/*
 * Shows a toolbar and a single-choice list for one card preference, with a CardPreferencesScreen
 * presenter driving it. The view is injected when it is constructed, finds its children after
 * inflation, registers with the presenter while it is attached to the window, and reports back
 * button taps and row picks. The presenter fills it through setData.
 */
package com.talralor.launcher.ui.settings.cards;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talralor.launcher.R;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

/**
 * The choices of a card's one radio preference as a single-choice list; a pick is reported to the
 * presenter, which stores it when the screen is left.
 */
public class CardPreferencesView extends LinearLayout {
    @Inject CardPreferencesScreen.Presenter presenter;
    private Toolbar toolbar;
    private ListView listView;

    public CardPreferencesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection happens in the constructor, so the presenter is set before onFinishInflate
        // wires listeners that use it.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain views with the ids toolbar and list_view, or the listeners below
        // fail on null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        listView = (ListView) findViewById(R.id.list_view);
        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                presenter.onBackButtonClick();
            }
        });
        // Single-choice mode makes the list keep one checked row, which setData can set.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.reportPosition(position);
            }
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        // dropView comes before the superclass detach, so the presenter lets go of the view while
        // it is still attached.
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    void setData(String title, List<String> items, int selectedPos) {
        toolbar.setTitle(title);
        // A new adapter replaces the old rows and their checked state, so the check has to be set
        // after this call.
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        // A negative position leaves no choice checked.
        if (selectedPos >= 0) {
            listView.setItemChecked(selectedPos, true);
        }
    }
}
