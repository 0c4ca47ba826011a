/*
 * Shows one expanded news story: a web preview loaded through an authenticated URL, an optional
 * image and a title. Views are bound in onFinishInflate, which also sets up the web view's client.
 * populateStory then shows a loading overlay, and that client hides it when the page finishes.
 * pause, resume and onDestroy pass lifecycle calls on to the web view.
 */
package com.talralor.launcher.cards.news;

import android.content.Context;
import android.os.Build;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.util.LauncherUtils;
import com.talralor.launcher.widget.BentoWebView;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.PicassoUtils;

public class NewsCardStoryView extends FrameLayout {
  @InjectView(R.id.preview) BentoWebView webView;
  @InjectView(R.id.image) ImageView imageView;
  @InjectView(R.id.title) TextView titleView;
  @InjectView(R.id.loading_preview) View loadingPreview;

  public NewsCardStoryView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
    setupWebView();
  }

  void populateStory(NewsItem item) {
    // The overlay stays up until onPageFinished below hides it, so each new story starts covered.
    showLoadingScreen();

    String previewUrl = webView.buildFullAuthenticatedUrl(item.getBentoPreviewUrl());
    webView.loadAuthenticatedUrl(previewUrl);

    String imageUrl = StatefulCardService.getUrl(item.getImage());
    if (imageUrl != null) {
      imageView.setVisibility(VISIBLE);
      // NO_STORE keeps the loaded bitmap out of Picasso's memory cache.
      PicassoUtils.load(imageUrl).memoryPolicy(MemoryPolicy.NO_STORE).into(imageView);
    } else {
      // With no image URL the view is removed from the layout rather than left as a blank gap.
      imageView.setVisibility(GONE);
    }
    titleView.setText(item.getTitle());
  }

  public void pause() {
    // The field is null before injection, so calling this then does nothing.
    if (webView != null) {
      webView.onPause();
    }
  }

  public void resume() {
    if (webView != null) {
      webView.onResume();
    }
  }

  void onDestroy() {
    if (webView != null) {
      webView.safeDestroy();
    }
  }

  private void showLoadingScreen() {
    loadingPreview.setVisibility(VISIBLE);
  }

  private void hideLoadingScreen() {
    loadingPreview.setVisibility(GONE);
  }

  private void setupWebView() {
    // Web setup is skipped when the view is rendered in a layout editor.
    if (!isInEditMode()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // Mixed-content mode exists only from Lollipop on; here a secure page may not load
        // insecure resources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
      }
      webView.setWebViewClient(new BentoWebViewClient() {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
          LauncherUtils.displayURLInBrowser(url, view.getContext(), null);
          // Returning true stops the preview from navigating, so every link tapped in it opens in
          // the external browser instead.
          return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
          hideLoadingScreen();
        }
      });
    }
  }
}
