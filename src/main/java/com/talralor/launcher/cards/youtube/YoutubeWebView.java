/*
 * Plays YouTube previews in a web view and relays player events to a listener. Pages are loaded as
 * authenticated URLs built from an item's preview URL. Once the page has reported a video end,
 * later starts call a JavaScript function in the loaded page instead of reloading it. Commands
 * reach the page as javascript: URLs posted to the view's thread, and the page answers through the
 * bridge object exposed as Android, whose callbacks forward to the listener.
 */
package com.talralor.launcher.cards.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.talralor.launcher.widget.BentoWebChromeClient;
import com.talralor.launcher.widget.BentoWebView;
import com.talralor.schemas.cards.YoutubeVideoItem;

import timber.log.Timber;

public class YoutubeWebView extends BentoWebView {

    /**
     * Set only by the page's videoEnded callback; it decides whether startVideo reloads the page
     * or asks the loaded player to switch videos.
     */
    private boolean isYoutubeIframeAPILoaded = false;

    private YoutubeWebViewListener listener;

    public YoutubeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void useDefaultSettings() {
        // Skipped when the view is drawn in the layout editor's preview.
        if (!this.isInEditMode()) {
            this.getSettings().setJavaScriptEnabled(true);
            this.getSettings().setUseWideViewPort(true);
            this.getSettings().setLoadWithOverviewMode(true);
            this.getSettings().setDomStorageEnabled(true);
            this.setInitialScale(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // Lets the page start playback without a tap, which the autoplay parameter relies
                // on.
                this.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming only move events keeps drags from scrolling or panning the page,
                    // while taps still reach the player.
                    return event.getAction() == MotionEvent.ACTION_MOVE;
                }
            });
            this.addJavascriptInterface(new YoutubeJavascriptBridge(), "Android");
            this.setWebChromeClient(new BentoWebChromeClient());
        }

    }

    public void setListener(YoutubeWebViewListener listener) {
        this.listener = listener;
    }

    // Whether the video controls should be displayed
    protected boolean showScrubber() {
        return true;
    }

    /**
     * The flag is appended with '&', so the preview URL is expected to already carry a query
     * string.
     */
    private String addScrubberParam(String url) {
        return url + "&scrubber=" + showScrubber();
    }

    public void loadVideo(YoutubeVideoItem item) {
        String path = addScrubberParam(item.getPreviewUrl());
        loadAuthenticatedUrl(buildFullAuthenticatedUrl(path));
    }

    /**
     * On a first start the page is reloaded with start and autoplay parameters, so startTime 30
     * adds &scrubber=true&start=30&autoplay=true and 0 leaves start out. When the loaded player is
     * reused, startTime is ignored.
     */
    public void startVideo(YoutubeVideoItem item, int startTime) {
        if (isYoutubeIframeAPILoaded) {
            loadNewVideo(item.getVideoId());
        } else {
            String path = addScrubberParam(item.getPreviewUrl());
            if (startTime != 0) {
                path = path + "&start=" + startTime;
            }
            path = path + "&autoplay=true";
            loadAuthenticatedUrl(buildFullAuthenticatedUrl(path));
        }

    }

    public void findCurrentTime() {
        this.post(new Runnable() {
            @Override
            public void run() {
                YoutubeWebView.this.loadUrl("javascript:findCurrentTime()");
            }
        });
    }

    private void loadNewVideo(final String videoId) {
        // escape the id so it cannot break out of the JavaScript string literal
        final String escapedId = videoId == null ? null
                : videoId.replace("\\", "\\\\").replace("'", "\\'");
        this.post(new Runnable() {
            @Override
            public void run() {
                YoutubeWebView.this.loadUrl("javascript:loadNextVideo('" + escapedId + "')");
            }
        });
    }

    public void getPlayState() {
        this.post(new Runnable() {
            @Override
            public void run() {
                YoutubeWebView.this.loadUrl("javascript:getPlayerState()");
            }
        });
    }

    /**
     * These methods run on the WebView's JavaScript bridge thread rather than the main thread, so
     * the listener callbacks arrive off the UI thread.
     */
    private final class YoutubeJavascriptBridge {
        @JavascriptInterface
        public void playerStateCallback(int playerState) {
        }

        @JavascriptInterface
        public void currentTimeCallback(float currentPlaybackTime) {
            if (listener != null) {
                listener.onCurrentPlayTimeReturned(currentPlaybackTime);
            }
        }

        @JavascriptInterface
        public void videoEnded() {
            isYoutubeIframeAPILoaded = true;
            if (listener != null) {
                listener.onVideoEnd();
            }
        }

        @JavascriptInterface
        public void videoPlaying() {
            if (listener != null) {
                listener.onVideoPlaying();
            }
        }

        @JavascriptInterface
        public void videoPaused() {
            if (listener != null) {
                listener.onVideoPaused();
            }
        }

        @JavascriptInterface
        public void videoBuffering() {
            if (listener != null) {
                listener.onVideoBuffering();
            }
        }

        @JavascriptInterface
        public void videoError() {
            Timber.e("Video errored out");
        }

        @JavascriptInterface
        public void logMessage(String message) {
            Timber.e(message);
        }
    }

    public interface YoutubeWebViewListener {
        void onCurrentPlayTimeReturned(float seconds);
        void onVideoBuffering();
        void onVideoPlaying();
        void onVideoPaused();
        void onVideoEnd();
    }

}
