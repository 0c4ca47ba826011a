/*
 * Feeds a RecyclerView with app icons, each shown in an IconBadger view that carries a
 * notification count badge. setContextualAppsList replaces the whole list and redraws every row.
 * Each row routes its clicks back to this adapter. The adapter reads the app that bindView stored
 * in the view's tag and passes it to the registered listener. Stable ids come from each app's
 * hashCode.
 */
package com.talralor.launcher.cards.contextualapps;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.widget.IconBadger;
import com.talralor.launcher.widget.OnItemClickListener;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContextualAppsAdapter extends RecyclerView.Adapter<ContextualAppsAdapter.ContextualHolder>
        implements View.OnClickListener {
    /**
     * Starting empty makes getItemCount return 0 until a list is set.
     */
    private List<LaunchableApp> contextualAppsList = Collections.emptyList();
    /**
     * onClick calls this without a check, so it has to be set before any row can be clicked.
     */
    private OnItemClickListener<LaunchableApp> mClickListener;
    private final NotificationCountProvider countProvider;

    @Inject
    ContextualAppsAdapter(NotificationCountProvider countProvider) {
        this.countProvider = countProvider;
        // Stable ids, taken from getItemId, let RecyclerView keep views matched to apps across
        // notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override
    public ContextualHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_icon_badger, viewGroup, false);
        // The adapter itself is the one listener for every row, and the row's app is recovered
        // from the tag that bindView sets.
        v.setOnClickListener(this);
        return new ContextualHolder(v);
    }

    @Override
    public void onBindViewHolder(ContextualHolder contextualHolder, int position) {
        contextualHolder.bindView(contextualAppsList.get(position), countProvider);
    }

    public void setContextualAppsList(List<LaunchableApp> contextualApps) {
        this.contextualAppsList = contextualApps;
        // No finer change events are computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<LaunchableApp> clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return contextualAppsList.size();
    }

    @Override
    public long getItemId(int position) {
        LaunchableApp app = contextualAppsList.get(position);
        if (app == null)
            return RecyclerView.NO_ID;
        // The int hash is widened to long, so two apps with equal hashCodes would share an id.
        return app.hashCode();
    }

    @Override
    public void onClick(View v) {
        // The presenter fills the list only with LauncherApp objects, so this cast holds for the
        // rows it supplies.
        mClickListener.onItemClick((LauncherApp) v.getTag(), v);
    }

    static class ContextualHolder extends RecyclerView.ViewHolder {
        private final IconBadger iconBadger;

        public ContextualHolder(View itemView) {
            super(itemView);

            // This relies on the root of view_icon_badger being an IconBadger, since the whole
            // item view is cast.
            this.iconBadger = (IconBadger) itemView;
        }

        public void bindView(LaunchableApp launchableApp, NotificationCountProvider countProvider) {
            // A recycled view can keep a color filter, alpha or visibility from an earlier use, so
            // all three are reset before binding.
            iconBadger.clearColorFilter();
            iconBadger.setAlpha(1f);
            iconBadger.setVisibility(View.VISIBLE);

            iconBadger.setImageDrawable(launchableApp.getIcon());
            // The count is read once for the first display, then the subscription below delivers
            // later changes.
            iconBadger.setBadgeCount(countProvider.getCountForIntent(launchableApp));
            iconBadger.subscribeToCount(countProvider.getObservable());

            // The click listener reads the app back from the tag.
            iconBadger.setTag(launchableApp);
        }
    }

}
