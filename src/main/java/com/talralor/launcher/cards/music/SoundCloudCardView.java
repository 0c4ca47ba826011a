/*
 * Renders a music stream card: a horizontally paged strip of track artwork, a blurred background
 * taken from the selected track, that track's title, user and counts, a play/pause control, and a
 * dropdown selector of categories. The presenter pushes data in through populateStreamTitle,
 * populateCategories and populateStream, and pushes playback changes through
 * updateMediaPlaybackState. The view calls back into the presenter on clicks, swipes and selector
 * changes. currentTrack is the shared state: populateStream and page selection set it, and the
 * play button, details tap and playback updates compare it by reference with the presenter's
 * playing track. onFinishInflate must bind the views before any populate method runs.
 */
package com.talralor.launcher.cards.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.base.BaseCardPresenter;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.delegates.HandlesAuth;
import com.talralor.launcher.core.util.HandlesBack;
import com.talralor.launcher.music.MediaPlayerState;
import com.talralor.launcher.ui.picasso.RoundedTransformation;
import com.talralor.launcher.ui.picasso.StackBlurTransformation;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.launcher.widget.CardWithContextualMenuView;
import com.talralor.launcher.widget.EqualizerView;
import com.talralor.launcher.widget.QuickTipView;
import com.talralor.launcher.widget.Selector;
import com.talralor.launcher.widget.TimedProgressBar;
import com.talralor.schemas.cards.MusicTrackItem;
import com.talralor.schemas.cards.StreamItem;
import com.talralor.schemas.generic.Image;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.RequestCreator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * HandlesBack lets the back key close an open selector first through onBackPressed. HandlesAuth
 * supplies onAuthorizeClick.
 */
public class SoundCloudCardView extends CardWithContextualMenuView<SoundCloudCardPresenter> implements HandlesAuth, HandlesBack {
    /**
     * These dp values are converted once at class load. Because the transformations are static,
     * every card instance shares them.
     */
    private static final int BLUR_RADIUS_PX = UnitUtils.convertDpToPx(30);
    private static final int CORNER_RADIUS_PX = UnitUtils.convertDpToPx(2);
    private static final StackBlurTransformation blurTransformation = new StackBlurTransformation(BLUR_RADIUS_PX);
    private static final RoundedTransformation roundedTransformation = new RoundedTransformation(CORNER_RADIUS_PX, 0);

    /**
     * authorized decides whether the sign-in tip appears once the selector finishes opening.
     * authorizing blocks header toggles while a sign-in load runs and is cleared by
     * populateStreamTitle.
     */
    private boolean authorized = false;
    private boolean authorizing = false;

    @InjectView(R.id.selectorOverlay) protected Selector mSelector;
    @InjectView(R.id.dropdown_selector_icon) protected ImageView dropdownSelectorIcon;
    @InjectView(R.id.loading_progress_bar) TimedProgressBar contentLoadingProgressBar;
    @InjectView(R.id.sign_in_quick_tip) QuickTipView signInQuickTip;
    @InjectView(R.id.artwork_pager) ViewPager artworkPager;
    @InjectView(R.id.equalizer) EqualizerView equalizer;
    @InjectView(R.id.blurred_background) ImageView blurredBackground;
    @InjectView(R.id.error_dialog) ViewGroup errorDialog;
    @InjectView(R.id.blocking_view) View blockingView;

    @InjectView(R.id.stream_title) protected TextView streamTitleView;
    @InjectView(R.id.track_title) protected TextView trackTitleView;
    @InjectView(R.id.track_username) protected TextView trackUsernameView;
    @InjectView(R.id.play_pause_btn) protected ImageView playPauseButton;
    @InjectView(R.id.num_plays) protected TextView numPlays;
    @InjectView(R.id.num_likes) protected TextView numLikes;
    @InjectView(R.id.num_comments) protected TextView numComments;
    @InjectView(R.id.track_loading_spinner) protected ProgressBar trackLoadingSpinner;
    @InjectView(R.id.current_track_counts) protected LinearLayout currentTrackCounts;

