/*
 * Overlay screen that lists every installable widget and shortcut. When its scope is entered, the
 * presenter loads widget providers and shortcut-creating activities on a background thread, sorts
 * them, drops widgets that cannot fit the device grid, and wraps each entry with a label and icon
 * for the RecyclerView adapter. The presenter lives in the screen's scope while views come and go.
 * Its adapter listeners forward to whichever view is attached, and its widget-host helpers go to
 * MainActivity's AppWidgetHost. A drag starting pops the screen off the Flow history.
 */
package com.talralor.launcher.ui.widgets;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.data.launcher.BentoAppIconsCache;
import com.talralor.launcher.data.launcher.compat.AppWidgetManagerCompat;
import com.talralor.launcher.data.launcher.infos.DeviceProfile;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.data.launcher.infos.PendingAddWidgetInfo;
import com.talralor.launcher.ui.MainActivity;
import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.launcher.AppWidgetResizeFrame;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

@ScreenTransition(value = {R.anim.overlay_fade_in, R.anim.overlay_fade_out, R.anim.overlay_scale_up_fade_in, R.anim.overlay_scale_down_fade_out})
@Layout(R.layout.widget_preview)
public class SimpleWidgetPreviewScreen extends TransitionScreen   implements Overlay {
    // Each call returns a new Module, which extends the MainActivity graph so
    // SimpleWidgetPreviewView can be injected with that graph's bindings.
    @Override public Object getDaggerModule() {
        return new Module();
    }

    @dagger.Module(
            injects = SimpleWidgetPreviewView.class,
            addsTo = MainActivity.Module.class
    )
    static class Module {

    }

    // A single Presenter exists per screen scope, so its adapter and loaded list survive the view
    // being recreated.
    @Singleton
    static class Presenter extends LeakCheckPresenter<SimpleWidgetPreviewView> {
        /**
         * Scratch rectangle that getDefaultOptionsForWidget overwrites on each call, avoiding one
         * allocation per call.
         */
        private Rect tmpRect = new Rect();

        private final Context context;
        private final BentoAppIconsCache iconsCache;
        private final ActivityOwner activityOwner;
        private final AppWidgetManagerCompat appWidgetManagerCompat;

        private final Flow flow;
        private final Subject<Boolean, Boolean> dragSubject;
        private final SimpleWidgetPreviewAdapter adapter;
        private Subscription subscription;

