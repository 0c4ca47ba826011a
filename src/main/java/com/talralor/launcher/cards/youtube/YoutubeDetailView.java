/*
 * A YouTube card detail view that a Mortar-injected presenter drives through package-private calls
 * such as loadVideo, startVideo, populateVideos, setCategories and startLoading, while user
 * actions are forwarded back to that presenter. Order matters: the constructor injects the
 * presenter, onFinishInflate binds child views and wires the tray list, web view and selector,
 * onAttachedToWindow hands the view to the presenter and plays the entry animation, and
 * onDetachedFromWindow drops it and destroys the web view. The selector picks a playlist from
 * music categories, the tray list picks a video from it, and a timed progress bar covers playlist
 * loading.
 */
package com.talralor.launcher.cards.youtube;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.util.Transition;
import com.talralor.launcher.util.Views;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.launcher.widget.BindableListAdapter;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.SelectorBar;
import com.talralor.launcher.widget.TimedProgressBar;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;
import com.talralor.schemas.cards.YoutubeListItem;
import com.talralor.schemas.cards.YoutubeVideoItem;
import com.squareup.picasso.PicassoUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;

public class YoutubeDetailView extends ScrimInsetsLinearLayout implements HandlesBack {
    @Inject
    YoutubeDetailScreen.Presenter presenter;

    @InjectView(R.id.selector) protected Selector selector;
    @InjectView(R.id.selector_bar) protected SelectorBar selectorBar;
    @InjectView(R.id.container) protected View container;
    @InjectView(R.id.video_container) protected YoutubeWebView webView;
    @InjectView(R.id.preview_image) protected ImageView previewImage;
    @InjectView(R.id.tray_list_view) protected ListView listView;
    @InjectView(R.id.selector_accent) protected View selectorAccent;
    @InjectView(R.id.selector_overlay) protected FrameLayout listOverlay;
    @InjectView(R.id.author_view) protected TextView authorView;
    @InjectView(R.id.title_view) protected TextView titleView;
    @InjectView(R.id.view_count_view) protected TextView viewCountView;
    @InjectView(R.id.toolbarProgress) protected TimedProgressBar progressBar;

