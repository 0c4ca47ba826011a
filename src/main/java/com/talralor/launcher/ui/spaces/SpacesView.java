/*
 * Hosts the pager of space pages and the horizontal strip of space thumbnails, both fed by
 * adapters from SpacesScreen.Presenter, which holds this view while it is attached. Swiping to a
 * page highlights its thumbnail, dragging a thumbnail reorders the spaces, and drops on a grid go
 * through dropOnCell. Dropped widgets and shortcuts that need another activity first store their
 * target cell in the presenter's shared mPendingAddInfo, and the complete* methods read it back
 * when the result arrives, so setPendingAdd must run before startForResult. Widget views and
 * shortcut icons carry their ItemInfo as the view tag, and drags and removals use that tag to find
 * them.
 */
package com.talralor.launcher.ui.spaces;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.PendingAddShortcutInfo;
import com.talralor.launcher.data.launcher.infos.PendingAddWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.ui.spaces.single.SingleView;
import com.talralor.launcher.widget.IconBadger;
import com.talralor.launcher.widget.drag.DragUtils;
import com.talralor.launcher.widget.launcher.CellLayout;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.Popup;
import timber.log.Timber;

/**
 * The spaces page: one page per space (a SingleView with its grid) above a strip of space
 * thumbnails. Drops on a grid place apps, shortcuts and widgets; widgets and shortcuts that need
 * an outside activity (bind permission, configuration, shortcut creation) finish in
 * SpacesScreen.Presenter.onActivityResult, which calls back the complete* methods.
 */
public class SpacesView extends LinearLayout {
    /**
     * Request codes passed to startActivityForResult, so the result handler can tell shortcut
     * creation, widget configuration and bind-permission results apart.
     */
    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;

    /**
     * Injected by Mortar in the constructor, so it is already set when onFinishInflate asks it for
     * adapters.
     */
    @Inject SpacesScreen.Presenter presenter;

    private final CreateFolderPopup createFolderPopup;
    private ViewPager pager;
    private RecyclerView strip;
    /** The item view being dragged out of a grid; hidden while the drag lasts. */
    private View dragView;
    /** The icon whose app was just launched; it shows pressed until the launcher resumes. */
    private View waitingForResume;

