/*
 * Feeds one of three fixed tutorial item lists to a selector, inflating a row layout and filling
 * its image and four text fields from the item's resource ids. get picks a shared static adapter
 * by meal index, so every caller asking for the same index receives the same instance. Item ids
 * come from the item's hashCode, which lets the adapter report stable ids.
 */
package com.talralor.launcher.cards.system.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.widget.BindableAdapter;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * An adapter that contains the action the user should "take" in the Tutorial Card.
 */
class TutorialCardAdapter extends BindableAdapter<TutorialCardItem> {
    private static final TutorialCardAdapter BREAKFAST_ADAPTER = new TutorialCardAdapter(TutorialCardItem.BREAKFAST_ITEMS);
    private static final TutorialCardAdapter LUNCH_ADAPTER = new TutorialCardAdapter(TutorialCardItem.LUNCH_ITEMS);
    private static final TutorialCardAdapter DINNER_ADAPTER = new TutorialCardAdapter(TutorialCardItem.DINNER_ITEMS);
    /**
     * This order fixes the index that get maps: 0 breakfast, 1 lunch, 2 dinner.
     */
    private static final List<TutorialCardAdapter> ADAPTER_LIST = Arrays.asList(
            BREAKFAST_ADAPTER, LUNCH_ADAPTER, DINNER_ADAPTER);
    private final List<TutorialCardItem> list;

    /**
     * Any position outside 0 to 2 throws IndexOutOfBoundsException from List.get.
     */
    static TutorialCardAdapter get(int position){
        return ADAPTER_LIST.get(position);
    }

    private TutorialCardAdapter(List<TutorialCardItem> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public TutorialCardItem getItem(int position) {
        return list.get(position);
    }

    /**
     * Equal items share a hashCode and so an id; the items in each list differ in title, so their
     * ids differ unless their hashes collide.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // attachToRoot is false so the container stays in charge of adding the row.
        return inflater.inflate(R.layout.view_tutorial_item, container, false);
    }

    @Override
    public void bindView(TutorialCardItem item, int position, View view) {
        TutorialCardItem tutorialCardItem = getItem(position);
        ImageView image = ButterKnife.findById(view,R.id.tutorial_item_image);
        TextView title = ButterKnife.findById(view,R.id.tutorial_item_title);
        TextView location = ButterKnife.findById(view,R.id.tutorial_item_neighborhood);
        TextView category = ButterKnife.findById(view,R.id.tutorial_item_category);
        TextView money = ButterKnife.findById(view,R.id.tutorial_item_money);

        // Loads the drawable resource id, scaled to fit the view while keeping the whole image
        // inside it.
        Picasso.with(null)
                .load(tutorialCardItem.image)
                .centerInside()
                .fit()
                .into(image);
        title.setText(tutorialCardItem.title);
        location.setText(tutorialCardItem.neighborhood);
        category.setText(tutorialCardItem.category);
        money.setText(tutorialCardItem.price);
    }
}
