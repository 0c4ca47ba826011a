/*
 * Hosts the overlay web view that plays a video inside a card, and adds double-tap and pinch-zoom
 * handling on top of it. onFinishInflate binds the web view, records the card's first measured
 * size, and sets the largest zoom to the window width divided by that width. onInterceptTouchEvent
 * feeds every touch event to both gesture detectors but never consumes one, so the web view still
 * receives them. A pinch resizes the web view from the recorded size by the clamped factor, and a
 * double tap asks the web view for its current time. Playback, listener, pause, resume and
 * teardown calls are passed straight to the web view.
 */
package com.talralor.launcher.overlay;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.youtube.YoutubeWebView;
import com.talralor.launcher.util.Views;
import com.talralor.schemas.cards.YoutubeVideoItem;

/**
 * A view that shows a youtube player.
 *
 */
public class YoutubePlayerView extends CardView {

  @InjectView(R.id.youtube_player_web_view)
  protected YoutubeOverlayWebView webView;

  // Scaling
  private float scaleFactor = 1f;
  /**
   * Upper bound for scaleFactor, set once the view is measured; until then it stays 1, so the
   * clamp pins every pinch to 1 and pinching has no effect.
   */
  private float maxScaleFactor = 1f;
  /**
   * Size from the first measure; each pinch scales from this size rather than the current one, so
   * sizes don't compound.
   */
  private int originalWidthPx;
  private int originalHeightPx;
  private final ScaleGestureDetector scaleGestureDetector;
  private final GestureDetectorCompat gestureDetector;

  public interface YoutubePlayerListener extends YoutubeWebView.YoutubeWebViewListener {
    void onVideoCloseClicked();
  }

  public YoutubePlayerView(Context context) {
    this(context, null);
  }

  public YoutubePlayerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YoutubePlayerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Set up double tap
    gestureDetector = new GestureDetectorCompat(context,
        new GestureDetector.SimpleOnGestureListener() {

          @Override
          public boolean onDoubleTap(MotionEvent e) {
            askForTime();
            return true;
          }
        });

    scaleGestureDetector = new ScaleGestureDetector(context,
        new ScaleGestureDetector.SimpleOnScaleGestureListener() {

          @Override
          public boolean onScale(ScaleGestureDetector detector) {
            // The detector reports the change since the last event, so it is multiplied into the
            // running factor.
            scaleFactor *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            scaleFactor = Math.max(1.0f, Math.min(scaleFactor, maxScaleFactor));

            ViewGroup.LayoutParams l = webView.getLayoutParams();
            // Both sides use the same factor, which keeps the recorded aspect ratio; the cast
            // drops any fraction of a pixel.
            l.height = (int) (originalHeightPx * scaleFactor);
            l.width = (int) (originalWidthPx * scaleFactor);
            webView.setLayoutParams(l);
            requestLayout();
            invalidate();
            return true;
          }

          @Override
          public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Keeps the parent from taking over the touch stream mid-pinch; onScaleEnd releases
            // it.
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onScaleBegin(detector);
          }

          @Override
          public void onScaleEnd(ScaleGestureDetector detector) {
            getParent().requestDisallowInterceptTouchEvent(false);
          }
        });
  }

  void askForTime() {
    webView.findCurrentTime();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);

    Views.waitForMeasure(this,
        (view, width, height) -> {
          originalWidthPx = width;
          originalHeightPx = height;
          int maxWidth = getWindowWidth(getContext());

          // Example: a card measured 300 px wide in a 1080 px wide window gets a max factor of
          // 3.6, so the player can grow to the full window width.
          maxScaleFactor = ((float) maxWidth / (float) originalWidthPx);
        });

    webView.useDefaultSettings();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    gestureDetector.onTouchEvent(ev);
    scaleGestureDetector.onTouchEvent(ev);

    // Need to let events pass through.
    return false;
  }

  public void startVideo(YoutubeVideoItem video, int startTimeMs) {
    webView.startVideo(video, startTimeMs);
  }

  public void setListener(YoutubePlayerListener listener) {
    webView.setListener(listener);
  }

  public void safeDestroy() {
    // webView is null until ButterKnife.inject runs, so this check lets teardown be called before
    // inflation; the web view is detached before it is destroyed.
    if (webView != null) {
      removeView(webView);
      webView.safeDestroy();
    }
  }

  public void onPause() {
    webView.onPause();
  }

  public void onResume() {
    webView.onResume();
  }

  /**
   * Returns the default display's width in pixels.
   */
  private static int getWindowWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    return size.x;
  }
}