    public SpacesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        createFolderPopup = new CreateFolderPopup(context);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (ViewPager) findViewById(R.id.spaces_pager);
        strip = (RecyclerView) findViewById(R.id.spaces_strip);
        // Pager position i is treated as strip position i: onPageSelected below selects the
        // thumbnail at the same index.
        strip.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(presenter.getSpacesFolderAdapter());
        pager.setAdapter(presenter.getSpacesAppAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                // The pager can hold more pages than the strip has thumbnails. Only positions that
                // have a thumbnail are tracked and highlighted, e.g. with 3 thumbnails, page 3
                // changes neither.
                if (position < presenter.getSpacesFolderAdapter().getItemCount()) {
                    presenter.trackPageSwipe(position);
                    presenter.getSpacesFolderAdapter().selectFolder(position, strip);
                }
            }
        });
        pager.setOnDragListener(new OnDragListener() {
            @Override public boolean onDrag(View v, DragEvent event) {
                return onGridDrag(event);
            }
        });
        strip.setOnDragListener(new OnDragListener() {
            @Override public boolean onDrag(View v, DragEvent event) {
                return onStripDrag(event);
            }
        });
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with dropView on detach. The presenter only talks to this view while it is
        // attached.
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    public Popup<DialogParcelable, String> getCreateFolderPopup() {
        return createFolderPopup;
    }

    public void updateAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    /** Shows the first space again (the home pager moved). */
    public void resetSpacesToStart() {
        if (pager.getCurrentItem() != 0) {
            // Passing false jumps to the page without the scroll animation.
            pager.setCurrentItem(0, false);
        }
    }

    /** A tap on a thumbnail of the strip. */
    public void setCurrentPage(int position) {
        if (pager.getCurrentItem() != position) {
            pager.setCurrentItem(position);
            // Tracked only when the page really changes, so tapping the current thumbnail records
            // nothing.
            presenter.trackPageClick(position);
        }
    }

    public void moveToScreenIdImmediate(long screenId) {
        // The screen id doubles as the page index, e.g. id 2 shows page 2. This matches how
        // dropOnCell turns the current page into a screen id.
        pager.setCurrentItem((int) screenId, false);
    }

    /** The page of a space, or null while the pager has not made it. */
    public SingleView getScreenWithId(long screenId) {
        // Only the pages the pager has built are its children, so a space whose page has not been
        // built yields null. A page is matched by an Integer tag equal to the id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof SingleView && Integer.valueOf((int) screenId).equals(child.getTag())) {
                return (SingleView) child;
            }
        }
        return null;
    }

    public void setDragOutlineAndView(View v) {
        dragView = v;
        // The view stays in its grid, only hidden, so clearDragOutline can show it again if the
        // drag ends without a move.
        v.setVisibility(INVISIBLE);
    }

    public void clearDragOutline() {
        // The null check makes this a no-op after a drop has already removed the view and cleared
        // the field.
        if (dragView != null) {
            dragView.setVisibility(VISIBLE);
            dragView = null;
        }
    }

    public void clearWaitForResume() {
        if (waitingForResume != null) {
            waitingForResume.setPressed(false);
            waitingForResume = null;
        }
    }

    /**
     * The item was dropped somewhere else (the strip, the dock, a remove target): its view leaves
     * the grid it was dragged from, and that space keeps what is left.
     */
    public void appDroppedOnRemove(ItemInfo info) {
        // Matches by identity on the view tag, so only the view bound to this exact ItemInfo
        // object is removed, and the search stops at the first match.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (!(page instanceof SingleView)) {
                continue;
            }
            CellLayout layout = ((SingleView) page).getCellLayout();
            for (int c = 0; c < layout.getChildCount(); c++) {
                View child = layout.getChildAt(c);
                if (child.getTag() == info) {
                    layout.removeView(child);
                    // Forgetting the removed view keeps the drag-end restore in clearDragOutline
                    // from touching it.
                    if (child == dragView) {
                        dragView = null;
                    }
                    ((SingleView) page).onDragExit();
                    return;
                }
            }
        }
    }

    /** Adds an app or shortcut icon to the grid of its space (info.screenId, info.cellX/Y). */
    public IconBadger bindItem(final ItemInfo info) {
        // When the page is not built, the icon is still inflated, set up and returned, but it is
        // added to no grid.
        SingleView screen = getScreenWithId(info.screenId);
        CellLayout layout = screen != null ? screen.getCellLayout() : null;
        // The layout is passed so the right layout params are made, and false keeps inflate from
        // attaching the icon. addViewToCell places it below.
        IconBadger icon = (IconBadger) LayoutInflater.from(getContext())
                .inflate(R.layout.item_app_icon, layout, false);
        if (info instanceof AppInfo) {
            icon.applyFromApplicationInfo((AppInfo) info);
        } else if (info instanceof ShortcutInfo) {
            icon.setImageBitmap(((ShortcutInfo) info).getIcon(presenter.getIconsCache()));
            icon.setContentDescription(info.title);
            icon.setTag(info);
        }
        icon.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                // Only when onAppClicked returns true does the icon stay pressed, until
                // clearWaitForResume releases it.
                if (presenter.onAppClicked(info, v)) {
                    v.setPressed(true);
                    waitingForResume = v;
                }
            }
        });
        icon.setOnLongClickListener(itemLongClick);
        if (layout != null) {
            // Negative cells are clamped to 0, e.g. cellX -1 lands in column 0. An icon always
            // takes one cell.
            layout.addViewToCell(icon, Math.max(0, info.cellX), Math.max(0, info.cellY), 1, 1);
        }
        return icon;
    }

    /** Adds a widget's view to the grid of its space. */
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        SingleView screen = getScreenWithId(info.screenId);
        // Nothing is added when the space's page is not built.
        if (screen == null) {
            return;
        }
        AppWidgetProviderInfo providerInfo =
                AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(info.appWidgetId);
        View view = presenter.getAppWidgetHost().createView(getContext(), info.appWidgetId, providerInfo);
        addWidgetView(screen, view, info);
    }

    private void addWidgetView(SingleView screen, View view, LauncherAppWidgetInfo info) {
        view.setTag(info);
        view.setOnLongClickListener(itemLongClick);
        // Unlike icons, a widget takes its spanX by spanY cells from the info.
        screen.getCellLayout().addViewToCell(view, Math.max(0, info.cellX), Math.max(0, info.cellY),
                info.spanX, info.spanY);
    }

    /**
     * A widget has an id that may be bound to its provider: configure it first when the provider
     * asks for it (result 5), else put it in place.
     */
    public void addAppWidgetImpl(final int appWidgetId, final ItemInfo info,
                                 final AppWidgetHostView boundWidget,
                                 final AppWidgetProviderInfo appWidgetInfo, int delay) {
        // A provider with a configuration activity is configured first. Its provider info and id
        // are kept on the presenter so the result handler can finish the add.
        if (appWidgetInfo.configure != null) {
            presenter.mPendingAddWidgetInfo = appWidgetInfo;
            presenter.mPendingAddWidgetId = appWidgetId;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(appWidgetInfo.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startForResult(intent, REQUEST_CREATE_APPWIDGET);
        } else {
            // Without configuration, the add finishes on a later pass of the message queue; a drop
            // passes a delay of 0.
            postDelayed(new Runnable() {
                @Override public void run() {
                    // From a drop, info is the presenter's pending info, so the widget goes to the
                    // container and screen chosen at drop time.
                    completeAddAppWidget(appWidgetId, info.container, info.screenId, boundWidget, null);
                }
            }, delay);
        }
    }

    /** Puts a bound (and configured) widget into the pending cell and saves its space. */
    public void completeAddAppWidget(int appWidgetId, long container, long screenId,
                                     AppWidgetHostView hostView, LauncherAppWidgetInfo launcherInfo) {
        // Reads the shared pending state that setPendingAdd filled in. The cell always comes from
        // it, even when a launcherInfo is passed in.
        ItemInfo pending = presenter.mPendingAddInfo;
        AppWidgetProviderInfo providerInfo = presenter.mPendingAddWidgetInfo;
        // Without stored provider info (e.g. it was not kept for this add), the provider is looked
        // up by widget id.
        if (providerInfo == null) {
            providerInfo = AppWidgetManager.getInstance(getContext()).getAppWidgetInfo(appWidgetId);
        }
        // A new info copies its spans from the pending add, while a passed-in info keeps its own
        // spans.
        if (launcherInfo == null) {
            launcherInfo = new LauncherAppWidgetInfo(appWidgetId, providerInfo.provider);
            launcherInfo.spanX = pending.spanX;
            launcherInfo.spanY = pending.spanY;
            launcherInfo.minSpanX = pending.minSpanX;
            launcherInfo.minSpanY = pending.minSpanY;
        }
        launcherInfo.container = container;
        launcherInfo.screenId = screenId;
        launcherInfo.cellX = pending.cellX;
        launcherInfo.cellY = pending.cellY;
        SingleView screen = getScreenWithId(screenId);
        if (screen != null) {
            // When no view is passed in, as after configuration, the widget host makes one.
            if (hostView == null) {
                hostView = presenter.getAppWidgetHost().createView(getContext(), appWidgetId, providerInfo);
            }
            addWidgetView(screen, hostView, launcherInfo);
            screen.notifyAppDropChange();
        }
        // Cleared whether or not the page existed, so the next add starts from empty pending
        // state.
        presenter.mPendingAddWidgetInfo = null;
        presenter.resetAddInfo();
    }

    /** A widget whose bind was restored: its space is loaded again with it. */
    public void completeRestoreAppWidget(int appWidgetId) {
        presenter.reloadFolders();
    }

    /** The shortcut an app returned (result 1) goes into the given cell and its space is saved. */
    public void completeAddShortcut(Intent data, long container, long screenId, int cellX, int cellY) {
        // When infoFromShortcutIntent returns null, nothing is added.
        ShortcutInfo info = presenter.infoFromShortcutIntent(getContext(), data);
        if (info == null) {
            return;
        }
        info.container = container;
        info.screenId = screenId;
        info.cellX = cellX;
        info.cellY = cellY;
        SingleView screen = getScreenWithId(screenId);
        if (screen != null) {
            // Bound through the presenter, then notifyAppDropChange saves the space that now holds
            // the shortcut.
            presenter.bindItem(info);
            screen.notifyAppDropChange();
        }
    }

    private final OnLongClickListener itemLongClick = new OnLongClickListener() {
        @Override public boolean onLongClick(View v) {
            // The drag's local state comes from presenter.getDragSubject. The dragged view is
            // hidden only when the drag has really started.
            boolean started = DragUtils.startDragSpace(v, presenter.getDragSubject());
            if (started) {
                presenter.setDragOutlineAndView(v);
            }
            return started;
        }
    };

    private boolean onGridDrag(DragEvent event) {
        Object state = event.getLocalState();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only ItemInfo drags are accepted here. Thumbnail drags carry a SpaceFolder and
                // are refused, so they are not dropped on the grid.
                return state instanceof ItemInfo;
            case DragEvent.ACTION_DROP:
                // The current page index serves as the screen id, as in moveToScreenIdImmediate.
                SingleView screen = getScreenWithId(pager.getCurrentItem());
                if (screen == null) {
                    return false;
                }
                // The event's Y is relative to the pager, so the grid's top offset is subtracted
                // to get grid coordinates; X is used as is.
                int[] cell = screen.getCellLayout().pointToCell(event.getX(),
                        event.getY() - screen.getCellLayout().getTop());
                dropOnCell(screen, (ItemInfo) state, cell, event);
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Restores the hidden item however the drag ended; after a drop it is already
                // null.
                clearDragOutline();
                return true;
            default:
                return true;
        }
    }

    /** Places what was dropped in the cell of the space shown. */
    void dropOnCell(SingleView screen, ItemInfo item, int[] cell, DragEvent event) {
        long screenId = pager.getCurrentItem();
        if (item instanceof PendingAddWidgetInfo) {
            addWidgetFromDrop((PendingAddWidgetInfo) item, screenId, cell);
        } else if (item instanceof PendingAddShortcutInfo) {
            // The target goes into the shared pending info before the activity starts, because the
            // drop event is gone by the time the result arrives.
            setPendingAdd(item, screenId, cell);
            Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT)
                    .setComponent(((PendingAddShortcutInfo) item).componentName);
            startForResult(intent, REQUEST_CREATE_SHORTCUT);
        } else {
            // A moved item's old view leaves its grid first, so binding it again at the new cell
            // does not leave a copy behind.
            if (dragView != null && dragView.getTag() == item && dragView.getParent() != null) {
                ((ViewGroup) dragView.getParent()).removeView(dragView);
                dragView = null;
            }
            // Drops on a grid always use container -100, the same value setPendingAdd writes.
            item.container = -100;
            item.screenId = screenId;
            item.cellX = cell[0];
            item.cellY = cell[1];
            if (item instanceof LauncherAppWidgetInfo) {
                presenter.bindAppWidget((LauncherAppWidgetInfo) item);
            } else {
                presenter.bindItem(item);
            }
            // The event is only passed on when there is one; callers without a drag event pass
            // null.
            if (event != null) {
                presenter.notifyOnDropEvent(event);
            }
            screen.notifyAppDropChange();
        }
    }

    /** Gets a widget id bound to the provider, asking the user for the bind permission if needed. */
    private void addWidgetFromDrop(PendingAddWidgetInfo info, long screenId, int[] cell) {
        setPendingAdd(info, screenId, cell);
        presenter.mPendingAddWidgetInfo = info.info;
        // A fresh widget id is allocated for every drop. bindAppWidgetIdIfAllowed returns false
        // when this app may not bind the provider yet.
        int appWidgetId = presenter.getAppWidgetHost().allocateAppWidgetId();
        boolean bound = AppWidgetManager.getInstance(getContext())
                .bindAppWidgetIdIfAllowed(appWidgetId, info.componentName);
        if (bound) {
            addAppWidgetImpl(appWidgetId, presenter.mPendingAddInfo, null, info.info, 0);
        } else {
            // The id is kept on the presenter so the bind-permission result can continue with it.
            presenter.mPendingAddWidgetId = appWidgetId;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.componentName);
            startForResult(intent, REQUEST_BIND_APPWIDGET);
        }
    }

    private void setPendingAdd(ItemInfo item, long screenId, int[] cell) {
        // Mutates the presenter's one shared pending info in place, so there is a single pending
        // target at a time, and each field is overwritten from the dropped item.
        ItemInfo pending = presenter.mPendingAddInfo;
        pending.container = -100;
        pending.screenId = screenId;
        pending.cellX = cell[0];
        pending.cellY = cell[1];
        pending.spanX = item.spanX;
        pending.spanY = item.spanY;
        pending.minSpanX = item.minSpanX;
        pending.minSpanY = item.minSpanY;
    }

    private void startForResult(Intent intent, int requestCode) {
        Activity activity = presenter.getActivity();
        try {
            // Set before launching. On failure it is unset again and the pending info is reset, so
            // no later completion uses the stale target.
            presenter.setWaitingForResult(true);
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Timber.e(e, "Could not start %s", intent);
            presenter.setWaitingForResult(false);
            presenter.resetAddInfo();
        }
    }

    /** A space thumbnail dragged along the strip takes the place it is dragged over. */
    private boolean onStripDrag(DragEvent event) {
        // Only thumbnail drags are handled, and returning false refuses drags of app items.
        if (!(event.getLocalState() instanceof SpaceFolder)) {
            return false;
        }
        SpacesFolderAdapter adapter = presenter.getSpacesFolderAdapter();
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_LOCATION:
                // Each move tells the adapter which position is under the finger. Over a gap no
                // child is found and the last position stands.
                View child = strip.findChildViewUnder(event.getX(), event.getY());
                if (child != null) {
                    adapter.setCurrentDragPosition(strip.getChildAdapterPosition(child),
                            (SpaceFolder) event.getLocalState());
                }
                return true;
            case DragEvent.ACTION_DROP:
                // The new order is saved only on a drop. The drag-end reset below runs whether or
                // not a drop happened.
                presenter.updateFolderOrder();
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                adapter.resetDragPosition();
                return true;
            default:
                return true;
        }
    }
}
