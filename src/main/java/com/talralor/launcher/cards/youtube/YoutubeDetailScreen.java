/*
 * Flow screen that plays a YouTube playlist card in a detail overlay. The screen keeps the
 * starting card key, playlist id, video id, start offset, tracking prototype and center point,
 * taken either from explicit arguments or from Avro-serialized Intent extras, and Module hands
 * them to the Presenter. The Presenter loads the card from StatefulCardService and falls back to
 * the first playlist or video when an id is not found. It fills the view, plays the video and
 * requests the full playlist when the card holds only part of it. A back press while a video plays
 * asks the player for its position; when the position returns, playback moves to
 * VideoOverlayService with the same extras the Intent constructor reads, and the screen goes back.
 */
package com.talralor.launcher.cards.youtube;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.talralor.launcher.broadcasts.MusicPlaybackParsers;
import com.talralor.launcher.cards.base.BentoCard;
import com.talralor.launcher.cards.core.CardKey;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.cards.delegates.ClientCardRequestDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.core.anim.ScreenTransition;
import com.talralor.launcher.core.util.Overlay;
import com.talralor.launcher.core.util.TransitionScreen;
import com.talralor.launcher.overlay.VideoOverlayService;
import com.talralor.launcher.state.CardTrackingService;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.util.TemplateUtils;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.cards.YoutubeListItem;
import com.talralor.schemas.cards.YoutubeVideoItem;
import com.talralor.schemas.messages.requests.ClientCardRequest;
import com.talralor.schemas.messages.tracking.CardAction;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.MusicActionType;
import com.talralor.schemas.messages.tracking.TrackingEvent;
import com.talralor.util.AvroUtils;
import com.google.common.base.Preconditions;

import flow.Flow;
import flow.Layout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.LeakCheckPresenter;
import mortar.MortarScope;
import mortar.NewIntentListener;
import mortar.NewIntentRegistrar;
import mortar.PauseAndResumeRegistrar;
import mortar.PausesAndResumes;

import rx.subjects.PublishSubject;

/**
 * Holds the start state as final fields. getName appends the start video's hash, so screens opened
 * on different videos get different names, while the same video gives the same name.
 */
@ScreenTransition({
        2131034122,
        2131034127,
        2131034122,
        2131034138
})
@Layout(2130968751)
public class YoutubeDetailScreen extends TransitionScreen implements Overlay {
    private final CardKey youtubeCardKey;
    private final ItemId startPlaylistId;
    private final ItemId startVideoId;
    // Playback offset in seconds; 0 means load the video without seeking.
    private final int startSeconds;
    private final CardAction cardActionPrototype;
    // Screen-space center pair passed through to the presenter; null when the screen comes from an
    // Intent.
    private final int[] centerXY;

    public YoutubeDetailScreen(CardAction cardActionPrototype, CardKey youtubeCardKey, ItemId playlistId, ItemId videoId, int startSeconds, int[] centerXY) {
        this.cardActionPrototype = cardActionPrototype;
        this.youtubeCardKey = youtubeCardKey;
        this.startPlaylistId = playlistId;
        this.startVideoId = videoId;
        this.startSeconds = startSeconds;
        this.centerXY = centerXY;
    }

    // Reads the extras that launchMiniPlayer writes. extra_playlist holds a whole serialized
    // playlist Item, of which only the id is kept, and extra_playlist_index holds the serialized
    // ItemId of the video.
    public YoutubeDetailScreen(Intent intent) {
        byte[] playlist = intent.getByteArrayExtra("extra_playlist");
        byte[] id = intent.getByteArrayExtra("extra_playlist_index");
        byte[] cardActionAVRO = intent.getByteArrayExtra("extra_card_action");
        Item item = AvroUtils.deserialize(playlist, Item.class);
        // Stops with an exception here if the playlist item has no id, before any field depends on
        // it.
        Preconditions.checkNotNull(item.getId());
        this.startPlaylistId = item.getId();
        this.startVideoId = AvroUtils.deserialize(id, ItemId.class);
        this.cardActionPrototype = AvroUtils.deserialize(cardActionAVRO, CardAction.class);
        // A missing offset defaults to 0, so the presenter loads the video instead of seeking.
        this.startSeconds = intent.getIntExtra("extra_video_start_seconds", 0);
        this.youtubeCardKey = (CardKey)intent.getSerializableExtra("extra_card");
        this.centerXY = null;
    }

