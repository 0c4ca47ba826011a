package com.talralor.launcher.overlay;

import android.content.Context;
import android.util.AttributeSet;

import com.talralor.launcher.cards.youtube.YoutubeWebView;

/**
 * The video player web view of the floating mini player (YoutubePlayerView).
 */
public class YoutubeOverlayWebView extends YoutubeWebView {

    /**
     * Takes the attribute set so the view can be inflated from a layout file.
     */
    public YoutubeOverlayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
