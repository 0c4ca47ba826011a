/*
 * Extends DragLayer to host three pager pages in fixed order (search, card stream, spaces) and
 * overlays a bar of drop targets for removing, hiding, uninstalling or opening info on dragged
 * items. The constructor injects dependencies and fills the page list. onFinishInflate binds the
 * child views, opens on the stream page and wires the page, drag and wallpaper setup.
 * onAttachedToWindow hands the view to the presenter and subscribes to its drag subject, sliding
 * the bar in on true and out on false. A drop on any target calls the matching presenter action
 * and pushes false into that subject.
 */
package com.talralor.launcher.ui.swipe;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnFocusChange;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.core.util.BackHandler;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.ui.search.SearchScreen;
import com.talralor.launcher.ui.spaces.SpacesScreen;
import com.talralor.launcher.ui.spaces.SpacesView;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.ui.wallpaper.WallpaperService;
import com.talralor.launcher.util.Utils;
import com.talralor.launcher.widget.SystemBarConfig;
import com.talralor.launcher.widget.drag.DragUtils;
import com.talralor.launcher.widget.launcher.DragLayer;

import javax.inject.Inject;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.ScreenPagerAdapter;

import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class BaseView extends DragLayer implements HandlesBack {

    /**
     * Set by Mortar.inject in the constructor; in edit mode that call is skipped, so this field
     * and wallpaperScroller stay null.
     */
    @Inject
    protected BaseScreen.Presenter presenter;

    @Inject
    protected WallpaperScroller wallpaperScroller;

    /**
     * Bar holding the remove, hide, uninstall and app-info targets. The drag subscription slides
     * it down into view on true, and up and then INVISIBLE on false.
     */
    @InjectView(R.id.drag_delete)
    protected ViewGroup viewGroup;
    @InjectView(R.id.remove_view)
    protected View removeView;
    @InjectView(R.id.hide_view)
    protected View hideView;
    @InjectView(R.id.uninstall_view)
    protected View uninstallView;
    @InjectView(R.id.app_info_view)
    protected View appInfoView;
    @InjectView(R.id.pager)
    protected ViewPager pager;
    @InjectView(R.id.search_edittext)
    protected EditText searchEditText;
    @InjectView(R.id.appbarlayout)
    protected SearchFrameLayout appBarLayout;
    @InjectView(R.id.stream_shade)
    protected View streamShade;
    @InjectView(R.id.background)
    protected ImageView background;
    /**
     * Created in onAttachedToWindow and ended in onDetachedFromWindow.
     */
    private Subscription subscription;

    /**
     * Page order is fixed in the constructor: 0 search, 1 card stream, 2 spaces. The index checks
     * in the page listener, onBackPressed and the moveTo methods depend on it.
     */
    private final ScreenPagerAdapter<Blueprint> screenPagerAdapter =
            new ScreenPagerAdapter<Blueprint>();

    /**
     * True only between a non-edit-mode attach and the next detach. It gates onSearchBoxClicked in
     * the focus callback.
     */
    private boolean isAttached;

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edit mode skips injection, page setup and the drag listener, so the view can render in a
        // layout editor without the object graph.
        if (!isInEditMode()) {
            Mortar.inject(context, this);
            screenPagerAdapter.addScreen(
                    new SearchScreen(),
                    new CardStreamScreen(),
                    new SpacesScreen());
            // Handles drops that land on this layer itself. App drags are undone, then
            // dropOnBottom and onDragEnded run, and returning false reports the drop as not
            // accepted.
            this.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DROP:
                            Timber.w("App was dropped nowhere, undoing move");
                            if(DragUtils.containsMime(event, "app")) {
                                presenter.appUndo(event);
                            }
                            presenter.dropOnBottom();
                            presenter.onDragEnded();
                            return false;
                        case DragEvent.ACTION_DRAG_ENDED:
                            presenter.onDragEnded();
                            break;
                    }
                    // Returning true, including for DRAG_STARTED, keeps this layer receiving the
                    // drag's later events, so it sees the drop and DRAG_ENDED.
                    return true;
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the annotated child fields; pager and the target views are null until this runs.
        ButterKnife.inject(this);

        pager.setAdapter(screenPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position; for example,
        // from page 0, pages 1 and 2 both stay built.
        pager.setOffscreenPageLimit(2);
        pager.setCurrentItem(1, false);
        // From KitKat the target bar's top padding grows by the status-bar inset, e.g. 8 px plus a
        // 24 px inset gives 32 px. From Lollipop the stream shade is also sized to that inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarConfig statusBarConfig = SystemBarConfig.create(getContext());
            int statusBarHeight = statusBarConfig.getPixelInsetTop();

            viewGroup.setPadding(
                    viewGroup.getPaddingLeft(),
                    viewGroup.getPaddingTop() + statusBarHeight,
                    viewGroup.getPaddingRight(),
                    viewGroup.getPaddingBottom());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup.LayoutParams lp = streamShade.getLayoutParams();
                lp.height = statusBarConfig.getPixelInsetTop();
                streamShade.setLayoutParams(lp);
            }
        }

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Kept by the anonymous listener across callbacks to detect the start of a drag.
            int previousState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageSelected(int position) {
                // The presenter and wallpaper scroller hear of every selection. Then, per page:
                // search shows and focuses the bar; stream animates the bar back and clears its
                // text and focus; spaces hides the blurred background and shows the bar only if
                // the presenter allows it.
                presenter.onPageSelected(position);
                wallpaperScroller.streamSelected(position);
                if (position == 0) {
                    appBarLayout.show();
                    appBarLayout.requestFocus();
                    background.setVisibility(VISIBLE);
                } else if (position == 1) {
                    appBarLayout.animateToStreamPosition();
                    searchEditText.setText(null);
                    appBarLayout.clearFocus();
                    background.setVisibility(VISIBLE);
                } else if (position == 2) {
                    background.setVisibility(GONE);
                    if (presenter.shouldShowSearchInSpaces()) {
                        appBarLayout.show();
                    } else {
                        appBarLayout.hide();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only an idle-to-dragging change cancels long presses. For example, IDLE then
                // DRAGGING cancels, while SETTLING then DRAGGING does not, so a swipe that starts
                // on a held item drops that item's pending long press.
                if (previousState == ViewPager.SCROLL_STATE_IDLE &&
                        state == ViewPager.SCROLL_STATE_DRAGGING) {
                    cancelLongPress();
                }
                previousState = state;
            }
        });

        setupDragViews();
        setupWallpaper(true);
    }

    /**
     * Hides the background when isLoaded is false or blur is off; otherwise draws the blurred
     * wallpaper into it at the presenter's blur level. onFinishInflate passes true.
     */
    public void setupWallpaper(boolean isLoaded) {
        if (isLoaded && presenter.shouldBlurWallpaper()) {
            WallpaperService.applyBlurredWallpaper(background, presenter.getBlurWallpaperLevel());
        } else {
            background.setVisibility(GONE);
        }
    }

    /**
     * Gaining focus calls onSearchBoxClicked only when the search page isn't current and the view
     * is attached, then shows the keyboard; losing focus hides it. For example, focus gained on
     * the stream page notifies the presenter, while focus gained on page 0 does not.
     */
    @OnFocusChange(R.id.search_edittext) void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (pager.getCurrentItem() != 0 && isAttached) {
                presenter.onSearchBoxClicked();
            }
            Utils.showKeyboard(this);
        } else {
            Utils.hideKeyboard(this);
        }
    }

    @Override public void cancelLongPress() {
        super.cancelLongPress();

        // The pages are the pager's children, so each page view's pending long press is cancelled
        // too.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).cancelLongPress();
        }
    }

    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In edit mode neither the presenter handoff nor the subscription happens, and isAttached
        // stays false.
        if (!isInEditMode()) {
            presenter.takeView(this);
            // distinctUntilChanged passes a value only when it differs from the previous one; for
            // example, true, true, false yields one show and one hide.
            subscription = presenter.getDragSubject().distinctUntilChanged()
                    .subscribe(new Action1<Boolean>() {
                        @Override public void call(final Boolean isDragging) {
                            if (isDragging) {
                                // The bar is placed one full height above its slot before it
                                // becomes visible, then decelerates down to 0.
                                viewGroup.setTranslationY(-viewGroup.getHeight());
                                viewGroup.setVisibility(View.VISIBLE);
                                viewGroup.animate()
                                        .setInterpolator(new DecelerateInterpolator())
                                        .translationY(0);
                            } else {
                                // Slides up by its own height with acceleration; the listener
                                // finishes the hide on end or on cancel.
                                viewGroup.animate()
                                        .translationY(-viewGroup.getHeight())
                                        .setInterpolator(new AccelerateInterpolator())
                                        .setListener(new SimpleAnimatorListener() {
                                            @Override
                                            public void onAnimationCancel(Animator animator) {
                                                // A cancelled hide runs the same end steps as a
                                                // finished one.
                                                onAnimationEnd(animator);
                                            }

                                            @Override public void onAnimationEnd(Animator animation) {
                                                viewGroup.setVisibility(View.INVISIBLE);
                                                // animate() returns the same animator each time, so
                                                // the listener is removed here; otherwise the next
                                                // show animation, which sets no listener, would end
                                                // by hiding the bar.
                                                viewGroup.animate().setListener(null);
                                                // reset delete views
                                                removeView.setVisibility(View.VISIBLE);
                                                // Targets that rejected the last drag were set GONE
                                                // by their DRAG_STARTED handlers, so all four are
                                                // made visible again.
                                                hideView.setVisibility(View.VISIBLE);
                                                appInfoView.setVisibility(View.VISIBLE);
                                                uninstallView.setVisibility(View.VISIBLE);
                                            }
                                        });
                            }
                        }
                    });
            isAttached = true;
        }
    }

    /**
     * Undoes onAttachedToWindow before the superclass detaches: the presenter drops this view, the
     * drag subscription ends and isAttached becomes false.
     */
    @Override public void onDetachedFromWindow() {
        presenter.dropView(this);
        subscription.unsubscribe();
        isAttached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Each target decides at DRAG_STARTED from the drag's mime types. It either shows itself and
     * returns true to accept, or goes GONE and returns false, which stops further events for that
     * drag. Enter, exit, drop and end are passed to DragUtils with the target view, and a drop
     * also pushes false into the drag subject.
     */
    private void setupDragViews() {
        removeView.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Removal accepts folders, shortcuts and widgets; for example, a plain app
                        // drag makes this target GONE.
                        if (DragUtils.containsMime(event, "folder")) {
                            removeView.setVisibility(VISIBLE);
                            return true;
                        } else if (DragUtils.containsMime(event, "shortcut")) {
                            removeView.setVisibility(VISIBLE);
                            return true;
                        } else if (DragUtils.containsMime(event, "widget")) {
                            removeView.setVisibility(VISIBLE);
                            return true;
                        }
                        removeView.setVisibility(View.GONE);
                        return false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        DragUtils.callOnDragEntered(v);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        DragUtils.callOnDragExited(v);
                        break;
                    case DragEvent.ACTION_DROP:
                        DragUtils.callOnDrop(v);
                        // The bar is told to hide before the removal runs.
                        presenter.getDragSubject().onNext(false);
                        // Shortcuts and widgets go first to each SpacesView page as the item in
                        // the drag's local state, then to removeShortcutOrWidget. Folders go to
                        // removeFolder, and any other type returns false as an unhandled drop.
                        if (DragUtils.containsMime(event, "shortcut")
                                || DragUtils.containsMime(event, "widget")) {
                            for (int i = 0; i < pager.getChildCount(); i++) {
                                if (pager.getChildAt(i) instanceof SpacesView) {
                                    ((SpacesView) pager.getChildAt(i)).appDroppedOnRemove((ItemInfo)event.getLocalState());
                                }
                            }
                            presenter.removeShortcutOrWidget(event);
                            return true;
                        } else if (DragUtils.containsMime(event, "folder")) {
                            presenter.removeFolder((SpaceFolder) event.getLocalState());
                            return true;
                        }
                        return false;
                    case DragEvent.ACTION_DRAG_ENDED:
                        DragUtils.callOnDragEnded(v);
                        break;
                }
                return true;
            }
        });

        hideView.setOnDragListener(new OnDragListener() {
            @Override public boolean onDrag(View v, DragEvent event) {

                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Shortcuts qualify unless they are also tagged shortcut_only; for
                        // example, a drag carrying both is refused.
                        if (DragUtils.containsMime(event, "shortcut") && !DragUtils.containsMime(event, "shortcut_only")) {
                            hideView.setVisibility(VISIBLE);
                            return true;
                        }
                        hideView.setVisibility(View.GONE);
                        return false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        DragUtils.callOnDragEntered(v);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        DragUtils.callOnDragExited(v);
                        break;
                    case DragEvent.ACTION_DROP:
                        DragUtils.callOnDrop(v);
                        presenter.hideApp(event);
                        presenter.getDragSubject().onNext(false);
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        DragUtils.callOnDragEnded(v);
                        break;
                }
                return true;
            }
        });

        uninstallView.setOnDragListener(new OnDragListener() {
            @Override public boolean onDrag(View v, DragEvent event) {

                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // Only items tagged uninstallable show this target.
                        if (DragUtils.containsMime(event, "uninstallable")) {
                            uninstallView.setVisibility(VISIBLE);
                            return true;
                        }
                        uninstallView.setVisibility(View.GONE);
                        return false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        DragUtils.callOnDragEntered(v);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        DragUtils.callOnDragExited(v);
                        break;
                    case DragEvent.ACTION_DROP:
                        DragUtils.callOnDrop(v);
                        presenter.uninstallApp(event);
                        presenter.getDragSubject().onNext(false);
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        DragUtils.callOnDragEnded(v);
                        break;
                }
                return true;
            }
        });

        appInfoView.setOnDragListener(new OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {

                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        // App info accepts app drags only.
                        if (DragUtils.containsMime(event, "app")) {
                            appInfoView.setVisibility(VISIBLE);
                            return true;
                        }
                        appInfoView.setVisibility(View.GONE);
                        return false;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        DragUtils.callOnDragEntered(v);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        DragUtils.callOnDragExited(v);
                        break;
                    case DragEvent.ACTION_DROP:
                        DragUtils.callOnDrop(v);
                        presenter.startApplicationDetailsActivity(event);
                        presenter.getDragSubject().onNext(false);
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        DragUtils.callOnDragEnded(v);
                        break;
                }
                return true;
            }
        });
    }

    void moveToStream() {
        pager.setCurrentItem(1);
    }

    void moveToSpaces() {
        pager.setCurrentItem(2);
    }

    void moveToSearch() {
        pager.setCurrentItem(0);
    }

    /**
     * Consumes back in order: clear resize frames if any, else return to the stream from another
     * page, else let BackHandler try the pager. It returns false only when that also declines; for
     * example, back on the spaces page moves to the stream and returns true.
     */
    @Override public boolean onBackPressed() {
        if(hasResizeFrames()){
            clearAllResizeFrames();
        } else if (pager.getCurrentItem() != 1){
            moveToStream();
        } else if (!BackHandler.handleBackPress(pager)) {
            return false;
        }
        return true;
    }

    /**
     * Search-bar offset tracking lives in appBarLayout; this method and resetTotalDy only forward
     * to it.
     */
    public void addSearchTranslationY(int searchBarTranslationY) {
        appBarLayout.addSearchTranslationY(searchBarTranslationY);
    }

    public void resetTotalDy() {
        appBarLayout.resetTotalDy();
    }

    /**
     * Both tutorial methods cast the search bar's first child to CardView and recolour it: white
     * to hide the tutorial, a colour resource to show it.
     */
    public void hideSearchTutorial() {
        ((CardView)appBarLayout.getChildAt(0)).setCardBackgroundColor(getResources().getColor(android.R.color.white));
    }

    public void showSearchTutorial() {
        ((CardView)appBarLayout.getChildAt(0)).setCardBackgroundColor(getResources().getColor(2131755282));
    }
}
