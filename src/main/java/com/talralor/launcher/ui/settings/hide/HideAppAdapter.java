/*
 * Feeds a RecyclerView with one row per launcher app, showing its icon, its title and a switch
 * that is on when HiddenAppsService does not hide the app. A row tap and a switch flip both reach
 * the single OnItemClickListener with the app tagged on that row. HideAppScreen's presenter sets
 * that listener to toggle the app in the service and then call notifyAppChanged, which rebinds the
 * row from the service.
 */
package com.talralor.launcher.ui.settings.hide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton public class HideAppAdapter extends RecyclerView.Adapter<HideAppAdapter.ViewHolder> implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private final List<LauncherApp> appList = new ArrayList<>();
    private final HiddenAppsService hiddenAppsService;
    private OnItemClickListener<LauncherApp> launcherAppOnItemClickListener;

    @Inject public HideAppAdapter(HiddenAppsService hiddenAppsService) {
        this.hiddenAppsService = hiddenAppsService;

        // Stable ids come from getItemId, which uses each app's hashCode.
        setHasStableIds(true);
    }

    @Override public HideAppAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rowLayoutView = inflater.inflate(2130968653, parent, false);
        // A tap anywhere on the row goes to onClick, which reads the app from the tag that bind
        // sets.
        rowLayoutView.setOnClickListener(this);
        return new ViewHolder(rowLayoutView);
    }

    @Override public void onBindViewHolder(HideAppAdapter.ViewHolder holder, int position) {
        // The listener is removed while binding so that setting the switch from the service does
        // not fire onCheckedChanged and toggle the app again. It is put back afterwards.
        holder.switchButton.setOnCheckedChangeListener(null);
        holder.bind(appList.get(position), hiddenAppsService);
        holder.switchButton.setOnCheckedChangeListener(this);
    }

    @Override public int getItemCount() {
        return appList.size();
    }

    @Override public long getItemId(int position) {
        return appList.get(position).hashCode();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show, then redraws every row.
     */
    public void setAppList(List<LauncherApp> appList) {
        this.appList.clear();
        this.appList.addAll(appList);
        notifyDataSetChanged();
    }

    @Override public void onClick(View view) {
        LauncherApp tag = (LauncherApp) view.getTag();
        launcherAppOnItemClickListener.onItemClick(tag, view);
    }

    /**
     * indexOf matches by equals. An app that is not in the list throws instead of being ignored.
     */
    public void notifyAppChanged(LauncherApp appToAdd) {
        int indexToModify = appList.indexOf(appToAdd);
        if (indexToModify == -1) {
            throw new IllegalStateException("app not found in list");
        }
        notifyItemChanged(indexToModify);
    }

    public void setLauncherAppOnItemClickListener(OnItemClickListener<LauncherApp> launcherAppOnItemClickListener) {
        this.launcherAppOnItemClickListener = launcherAppOnItemClickListener;
    }

    /**
     * The switch's parent is taken to be the tagged row view, so a flip is handled exactly like a
     * row tap.
     */
    @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        onClick((View) compoundButton.getParent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.list_item_hide_app_imageview) protected ImageView imageView;
        @InjectView(R.id.list_item_hide_app_title) protected TextView nameText;
        @InjectView(R.id.list_item_hide_app_switchbutton) protected CompoundButton switchButton;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        void bind(LauncherApp item, HiddenAppsService hiddenAppsService) {
            imageView.setImageDrawable(item.getIcon());
            nameText.setText(item.getTitle());
            // The switch is on when the app is not hidden.
            Views.setCheckedNoAnimate(switchButton, !hiddenAppsService.isIntentHidden(item));
            // This tag is what onClick passes to the listener.
            itemView.setTag(item);
        }
    }
}