        @Inject
        public Presenter(Application context,
                         BentoAppIconsCache iconsCache,
                         ActivityOwner activityOwner, PublishSubject<Boolean> dragSubject,
                         Flow flow,
                         AppWidgetManagerCompat appWidgetManagerCompat) {
            this.context = context;
            this.iconsCache = iconsCache;
            this.activityOwner = activityOwner;
            this.dragSubject = dragSubject;
            this.flow = flow;
            this.appWidgetManagerCompat = appWidgetManagerCompat;
            // The adapter is built once, and each listener calls getView() when the event fires
            // instead of keeping a view, so events reach whatever view is attached at that moment.
            this.adapter = new SimpleWidgetPreviewAdapter(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().onClick(v);
                }
            }, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return getView().onLongClick(v);
                }
            }, new ShortPressListener() {
                @Override
                public void onShortPress(View v) {
                    getView().onShortPress(v);
                }

                @Override
                public void cleanUpShortPress(View v) {
                    getView().cleanUpShortPress(v);
                }

            });
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // The list is built on the computation scheduler, which satisfies the
            // background-thread assertion inside the loader, and the result is delivered on the
            // main thread so the adapter can be updated safely.
            subscription = getSortedWidgetsAndShortcuts().subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<SimpleWidgetPreviewAdapter.ItemHolder>>() {
                        @Override
                        public void call(List<SimpleWidgetPreviewAdapter.ItemHolder> objects) {
                            adapter.setList(objects);
                            // The view can detach before loading finishes, so the null check keeps
                            // the adapter update while skipping the progress call.
                            if(getView() != null) getView().hideProgress();
                        }
                    });
        }

        @Override protected void onExitScope() {
            super.onExitScope();
            // Unsubscribing drops a load that is still in flight, so a finished result is not
            // applied after the scope has ended.
            subscription.unsubscribe();
        }

        /**
         * Returns null below API 17. Otherwise tmpRect holds min width in left, min height in top,
         * max width in right and max height in bottom. Padding is converted from pixels to dp by
         * dividing by density and subtracted from each value. For example, with left plus right
         * padding of 16 px at density 2 the padding is 8 dp, so a tmpRect.left of 160 gives a min
         * width of 152.
         */
        public Bundle getDefaultOptionsForWidget(PendingAddWidgetInfo info) {
            Activity activity = activityOwner.getActivity();

            Bundle options = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AppWidgetResizeFrame.getWidgetSizeRanges(activity,
                        info.spanX,
                        info.spanY, tmpRect);
                Rect padding = AppWidgetHostView.getDefaultPaddingForWidget(activity,
                        info.componentName, null);

                float density = activity.getResources().getDisplayMetrics().density;
                int xPaddingDips = (int) ((padding.left + padding.right) / density);
                int yPaddingDips = (int) ((padding.top + padding.bottom) / density);

                options = new Bundle();
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH,
                        tmpRect.left - xPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT,
                        tmpRect.top - yPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH,
                        tmpRect.right - xPaddingDips);
                options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT,
                        tmpRect.bottom - yPaddingDips);
            }
            return options;
        }

        public Single<List<SimpleWidgetPreviewAdapter.ItemHolder>> getSortedWidgetsAndShortcuts() {
            // Three stages: gather and sort the raw entries, filter widgets against the grid, then
            // convert each entry to an ItemHolder. Nothing runs until the Single is subscribed.
            return Single.create(new Single.OnSubscribe<List<Object>>() {
                @Override
                public void call(SingleSubscriber<? super List<Object>> singleSubscriber) {
                    // The package queries below are slow, and this assertion catches any
                    // subscription that is not moved off the calling thread.
                    Utils.assertBackgroundThread();
                    PackageManager packageManager = context.getPackageManager();
                    final ArrayList<Object> widgetsAndShortcuts = new ArrayList<Object>();
                    // From here on the list holds only AppWidgetProviderInfo and ResolveInfo
                    // objects, and the later stages rely on those being the only two types.
                    widgetsAndShortcuts.addAll(appWidgetManagerCompat.getAllProviders());
                    Intent shortcutsIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
                    widgetsAndShortcuts.addAll(packageManager.queryIntentActivities(shortcutsIntent, 0));
                    // Sorting happens before filtering, and the filter keeps the relative order of
                    // entries, so the final list stays sorted by name.
                    Collections.
                            sort(widgetsAndShortcuts, new WidgetAndShortcutNameComparator(context));
                    singleSubscriber.onSuccess(widgetsAndShortcuts);
                }
            }).map(new Func1<List<Object>, List<Object>>() {
                @Override
                public List<Object> call(List<Object> widgetsAndShortcuts) {
                    DeviceProfile grid = LauncherAppState.getDeviceProfile();
                    List<Object> filteredWidgets = new ArrayList<>();
                    for (Object o : widgetsAndShortcuts) {
                        if (o instanceof AppWidgetProviderInfo) {
                            AppWidgetProviderInfo widget = (AppWidgetProviderInfo) o;
                            // A widget with a min width or height of zero or less is logged and
                            // dropped.
                            if (widget.minWidth > 0 && widget.minHeight > 0) {
                                // Ensure that all widgets we show can be added on a workspace of
                                // this size
                                int[] spanXY = WidgetPreviewLoader.getSpanForWidget(context, widget);
                                int[] minSpanXY = WidgetPreviewLoader.getMinSpanForWidget(context, widget);
                                // The smaller of the span and the min span is used on each axis.
                                // For example, a span of 4x2 with a min span of 2x1 needs only 2
                                // columns and 1 row, so it is kept on any grid at least that
                                // large.
                                int minSpanX = Math.min(spanXY[0], minSpanXY[0]);
                                int minSpanY = Math.min(spanXY[1], minSpanXY[1]);
                                if (minSpanX <= (int) grid.numColumns &&
                                        minSpanY <= (int) grid.numRows) {
                                    filteredWidgets.add(widget);
                                } else {
                                    Timber.e("Widget " + widget.provider + " can not fit on this device (" +
                                            widget.minWidth + ", " + widget.minHeight + ")");
                                }
                            } else {
                                Timber.e("Widget " + widget.provider + " has invalid dimensions (" +
                                        widget.minWidth + ", " + widget.minHeight + ")");
                            }
                        } else {
                            // Shortcut entries pass through without any size check.
                            filteredWidgets.add(o);
                        }
                    }
                    return filteredWidgets;
                }
            }).map(new Func1<List<Object>, List<SimpleWidgetPreviewAdapter.ItemHolder>>() {
                @Override
                public List<SimpleWidgetPreviewAdapter.ItemHolder> call(List<Object> objects) {
                    // Shortcut labels come from the package manager and their icons from the
                    // full-resolution icon cache, while widget labels and icons come from
                    // AppWidgetManagerCompat.
                    List<SimpleWidgetPreviewAdapter.ItemHolder> itemHolders = new ArrayList<>(objects.size());
                    for (int i = 0; i < objects.size(); i++) {
                        Object o = objects.get(i);
                        if (o instanceof ResolveInfo) {
                            ResolveInfo info = (ResolveInfo) o;
                            CharSequence label = info.loadLabel(context.getPackageManager());
                            Drawable icon = iconsCache.fetchFullResIcon(info);
                            itemHolders.add(new SimpleWidgetPreviewAdapter.ItemHolder(label, info, icon));
                        } else {
                            // Anything that is not a ResolveInfo is cast to AppWidgetProviderInfo,
                            // which holds because the first stage adds only these two types.
                            AppWidgetProviderInfo info = (AppWidgetProviderInfo) o;
                            String label = appWidgetManagerCompat.loadLabel(info);
                            Drawable icon = appWidgetManagerCompat.loadIcon(info, iconsCache);
                            itemHolders.add(new SimpleWidgetPreviewAdapter.ItemHolder(label, info, icon));
                        }
                    }

                    return itemHolders;
                }
            });


        }

        public void deleteAppWidgetId(int widgetLoadingId) {
            getAppWidgetHost().deleteAppWidgetId(widgetLoadingId);
        }

        private AppWidgetHost getAppWidgetHost() {
            // The host is looked up through the activity current at call time, and that activity
            // is cast to MainActivity.
            return ((MainActivity) activityOwner.getActivity()).getWidgetHost();
        }

        public int allocateAppWidgetId() {
            return getAppWidgetHost().allocateAppWidgetId();
        }

        public AppWidgetHostView createView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
            return getAppWidgetHost().createView(context, appWidgetId, appWidget);
        }

        public Subject<Boolean, Boolean> getDragSubject() {
            return dragSubject;
        }

        /**
         * When a drag begins, this overlay is popped from the Flow history.
         */
        void onDraggingStarted() {
            flow.goBack();
        }
    }
}