    @Override public Object getDaggerModule() {
        return new Module();
    }

    @Override public String getName() {
        return super.getName() + "_" + this.startVideoId.hashCode();
    }

    // Inner, non-static class, so each provider method reads the enclosing screen's current
    // fields.
    class Module {
        ItemId providePlaylistId() { return startPlaylistId; }
        ItemId provideStartVideoId() { return startVideoId; }
        CardKey provideBentoCard() { return youtubeCardKey; }
        int provideStartSeconds() { return startSeconds; }
        CardAction provideCardActionPrototype() { return cardActionPrototype; }
        int[] provideCenter() { return centerXY; }
    }

    // Drives the detail view. Selection lives in two ids, selectedPlaylistId and selectedItemId,
    // and every lookup searches bentoCard's current playlists by those ids, so reloading the card
    // changes what the lookups return.
    @Singleton
    public static class Presenter extends LeakCheckPresenter<YoutubeDetailView> implements ClientCardRequestFetcherListener,
            YoutubeWebView.YoutubeWebViewListener, NewIntentListener, PausesAndResumes {
        final private Flow flow;
        /**
         * Reloaded in the constructor, in onNewIntent and after a successful fetch; null means the
         * card was not found, and the presenter then goes back.
         */
        private BentoCard bentoCard;
        private CardKey cardKey;
        private ItemId selectedPlaylistId;
        private ItemId selectedItemId;
        private final ClientCardRequestDelegate requestFetcher;
        private final PauseAndResumeRegistrar pauseAndResumeRegistrar;
        private final NewIntentRegistrar newIntentRegistrar;
        private final StatefulCardService statefulCardService;
        private final CardTrackingService cardTrackingService;
        private final PublishSubject<TrackingEvent> trackingSubject;
        private final CardAction cardActionPrototype;
        /**
         * Bound to the Looper of the thread that builds the presenter; used only to delay handling
         * of fetch results.
         */
        private final Handler handler;
        private final int[] centerXY;
        /**
         * Used once by startVideoAtCorrectPosition, which resets it to 0 after seeking.
         */
        private int startSeconds;
        /**
         * Set only in onBackPressed and never cleared, so at most one back press per presenter is
         * intercepted.
         */
        private boolean backPressed = false;
        /**
         * Follows the player callbacks: playing and buffering set it, pause and video end clear
         * it.
         */
        private boolean isPlaying = false;

        @Inject
        public Presenter(Flow flow,
                         CardKey cardKey,
                         ItemId playlistId,
                         ItemId videoId,
                         ClientCardRequestService clientCardRequestService,
                         PauseAndResumeRegistrar pauseAndResumeRegistrar,
                         CardAction cardActionPrototype,
                         StatefulCardService statefulCardService,
                         CardTrackingService cardTrackingService,
                         PublishSubject<TrackingEvent> trackingObservable,
                         NewIntentRegistrar newIntentRegistrar,
                         int startSeconds,
                         int[] centerXY
                         )
        {
            handler = new Handler();
            this.flow = flow;
            // Requires a start video id; the playlist id may still be missing, because
            // cleanItemIds replaces it.
            Preconditions.checkNotNull(videoId);
            selectedItemId = videoId;
            this.pauseAndResumeRegistrar = pauseAndResumeRegistrar;
            this.newIntentRegistrar = newIntentRegistrar;
            this.centerXY = centerXY;
            this.requestFetcher = new ClientCardRequestDelegate(clientCardRequestService, this);
            this.startSeconds = startSeconds;
            this.statefulCardService = statefulCardService;
            this.cardKey = cardKey;
            bentoCard = statefulCardService.getCardByKey(cardKey);
            selectedPlaylistId = playlistId;
            this.cardTrackingService = cardTrackingService;
            this.trackingSubject = trackingObservable;
            this.cardActionPrototype = cardActionPrototype;
            // Checks the ids against the card at once, so a presenter never holds ids that point
            // nowhere.
            cleanItemIds();
        }

        @Override protected void onEnterScope(MortarScope scope) {
            super.onEnterScope(scope);
            // Both registrations follow the scope, so pause, resume and new-intent callbacks
            // arrive only while the scope is alive.
            pauseAndResumeRegistrar.register(scope, this);
            newIntentRegistrar.register(scope, this);
        }

        @Override protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);
            // stops the mini player, if any
            Intent intent = new Intent(getView().getContext(), VideoOverlayService.class);
            // The service reads this flag and closes its player, so a detail screen and a mini
            // player never play together.
            intent.putExtra("extra_close_player", true);
            getView().getContext().startService(intent);

