/*
 * Presenter for a music card whose template lists several streams (categories), each holding a
 * list of tracks. It tracks two references into the card's items: the stream loaded into the music
 * service (playing) and the stream the user is viewing (browsing). Browsing may change freely, and
 * any play action first reloads the service with the browsed stream. Subscriptions opened in the
 * constructor pause playback on headset removal and redraw the card on every player state change;
 * onDestroy releases them. Authorization and its loading and failure views go through the two
 * delegates.
 */
package com.talralor.launcher.cards.music;

import android.support.annotation.NonNull;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.talralor.launcher.cards.base.CardWithContextualMenuPresenter;
import com.talralor.launcher.cards.core.ClientCardRequestService;
import com.talralor.launcher.cards.core.StatefulCard;
import com.talralor.launcher.cards.delegates.CardAuthorizationDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestDelegate;
import com.talralor.launcher.cards.delegates.ClientCardRequestFetcherListener;
import com.talralor.launcher.data.annotations.IsHeadsetConnected;
import com.talralor.launcher.music.MediaPlayerState;
import com.talralor.launcher.music.MediaPlayerStateObservable;
import com.talralor.launcher.music.MusicServiceProxy;
import com.talralor.launcher.ui.stream.CardStreamScreen;
import com.talralor.launcher.util.Utils;
import com.talralor.schemas.cards.Action;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.ItemId;
import com.talralor.schemas.cards.List2TemplateData;
import com.talralor.schemas.cards.MusicTrackItem;
import com.talralor.schemas.cards.StreamItem;
import com.talralor.schemas.messages.tracking.CardInteractionType;
import com.talralor.schemas.messages.tracking.CardItemActionTypeGeneric;
import com.talralor.schemas.messages.tracking.CardItemActionTypeMusic;

import flow.Flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import timber.log.Timber;

