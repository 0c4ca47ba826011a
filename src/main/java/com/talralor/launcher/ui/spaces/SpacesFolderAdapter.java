/*
 * Feeds a RecyclerView with a list of space folders, each bound to a title and a grid showing at
 * most as many item icons as the grid has child views. It tracks one selected position, shown
 * through the view's selected state and reported to a click listener. It also tracks one moving
 * position for a dragged folder, which is drawn invisible. A long click starts a system drag and
 * publishes on dragSubject whether it began; setCurrentDragPosition then moves the folder within
 * the list as the drag passes other slots, and dragItem or resetDragPosition ends the move.
 * Shortcut drops onto a folder go to the AppDroppedInterface.
 */
package com.talralor.launcher.ui.spaces;

import android.content.ClipData;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.util.OldLauncherUtils;
import com.talralor.launcher.widget.OnItemClickListener;
import com.talralor.launcher.widget.drag.DragUtils;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * adapter for the spaces folders
 */
@Singleton
public class SpacesFolderAdapter extends RecyclerView.Adapter<SpacesFolderAdapter.FolderHolder> {
    /**
     * Receives true or false each time a long click on a folder tries to start a drag.
     */
    private final PublishSubject<Boolean> dragSubject;
    private final BentoAppIconsCache bentoAppIconsCache;
    /**
     * Decides whether a shortcut dropped onto a folder is accepted; its result becomes the drag
     * listener's return value for the drop.
     */
    interface AppDroppedInterface {
        /**
         * when onAppDropped is called
         * @return if the drop was successful
         */
        boolean onAppDropped(DragEvent event);
    }

    /**
     * the list of folders
     */
    private List<SpaceFolder> spaceFolderList = Collections.emptyList();
    /**
     * the currently selected item
     */
    private int selectedItem = 0;
    /**
     * the callback to notify when item is clicked
     */
    private OnItemClickListener<Pair<Integer, SpaceFolder>> onItemClickListener;
    private AppDroppedInterface appDroppedInterface;
    /**
     * the current position of the moving folder, Integer.MAX_VALUE means that the folder is not
     * moving
     */
    private int movingFolderCurrentPosition = Integer.MAX_VALUE;

    @Inject SpacesFolderAdapter(PublishSubject<Boolean> dragSubject,
        BentoAppIconsCache bentoAppIconsCache) {
        this.dragSubject = dragSubject;
        this.bentoAppIconsCache = bentoAppIconsCache;
        // Item ids come from getItemId, which uses each folder's hash code.
        setHasStableIds(true);
    }

    public List<SpaceFolder> getSpaceFolders() { return spaceFolderList; }

    /**
     * Requires a list longer than selectedItem; setCategoryFolders replaces the list without
     * resetting the selection.
     */
    public SpaceFolder getCurrentlySelectedFolder() { return spaceFolderList.get(selectedItem); }

