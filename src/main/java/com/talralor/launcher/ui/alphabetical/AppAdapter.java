/*
 * Adapts a list of LauncherApp objects to a RecyclerView of badged icons. Each row view is itself
 * an IconBadger. It shows the app's icon, its notification count, and a live subscription to count
 * changes. Taps are passed to the supplied click listener, and long presses start a drag that
 * reports through dragSubject. calculateHeight estimates the pixel height of the whole grid from
 * the icon size, the margin and the column count.
 */
package com.talralor.launcher.ui.alphabetical;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.widget.IconBadger;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.launcher.widget.drag.DragUtils;

import java.util.List;

import rx.subjects.PublishSubject;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {

    /**
     * The list is kept as passed, not copied, so changes made to it by its owner show up here.
     */
    protected final List<LauncherApp> launcherAppList;
    private final OnItemClickListener<HasIntent> appOnItemClickListener;
    private final NotificationCountProvider countProvider;
    protected final PublishSubject<Boolean> dragSubject;
    /**
     * -1 means not yet measured. It caches the height of one icon row.
     */
    private int itemHeight = -1;

    public AppAdapter(List<LauncherApp> launcherAppList,
                      OnItemClickListener<HasIntent> appOnItemClickListener,
                      PublishSubject<Boolean> dragSubject,
                      NotificationCountProvider countProvider) {
        this.launcherAppList = launcherAppList;
        this.appOnItemClickListener = appOnItemClickListener;
        this.dragSubject = dragSubject;
        this.countProvider = countProvider;
        // Stable ids let the RecyclerView keep row views matched to the same app across changes.
        // The ids come from getItemId.
        setHasStableIds(true);
    }

    @Override public AppHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_app_icon, viewGroup, false);
        AppHolder appHolder = new AppHolder(view);
        // One shared listener instance serves every row. It identifies the app through the view's
        // tag, not through the holder's position.
        appHolder.itemView.setOnClickListener(viewClickListener);
        appHolder.itemView.setOnLongClickListener(viewLongClickListener);
        return appHolder;
    }

    @Override public void onBindViewHolder(AppHolder appHolder, int position) {
        LauncherApp launcherApp = launcherAppList.get(position);
        appHolder.launcherIcon.applyFromApplicationInfo(launcherApp.getItemInfo());
        // Both visibilities are reset because a recycled view may have been hidden by an earlier
        // use.
        appHolder.itemView.setVisibility(View.VISIBLE);
        appHolder.launcherIcon.setVisibility(View.VISIBLE);
        // The badge is first set to the current count, then subscribed so that later changes
        // update it.
        appHolder.launcherIcon.setBadgeCount(countProvider.getCountForIntent(launcherApp));
        appHolder.launcherIcon.subscribeToCount(countProvider.getObservable());
    }

    @Override public int getItemCount() {
        return launcherAppList.size();
    }

    @Override public long getItemId(int position) {
        LauncherApp launcherApp = launcherAppList.get(position);
        // Ids come from the app's hashCode. A null entry gets -1.
        return launcherApp == null ? -1 : launcherApp.hashCode();
    }

    public List<LauncherApp> getLauncherAppList() {
        return launcherAppList;
    }

    /**
     * @param context activity context
     * @return height in pixels of this adapter's views
     */
    public int calculateHeight(Context context) {
        // This should be the same for all icons, only calc height once
        if (itemHeight == -1) {
            // calc height
            int iconSizePx = LauncherAppState.getDeviceProfile().iconSizePx;
            // The margin is read in pixels from resources and truncated to an int.
            int marginSize = (int) context.getResources().getDimension(R.dimen.icon_margin);
            itemHeight = iconSizePx + marginSize;
        }

        // Multiplying by 1.f forces float division so that ceil rounds a partial row up. For
        // example, 10 apps in 4 columns gives ceil(2.5) = 3 rows.
        int verticalItemCount = (int) Math.ceil(getItemCount() * 1.f
                / LauncherAppState.getNumColumns());
        // An empty list still counts as one row, so the height is never 0.
        if (verticalItemCount == 0) verticalItemCount++;
        // Example: a 48 px icon with an 8 px margin gives 56 px per row, so 3 rows is 168 px.
        return (itemHeight * verticalItemCount);
    }


    public static class AppHolder extends RecyclerView.ViewHolder {
        public final IconBadger launcherIcon;

        public AppHolder(View itemView) {
            super(itemView);
            // The cast assumes the inflated item_app_icon root is an IconBadger. A different root
            // type fails here with a ClassCastException.
            this.launcherIcon = (IconBadger) itemView;
        }
    }

    // EVENTS

    private final View.OnClickListener viewClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // The tag is cast to HasIntent. It has to be set on the icon view elsewhere for the
            // click to carry an app.
            appOnItemClickListener.onItemClick((HasIntent) v.getTag(), v);
        }
    };

    private final View.OnLongClickListener viewLongClickListener = new View.OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
            DragUtils.startDragAlphabetical(v, dragSubject);
            // Returning true consumes the long press, so no click fires after the drag starts.
            return true;
        }
    };
}
