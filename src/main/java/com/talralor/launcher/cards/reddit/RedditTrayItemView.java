/*
 * Renders one Reddit news item as a tray row with image, score, comment count and title.
 * ButterKnife binds the views once inflation finishes, after which populateView can run for each
 * item. Each call sets every view's visibility afresh, so a row that is filled again does not keep
 * an image, score or count the new item lacks.
 */
package com.talralor.launcher.cards.reddit;

import android.content.Context;
import android.support.design.R;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.cards.core.StatefulCardService;
import com.talralor.schemas.cards.Item;
import com.talralor.schemas.cards.NewsItem;
import com.squareup.picasso.PicassoUtils;

public class RedditTrayItemView extends RelativeLayout {
    @InjectView(2131820726)TextView titleView;
    @InjectView(R.id.comments)TextView commentsView;
    @InjectView(R.id.score)TextView scoreView;
    @InjectView(R.id.image)ImageView imageView;

    public RedditTrayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.inject(this);
    }

    void populateView(Item parentItem) {
        NewsItem item = (NewsItem)parentItem.getSpecificItem();

        // With no image URL the image becomes GONE and frees its space, whereas a missing score or
        // comment count below uses INVISIBLE, which keeps the row's layout in place.
        String url = StatefulCardService.getUrl(item.getImage());
        if (url != null) {
            imageView.setVisibility(VISIBLE);
            PicassoUtils.load(url).into(imageView);
        } else {
            imageView.setVisibility(GONE);
        }

        if (item.getScore() != null) {
            scoreView.setVisibility(VISIBLE);
            scoreView.setText(item.getScore().toString());
        } else {
            scoreView.setVisibility(INVISIBLE);
        }

        if (item.getCommentCount() != null) {
            commentsView.setVisibility(VISIBLE);
            int commentCount = item.getCommentCount();
            // The count both selects the plural quantity form and fills its format argument, so 1
            // and 12 can yield different wording, each with its own number.
            String commentsText = getResources().getQuantityString(R.plurals.comments, commentCount, commentCount);
            commentsView.setText(commentsText);
        } else {
            commentsView.setVisibility(INVISIBLE);
        }

        titleView.setText(item.getTitle());
    }
}