    /**
     * The formatter uses the default locale's grouping for play, like and comment counts; for
     * example, 12345 becomes "12,345" in an English locale.
     */
    private final NumberFormat numberFormat = NumberFormat.getNumberInstance();
    /**
     * The adapter's last page is a "more" tile, and its clicks reach the presenter through
     * onMoreButtonClicked.
     */
    private final ArtworkAdapter artworkAdapter = new ArtworkAdapter(new OnClickListener() {
        @Override
        public void onClick(final View v) {
            onMoreButtonClicked(v);
        }
    });

    /**
     * The track currently displayed. It is compared by reference, so an equal but distinct object
     * counts as not playing.
     */
    private MusicTrackItem currentTrack;

    /**
     * Passing false returns the view unattached, so the caller adds it to parent itself.
     */
    public static View inflate(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.music_soundcloud, parent, false);
    }

    public SoundCloudCardView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundCloudCardView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ends the authorizing state, which re-enables header toggles, and restores the dropdown icon
     * that startAuthLoadingView hid.
     */
    public void populateStreamTitle(final String title, final boolean isAuthorized) {
        streamTitleView.setText(title);
        this.authorized = isAuthorized;
        authorizing = false;
        dropdownSelectorIcon.setVisibility(View.VISIBLE);
    }

    /**
     * currentIdx indexes tracks, and the pager is set to the same number. Because pager position p
     * shows track p - 1 and three pages are visible, track currentIdx lands in the middle page.
     */
    public void populateStream(final StreamItem streamItem, final int currentIdx) {
        final List<MusicTrackItem> tracks = streamItem.getTracks();
        artworkAdapter.setTrackItems(tracks);

        // get fails for an index outside tracks, so an empty stream cannot be populated here.
        currentTrack = tracks.get(currentIdx);

        applyBlurredBackground(blurredBackground, currentTrack.getImage());

        // The adapter is set again so the pager rebuilds its pages for the new track count.
        artworkPager.setAdapter(artworkAdapter);
        artworkPager.setCurrentItem(currentIdx);

        populateCurrentTrack();
        updatePlayPauseButton();
    }

    @Override
    public void resetView() {
        mSelector.close(false);
    }

    private void populateCurrentTrack() {
        trackTitleView.setText(currentTrack.getTitle());
        trackUsernameView.setText(currentTrack.getUser());

        // INVISIBLE rather than GONE keeps the counts row's space, so the layout does not shift
        // between commentable and non-commentable tracks.
        currentTrackCounts.setVisibility(currentTrack.getCommentable() ? View.VISIBLE : View.INVISIBLE);

        final String playCount = numberFormat.format(currentTrack.getPlayCount());
        numPlays.setText(playCount);

        final String likesCount = numberFormat.format(currentTrack.getFavoriteCount());
        numLikes.setText(likesCount);

        final String commentCount = numberFormat.format(currentTrack.getCommentCount());
        numComments.setText(commentCount);
    }

    /**
     * Loads artwork for one pager page. A null URL falls back to the placeholder drawable. RGB_565
     * uses two bytes per pixel instead of four and drops alpha.
     */
    private static void drawAlbumArt(final ImageView targetView, final Image image) {
        final String imageUrl = StatefulCardService.getUrl(image);
        final RequestCreator creator;
        if (imageUrl == null) {
            creator = Picasso.with(null).load(R.drawable.music_artwork_placeholder).config(Bitmap.Config.RGB_565);
        } else {
            creator = PicassoUtils.load(imageUrl).config(Bitmap.Config.RGB_565);
        }

        // The image is center-cropped to a square of the artwork dimension. With noFade and
        // noPlaceholder it appears with no interim drawable and no fade-in. Both callbacks paint
        // the same white background, so a failed load showing the error drawable looks like a
        // successful one.
        creator.centerCrop()
                .resizeDimen(R.dimen.soundcloud_card_artwork_dimen, R.dimen.soundcloud_card_artwork_dimen)
                .noFade()
                .noPlaceholder()
                .error(R.drawable.music_artwork_placeholder)
                .into(targetView, new Callback() {
                    @Override
                    public void onSuccess() {
                        targetView.setBackgroundColor(targetView.getContext().getResources().getColor(R.color.bento_white));
                    }

                    @Override
                    public void onError() {
                        targetView.setBackgroundColor(targetView.getContext().getResources().getColor(R.color.bento_white));
                    }
                });
    }

    /**
     * Uses the same URL fallback as drawAlbumArt. Picasso applies the transformations in the order
     * added, so the image is blurred with the 30 dp radius first and then given 2 dp rounded
     * corners.
     */
    private static void applyBlurredBackground(final ImageView targetView, final Image image) {
        final String imageUrl = StatefulCardService.getUrl(image);
        final RequestCreator creator;
        if (imageUrl == null) {
            creator = Picasso.with(null).load(R.drawable.music_artwork_placeholder).config(Bitmap.Config.RGB_565);
        } else {
            creator = PicassoUtils.load(imageUrl).config(Bitmap.Config.RGB_565);
        }

        creator
                .transform(blurTransformation)
                .transform(roundedTransformation)
                .noPlaceholder()
                .noFade()
                .into(targetView);
    }

    /**
     * Updates the playpause button and spinner states according to the media controller
     *
     * @param playerState The state of the media controller
     */
    public void updateMediaPlaybackState(final MediaPlayerState playerState) {
        // Playback updates are ignored while the user views a different track than the one
        // playing. Unlike updatePlayPauseButton, this method hides the button by visibility rather
        // than alpha, and it also drives the equalizer.
        if (currentTrack == getPresenter().getCurrentlyPlayingTrack()) {
            if (playerState == MediaPlayerState.PLAYING) {
                playPauseButton.setVisibility(View.VISIBLE);
                trackLoadingSpinner.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.music_pause);
                equalizer.setVisibility(VISIBLE);
                equalizer.animateBars();
            } else if (playerState == MediaPlayerState.PREPARING) {
                playPauseButton.setVisibility(View.GONE);
                trackLoadingSpinner.setVisibility(View.VISIBLE);
                equalizer.setVisibility(VISIBLE);
                equalizer.animateBars();
            } else {
                playPauseButton.setVisibility(View.VISIBLE);
                trackLoadingSpinner.setVisibility(View.GONE);
                playPauseButton.setImageResource(R.drawable.music_play);
                equalizer.stopBars();
                equalizer.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return mSelector.onBackPressed();
    }

    public void populateCategories(final List<String> items, final int selectedIdx) {
        // A new adapter is built on each call. selectedIdx is applied after it, so the index
        // refers to the new items.
        final ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(getContext(), R.layout.category_dropdown, items);
        mSelector.setListAdapter(categoryAdapter);
        mSelector.setSelected(selectedIdx);
    }

    public void startLoadingView(final long startedTimeMillis, final long durationMillis) {
        contentLoadingProgressBar.show();
        contentLoadingProgressBar.play(startedTimeMillis, durationMillis);
    }

    public void startAuthLoadingView(final long startedTimeMillis, final long durationMillis) {
        // authorizing is set before loading starts so header taps are ignored. The title shows the
        // registering text and the dropdown icon stays hidden until populateStreamTitle restores
        // them.
        authorizing = true;
        startLoadingView(startedTimeMillis, durationMillis);
        streamTitleView.setText(getResources().getString(R.string.registering));
        dropdownSelectorIcon.setVisibility(View.GONE);
    }

    public void completeLoadingProgress() {
        contentLoadingProgressBar.completeProgress();
    }

    private void toggleSelector() {
        // Taps during authorization or mid-animation are ignored, so a second tap cannot reverse a
        // transition in progress. Opening hands the presenter to the selector, and closing reports
        // onCollapsed.
        if (!authorizing && !mSelector.isTransitioning()) {
            if (!mSelector.isOpen()) {
                mSelector.open(getPresenter());
            } else {
                mSelector.close(true);
                getPresenter().onCollapsed();
            }
        }
    }

    private void toggleSelectorIcon(final boolean isOpen) {
        if (isOpen) {
            useUpIcon();
        } else {
            useDownIcon();
        }
    }

    /**
     * Rotates the arrow 180 degrees to point up. useDownIcon rotates it back to 0.
     */
    public void useUpIcon() {
        dropdownSelectorIcon.setVisibility(View.VISIBLE);
        dropdownSelectorIcon.animate().rotation(180).start();
    }

    public void useDownIcon() {
        dropdownSelectorIcon.animate().rotation(0).start();
        dropdownSelectorIcon.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.equalizer_click_area) void onEqualizerClick() {
        getPresenter().resetToPlayingStream();
        // The playing track's index is passed as the pager position, which puts that track in the
        // middle page under the same offset populateStream uses.
        artworkPager.setCurrentItem(getPresenter().getCurrentlyPlayingTrackIndex());
    }

    @OnClick(R.id.selector_trigger) void onHeaderClick() {
        toggleSelector();
    }

    @Override
    public void onAuthorizeClick() {
        // Only records that the tip was acted on.
        signInQuickTip.actedOnTip();
    }

    public void onAuthorizeFailed() {
        // blockingView and the error dialog appear together, and onErrorDismiss hides them
        // together.
        blockingView.setVisibility(View.VISIBLE);
        errorDialog.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.error_dismiss) void onErrorDismiss() {
        blockingView.setVisibility(View.GONE);
        errorDialog.setVisibility(View.GONE);

        // Both views are hidden before the presenter refreshes the card.
        getPresenter().refreshView();
    }

    @OnClick(R.id.play_pause_btn) void onPlayPauseButtonClick(final View v) {
        // Tapping the playing track passes the click to onCurrentTrackClick. On any other track,
        // the presenter is asked to play that track.
        if (currentTrack == getPresenter().getCurrentlyPlayingTrack()) {
            getPresenter().onCurrentTrackClick(v);
        } else {
            getPresenter().playTrack(currentTrack, v);
        }
    }

    @OnClick(R.id.current_track_details) void onTrackDetailsClicked(final View v) {
        // currentTrack is null until populateStream or a page selection sets it, so earlier taps
        // do nothing.
        if (currentTrack != null) {
            getPresenter().onCurrentTrackDetailsClick(currentTrack, v);
        }
    }

    void onMoreButtonClicked(final View v) {
        getPresenter().onStreamMoreClick(v);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, binding and listeners are skipped, so the preview renders only the
        // inflated layout.
        if (isInEditMode()) {
            return;
        }

        // Binding has to come before every field use below, and it fails if the layout lacks a
        // required id.
        ButterKnife.inject(this);

        mSelector.setSelectorListener(new Selector.SelectorListener() {
            @Override
            public void startStateChange(final boolean isOpen) {
                // At the start of a transition the arrow flips and the presenter is told. The
                // sign-in tip hides as soon as closing begins, and shows only after opening ends
                // for an unauthorized user.
                toggleSelectorIcon(isOpen);

                final BaseCardPresenter presenter = getPresenter();
                // No presenter call is made when none is attached yet.
                if (presenter != null) {
                    presenter.onSelectorStateChange(isOpen);
                }

                if (!isOpen) {
                    signInQuickTip.hideTip();
                }
            }

            @Override
            public void endStateChange(boolean isOpen) {
                if (isOpen && !authorized) {
                    signInQuickTip.showTip();
                }
            }
        });

        mSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // position is the row in the adapter given to populateCategories.
                getPresenter().onCategoryChange(SoundCloudCardView.this, position);
            }
        });

        artworkPager.setAdapter(artworkAdapter);
        // With page width 0.33, the current page and the next two are on screen. A limit of 2
        // keeps all of them, plus two pages before, instantiated.
        artworkPager.setOffscreenPageLimit(2);
        artworkPager.setPageMargin(UnitUtils.convertDpToPx(4));
        artworkPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(final int position) {
                // Pager positions for which the presenter returns no track leave currentTrack and
                // the display unchanged.
                if (getPresenter().getTrackAt(position) != null) {
                    currentTrack = getPresenter().getTrackAt(position);

                    getPresenter().trackArtworkSwipe(currentTrack.getId(), position);

                    applyBlurredBackground(blurredBackground, currentTrack.getImage());

                    // Artwork views are tagged with their track in instantiateItem, so this finds
                    // the selected track's page. The result is null if that page is not
                    // instantiated.
                    final ImageView currentAlbumArt = (ImageView) findViewWithTag(currentTrack);
                    if (currentAlbumArt != null) {
                        currentAlbumArt.setAlpha(1f);
                    }

                    // The page after the selected one is dimmed to half alpha. Pages further left
                    // are not touched here.
                    final MusicTrackItem nextTrackItem = getPresenter().getTrackAt(position + 1);
                    if (nextTrackItem != null) {
                        final ImageView nextAlbumArt = (ImageView) findViewWithTag(nextTrackItem);
                        if (nextAlbumArt != null) {
                            nextAlbumArt.setAlpha(0.5f);
                        }
                    }

                    populateCurrentTrack();
                    updatePlayPauseButton();
                }
            }

            @Override public void onPageScrollStateChanged(final int state) {
                // We need to account for ViewPager's settling state caused after a page scroll state is in DRAGGING.
                if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                    // The running fade is cancelled first so a pending fade-in cannot override the
                    // zero alpha during a drag.
                    playPauseButton.animate().cancel();
                    playPauseButton.clearAnimation();
                    playPauseButton.setAlpha(0);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, the button fades back in over 250 ms.
                    playPauseButton.animate().setDuration(250).alpha(1);
                }
            }
        });
    }

    /**
     * Updates the play pause button according to the media state if the current track is also the playing track
     * Resets the play pause button to the play state if the current track is not playing track
     */
    private void updatePlayPauseButton() {
        // Playback state is shown only when the visible stream is the playing one and currentTrack
        // is the playing object. Otherwise the button resets to the play icon with the spinner
        // hidden.
        if (getPresenter().isCurrentlyVisibleStreamPlaying() && currentTrack == getPresenter().getCurrentlyPlayingTrack()) {
            final MediaPlayerState mediaPlayerState = getPresenter().getMediaPlayerState();
            if (mediaPlayerState == MediaPlayerState.PLAYING) {
                playPauseButton.setImageResource(R.drawable.music_pause);
                playPauseButton.animate().setDuration(250).alpha(1);
                trackLoadingSpinner.setVisibility(GONE);
            } else if (mediaPlayerState == MediaPlayerState.PREPARING) {
                // PREPARING hides the button through alpha, as the scroll listener does, so a
                // later fade to 1 brings it back.
                playPauseButton.animate().cancel();
                playPauseButton.clearAnimation();
                playPauseButton.setAlpha(0);
                trackLoadingSpinner.setVisibility(VISIBLE);
            } else {
                playPauseButton.setImageResource(R.drawable.music_play);
                playPauseButton.animate().setDuration(250).alpha(1);
                trackLoadingSpinner.setVisibility(GONE);
            }
        } else {
            trackLoadingSpinner.setVisibility(GONE);
            playPauseButton.setVisibility(VISIBLE);
            playPauseButton.setImageResource(R.drawable.music_play);
        }
    }

    /**
     * Pages run as follows: a transparent lead page at 0, track pages at 1 through n, and the more
     * tile at n + 1. For example, 3 tracks give 5 pages.
     */
    private class ArtworkAdapter extends PagerAdapter {
        private List<MusicTrackItem> trackItems = new ArrayList<>();
        private OnClickListener onMoreClickListener;

        public ArtworkAdapter(OnClickListener onMoreClickListener) {
            this.onMoreClickListener = onMoreClickListener;
        }

        public void setTrackItems(final List<MusicTrackItem> trackItems) {
            // The items are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the pages until the next call.
            this.trackItems.clear();
            this.trackItems.addAll(trackItems);
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView item = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.stream_item, container, false);
            if (position == 0) {
                item.setBackgroundResource(android.R.color.transparent);
            } else if (position == getCount() - 1) {
                item.setBackgroundResource(R.drawable.delight_image_background);
                item.setImageResource(R.drawable.music_vd_more);
                item.setOnClickListener(onMoreClickListener);
            } else {
                final MusicTrackItem trackItem = trackItems.get(position - 1);
                drawAlbumArt(item, trackItem.getImage());
                item.setTag(trackItem);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Selecting position - 1 moves the tapped artwork into the middle of the
                        // three visible pages.
                        artworkPager.setCurrentItem(position - 1, true);
                    }
                });
            }

            // The view itself is returned as the page key, which isViewFromObject compares by
            // identity.
            container.addView(item);
            return item;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override public int getCount() {
            // We need to account for the first and last views added to the pager
            return trackItems.size() + 2;
        }

        @Override public boolean isViewFromObject(final View view, final Object o) {
            return view == o;
        }

        @Override public float getPageWidth(final int position) {
            // Each page takes a third of the pager's width, so three pages show at once.
            return 0.33f;
        }
    }
}
