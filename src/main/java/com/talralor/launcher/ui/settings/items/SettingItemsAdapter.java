/*
 * Shows a list of SettingItem objects in a RecyclerView, one row per item. Boolean items are the
 * supported case: getItemViewType maps them to type 0, and onCreateViewHolder inflates a row with
 * a label and a compound button for that type. onBindViewHolder copies the current value and
 * description into the row. Taps on the row or on the button write the new value straight back to
 * the item.
 */
package com.talralor.launcher.ui.settings.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;

import java.util.List;

import timber.log.Timber;

public class SettingItemsAdapter extends RecyclerView.Adapter<SettingItemsAdapter.SettingHolder> {
    /**
     * Items are looked up by adapter position on every bind and click, so the list must not change
     * without notifying the adapter.
     */
    private final List<SettingItem<?>> settingItems;

    public SettingItemsAdapter(List<SettingItem<?>> settingItems) {
        this.settingItems = settingItems;
    }

    protected static class SettingHolder extends RecyclerView.ViewHolder {
        public SettingHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class BooleanSettingHolder extends SettingHolder {
        @InjectView(2131820879) TextView itemText;
        @InjectView(R.id.checkbox_view) CompoundButton compoundButton;

        public BooleanSettingHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    @Override
    public SettingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingHolder holder = null;
        switch (viewType) {
            // Type 0 is the Boolean type reported by getItemViewType.
            case 0:
                holder = createBooleanViewHolder(parent);
                break;
            // Any other type, such as the -1 given to non-Boolean items, is logged and gets a null
            // holder.
            default:
                Timber.e("Unknown setting view type: %d", viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SettingHolder holder, int position) {
        SettingItem<?> setting = settingItems.get(position);
        // Items of any other type are left unbound.
        if (setting.getType().equals(Boolean.class)) {
            bindBooleanViewHolder((BooleanSettingHolder) holder, (SettingItem<Boolean>) setting);
        }
    }

    @Override
    public int getItemCount() {
        return settingItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        SettingItem<?> setting = settingItems.get(position);
        return setting.getType().equals(Boolean.class) ? 0 : -1;
    }

    private BooleanSettingHolder createBooleanViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(2130968668, parent, false);
        final BooleanSettingHolder holder = new BooleanSettingHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder may now show a
                // different item.
                SettingItem<Boolean> setting = (SettingItem<Boolean>) settingItems.get(holder.getPosition());
                setting.set(!setting.get());
                // When the state flips, setChecked also fires the checked-change listener below,
                // which stores the same value again.
                holder.compoundButton.setChecked(setting.get());
            }
        });
        holder.compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingItem<Boolean> setting = (SettingItem<Boolean>) settingItems.get(holder.getPosition());
                // Handles taps on the button itself, which the row's click listener does not
                // receive.
                setting.set(isChecked);
            }
        });

        return holder;
    }

    private void bindBooleanViewHolder(BooleanSettingHolder holder, SettingItem<Boolean> setting) {
        holder.compoundButton.setChecked(setting.get());
        // setText with an int looks it up as a string resource.
        holder.itemText.setText(setting.getDescriptionId());
    }


}