    @Override public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View folder =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_grid, parent, false);
        final FolderHolder holder = new FolderHolder(folder);

        folder.setOnDragListener(new View.OnDragListener() {
            @Override public boolean onDrag(View v, DragEvent event) {
                boolean b = true;
                // Only drags that pass the shortcut MIME check are handled; any other drag returns
                // false.
                if (!DragUtils.containsMime(event, "shortcut")) {
                    b = false;
                } else {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // set folder selected if drag entered
                            selectFolder(holder.getPosition(), v);
                            break;
                        // A drop counts as handled only when an AppDroppedInterface is set and
                        // accepts it; every other action of a shortcut drag returns true.
                        case DragEvent.ACTION_DROP:
                            if (!(appDroppedInterface != null && appDroppedInterface.onAppDropped(
                                event))) {
                                b = false;
                            }
                            break;
                    }
                }
                return b;
            }
        });

        // set the long click listener to start the drag and drop
        folder.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                // The moving position is set before startDrag, so the rebind below hides this
                // folder while its shadow is carried.
                movingFolderCurrentPosition = holder.getPosition();
                final SpaceFolder spaceFolder = spaceFolderList.get(movingFolderCurrentPosition);
                CharSequence title = spaceFolder.getTitle();

                // package the clip data as a folder
                ClipData clipData =
                    new ClipData(title, DragUtils.FOLDER_MIME, new ClipData.Item(title));
                View.DragShadowBuilder shb = new View.DragShadowBuilder(v);

                // The SpaceFolder is passed as the drag's local state, which drop targets can read
                // back from the drag event.
                boolean b = v.startDrag(clipData, shb, spaceFolder, 0);
                dragSubject.onNext(b);
                // Rebinding this position makes onBindViewHolder turn the original view invisible.
                notifyItemChanged(movingFolderCurrentPosition);
                return b;
            }
        });

        folder.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { selectFolder(holder.getPosition(), v); }
        });
        return holder;
    }

    @Override public void onBindViewHolder(FolderHolder holder, final int position) {
        // Clears any activated state left over from an earlier binding of this recycled view.
        holder.itemView.setActivated(false);

        final SpaceFolder folder = spaceFolderList.get(position);

        // handle folder selected and folder unselected
        if (position == selectedItem) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }

        // set re-arrange folder invisible if folder is being moved
        if (position == movingFolderCurrentPosition) {
            // The view is made invisible rather than gone, so the slot keeps its space while the
            // folder is carried elsewhere.
            holder.itemView.setVisibility(View.INVISIBLE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        holder.folderTitle.setText(folder.getTitle());
        setUpIcons(holder, folder);
    }

    public void selectFolder(int position, View v) {
        // Positions at or past the end of the list are ignored, as are all clicks until a listener
        // is set; the listener is called before the selection changes.
        if (onItemClickListener != null && position < spaceFolderList.size()) {
            onItemClickListener.onItemClick(new Pair<Integer, SpaceFolder>(position,
                    spaceFolderList.get(position)), v);
            selectedItem = position;
            // A full refresh is used because both the old and the new selected items must be
            // rebound.
            notifyDataSetChanged();
        }
    }

    /**
     * set up the grid icons
     */
    private void setUpIcons(FolderHolder holder, SpaceFolder folder) {
        // i is declared outside the loop so that clearIcons knows where the filled cells stop.
        int i = 0;
        for (; i < folder.getAppsList().size(); i++) {
            ItemInfo launcherApp = folder.getItemInfoAt(i);

            // Only as many items as the grid has cells are shown; for example, with 4 cells and 6
            // apps, items 0 to 3 are drawn and the loop stops at i == 4.
            if (i >= holder.folderGrid.getChildCount()) { break; }
            ImageView imageView = (ImageView) holder.folderGrid.getChildAt(i);

            if (launcherApp instanceof AppInfo) {
                imageView.setImageDrawable(
                    OldLauncherUtils.createIconDrawable(((AppInfo) launcherApp).iconBitmap));
            } else if (launcherApp instanceof ShortcutInfo) {
                imageView.setImageDrawable(OldLauncherUtils.createIconDrawable(
                    ((ShortcutInfo) launcherApp).getIcon(bentoAppIconsCache)));
            } else if (launcherApp instanceof LauncherAppWidgetInfo) {
                // Widgets show the full-resolution icon looked up by provider name, without the
                // createIconDrawable wrapping the other types get.
                imageView.setImageDrawable(bentoAppIconsCache.fetchFullResIcon(
                    ((LauncherAppWidgetInfo) launcherApp).providerName));
            }
        }

        // empty out the rest of the icons
        clearIcons(holder, i);
    }

    private void clearIcons(FolderHolder holder, int i) {
        for (; i < holder.folderGrid.getChildCount(); i++) {
            ImageView imageView = (ImageView) holder.folderGrid.getChildAt(i);
            // Clearing matters because a recycled holder keeps the icons of the folder it last
            // showed; for example, a 2-item folder in a 4-cell grid clears cells 2 and 3.
            imageView.setImageDrawable(null);
        }
    }

    @Override public int getItemCount() { return spaceFolderList.size(); }

    @Override public long getItemId(int position) { return spaceFolderList.get(position).hashCode(); }

    public int indexOf(SpaceFolder spaceFolder) { return spaceFolderList.indexOf(spaceFolder); }

    public void setCategoryFolders(List<SpaceFolder> spaceFolders) {
        // The list is kept as given, not copied, and setCurrentDragPosition and dragItem later
        // remove from it and insert into it directly, so it must support those operations.
        spaceFolderList = spaceFolders;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<Pair<Integer, SpaceFolder>> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setAppDroppedInterface(AppDroppedInterface appDroppedInterface) {
        this.appDroppedInterface = appDroppedInterface;
    }

    /**
     * the dragged item associated with the position
     * @param currentDragPosition
     */
    public void setCurrentDragPosition(final int currentDragPosition, final SpaceFolder movingFolder) {
        Preconditions.checkNotNull(movingFolder);
        // Nothing happens while the drag stays over the same slot.
        if (movingFolderCurrentPosition != currentDragPosition) {
            int oldFolderPosition = movingFolderCurrentPosition;
            movingFolderCurrentPosition = currentDragPosition;

            // need to readjust if current position is larger than the size
            if (movingFolderCurrentPosition >= spaceFolderList.size()) {
                // For example, with 5 folders a target of 5 becomes 4, the last slot, which is
                // valid because the moving folder is removed before it is reinserted.
                movingFolderCurrentPosition--;
            }

            if (oldFolderPosition != Integer.MAX_VALUE) {
                // The folder is taken out of its previous slot and checked by equals against the
                // one passed in; moving from 1 to 3 removes index 1 and then inserts at 3, so the
                // former items 2 and 3 shift down one.
                SpaceFolder removedFolder = spaceFolderList.remove(oldFolderPosition);
                if (!removedFolder.equals(movingFolder)) {
                    throw new IllegalStateException("Removed wrong folder");
                }
            } else {
                // This case is logged rather than thrown when no move was in progress, and the
                // folder is then inserted without any removal.
                Timber.e(new IllegalStateException("can't have oldFolderPosition=NONE"),
                    "can't have oldFolderPosition=NONE");
            }
            spaceFolderList.add(movingFolderCurrentPosition, movingFolder);
            // A single move notification lets the RecyclerView animate the slot change instead of
            // rebinding every item.
            notifyItemMoved(oldFolderPosition, movingFolderCurrentPosition);
        }
    }

    /**
     * Reset the drag position to {@link Integer#MAX_VALUE}
     */
    public void resetDragPosition() {
        // Ends a move without changing the list order; the full refresh makes the hidden folder
        // visible again.
        movingFolderCurrentPosition = Integer.MAX_VALUE;
        notifyDataSetChanged();
    }

    /**
     * the drag was dropped and successful
     * remove the item from the original position and add to the new position
     * and reset moving folder position to NONE
     */
    public void dragItem(final SpaceFolder movingFolder) {

        Preconditions.checkNotNull(movingFolder);
        // The lookup uses equals, so the first folder in the list that is equal to the moving
        // folder is the one taken.
        int originalFolderPosition = spaceFolderList.indexOf(movingFolder);

        if (originalFolderPosition == -1) {
            throw new IllegalStateException("folder does not exist in list");
        }
        Timber.i("original folder position is %d, and item is %s", originalFolderPosition,
            movingFolder);
        SpaceFolder folder = spaceFolderList.remove(originalFolderPosition);
        // The folder is reinserted at the last position set by the long click or by
        // setCurrentDragPosition; when it already sits at that index, removing and adding it
        // leaves the order unchanged.
        spaceFolderList.add(movingFolderCurrentPosition, folder);
        // Clearing the moving position lets the following rebind show the folder again.
        movingFolderCurrentPosition = Integer.MAX_VALUE;
        notifyDataSetChanged();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        public FolderHolder(View itemView) {
            super(itemView);
            // folderTitle and folderGrid are filled from the item view here, so they are ready as
            // soon as the holder is built.
            ButterKnife.inject(this, itemView);
        }

        @InjectView(R.id.folder_title) TextView folderTitle;
        @InjectView(R.id.folder_grid) GridLayout folderGrid;
    }
}