            if (bentoCard == null) {
                flow.goBack();
            } else {
                // The card can have changed since construction, so the ids are checked again
                // before the view uses them.
                cleanItemIds();
                populateCategoryLists();
                updateStoriesForCategory();
                startVideoAtCorrectPosition();
                // A partial playlist starts a fetch keyed by the playlist id;
                // onClientCardRequestFetchSuccess later compares that key with the current
                // selection.
                if (isSelectedPlaylistPartial()) {
                    fetchExtendedPlaylist(selectedPlaylistId);
                }
            }
        }

        @Override public void onResume() {
            getView().onResume();
        }

        @Override public void onPause() {
            getView().onPause();
        }

        /**
         * Does nothing when no selected video is found; otherwise it records the share against the
         * playlist Item and opens a chooser with the title and watch URL.
         */
        public void onShareItem() {
            YoutubeVideoItem video = getSelectedVideo();

            if (video != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, video.getTitle());
                intent.putExtra(Intent.EXTRA_TEXT, buildYoutubeUrl(video.getVideoId()));
                cardTrackingService.trackItemShare(cardActionPrototype, getSelectedPlaylistItem());
                getView().getContext().startActivity(Intent.createChooser(intent, "Share Video"));
            }
        }

        /**
         * Manual selection always starts at 0 seconds and records the tapped list position for
         * tracking.
         */
        public void onSelectItem(YoutubeVideoItem item, int position) {
            selectedItemId = item.getId();
            cardTrackingService.trackCardItemAction(cardActionPrototype, selectedItemId, position, CardItemActionTypeGeneric.SELECT, null);
            getView().startVideo(item, 0);
            getView().setSelected(position);
        }

        public void dismiss() {
            flow.goBack();
        }

        public void updateStoriesForCategory() {
            // Does nothing when no view is attached, so it is safe to call before load or after
            // the view goes away.
            if (getView() != null) {
                getView().populateVideos(getSelectedPlaylist().getVideos());
            }
        }

        /**
         * Hands playback to the overlay service at the given offset, then leaves this screen. It
         * throws when the playlist or the selected video cannot be found, so the service never
         * receives a broken selection.
         */
        void launchMiniPlayer(int startOffsetSeconds) {
            Item item = getSelectedPlaylistItem();
            if (item == null) {
                throw new IllegalStateException("can't launch mini player if we haven't selected a playlist");
            } else {
                int index = TemplateUtils.findVideoIndex(((YoutubeListItem)item.getSpecificItem()).getVideos(), selectedItemId);
                if (index == -1) {
                    throw new IllegalStateException("couldn't find video in playlist");
                } else {
                    Context context = getView().getContext();
                    Intent intent = new Intent(context, VideoOverlayService.class);
                    intent.putExtra("extra_card", bentoCard.getCardKey());
                    // The whole playlist Item is serialized so the overlay, and any detail screen
                    // it opens later, has the videos without reloading the card.
                    intent.putExtra("extra_playlist", AvroUtils.serialize(item));
                    intent.putExtra("extra_playlist_index", AvroUtils.serialize(selectedItemId));
                    intent.putExtra("extra_video_start_seconds", startOffsetSeconds);
                    intent.putExtra("extra_card_action", AvroUtils.serialize(cardActionPrototype));
                    context.startService(intent);
                    dismiss();
                }
            }
        }

        void openSelectedVideoInBrowser(View v) {
            String videoUrl = buildYoutubeUrl(getSelectedVideo().getVideoId());
            LauncherUtils.displayURLInBrowser(videoUrl, getView().getContext(), v);
        }

        /**
         * Selects the playlist at that index and its first video, so the chosen playlist must hold
         * at least one video. For example, index 2 selects the third playlist and its video at
         * position 0.
         */
        void onPlaylistChange(int playlistIndex) {
            Item playlist = getPlaylists().get(playlistIndex);
            selectedPlaylistId = playlist.getId();
            selectedItemId = getSelectedPlaylist().getVideos().get(0).getId();
            cleanItemIds();

            updateStoriesForCategory();
            updateSelectorTitle();
            startVideoAtCorrectPosition();
            if (isSelectedPlaylistPartial()) {
                fetchExtendedPlaylist(selectedPlaylistId);
            }
            // The change is recorded after the view update, with the new playlist id.
            cardTrackingService.trackCardInteraction(cardActionPrototype, CardInteractionType.CATEGORY_CHANGED, selectedPlaylistId, null);
        }

        private void updateSelectorTitle() {
            if (getView() != null) {
                YoutubeListItem playlist = getSelectedPlaylist();
                if (playlist != null) {
                    getView().setSelectorTitle(playlist.getTitle());
                }
            }
        }

        private void updateSelectorAccent() {
            if (getView() != null) {
                getView().updateSelectorAccent(getSelectedPlaylist(), getSelectedPlaylistIndex());
            }
        }

        /**
         * The view takes the YoutubeListItem payloads, not the wrapping Items.
         */
        private void populateCategoryLists() {
            ((YoutubeDetailView)getView()).setCategories(getUnwrappedPlaylists());
            updateSelectorTitle();
            updateSelectorAccent();
        }

        /**
         * Returns null when the selected playlist is not in the card.
         */
        private YoutubeVideoItem getSelectedVideo() {
            YoutubeListItem playlist = getSelectedPlaylist();
            return playlist == null ? null : TemplateUtils.findVideoInPlaylist(playlist.getVideos(), selectedItemId);
        }

        /**
         * Searches the card's current items each time; there is no cached copy.
         */
        protected YoutubeListItem getSelectedPlaylist() {
            Item playlist = TemplateUtils.findItemInList(getPlaylists(), selectedPlaylistId);
            return playlist == null ? null : (YoutubeListItem)playlist.getSpecificItem();
        }

        private Item getSelectedPlaylistItem() {
            return TemplateUtils.findItemInList(getPlaylists(), selectedPlaylistId);
        }

        /**
         * List.indexOf(null) gives -1, so a missing playlist gives -1.
         */
        protected int getSelectedPlaylistIndex() {
            Item playlist = TemplateUtils.findItemInList(getPlaylists(), selectedPlaylistId);
            return getPlaylists().indexOf(playlist);
        }

        /**
         * Expects the card to be a StatefulCard whose template data is List2TemplateData;
         * otherwise the casts throw ClassCastException.
         */
        private List<Item> getPlaylists() {
            return ((List2TemplateData)((StatefulCard)bentoCard).getTemplateData()).getItems();
        }

        private List<YoutubeListItem> getUnwrappedPlaylists() {
            ArrayList<YoutubeListItem> items = new ArrayList<YoutubeListItem>(getPlaylists().size());

            for (Item item : getPlaylists()) {
                items.add((YoutubeListItem)item.getSpecificItem());
            }

            return items;
        }

        /**
         * True means the card holds only part of the playlist's videos.
         */
        private boolean isSelectedPlaylistPartial() {
            return getSelectedPlaylist().getPartial();
        }

        /**
         * The playlist id serves both to build the request and as the fetch token passed back to
         * the listener callbacks.
         */
        private void fetchExtendedPlaylist(ItemId playlistId) {
            ClientCardRequest requestForFullItem = ClientCardRequestService.buildFetchItemRequest((StatefulCard)bentoCard, playlistId);
            requestFetcher.fetch(playlistId, requestForFullItem);
        }

        // Falls back to the first playlist / first video when the requested ids can't be found.
        private void cleanItemIds() {
            // onLoad and onNewIntent check bentoCard themselves after this, so this branch only
            // reports and navigates.
            if (bentoCard == null) {
                Utils.throwIfNotProd(new IllegalStateException("youtube detail doesn't have a card"));
                flow.goBack();
            } else {
                // The playlist is fixed before the video, because getSelectedVideo searches inside
                // the selected playlist.
                if (selectedPlaylistId == null || getSelectedPlaylist() == null) {
                    Utils.throwIfNotProd(new IllegalStateException("selectedplaylist was null"));
                    // Falls back to the first playlist, so the card must hold at least one.
                    selectedPlaylistId = getPlaylists().get(0).getId();
                }

                if (selectedItemId == null || getSelectedVideo() == null) {
                    Utils.throwIfNotProd(new IllegalStateException("selecteditemId was null"));
                    YoutubeListItem playlist = getSelectedPlaylist();
                    selectedItemId = playlist.getVideos().get(0).getId();
                }

            }
        }

        private static String buildYoutubeUrl(String videoId) {
            return "https://www.youtube.com/watch?v=" + videoId;
        }

        // While playing, the first back press asks the player for its position so the mini player can continue.
        public boolean onBackPressed() {
            // Returning true consumes the press while the player reports its time. Later presses,
            // or any press when nothing plays, return false and fall through to normal back
            // handling.
            if (!backPressed && isPlaying) {
                backPressed = true;
                getView().askForTime();
                return true;
            } else {
                return false;
            }
        }

        @Override public void onNewIntent(Intent intent) {
            // Intents without a playlist extra are ignored and leave the current playback as it
            // is.
            if (intent.hasExtra("extra_playlist")) {
                byte[] playlistAVRO = intent.getByteArrayExtra("extra_playlist");
                byte[] videoIdAVRO = intent.getByteArrayExtra("extra_playlist_index");
                // Read before startVideoAtCorrectPosition, so the new intent's offset is the one
                // used for seeking.
                startSeconds = intent.getIntExtra("extra_video_start_seconds", 0);
                Item playlist = AvroUtils.deserialize(playlistAVRO, Item.class);
                ItemId videoId = AvroUtils.deserialize(videoIdAVRO, ItemId.class);
                CardKey newCardKey = (CardKey)intent.getSerializableExtra("extra_card");
                // Keeps the current card key when the intent carries none, and reloads the card
                // either way.
                if (newCardKey != null) {
                    cardKey = newCardKey;
                }
                bentoCard = statefulCardService.getCardByKey(cardKey);
                selectedPlaylistId = playlist.getId();
                selectedItemId = videoId;
                cleanItemIds();
                // cleanItemIds has already gone back when there is no card, so the view is not
                // touched.
                if (bentoCard == null) {
                    return;
                }
                populateCategoryLists();
                updateStoriesForCategory();
                startVideoAtCorrectPosition();
            }
        }

        private void startVideoAtCorrectPosition() {
            // With 0 the video is only loaded. With 45 it starts at 45 seconds and the offset
            // drops to 0, so later calls load from the start.
            if (startSeconds == 0) {
                getView().loadVideo(getSelectedVideo());
            } else {
                getView().startVideo(getSelectedVideo(), startSeconds);
                startSeconds = 0;
            }
        }

        @Override public void onVideoEnd() {
            // Posted to the view's thread, so the selection and the view change together on the UI
            // thread.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    Presenter.this.isPlaying = false;
                    List<YoutubeVideoItem> playlist = Presenter.this.getSelectedPlaylist().getVideos();
                    int currentVideoIndex = TemplateUtils.findVideoIndex(playlist, Presenter.this.selectedItemId);

                    if (currentVideoIndex == -1) {
                        throw new IllegalStateException("did not find current in playlist after video ended");
                    } else {
                        // Moves forward one video. In a five-video list, index 3 moves to 4, while
                        // index 4 gives 5, which is not below 5, so playback stops at the last
                        // video.
                        int index = currentVideoIndex + 1;
                        if (index < playlist.size()) {
                            YoutubeVideoItem selectedVideo = playlist.get(index);
                            if (selectedVideo != null) {
                                Presenter.this.selectedItemId = selectedVideo.getId();
                                Presenter.this.startSeconds = 0;
                                ((YoutubeDetailView) Presenter.this.getView()).startVideo(Presenter.this.getSelectedVideo(), 0);
                                ((YoutubeDetailView) Presenter.this.getView()).setSelected(index);
                            }
                        }
                    }
                }
            });
        }

        @Override public void onCurrentPlayTimeReturned(final float currentPlaybackTime) {
            getView().post(new Runnable() {
                public void run() {
                    // The float time is cut to whole seconds, so 12.9 becomes 12, and then the
                    // mini player starts from there.
                    Presenter.this.launchMiniPlayer((int)currentPlaybackTime);
                }
            });
        }

        @Override public void onVideoPaused() {
            isPlaying = false;
        }

        @Override public void onVideoPlaying() {
            isPlaying = true;
            trackMusicVideoPlayback();
        }

        private void trackMusicVideoPlayback() {
            // Emits nothing when the parser returns null.
            TrackingEvent event = MusicPlaybackParsers.extractEventFromYoutubeCardPlay(MusicActionType.START, getSelectedVideo(), "com.talralor.launcher", 14);
            if (event != null) {
                trackingSubject.onNext(event);
            }
        }

        @Override public void onVideoBuffering() {
            isPlaying = true;
        }

        /**
         * Null when the screen was built from an Intent.
         */
        public int[] getCenterXY() {
            return centerXY;
        }

        /**
         * Only reports a missing playlist or video; the selection is left as it is.
         */
        public void verifyCurrentVideo() {
            Item item = getSelectedPlaylistItem();
            if (item == null) {
                Utils.throwIfNotProd(new IllegalStateException("couldn't find current playlist"));
                return;
            }

            int index = TemplateUtils.findVideoIndex(((YoutubeListItem)item.getSpecificItem()).getVideos(), selectedItemId);

            if (index == -1) {
                Utils.throwIfNotProd(new IllegalStateException("couldn't find video in playlist"));
            }
        }

        @Override
        public void onClientCardRequestFetchSuccess(final Object token) {
            // Reloads the card after a 1000 ms delay, whatever the token. The video list is
            // redrawn only when the token still equals the selected playlist, so a late result for
            // a playlist the user has left does not replace the current list.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bentoCard = statefulCardService.getCardByKey(cardKey);
                    if(token.equals(selectedPlaylistId) && getView() != null) {
                        ((YoutubeDetailView) getView()).updatePlaylist(getSelectedPlaylist().getVideos());
                    }
                }
            }, 1000);
        }

        /**
         * Failures and timeouts change nothing, and the partial playlist stays on screen.
         */
        @Override
        public void onClientCardRequestFailed(Object o) {

        }

        @Override
        public void onClientCardAuthorizationRequestFailed(Object o) {

        }

        @Override
        public void onClientCardRequestTimeout(Object o) {

        }
    }
}
