/*
 * Feeds the card settings list: the constructor keeps only the settings whose visible-to-user flag
 * is set, and the adapter adds one leading row for the info message, so every card position is one
 * ahead of its index in the filtered list. All rows come from one shared layout, and bindView
 * switches which child views show, so a recycled view can serve either kind of row. Switch changes
 * and preference-button clicks go to the screen presenter, which writes the new state back through
 * the settings service.
 */
package com.talralor.launcher.ui.settings.cards;

import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.BindableAdapter;
import com.talralor.schemas.bentostate.BentoCardSettings;

import java.util.ArrayList;
import java.util.List;

public class CardSettingsItemAdapter extends BindableAdapter<BentoCardSettings> {

    /**
     * A new list built in the constructor, so later adding or removing elements in the caller's
     * list does not change the rows.
     */
    private final List<BentoCardSettings> bentoCardSettings;
    private final CardSettingsScreen.Presenter parentPresenter;

    CardSettingsItemAdapter(List<BentoCardSettings> bentoCardSettings, CardSettingsScreen.Presenter parentPresenter) {
        // Sized for the case where every entry is visible; hidden entries are dropped, and an
        // empty input leaves an adapter with only the message row.
        List<BentoCardSettings> filteredCardSettings = new ArrayList<>(bentoCardSettings.size());
        for (BentoCardSettings cardSettings : bentoCardSettings) {
            if (cardSettings.getCardSettingsVisibleToUser()) {
                filteredCardSettings.add(cardSettings);
            }
        }
        this.bentoCardSettings = filteredCardSettings;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public int getCount() {
        /** The first element is the info message row,
         * so that maps to null in the adapter index; the cards follow.
         */
        return bentoCardSettings.size() + 1;
    }

    @Override
    public BentoCardSettings getItem(int position) {
        if (position == 0) {
            return null;
        }
        // Shifts by one for the message row: position 3 maps to index 2, the third visible card.
        return bentoCardSettings.get(position -1);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions; the filtered list is never changed after construction, so they
        // stay stable.
        return position;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // Every row, including the message row, uses this one layout; bindView decides which parts
        // show.
        return inflater.inflate(R.layout.settings_card_list_item_view, container, false);
    }

    @Override
    public void bindView(BentoCardSettings item, int position, View view) {
        TextView message = ButterKnife.findById(view, R.id.settings_card_list_no_cards_message);
        TextView cardName = ButterKnife.findById(view, R.id.settings_card_list_item_name);
        ImageView preferencesButton = ButterKnife.findById(view, R.id.card_settings_configure);
        SwitchCompat switchCompat = ButterKnife.findById(view, R.id.settings_card_list_item_switch);

        // getItem returns null only for position 0, so this branch is taken only for the message
        // row.
        if (position == 0 && item == null) {
            message.setVisibility(View.VISIBLE);
            cardName.setVisibility(View.GONE);
            switchCompat.setVisibility(View.GONE);
            preferencesButton.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.GONE);
            cardName.setVisibility(View.VISIBLE);
            switchCompat.setVisibility(View.VISIBLE);

            // The button shows only for cards with supported preferences; its listener is set
            // again on every bind so a recycled row opens the current card's provider.
            if (CardPreferencesScreen.hasSupportedPreferences(item)) {
                preferencesButton.setVisibility(View.VISIBLE);
                preferencesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        parentPresenter.openPreferences(item.getProviderId());
                    }
                });
            } else {
                preferencesButton.setVisibility(View.GONE);
            }

            cardName.setText(item.getCardDisplayName());

            /** Remove the on change listener so that it isn't called when we manually set the
             * card state.
             */
            switchCompat.setOnCheckedChangeListener(null);
            Views.setCheckedNoAnimate(switchCompat, item.getEnabled());

            // Attached only after the checked state is set, so it fires only for later changes by
            // the user; each bind replaces it so it acts on the current item.
            switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        parentPresenter.enableCard(item);
                    } else {
                        parentPresenter.disableCard(item);
                    }
                }
            });

        }
    }
}
