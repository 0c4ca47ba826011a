/*
 * Shows one Yelp business entry in a card row: name, review count, icon, star rating, distance,
 * address, price range and categories. The view is inflated from a layout, and onFinishInflate
 * binds the child view fields through ButterKnife, so populateView can only run after inflation.
 * populateView casts the shared Item's specific item to YelpItem and fills each child through the
 * render helpers. It also routes taps on the distance and address to the presenter's directions
 * callback, along with the row position.
 */
package com.talralor.launcher.cards.yelp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.launcher.ui.picasso.RoundedTransformation;
import com.talralor.launcher.util.UnitConversionUtils;
import com.talralor.launcher.util.UnitUtils;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.YelpItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtils;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;

public class YelpItemView extends LinearLayout {
  /**
   * The "@" pattern keeps exactly one significant digit, e.g. 2.46 becomes "2", 0.46 becomes "0.5"
   * and 9.6 becomes "10".
   */
  private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("@");
  /**
   * A single shared instance rounds the icon corners by 2dp, converted to pixels.
   */
  private static final RoundedTransformation ROUNDED_TRANSFORMATION =
          new RoundedTransformation(UnitUtils.convertDpToPx(2.0F), 0);
  /**
   * The fields are package-private so the view injector can assign them directly.
   */
  @InjectView(R.id.yelp_item_icon) ImageView iconView;
  @InjectView(R.id.yelp_item_title) TextView titleView;
  @InjectView(R.id.yelp_review) ImageView ratingsView;
  @InjectView(R.id.yelp_review_count) TextView reviewsView;
  @InjectView(R.id.yelp_distance) TextView distanceView;
  @InjectView(R.id.yelp_address) TextView addressView;
  @InjectView(R.id.yelp_category) TextView categoryView;
  @InjectView(R.id.yelp_price_range) TextView priceRangeView;

