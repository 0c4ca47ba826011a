/*
 * Shows one news item row in the card's list: title, optional score, optional comment count and an
 * optional thumbnail. RedditCardView's adapter inflates the row with inflate and fills it through
 * populateView, passing its presenter and the row position. A click on the comment count goes to
 * the presenter's onCommentsClick.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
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
import com.talralor.launcher.util.UnitUtils;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.PicassoUtils;

public class RedditItemView extends LinearLayout {
	public static View inflate(LayoutInflater inflator, ViewGroup parent) {
		return inflator.inflate(R.layout.reddit_item_view, parent, false);
	}

	@InjectView(R.id.title) TextView titleView;
	@InjectView(R.id.score) TextView scoreView;
	@InjectView(R.id.comments) TextView commentsView;
	@InjectView(R.id.article_image) ImageView imageView;

	/**
	 * Shared by every row, so the 2dp value is converted to pixels once for the class.
	 */
	private static final RoundedTransformation ROUNDED_TRANSFORMATION =
			new RoundedTransformation(UnitUtils.convertDpToPx(2F), 0);

	public RedditItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void populateView(final Item parentItem, final RedditCardPresenter delegate, final int position) {
		// The item's specific payload must be a NewsItem, or this cast throws ClassCastException.
		final NewsItem item = (NewsItem) parentItem.getSpecificItem();
		titleView.setText(item.getTitle());
		if(item.getScore() != null) {
			scoreView.setVisibility(VISIBLE);
			scoreView.setText(item.getScore().toString());
		} else {
			// INVISIBLE rather than GONE keeps the score's space, so titles line up whether or not
			// a score exists.
			scoreView.setVisibility(INVISIBLE);
		}
		if(item.getCommentCount() != null) {
			commentsView.setVisibility(VISIBLE);
			int count = item.getCommentCount();
			// The count both selects the plural form and fills it in, so 1 and 5 can use different
			// wording.
			String commentsStr = getResources().getQuantityString(R.plurals.reddit_comments, count, count);
			commentsView.setText(commentsStr);
			commentsView.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View view) {
					delegate.onCommentsClick(parentItem, position, view);
				}
			});
		} else {
			commentsView.setVisibility(INVISIBLE);
		}

		renderIcon(item);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.inject(this);
	}

	private void renderIcon(NewsItem item) {
		String url = StatefulCardService.getUrl(item.getImage());
		// A row without an image URL removes the image view from layout instead of showing a
		// placeholder.
		if (url == null) {
			imageView.setVisibility(View.GONE);
		} else {
			imageView.setVisibility(View.VISIBLE);
			// Loads at RGB_565 without storing in the memory cache, center-cropped to a square of
			// the dimen size and rounded; the placeholder is shown both while loading and on
			// error.
			PicassoUtils.load(url)
					.config(Bitmap.Config.RGB_565)
					.memoryPolicy(MemoryPolicy.NO_STORE)
					.centerCrop()
					.resizeDimen(R.dimen.reddit_card_view_story_image_dimen,
							R.dimen.reddit_card_view_story_image_dimen)
					.transform(ROUNDED_TRANSFORMATION)
					.placeholder(R.drawable.image_placeholder)
					.error(R.drawable.image_placeholder)
					.into(imageView);
		}
	}
}
