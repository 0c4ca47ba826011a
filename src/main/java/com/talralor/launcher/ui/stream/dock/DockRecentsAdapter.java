/*
 * Feeds a RecyclerView that shows the dock slots first, then an all-apps button, then either
 * recent apps or a trailing show-recents button, and handles dragging apps into and out of the
 * dock. The dockApps array, the recents list and the showPermButton and recentAppsEnabled flags
 * together decide item count, view type and id for each position, and every data setter calls
 * notifyDataSetChanged so these stay consistent. A long click on a dock slot marks it dragged away
 * and starts a drag; DockDragListener on each slot tracks hover highlighting and, on drop, asks
 * DockRecentEventListener to remove and place apps.
 */
package com.talralor.launcher.ui.stream.dock;

import android.graphics.PorterDuff;
import android.support.v7.appcompat.R;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LaunchableApp;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.api.model.RecentApp;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.ui.spaces.SpacesView;
import com.talralor.launcher.widget.IconBadger;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.launcher.widget.drag.DragUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

@Singleton
public class DockRecentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Dock slot clicks: a null tag marks an empty slot, because onBindViewHolder only tags slots
     * that hold an app, so that case shows a toast and opens all apps instead of launching
     * anything. Nothing happens until a dock click listener has been set.
     */
    private final View.OnClickListener dockOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dockPresenterClickListener != null) {
                HasIntent launcherApp = (HasIntent) v.getTag();
                if (launcherApp == null) {
                    Toast toast = Toast.makeText(v.getContext(), 2131296426, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                    dockRecentEventListener.onAllAppsClicked(v);
                } else {
                    dockPresenterClickListener.onItemClick(launcherApp, v);
                }
            }
        }
    };
    private final PublishSubject<Boolean> dragSubject;
    private final NotificationCountProvider countProvider;
    /**
     * The tag is the LaunchableApp bound in onBindViewHolder, handed on here as a RecentApp.
     */
    private final View.OnClickListener recentsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (recentsPresenterClickListener != null) {
                RecentApp app = (RecentApp) v.getTag();
                recentsPresenterClickListener.onItemClick(app, v);
            }
        }
    };
    private View.OnClickListener allAppsClickListenerInternal = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dockRecentEventListener.onAllAppsClicked(v);
        }
    };

    /**
     * getClosestDockSpotTo indexes slots 0 to 3 directly, so arrays passed to setDockApps must
     * keep that length; null entries are empty slots.
     */
    private LauncherApp[] dockApps; // Size four
    private OnItemClickListener<HasIntent> dockPresenterClickListener;
    private OnItemClickListener<HasIntent> recentsPresenterClickListener;
    private List<LaunchableApp> mRecentAppsList = Collections.emptyList();
    /**
     * Dock slot under an ongoing drag, tinted in onBindViewHolder; -1 means none.
     */
    private int selectedPosition = -1;
    /**
     * Dock slot whose app is being dragged out, drawn as empty until the drag ends or drops; -1
     * means none.
     */
    private int draggedAwayPosition = -1;

    private DockRecentEventListener dockRecentEventListener;
    private boolean showPermButton;
    private boolean recentAppsEnabled;

    @Inject
    DockRecentsAdapter(PublishSubject<Boolean> dragSubject, NotificationCountProvider countProvider) {
        this.dockApps = new LauncherApp[4];

        this.dragSubject = dragSubject;
        this.countProvider = countProvider;

        // Stable ids need getItemId to give the same id to the same item across updates; it
        // derives them from hash codes and fixed negative values.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        RecentHolder recentHolder;
        // Types 0 and 2 inflate the same layout, whose root must be an IconBadger for
        // RecentHolder; type 0 is a recent app, 2 a dock slot, 1 the all-apps button and 3 the
        // show-recents button.
        switch (itemType) {
            case 0:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2130968659, viewGroup, false);
                view.setOnClickListener(recentsClickListener);
                viewHolder = new RecentHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2130968647, viewGroup, false);
                view.setOnClickListener(allAppsClickListenerInternal);
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Haptic tick on touch down; returning false leaves the event to the click
                        // listener.
                        if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        }
                        return false;
                    }
                });
                viewHolder = new RecentButtonHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2130968659, viewGroup, false);
                recentHolder = new RecentHolder(view);
                viewHolder = recentHolder;
                view.setOnClickListener(dockOnClickListener);

                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ItemInfo launcherApp = (ItemInfo) v.getTag();
                        // Empty slots carry no tag, so there is nothing to drag.
                        if (launcherApp == null) {
                            return false;
                        }
                        // Recording the slot before notifyItemChanged makes the rebind draw it as
                        // empty while its app is being dragged.
                        draggedAwayPosition = getDraggedAwayPosition(launcherApp);
                        //temporarily delete the icon
                        notifyItemChanged(draggedAwayPosition);
                        return DragUtils.startDragDock(v, dragSubject, draggedAwayPosition);
                    }
                });
                // Every dock slot is also a drop target.
                view.setOnDragListener(new DockDragListener(recentHolder));

                break;
            case 3:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(2130968697, viewGroup, false);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dockRecentEventListener != null) {
                            dockRecentEventListener.onShowRecentsClicked();
                        }
                    }
                });
                viewHolder = new RecentButtonHolder(view);
                break;
            default:
                throw new IllegalStateException("no view for type " + itemType);
        }
        return viewHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Recycled holders keep the tag of their previous item; clearing it first leaves empty
        // dock slots and buttons with a null tag.
        viewHolder.itemView.setTag(null);
        // Button views need no binding.
        if (viewHolder.getItemViewType() == 1 || viewHolder.getItemViewType() == 3) return;

        RecentHolder recentHolder = (RecentHolder) viewHolder;

        // Render dock. Position in list is not translated, because all
        // dock apps appear first on page. If not PermDock, then there
        // may be empty views (nulls).
        if (position < dockApps.length) {
            LauncherApp dockApp = dockApps[position];

            // render empty dock view, if no app
            if (dockApp == null) {
                recentHolder.iconBadger.setImageResource(2130837664);
                recentHolder.iconBadger.setBadgeCount(0);
            } else { // render dock app
                recentHolder.itemView.setTag(dockApp.getItemInfo());
                recentHolder.iconBadger.setImageDrawable(dockApp.getIcon());
                recentHolder.iconBadger.clearColorFilter();

                // The badge starts from the current count for this app and then follows updates
                // from the provider's observable.
                recentHolder.iconBadger.setBadgeCount(countProvider.getCountForIntent(dockApp));
                recentHolder.iconBadger.subscribeToCount(countProvider.getObservable());
            }

            // Overrides the app's icon so the slot looks empty while its app is dragged away.
            if (draggedAwayPosition == position) {
                recentHolder.iconBadger.setImageResource(2130837664);
                recentHolder.iconBadger.setBadgeCount(0);
            }
            // The slot under the current drag gets a teal tint; every other dock slot is cleared,
            // since a recycled holder may still carry a tint.
            if (selectedPosition == position) {
                int color = recentHolder.itemView.getContext().getResources().getColor(R.color.material_deep_teal_500);
                recentHolder.iconBadger.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                recentHolder.iconBadger.clearColorFilter();
            }
        } else {
            // Render recent apps. To get position in list, must
            // translate position param from view-space to data list-space.

            position = translatePosition(position);
            LaunchableApp recentApp = mRecentAppsList.get(position);

            recentHolder.itemView.setTag(recentApp);
            recentHolder.iconBadger.setImageDrawable(recentApp.getIcon());
            recentHolder.iconBadger.clearColorFilter();

            recentHolder.iconBadger.setBadgeCount(countProvider.getCountForIntent(recentApp));
            recentHolder.iconBadger.subscribeToCount(countProvider.getObservable());
        }
    }

    /**
     * Translates recyclerView position to recentApp datalist position.
     *
     * @param rvPosition position in the recyclerView
     * @return datalist position
     */
    private int translatePosition(int rvPosition) {
        // The extra 1 skips the all-apps button: with four dock slots, view position 5 maps to
        // list index 0 and position 7 to index 2.
        return rvPosition >= dockApps.length ? rvPosition - (dockApps.length + 1) : rvPosition;
    }

    public void setRecentApps(List<LaunchableApp> recentAppList) {
        mRecentAppsList = recentAppList;
        notifyDataSetChanged();
    }

    public void setDockApps(LauncherApp[] dockApps) {
        this.dockApps = dockApps;
        notifyDataSetChanged();
    }

    public void setOnDockItemClickListener(OnItemClickListener<HasIntent> clickListener) {
        dockPresenterClickListener = clickListener;
    }

    public void setOnRecentsItemClickListener(OnItemClickListener<HasIntent> clickListener) {
        recentsPresenterClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: dock slots, then the all-apps button right after them, then the
        // trailing button, and any other position is a recent app.
        if (position < dockApps.length) {
            return 2;
        } else if (position == dockApps.length) {
            return 1;
        } else if (isEnableRecentsButton(position)) {
            return 3;
        }
        return 0;
    }

    private boolean isEnableRecentsButton(int position) {
        // True only for the very last position, and only while the permission button is shown.
        return showPermButton && getItemCount() - 1 == position;
    }

    @Override
    public int getItemCount() {
        // With four dock slots and three recents shown, the count is 3 + 4 + 1 = 8; with the
        // permission button on, recents are hidden and it is 4 + 2 = 6.
        return shouldShowRecentApps()
                ? mRecentAppsList.size() + dockApps.length + numberOfAdditionalItems()
                : dockApps.length + numberOfAdditionalItems();
    }

    private int numberOfAdditionalItems() {
        return showPermButton ? 2 : 1; //allapps or showrecents button
    }

    @Override
    public long getItemId(int position) {
        // Empty dock slots use their position as id, the two buttons use -2 and -3, and apps use
        // their hash code; recent apps add 1 so an app that is both in the dock and in recents
        // does not get the same id twice.
        if (position < dockApps.length) {
            LaunchableApp app = dockApps[position];
            return app == null ? position : app.hashCode();
        }
        if (position == dockApps.length) {
            return -2;
        }
        if (isEnableRecentsButton(position)) {
            return -3;
        }
        position = translatePosition(position);
        return mRecentAppsList.get(position).hashCode() + 1;
    }

    private boolean dockHasEmptySpace() {
        // True as soon as any slot is null.
        for (LaunchableApp app : dockApps) {
            if (app == null) return true;
        }
        return false;
    }

    /**
     * Gets the empty spot closest to pos in the dock.
     *
     * @param pos dock position the app was dropped on
     * @return index of the nearest empty dock spot
     */
    private int getClosestDockSpotTo(int pos) {
        // Hard-coded for four slots; the digit comments give the order in which slots are tried,
        // and any other pos throws.
        switch (pos) {
            case 0:// 0123
                if (dockApps[0] != null) {
                    if (dockApps[1] == null) return 1;
                    if (dockApps[2] == null) return 2;
                    if (dockApps[3] == null) return 3;
                } else {
                    return 0;
                }
                break;
            case 1: // 1023
                if (dockApps[1] == null) return 1;
                else if (dockApps[0] != null) {
                    if (dockApps[2] == null) return 2;
                    if (dockApps[3] == null) return 3;
                } else {
                    return 0;
                }
                break;
            // Example: for pos 2 with slots [A, null, C, D], slot 2 is taken and slot 1 is empty,
            // so 1 is returned.
            case 2: // 2130
                if (dockApps[2] == null) return 2;
                if (dockApps[1] == null) return 1;
                if (dockApps[3] == null) return 3;
                if (dockApps[0] == null) return 0;
                break;
            case 3: // 3210
                if (dockApps[3] == null) return 3;
                if (dockApps[2] == null) return 2;
                if (dockApps[1] == null) return 1;
                if (dockApps[0] == null) return 0;
                break;
            default:
                throw new IllegalStateException("nothing for " + pos);
        }
        // Reached only when every slot searched is occupied; the drop handler checks
        // dockHasEmptySpace before calling.
        throw new IllegalStateException("couldn't find an empty space near " + pos);
    }

    private boolean shouldShowRecentApps() {
        // The permission button takes the place of the recents, so recents show only while it is
        // hidden and they are enabled.
        return !showPermButton && recentAppsEnabled;
    }

    public void hideGetPermissionButton() {
        showPermButton = false;
        notifyDataSetChanged();
    }

    public void showGetPermissionButton() {
        showPermButton = true;
        notifyDataSetChanged();
    }

    public void setRecentAppsEnabled(boolean recentAppsEnabled) {
        this.recentAppsEnabled = recentAppsEnabled;
        notifyDataSetChanged();
    }

    public void setDockRecentEventListener(DockRecentEventListener dockRecentEventListener) {
        this.dockRecentEventListener = dockRecentEventListener;
    }

    private int getDraggedAwayPosition(ItemInfo defaultLauncherApp) {
        for (int i=0; i<dockApps.length; i++) {
            // Matches by ItemInfo equality against each occupied slot; the long-click handler
            // calls this only for tagged dock apps, so the throw means a tag no longer matches any
            // entry in dockApps.
            if (dockApps[i] != null && dockApps[i].getItemInfo().equals(defaultLauncherApp)) {
                return i;
            }
        }
        throw new IllegalStateException("couldn't find app in list of dock apps");
    }

    public interface DockRecentEventListener {
        void addNewAppToDock(HasIntent launcherApp, int dropPosition);
        void removeApp(int position);
        void onAllAppsClicked(View v);
        void onShowRecentsClicked();
    }

    protected class DockDragListener implements View.OnDragListener {

        private final RecentHolder recentHolder;

        public DockDragListener(RecentHolder recentHolder) {
            this.recentHolder = recentHolder;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            // Drags whose local state is not a HasIntent with a component are declined; returning
            // false on drag start means this view gets no further events for that drag.
            if (!(event.getLocalState() instanceof HasIntent))
                return false;
            if (((HasIntent) event.getLocalState()).getIntent().getComponent() == null)
                return false;
            // Dock slots come first in the list, so the layout position doubles as the dockApps
            // index.
            int position = recentHolder.getLayoutPosition();
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Highlights the hovered slot; all items are rebound so a previously tinted
                    // slot gets cleared.
                    selectedPosition = position;
                    notifyDataSetChanged();
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    selectedPosition = -1;
                    notifyDataSetChanged();
                    break;
                case DragEvent.ACTION_DRAG_ENDED:

                    // Sent to every view that accepted the drag, whether or not it was dropped, so
                    // the dragged-away slot is restored and false is emitted on dragSubject.
                    draggedAwayPosition = -1;
                    dragSubject.onNext(false);
                    notifyDataSetChanged();
                    break;
                case DragEvent.ACTION_DROP:
                    // The local state must be both an ItemInfo and a HasIntent; it is cast to each
                    // here and below.
                    ItemInfo launcherApp = (ItemInfo) event.getLocalState();
                    if (DragUtils.isFromDock(event)) {
                        // From the dock: the source slot, read from the event, is passed to
                        // removeApp before the app is placed again.
                        int pos = DragUtils.getPositionFromEvent(event);
                        dockRecentEventListener.removeApp(pos);
                        notifyItemChanged(pos);
                    } else if (DragUtils.isFromSpace(event)) {
                        // From a space: the SpacesView is found by id three parents up from this
                        // slot, and appDroppedOnRemove is called with the app.
                        SpacesView view = ButterKnife.findById((View) v.getParent().getParent().getParent(), 2131821026);
                        view.appDroppedOnRemove(launcherApp);
                    }
                    // An occupied target is kept when there is room elsewhere and the app goes to
                    // the nearest empty slot; otherwise it is added at the target position itself.
                    if (dockApps[position] != null && dockHasEmptySpace()) {
                        dockRecentEventListener.addNewAppToDock((HasIntent) launcherApp, getClosestDockSpotTo(position));
                    } else {
                        dockRecentEventListener.addNewAppToDock((HasIntent) launcherApp, position);
                    }
                    draggedAwayPosition = -1;
                    selectedPosition = -1;
                    // Only the target slot is rebound here; the following ACTION_DRAG_ENDED
                    // rebinds everything.
                    notifyItemChanged(position);
                    dragSubject.onNext(false);
                    break;
            }
            return true;
        }
    }

    private static class RecentHolder extends RecyclerView.ViewHolder {
        public final IconBadger iconBadger;

        public RecentHolder(View itemView) {
            super(itemView);
            // The cast requires the inflated root view to be an IconBadger.
            iconBadger = (IconBadger) itemView;
        }
    }

    private static class RecentButtonHolder extends RecyclerView.ViewHolder {
        public RecentButtonHolder(View itemView) {
            super(itemView);
        }
    }
}
