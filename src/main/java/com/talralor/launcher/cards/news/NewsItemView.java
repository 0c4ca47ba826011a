/*
 * Renders one lead-story card. The background and text colors come from the category palette
 * picked by the item's id. The image is loaded in grayscale and then tinted with the palette's
 * tint color once loaded. Views are bound in onFinishInflate. The news card's adapter calls
 * populateView each time the card is bound to a story, so the method first resets state left from
 * an earlier binding.
 */
package com.talralor.launcher.cards.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.design.R;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.picasso.GrayscaleTransformation;
import com.talralor.schemas.cards.Category;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.PicassoUtils;

public class NewsItemView extends CardView {
  @InjectView(R.id.image) ImageView imageView;
  @InjectView(R.id.lead_story_title) TextView titleView;
  @InjectView(R.id.lead_story_source) TextView sourceView;
  @InjectView(R.id.lead_story_category) TextView categoryView;

  /**
   * Inflates without attaching, as a RecyclerView adapter must when creating item views.
   */
  public static View inflate(LayoutInflater inflator, ViewGroup parent) {
    return inflator.inflate(R.layout.news_card_lead_story_layout, parent, false);
  }

  public NewsItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);
  }

  void populateView(final Category category, final Item parentItem) {
    // The specific item must be a NewsItem; any other type fails here with a ClassCastException.
    final NewsItem item = (NewsItem) parentItem.getSpecificItem();
    final NewsCardView.CategoryPalette palette = NewsCardView.findCategoryPalette(parentItem.getId());
    setCardBackgroundColor(getResources().getColor(palette.background));
    // Clears the tint from a previous binding so a recycled card does not show the old overlay
    // before its new image loads.
    imageView.setColorFilter(null);

    final String imageUrl = StatefulCardService.getUrl(item.getImage());
    if (imageUrl != null) {
      imageView.setVisibility(VISIBLE);
      // RGB_565 halves the per-pixel memory of ARGB_8888. The image is scaled to fill the view,
      // turned grayscale, and the tint resource is shown while it loads.
      PicassoUtils.load(imageUrl)
          .config(Bitmap.Config.RGB_565)
          .fit()
          .centerCrop()
          .transform(GrayscaleTransformation.instance())
          .placeholder(palette.tint)
          .into(imageView, new Callback() {
            @Override
            public void onSuccess() {
              // OVERLAY blends the tint over the grayscale image so each category's images take on
              // its color; onError changes nothing.
              PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(getResources().getColor(palette.tint), PorterDuff.Mode.OVERLAY);
              imageView.setColorFilter(colorFilter);
            }
            @Override
            public void onError() { }
          });
    } else {
      // INVISIBLE keeps the image's space, so the card keeps the same layout without an image.
      imageView.setVisibility(INVISIBLE);
    }
    // A missing source leaves the source text empty.
    sourceView.setText(item.getSource() != null ? item.getSource().getName() : null);
    sourceView.setTextColor(getResources().getColor(palette.source));
    categoryView.setText(NewsCardView.getCategoryDisplayName(category));
    categoryView.setTextColor(getResources().getColor(palette.category));
    titleView.setText(item.getTitle());
    titleView.setTextColor(getResources().getColor(palette.title));
  }
}
