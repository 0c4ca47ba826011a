package com.talralor.launcher.ui.widgets;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.PendingAddWidgetInfo;
import com.talralor.launcher.ui.widgets.single.SinglePreviewScreen;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.ScreenPagerAdapter;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The list of widgets and shortcuts that can be put in a space, under a strip of the spaces
 * (one SinglePreviewScreen page each). An item is picked up with a long
 * press and dropped on a space (the overlay closes as the drag starts); while a widget is held, a
 * live view of it is shown when the widget may be bound.
 */
public class SimpleWidgetPreviewView extends FrameLayout {
    @Inject SimpleWidgetPreviewScreen.Presenter presenter;
    @Inject FolderDataSource dataSource;

    private RecyclerView list;
    private View progress;
    private FrameLayout livePreview;
    /**
     * -1 means no live widget is bound. onShortPress does nothing until cleanUpShortPress resets
     * it, so at most one widget id is held at a time.
     */
    private int previewWidgetId = -1;
    private final ScreenPagerAdapter<SinglePreviewScreen> spacesAdapter = new ScreenPagerAdapter<>();
    private Subscription spacesSubscription;

    public SimpleWidgetPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injected in the constructor so presenter is set before onFinishInflate hands its adapter
        // to the list.
        Mortar.inject(context, this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        list = (RecyclerView) findViewById(R.id.widget_preview_list);
        progress = findViewById(R.id.widget_preview_progress);
        livePreview = (FrameLayout) findViewById(R.id.widget_preview_live);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(presenter.getAdapter());
        ((ViewPager) findViewById(R.id.widget_preview_spaces)).setAdapter(spacesAdapter);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
        // One preview page per space, so the spaces a widget can go to are shown above the list.
        spacesSubscription = dataSource.getAllSpaces().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SpaceFolder>>() {
                    @Override public void call(List<SpaceFolder> spaces) {
                        // Pages carry only an index, and each page looks up its space by position.
                        // A change in the order of spaces changes what a page shows.
                        List<SinglePreviewScreen> pages = new ArrayList<>(spaces.size());
                        for (int i = 0; i < spaces.size(); i++) {
                            pages.add(new SinglePreviewScreen(i));
                        }
                        spacesAdapter.setScreens(pages);
                    }
                });
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dropView(this);
        // Set in every onAttachedToWindow, so this relies on an attach before each detach.
        spacesSubscription.unsubscribe();
        // Clearing the adapter unregisters the list from the presenter's adapter, which is handed
        // in again on the next inflate.
        list.setAdapter(null);
        super.onDetachedFromWindow();
    }

    void hideProgress() {
        progress.setVisibility(GONE);
    }

    /**
     * A tap only shows the hint, because items are added by a long press and a drag.
     */
    void onClick(View v) {
        Toast.makeText(getContext(), R.string.screens_widget_hold_hint, Toast.LENGTH_SHORT).show();
    }

    /** Starts dragging the item; the dragged local state is its pending ItemInfo. */
    boolean onLongClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof ItemInfo)) {
            return false;
        }
        // The label only tells a widget from a shortcut. The clip text is empty because the item
        // travels as the drag's local state.
        ClipData clip = ClipData.newPlainText(tag instanceof PendingAddWidgetInfo ? "widget" : "shortcut", "");
        boolean started = v.startDrag(clip, new WidgetShortcutView.DragShadow(v), tag, 0);
        // Sent whether or not the drag started. onDraggingStarted runs only when a drag has begun.
        presenter.getDragSubject().onNext(started);
        if (started) {
            presenter.onDraggingStarted();
        }
        return started;
    }

    /** A widget held down: bind a widget id for it and show the widget itself. */
    void onShortPress(View v) {
        if (!(v.getTag() instanceof PendingAddWidgetInfo) || previewWidgetId != -1) {
            return;
        }
        PendingAddWidgetInfo info = (PendingAddWidgetInfo) v.getTag();
        Bundle options = presenter.getDefaultOptionsForWidget(info);
        int appWidgetId = presenter.allocateAppWidgetId();
        // This returns false when the app may not bind widgets. The id is then deleted at once so
        // it does not linger unbound.
        if (AppWidgetManager.getInstance(getContext())
                .bindAppWidgetIdIfAllowed(appWidgetId, info.componentName, options)) {
            AppWidgetHostView view = presenter.createView(getContext(), appWidgetId, info.info);
            livePreview.addView(view);
            livePreview.setVisibility(VISIBLE);
            previewWidgetId = appWidgetId;
        } else {
            presenter.deleteAppWidgetId(appWidgetId);
        }
    }

    /** The press ended: the live widget goes and its id is freed. */
    void cleanUpShortPress(View v) {
        if (previewWidgetId != -1) {
            livePreview.removeAllViews();
            livePreview.setVisibility(GONE);
            // Frees the id bound in onShortPress. Resetting to -1 lets the next press bind again.
            presenter.deleteAppWidgetId(previewWidgetId);
            previewWidgetId = -1;
        }
    }
}