    private final YoutubeMusicCategoryAdapter categoryAdapter = new YoutubeMusicCategoryAdapter();
    private final TrayAdapter trayAdapter = new TrayAdapter();
    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here; the drawable darkens the tray while the selector is open.
     */
    private final Drawable listOverlayDrawable = new ColorDrawable(getContext().getResources().getColor(R.color.card_overlay));
    /**
     * Uses the default locale, so view counts get that locale's digit grouping.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public YoutubeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In edit mode nothing is injected and presenter stays null, which is why the lifecycle
        // methods below return early in that mode.
        if (!isInEditMode()) {
            Mortar.inject(context, this);

            // Before Lollipop a known center point prepares a square transition here, and
            // onAttachedToWindow plays it with Transition.square.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && presenter.getCenterXY() != null) {
                Transition.setUpSquare(this, presenter.getCenterXY());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) return;

        ButterKnife.inject(this);

        Views.waitForMeasure(container, new Views.OnMeasuredCallback() {
            @Override
            public void onMeasured(View view, int width, int height) {
                // 0.5625 is 9/16, giving a 16:9 video area; for example a 1080 px width yields
                // 607.5, truncated to 607 px.
                final int newHeightPx = (int)(width * 0.5625f);
                changeHeight(container, newHeightPx);
            }
        });

        listView.setAdapter(trayAdapter);
        // Single choice lets setSelected highlight exactly one video in the tray.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onSelectItem(trayAdapter.getItem(position), position);
            }
        });

        setupWebView();
        setupSelector();

        // The bar stays hidden until startLoading shows it.
        progressBar.hide();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode()) return;

        // The presenter gets the view before the entry animation starts, so it can push content
        // straight away.
        presenter.takeView(this);

        // On Lollipop and later a center point gives a circular reveal from it; without one, both
        // branches fall back to the same open animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (presenter.getCenterXY() == null) {
                final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_open_enter);
                setAnimation(animation);
                animation.start();
            } else {
                Transition.circle(this, presenter.getCenterXY());
            }
        } else if (presenter.getCenterXY() == null) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.activity_open_enter);
            setAnimation(animation);
            animation.start();
        } else {
            Transition.square(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.dropView(this);
        // The null check covers a view detached before ButterKnife bound webView.
        if (webView != null) webView.safeDestroy();
    }

    @OnClick(R.id.overflow) void onOverflowClicked(final View v) {
        final PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.inflate(R.menu.youtube_overflow);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.share:
                        presenter.onShareItem();
                        break;
                    case R.id.watch_on_youtube:
                        presenter.openSelectedVideoInBrowser(v);
                        break;
                    case R.id.ask_for_time:
                        askForTime();
                        break;
                }
                // Returning false for every item; the chosen action has already run above.
                return false;
            }
        });
        popupMenu.show();
    }

    @OnClick(R.id.open_in_mini) void onOpenInMiniClicked() {
        askForTime();
    }

    void loadVideo(YoutubeVideoItem video) {
        webView.loadVideo(video);
        loadPreview(video);
    }

    void startVideo(YoutubeVideoItem video, int startSeconds) {
        webView.startVideo(video, startSeconds);
        loadPreview(video);
    }

    private void loadPreview(YoutubeVideoItem video) {
        // Without a thumbnail URL the image view keeps whatever it showed before.
        if (video.getThumbUrl() != null) {
            PicassoUtils.load(video.getThumbUrl())
                    .into(previewImage);
        }
        titleView.setText(video.getTitle());
        authorView.setText(video.getPostedBy());

        final long viewCount = video.getViewCount();
        final String value = numberFormat.format(video.getViewCount());

        // The count, cast to int, selects the plural form, and the formatted string fills its
        // placeholder.
        final String pluralText = getResources().getQuantityString(R.plurals.views_subtitle, (int)viewCount, value);

        viewCountView.setText(pluralText);
    }

    void setCategories(List<YoutubeListItem> listItems) {
        categoryAdapter.setItems(listItems);
    }

    void setSelectorTitle(String text) {
        selectorBar.setTitle(text);
    }

    void updateSelectorAccent(YoutubeListItem list, int position) {
        final int colorResource = YoutubeUtils.getColorCode(list, position);
        selectorAccent.setBackgroundResource(colorResource);
    }

    @SuppressWarnings("deprecation")
    void updateProgressBarDrawable(YoutubeListItem list, int position) {
        final int colorCode = YoutubeUtils.getColorCode(list, position);
        final ColorDrawable base = new ColorDrawable(getResources().getColor(colorCode));
        // With both scale factors at 1, the progress bar's level controls how much of the playlist
        // colour shows.
        final ScaleDrawable scaleDrawable = new ScaleDrawable(base, 3, 1f, 1f);
        progressBar.setProgressDrawable(scaleDrawable);
    }

    void populateVideos(List<YoutubeVideoItem> list) {
        trayAdapter.setElements(list);
        // Replacing the tray contents always checks the first video.
        setSelected(0);
    }

    void setSelected(int position) {
        listView.setItemChecked(position, true);
    }

    void startLoading(long startedAtMillis, long duration) {
        // The bar takes the colour of the currently selected playlist and index.
        updateProgressBarDrawable(presenter.getSelectedPlaylist(), presenter.getSelectedPlaylistIndex());
        progressBar.show();
        progressBar.play(startedAtMillis, duration);

        // The 4400 ms delay is fixed and does not follow the duration argument; afterwards the bar
        // hides and the accent takes the playlist colour.
        postDelayed(new Runnable() {
            @Override public void run() {
                progressBar.hide();
                updateSelectorAccent(presenter.getSelectedPlaylist(), presenter.getSelectedPlaylistIndex());
            }
        }, 4400);
    }

    @OnClick(R.id.selector_bar)
    void onTitleContainerClick() {
        toggleSelector();
    }

    private void toggleSelector() {
        // Taps during an open or close animation are ignored, so a transition is never reversed
        // midway.
        if (!selector.isTransitioning()) {
            if (!selector.isOpen()) {
                selector.open(null);
            } else {
                selector.close(true);
            }
        }
    }

    private void toggleSelectorIcon(boolean active) {
        if (active) {
            selectorBar.useUpIcon();
        } else {
            selectorBar.useDownIcon();
        }
    }

    private void setupSelector() {
        if (!isInEditMode()) {
            selector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    presenter.onPlaylistChange(translateSelectedPosition(position, categoryAdapter.getLastTouchedSubItem()));
                    // Starts a 4400 ms progress run from now, matching the delay inside
                    // startLoading.
                    startLoading(System.currentTimeMillis(), 4400);
                }
            });

            selector.setListAdapter(categoryAdapter);
            selector.setSelectorListener(new Selector.SelectorListener() {
                @Override
                public void startStateChange(boolean willBeOpen) {
                    // The icon flips as soon as the change starts, and the dark overlay is removed
                    // at the start of closing.
                    toggleSelectorIcon(willBeOpen);

                    if (!willBeOpen) {
                        listOverlay.setForeground(null);
                    }
                }

                @Override
                public void endStateChange(boolean isOpen) {
                    if (isOpen) {
                        // The overlay is only added once the selector is fully open, not while it
                        // is opening.
                        listOverlay.setForeground(listOverlayDrawable);
                    }
                }
            });
        }
    }

    private void setupWebView() {
        if (!isInEditMode()) {
            webView.useDefaultSettings();
            webView.setWebViewClient(new BentoWebViewClient() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView load every URL itself rather than handing
                    // it elsewhere.
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The web view becomes visible only once a page has finished loading.
                    view.setVisibility(View.VISIBLE);
                }
            });

            // The presenter receives the web view's listener callbacks.
            webView.setListener(presenter);
        }
    }

    // Each music category in the selector holds two sub-items.
    private static int translateSelectedPosition(int selectedPosition, int selectedSubPosition) {
        // For example category 3 with sub-item 1 gives playlist index 3 * 2 + 1 = 7.
        return selectedPosition * 2 + selectedSubPosition;
    }

    public void updatePlaylist(List<YoutubeVideoItem> newPlaylistItems) {
        // Only items past the tray's current count are appended: with 5 shown and 8 new,
        // subList(5, 8) adds 3; with 10 shown and 8 new, both bounds are 8 and nothing is added or
        // removed.
        int firstItemPosition = Math.min(trayAdapter.getCount(), newPlaylistItems.size());
        int lastItemPosition = newPlaylistItems.size();
        List<YoutubeVideoItem> missingItemsOfAnOldVideo
                = newPlaylistItems.subList(firstItemPosition, lastItemPosition);
        trayAdapter.addElements(missingItemsOfAnOldVideo);
    }

    private static void changeHeight(View view, int heightPx) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // only update if we need to
        if (layoutParams.height != heightPx) {
            layoutParams.height = heightPx;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The web view has no lifecycle of its own here, so the host must forward onResume and
     * onPause.
     */
    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    void askForTime() {
        // The presenter checks the current video before the web view is asked for the playback
        // time.
        presenter.verifyCurrentVideo();
        webView.findCurrentTime();
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open selector and consumes the event; only otherwise does the
        // presenter decide.
        if (selector.isOpen()) {
            selector.close(true);
            return true;
        } else {
            return presenter.onBackPressed();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reached this view, so nothing underneath reacts
        // to it.
        super.onTouchEvent(event);
        // Take any events that haven't been intercepted to stop them doing anything.
        return true;
    }

   /*--------------------------------------------------
     |                Inner-classes
     |-------------------------------------------------*/

    private final static class TrayAdapter extends BindableListAdapter<YoutubeVideoItem>{
        public TrayAdapter() {
            // The tray starts empty until populateVideos or updatePlaylist fills it.
            super(new ArrayList<YoutubeVideoItem>());
        }

        @Override
        public boolean hasStableIds() {
            // Ids come from each item's id hash, so the list can keep checked state across data
            // changes.
            return true;
        }

        @Override
        public View newView(LayoutInflater inflater, int i, ViewGroup viewGroup) {
            return inflater.inflate(R.layout.youtube_tray_item_view, viewGroup, false);
        }

        @Override
        public void bindView(YoutubeVideoItem item, int position, View view) {
            // The cast relies on the youtube_tray_item_view layout having a YoutubeTrayItemView as
            // its root.
            final YoutubeTrayItemView itemView = ((YoutubeTrayItemView) view);
            itemView.bindView(item);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId().hashCode();
        }
    }

}