public class SoundCloudCardPresenter extends
        CardWithContextualMenuPresenter<SoundCloudCardView, StatefulCard>
        implements ClientCardRequestFetcherListener {

    /**
     * Mirrors the music service's current track and is applied to the view only while the browsing
     * stream is the playing stream.
     */
    private int currentTrackIdx = 0; // zero based

    /**
     * The playing and browsing items are compared by reference, so they count as the same stream
     * only when both fields point at one object; assigning one to the other is how the presenter
     * re-aligns them.
     */
    private Item playingStreamItemCopy = null;
    /**
     * Position of the playing item in the card's item list, sent with tracking events; -1 means
     * its ID was not found.
     */
    private int playingStreamCopyIdx = -1;
    private Item browsingStreamItemCopy = null;

    /**
     * Set to true on connect and cleared only when an unplug causes a pause, so an unplug pauses
     * playback only if a connect was seen earlier.
     */
    private boolean headsetConnected = false;

    private final MusicServiceProxy musicServiceProxy;
    private final ClientCardRequestDelegate clientCardRequestDelegate;
    private final CardAuthorizationDelegate authDelegate;

    private Subscription headsetConnectedSubscription;
    private Subscription mediaPlayerStateSubscription;

    @Inject
    public SoundCloudCardPresenter(
            final MusicServiceProxy musicServiceProxy,
            ClientCardRequestService clientCardRequestService,
            @MediaPlayerStateObservable Observable<MediaPlayerState> mediaPlayerStateObservable,
            @IsHeadsetConnected Observable<Boolean> isHeadsetConnectedObservable,
            Flow flow, CardStreamScreen.Presenter cardsPresenter) {
        super(cardsPresenter);
        this.musicServiceProxy = musicServiceProxy;

        // The request delegate must be created first because the authorization delegate is built
        // on top of it.
        clientCardRequestDelegate = new ClientCardRequestDelegate(clientCardRequestService, this);
        this.authDelegate = new CardAuthorizationDelegate(this, clientCardRequestDelegate, flow);

        // Pause playback when a previously connected headset is unplugged
        headsetConnectedSubscription = isHeadsetConnectedObservable.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isHeadsetConnected) {
                if (isHeadsetConnected){
                    Timber.i("Headset connected");

                    SoundCloudCardPresenter.this.headsetConnected = isHeadsetConnected;
                } else {
                    Timber.i("Headset removed");

                    // Example: a connect event sets the flag to true, then an unplug while PLAYING
                    // pauses and clears it. An unplug while paused leaves the flag true, so a
                    // later unplug during playback still pauses.
                    if (musicServiceProxy.getMediaPlayerState() == MediaPlayerState.PLAYING
                            && SoundCloudCardPresenter.this.headsetConnected) {
                        Timber.i("Pausing media player as headset was disconnected");
                        SoundCloudCardPresenter.this.headsetConnected = false;

                        musicServiceProxy.processPauseRequest();
                    }
                }
            }
        });

        mediaPlayerStateSubscription = mediaPlayerStateObservable.subscribe(new Action1<MediaPlayerState>() {
            @Override
            public void call(MediaPlayerState mediaPlayerState) {
                // updateCard reads the template data from the card, so redrawing before a card has
                // been delivered would fail.
                if (SoundCloudCardPresenter.this.getBentoCard() == null) {
                    Timber.e("BentoCard is null");
                    return;
                }

                if (mediaPlayerState == MediaPlayerState.SERVICE_CREATE){
                    Timber.e("MusicService seems to have restarted for some reason");
                }

                // Every state event pulls the track index from the service, so auto-advance to the
                // next track is reflected without any extra signal.
                SoundCloudCardPresenter.this.currentTrackIdx = musicServiceProxy.getCurrentTrackIndex();
                SoundCloudCardPresenter.this.refreshView();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The subscriptions hold this presenter through the anonymous actions, so they are
        // released before the parent tears down.
        mediaPlayerStateSubscription.unsubscribe();
        headsetConnectedSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void refreshView() {
        if (getView() != null) {
            updateCard(getView());
        }
    }

    @Override
    public void processNewBentoCard(StatefulCard bentoCard) {
        // When nothing is playing, the service is reloaded with the card's default item. When
        // something is playing, the service's own payload is adopted so playback is not
        // interrupted, but only the first time (while playingStreamItemCopy is null).
        if (musicServiceProxy.getMediaPlayerState() != MediaPlayerState.PLAYING) {
            copyAndLoadMusicService(getPositionForItem(getTemplateData().getDefaultId()));
        } else {
            Item loadedItem = (Item) musicServiceProxy.retrievePayload();
            if (playingStreamItemCopy == null) {
                playingStreamItemCopy = loadedItem;
                // Matched by ID against the current card's items, because the adopted payload may
                // not be one of this card's item objects.
                playingStreamCopyIdx = findCopyStreamIdx();
                browsingStreamItemCopy = playingStreamItemCopy;
                currentTrackIdx = musicServiceProxy.getCurrentTrackIndex();
            }
        }
    }

    public void resetToPlayingStream(){
        browsingStreamItemCopy = playingStreamItemCopy;

        refreshView();
    }
    public boolean isCurrentlyVisibleStreamPlaying(){
        return browsingStreamItemCopy == playingStreamItemCopy;
    }


    public MusicTrackItem getTrackAt(int position) {
        // Positions past the end of the browsed stream's track list yield null instead of
        // throwing.
        return position < getBrowsingStreamCopy().getTracks().size() ? getBrowsingStreamCopy().getTracks().get(position) : null;
    }

    private List<StreamItem> getOptions() {
        List<StreamItem> titles = new ArrayList<>(getTemplateData().getItems().size());
        for (Item item : getTemplateData().getItems()) {
            titles.add((StreamItem) item.getSpecificItem());
        }
        return titles;
    }

    private void updateCard(@NonNull SoundCloudCardView cardView) {
        updateCardHeader(cardView);
        // The highlighted category is the playing stream's index, not the browsed one's.
        cardView.populateCategories(getCategoryNames(), findCopyStreamIdx());
        updateCardBody(cardView);

        if (authDelegate.isAuthorizing()) {
            Long startedFetching = clientCardRequestDelegate.startedFetching(authDelegate.getAuthToken());
            // If the delegate has no recorded fetch start for the token, the loading view starts
            // from the current time.
            cardView.startAuthLoadingView(startedFetching == null ? System.currentTimeMillis() : startedFetching,
                    30000L);
        }
    }

    /**
     * Matches on ID rather than reference and requires playingStreamItemCopy to be set. It returns
     * -1 when the card no longer contains that stream.
     */
    private int findCopyStreamIdx(){
        for (Item item : getTemplateData().getItems()){
            if (item.getId().equals(playingStreamItemCopy.getId())) return getTemplateData().getItems().indexOf(item);
        }
        return -1;
    }

    private void updateCardHeader(@NonNull SoundCloudCardView cardView) {
        if (getBrowsingStreamCopy() != null){
            cardView.populateStreamTitle(getBrowsingStreamCopy().getTitle(), authDelegate.isAuthorized());
        }
    }

    private void updateCardBody(@NonNull SoundCloudCardView cardView) {
        if (getBrowsingStreamCopy() != null){
            int i = 0;
            // Example: while stream A is playing at track 3 and the user browses stream B, B is
            // shown from track 0. Switching back to A shows track 3.
            if (getBrowsingStreamCopy() == getPlayingStreamCopy())
                i = currentTrackIdx;
            cardView.populateStream(getBrowsingStreamCopy(),
                    i);
            cardView.updateMediaPlaybackState(musicServiceProxy.getMediaPlayerState());
        }
    }

    /**
     * Falls back to position 0 for a null or unknown ID, so callers always get an index into a
     * non-empty item list.
     */
    private int getPositionForItem(ItemId itemId) {
        if (itemId != null) {
            List<Item> items = getTemplateData().getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId().equals(itemId)) {
                    return i;
                }
            }
            Timber.e("SoundCloudCardPresenter: getPositionForItem item not found " + itemId);
            return 0;
        } else {
            Timber.w("SoundCloudCardPresenter: itemId is null");
            return 0;
        }
    }

    /**
     * All three stream fields are pointed at the same item before loading, which makes browsing
     * equal playing. The track index is read back only after loadMediaPlayer so it reflects the
     * freshly loaded stream.
     */
    private void copyAndLoadMusicService(int position) {
        playingStreamItemCopy = getTemplateData().getItems().get(position);
        playingStreamCopyIdx = position;
        browsingStreamItemCopy = playingStreamItemCopy;
        musicServiceProxy.loadMediaPlayer(playingStreamItemCopy,
                getPlayingStreamCopy(), 9, getCardActionPrototype());

        // Update the track position
        currentTrackIdx = musicServiceProxy.getCurrentTrackIndex();
    }

    /**
     * The service counts as loaded only while it still holds a payload.
     */
    private boolean isMusicPlayerLoaded(){
        Item streamItem = (Item) musicServiceProxy.retrievePayload();

        return streamItem != null;
    }

    /**
     * Runs before every playback action. If the service has lost its payload, it shows a toast and
     * reloads the default stream. Otherwise, if the user is browsing another stream, it loads that
     * stream so the action applies to what is on screen.
     */
    private void resetPlayerIfNeeded() {
        if (!isMusicPlayerLoaded()){
            Toast.makeText(getCardView().getContext(), "Media playback has encountered an error. Please try again!", Toast.LENGTH_SHORT).show();
            copyAndLoadMusicService(getPositionForItem(getTemplateData().getDefaultId()));
            refreshView();
        } else if (playingStreamItemCopy != browsingStreamItemCopy) {
            // indexOf relies on the browsed item still being an element of the card's item list.
            copyAndLoadMusicService(getTemplateData().getItems().indexOf(browsingStreamItemCopy));
            refreshView();
        }
    }

    /**
     * Only the browsed stream changes here; the player keeps its current stream until a play
     * action triggers resetPlayerIfNeeded.
     */
    public void onCategoryChange(SoundCloudCardView cardView, int position) {
        browsingStreamItemCopy = getTemplateData().getItems().get(position);
        updateCard(cardView);
        getStreamPresenter().trackCardInteraction(getBentoCard(), CardInteractionType.CATEGORY_CHANGED,
                browsingStreamItemCopy.getId(), null);
    }

    public void playTrack(MusicTrackItem trackItem, View v) {
        resetPlayerIfNeeded();
        // The track is looked up in the playing stream after the reset, so a track from a stream
        // that could not be loaded is ignored.
        if (getPlayingStreamCopy().getTracks().contains(trackItem)){
            int trackIdx = getPlayingStreamCopy().getTracks().indexOf(trackItem);
            musicServiceProxy.playTrackAt(trackIdx);
            getStreamPresenter().onCardItemAction(getBentoCard(), playingStreamItemCopy.getId(),
                    playingStreamCopyIdx, CardItemActionTypeMusic.PLAY, null,
                    v);
        }
    }

    public MediaPlayerState getMediaPlayerState() {
        return musicServiceProxy.getMediaPlayerState();
    }

    public void onCurrentTrackClick(View v) {
        resetPlayerIfNeeded();
        // Toggles by state: PLAYING pauses, PAUSED resumes, and STOPPED starts the current track.
        // Any other state does nothing and logs no action.
        if (musicServiceProxy.getMediaPlayerState() == MediaPlayerState.PLAYING) {
            musicServiceProxy.processPauseRequest();
            getStreamPresenter().onCardItemAction(getBentoCard(), playingStreamItemCopy.getId(),
                    playingStreamCopyIdx, CardItemActionTypeMusic.PAUSE, null,
                    v);
        } else if (musicServiceProxy.getMediaPlayerState() == MediaPlayerState.PAUSED) {
            musicServiceProxy.processResumeRequest();
            getStreamPresenter().onCardItemAction(getBentoCard(), playingStreamItemCopy.getId(),
                    playingStreamCopyIdx, CardItemActionTypeMusic.PLAY, null,
                    v);
        } else if (musicServiceProxy.getMediaPlayerState() == MediaPlayerState.STOPPED) {
            musicServiceProxy.playCurrentTrackInStream();
            getStreamPresenter().onCardItemAction(getBentoCard(), playingStreamItemCopy.getId(),
                    playingStreamCopyIdx, CardItemActionTypeMusic.PLAY, null,
                    v);
        }
    }

    public MusicTrackItem getCurrentlyPlayingTrack() {
        // Assumes currentTrackIdx is within the playing stream's track list.
        return getPlayingStreamCopy().getTracks().get(currentTrackIdx);
    }

    public int getCurrentlyPlayingTrackIndex() {
        return currentTrackIdx;
    }

    public void onStreamMoreClick(View v) {
        if (browsingStreamItemCopy != null){
             Action action = browsingStreamItemCopy.getDefaultAction();
            getStreamPresenter().onCardShowMore(getBentoCard(), browsingStreamItemCopy.getId(), action, v);
        }
    }

    private StreamItem getPlayingStreamCopy() {
        return (StreamItem) playingStreamItemCopy.getSpecificItem();
    }

    private StreamItem getBrowsingStreamCopy() {
        return (StreamItem) browsingStreamItemCopy.getSpecificItem();
    }

    public void onCurrentTrackDetailsClick(MusicTrackItem item, View v) {
        Action action = item.getDefaultAction();
        // Track-detail actions are always reported at position 0.
        getStreamPresenter().onCardItemAction(getBentoCard(), item.getId(), 0,
                CardItemActionTypeMusic.TRACK_DETAILS, action, v);
    }

    private List2TemplateData getTemplateData() {
        return (List2TemplateData) getBentoCard().getTemplateData();
    }

    @SuppressWarnings("unchecked")
    private List<String> getCategoryNames() {
        List<StreamItem> options = getOptions();
        List<String> names = new ArrayList<>(options.size());
        for (StreamItem i : options) {
            names.add(i.getTitle());
        }
        return names;
    }

    @Override
    public void onCardDismissed() {
        // Dismissing the card also pauses playback and removes the player notification.
        super.onCardDismissed();
        musicServiceProxy.processPauseRequest();
        musicServiceProxy.dismissNotification();
    }

    @Override
    public void onClientCardAuthorizationRequestFailed(Object token) {
        // The view is reset and redrawn before the failure callback so the failure state is shown
        // on a fresh card.
        resetView();
        completeLoadingProgress();
        refreshView();

        if (getView() != null) {
            getView().onAuthorizeFailed();
        }
    }

    @Override
    public void onClientCardRequestFailed(Object token) {
        // Only authorization requests are expected from the delegate here, so a generic failure is
        // passed as an exception to Utils.throwIfNotProd instead of being handled.
        Utils.throwIfNotProd(new IllegalStateException("onClientCardRequestFailed is not supported for SoundCloud"));
    }

    @Override
    public void onClientCardRequestFetchSuccess(Object token) {
        // Success only clears the loading state; the content is not redrawn here.
        resetView();
        completeLoadingProgress();
    }

    @Override
    public void onClientCardRequestTimeout(Object token) {
        // Handled like an authorization failure, except the card is not redrawn first.
        resetView();
        completeLoadingProgress();

        if (getView() != null) {
            getView().onAuthorizeFailed();
        }
    }

    private void completeLoadingProgress() {
        if (getView() != null) {
            getView().completeLoadingProgress();
        }
    }

    public void trackArtworkSwipe(ItemId itemId, int position) {
        getStreamPresenter().onCardItemAction(getBentoCard(), itemId, position,
                CardItemActionTypeGeneric.VIEW, null, null);
    }

    @Override
    public List<Pair<String, Runnable>> getCustomSettingsMenuOptions() {
        Pair<String, Runnable> signInMenuOption = authDelegate.getMenuOption();
        // When the authorization delegate offers a sign-in entry, it replaces the inherited menu
        // options instead of being added to them.
        return signInMenuOption != null ? Arrays.asList(signInMenuOption) :
                super.getCustomSettingsMenuOptions();
    }
}