  /**
   * With attachToRoot false, parent only supplies layout parameters, and the caller must add the
   * returned view itself.
   */
  public static View inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflater.inflate(R.layout.yelp_item_view, parent, false);
  }

  /**
   * This two-argument constructor is the one used when the view is inflated from XML.
   */
  public YelpItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Runs after super so that the inflated children exist when the fields are bound.
    ButterKnife.inject(this);
  }

  /**
   * The Item's specific item must be a YelpItem, or the cast throws ClassCastException.
   */
  void populateView(final Item parentItem, final YelpCardPresenter delegate, final int position) {
    YelpItem item = (YelpItem) parentItem.getSpecificItem();
    titleView.setText(item.getName());
    int count = item.getReviewCount();
    // The first count picks the plural form and the second fills the number into the text.
    String reviewsStr = getResources()
            .getQuantityString(R.plurals.yelp_card_reviews_count, count, count);
    reviewsView.setText(reviewsStr);
    renderIcon(item);
    renderRatings(item);
    renderDistanceAndAddress(item, delegate);
    renderPriceRange(item);
    renderCategories(item);
    // Both views share one listener, which passes the outer Item rather than the YelpItem.
    View.OnClickListener onClickListener =
            buildOnClickListenerForDirections(parentItem, delegate, position);
    distanceView.setOnClickListener(onClickListener);
    addressView.setOnClickListener(onClickListener);
  }

  /**
   * The listener captures item, delegate and position as they were when populateView ran.
   */
  private View.OnClickListener buildOnClickListenerForDirections(final Item item,
                                                                 final YelpCardPresenter delegate,
                                                                 final int position) {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        delegate.onDirectionsClick(item, position, v);
      }
    };
  }

  private void renderPriceRange(YelpItem item) {
    Integer range = item.getPriceRange();
    // Resets visibility first, so a view hidden by an earlier value shows again when it is
    // repopulated.
    priceRangeView.setVisibility(View.VISIBLE);
    // A null range, or any value outside 1 to 4 such as 0 or 5, hides the view with INVISIBLE,
    // which keeps its space in the layout.
    if (range == null) {
      priceRangeView.setVisibility(View.INVISIBLE);
    } else {
      // The switch unboxes the Integer, so the null check above has to come first.
      switch (range) {
        case 1:
          priceRangeView.setText(
                  getResources().getString(R.string.yelp_card_1_dollar)
          );
          break;
        case 2:
          priceRangeView.setText(
                  getResources().getString(R.string.yelp_card_2_dollars)
          );
          break;
        case 3:
          priceRangeView.setText(
                  getResources().getString(R.string.yelp_card_3_dollars)
          );
          break;
        case 4:
          priceRangeView.setText(
                  getResources().getString(R.string.yelp_card_4_dollars)
          );
          break;
        default:
          priceRangeView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Renders distance and address.
   */
  private void renderDistanceAndAddress(YelpItem item, YelpCardPresenter delegate) {
    Resources res = getResources();
    UnitConversionUtils unitConversionUtil = delegate.getUnitConversionUtil();
    float distance = unitConversionUtil.convertDistanceMetersIfNeeded(item.getDistance());
    String distanceStr;
    // Converted values above 10 show the unknown-distance text. For example, 12.3 becomes unknown,
    // while 10 stays "10".
    if (distance > 10) {
      distanceStr = res.getString(R.string.yelp_unknown_distance);
    } else {
      distanceStr = DECIMAL_FORMAT.format(distance);
    }
    String displayString;
    // Either the rounded number or the unknown text is placed into the kilometers or miles
    // template, following the unit setting.
    if (unitConversionUtil.shouldUseKilometers()) {
      displayString = String.format(res.getString(R.string.yelp_card_distance_kilometers),
              distanceStr);
    } else {
      displayString = String.format(res.getString(R.string.yelp_card_distance_miles),
              distanceStr);
    }
    distanceView.setText(displayString);

    // Only the first two address lines are shown, joined by a comma. For example, ["1 Main St",
    // "Springfield", "USA"] becomes "1 Main St, Springfield".
    if (item.getDisplayAddress() != null && !item.getDisplayAddress().isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append(item.getDisplayAddress().get(0));
      if (item.getDisplayAddress().size() > 1) {
        sb.append(", ").append(item.getDisplayAddress().get(1));
      }
      addressView.setText(sb.toString());
    }
  }

  /**
   * Render categories to single line.
   */
  private void renderCategories(YelpItem yelpItem) {
    // getCategories must not be null. The non-empty check guarantees that the get(i) after the
    // loop is in range.
    if (!yelpItem.getCategories().isEmpty()) {
      StringBuilder sb = new StringBuilder();
      int i;
      // Every category but the last is followed by ", ", so [Pizza, Bars] becomes "Pizza, Bars".
      // With a single entry the loop never runs and i stays 0.
      for (i = 0; i < yelpItem.getCategories().size() - 1; i++) {
        sb.append(yelpItem.getCategories().get(i))
                .append(", ");
      }
      sb.append(yelpItem.getCategories().get(i));
      categoryView.setText(sb.toString());
    }
  }

  private void renderIcon(YelpItem item) {
    String url = StatefulCardService.getUrl(item.getImage());
    RequestCreator creator;
    // Without an image URL, the bundled card drawable is loaded in its place.
    if (url == null) {
      creator = Picasso.with(null)
              .load(R.drawable.ic_bento_card)
              .config(Bitmap.Config.RGB_565);
    } else {
      // NO_STORE keeps the fetched bitmap out of Picasso's memory cache. RGB_565 drops alpha and
      // uses two bytes per pixel.
      creator = PicassoUtils.load(url)
              .config(Bitmap.Config.RGB_565)
              .memoryPolicy(MemoryPolicy.NO_STORE);
    }
    // Both sources share the same centered square crop at the icon dimension, the rounded corners
    // and the same placeholder and error drawable.
    creator
            .centerCrop()
            .resizeDimen(R.dimen.yelp_item_icon, R.dimen.yelp_item_icon)
            .transform(ROUNDED_TRANSFORMATION)
            .placeholder(R.drawable.ic_bento_card)
            .error(R.drawable.ic_bento_card)
            .into(iconView);
  }

  private void renderRatings(YelpItem item) {
    float rating = item.getRating();
    // Ratings round down to the nearest half star. For example, 4.3 shows 4 stars and 4.7 shows
    // 4.5. Anything from 5 up shows 5, and anything below 1 shows 0.
    if (rating >= 5.0) {
      ratingsView.setImageResource(R.drawable.yelp_stars_5);
    } else if (rating >= 4.5) {
      ratingsView.setImageResource(R.drawable.yelp_stars_4_5);
    } else if (rating >= 4.0) {
      ratingsView.setImageResource(R.drawable.yelp_stars_4);
    } else if (rating >= 3.5) {
      ratingsView.setImageResource(R.drawable.yelp_stars_3_5);
    } else if (rating >= 3.0) {
      ratingsView.setImageResource(R.drawable.yelp_stars_3);
    } else if (rating >= 2.5) {
      ratingsView.setImageResource(R.drawable.yelp_stars_2_5);
    } else if (rating >= 2.0) {
      ratingsView.setImageResource(R.drawable.yelp_stars_2);
    } else if (rating >= 1.5) {
      ratingsView.setImageResource(R.drawable.yelp_stars_1_5);
    } else if (rating >= 1.0) {
      ratingsView.setImageResource(R.drawable.yelp_stars_1);
    } else {
      ratingsView.setImageResource(R.drawable.yelp_stars_0);
    }
  }
}
